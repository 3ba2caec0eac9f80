/*
 * Wraps calls to the Retrofit service UserService for daily news, city news, flash news, the two
 * searches and the friend share ranking, returning RxJava Observables to the presenter layer.
 * Every method gets the service from the IRepositoryManager given to the constructor and wraps one
 * service Observable in Observable.just. It then flatMaps that value into a second Observable
 * built by calling the same service method again with the same JsonObject. The flatMap ignores the
 * emitted value, so subscribers receive only the second Observable's results. No request state is
 * kept between calls; the only shared state is the manager reference.
 */
package com.syrarex.condial.mvp.model;

import com.google.gson.JsonObject;
import com.syrarex.condial.mvp.model.api.service.UserService;
import com.syrarex.condial.mvp.model.entity.CityNewsEntity;
import com.syrarex.condial.mvp.model.entity.DailyNewEntity;
import com.syrarex.condial.mvp.model.entity.FlashNewsEntity;
import com.syrarex.condial.mvp.model.entity.FriendShareRankEntity;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

public class ProduceRepository implements IModel{
    /**
     * Source of every Retrofit service used below; set once in the constructor and read on each
     * call, so it must be non-null before any get or search method runs.
     */
    private IRepositoryManager mManager;

    public ProduceRepository(IRepositoryManager mManager){
        this.mManager = mManager;
    }
    public static final int USERS_PER_PAGE = 10;
    /**
     * Empty hook required by IModel; the class only builds Observables and never subscribes to
     * them, so it has nothing to release.
     */
    @Override public void onDestroy() {

    }
    /**
     * 获取每日资讯
     */
    public Observable<DailyNewEntity> getDayNews(final JsonObject lastIdQueried, boolean update) {
        // The service method inside just runs as soon as getDayNews is called, and the Observable
        // it returns becomes the single emitted item instead of being subscribed to.
        return Observable.just(mManager.createRetrofitService(UserService.class).getDailyNews(lastIdQueried))
                .flatMap(new Function<Observable<DailyNewEntity>, ObservableSource<DailyNewEntity>>() {
                    // The emitted Observable arrives here and is ignored; whatever apply returns
                    // is what flatMap passes on to subscribers.
                    @Override public ObservableSource<DailyNewEntity> apply(@NonNull Observable<DailyNewEntity> observable) throws Exception {
                        // A second getDailyNews Observable is built from the same captured
                        // lastIdQueried, which is why that parameter is final; an error from it
                        // reaches the subscriber through flatMap.
                        return mManager.createRetrofitService(UserService.class).getDailyNews(lastIdQueried);
                    }
                });
    }

    /**
     * 获取身边资讯
     */
    public Observable<CityNewsEntity> getCityNews(final JsonObject lastIdQueried, boolean update) {
        // Same just-then-flatMap shape as getDayNews, using the city news endpoint.
        return Observable.just(mManager.createRetrofitService(UserService.class).getCityNews(lastIdQueried))
                .flatMap(new Function<Observable<CityNewsEntity>, ObservableSource<CityNewsEntity>>() {
                    @Override public ObservableSource<CityNewsEntity> apply(@NonNull Observable<CityNewsEntity> observable) throws Exception {
                        return mManager.createRetrofitService(UserService.class).getCityNews(lastIdQueried);
                    }
                });
    }

    /**
     * 获取快讯
     */
    public Observable<FlashNewsEntity> getFlashNews(final JsonObject lastIdQueried) {
        return Observable.just(mManager.createRetrofitService(UserService.class).getFlashNews(lastIdQueried))
                .flatMap(new Function<Observable<FlashNewsEntity>, ObservableSource<FlashNewsEntity>>() {
                    @Override public ObservableSource<FlashNewsEntity> apply(@NonNull Observable<FlashNewsEntity> observable) throws Exception {
                        return mManager.createRetrofitService(UserService.class).getFlashNews(lastIdQueried);
                    }
                });
    }

    /**
     * 资讯搜索
     */

    public Observable<DailyNewEntity> searchNews(final JsonObject lastIdQueried) {
        // Search results come back as DailyNewEntity, the same type as the daily news list, so one
        // list model can serve both.
        return Observable.just(mManager.createRetrofitService(UserService.class).searchNews(lastIdQueried))
                .flatMap(new Function<Observable<DailyNewEntity>, ObservableSource<DailyNewEntity>>() {
                    @Override public ObservableSource<DailyNewEntity> apply(@NonNull Observable<DailyNewEntity> observable) throws Exception {
                        return mManager.createRetrofitService(UserService.class).searchNews(lastIdQueried);
                    }
                });
    }

    /**
     * 快讯搜索
     */
    public Observable<FlashNewsEntity> searchFlashNews(final JsonObject lastIdQueried) {
        return Observable.just(mManager.createRetrofitService(UserService.class).searchFlashNews(lastIdQueried))
                .flatMap(new Function<Observable<FlashNewsEntity>, ObservableSource<FlashNewsEntity>>() {
                    @Override public ObservableSource<FlashNewsEntity> apply(@NonNull Observable<FlashNewsEntity> observable) throws Exception {
                        return mManager.createRetrofitService(UserService.class).searchFlashNews(lastIdQueried);
                    }
                });
    }

    /**
     * 获取好友分享排行
     */
    public Observable<FriendShareRankEntity> getShareInfo(final JsonObject lastIdQueried) {
        // Same shape again; the ranking query is whatever lastIdQueried carries, passed through
        // unchanged.
        return Observable.just(mManager.createRetrofitService(UserService.class).getShareInfo(lastIdQueried))
                .flatMap(new Function<Observable<FriendShareRankEntity>, ObservableSource<FriendShareRankEntity>>() {
                    @Override public ObservableSource<FriendShareRankEntity> apply(@NonNull Observable<FriendShareRankEntity> observable) throws Exception {
                        return mManager.createRetrofitService(UserService.class).getShareInfo(lastIdQueried);
                    }
                });
    }
}
