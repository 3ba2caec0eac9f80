/*
 * Handles a screen that searches, adds and edits products and deletes a product image. Each call
 * packs its arguments into a Gson JsonObject, wraps it with ParmsUtil.initParms under a service
 * and method name, and passes it to a UserRepository method. Every stream runs its request on the
 * io scheduler, delivers the reply on the main thread, registers its disposable with the presenter
 * and calls hideLoading in doFinally. Only searchPro and deleteImage call showLoading when they
 * subscribe. Except in searchPro, a reply reaches a no-argument view callback only when errorCode
 * is ERRORCODE0000 and data codeType is 200; otherwise a snackbar shows the server's message.
 */
package com.syrarex.condial.mvp.presenter;

import com.google.gson.JsonObject;
import com.syrarex.condial.app.utils.ParmsUtil;
import com.syrarex.condial.mvp.model.UserRepository;
import com.syrarex.condial.mvp.model.entity.DailyNewEntity;
import com.syrarex.condial.mvp.model.entity.ResultEntity;
import com.syrarex.condial.mvp.ui.contract.AddProductContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * ================================================
 * 描    述：添加产品
 * ================================================
 */
public class AddProductPresenter extends BasePresenter<UserRepository> {

    /**
     * Handed to each ErrorHandleSubscriber, whose onError sends stream failures here instead of to
     * onNext.
     */
    private final RxErrorHandler mErrorHandler;
    /**
     * Kept so each request can pass it to ParmsUtil.initParms.
     */
    private AppComponent appComponent;
    /**
     * Receives loading state and result callbacks, always on the main thread because of observeOn.
     */
    private AddProductContract view;

    /**
     * mModel comes from the component's repository manager through super, which must run before
     * the fields are set.
     */
    public AddProductPresenter(AppComponent appComponent, AddProductContract view) {
      super(appComponent.repositoryManager().createRepository(UserRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
        this.view = view;
        this.appComponent=appComponent;
    }
/**搜索产品*/
    public void searchPro(String inquiryCenterName){
        // The search text goes out under the key proName, and initParms tags it with the
        // userAppService service and the checkPhoneRegister method.
        JsonObject obj=new JsonObject();
        obj.addProperty("proName",inquiryCenterName);
        JsonObject obj2= ParmsUtil.initParms(appComponent,"userAppService","checkPhoneRegister",obj);
        // The first subscribeOn runs the request on io; the second only moves the subscribe step
        // to the main thread so showLoading is called there. RetryWithDelay(0, 2) gives zero
        // retries.
        mModel.searchPro(obj2)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    view.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(new ErrorHandleSubscriber<DailyNewEntity>(mErrorHandler) {

                    @Override
                    public void onNext(DailyNewEntity failEntity){
                        // No errorCode check here. Example: codeType 500 with a message shows that
                        // message; codeType 500 with a null message falls back to errorMsg.
                        // onSearchPro receives nothing from the reply.
                        if (failEntity.getData().getCodeType().equals("200")){
                            view.onSearchPro();

                            } else if(failEntity.getData().getMessage()!=null){
                            ArtUtils.snackbarText(failEntity.getData().getMessage());
                        } else {
                            ArtUtils.snackbarText(failEntity.getErrorMsg());
                        }
                    }

                });
    }
    /**添加产品*/
    public void addPro(String userId, String name, String code, String riskGrade, String indexName,String index,String indexName1,
                               String index1, String indexName2, String index2, String proImage, String productUrl) {
        // Argument and key numbering differ by one: indexName and index go out as indexName1 and
        // index1, indexName1 and index1 as indexName2 and index2, and indexName2 and index2 as
        // indexName3 and index3.
        JsonObject obj=new JsonObject();
        obj.addProperty("userId",userId);
        obj.addProperty("name",name);
        obj.addProperty("code",code);
        obj.addProperty("riskGrade",riskGrade);
        obj.addProperty("indexName1",indexName);
        obj.addProperty("index1",index);
        obj.addProperty("indexName2",indexName1);
        obj.addProperty("index2",index1);
        obj.addProperty("indexName3",indexName2);
        obj.addProperty("index3",index2);
        obj.addProperty("proImage",proImage);
        obj.addProperty("productUrl",productUrl);
        JsonObject obj2= ParmsUtil.initParms(appComponent,"productService","insertProduct",obj);
        // No showLoading on subscribe here, yet doFinally still calls hideLoading once the stream
        // ends or is disposed.
        mModel.addPro(obj2)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> addDispose(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(new ErrorHandleSubscriber<DailyNewEntity>(mErrorHandler) {

                    @Override
                    public void onNext(DailyNewEntity newEntity){
                        // A reply counts as done only when both the outer errorCode and the inner
                        // codeType match; either null throws, since equals is called on the
                        // returned value.
                        if (newEntity.getErrorCode().equals("ERRORCODE0000")){
                            if (newEntity.getData().getCodeType().equals("200")) {
                                view.onAddPro();
                            }else {
                                ArtUtils.snackbarText(newEntity.getData().getMessage());
                            }
                        }else {
                            ArtUtils.snackbarText(newEntity.getErrorMsg());
                        }
                    }

                });
    }
    /**修改产品*/
    public void updatePro(int id, String userId, String name, String code, String riskGrade, String indexName,String index,String indexName1,
                          String index1, String indexName2, String index2, String proImage, String productUrl) {
        // Same key layout as addPro with id in front; id is a primitive int, so it is always sent
        // as a JSON number and never as null.
        JsonObject obj=new JsonObject();
        obj.addProperty("id",id);
        obj.addProperty("userId",userId);
        obj.addProperty("name",name);
        obj.addProperty("code",code);
        obj.addProperty("riskGrade",riskGrade);
        obj.addProperty("indexName1",indexName);
        obj.addProperty("index1",index);
        obj.addProperty("indexName2",indexName1);
        obj.addProperty("index2",index1);
        obj.addProperty("indexName3",indexName2);
        obj.addProperty("index3",index2);
        obj.addProperty("proImage",proImage);
        obj.addProperty("productUrl",productUrl);
        // The method name updateProductById is what marks this as an edit; the request still goes
        // through mModel.addPro, and success reports through the same onAddPro callback as adding.
        JsonObject obj2= ParmsUtil.initParms(appComponent,"productService","updateProductById",obj);
        mModel.addPro(obj2)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> addDispose(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(new ErrorHandleSubscriber<DailyNewEntity>(mErrorHandler) {

                    @Override
                    public void onNext(DailyNewEntity newEntity) {
                        if (newEntity.getErrorCode().equals("ERRORCODE0000")) {
                            if (newEntity.getData().getCodeType().equals("200")) {
                                view.onAddPro();
                            }else {
                                ArtUtils.snackbarText(newEntity.getData().getMessage());
                            }
                        }else {
                            ArtUtils.snackbarText(newEntity.getErrorMsg());
                        }
                    }

                });
    }
/**
 * Sends only the image id; as an Integer it may be null, which Gson writes as a JSON null. The
 * request goes through mModel.deleteLifePic under the productService deleteImage method, with the
 * loading view shown until it ends.
 */
public void deleteImage(Integer id) {
    JsonObject obj=new JsonObject();
    obj.addProperty("id",id);
    JsonObject obj2= ParmsUtil.initParms(appComponent,"productService","deleteImage",obj);
    mModel.deleteLifePic(obj2)
            .subscribeOn(Schedulers.io())
            .retryWhen(new RetryWithDelay(0, 2))
            .doOnSubscribe(disposable -> {
                addDispose(disposable);
                view.showLoading();
            })
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(() -> view.hideLoading())
            .subscribe(new ErrorHandleSubscriber<ResultEntity>(mErrorHandler) {

                @Override
                public void onNext(ResultEntity resultEntity){
                    // Success calls onDelete; any other errorCode shows errorMsg, and
                    // ERRORCODE0000 with a codeType other than 200 shows data.message.
                    if (resultEntity.getErrorCode().equals("ERRORCODE0000")){
                        if (resultEntity.getData().getCodeType().equals("200")){
                            view.onDelete();
                        }else {
                            ArtUtils.snackbarText(resultEntity.getData().getMessage());
                        }
                    }else {
                        ArtUtils.snackbarText(resultEntity.getErrorMsg());
                    }
                }

            });
}
}
