/*
 * Submits a cash-out request to cashOutService.insertUserCashOut and reports the outcome to the
 * WithdrawCashContract view. withDrawCash builds the body, wraps it with ParmsUtil.initParms and
 * runs it through UserRepository on io. It shows loading on the main thread when subscribing and
 * hides it in doFinally. Only an errorCode of ERRORCODE0000 together with codeType 200 reaches
 * withDrawSucess; other replies become snackbar text, and stream errors go to mErrorHandler.
 */
package com.syrarex.condial.mvp.presenter;

import com.google.gson.JsonObject;
import com.syrarex.condial.app.utils.ParmsUtil;
import com.syrarex.condial.mvp.model.UserRepository;
import com.syrarex.condial.mvp.model.entity.ResultEntity;
import com.syrarex.condial.mvp.ui.contract.WithdrawCashContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * Presenter for cash withdrawal. Results go to the WithdrawCashContract view.
 */
public class WithdrawCashPresenter extends BasePresenter<UserRepository> {
   private WithdrawCashContract view;
   private AppComponent appComponent;
   private final RxErrorHandler mErrorHandler;

   public WithdrawCashPresenter(AppComponent appComponent, WithdrawCashContract view) {
      super(appComponent.repositoryManager().createRepository(UserRepository.class));

      this.mErrorHandler = appComponent.rxErrorHandler();
      this.view = view;
      this.appComponent = appComponent;
   }

   /**
    * The parameters are sent under other keys: all_money as the numeric cashOutAmount, money as
    * accountType, inputPhone as accountNum and inputStartTime as accountName.
    */
   public void withDrawCash(int userId, int all_money, String money, String inputPhone, String inputStartTime) {
      JsonObject object = new JsonObject();
      object.addProperty("userId", userId);
      object.addProperty("cashOutAmount", all_money);
      object.addProperty("accountType", money);
      object.addProperty("accountNum", inputPhone);
      object.addProperty("accountName", inputStartTime);

      JsonObject parms = ParmsUtil.initParms(appComponent, "cashOutService", "insertUserCashOut", object);

      mModel.withDrawCash(parms)
              .subscribeOn(Schedulers.io())
              .retryWhen(new RetryWithDelay(0, 2))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
              .doOnSubscribe(disposable -> {
                 addDispose(disposable);
                 view.showLoading();//显示进度条
              })
              .subscribeOn(AndroidSchedulers.mainThread())
              .observeOn(AndroidSchedulers.mainThread())
              .doFinally(() -> {
                 view.hideLoading();//隐藏进度条
              })
              .subscribe(new ErrorHandleSubscriber<ResultEntity>(mErrorHandler) {
                 @Override
                 public void onNext(ResultEntity users) {
                    if (users.getErrorCode().equals("ERRORCODE0000")) {
                       if (users.getData().getCodeType().equals("200")) {
                          // The view gets only the signal, not the reply.
                          view.withDrawSucess();
                       }else if(users.getData().getMessage()!=null){
                          ArtUtils.snackbarText(users.getData().getMessage());
                       }
                    } else {
                       ArtUtils.snackbarText(users.getErrorMsg());
                    }
                 }
              });


   }
}
