/*
 * Builds request bodies for the client-label screen, wraps each one with ParmsUtil.initParms under
 * a service and method name, sends it through UserRepository and routes the reply to the
 * UserSetLableContract view. Every request follows the same pipeline: the network call subscribes
 * on the io scheduler, results are delivered on the main thread, and the subscription is
 * registered with addDispose. Replies are checked in two tiers, first the envelope errorCode
 * against ERRORCODE0000 and then the inner codeType against 200. Failures become snackbar text,
 * and stream errors end in mErrorHandler. The edit and create calls share one repository method
 * but name different services.
 */
package com.syrarex.condial.mvp.presenter;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syrarex.condial.app.utils.ParmsUtil;
import com.syrarex.condial.mvp.model.UserRepository;
import com.syrarex.condial.mvp.model.entity.AppNoticeEntity;
import com.syrarex.condial.mvp.model.entity.CertificateTypeEntity;
import com.syrarex.condial.mvp.model.entity.LableSelfEntity;
import com.syrarex.condial.mvp.model.entity.TagSuccessEntity;
import com.syrarex.condial.mvp.ui.contract.UserSetLableContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * Presenter for the client label screen. Every result goes back through the UserSetLableContract view.
 */
public class UserSetLablePresenter extends BasePresenter<UserRepository> {
   /**
    * Set once in the constructor; because of observeOn, every result callback reaches it on the
    * main thread.
    */
   private UserSetLableContract view;
   /**
    * Kept so each request can hand it to ParmsUtil.initParms when wrapping the body.
    */
   private AppComponent appComponent;
   /**
    * Passed to every ErrorHandleSubscriber, so network failures and thrown errors end there
    * instead of in onNext.
    */
   private final RxErrorHandler mErrorHandler;

   public UserSetLablePresenter(AppComponent component, UserSetLableContract contract) {
      // The repository comes from the component's repository manager and is what the methods below
      // reach as mModel.
      super(component.repositoryManager().createRepository(UserRepository.class));
      this.mErrorHandler = component.rxErrorHandler();
      this.view = contract;
      this.appComponent = component;
   }

   /**
    * Sends the edited client to userWechatService.updateWechatUser. The two JsonArrays go in as
    * phoneList and labelList, id is sent as a number and the rest as strings. On success the whole
    * AppNoticeEntity is passed to onSaveSucess.
    */
   public void saveClientLable(String userId, int id, String memberType, String remarkName, String groupId, JsonArray labelPhoneList, JsonArray labelNameList, String ids, String sex, String iscustomer) {
      JsonObject object = new JsonObject();
      object.addProperty("userId", userId);
      object.addProperty("id", id);
      object.addProperty("memberType", memberType);
      object.addProperty("remarkName", remarkName);
      object.addProperty("groupId", groupId);
      object.addProperty("ids", ids);
      object.addProperty("sex", sex);
      object.addProperty("iscustomer", iscustomer);
      object.add("phoneList", labelPhoneList);
      object.add("labelList", labelNameList);
      JsonObject parms = ParmsUtil.initParms(this.appComponent, "userWechatService", "updateWechatUser", object);
      // RetryWithDelay(0, 2) allows no retries, so a failed request reaches mErrorHandler at once.
      // showLoading in doOnSubscribe is paired with hideLoading in doFinally, which runs on
      // completion, error or disposal.
      this.mModel.saveClientLable(parms).subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(0, 2)).doOnSubscribe(disposable -> {
         this.addDispose(disposable);
         this.view.showLoading();
      }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).doFinally(() -> {
         this.view.hideLoading();
      }).subscribe(new ErrorHandleSubscriber<AppNoticeEntity>(this.mErrorHandler) {
         public void onNext(AppNoticeEntity users) {
            // Only an accepted envelope has its data read, so getData() is never touched for a
            // rejected reply.
            if (users.getErrorCode().equals("ERRORCODE0000")) {
               if (users.getData().getCodeType().equals("200")) {
                  UserSetLablePresenter.this.view.onSaveSucess(users);
               } else if (users.getData().getMessage() != null) {
                  ArtUtils.snackbarText(users.getData().getMessage());
               }
            } else {
               ArtUtils.snackbarText(users.getErrorMsg());
            }

         }
      });


   }

   /**
    * Asks newSysDictService.queryDict for the dictionary with type code CLIENT_LABEL_TYPE. It
    * passes only the sysDictList to getLable, not the whole entity.
    */
   public void getCertificateList() {
      JsonObject object = new JsonObject();
      object.addProperty("dictTypeCode", "CLIENT_LABEL_TYPE");
      JsonObject parms = ParmsUtil.initParms(this.appComponent, "newSysDictService", "queryDict", object);
      this.mModel.getTypeList(parms).subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(0, 2)).doOnSubscribe(disposable -> {
         this.addDispose(disposable);
         this.view.showLoading();
      }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).doFinally(() -> {
         this.view.hideLoading();
      }).subscribe(new ErrorHandleSubscriber<CertificateTypeEntity>(this.mErrorHandler) {
         public void onNext(CertificateTypeEntity users) {
            if (users.getErrorCode().equals("ERRORCODE0000")) {
               if (users.getData().getCodeType().equals("200")) {
                  UserSetLablePresenter.this.view.getLable(users.getData().getSysDictList());
               } else if (users.getData().getMessage() != null) {
                  ArtUtils.snackbarText(users.getData().getMessage());
               }
            } else {
               ArtUtils.snackbarText(users.getErrorMsg());
            }

         }
      });

   }


   /**
    * Creates a new client through groupService.insertCustomCustomer but reuses the repository's
    * saveClientLable call and its AppNoticeEntity reply, so success lands in the same onSaveSucess
    * callback as an edit. name is sent as custName, and labelName goes in as the string field
    * labelNameList beside the labelList array.
    */
   public void addClient(String userId, String name, String groupId, JsonArray labelPhoneList, JsonArray labelNameList, String labelName, String sex, String iscustomer) {
      JsonObject object = new JsonObject();
      object.addProperty("userId", userId);
      object.addProperty("custName", name);
      object.addProperty("groupId", groupId);
      object.add("phoneList", labelPhoneList);
      object.add("labelList", labelNameList);
      object.addProperty("sex", sex);
      object.addProperty("iscustomer", iscustomer);
      object.addProperty("labelNameList", labelName);
      JsonObject parms = ParmsUtil.initParms(this.appComponent, "groupService", "insertCustomCustomer", object);
      this.mModel.saveClientLable(parms).subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(0, 2)).doOnSubscribe(disposable -> {
         this.addDispose(disposable);
         this.view.showLoading();
      }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).doFinally(() -> {
         this.view.hideLoading();
      }).subscribe(new ErrorHandleSubscriber<AppNoticeEntity>(this.mErrorHandler) {
         public void onNext(AppNoticeEntity users) {
            if (users.getErrorCode().equals("ERRORCODE0000")) {
               if (users.getData().getCodeType().equals("200")) {
                  UserSetLablePresenter.this.view.onSaveSucess(users);
               } else if (users.getData().getMessage() != null) {
                  ArtUtils.snackbarText(users.getData().getMessage());
               }
            } else {
               ArtUtils.snackbarText(users.getErrorMsg());
            }

         }
      });

   }

   /**
    * Looks up tags for memberIds, sent under the key unionId. No loading indicator is shown and
    * doFinally does nothing, so the lookup runs without blocking the screen.
    */
   public void getCustomerTag(String memberIds) {
      JsonObject object = new JsonObject();
      object.addProperty("unionId", memberIds);
      JsonObject parms = ParmsUtil.initParms(this.appComponent, "customerTagService", "getCustomerTag", object);
      this.mModel.getCustomerTag(parms).subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(0, 2)).doOnSubscribe(disposable -> {
         this.addDispose(disposable);
      }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).doFinally(() -> {

      }).subscribe(new ErrorHandleSubscriber<TagSuccessEntity>(this.mErrorHandler) {
         public void onNext(TagSuccessEntity users) {
            // All three branches hand the entity to getTagSuuccess, so the view also receives
            // failures and must read errorCode and codeType itself. No snackbar is shown from
            // here.
            if (users.getErrorCode().equals("ERRORCODE0000")) {
               if (users.getData().getCodeType().equals("200")) {
                  UserSetLablePresenter.this.view.getTagSuuccess(users);
               } else {
                  UserSetLablePresenter.this.view.getTagSuuccess(users);
               }
            } else {
               UserSetLablePresenter.this.view.getTagSuuccess(users);
            }

         }
      });

   }

   /**
    * The parameters go out under other keys: custId as userId, createId as custId and phone as
    * custType. Like getCustomerTag, it runs without a loading indicator.
    */
   public void selectCustomLabelListByCustId(String custId, String createId, String phone) {
      JsonObject object = new JsonObject();
      object.addProperty("userId", custId);
      object.addProperty("custId", createId);
      object.addProperty("custType", phone);
      JsonObject parms = ParmsUtil.initParms(this.appComponent, "customerTagService", "selectCustomLabelListByCustId", object);
      this.mModel.selectCustomLabelListByCustId(parms).subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(0, 2)).doOnSubscribe(disposable -> {
         this.addDispose(disposable);
      }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).doFinally(() -> {

      }).subscribe(new ErrorHandleSubscriber<LableSelfEntity>(this.mErrorHandler) {
         public void onNext(LableSelfEntity users) {
            // Only the envelope errorCode is checked. codeType is never inspected, so the view
            // gets any accepted reply.
            if (users.getErrorCode().equals("ERRORCODE0000")) {
               UserSetLablePresenter.this.view.getLabelSelfSuccess(users);
            } else {
               ArtUtils.snackbarText(users.getErrorMsg());
            }

         }
      });

   }
}
