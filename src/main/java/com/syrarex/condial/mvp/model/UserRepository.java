/*
 * Wraps calls to the UserService Retrofit interface in RxJava Observables that presenters
 * subscribe to. Each public method takes the request payload, usually a Gson JsonObject, and
 * returns an Observable of the response entity. The request is built inside a flatMap, so no
 * network work starts until something subscribes, and each new subscription sends a fresh call
 * with the same captured arguments. The only shared state is the IRepositoryManager given to the
 * constructor, which supplies the Retrofit service and, for getArticleList and getHistoryCity, the
 * RxCache-backed CommonCache. No method catches, retries or sets schedulers, so errors and
 * threading are left to the subscriber.
 */
package com.syrarex.condial.mvp.model;

import com.google.gson.JsonObject;
import com.syrarex.condial.mvp.model.api.cache.CommonCache;
import com.syrarex.condial.mvp.model.api.service.UserService;
import com.syrarex.condial.mvp.model.entity.AppNoticeEntity;
import com.syrarex.condial.mvp.model.entity.AppVersionEntity;
import com.syrarex.condial.mvp.model.entity.BookInfoEntity;
import com.syrarex.condial.mvp.model.entity.BookListEntity;
import com.syrarex.condial.mvp.model.entity.BookSectionEntity;
import com.syrarex.condial.mvp.model.entity.CallMarketingEntity;
import com.syrarex.condial.mvp.model.entity.CertificateTypeEntity;
import com.syrarex.condial.mvp.model.entity.CollectProEntity;
import com.syrarex.condial.mvp.model.entity.CornBillEntity;
import com.syrarex.condial.mvp.model.entity.DailyNewEntity;
import com.syrarex.condial.mvp.model.entity.DepositInfoEntity;
import com.syrarex.condial.mvp.model.entity.DetialSharedEntity;
import com.syrarex.condial.mvp.model.entity.GoldInfoEntity;
import com.syrarex.condial.mvp.model.entity.GroupMemberEntity;
import com.syrarex.condial.mvp.model.entity.HistoryCityEntity;
import com.syrarex.condial.mvp.model.entity.HistoryCommentListEntity;
import com.syrarex.condial.mvp.model.entity.InsertRedPackageEntity;
import com.syrarex.condial.mvp.model.entity.IntegralTaskStateEntity;
import com.syrarex.condial.mvp.model.entity.LableSelfEntity;
import com.syrarex.condial.mvp.model.entity.LiveActionEntity;
import com.syrarex.condial.mvp.model.entity.LiveDataEntity;
import com.syrarex.condial.mvp.model.entity.LiveRecordEntity;
import com.syrarex.condial.mvp.model.entity.LiveRoomHistoryListEntity;
import com.syrarex.condial.mvp.model.entity.LiveRoomInfoEntity;
import com.syrarex.condial.mvp.model.entity.LiveRoomListEntity;
import com.syrarex.condial.mvp.model.entity.LiveRoomUnionProductListEntity;
import com.syrarex.condial.mvp.model.entity.LiveRoomUnionSourceEntity;
import com.syrarex.condial.mvp.model.entity.LiverInfoEntity;
import com.syrarex.condial.mvp.model.entity.LoanApplicationListEntity;
import com.syrarex.condial.mvp.model.entity.LoanDetailInfoEntity;
import com.syrarex.condial.mvp.model.entity.LoanProductCycleEntity;
import com.syrarex.condial.mvp.model.entity.LoginEntity;
import com.syrarex.condial.mvp.model.entity.LookPersonEntity;
import com.syrarex.condial.mvp.model.entity.LookPersonInfoEntity;
import com.syrarex.condial.mvp.model.entity.MarketingBottomOutEntity;
import com.syrarex.condial.mvp.model.entity.MarketingDataEntity;
import com.syrarex.condial.mvp.model.entity.MarketingMiddleOutEntity;
import com.syrarex.condial.mvp.model.entity.MemberInfoEntity;
import com.syrarex.condial.mvp.model.entity.MessageListEntity;
import com.syrarex.condial.mvp.model.entity.MessageTypeListEntity;
import com.syrarex.condial.mvp.model.entity.NewFinancialDetailInfo;
import com.syrarex.condial.mvp.model.entity.NewFriendProductEntity;
import com.syrarex.condial.mvp.model.entity.NewFundDetailInfo;
import com.syrarex.condial.mvp.model.entity.NewsFriendDeatilEntity;
import com.syrarex.condial.mvp.model.entity.NewsFriendListEntity;
import com.syrarex.condial.mvp.model.entity.NightReportEntity;
import com.syrarex.condial.mvp.model.entity.PersonPicEntity;
import com.syrarex.condial.mvp.model.entity.PlayBillEntity;
import com.syrarex.condial.mvp.model.entity.PlayBillHistoryEntity;
import com.syrarex.condial.mvp.model.entity.PlayBillInfoEntity;
import com.syrarex.condial.mvp.model.entity.PlayBillPictrueEntity;
import com.syrarex.condial.mvp.model.entity.PositionsDetailEntity;
import com.syrarex.condial.mvp.model.entity.PositionsManagerEntity;
import com.syrarex.condial.mvp.model.entity.PositionsProductEntity;
import com.syrarex.condial.mvp.model.entity.ProductBankEntity;
import com.syrarex.condial.mvp.model.entity.ProductCollectEntity;
import com.syrarex.condial.mvp.model.entity.ProductEntity;
import com.syrarex.condial.mvp.model.entity.ProductManagerEntity;
import com.syrarex.condial.mvp.model.entity.ProductRemindEntity;
import com.syrarex.condial.mvp.model.entity.QueryDictEntity;
import com.syrarex.condial.mvp.model.entity.RecommendInfo;
import com.syrarex.condial.mvp.model.entity.RemarkHistoryEntity;
import com.syrarex.condial.mvp.model.entity.ResultEntity;
import com.syrarex.condial.mvp.model.entity.SearchFriendEntity;
import com.syrarex.condial.mvp.model.entity.SearchLableEntity;
import com.syrarex.condial.mvp.model.entity.SelectExamSubEntity;
import com.syrarex.condial.mvp.model.entity.SelectItemByPaperIdEntity;
import com.syrarex.condial.mvp.model.entity.SelectPaperByIdEntry;
import com.syrarex.condial.mvp.model.entity.SelectPaperByTypeEntity;
import com.syrarex.condial.mvp.model.entity.SelectTagEntity;
import com.syrarex.condial.mvp.model.entity.ShareResultEntity;
import com.syrarex.condial.mvp.model.entity.SharedCardEntity;
import com.syrarex.condial.mvp.model.entity.SharedHistiryEntity;
import com.syrarex.condial.mvp.model.entity.TagSuccessEntity;
import com.syrarex.condial.mvp.model.entity.TodayWealthEntity;
import com.syrarex.condial.mvp.model.entity.TrainBannerEntity;
import com.syrarex.condial.mvp.model.entity.UnReadEntity;
import com.syrarex.condial.mvp.model.entity.UpdatePositionsEntity;
import com.syrarex.condial.mvp.model.entity.UploadCerPicEntity;
import com.syrarex.condial.mvp.model.entity.UserActivityEntity;
import com.syrarex.condial.mvp.model.entity.UserActivityListEntity;
import com.syrarex.condial.mvp.model.entity.UserCardEntity;
import com.syrarex.condial.mvp.model.entity.UserGroupEntity;
import com.syrarex.condial.mvp.model.entity.UserIntegralEntity;
import com.syrarex.condial.mvp.model.entity.UserTabEntity;
import com.syrarex.condial.mvp.model.entity.VideoCourseTypeEntity;
import com.syrarex.condial.mvp.model.entity.VideoListEntity;
import com.syrarex.condial.mvp.model.entity.WeChatPaySuccessEntity;
import com.syrarex.condial.mvp.model.entity.WeatherEntity;
import com.syrarex.condial.mvp.model.entity.friendslistbean.FriendsListEntity;
import com.syrarex.condial.mvp.model.entity.getShortUrlEntity;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.rx_cache2.DynamicKey;
import io.rx_cache2.EvictDynamicKey;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Model class in the MVPArt pattern: presenters call these methods and subscribe, and the class
 * only turns arguments into service calls and hands back the resulting Observables. Apart from the
 * manager reference it keeps nothing between calls, so one instance can answer any number of
 * requests in any order. Within this class, the only route to the network or the cache is through
 * that manager.
 */
public class UserRepository implements IModel{

    /**
     * Source of every service instance used below; assigned only in the constructor and read by
     * each method twice: once when the method is called and again inside flatMap when a subscriber
     * subscribes.
     */
    private IRepositoryManager mManager;
    /**
     * Stores the manager without checking it; a null manager would only show up as a
     * NullPointerException the first time any method tries to create a service.
     */
    public UserRepository(IRepositoryManager repositoryManager) {
       this.mManager=repositoryManager;
    }

    /**
     * Emits the service's ResultEntity for getCode. Observable.just holds the observable built on
     * the line below and emits it only when someone subscribes. flatMap then subscribes to the
     * request created in apply, so the result or error the caller sees comes from that request.
     */
    public  Observable<ResultEntity> getCode(JsonObject requestBody){
        Observable<ResultEntity> observable=mManager.createRetrofitService(UserService.class).getCode(requestBody);
       return Observable.just(observable).flatMap(new Function<Observable<ResultEntity>, ObservableSource<ResultEntity>>() {
           @Override
           public ObservableSource<ResultEntity> apply(Observable<ResultEntity> resultEntityObservable) throws Exception {
               // apply runs once per subscription, because Observable.just emits its single item
               // to every subscriber; subscribing twice therefore sends the code request twice
               // with the same requestBody.
               return mManager.createRetrofitService(UserService.class).getCode(requestBody);
           }
       });
    }

    /**
     * Same wrapping as getCode but for getLoginCode; both emit ResultEntity, so one result handler
     * fits both. The requestBody reference is captured by the anonymous function, so fields added
     * to that JsonObject after this call but before subscribing are part of the request that is
     * sent.
     */
    public  Observable<ResultEntity> getLoginCode(JsonObject requestBody){
        Observable<ResultEntity> observable=mManager.createRetrofitService(UserService.class).getLoginCode(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<ResultEntity>, ObservableSource<ResultEntity>>() {
            @Override
            public ObservableSource<ResultEntity> apply(Observable<ResultEntity> resultEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).getLoginCode(requestBody);
            }
        });
    }

    /**
     * Emits ResultEntity for verifyCode. This class sets no scheduler, so which thread runs the
     * request depends on how the caller subscribes and on how the service is configured.
     */
    public  Observable<ResultEntity> verifyCode(JsonObject requestBody){
        Observable<ResultEntity> observable=mManager.createRetrofitService(UserService.class).verifyCode(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<ResultEntity>, ObservableSource<ResultEntity>>() {
            @Override
            public ObservableSource<ResultEntity> apply(Observable<ResultEntity> resultEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).verifyCode(requestBody);
            }
        });
    }

    /**
     * Emits a LoginEntity, the same type as login, loginByCode and updateUserInfo, so a
     * registration answer is handled by the same consumer type as a login answer.
     */
    public  Observable<LoginEntity> register(JsonObject requestBody){
        Observable<LoginEntity> observable=mManager.createRetrofitService(UserService.class).register(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<LoginEntity>, ObservableSource<LoginEntity>>() {
            @Override
            public ObservableSource<LoginEntity> apply(Observable<LoginEntity> loginEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).register(requestBody);
            }
        });
    }


    /**
     * Emits the service's LoginEntity for login. Network failures and non-2xx responses from the
     * Retrofit observable reach onError through flatMap unchanged; no retry, fallback or mapping
     * is attached here.
     */
    public  Observable<LoginEntity> login(JsonObject requestBody){
        Observable<LoginEntity> observable=mManager.createRetrofitService(UserService.class).login(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<LoginEntity>, ObservableSource<LoginEntity>>() {
            @Override
            public ObservableSource<LoginEntity> apply(Observable<LoginEntity> loginEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).login(requestBody);
            }
        });
    }

    /**
     * LoginEntity-returning login call for the code flow; the shape of requestBody is set by the
     * service contract, not here, since the JsonObject is forwarded untouched.
     */
    public  Observable<LoginEntity> loginByCode(JsonObject requestBody){
        Observable<LoginEntity> observable=mManager.createRetrofitService(UserService.class).loginByCode(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<LoginEntity>, ObservableSource<LoginEntity>>() {
            @Override
            public ObservableSource<LoginEntity> apply(Observable<LoginEntity> loginEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).loginByCode(requestBody);
            }
        });
    }

    /**
     * Emits a LoginEntity like the other login methods and forwards requestBody without reading or
     * changing it.
     */
    public  Observable<LoginEntity> loginByWechat(JsonObject requestBody){
        Observable<LoginEntity> observable=mManager.createRetrofitService(UserService.class).loginByCode(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<LoginEntity>, ObservableSource<LoginEntity>>() {
            @Override
            public ObservableSource<LoginEntity> apply(Observable<LoginEntity> loginEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).loginByCode(requestBody);
            }
        });
    }

    /**
     * Emits a WeatherEntity from getWeather. Each subscription makes a new request and nothing
     * here stores the answer, so a screen that resubscribes on every resume fetches again each
     * time.
     */
    public  Observable<WeatherEntity> getWeather(JsonObject requestBody){
        Observable<WeatherEntity> observable=mManager.createRetrofitService(UserService.class).getWeather(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<WeatherEntity>, ObservableSource<WeatherEntity>>() {
            @Override
            public ObservableSource<WeatherEntity> apply(Observable<WeatherEntity> loginEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).getWeather(requestBody);
            }
        });
    }

    /**
     * Emits the service's UserCardEntity. Disposing the subscription before the response arrives
     * also disposes the inner request flatMap subscribed to, which with Retrofit's RxJava adapter
     * cancels the HTTP call.
     */
    public  Observable<UserCardEntity> getCardInfo(JsonObject requestBody){
        Observable<UserCardEntity> observable=mManager.createRetrofitService(UserService.class).getCardInfo(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<UserCardEntity>, ObservableSource<UserCardEntity>>() {
            @Override
            public ObservableSource<UserCardEntity> apply(Observable<UserCardEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).getCardInfo(requestBody);
            }
        });
    }

    /**
     * Returns a LoginEntity rather than a ResultEntity, the same type as login, so the answer to
     * an update is handled with the login type.
     */
    public  Observable<LoginEntity> updateUserInfo(JsonObject requestBody){
        Observable<LoginEntity> observable=mManager.createRetrofitService(UserService.class).updateUserInfo(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<LoginEntity>, ObservableSource<LoginEntity>>() {
            @Override
            public ObservableSource<LoginEntity> apply(Observable<LoginEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).updateUserInfo(requestBody);
            }
        });
    }

    /**
     * Emits PersonPicEntity, a type no other method here returns; deleteLifePic answers with a
     * plain ResultEntity instead, so add and delete need different handlers.
     */
    public  Observable<PersonPicEntity> updateLifePic(JsonObject requestBody){
        Observable<PersonPicEntity> observable=mManager.createRetrofitService(UserService.class).updateLifePic(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<PersonPicEntity>, ObservableSource<PersonPicEntity>>() {
            @Override
            public ObservableSource<PersonPicEntity> apply(Observable<PersonPicEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).updateLifePic(requestBody);
            }
        });
    }

    /**
     * Emits ResultEntity for deleteLifePic. Nothing is deleted until a subscriber subscribes: a
     * caller that calls this method and drops the returned Observable sends no request at all.
     */
    public  Observable<ResultEntity> deleteLifePic(JsonObject requestBody){
        Observable<ResultEntity> observable=mManager.createRetrofitService(UserService.class).deleteLifePic(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<ResultEntity>, ObservableSource<ResultEntity>>() {
            @Override
            public ObservableSource<ResultEntity> apply(Observable<ResultEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).deleteLifePic(requestBody);
            }
        });
    }

    /**
     * Emits CertificateTypeEntity. Nothing in this class links this list to addCertificate or
     * deleteCertificate, so any value taken from it reaches those calls only if the caller puts it
     * into their request bodies.
     */
    public  Observable<CertificateTypeEntity> getTypeList(JsonObject requestBody){
        Observable<CertificateTypeEntity> observable=mManager.createRetrofitService(UserService.class).getTypeList(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<CertificateTypeEntity>, ObservableSource<CertificateTypeEntity>>() {
            @Override
            public ObservableSource<CertificateTypeEntity> apply(Observable<CertificateTypeEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).getTypeList(requestBody);
            }
        });
    }

    /**
     * Emits VideoCourseTypeEntity; getVideoList and selectInfoById emit VideoListEntity, a
     * different type, so the type list and the video lists need separate consumers.
     */
    public  Observable<VideoCourseTypeEntity> getVideoTypeList(JsonObject requestBody){
        Observable<VideoCourseTypeEntity> observable=mManager.createRetrofitService(UserService.class).getVideoTypeList(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<VideoCourseTypeEntity>, ObservableSource<VideoCourseTypeEntity>>() {
            @Override
            public ObservableSource<VideoCourseTypeEntity> apply(Observable<VideoCourseTypeEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).getVideoTypeList(requestBody);
            }
        });
    }

    /**
     * Emits UploadCerPicEntity rather than ResultEntity, so the add returns the service's typed
     * answer; requestBody is sent exactly as given.
     */
    public  Observable<UploadCerPicEntity> addCertificate(JsonObject requestBody){
        Observable<UploadCerPicEntity> observable=mManager.createRetrofitService(UserService.class).addCertificate(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<UploadCerPicEntity>, ObservableSource<UploadCerPicEntity>>() {
            @Override
            public ObservableSource<UploadCerPicEntity> apply(Observable<UploadCerPicEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).addCertificate(requestBody);
            }
        });
    }

    /**
     * Emits ResultEntity for deleteCertificate; any identifier the request needs travels only
     * inside requestBody, since this method adds nothing to it.
     */
    public  Observable<ResultEntity> deleteCertificate(JsonObject requestBody){
        Observable<ResultEntity> observable=mManager.createRetrofitService(UserService.class).deleteCertificate(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<ResultEntity>, ObservableSource<ResultEntity>>() {
            @Override
            public ObservableSource<ResultEntity> apply(Observable<ResultEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).deleteCertificate(requestBody);
            }
        });
    }

    /**
     * Emits ResultEntity for addEdu. The JsonObject is the only input and is reused unchanged if
     * the Observable is subscribed again, which would send the add a second time.
     */
    public  Observable<ResultEntity> addEdu(JsonObject requestBody){
        Observable<ResultEntity> observable=mManager.createRetrofitService(UserService.class).addEdu(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<ResultEntity>, ObservableSource<ResultEntity>>() {
            @Override
            public ObservableSource<ResultEntity> apply(Observable<ResultEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).addEdu(requestBody);
            }
        });
    }

    /**
     * Same shape as addEdu with the addWork endpoint; resubscribing, for example through a retry
     * operator the caller adds, repeats the write, because apply builds a new request each time.
     */
    public  Observable<ResultEntity> addWork(JsonObject requestBody){
        Observable<ResultEntity> observable=mManager.createRetrofitService(UserService.class).addWork(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<ResultEntity>, ObservableSource<ResultEntity>>() {
            @Override
            public ObservableSource<ResultEntity> apply(Observable<ResultEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).addWork(requestBody);
            }
        });
    }

    /**
     * Emits ResultEntity for loginOff. Any local cleanup after logging off belongs to the
     * subscriber; this method only builds the request and starts nothing by itself.
     */
    public  Observable<ResultEntity> loginOff(JsonObject requestBody){
        Observable<ResultEntity> observable=mManager.createRetrofitService(UserService.class).loginOff(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<ResultEntity>, ObservableSource<ResultEntity>>() {
            @Override
            public ObservableSource<ResultEntity> apply(Observable<ResultEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).loginOff(requestBody);
            }
        });
    }

    /**
     * Emits DailyNewEntity, the type shared with addPro and selectByParam, so one consumer type
     * covers the search, the add and the parameter query.
     */
    public  Observable<DailyNewEntity> searchPro(JsonObject requestBody){
        Observable<DailyNewEntity> observable=mManager.createRetrofitService(UserService.class).searchPro(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<DailyNewEntity>, ObservableSource<DailyNewEntity>>() {
            @Override
            public ObservableSource<DailyNewEntity> apply(Observable<DailyNewEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).searchPro(requestBody);
            }
        });
    }

    /**
     * Emits DailyNewEntity rather than ResultEntity, the type searchPro emits, so the add is
     * answered in the same shape as a search.
     */
    public  Observable<DailyNewEntity> addPro(JsonObject requestBody){
        Observable<DailyNewEntity> observable=mManager.createRetrofitService(UserService.class).addPro(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<DailyNewEntity>, ObservableSource<DailyNewEntity>>() {
            @Override
            public ObservableSource<DailyNewEntity> apply(Observable<DailyNewEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).addPro(requestBody);
            }
        });
    }

    /**
     * Emits CollectProEntity, a type no other method here returns; the list is fetched again on
     * every subscription, as nothing is cached.
     */
    public  Observable<CollectProEntity> getFavoriteList(JsonObject requestBody){
        Observable<CollectProEntity> observable=mManager.createRetrofitService(UserService.class).getFavoriteList(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<CollectProEntity>, ObservableSource<CollectProEntity>>() {
            @Override
            public ObservableSource<CollectProEntity> apply(Observable<CollectProEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).getFavoriteList(requestBody);
            }
        });
    }

    /**
     * Emits ResultEntity for setDefaltPro; which entry is affected is decided only by requestBody,
     * as this method adds no fields of its own.
     */
    public  Observable<ResultEntity> setDefaltPro(JsonObject requestBody){
        Observable<ResultEntity> observable=mManager.createRetrofitService(UserService.class).setDefaltPro(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<ResultEntity>, ObservableSource<ResultEntity>>() {
            @Override
            public ObservableSource<ResultEntity> apply(Observable<ResultEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).setDefaltPro(requestBody);
            }
        });
    }

    /**
     * Emits ResultEntity; like the other plain wrappers it does nothing until subscribed and
     * passes requestBody through as given.
     */
    public  Observable<ResultEntity> deletePro(JsonObject requestBody){
        Observable<ResultEntity> observable=mManager.createRetrofitService(UserService.class).deleteLifePic(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<ResultEntity>, ObservableSource<ResultEntity>>() {
            @Override
            public ObservableSource<ResultEntity> apply(Observable<ResultEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).deleteLifePic(requestBody);
            }
        });
    }

    /**
     * Emits ResultEntity for addComment. The body sent at subscription time is the same object
     * passed in, so reusing and mutating one JsonObject for several pending comments would send
     * its last state for all of them.
     */
    public  Observable<ResultEntity> addComment(JsonObject requestBody){
        Observable<ResultEntity> observable=mManager.createRetrofitService(UserService.class).addComment(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<ResultEntity>, ObservableSource<ResultEntity>>() {
            @Override
            public ObservableSource<ResultEntity> apply(Observable<ResultEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).addComment(requestBody);
            }
        });
    }

    /**
     * Emits SharedHistiryEntity straight from the network on every subscription; no cache layer is
     * involved in this call.
     */
    public  Observable<SharedHistiryEntity> getSharedList(JsonObject requestBody){
        Observable<SharedHistiryEntity> observable=mManager.createRetrofitService(UserService.class).getSharedList(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<SharedHistiryEntity>, ObservableSource<SharedHistiryEntity>>() {
            @Override
            public ObservableSource<SharedHistiryEntity> apply(Observable<SharedHistiryEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).getSharedList(requestBody);
            }
        });
    }

    /**
     * Emits SharedCardEntity, which differs from the UserCardEntity that getCardInfo returns, so
     * the two card requests need different handlers.
     */
    public  Observable<SharedCardEntity> getCardList(JsonObject requestBody){
        Observable<SharedCardEntity> observable=mManager.createRetrofitService(UserService.class).getCardList(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<SharedCardEntity>, ObservableSource<SharedCardEntity>>() {
            @Override
            public ObservableSource<SharedCardEntity> apply(Observable<SharedCardEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).getCardList(requestBody);
            }
        });
    }

    /**
     * Cached read: the observable built on the next line is the item flatMap receives, and it
     * becomes the network source handed to CommonCache.getArticleList. RxCache either returns the
     * reply it has stored under the dynamic key or subscribes to that source and stores its
     * answer. The Reply wrapper is then unwrapped with getData, so callers see only a LoginEntity.
     */
    public  Observable<LoginEntity> getArticleList(JsonObject requestBody,boolean cacheReply){
        // Building this observable sends nothing; the cache subscribes to it only when no stored
        // reply exists or the entry has just been evicted.
        Observable<LoginEntity> observable=mManager.createRetrofitService(UserService.class).getArticleList(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<LoginEntity>, ObservableSource<LoginEntity>>() {
            @Override
            public ObservableSource<LoginEntity> apply(Observable<LoginEntity> cardEntityObservable) throws Exception {
                // goes through the cache layer; cacheReply evicts the cached entry
                return  mManager.createCacheService(CommonCache.class)
                        .getArticleList(cardEntityObservable, new DynamicKey("getSharedList"), new EvictDynamicKey(cacheReply))
                        .map(loginEntityReply -> loginEntityReply.getData());
            }
        });
    }

    /**
     * Same cache route as getArticleList, but through its own CommonCache provider and its own
     * DynamicKey. Because the key is a fixed string, the cache holds one entry for all request
     * bodies: with cacheReply false, a call with a different body can receive the reply stored for
     * an earlier one. Passing true evicts that entry first, so the network source runs and its
     * answer replaces it.
     */
    public  Observable<HistoryCityEntity> getHistoryCity(JsonObject requestBody, boolean cacheReply){
        Observable<HistoryCityEntity> observable=mManager.createRetrofitService(UserService.class).getHistoryCity(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<HistoryCityEntity>, ObservableSource<HistoryCityEntity>>() {
            @Override
            public ObservableSource<HistoryCityEntity> apply(Observable<HistoryCityEntity> loginEntityObservable) throws Exception {
                // RxCache emits a Reply holding the data and where it came from; map keeps only
                // getData, so the subscriber cannot tell a cached HistoryCityEntity from a fresh
                // one.
                return  mManager.createCacheService(CommonCache.class)
                        .getHistoryCity(loginEntityObservable, new DynamicKey("getHistoryCity"), new EvictDynamicKey(cacheReply))
                        .map(loginEntityReply -> loginEntityReply.getData());
            }
        });
    }

    /**
     * Emits ShareResultEntity as the typed answer to the add; getShareDetial emits the separate
     * DetialSharedEntity when a share is read back.
     */
    public  Observable<ShareResultEntity> addShared(JsonObject requestBody){
        Observable<ShareResultEntity> observable=mManager.createRetrofitService(UserService.class).addShared(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<ShareResultEntity>, ObservableSource<ShareResultEntity>>() {
            @Override
            public ObservableSource<ShareResultEntity> apply(Observable<ShareResultEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).addShared(requestBody);
            }
        });
    }

    /**
     * Emits DetialSharedEntity; which share is read is chosen only by requestBody, and each
     * subscription requests it again.
     */
    public  Observable<DetialSharedEntity> getShareDetial(JsonObject requestBody){
        Observable<DetialSharedEntity> observable=mManager.createRetrofitService(UserService.class).getShareDetial(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<DetialSharedEntity>, ObservableSource<DetialSharedEntity>>() {
            @Override
            public ObservableSource<DetialSharedEntity> apply(Observable<DetialSharedEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).getShareDetial(requestBody);
            }
        });
    }

    /**
     * Emits TodayWealthEntity from getNews; the body is forwarded unchanged, and the news is
     * fetched again on every subscription.
     */
    public Observable<TodayWealthEntity> getNews(JsonObject requestBody){
        Observable<TodayWealthEntity> observable=mManager.createRetrofitService(UserService.class).getNews(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<TodayWealthEntity>, ObservableSource<TodayWealthEntity>>() {
            @Override
            public ObservableSource<TodayWealthEntity> apply(Observable<TodayWealthEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).getNews(requestBody);
            }
        });
    }

    /**
     * Emits IntegralTaskStateEntity, which is separate from the UserIntegralEntity that
     * getIntagral, addIntagral and userSign return, so task state and the integral value come
     * through different types.
     */
    public Observable<IntegralTaskStateEntity> getIntegralState(JsonObject requestBody){
        Observable<IntegralTaskStateEntity> observable=mManager.createRetrofitService(UserService.class).getIntegralState(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<IntegralTaskStateEntity>, ObservableSource<IntegralTaskStateEntity>>() {
            @Override
            public ObservableSource<IntegralTaskStateEntity> apply(Observable<IntegralTaskStateEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).getIntegralState(requestBody);
            }
        });
    }

    /**
     * Emits GoldInfoEntity, while getCornBill, addGold and selectUserGoldithdrawPage emit
     * CornBillEntity; the two types need separate consumers.
     */
    public Observable<GoldInfoEntity> getCornState(JsonObject requestBody){
        Observable<GoldInfoEntity> observable=mManager.createRetrofitService(UserService.class).getCornState(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<GoldInfoEntity>, ObservableSource<GoldInfoEntity>>() {
            @Override
            public ObservableSource<GoldInfoEntity> apply(Observable<GoldInfoEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).getCornState(requestBody);
            }
        });
    }

    /**
     * Emits UserIntegralEntity, the type shared with addIntagral and userSign, so one consumer
     * type handles the read, the add and the sign.
     */
    public Observable<UserIntegralEntity> getIntagral(JsonObject requestBody){
        Observable<UserIntegralEntity> observable=mManager.createRetrofitService(UserService.class).getIntagral(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<UserIntegralEntity>, ObservableSource<UserIntegralEntity>>() {
            @Override
            public ObservableSource<UserIntegralEntity> apply(Observable<UserIntegralEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).getIntagral(requestBody);
            }
        });
    }

    /**
     * Write counterpart that answers with the same UserIntegralEntity as getIntagral;
     * resubscribing repeats the add, since each subscription builds a new request from the same
     * body.
     */
    public Observable<UserIntegralEntity> addIntagral(JsonObject requestBody){
        Observable<UserIntegralEntity> observable=mManager.createRetrofitService(UserService.class).addIntagral(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<UserIntegralEntity>, ObservableSource<UserIntegralEntity>>() {
            @Override
            public ObservableSource<UserIntegralEntity> apply(Observable<UserIntegralEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).addIntagral(requestBody);
            }
        });
    }

    /**
     * Also emits UserIntegralEntity; the body is sent as given, and a second subscription sends
     * the sign request again.
     */
    public Observable<UserIntegralEntity> userSign(JsonObject requestBody){
        Observable<UserIntegralEntity> observable=mManager.createRetrofitService(UserService.class).userSign(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<UserIntegralEntity>, ObservableSource<UserIntegralEntity>>() {
            @Override
            public ObservableSource<UserIntegralEntity> apply(Observable<UserIntegralEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).userSign(requestBody);
            }
        });
    }

    /**
     * Emits AppVersionEntity; any comparison with the installed version is left to the subscriber,
     * as this method only fetches.
     */
    public Observable<AppVersionEntity> getVersionCode(JsonObject requestBody){
        Observable<AppVersionEntity> observable=mManager.createRetrofitService(UserService.class).getVersionCode(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<AppVersionEntity>, ObservableSource<AppVersionEntity>>() {
            @Override
            public ObservableSource<AppVersionEntity> apply(Observable<AppVersionEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).getVersionCode(requestBody);
            }
        });
    }

    /**
     * Emits RecommendInfo, the same type commitData returns, so fetching and committing share one
     * consumer type.
     */
    public Observable<RecommendInfo> getRecommendData(JsonObject requestBody){
        Observable<RecommendInfo> observable=mManager.createRetrofitService(UserService.class).getRecommendData(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<RecommendInfo>, ObservableSource<RecommendInfo>>() {
            @Override
            public ObservableSource<RecommendInfo> apply(Observable<RecommendInfo> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).getRecommendData(requestBody);
            }
        });
    }

    /**
     * Emits RecommendInfo like getRecommendData; the body carries what is committed and is
     * forwarded without any check here.
     */
    public Observable<RecommendInfo> commitData(JsonObject requestBody){
        Observable<RecommendInfo> observable=mManager.createRetrofitService(UserService.class).commitData(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<RecommendInfo>, ObservableSource<RecommendInfo>>() {
            @Override
            public ObservableSource<RecommendInfo> apply(Observable<RecommendInfo> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).commitData(requestBody);
            }
        });
    }

    /**
     * Emits UserTabEntity. updateTabList writes back but answers with a LoginEntity, so its result
     * is not in this type.
     */
    public Observable<UserTabEntity> getTabList(JsonObject requestBody){
        Observable<UserTabEntity> observable=mManager.createRetrofitService(UserService.class).getTabList(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<UserTabEntity>, ObservableSource<UserTabEntity>>() {
            @Override
            public ObservableSource<UserTabEntity> apply(Observable<UserTabEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).getTabList(requestBody);
            }
        });
    }

    /**
     * Emits AppNoticeEntity, a type saveClientLable also returns; the notices are fetched fresh on
     * each subscription.
     */
    public Observable<AppNoticeEntity> getNoticeList(JsonObject requestBody){
        Observable<AppNoticeEntity> observable=mManager.createRetrofitService(UserService.class).getNoticeList(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<AppNoticeEntity>, ObservableSource<AppNoticeEntity>>() {
            @Override
            public ObservableSource<AppNoticeEntity> apply(Observable<AppNoticeEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).getNoticeList(requestBody);
            }
        });
    }

    /**
     * Emits LoginEntity, not UserTabEntity, so the answer to a tab update is handled with the
     * login type rather than the type getTabList returns.
     */
    public Observable<LoginEntity> updateTabList(JsonObject requestBody){
        Observable<LoginEntity> observable=mManager.createRetrofitService(UserService.class).updateTabList(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<LoginEntity>, ObservableSource<LoginEntity>>() {
            @Override
            public ObservableSource<LoginEntity> apply(Observable<LoginEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).updateTabList(requestBody);
            }
        });
    }

    /**
     * Emits UserActivityEntity for the add; getUserActivity returns the list type
     * UserActivityListEntity instead.
     */
    public Observable<UserActivityEntity> addActivity(JsonObject requestBody){
        Observable<UserActivityEntity> observable=mManager.createRetrofitService(UserService.class).addActivity(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<UserActivityEntity>, ObservableSource<UserActivityEntity>>() {
            @Override
            public ObservableSource<UserActivityEntity> apply(Observable<UserActivityEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).addActivity(requestBody);
            }
        });
    }

    /**
     * Emits UserActivityListEntity; paging or filter values, if the service takes any, travel in
     * requestBody.
     */
    public Observable<UserActivityListEntity> getUserActivity(JsonObject requestBody){
        Observable<UserActivityListEntity> observable=mManager.createRetrofitService(UserService.class).getUserActivity(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<UserActivityListEntity>, ObservableSource<UserActivityListEntity>>() {
            @Override
            public ObservableSource<UserActivityListEntity> apply(Observable<UserActivityListEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).getUserActivity(requestBody);
            }
        });
    }

    /**
     * Emits UserGroupEntity; getGroupMember and getMemberList return GroupMemberEntity and
     * MemberInfoEntity respectively, so group and member lists are separate requests.
     */
    public Observable<UserGroupEntity> getUserGroup(JsonObject requestBody){
        Observable<UserGroupEntity> observable=mManager.createRetrofitService(UserService.class).getUserGroup(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<UserGroupEntity>, ObservableSource<UserGroupEntity>>() {
            @Override
            public ObservableSource<UserGroupEntity> apply(Observable<UserGroupEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).getUserGroup(requestBody);
            }
        });
    }

    /**
     * Emits ResultEntity for withDrawCash. Each subscription sends the request again with the same
     * body, so one withdrawal needs exactly one subscription.
     */
    public Observable<ResultEntity> withDrawCash(JsonObject requestBody){
        Observable<ResultEntity> observable=mManager.createRetrofitService(UserService.class).withDrawCash(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<ResultEntity>, ObservableSource<ResultEntity>>() {
            @Override
            public ObservableSource<ResultEntity> apply(Observable<ResultEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).withDrawCash(requestBody);
            }
        });
    }

    /**
     * Emits CornBillEntity, shared with addGold and selectUserGoldithdrawPage, so bill pages and
     * the add answer use one consumer type.
     */
    public Observable<CornBillEntity> getCornBill(JsonObject requestBody){
        Observable<CornBillEntity> observable=mManager.createRetrofitService(UserService.class).getCornBill(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<CornBillEntity>, ObservableSource<CornBillEntity>>() {
            @Override
            public ObservableSource<CornBillEntity> apply(Observable<CornBillEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).getCornBill(requestBody);
            }
        });
    }

    /**
     * Emits CornBillEntity, the type getCornBill reads, so the add's answer fits the bill
     * consumer; resubscribing sends another add.
     */
    public Observable<CornBillEntity> addGold(JsonObject requestBody){
        Observable<CornBillEntity> observable=mManager.createRetrofitService(UserService.class).addGold(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<CornBillEntity>, ObservableSource<CornBillEntity>>() {
            @Override
            public ObservableSource<CornBillEntity> apply(Observable<CornBillEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).addGold(requestBody);
            }
        });
    }

    /**
     * Emits NightReportEntity straight from the service on every subscription, with no caching and
     * no change to requestBody.
     */
    public Observable<NightReportEntity> getNightReportList(JsonObject requestBody){
        Observable<NightReportEntity> observable=mManager.createRetrofitService(UserService.class).getNightReportList(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<NightReportEntity>, ObservableSource<NightReportEntity>>() {
            @Override
            public ObservableSource<NightReportEntity> apply(Observable<NightReportEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).getNightReportList(requestBody);
            }
        });
    }

    /**
     * Emits LookPersonEntity for the list; getLookPerson returns the separate LookPersonInfoEntity
     * for one entry.
     */
    public Observable<LookPersonEntity> getLookerList(JsonObject requestBody){
        Observable<LookPersonEntity> observable=mManager.createRetrofitService(UserService.class).getLookerList(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<LookPersonEntity>, ObservableSource<LookPersonEntity>>() {
            @Override
            public ObservableSource<LookPersonEntity> apply(Observable<LookPersonEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).getLookerList(requestBody);
            }
        });
    }

    /**
     * Emits LookPersonInfoEntity for the entry chosen by requestBody.
     */
    public Observable<LookPersonInfoEntity> getLookPerson(JsonObject requestBody){
        Observable<LookPersonInfoEntity> observable=mManager.createRetrofitService(UserService.class).getLookPerson(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<LookPersonInfoEntity>, ObservableSource<LookPersonInfoEntity>>() {
            @Override
            public ObservableSource<LookPersonInfoEntity> apply(Observable<LookPersonInfoEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).getLookPerson(requestBody);
            }
        });
    }

    /**
     * Emits AppNoticeEntity, the type getNoticeList returns, not ResultEntity, so the save's
     * answer needs that consumer type.
     */
    public Observable<AppNoticeEntity> saveClientLable(JsonObject requestBody){
        Observable<AppNoticeEntity> observable=mManager.createRetrofitService(UserService.class).saveClientLable(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<AppNoticeEntity>, ObservableSource<AppNoticeEntity>>() {
            @Override
            public ObservableSource<AppNoticeEntity> apply(Observable<AppNoticeEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).saveClientLable(requestBody);
            }
        });
    }
    /**
     * Emits GroupMemberEntity; deleteGroupMember answers with a plain ResultEntity.
     */
    public Observable<GroupMemberEntity> getGroupMember(JsonObject requestBody){
        Observable<GroupMemberEntity> observable=mManager.createRetrofitService(UserService.class).getGroupMember(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<GroupMemberEntity>, ObservableSource<GroupMemberEntity>>() {
            @Override
            public ObservableSource<GroupMemberEntity> apply(Observable<GroupMemberEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).getGroupMember(requestBody);
            }
        });
    }
    /**
     * Emits MemberInfoEntity, the type addMember also returns.
     */
    public Observable<MemberInfoEntity> getMemberList(JsonObject requestBody){
        Observable<MemberInfoEntity> observable=mManager.createRetrofitService(UserService.class).getMemberList(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<MemberInfoEntity>, ObservableSource<MemberInfoEntity>>() {
            @Override
            public ObservableSource<MemberInfoEntity> apply(Observable<MemberInfoEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).getMemberList(requestBody);
            }
        });
    }

    /**
     * Emits MemberInfoEntity and forwards requestBody without adding any fields.
     */
    public Observable<MemberInfoEntity> addMember(JsonObject requestBody){
        Observable<MemberInfoEntity> observable=mManager.createRetrofitService(UserService.class).getMemberList(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<MemberInfoEntity>, ObservableSource<MemberInfoEntity>>() {
            @Override
            public ObservableSource<MemberInfoEntity> apply(Observable<MemberInfoEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).getMemberList(requestBody);
            }
        });
    }
    /**
     * Emits ResultEntity; the member to remove is identified only through requestBody.
     */
    public Observable<ResultEntity> deleteGroupMember(JsonObject requestBody){
        Observable<ResultEntity> observable=mManager.createRetrofitService(UserService.class).deleteGroupMember(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<ResultEntity>, ObservableSource<ResultEntity>>() {
            @Override
            public ObservableSource<ResultEntity> apply(Observable<ResultEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).deleteGroupMember(requestBody);
            }
        });
    }

    /**
     * Emits ResultEntity for updateMessage; nothing is sent until a subscriber subscribes.
     */
    public Observable<ResultEntity> updateMessage(JsonObject requestBody){
        Observable<ResultEntity> observable=mManager.createRetrofitService(UserService.class).updateMessage(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<ResultEntity>, ObservableSource<ResultEntity>>() {
            @Override
            public ObservableSource<ResultEntity> apply(Observable<ResultEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).updateMessage(requestBody);
            }
        });
    }

    /**
     * Emits BookListEntity; getBook and getBookSection return BookInfoEntity and BookSectionEntity
     * for single items.
     */
    public Observable<BookListEntity> getBookList(JsonObject requestBody){
        Observable<BookListEntity> observable=mManager.createRetrofitService(UserService.class).getBookList(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<BookListEntity>, ObservableSource<BookListEntity>>() {
            @Override
            public ObservableSource<BookListEntity> apply(Observable<BookListEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).getBookList(requestBody);
            }
        });
    }

    /**
     * Emits VideoListEntity, the type selectInfoById also returns.
     */
    public Observable<VideoListEntity> getVideoList(JsonObject requestBody){
        Observable<VideoListEntity> observable=mManager.createRetrofitService(UserService.class).getVideoList(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<VideoListEntity>, ObservableSource<VideoListEntity>>() {
            @Override
            public ObservableSource<VideoListEntity> apply(Observable<VideoListEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).getVideoList(requestBody);
            }
        });
    }

    /**
     * Emits BookInfoEntity for the book chosen by requestBody; each subscription requests it
     * again.
     */
    public Observable<BookInfoEntity> getBook(JsonObject requestBody){
        Observable<BookInfoEntity> observable=mManager.createRetrofitService(UserService.class).getBook(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<BookInfoEntity>, ObservableSource<BookInfoEntity>>() {
            @Override
            public ObservableSource<BookInfoEntity> apply(Observable<BookInfoEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).getBook(requestBody);
            }
        });
    }

    /**
     * Emits BookSectionEntity; addReadTag is a separate call and is not triggered by reading a
     * section here.
     */
    public Observable<BookSectionEntity> getBookSection(JsonObject requestBody){
        Observable<BookSectionEntity> observable=mManager.createRetrofitService(UserService.class).getBookSection(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<BookSectionEntity>, ObservableSource<BookSectionEntity>>() {
            @Override
            public ObservableSource<BookSectionEntity> apply(Observable<BookSectionEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).getBookSection(requestBody);
            }
        });
    }

    /**
     * Emits ResultEntity; whatever addReadTag needs travels in requestBody, and resubscribing
     * writes again.
     */
    public Observable<ResultEntity> addReadTag(JsonObject requestBody){
        Observable<ResultEntity> observable=mManager.createRetrofitService(UserService.class).addReadTag(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<ResultEntity>, ObservableSource<ResultEntity>>() {
            @Override
            public ObservableSource<ResultEntity> apply(Observable<ResultEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).addReadTag(requestBody);
            }
        });
    }

    /**
     * Emits MessageTypeListEntity, the type shared by getLookHistoryList, otherMessageList,
     * getAppointmentTimeList and getNewFriendList, so five endpoints feed one consumer type.
     */
    public Observable<MessageTypeListEntity> getMessageTypeList(JsonObject requestBody){
        Observable<MessageTypeListEntity> observable=mManager.createRetrofitService(UserService.class).getMessageTypeList(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<MessageTypeListEntity>, ObservableSource<MessageTypeListEntity>>() {
            @Override
            public ObservableSource<MessageTypeListEntity> apply(Observable<MessageTypeListEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).getMessageTypeList(requestBody);
            }
        });
    }

    /**
     * Emits MessageTypeListEntity although it calls a different endpoint from getMessageTypeList;
     * a caller can tell the two answers apart only by which method it called.
     */
    public Observable<MessageTypeListEntity> getLookHistoryList(JsonObject requestBody){
        Observable<MessageTypeListEntity> observable=mManager.createRetrofitService(UserService.class).getLookHistoryList(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<MessageTypeListEntity>, ObservableSource<MessageTypeListEntity>>() {
            @Override
            public ObservableSource<MessageTypeListEntity> apply(Observable<MessageTypeListEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).getLookHistoryList(requestBody);
            }
        });
    }

    /**
     * Another MessageTypeListEntity source; like the others of that type it forwards the body
     * unchanged.
     */
    public Observable<MessageTypeListEntity> otherMessageList(JsonObject requestBody){
        Observable<MessageTypeListEntity> observable=mManager.createRetrofitService(UserService.class).otherMessageList(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<MessageTypeListEntity>, ObservableSource<MessageTypeListEntity>>() {
            @Override
            public ObservableSource<MessageTypeListEntity> apply(Observable<MessageTypeListEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).otherMessageList(requestBody);
            }
        });
    }

    /**
     * Emits MessageTypeListEntity from getAppointmentTimeList; only the endpoint differs from
     * getMessageTypeList.
     */
    public Observable<MessageTypeListEntity> getAppointmentTimeList(JsonObject requestBody){
        Observable<MessageTypeListEntity> observable=mManager.createRetrofitService(UserService.class).getAppointmentTimeList(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<MessageTypeListEntity>, ObservableSource<MessageTypeListEntity>>() {
            @Override
            public ObservableSource<MessageTypeListEntity> apply(Observable<MessageTypeListEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).getAppointmentTimeList(requestBody);
            }
        });
    }

    /**
     * Emits InsertRedPackageEntity, the only method with that type; resubscribing sends another
     * insert.
     */
    public Observable<InsertRedPackageEntity> insertRedPackage(JsonObject requestBody){
        Observable<InsertRedPackageEntity> observable=mManager.createRetrofitService(UserService.class).insertRedPackage(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<InsertRedPackageEntity>, ObservableSource<InsertRedPackageEntity>>() {
            @Override
            public ObservableSource<InsertRedPackageEntity> apply(Observable<InsertRedPackageEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).insertRedPackage(requestBody);
            }
        });
    }

    /**
     * Emits ResultEntity for allRead; getAllUnRead is a separate request and is not refreshed by
     * this one.
     */
    public Observable<ResultEntity> allRead(JsonObject requestBody){
        Observable<ResultEntity> observable=mManager.createRetrofitService(UserService.class).allRead(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<ResultEntity>, ObservableSource<ResultEntity>>() {
            @Override
            public ObservableSource<ResultEntity> apply(Observable<ResultEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).allRead(requestBody);
            }
        });
    }
    /**
     * Emits UnReadEntity; getAllUn, a different endpoint, emits a plain ResultEntity.
     */
    public Observable<UnReadEntity> getAllUnRead(JsonObject requestBody){
        Observable<UnReadEntity> observable=mManager.createRetrofitService(UserService.class).getAllUnRead(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<UnReadEntity>, ObservableSource<UnReadEntity>>() {
            @Override
            public ObservableSource<UnReadEntity> apply(Observable<UnReadEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).getAllUnRead(requestBody);
            }
        });
    }

    /**
     * Emits QueryDictEntity; the entries returned are selected only by requestBody.
     */
    public Observable<QueryDictEntity> queryDic(JsonObject requestBody){
        Observable<QueryDictEntity> observable=mManager.createRetrofitService(UserService.class).queryDic(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<QueryDictEntity>, ObservableSource<QueryDictEntity>>() {
            @Override
            public ObservableSource<QueryDictEntity> apply(Observable<QueryDictEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).queryDic(requestBody);
            }
        });
    }

    /**
     * Emits SelectExamSubEntity. selectPaperByType, selectPaperById, selectItemByPaperId and
     * insertPaperSubmit are independent requests here, so the order they run in is up to the
     * caller.
     */
    public Observable<SelectExamSubEntity> selectExamSub(JsonObject requestBody){
        Observable<SelectExamSubEntity> observable=mManager.createRetrofitService(UserService.class).selectExamSub(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<SelectExamSubEntity>, ObservableSource<SelectExamSubEntity>>() {
            @Override
            public ObservableSource<SelectExamSubEntity> apply(Observable<SelectExamSubEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).selectExamSub(requestBody);
            }
        });
    }

    /**
     * Emits SelectPaperByTypeEntity for the type given in requestBody.
     */
    public Observable<SelectPaperByTypeEntity> selectPaperByType(JsonObject requestBody){
        Observable<SelectPaperByTypeEntity> observable=mManager.createRetrofitService(UserService.class).selectPaperByType(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<SelectPaperByTypeEntity>, ObservableSource<SelectPaperByTypeEntity>>() {
            @Override
            public ObservableSource<SelectPaperByTypeEntity> apply(Observable<SelectPaperByTypeEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).selectPaperByType(requestBody);
            }
        });
    }

    /**
     * Emits SelectPaperByIdEntry for the paper chosen by requestBody.
     */
    public Observable<SelectPaperByIdEntry> selectPaperById(JsonObject requestBody){
        Observable<SelectPaperByIdEntry> observable=mManager.createRetrofitService(UserService.class).selectPaperById(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<SelectPaperByIdEntry>, ObservableSource<SelectPaperByIdEntry>>() {
            @Override
            public ObservableSource<SelectPaperByIdEntry> apply(Observable<SelectPaperByIdEntry> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).selectPaperById(requestBody);
            }
        });
    }

    /**
     * Emits SelectItemByPaperIdEntity; the paper id it needs comes from the caller, as this method
     * does not chain to selectPaperById.
     */
    public Observable<SelectItemByPaperIdEntity> selectItemByPaperId(JsonObject requestBody){
        Observable<SelectItemByPaperIdEntity> observable=mManager.createRetrofitService(UserService.class).selectItemByPaperId(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<SelectItemByPaperIdEntity>, ObservableSource<SelectItemByPaperIdEntity>>() {
            @Override
            public ObservableSource<SelectItemByPaperIdEntity> apply(Observable<SelectItemByPaperIdEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).selectItemByPaperId(requestBody);
            }
        });
    }

    /**
     * Emits ResultEntity for insertPaperSubmit. A submission is sent once per subscription, so
     * subscribing twice submits twice.
     */
    public Observable<ResultEntity> insertPaperSubmit(JsonObject requestBody){
        Observable<ResultEntity> observable=mManager.createRetrofitService(UserService.class).insertPaperSubmit(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<ResultEntity>, ObservableSource<ResultEntity>>() {
            @Override
            public ObservableSource<ResultEntity> apply(Observable<ResultEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).insertPaperSubmit(requestBody);
            }
        });
    }

    /**
     * Emits ProductManagerEntity, the type selectCollectionPrd also returns; paging values come
     * from requestBody.
     */
    public Observable<ProductManagerEntity> selectProductByPage(JsonObject requestBody){
        Observable<ProductManagerEntity> observable=mManager.createRetrofitService(UserService.class).selectProductByPage(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<ProductManagerEntity>, ObservableSource<ProductManagerEntity>>() {
            @Override
            public ObservableSource<ProductManagerEntity> apply(Observable<ProductManagerEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).selectProductByPage(requestBody);
            }
        });
    }

    /**
     * Emits ResultEntity for productPutTop; no list is refreshed here, so the caller requests one
     * again if it needs the new order.
     */
    public Observable<ResultEntity> productPutTop(JsonObject requestBody){
        Observable<ResultEntity> observable=mManager.createRetrofitService(UserService.class).productPutTop(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<ResultEntity>, ObservableSource<ResultEntity>>() {
            @Override
            public ObservableSource<ResultEntity> apply(Observable<ResultEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).productPutTop(requestBody);
            }
        });
    }

    /**
     * Emits ResultEntity for productCancelCollection; the product is identified only by
     * requestBody.
     */
    public Observable<ResultEntity> productCancelCollection(JsonObject requestBody){
        Observable<ResultEntity> observable=mManager.createRetrofitService(UserService.class).productCancelCollection(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<ResultEntity>, ObservableSource<ResultEntity>>() {
            @Override
            public ObservableSource<ResultEntity> apply(Observable<ResultEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).productCancelCollection(requestBody);
            }
        });
    }

    /**
     * Emits ProductEntity, the type selectLoanProductList also returns.
     */
    public Observable<ProductEntity> productDBList(JsonObject requestBody){
        Observable<ProductEntity> observable=mManager.createRetrofitService(UserService.class).productDBList(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<ProductEntity>, ObservableSource<ProductEntity>>() {
            @Override
            public ObservableSource<ProductEntity> apply(Observable<ProductEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).productDBList(requestBody);
            }
        });
    }

    /**
     * Emits ProductBankEntity, the type getProductRemindUnReadCounts also returns.
     */
    public Observable<ProductBankEntity> getBankByUserId(JsonObject requestBody){
        Observable<ProductBankEntity> observable=mManager.createRetrofitService(UserService.class).getBankByUserId(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<ProductBankEntity>, ObservableSource<ProductBankEntity>>() {
            @Override
            public ObservableSource<ProductBankEntity> apply(Observable<ProductBankEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).getBankByUserId(requestBody);
            }
        });
    }

    /**
     * Emits ProductCollectEntity, shared with getSetReturn.
     */
    public Observable<ProductCollectEntity> getCollectionByUserId(JsonObject requestBody){
        Observable<ProductCollectEntity> observable=mManager.createRetrofitService(UserService.class).getCollectionByUserId(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<ProductCollectEntity>, ObservableSource<ProductCollectEntity>>() {
            @Override
            public ObservableSource<ProductCollectEntity> apply(Observable<ProductCollectEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).getCollectionByUserId(requestBody);
            }

        });
    }

    /**
     * Emits ResultEntity; the request the subscriber receives is the one built inside apply when
     * it subscribes.
     */
    public Observable<ResultEntity> productCollection(JsonObject requestBody){
        Observable<ResultEntity> observable=mManager.createRetrofitService(UserService.class).productPutTop(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<ResultEntity>, ObservableSource<ResultEntity>>() {
            @Override
            public ObservableSource<ResultEntity> apply(Observable<ResultEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).productCollection(requestBody);
            }
        });
    }

    /**
     * Emits ResultEntity for the add; the product type and its fields all travel in requestBody,
     * which is forwarded without checks.
     */
    public Observable<ResultEntity> addProductInfoWithProductType(JsonObject requestBody){
        Observable<ResultEntity> observable=mManager.createRetrofitService(UserService.class).addProductInfoWithProductType(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<ResultEntity>, ObservableSource<ResultEntity>>() {
            @Override
            public ObservableSource<ResultEntity> apply(Observable<ResultEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).addProductInfoWithProductType(requestBody);
            }
        });
    }

    /**
     * Emits ResultEntity for the delete; resubscribing sends the delete again.
     */
    public Observable<ResultEntity> deleteProductByUser(JsonObject requestBody){
        Observable<ResultEntity> observable=mManager.createRetrofitService(UserService.class).deleteProductByUser(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<ResultEntity>, ObservableSource<ResultEntity>>() {
            @Override
            public ObservableSource<ResultEntity> apply(Observable<ResultEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).deleteProductByUser(requestBody);
            }
        });
    }
    /**
     * Emits ProductBankEntity, the same type getBankByUserId returns, rather than a type of its
     * own.
     */
    public Observable<ProductBankEntity> getProductRemindUnReadCounts(JsonObject requestBody){
        Observable<ProductBankEntity> observable=mManager.createRetrofitService(UserService.class).getProductRemindUnReadCounts(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<ProductBankEntity>, ObservableSource<ProductBankEntity>>() {
            @Override
            public ObservableSource<ProductBankEntity> apply(Observable<ProductBankEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).getProductRemindUnReadCounts(requestBody);
            }
        });
    }

    /**
     * Emits ProductRemindEntity; productRemindList20210112 is a separate endpoint that returns
     * NewsFriendDeatilEntity.
     */
    public Observable<ProductRemindEntity> productRemindList(JsonObject requestBody){
        Observable<ProductRemindEntity> observable=mManager.createRetrofitService(UserService.class).productRemindList(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<ProductRemindEntity>, ObservableSource<ProductRemindEntity>>() {
            @Override
            public ObservableSource<ProductRemindEntity> apply(Observable<ProductRemindEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).productRemindList(requestBody);
            }
        });
    }

    /**
     * Emits ProductCollectEntity, the same type as getCollectionByUserId.
     */
    public Observable<ProductCollectEntity> getSetReturn(JsonObject requestBody){
        Observable<ProductCollectEntity> observable=mManager.createRetrofitService(UserService.class).getSetReturn(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<ProductCollectEntity>, ObservableSource<ProductCollectEntity>>() {
            @Override
            public ObservableSource<ProductCollectEntity> apply(Observable<ProductCollectEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).getSetReturn(requestBody);
            }
        });
    }

    /**
     * Emits ResultEntity for productRemindSet; the settings travel in requestBody.
     */
    public Observable<ResultEntity> productRemindSet(JsonObject requestBody){
        Observable<ResultEntity> observable=mManager.createRetrofitService(UserService.class).productRemindSet(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<ResultEntity>, ObservableSource<ResultEntity>>() {
            @Override
            public ObservableSource<ResultEntity> apply(Observable<ResultEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).productRemindSet(requestBody);
            }
        });
    }

    /**
     * Emits NewFundDetailInfo; getFinancialDetail returns the separate NewFinancialDetailInfo.
     */
    public Observable<NewFundDetailInfo> getFundDetail(JsonObject requestBody){
        Observable<NewFundDetailInfo> observable=mManager.createRetrofitService(UserService.class).getFundDetail(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<NewFundDetailInfo>, ObservableSource<NewFundDetailInfo>>() {
            @Override
            public ObservableSource<NewFundDetailInfo> apply(Observable<NewFundDetailInfo> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).getFundDetail(requestBody);
            }
        });
    }

    /**
     * Emits NewFinancialDetailInfo for the item chosen by requestBody.
     */
    public Observable<NewFinancialDetailInfo> getFinancialDetail(JsonObject requestBody){
        Observable<NewFinancialDetailInfo> observable=mManager.createRetrofitService(UserService.class).getFinancialDetail(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<NewFinancialDetailInfo>, ObservableSource<NewFinancialDetailInfo>>() {
            @Override
            public ObservableSource<NewFinancialDetailInfo> apply(Observable<NewFinancialDetailInfo> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).getFinancialDetail(requestBody);
            }
        });
    }

    /**
     * Emits ResultEntity; each subscription sends the update again with the same body.
     */
    public Observable<ResultEntity> updateProductInfoWithProductType(JsonObject requestBody){
        Observable<ResultEntity> observable=mManager.createRetrofitService(UserService.class).updateProductInfoWithProductType(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<ResultEntity>, ObservableSource<ResultEntity>>() {
            @Override
            public ObservableSource<ResultEntity> apply(Observable<ResultEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).updateProductInfoWithProductType(requestBody);
            }
        });
    }

    /**
     * Emits PlayBillEntity; selectMarketingTemplateInfo and selectHistoryMarketingTemplates return
     * PlayBillInfoEntity and PlayBillHistoryEntity.
     */
    public Observable<PlayBillEntity> selectMarketingTemplates(JsonObject requestBody){
        Observable<PlayBillEntity> observable=mManager.createRetrofitService(UserService.class).selectMarketingTemplates(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<PlayBillEntity>, ObservableSource<PlayBillEntity>>() {
            @Override
            public ObservableSource<PlayBillEntity> apply(Observable<PlayBillEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).selectMarketingTemplates(requestBody);
            }
        });
    }

    /**
     * Emits PlayBillInfoEntity for one template chosen by requestBody.
     */
    public Observable<PlayBillInfoEntity> selectMarketingTemplateInfo(JsonObject requestBody){
        Observable<PlayBillInfoEntity> observable=mManager.createRetrofitService(UserService.class).selectMarketingTemplateInfo(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<PlayBillInfoEntity>, ObservableSource<PlayBillInfoEntity>>() {
            @Override
            public ObservableSource<PlayBillInfoEntity> apply(Observable<PlayBillInfoEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).selectMarketingTemplateInfo(requestBody);
            }
        });
    }

    /**
     * Emits PlayBillHistoryEntity; deleteHistoryMarketingTemplate and
     * updateHistoryMarketingTemplate are separate writes answered with ResultEntity.
     */
    public Observable<PlayBillHistoryEntity> selectHistoryMarketingTemplates(JsonObject requestBody){
        Observable<PlayBillHistoryEntity> observable=mManager.createRetrofitService(UserService.class).selectHistoryMarketingTemplates(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<PlayBillHistoryEntity>, ObservableSource<PlayBillHistoryEntity>>() {
            @Override
            public ObservableSource<PlayBillHistoryEntity> apply(Observable<PlayBillHistoryEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).selectHistoryMarketingTemplates(requestBody);
            }
        });
    }

    /**
     * Emits ResultEntity; recording a use is its own request and is not sent by
     * selectMarketingTemplateInfo.
     */
    public Observable<ResultEntity> insertMarketingTemplateUsedRecord(JsonObject requestBody){
        Observable<ResultEntity> observable=mManager.createRetrofitService(UserService.class).insertMarketingTemplateUsedRecord(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<ResultEntity>, ObservableSource<ResultEntity>>() {
            @Override
            public ObservableSource<ResultEntity> apply(Observable<ResultEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).insertMarketingTemplateUsedRecord(requestBody);
            }
        });
    }

    /**
     * Emits PlayBillPictrueEntity. Unlike upload, this takes a JsonObject rather than a multipart
     * part, so the content travels inside the JSON body.
     */
    public Observable<PlayBillPictrueEntity> uploadTemplate(JsonObject requestBody){
        Observable<PlayBillPictrueEntity> observable=mManager.createRetrofitService(UserService.class).uploadTemplate(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<PlayBillPictrueEntity>, ObservableSource<PlayBillPictrueEntity>>() {
            @Override
            public ObservableSource<PlayBillPictrueEntity> apply(Observable<PlayBillPictrueEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).uploadTemplate(requestBody);
            }
        });
    }

    /**
     * Emits ResultEntity; the history entry to remove is identified by requestBody.
     */
    public Observable<ResultEntity> deleteHistoryMarketingTemplate(JsonObject requestBody){
        Observable<ResultEntity> observable=mManager.createRetrofitService(UserService.class).deleteHistoryMarketingTemplate(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<ResultEntity>, ObservableSource<ResultEntity>>() {
            @Override
            public ObservableSource<ResultEntity> apply(Observable<ResultEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).deleteHistoryMarketingTemplate(requestBody);
            }
        });
    }

    /**
     * Emits ResultEntity; the whole update travels in requestBody and is resent if the Observable
     * is subscribed again.
     */
    public Observable<ResultEntity> updateHistoryMarketingTemplate(JsonObject requestBody){
        Observable<ResultEntity> observable=mManager.createRetrofitService(UserService.class).updateHistoryMarketingTemplate(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<ResultEntity>, ObservableSource<ResultEntity>>() {
            @Override
            public ObservableSource<ResultEntity> apply(Observable<ResultEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).updateHistoryMarketingTemplate(requestBody);
            }
        });
    }

    /**
     * Emits ResultEntity for insertUserLoginRecord; it is a separate call and is not sent by login
     * or loginByCode.
     */
    public Observable<ResultEntity> insertUserLoginRecord(JsonObject requestBody){
        Observable<ResultEntity> observable=mManager.createRetrofitService(UserService.class).insertUserLoginRecord(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<ResultEntity>, ObservableSource<ResultEntity>>() {
            @Override
            public ObservableSource<ResultEntity> apply(Observable<ResultEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).insertUserLoginRecord(requestBody);
            }
        });
    }

    /**
     * Multipart upload: the only method that takes a MultipartBody.Part and a RequestBody instead
     * of JSON. Both are captured and passed again on every subscription, so resubscribing uploads
     * the same part again. The order, file then name, has to match the service signature.
     */
    public Observable<ResultEntity> upload(MultipartBody.Part file, RequestBody name){
        Observable<ResultEntity> observable=mManager.createRetrofitService(UserService.class).upload(file,name);
        return Observable.just(observable).flatMap(new Function<Observable<ResultEntity>, ObservableSource<ResultEntity>>() {
            @Override
            public ObservableSource<ResultEntity> apply(Observable<ResultEntity> cardEntityObservable) throws Exception {
                // A new service call with the same file part and name is built each time apply
                // runs.
                return mManager.createRetrofitService(UserService.class).upload(file,name);
            }
        });
    }

    /**
     * Emits TrainBannerEntity; the banners are fetched again on each subscription, as nothing is
     * cached.
     */
    public Observable<TrainBannerEntity> selectBannerImage(JsonObject requestBody){
        Observable<TrainBannerEntity> observable=mManager.createRetrofitService(UserService.class).selectBannerImage(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<TrainBannerEntity>, ObservableSource<TrainBannerEntity>>() {
            @Override
            public ObservableSource<TrainBannerEntity> apply(Observable<TrainBannerEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).selectBannerImage(requestBody);
            }
        });
    }

    /**
     * Emits WeChatPaySuccessEntity, the type exchangeGoods also returns; each subscription sends a
     * new pay request.
     */
    public Observable<WeChatPaySuccessEntity> wechatPay(JsonObject requestBody){
        Observable<WeChatPaySuccessEntity> observable=mManager.createRetrofitService(UserService.class).wechatPay(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<WeChatPaySuccessEntity>, ObservableSource<WeChatPaySuccessEntity>>() {
            @Override
            public ObservableSource<WeChatPaySuccessEntity> apply(Observable<WeChatPaySuccessEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).wechatPay(requestBody);
            }
        });
    }

    /**
     * Emits ResultEntity for goodsPurchased; it is a separate call and is not sent by wechatPay.
     */
    public Observable<ResultEntity> goodsPurchased(JsonObject requestBody){
        Observable<ResultEntity> observable=mManager.createRetrofitService(UserService.class).goodsPurchased(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<ResultEntity>, ObservableSource<ResultEntity>>() {
            @Override
            public ObservableSource<ResultEntity> apply(Observable<ResultEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).goodsPurchased(requestBody);
            }
        });
    }

    /**
     * Emits VideoListEntity, the type getVideoList returns, for the item chosen by requestBody.
     */
    public Observable<VideoListEntity> selectInfoById(JsonObject requestBody){
        Observable<VideoListEntity> observable=mManager.createRetrofitService(UserService.class).selectInfoById(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<VideoListEntity>, ObservableSource<VideoListEntity>>() {
            @Override
            public ObservableSource<VideoListEntity> apply(Observable<VideoListEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).selectInfoById(requestBody);
            }
        });
    }

    /**
     * Emits ResultEntity for voiceService; callCancel is a separate request.
     */
    public Observable<ResultEntity> voiceService(JsonObject requestBody){
        Observable<ResultEntity> observable=mManager.createRetrofitService(UserService.class).voiceService(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<ResultEntity>, ObservableSource<ResultEntity>>() {
            @Override
            public ObservableSource<ResultEntity> apply(Observable<ResultEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).voiceService(requestBody);
            }
        });
    }

    /**
     * Emits SelectTagEntity, a type no other method here returns.
     */
    public Observable<SelectTagEntity> selectTagTop(JsonObject requestBody){
        Observable<SelectTagEntity> observable=mManager.createRetrofitService(UserService.class).selectTagTop(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<SelectTagEntity>, ObservableSource<SelectTagEntity>>() {
            @Override
            public ObservableSource<SelectTagEntity> apply(Observable<SelectTagEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).selectTagTop(requestBody);
            }
        });
    }

    /**
     * Emits DailyNewEntity, the type searchPro and addPro also return.
     */
    public Observable<DailyNewEntity> selectByParam(JsonObject requestBody){
        Observable<DailyNewEntity> observable=mManager.createRetrofitService(UserService.class).selectByParam(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<DailyNewEntity>, ObservableSource<DailyNewEntity>>() {
            @Override
            public ObservableSource<DailyNewEntity> apply(Observable<DailyNewEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).selectByParam(requestBody);
            }
        });
    }

    /**
     * Emits ResultEntity for callCancel; disposing a voiceService subscription does not send this
     * request.
     */
    public Observable<ResultEntity> callCancel(JsonObject requestBody){
        Observable<ResultEntity> observable=mManager.createRetrofitService(UserService.class).callCancel(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<ResultEntity>, ObservableSource<ResultEntity>>() {
            @Override
            public ObservableSource<ResultEntity> apply(Observable<ResultEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).callCancel(requestBody);
            }
        });
    }

    /**
     * Emits ResultEntity; the value read arrives inside that generic entity, not in a type of its
     * own.
     */
    public Observable<ResultEntity> selectUserLastVoiceLength(JsonObject requestBody){
        Observable<ResultEntity> observable=mManager.createRetrofitService(UserService.class).selectUserLastVoiceLength(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<ResultEntity>, ObservableSource<ResultEntity>>() {
            @Override
            public ObservableSource<ResultEntity> apply(Observable<ResultEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).selectUserLastVoiceLength(requestBody);
            }
        });
    }

    /**
     * Emits MessageListEntity; getLiveMessageTemplateList is a separate endpoint that returns a
     * plain ResultEntity.
     */
    public Observable<MessageListEntity> getMessageTemplateList(JsonObject requestBody){
        Observable<MessageListEntity> observable=mManager.createRetrofitService(UserService.class).getMessageTemplateList(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<MessageListEntity>, ObservableSource<MessageListEntity>>() {
            @Override
            public ObservableSource<MessageListEntity> apply(Observable<MessageListEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).getMessageTemplateList(requestBody);
            }
        });
    }

    /**
     * Emits ResultEntity for sendMessage; each subscription sends the message again.
     */
    public Observable<ResultEntity> sendMessage(JsonObject requestBody){
        Observable<ResultEntity> observable=mManager.createRetrofitService(UserService.class).sendMessage(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<ResultEntity>, ObservableSource<ResultEntity>>() {
            @Override
            public ObservableSource<ResultEntity> apply(Observable<ResultEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).sendMessage(requestBody);
            }
        });
    }

    /**
     * Emits RemarkHistoryEntity; insertRemark is the separate write answered with ResultEntity.
     */
    public Observable<RemarkHistoryEntity> getVoiceRecord(JsonObject requestBody){
        Observable<RemarkHistoryEntity> observable=mManager.createRetrofitService(UserService.class).getVoiceRecord(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<RemarkHistoryEntity>, ObservableSource<RemarkHistoryEntity>>() {
            @Override
            public ObservableSource<RemarkHistoryEntity> apply(Observable<RemarkHistoryEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).getVoiceRecord(requestBody);
            }
        });
    }

    /**
     * Emits ResultEntity for insertRemark; the remark text and its target travel in requestBody.
     */
    public Observable<ResultEntity> insertRemark(JsonObject requestBody){
        Observable<ResultEntity> observable=mManager.createRetrofitService(UserService.class).insertRemark(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<ResultEntity>, ObservableSource<ResultEntity>>() {
            @Override
            public ObservableSource<ResultEntity> apply(Observable<ResultEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).insertRemark(requestBody);
            }
        });
    }
    /**
     * Emits MessageTypeListEntity, the same type as getMessageTypeList and its siblings.
     */
    public Observable<MessageTypeListEntity> getNewFriendList(JsonObject requestBody){
        Observable<MessageTypeListEntity> observable=mManager.createRetrofitService(UserService.class).getNewFriendList(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<MessageTypeListEntity>, ObservableSource<MessageTypeListEntity>>() {
            @Override
            public ObservableSource<MessageTypeListEntity> apply(Observable<MessageTypeListEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).getNewFriendList(requestBody);
            }
        });
    }

    /**
     * Emits SearchFriendEntity, which differs from the GroupMemberEntity that getGroupMember
     * returns.
     */
    public Observable<SearchFriendEntity> selectGroupMember(JsonObject requestBody){
        Observable<SearchFriendEntity> observable=mManager.createRetrofitService(UserService.class).selectGroupMember(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<SearchFriendEntity>, ObservableSource<SearchFriendEntity>>() {
            @Override
            public ObservableSource<SearchFriendEntity> apply(Observable<SearchFriendEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).selectGroupMember(requestBody);
            }
        });
    }

    /**
     * Emits ResultEntity for getVoiceText; getVoiceFile answers with the same generic type.
     */
    public Observable<ResultEntity> getVoiceText(JsonObject requestBody){
        Observable<ResultEntity> observable=mManager.createRetrofitService(UserService.class).getVoiceText(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<ResultEntity>, ObservableSource<ResultEntity>>() {
            @Override
            public ObservableSource<ResultEntity> apply(Observable<ResultEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).getVoiceText(requestBody);
            }
        });
    }

    /**
     * Emits ResultEntity for getVoiceFile; the item is chosen by requestBody.
     */
    public Observable<ResultEntity> getVoiceFile(JsonObject requestBody){
        Observable<ResultEntity> observable=mManager.createRetrofitService(UserService.class).getVoiceFile(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<ResultEntity>, ObservableSource<ResultEntity>>() {
            @Override
            public ObservableSource<ResultEntity> apply(Observable<ResultEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).getVoiceFile(requestBody);
            }
        });
    }

    /**
     * Emits ResultEntity for insertPosition; resubscribing inserts again.
     */
    public Observable<ResultEntity> insertPosition(JsonObject requestBody){
        Observable<ResultEntity> observable=mManager.createRetrofitService(UserService.class).insertPosition(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<ResultEntity>, ObservableSource<ResultEntity>>() {
            @Override
            public ObservableSource<ResultEntity> apply(Observable<ResultEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).insertPosition(requestBody);
            }
        });
    }

    /**
     * Emits ResultEntity; the entry to delete is identified by requestBody.
     */
    public Observable<ResultEntity> deletePositionById(JsonObject requestBody){
        Observable<ResultEntity> observable=mManager.createRetrofitService(UserService.class).deletePositionById(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<ResultEntity>, ObservableSource<ResultEntity>>() {
            @Override
            public ObservableSource<ResultEntity> apply(Observable<ResultEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).deletePositionById(requestBody);
            }
        });
    }

    /**
     * Emits PositionsProductEntity; selectPositionProductByUserId returns PositionsManagerEntity
     * instead.
     */
    public Observable<PositionsProductEntity> selectPositionProduct(JsonObject requestBody){
        Observable<PositionsProductEntity> observable=mManager.createRetrofitService(UserService.class).selectPositionProduct(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<PositionsProductEntity>, ObservableSource<PositionsProductEntity>>() {
            @Override
            public ObservableSource<PositionsProductEntity> apply(Observable<PositionsProductEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).selectPositionProduct(requestBody);
            }
        });
    }

    /**
     * Emits PositionsManagerEntity, a type no other method here returns.
     */
    public Observable<PositionsManagerEntity> selectPositionProductByUserId(JsonObject requestBody){
        Observable<PositionsManagerEntity> observable=mManager.createRetrofitService(UserService.class).selectPositionProductByUserId(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<PositionsManagerEntity>, ObservableSource<PositionsManagerEntity>>() {
            @Override
            public ObservableSource<PositionsManagerEntity> apply(Observable<PositionsManagerEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).selectPositionProductByUserId(requestBody);
            }
        });
    }
    /**
     * Emits ResultEntity for updateRemindStateByCust; updateRemindStateByPro is the separate
     * endpoint for the other case.
     */
    public Observable<ResultEntity> updateRemindStateByCust(JsonObject requestBody){
        Observable<ResultEntity> observable=mManager.createRetrofitService(UserService.class).updateRemindStateByCust(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<ResultEntity>, ObservableSource<ResultEntity>>() {
            @Override
            public ObservableSource<ResultEntity> apply(Observable<ResultEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).updateRemindStateByCust(requestBody);
            }
        });
    }

    /**
     * Emits ResultEntity for updateRemindStateByPro; the state to set travels in requestBody.
     */
    public Observable<ResultEntity> updateRemindStateByPro(JsonObject requestBody){
        Observable<ResultEntity> observable=mManager.createRetrofitService(UserService.class).updateRemindStateByPro(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<ResultEntity>, ObservableSource<ResultEntity>>() {
            @Override
            public ObservableSource<ResultEntity> apply(Observable<ResultEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).updateRemindStateByPro(requestBody);
            }
        });
    }

    /**
     * Emits PositionsDetailEntity; selectPositionProductById returns UpdatePositionsEntity
     * instead.
     */
    public Observable<PositionsDetailEntity> selectPositionById(JsonObject requestBody){
        Observable<PositionsDetailEntity> observable=mManager.createRetrofitService(UserService.class).selectPositionById(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<PositionsDetailEntity>, ObservableSource<PositionsDetailEntity>>() {
            @Override
            public ObservableSource<PositionsDetailEntity> apply(Observable<PositionsDetailEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).selectPositionById(requestBody);
            }
        });
    }

    /**
     * Emits UpdatePositionsEntity, a type no other method here returns.
     */
    public Observable<UpdatePositionsEntity> selectPositionProductById(JsonObject requestBody){
        Observable<UpdatePositionsEntity> observable=mManager.createRetrofitService(UserService.class).selectPositionProductById(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<UpdatePositionsEntity>, ObservableSource<UpdatePositionsEntity>>() {
            @Override
            public ObservableSource<UpdatePositionsEntity> apply(Observable<UpdatePositionsEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).selectPositionProductById(requestBody);
            }
        });
    }

    /**
     * Emits ResultEntity; each subscription sends the update again.
     */
    public Observable<ResultEntity> updatePosition(JsonObject requestBody){
        Observable<ResultEntity> observable=mManager.createRetrofitService(UserService.class).updatePosition(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<ResultEntity>, ObservableSource<ResultEntity>>() {
            @Override
            public ObservableSource<ResultEntity> apply(Observable<ResultEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).updatePosition(requestBody);
            }
        });
    }

    /**
     * Emits WeChatPaySuccessEntity, the same type wechatPay returns; resubscribing sends another
     * exchange.
     */
    public Observable<WeChatPaySuccessEntity> exchangeGoods(JsonObject requestBody){
        Observable<WeChatPaySuccessEntity> observable=mManager.createRetrofitService(UserService.class).exchangeGoods(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<WeChatPaySuccessEntity>, ObservableSource<WeChatPaySuccessEntity>>() {
            @Override
            public ObservableSource<WeChatPaySuccessEntity> apply(Observable<WeChatPaySuccessEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).exchangeGoods(requestBody);
            }
        });
    }
    /**
     * Emits ResultEntity for buyGoods; each subscription sends the request again with the same
     * body.
     */
    public Observable<ResultEntity> buyGoods(JsonObject requestBody){
        Observable<ResultEntity> observable=mManager.createRetrofitService(UserService.class).buyGoods(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<ResultEntity>, ObservableSource<ResultEntity>>() {
            @Override
            public ObservableSource<ResultEntity> apply(Observable<ResultEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).buyGoods(requestBody);
            }
        });
    }
    /**
     * Emits ResultEntity; the value read arrives inside that generic entity.
     */
    public Observable<ResultEntity> selectFundSubValue(JsonObject requestBody){
        Observable<ResultEntity> observable=mManager.createRetrofitService(UserService.class).selectFundSubValue(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<ResultEntity>, ObservableSource<ResultEntity>>() {
            @Override
            public ObservableSource<ResultEntity> apply(Observable<ResultEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).selectFundSubValue(requestBody);
            }
        });
    }
    /**
     * Emits ResultEntity for selectCheckBlacklist; the entry to check is given by requestBody.
     */
    public Observable<ResultEntity> selectCheckBlacklist(JsonObject requestBody){
        Observable<ResultEntity> observable=mManager.createRetrofitService(UserService.class).selectCheckBlacklist(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<ResultEntity>, ObservableSource<ResultEntity>>() {
            @Override
            public ObservableSource<ResultEntity> apply(Observable<ResultEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).selectCheckBlacklist(requestBody);
            }
        });
    }
    /**
     * Emits TagSuccessEntity, a type no other method here returns.
     */
    public Observable<TagSuccessEntity> getCustomerTag(JsonObject requestBody){
        Observable<TagSuccessEntity> observable=mManager.createRetrofitService(UserService.class).getCustomerTag(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<TagSuccessEntity>, ObservableSource<TagSuccessEntity>>() {
            @Override
            public ObservableSource<TagSuccessEntity> apply(Observable<TagSuccessEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).getCustomerTag(requestBody);
            }
        });
    }
    /**
     * Emits LableSelfEntity for the customer chosen by requestBody.
     */
    public Observable<LableSelfEntity> selectCustomLabelListByCustId(JsonObject requestBody){
        Observable<LableSelfEntity> observable=mManager.createRetrofitService(UserService.class).selectCustomLabelListByCustId(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<LableSelfEntity>, ObservableSource<LableSelfEntity>>() {
            @Override
            public ObservableSource<LableSelfEntity> apply(Observable<LableSelfEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).selectCustomLabelListByCustId(requestBody);
            }
        });
    }
    /**
     * Emits ResultEntity for insertCustomLabel; resubscribing inserts again.
     */
    public Observable<ResultEntity> insertCustomLabel(JsonObject requestBody){
        Observable<ResultEntity> observable=mManager.createRetrofitService(UserService.class).insertCustomLabel(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<ResultEntity>, ObservableSource<ResultEntity>>() {
            @Override
            public ObservableSource<ResultEntity> apply(Observable<ResultEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).insertCustomLabel(requestBody);
            }
        });
    }
    /**
     * Emits SearchLableEntity, the type selectTagName also returns.
     */
    public Observable<SearchLableEntity> selectCustomLabelByName(JsonObject requestBody){
        Observable<SearchLableEntity> observable=mManager.createRetrofitService(UserService.class).selectCustomLabelByName(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<SearchLableEntity>, ObservableSource<SearchLableEntity>>() {
            @Override
            public ObservableSource<SearchLableEntity> apply(Observable<SearchLableEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).selectCustomLabelByName(requestBody);
            }
        });
    }

    /**
     * Emits ResultEntity; the label to delete is identified by requestBody.
     */
    public Observable<ResultEntity> deleteCustomLabelById(JsonObject requestBody){
        Observable<ResultEntity> observable=mManager.createRetrofitService(UserService.class).deleteCustomLabelById(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<ResultEntity>, ObservableSource<ResultEntity>>() {
            @Override
            public ObservableSource<ResultEntity> apply(Observable<ResultEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).deleteCustomLabelById(requestBody);
            }
        });
    }

    /**
     * Emits ResultEntity for addDepositByUser; updateDepositByUser is the separate write for
     * changes.
     */
    public Observable<ResultEntity> addDepositByUser(JsonObject requestBody){
        Observable<ResultEntity> observable=mManager.createRetrofitService(UserService.class).addDepositByUser(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<ResultEntity>, ObservableSource<ResultEntity>>() {
            @Override
            public ObservableSource<ResultEntity> apply(Observable<ResultEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).addDepositByUser(requestBody);
            }
        });
    }
    /**
     * Emits DepositInfoEntity; each subscription fetches it again.
     */
    public Observable<DepositInfoEntity> getDepositInfo(JsonObject requestBody){
        Observable<DepositInfoEntity> observable=mManager.createRetrofitService(UserService.class).getDepositInfo(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<DepositInfoEntity>, ObservableSource<DepositInfoEntity>>() {
            @Override
            public ObservableSource<DepositInfoEntity> apply(Observable<DepositInfoEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).getDepositInfo(requestBody);
            }
        });
    }
    /**
     * Emits ResultEntity for updateDepositByUser; the whole update travels in requestBody.
     */
    public Observable<ResultEntity> updateDepositByUser(JsonObject requestBody){
        Observable<ResultEntity> observable=mManager.createRetrofitService(UserService.class).updateDepositByUser(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<ResultEntity>, ObservableSource<ResultEntity>>() {
            @Override
            public ObservableSource<ResultEntity> apply(Observable<ResultEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).updateDepositByUser(requestBody);
            }
        });
    }

    /**
     * Emits ResultEntity; the status arrives inside that generic entity rather than in a type of
     * its own.
     */
    public Observable<ResultEntity> getUserLiveRoomStatus(JsonObject requestBody){
        Observable<ResultEntity> observable=mManager.createRetrofitService(UserService.class).getUserLiveRoomStatus(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<ResultEntity>, ObservableSource<ResultEntity>>() {
            @Override
            public ObservableSource<ResultEntity> apply(Observable<ResultEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).getUserLiveRoomStatus(requestBody);
            }
        });
    }
    /**
     * Emits LiveRoomInfoEntity for the room chosen by requestBody.
     */
    public Observable<LiveRoomInfoEntity> getLiveRoomInfo(JsonObject requestBody){
        Observable<LiveRoomInfoEntity> observable=mManager.createRetrofitService(UserService.class).getLiveRoomInfo(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<LiveRoomInfoEntity>, ObservableSource<LiveRoomInfoEntity>>() {
            @Override
            public ObservableSource<LiveRoomInfoEntity> apply(Observable<LiveRoomInfoEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).getLiveRoomInfo(requestBody);
            }
        });
    }

    /**
     * Emits ResultEntity for createLiveRoom; resubscribing sends another create.
     */
    public Observable<ResultEntity> createLiveRoom(JsonObject requestBody){
        Observable<ResultEntity> observable=mManager.createRetrofitService(UserService.class).createLiveRoom(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<ResultEntity>, ObservableSource<ResultEntity>>() {
            @Override
            public ObservableSource<ResultEntity> apply(Observable<ResultEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).createLiveRoom(requestBody);
            }
        });
    }

    /**
     * Emits ResultEntity; updateLiveRoomTheme, updateLiveRoomName, updateLiveRoomImage and
     * updateLiveRoomLiveTime are separate endpoints for single fields.
     */
    public Observable<ResultEntity> updateLiveRoom(JsonObject requestBody){
        Observable<ResultEntity> observable=mManager.createRetrofitService(UserService.class).updateLiveRoom(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<ResultEntity>, ObservableSource<ResultEntity>>() {
            @Override
            public ObservableSource<ResultEntity> apply(Observable<ResultEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).updateLiveRoom(requestBody);
            }
        });
    }
    /**
     * Emits LiveRoomListEntity for getUserPresetLiveList.
     */
    public Observable<LiveRoomListEntity> getUserPresetLiveList(JsonObject requestBody){
        Observable<LiveRoomListEntity> observable=mManager.createRetrofitService(UserService.class).getUserPresetLiveList(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<LiveRoomListEntity>, ObservableSource<LiveRoomListEntity>>() {
            @Override
            public ObservableSource<LiveRoomListEntity> apply(Observable<LiveRoomListEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).getUserPresetLiveList(requestBody);
            }
        });
    }

    /**
     * Emits ResultEntity. Unlike upload, this sends its content inside a JsonObject rather than as
     * a multipart part.
     */
    public Observable<ResultEntity> uploadImage(JsonObject requestBody){
        Observable<ResultEntity> observable=mManager.createRetrofitService(UserService.class).uploadImage(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<ResultEntity>, ObservableSource<ResultEntity>>() {
            @Override
            public ObservableSource<ResultEntity> apply(Observable<ResultEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).uploadImage(requestBody);
            }
        });
    }

    /**
     * Emits LiveRecordEntity, the type getChatParams also returns.
     */
    public Observable<LiveRecordEntity> createLiveRecord(JsonObject requestBody){
        Observable<LiveRecordEntity> observable=mManager.createRetrofitService(UserService.class).createLiveRecord(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<LiveRecordEntity>, ObservableSource<LiveRecordEntity>>() {
            @Override
            public ObservableSource<LiveRecordEntity> apply(Observable<LiveRecordEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).createLiveRecord(requestBody);
            }
        });
    }
    /**
     * Emits ResultEntity for createLiveStopRecord; it is not sent by disposing any other
     * subscription here.
     */
    public Observable<ResultEntity> createLiveStopRecord(JsonObject requestBody){
        Observable<ResultEntity> observable=mManager.createRetrofitService(UserService.class).createLiveStopRecord(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<ResultEntity>, ObservableSource<ResultEntity>>() {
            @Override
            public ObservableSource<ResultEntity> apply(Observable<ResultEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).createLiveStopRecord(requestBody);
            }
        });
    }

    /**
     * Emits LiveRoomUnionProductListEntity; deleteLiveRoomUnionProduct is the separate removal.
     */
    public Observable<LiveRoomUnionProductListEntity> getLiveRoomUnionProductList(JsonObject requestBody){
        Observable<LiveRoomUnionProductListEntity> observable=mManager.createRetrofitService(UserService.class).getLiveRoomUnionProductList(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<LiveRoomUnionProductListEntity>, ObservableSource<LiveRoomUnionProductListEntity>>() {
            @Override
            public ObservableSource<LiveRoomUnionProductListEntity> apply(Observable<LiveRoomUnionProductListEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).getLiveRoomUnionProductList(requestBody);
            }
        });
    }

    /**
     * Emits LiveRoomUnionSourceEntity, a type no other method here returns.
     */
    public Observable<LiveRoomUnionSourceEntity> getLiveRoomUnionSourceList(JsonObject requestBody){
        Observable<LiveRoomUnionSourceEntity> observable=mManager.createRetrofitService(UserService.class).getLiveRoomUnionSourceList(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<LiveRoomUnionSourceEntity>, ObservableSource<LiveRoomUnionSourceEntity>>() {
            @Override
            public ObservableSource<LiveRoomUnionSourceEntity> apply(Observable<LiveRoomUnionSourceEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).getLiveRoomUnionSourceList(requestBody);
            }
        });
    }

    /**
     * Emits ResultEntity for updateLiveRoomTheme; only the endpoint differs from the other
     * single-field room updates.
     */
    public Observable<ResultEntity> updateLiveRoomTheme(JsonObject requestBody){
        Observable<ResultEntity> observable=mManager.createRetrofitService(UserService.class).updateLiveRoomTheme(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<ResultEntity>, ObservableSource<ResultEntity>>() {
            @Override
            public ObservableSource<ResultEntity> apply(Observable<ResultEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).updateLiveRoomTheme(requestBody);
            }
        });
    }
    /**
     * Emits ResultEntity for updateLiveRoomName; the new value travels in requestBody.
     */
    public Observable<ResultEntity> updateLiveRoomName(JsonObject requestBody){
        Observable<ResultEntity> observable=mManager.createRetrofitService(UserService.class).updateLiveRoomName(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<ResultEntity>, ObservableSource<ResultEntity>>() {
            @Override
            public ObservableSource<ResultEntity> apply(Observable<ResultEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).updateLiveRoomName(requestBody);
            }
        });
    }

    /**
     * Emits ResultEntity for updateLiveRoomImage; the image is referenced inside the JSON body,
     * not sent as a multipart part.
     */
    public Observable<ResultEntity> updateLiveRoomImage(JsonObject requestBody){
        Observable<ResultEntity> observable=mManager.createRetrofitService(UserService.class).updateLiveRoomImage(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<ResultEntity>, ObservableSource<ResultEntity>>() {
            @Override
            public ObservableSource<ResultEntity> apply(Observable<ResultEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).updateLiveRoomImage(requestBody);
            }
        });
    }

    /**
     * Emits ResultEntity for updateLiveRoomLiveTime; resubscribing sends the update again.
     */
    public Observable<ResultEntity> updateLiveRoomLiveTime(JsonObject requestBody){
        Observable<ResultEntity> observable=mManager.createRetrofitService(UserService.class).updateLiveRoomLiveTime(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<ResultEntity>, ObservableSource<ResultEntity>>() {
            @Override
            public ObservableSource<ResultEntity> apply(Observable<ResultEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).updateLiveRoomLiveTime(requestBody);
            }
        });
    }

    /**
     * Emits ResultEntity; the product link to remove is identified by requestBody.
     */
    public Observable<ResultEntity> deleteLiveRoomUnionProduct(JsonObject requestBody){
        Observable<ResultEntity> observable=mManager.createRetrofitService(UserService.class).deleteLiveRoomUnionProduct(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<ResultEntity>, ObservableSource<ResultEntity>>() {
            @Override
            public ObservableSource<ResultEntity> apply(Observable<ResultEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).deleteLiveRoomUnionProduct(requestBody);
            }
        });
    }

    /**
     * Emits ResultEntity for insertLiveShareHistory; each subscription inserts again.
     */
    public Observable<ResultEntity> insertLiveShareHistory(JsonObject requestBody){
        Observable<ResultEntity> observable=mManager.createRetrofitService(UserService.class).insertLiveShareHistory(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<ResultEntity>, ObservableSource<ResultEntity>>() {
            @Override
            public ObservableSource<ResultEntity> apply(Observable<ResultEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).insertLiveShareHistory(requestBody);
            }
        });
    }
    /**
     * Emits LiveDataEntity; the data is fetched fresh on every subscription.
     */
    public Observable<LiveDataEntity> getLiveData(JsonObject requestBody){
        Observable<LiveDataEntity> observable=mManager.createRetrofitService(UserService.class).getLiveData(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<LiveDataEntity>, ObservableSource<LiveDataEntity>>() {
            @Override
            public ObservableSource<LiveDataEntity> apply(Observable<LiveDataEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).getLiveData(requestBody);
            }
        });
    }
    /**
     * Emits ResultEntity, unlike getMessageTemplateList, which returns MessageListEntity.
     */
    public Observable<ResultEntity> getLiveMessageTemplateList(JsonObject requestBody){
        Observable<ResultEntity> observable=mManager.createRetrofitService(UserService.class).getLiveMessageTemplateList(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<ResultEntity>, ObservableSource<ResultEntity>>() {
            @Override
            public ObservableSource<ResultEntity> apply(Observable<ResultEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).getLiveMessageTemplateList(requestBody);
            }
        });
    }

    /**
     * Emits ResultEntity for sendBatchLiveMessage; subscribing twice sends the batch twice.
     */
    public Observable<ResultEntity> sendBatchLiveMessage(JsonObject requestBody){
        Observable<ResultEntity> observable=mManager.createRetrofitService(UserService.class).sendBatchLiveMessage(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<ResultEntity>, ObservableSource<ResultEntity>>() {
            @Override
            public ObservableSource<ResultEntity> apply(Observable<ResultEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).sendBatchLiveMessage(requestBody);
            }
        });
    }

    /**
     * Emits LiveRoomHistoryListEntity for the room chosen by requestBody.
     */
    public Observable<LiveRoomHistoryListEntity> getLiveRoomHistoryLiveVideoList(JsonObject requestBody){
        Observable<LiveRoomHistoryListEntity> observable=mManager.createRetrofitService(UserService.class).getLiveRoomHistoryLiveVideoList(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<LiveRoomHistoryListEntity>, ObservableSource<LiveRoomHistoryListEntity>>() {
            @Override
            public ObservableSource<LiveRoomHistoryListEntity> apply(Observable<LiveRoomHistoryListEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).getLiveRoomHistoryLiveVideoList(requestBody);
            }
        });
    }

    /**
     * Emits HistoryCommentListEntity; paging values, if the service takes any, travel in
     * requestBody.
     */
    public Observable<HistoryCommentListEntity> getHistoryCommentList(JsonObject requestBody){
        Observable<HistoryCommentListEntity> observable=mManager.createRetrofitService(UserService.class).getHistoryCommentList(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<HistoryCommentListEntity>, ObservableSource<HistoryCommentListEntity>>() {
            @Override
            public ObservableSource<HistoryCommentListEntity> apply(Observable<HistoryCommentListEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).getHistoryCommentList(requestBody);
            }
        });
    }

    /**
     * Emits ResultEntity; the number arrives inside that generic entity.
     */
    public Observable<ResultEntity> getVideoLookNum(JsonObject requestBody){
        Observable<ResultEntity> observable=mManager.createRetrofitService(UserService.class).getVideoLookNum(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<ResultEntity>, ObservableSource<ResultEntity>>() {
            @Override
            public ObservableSource<ResultEntity> apply(Observable<ResultEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).getVideoLookNum(requestBody);
            }
        });
    }

    /**
     * Emits LiverInfoEntity, a type no other method here returns.
     */
    public Observable<LiverInfoEntity> getLiverInfo(JsonObject requestBody){
        Observable<LiverInfoEntity> observable=mManager.createRetrofitService(UserService.class).getLiverInfo(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<LiverInfoEntity>, ObservableSource<LiverInfoEntity>>() {
            @Override
            public ObservableSource<LiverInfoEntity> apply(Observable<LiverInfoEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).getLiverInfo(requestBody);
            }
        });
    }

    /**
     * Emits LiveRecordEntity, the same type as createLiveRecord.
     */
    public Observable<LiveRecordEntity> getChatParams(JsonObject requestBody){
        Observable<LiveRecordEntity> observable=mManager.createRetrofitService(UserService.class).getChatParams(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<LiveRecordEntity>, ObservableSource<LiveRecordEntity>>() {
            @Override
            public ObservableSource<LiveRecordEntity> apply(Observable<LiveRecordEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).getChatParams(requestBody);
            }
        });
    }
    /**
     * Emits LiveActionEntity, the type getLiveRoomActivityList also returns.
     */
    public Observable<LiveActionEntity> getLiveActivityList(JsonObject requestBody){
        Observable<LiveActionEntity> observable=mManager.createRetrofitService(UserService.class).getLiveActivityList(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<LiveActionEntity>, ObservableSource<LiveActionEntity>>() {
            @Override
            public ObservableSource<LiveActionEntity> apply(Observable<LiveActionEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).getLiveActivityList(requestBody);
            }
        });
    }
    /**
     * Emits ResultEntity for updateSendRedPacket; resubscribing sends the update again.
     */
    public Observable<ResultEntity> updateSendRedPacket(JsonObject requestBody){
        Observable<ResultEntity> observable=mManager.createRetrofitService(UserService.class).updateSendRedPacket(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<ResultEntity>, ObservableSource<ResultEntity>>() {
            @Override
            public ObservableSource<ResultEntity> apply(Observable<ResultEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).updateSendRedPacket(requestBody);
            }
        });
    }

    /**
     * Takes four Strings instead of a JsonObject and passes them positionally; since all share one
     * type, swapping two of them compiles but sends the wrong values. longUrlToShortUrl is a
     * separate JSON-based endpoint.
     */
    public Observable<getShortUrlEntity> getShortUrl(String dwz, String urlLong, String type, String key){
        Observable<getShortUrlEntity> observable=mManager.createRetrofitService(UserService.class).getShortUrl(dwz,urlLong,type,key);
        return Observable.just(observable).flatMap(new Function<Observable<getShortUrlEntity>, ObservableSource<getShortUrlEntity>>() {
            @Override
            public ObservableSource<getShortUrlEntity> apply(Observable<getShortUrlEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).getShortUrl(dwz,urlLong,type,key);
            }
        });
    }
    /**
     * Emits LiveActionEntity, the same type as getLiveActivityList.
     */
    public Observable<LiveActionEntity> getLiveRoomActivityList(JsonObject requestBody){
        Observable<LiveActionEntity> observable=mManager.createRetrofitService(UserService.class).getLiveRoomActivityList(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<LiveActionEntity>, ObservableSource<LiveActionEntity>>() {
            @Override
            public ObservableSource<LiveActionEntity> apply(Observable<LiveActionEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).getLiveRoomActivityList(requestBody);
            }
        });
    }

    /**
     * Emits ResultEntity for createPresetLiveId; each subscription creates again.
     */
    public Observable<ResultEntity> createPresetLiveId(JsonObject requestBody){
        Observable<ResultEntity> observable=mManager.createRetrofitService(UserService.class).createPresetLiveId(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<ResultEntity>, ObservableSource<ResultEntity>>() {
            @Override
            public ObservableSource<ResultEntity> apply(Observable<ResultEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).createPresetLiveId(requestBody);
            }
        });
    }

    /**
     * Emits ResultEntity for deleteHistoryRecord; hiddenHistoryRecord is a separate endpoint with
     * the same result type.
     */
    public Observable<ResultEntity> deleteHistoryRecord(JsonObject requestBody){
        Observable<ResultEntity> observable=mManager.createRetrofitService(UserService.class).deleteHistoryRecord(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<ResultEntity>, ObservableSource<ResultEntity>>() {
            @Override
            public ObservableSource<ResultEntity> apply(Observable<ResultEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).deleteHistoryRecord(requestBody);
            }
        });
    }
    /**
     * Emits ResultEntity; saveLiveShareImgUrl is the separate write.
     */
    public Observable<ResultEntity> getLiveShareImgUrl(JsonObject requestBody){
        Observable<ResultEntity> observable=mManager.createRetrofitService(UserService.class).getLiveShareImgUrl(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<ResultEntity>, ObservableSource<ResultEntity>>() {
            @Override
            public ObservableSource<ResultEntity> apply(Observable<ResultEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).getLiveShareImgUrl(requestBody);
            }
        });
    }
    /**
     * Emits ResultEntity for saveLiveShareImgUrl; the value to save travels in requestBody.
     */
    public Observable<ResultEntity> saveLiveShareImgUrl(JsonObject requestBody){
        Observable<ResultEntity> observable=mManager.createRetrofitService(UserService.class).saveLiveShareImgUrl(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<ResultEntity>, ObservableSource<ResultEntity>>() {
            @Override
            public ObservableSource<ResultEntity> apply(Observable<ResultEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).saveLiveShareImgUrl(requestBody);
            }
        });
    }

    /**
     * Emits MarketingDataEntity; getMiddleDataByTimeTypes and getBottomDataByTimeTypes return
     * their own types, so a screen built from all three subscribes to three separate requests.
     */
    public Observable<MarketingDataEntity> getTopDataByTimeTypes(JsonObject requestBody){
        Observable<MarketingDataEntity> observable=mManager.createRetrofitService(UserService.class).getTopDataByTimeTypes(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<MarketingDataEntity>, ObservableSource<MarketingDataEntity>>() {
            @Override
            public ObservableSource<MarketingDataEntity> apply(Observable<MarketingDataEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).getTopDataByTimeTypes(requestBody);
            }
        });
    }

    /**
     * Emits CallMarketingEntity, a type no other method here returns.
     */
    public Observable<CallMarketingEntity> getCallDataByTimeTypes(JsonObject requestBody){
        Observable<CallMarketingEntity> observable=mManager.createRetrofitService(UserService.class).getCallDataByTimeTypes(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<CallMarketingEntity>, ObservableSource<CallMarketingEntity>>() {
            @Override
            public ObservableSource<CallMarketingEntity> apply(Observable<CallMarketingEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).getCallDataByTimeTypes(requestBody);
            }
        });
    }

    /**
     * Emits ProductManagerEntity, the same type as selectProductByPage.
     */
    public Observable<ProductManagerEntity> selectCollectionPrd(JsonObject requestBody){
        Observable<ProductManagerEntity> observable=mManager.createRetrofitService(UserService.class).selectCollectionPrd(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<ProductManagerEntity>, ObservableSource<ProductManagerEntity>>() {
            @Override
            public ObservableSource<ProductManagerEntity> apply(Observable<ProductManagerEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).selectCollectionPrd(requestBody);
            }
        });
    }

    /**
     * Emits MarketingMiddleOutEntity; the time type travels in requestBody like the other
     * marketing calls.
     */
    public Observable<MarketingMiddleOutEntity> getMiddleDataByTimeTypes(JsonObject requestBody){
        Observable<MarketingMiddleOutEntity> observable=mManager.createRetrofitService(UserService.class).getMiddleDataByTimeTypes(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<MarketingMiddleOutEntity>, ObservableSource<MarketingMiddleOutEntity>>() {
            @Override
            public ObservableSource<MarketingMiddleOutEntity> apply(Observable<MarketingMiddleOutEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).getMiddleDataByTimeTypes(requestBody);
            }
        });
    }

    /**
     * Emits MarketingBottomOutEntity; it is independent of the top and middle requests and can run
     * in any order with them.
     */
    public Observable<MarketingBottomOutEntity> getBottomDataByTimeTypes(JsonObject requestBody){
        Observable<MarketingBottomOutEntity> observable=mManager.createRetrofitService(UserService.class).getBottomDataByTimeTypes(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<MarketingBottomOutEntity>, ObservableSource<MarketingBottomOutEntity>>() {
            @Override
            public ObservableSource<MarketingBottomOutEntity> apply(Observable<MarketingBottomOutEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).getBottomDataByTimeTypes(requestBody);
            }
        });
    }

    /**
     * Emits ResultEntity and takes a JsonObject, unlike getShortUrl, which takes four separate
     * Strings.
     */
    public Observable<ResultEntity> longUrlToShortUrl(JsonObject requestBody){
        Observable<ResultEntity> observable=mManager.createRetrofitService(UserService.class).longUrlToShortUrl(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<ResultEntity>, ObservableSource<ResultEntity>>() {
            @Override
            public ObservableSource<ResultEntity> apply(Observable<ResultEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).longUrlToShortUrl(requestBody);
            }
        });
    }


    /**
     * The only method with no arguments: both service calls take nothing, so every subscription
     * sends an identical request.
     */
    public Observable<ResultEntity> getVerify(){
        Observable<ResultEntity> observable=mManager.createRetrofitService(UserService.class).getVerify();
        return Observable.just(observable).flatMap(new Function<Observable<ResultEntity>, ObservableSource<ResultEntity>>() {
            @Override
            public ObservableSource<ResultEntity> apply(Observable<ResultEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).getVerify();
            }
        });
    }


    /**
     * Emits ResultEntity for checkVerify; whatever getVerify returned reaches this call only if
     * the caller puts it into requestBody.
     */
    public Observable<ResultEntity> checkVerify(JsonObject requestBody){
        Observable<ResultEntity> observable=mManager.createRetrofitService(UserService.class).checkVerify(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<ResultEntity>, ObservableSource<ResultEntity>>() {
            @Override
            public ObservableSource<ResultEntity> apply(Observable<ResultEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).checkVerify(requestBody);
            }
        });
    }

    /**
     * Emits ResultEntity for insertNewSuggestions; resubscribing inserts again.
     */
    public Observable<ResultEntity> insertNewSuggestions(JsonObject requestBody){
        Observable<ResultEntity> observable=mManager.createRetrofitService(UserService.class).insertNewSuggestions(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<ResultEntity>, ObservableSource<ResultEntity>>() {
            @Override
            public ObservableSource<ResultEntity> apply(Observable<ResultEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).insertNewSuggestions(requestBody);
            }
        });
    }

    /**
     * Emits NewsFriendDeatilEntity; productRemindList is a separate endpoint that returns
     * ProductRemindEntity.
     */
    public Observable<NewsFriendDeatilEntity> productRemindList20210112(JsonObject requestBody){
        Observable<NewsFriendDeatilEntity> observable=mManager.createRetrofitService(UserService.class).productRemindList20210112(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<NewsFriendDeatilEntity>, ObservableSource<NewsFriendDeatilEntity>>() {
            @Override
            public ObservableSource<NewsFriendDeatilEntity> apply(Observable<NewsFriendDeatilEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).productRemindList20210112(requestBody);
            }
        });
    }

    /**
     * Emits NewsFriendListEntity; selectAllMember20210118 returns FriendsListEntity instead.
     */
    public Observable<NewsFriendListEntity> selectAllMemberList(JsonObject requestBody){
        Observable<NewsFriendListEntity> observable=mManager.createRetrofitService(UserService.class).selectAllMemberList(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<NewsFriendListEntity>, ObservableSource<NewsFriendListEntity>>() {
            @Override
            public ObservableSource<NewsFriendListEntity> apply(Observable<NewsFriendListEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).selectAllMemberList(requestBody);
            }
        });
    }

    /**
     * Emits FriendsListEntity, a type no other method here returns.
     */
    public Observable<FriendsListEntity> selectAllMember20210118(JsonObject requestBody) {
        Observable<FriendsListEntity> observable=mManager.createRetrofitService(UserService.class).selectAllMember20210118(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<FriendsListEntity>, ObservableSource<FriendsListEntity>>() {
            @Override
            public ObservableSource<FriendsListEntity> apply(Observable<FriendsListEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).selectAllMember20210118(requestBody);
            }
        });
    }

    /**
     * Emits ResultEntity, unlike getAllUnRead, which returns UnReadEntity.
     */
    public Observable<ResultEntity> getAllUn(JsonObject requestBody){
        Observable<ResultEntity> observable=mManager.createRetrofitService(UserService.class).getAllUn(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<ResultEntity>, ObservableSource<ResultEntity>>() {
            @Override
            public ObservableSource<ResultEntity> apply(Observable<ResultEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).getAllUn(requestBody);
            }
        });
    }

    /**
     * Emits ResultEntity for updateIsCust; the value to set travels in requestBody.
     */
    public Observable<ResultEntity> updateIsCust(JsonObject requestBody){
        Observable<ResultEntity> observable=mManager.createRetrofitService(UserService.class).updateIsCust(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<ResultEntity>, ObservableSource<ResultEntity>>() {
            @Override
            public ObservableSource<ResultEntity> apply(Observable<ResultEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).updateIsCust(requestBody);
            }
        });
    }

    /**
     * Emits NewFriendProductEntity, a type no other method here returns.
     */
    public Observable<NewFriendProductEntity> recommendProductFridend(JsonObject requestBody){
        Observable<NewFriendProductEntity> observable=mManager.createRetrofitService(UserService.class).recommendProductFridend(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<NewFriendProductEntity>, ObservableSource<NewFriendProductEntity>>() {
            @Override
            public ObservableSource<NewFriendProductEntity> apply(Observable<NewFriendProductEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).recommendProductFridend(requestBody);
            }
        });
    }

    /**
     * Emits CornBillEntity, the same type as getCornBill and addGold.
     */
    public Observable<CornBillEntity> selectUserGoldithdrawPage(JsonObject requestBody){
        Observable<CornBillEntity> observable=mManager.createRetrofitService(UserService.class).selectUserGoldithdrawPage(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<CornBillEntity>, ObservableSource<CornBillEntity>>() {
            @Override
            public ObservableSource<CornBillEntity> apply(Observable<CornBillEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).selectUserGoldithdrawPage(requestBody);
            }
        });
    }

    /**
     * Emits ResultEntity; the value read arrives inside that generic entity.
     */
    public Observable<ResultEntity> selectFundDate(JsonObject requestBody){
        Observable<ResultEntity> observable=mManager.createRetrofitService(UserService.class).selectFundDate(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<ResultEntity>, ObservableSource<ResultEntity>>() {
            @Override
            public ObservableSource<ResultEntity> apply(Observable<ResultEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).selectFundDate(requestBody);
            }
        });
    }

    /**
     * Emits ResultEntity for hiddenHistoryRecord; deleteHistoryRecord is the separate delete
     * endpoint.
     */
    public Observable<ResultEntity> hiddenHistoryRecord(JsonObject requestBody){
        Observable<ResultEntity> observable=mManager.createRetrofitService(UserService.class).hiddenHistoryRecord(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<ResultEntity>, ObservableSource<ResultEntity>>() {
            @Override
            public ObservableSource<ResultEntity> apply(Observable<ResultEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).hiddenHistoryRecord(requestBody);
            }
        });
    }

    /**
     * Emits LoanProductCycleEntity; addLoanProduct and updateLoanProduct are the separate writes.
     */
    public Observable<LoanProductCycleEntity> selectLoanProductCycle(JsonObject requestBody){
        Observable<LoanProductCycleEntity> observable=mManager.createRetrofitService(UserService.class).selectLoanProductCycle(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<LoanProductCycleEntity>, ObservableSource<LoanProductCycleEntity>>() {
            @Override
            public ObservableSource<LoanProductCycleEntity> apply(Observable<LoanProductCycleEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).selectLoanProductCycle(requestBody);
            }
        });
    }

    /**
     * Emits ResultEntity for addLoanProduct; resubscribing adds again.
     */
    public Observable<ResultEntity> addLoanProduct(JsonObject requestBody){
        Observable<ResultEntity> observable=mManager.createRetrofitService(UserService.class).addLoanProduct(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<ResultEntity>, ObservableSource<ResultEntity>>() {
            @Override
            public ObservableSource<ResultEntity> apply(Observable<ResultEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).addLoanProduct(requestBody);
            }
        });
    }

    /**
     * Emits SearchLableEntity, the same type as selectCustomLabelByName.
     */
    public Observable<SearchLableEntity> selectTagName(JsonObject requestBody){
        Observable<SearchLableEntity> observable=mManager.createRetrofitService(UserService.class).selectTagName(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<SearchLableEntity>, ObservableSource<SearchLableEntity>>() {
            @Override
            public ObservableSource<SearchLableEntity> apply(Observable<SearchLableEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class).selectTagName(requestBody);
            }
        });
    }

    /**
     * Emits LoanDetailInfoEntity for the product chosen by requestBody.
     */
    public Observable<LoanDetailInfoEntity> selectLoanProductInfo(JsonObject requestBody){
        Observable<LoanDetailInfoEntity> observable=mManager.createRetrofitService(UserService.class)
                .selectLoanProductInfo(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<LoanDetailInfoEntity>, ObservableSource<LoanDetailInfoEntity>>() {
            @Override
            public ObservableSource<LoanDetailInfoEntity> apply(Observable<LoanDetailInfoEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class)
                        .selectLoanProductInfo(requestBody);
            }
        });
    }

    /**
     * Emits LoanApplicationListEntity; deleteLoanApplicationRecord removes entries through a
     * separate request.
     */
    public Observable<LoanApplicationListEntity> loanApplicationRecordListByUserId(JsonObject requestBody){
        Observable<LoanApplicationListEntity> observable=mManager.createRetrofitService(UserService.class)
                .loanApplicationRecordListByUserId(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<LoanApplicationListEntity>, ObservableSource<LoanApplicationListEntity>>() {
            @Override
            public ObservableSource<LoanApplicationListEntity> apply(Observable<LoanApplicationListEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class)
                        .loanApplicationRecordListByUserId(requestBody);
            }
        });
    }

    /**
     * Emits ResultEntity; the record to remove is identified by requestBody.
     */
    public Observable<ResultEntity> deleteLoanApplicationRecord(JsonObject requestBody){
        Observable<ResultEntity> observable=mManager.createRetrofitService(UserService.class)
                .deleteLoanApplicationRecord(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<ResultEntity>, ObservableSource<ResultEntity>>() {
            @Override
            public ObservableSource<ResultEntity> apply(Observable<ResultEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class)
                        .deleteLoanApplicationRecord(requestBody);
            }
        });
    }

    /**
     * Emits ProductEntity, the same type as productDBList.
     */
    public Observable<ProductEntity> selectLoanProductList(JsonObject requestBody){
        Observable<ProductEntity> observable=mManager.createRetrofitService(UserService.class)
                .selectLoanProductList(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<ProductEntity>, ObservableSource<ProductEntity>>() {
            @Override
            public ObservableSource<ProductEntity> apply(Observable<ProductEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class)
                        .selectLoanProductList(requestBody);
            }
        });
    }

    /**
     * Emits ResultEntity for deleteLoanProduct; each subscription sends the delete again.
     */
    public Observable<ResultEntity> deleteLoanProduct(JsonObject requestBody){
        Observable<ResultEntity> observable=mManager.createRetrofitService(UserService.class)
                .deleteLoanProduct(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<ResultEntity>, ObservableSource<ResultEntity>>() {
            @Override
            public ObservableSource<ResultEntity> apply(Observable<ResultEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class)
                        .deleteLoanProduct(requestBody);
            }
        });
    }

    /**
     * Emits ResultEntity for updateLoanProduct; the whole update travels in requestBody.
     */
    public Observable<ResultEntity> updateLoanProduct(JsonObject requestBody){
        Observable<ResultEntity> observable=mManager.createRetrofitService(UserService.class)
                .updateLoanProduct(requestBody);
        return Observable.just(observable).flatMap(new Function<Observable<ResultEntity>, ObservableSource<ResultEntity>>() {
            @Override
            public ObservableSource<ResultEntity> apply(Observable<ResultEntity> cardEntityObservable) throws Exception {
                return mManager.createRetrofitService(UserService.class)
                        .updateLoanProduct(requestBody);
            }
        });
    }

    /**
     * Left empty because the class holds nothing to release: it creates no subscriptions of its
     * own, and the returned Observables are disposed by whoever subscribes to them.
     */
    @Override
    public void onDestroy() {

    }
}
