/*
 * Builds requests that add education records and work history for a user and sends them through
 * the user repository, reporting the result back to the view. Each public method wraps a user id
 * and a JSON array in a body, lets ParmsUtil.initParms add the service and method names, and
 * subscribes on the IO scheduler. The view's loading indicator is shown when the call is
 * subscribed and hidden when it ends. A reply counts as a success only when its error code is
 * ERRORCODE0000 and its data codeType is "200"; any other reply is shown as a snackbar message.
 */
package com.syrarex.condial.mvp.presenter;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syrarex.condial.app.utils.ParmsUtil;
import com.syrarex.condial.mvp.model.UserRepository;
import com.syrarex.condial.mvp.model.entity.ResultEntity;
import com.syrarex.condial.mvp.ui.contract.UpdateWorkContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class UpdateWorkPresenter extends BasePresenter<UserRepository> {
    /**
     * Handed to each ErrorHandleSubscriber, so transport or parsing errors go to this handler
     * instead of the onNext branches.
     */
    private final RxErrorHandler mErrorHandler;
    private UpdateWorkContract view;
    private AppComponent appComponent;
    public UpdateWorkPresenter(AppComponent appComponent, UpdateWorkContract view) {

        // The repository created here receives all the mModel calls below, and appComponent is
        // kept because ParmsUtil needs it to build every request.
        super(appComponent.repositoryManager().createRepository(UserRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
       this. view=view;
        this. appComponent=appComponent;
    }

  /**
   * Sends the whole education list in one insertEduUndergo request, so the server gets every entry
   * together with one user id.
   */
  public void addEdu(int userId,JsonArray eduUndergoList){
      JsonObject person = new JsonObject();
      // The id is sent as a JSON string, so userId 42 becomes "userId":"42" rather than a number.
      person.addProperty("userId", ""+userId);
      person.add("eduUndergoList", eduUndergoList);
      JsonObject object = ParmsUtil.initParms(appComponent,"userAppService","insertEduUndergo", person);
      // RetryWithDelay takes a retry count and then a delay in seconds, so a count of 0 means a
      // failure is not retried. The subscribeOn(io) nearest the source is the one that runs the
      // request. The later subscribeOn(mainThread) only moves doOnSubscribe, so showLoading runs
      // on the UI thread.
      mModel.addEdu(object).subscribeOn(Schedulers.io())
              .retryWhen(new RetryWithDelay(0, 2))
              .doOnSubscribe(disposable -> {
                  // Registers the subscription with the base presenter so the base class can
                  // dispose of it.
                  addDispose(disposable);
                  view.showLoading();
              }).subscribeOn(AndroidSchedulers.mainThread())
              .observeOn(AndroidSchedulers.mainThread())
              .doFinally(() -> view.hideLoading())
              .subscribe(new ErrorHandleSubscriber<ResultEntity>(mErrorHandler) {
                  @Override
                  public void onNext(ResultEntity users) {
                      // The outer code judges the envelope and codeType judges the business
                      // result, and both must match before the view is told of success.
                      if(users.getErrorCode().equals("ERRORCODE0000")) {
                          if(users.getData().getCodeType().equals("200")){
                              view.addEducation();}
                          else{
                              // A null message is skipped, so the user sees nothing for such a
                              // failure.
                              if(users.getData().getMessage()!=null)
                                  ArtUtils.snackbarText(users.getData().getMessage());
                          }
                      }else {
                          ArtUtils.snackbarText(users.getErrorMsg());
                      }
                  }
              });
  }

    /**
     * Mirrors addEdu but sends jobResumeList to insertJobResume and calls view.addWork on success.
     */
    public void addWork(int userId,JsonArray jobResumeList){
        JsonObject person = new JsonObject();
        person.addProperty("userId", ""+userId);
        person.add("jobResumeList",jobResumeList);
        JsonObject object = ParmsUtil.initParms(appComponent,"userAppService","insertJobResume", person);
        mModel.addWork(object).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                   view.showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(new ErrorHandleSubscriber<ResultEntity>(mErrorHandler) {
                    @Override
                    public void onNext(ResultEntity users) {
                        if(users.getErrorCode().equals("ERRORCODE0000")) {
                            if(users.getData().getCodeType().equals("200")){
                                view.addWork();
                            }else{
                                if(users.getData().getMessage()!=null)
                                    ArtUtils.snackbarText(users.getData().getMessage());
                            }
                        }else {
                            ArtUtils.snackbarText(users.getErrorMsg());
                        }
                    }
                });
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onDestroy() {
        // Kept so the base class's cleanup still runs.
        super.onDestroy();
    }
}
