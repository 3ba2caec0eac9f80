/*
 * Declares the RxCache providers through which network replies can be cached. Each method takes
 * the Observable that fetches the data, a DynamicKey that names the cache slot and an
 * EvictProvider, and returns the data wrapped in a Reply that also reports whether it came from
 * memory, disk or the loader. RxCache builds the implementation from this interface. A call first
 * looks for a stored, unexpired entry under that method and key, and subscribes to the passed
 * Observable only when none is found or eviction is requested. Every provider carries a 2-minute
 * @LifeCache, so an entry written at second 0 is served until second 120. For example, a second
 * login with the same telephone key inside that window gets the stored LoginEntity back unless the
 * EvictProvider asks for eviction.
 */
package com.syrarex.condial.mvp.model.api.cache;

import com.syrarex.condial.mvp.model.entity.AppVersionEntity;
import com.syrarex.condial.mvp.model.entity.CertificateTypeEntity;
import com.syrarex.condial.mvp.model.entity.CollectProEntity;
import com.syrarex.condial.mvp.model.entity.DailyNewEntity;
import com.syrarex.condial.mvp.model.entity.DetialSharedEntity;
import com.syrarex.condial.mvp.model.entity.FlashNewsEntity;
import com.syrarex.condial.mvp.model.entity.FriendShareRankEntity;
import com.syrarex.condial.mvp.model.entity.HistoryCityEntity;
import com.syrarex.condial.mvp.model.entity.IntegralTaskStateEntity;
import com.syrarex.condial.mvp.model.entity.LoginEntity;
import com.syrarex.condial.mvp.model.entity.PersonPicEntity;
import com.syrarex.condial.mvp.model.entity.RecommendInfo;
import com.syrarex.condial.mvp.model.entity.ResultEntity;
import com.syrarex.condial.mvp.model.entity.SharedCardEntity;
import com.syrarex.condial.mvp.model.entity.SharedHistiryEntity;
import com.syrarex.condial.mvp.model.entity.TodayWealthEntity;
import com.syrarex.condial.mvp.model.entity.UploadCerPicEntity;
import com.syrarex.condial.mvp.model.entity.UserCardEntity;
import com.syrarex.condial.mvp.model.entity.UserIntegralEntity;
import com.syrarex.condial.mvp.model.entity.WeatherEntity;

import io.reactivex.Observable;
import io.rx_cache2.DynamicKey;
import io.rx_cache2.EncryptKey;
import io.rx_cache2.EvictProvider;
import io.rx_cache2.LifeCache;
import io.rx_cache2.Reply;

import java.util.concurrent.TimeUnit;

@EncryptKey("YOUR_CACHE_ENCRYPT_KEY") // 用于加密数据的key（需要加密才有效）
public interface CommonCache {
    /**
     * 获取版本信息
     */
    @LifeCache(duration = 2, timeUnit = TimeUnit.MINUTES) // 需要被缓存的数据使用@LifeCache修饰。duration 和 timeUnit用来设置缓存的过期时间
    Observable<Reply<AppVersionEntity>> getVersionCode(Observable<AppVersionEntity> app,
                                                       DynamicKey code, EvictProvider provider);

    /**
     * 获取登陆验证码
     */
    @LifeCache(duration = 2, timeUnit = TimeUnit.MINUTES) // 需要被缓存的数据使用@LifeCache修饰。duration 和 timeUnit用来设置缓存的过期时间
    Observable<Reply<ResultEntity>> getLoginCode(Observable<ResultEntity> code,
                                                 DynamicKey telephone, EvictProvider provider);
    /**
     * 获取注册验证码
     */
    @LifeCache(duration = 2, timeUnit = TimeUnit.MINUTES) // 需要被缓存的数据使用@LifeCache修饰。duration 和 timeUnit用来设置缓存的过期时间
    Observable<Reply<ResultEntity>> getCode(Observable<ResultEntity> code,
                                            DynamicKey telephone, EvictProvider provider);
    /**
     * 验证码登陆
     */
    @LifeCache(duration = 2, timeUnit = TimeUnit.MINUTES) // 需要被缓存的数据使用@LifeCache修饰。duration 和 timeUnit用来设置缓存的过期时间
    Observable<Reply<LoginEntity>> loginByCode(Observable<LoginEntity> user,
                                               DynamicKey telephone, EvictProvider provider);

    /**
     * 账号登陆
     */
    @LifeCache(duration = 2, timeUnit = TimeUnit.MINUTES) // 需要被缓存的数据使用@LifeCache修饰。duration 和 timeUnit用来设置缓存的过期时间
    Observable<Reply<LoginEntity>> login(Observable<LoginEntity> user,
                                         DynamicKey telephone, EvictProvider provider);

    /**
     * 注册
     */
    @LifeCache(duration = 2, timeUnit = TimeUnit.MINUTES) // 需要被缓存的数据使用@LifeCache修饰。duration 和 timeUnit用来设置缓存的过期时间
    Observable<Reply<LoginEntity>> register(Observable<LoginEntity> user,
                                            DynamicKey telephone, EvictProvider provider);

    /**
     * 获取天气信息
     */
    @LifeCache(duration = 2, timeUnit = TimeUnit.MINUTES) // 需要被缓存的数据使用@LifeCache修饰。duration 和 timeUnit用来设置缓存的过期时间
    Observable<Reply<WeatherEntity>> getWeather(Observable<WeatherEntity> weatherEntity,
                                            DynamicKey code, EvictProvider provider);

    /**
     * 获取文章列表
     */
    @LifeCache(duration = 2, timeUnit = TimeUnit.MINUTES) // 需要被缓存的数据使用@LifeCache修饰。duration 和 timeUnit用来设置缓存的过期时间
    Observable<Reply<LoginEntity>> getArticleList(Observable<LoginEntity> articleList,
                                                  DynamicKey code, EvictProvider provider);

    /**
     * 每日资讯
     */
    @LifeCache(duration = 2, timeUnit = TimeUnit.MINUTES) // 需要被缓存的数据使用@LifeCache修饰。duration 和 timeUnit用来设置缓存的过期时间
    Observable<Reply<DailyNewEntity>> getDailyNews(Observable<DailyNewEntity> listReal,
                                            DynamicKey code, EvictProvider provider);

    /**
     * 快讯
     */
    @LifeCache(duration = 2, timeUnit = TimeUnit.MINUTES) // 需要被缓存的数据使用@LifeCache修饰。duration 和 timeUnit用来设置缓存的过期时间
    Observable<Reply<FlashNewsEntity>> getFlashNews(Observable<FlashNewsEntity> listReal,
                                            DynamicKey code, EvictProvider provider);

    /**
     * 资讯搜索
     */
    @LifeCache(duration = 2, timeUnit = TimeUnit.MINUTES) // 需要被缓存的数据使用@LifeCache修饰。duration 和 timeUnit用来设置缓存的过期时间
    Observable<Reply<DailyNewEntity>> searchNews(Observable<DailyNewEntity> listReal,
                                           DynamicKey code, EvictProvider provider);


    /**
     * 搜索快讯
     */
    @LifeCache(duration = 2, timeUnit = TimeUnit.MINUTES) // 需要被缓存的数据使用@LifeCache修饰。duration 和 timeUnit用来设置缓存的过期时间
    Observable<Reply<FlashNewsEntity>> searchFlashNews(Observable<FlashNewsEntity> listReal,
                                              DynamicKey code, EvictProvider provider);

    /**
     * 获取每日财富
     */
    @LifeCache(duration = 2, timeUnit = TimeUnit.MINUTES) // 需要被缓存的数据使用@LifeCache修饰。duration 和 timeUnit用来设置缓存的过期时间
    Observable<Reply<TodayWealthEntity>> getNews(Observable<TodayWealthEntity> listReal,
                                             DynamicKey code, EvictProvider provider);
    /**
     * 更新用户信息
     */
    @LifeCache(duration = 2, timeUnit = TimeUnit.MINUTES) // 需要被缓存的数据使用@LifeCache修饰。duration 和 timeUnit用来设置缓存的过期时间
    Observable<Reply<LoginEntity>> updateUserInfo(Observable<LoginEntity> loginEntity,
                                               DynamicKey code, EvictProvider provider);

    /**
     * 获取好友分享排行
     */
    @LifeCache(duration = 2, timeUnit = TimeUnit.MINUTES) // 需要被缓存的数据使用@LifeCache修饰。duration 和 timeUnit用来设置缓存的过期时间
    Observable<Reply<FriendShareRankEntity>> getShareInfo(Observable<FriendShareRankEntity> listReal,
                                                  DynamicKey code, EvictProvider provider);
    /**
     * 获取推荐数据
     */
    @LifeCache(duration = 2, timeUnit = TimeUnit.MINUTES) // 需要被缓存的数据使用@LifeCache修饰。duration 和 timeUnit用来设置缓存的过期时间
    Observable<Reply<RecommendInfo>> getRecommendData(Observable<RecommendInfo> listReal,
                                                  DynamicKey code, EvictProvider provider);

    /**
     * 获取证书类别表
     */
    @LifeCache(duration = 2, timeUnit = TimeUnit.MINUTES) // 需要被缓存的数据使用@LifeCache修饰。duration 和 timeUnit用来设置缓存的过期时间
    Observable<Reply<CertificateTypeEntity>> getTypeList(Observable<CertificateTypeEntity> certificateTypeReal,
                                                      DynamicKey code, EvictProvider provider);

    /**
     * 获取历史城市
     */
    @LifeCache(duration = 2, timeUnit = TimeUnit.MINUTES) // 需要被缓存的数据使用@LifeCache修饰。duration 和 timeUnit用来设置缓存的过期时间
    Observable<Reply<HistoryCityEntity>> getHistoryCity(Observable<HistoryCityEntity> listReal,
                                                  DynamicKey code, EvictProvider provider);
    /**
     * 获取推荐卡片
     */
    @LifeCache(duration = 2, timeUnit = TimeUnit.MINUTES) // 需要被缓存的数据使用@LifeCache修饰。duration 和 timeUnit用来设置缓存的过期时间
    Observable<Reply<SharedCardEntity>> getCardList(Observable<SharedCardEntity> cardEntity,
                                                     DynamicKey code, EvictProvider provider);

    /**
     * 获取推荐卡片详情
     */
    @LifeCache(duration = 2, timeUnit = TimeUnit.MINUTES) // 需要被缓存的数据使用@LifeCache修饰。duration 和 timeUnit用来设置缓存的过期时间
    Observable<Reply<DetialSharedEntity>> getShareDetial(Observable<DetialSharedEntity> cardEntity,
                                                    DynamicKey code, EvictProvider provider);

    /**
     * 设置默认产品
     */
    @LifeCache(duration = 2, timeUnit = TimeUnit.MINUTES) // 需要被缓存的数据使用@LifeCache修饰。duration 和 timeUnit用来设置缓存的过期时间
    Observable<Reply<ResultEntity>> setDefaltPro(Observable<ResultEntity> resultEntity,
                                             DynamicKey code, EvictProvider provider);
    /**
     * 搜索产品
     */
    @LifeCache(duration = 2, timeUnit = TimeUnit.MINUTES) // 需要被缓存的数据使用@LifeCache修饰。duration 和 timeUnit用来设置缓存的过期时间
    Observable<Reply<DailyNewEntity>> searchPro(Observable<DailyNewEntity> listReal,
                                             DynamicKey code, EvictProvider provider);


    /**
     * 获取喜欢产品
     */
    @LifeCache(duration = 2, timeUnit = TimeUnit.MINUTES) // 需要被缓存的数据使用@LifeCache修饰。duration 和 timeUnit用来设置缓存的过期时间
    Observable<Reply<CollectProEntity>> getFavoriteList(Observable<CollectProEntity> collectProEntity,
                                                   DynamicKey code, EvictProvider provider);
    /**
     * 产品收藏
     */
    @LifeCache(duration = 2, timeUnit = TimeUnit.MINUTES) // 需要被缓存的数据使用@LifeCache修饰。duration 和 timeUnit用来设置缓存的过期时间
    Observable<Reply<DailyNewEntity>> addPro(Observable<DailyNewEntity> proEntity,
                                                        DynamicKey code, EvictProvider provider);

    /**
     * 证书上传
     */
    @LifeCache(duration = 2, timeUnit = TimeUnit.MINUTES) // 需要被缓存的数据使用@LifeCache修饰。duration 和 timeUnit用来设置缓存的过期时间
    Observable<Reply<UploadCerPicEntity>> addCertificate(Observable<UploadCerPicEntity> resultEntity,
                                             DynamicKey code, EvictProvider provider);

    /**
     * 删除证书上传
     */
    @LifeCache(duration = 2, timeUnit = TimeUnit.MINUTES) // 需要被缓存的数据使用@LifeCache修饰。duration 和 timeUnit用来设置缓存的过期时间
    Observable<Reply<ResultEntity>> deleteCertificate(Observable<ResultEntity> resultEntity,
                                                 DynamicKey code, EvictProvider provider);
    /**
     * 用户签到
     */
    @LifeCache(duration = 2, timeUnit = TimeUnit.MINUTES) // 需要被缓存的数据使用@LifeCache修饰。duration 和 timeUnit用来设置缓存的过期时间
    Observable<Reply<UserIntegralEntity>> userSign(Observable<UserIntegralEntity> resultEntity,
                                                      DynamicKey code, EvictProvider provider);
    /**
     * 添加积分
     */
    @LifeCache(duration = 2, timeUnit = TimeUnit.MINUTES) // 需要被缓存的数据使用@LifeCache修饰。duration 和 timeUnit用来设置缓存的过期时间
    Observable<Reply<UserIntegralEntity>> addIntagral(Observable<UserIntegralEntity> integralEntity,
                                                   DynamicKey code, EvictProvider provider);
    /**
     * 删除生活照
     */
    @LifeCache(duration = 2, timeUnit = TimeUnit.MINUTES) // 需要被缓存的数据使用@LifeCache修饰。duration 和 timeUnit用来设置缓存的过期时间
    Observable<Reply<ResultEntity>> deleteLifePic(Observable<ResultEntity> resultEntity,
                                                 DynamicKey code, EvictProvider provider);
    /**
     * 用户积分
     */
    @LifeCache(duration = 2, timeUnit = TimeUnit.MINUTES) // 需要被缓存的数据使用@LifeCache修饰。duration 和 timeUnit用来设置缓存的过期时间
    Observable<Reply<UserIntegralEntity>> getIntagral(Observable<UserIntegralEntity> resultEntity,
                                                      DynamicKey code, EvictProvider provider);
    /**
     * 记分说明
     */
    @LifeCache(duration = 2, timeUnit = TimeUnit.MINUTES) // 需要被缓存的数据使用@LifeCache修饰。duration 和 timeUnit用来设置缓存的过期时间
    Observable<Reply<IntegralTaskStateEntity>> getIntegralState(Observable<IntegralTaskStateEntity> resultEntity,
                                                      DynamicKey code, EvictProvider provider);

    /**
     * 添加评论
     */
    @LifeCache(duration = 2, timeUnit = TimeUnit.MINUTES) // 需要被缓存的数据使用@LifeCache修饰。duration 和 timeUnit用来设置缓存的过期时间
    Observable<Reply<ResultEntity>> addComment(Observable<ResultEntity> resultEntity,
                                                     DynamicKey code, EvictProvider provider);
    /**
     * 逻辑登出
     */
    @LifeCache(duration = 2, timeUnit = TimeUnit.MINUTES) // 需要被缓存的数据使用@LifeCache修饰。duration 和 timeUnit用来设置缓存的过期时间
    Observable<Reply<ResultEntity>> loginOff(Observable<ResultEntity> resultEntity,
                                               DynamicKey code, EvictProvider provider);

    /**
     * 验证验证码
     */
    @LifeCache(duration = 2, timeUnit = TimeUnit.MINUTES) // 需要被缓存的数据使用@LifeCache修饰。duration 和 timeUnit用来设置缓存的过期时间
    Observable<Reply<ResultEntity>> verifyCode(Observable<ResultEntity> resultEntity,
                                                 DynamicKey code, EvictProvider provider);
    /**
     * 获取分享列表
     */
    @LifeCache(duration = 2, timeUnit = TimeUnit.MINUTES) // 需要被缓存的数据使用@LifeCache修饰。duration 和 timeUnit用来设置缓存的过期时间
    Observable<Reply<SharedHistiryEntity>> getSharedList(Observable<SharedHistiryEntity> resultEntity,
                                                 DynamicKey code, EvictProvider provider);

    /**
     * 发布分享
     */
    @LifeCache(duration = 2, timeUnit = TimeUnit.MINUTES) // 需要被缓存的数据使用@LifeCache修饰。duration 和 timeUnit用来设置缓存的过期时间
    Observable<Reply<ResultEntity>> addShared(Observable<ResultEntity> resultEntity,
                                                         DynamicKey code, EvictProvider provider);

    /**
     * 上传生活照
     */
    @LifeCache(duration = 2, timeUnit = TimeUnit.MINUTES) // 需要被缓存的数据使用@LifeCache修饰。duration 和 timeUnit用来设置缓存的过期时间
    Observable<Reply<PersonPicEntity>> updateLifePic(Observable<PersonPicEntity> resultEntity,
                                              DynamicKey code, EvictProvider provider);
    /**
     * 工作经历添加
     */
    @LifeCache(duration = 2, timeUnit = TimeUnit.MINUTES) // 需要被缓存的数据使用@LifeCache修饰。duration 和 timeUnit用来设置缓存的过期时间
    Observable<Reply<ResultEntity>> addWork(Observable<ResultEntity> resultEntity,
                                                     DynamicKey code, EvictProvider provider);

    /**
     * 教育经历添加
     */
    @LifeCache(duration = 2, timeUnit = TimeUnit.MINUTES) // 需要被缓存的数据使用@LifeCache修饰。duration 和 timeUnit用来设置缓存的过期时间
    Observable<Reply<ResultEntity>> addEdu(Observable<ResultEntity> resultEntity,
                                            DynamicKey code, EvictProvider provider);

    /**
     * 获取名片信息
     */
    @LifeCache(duration = 2, timeUnit = TimeUnit.MINUTES) // 需要被缓存的数据使用@LifeCache修饰。duration 和 timeUnit用来设置缓存的过期时间
    Observable<Reply<UserCardEntity>> getCardInfo(Observable<UserCardEntity> resultEntity,
                                           DynamicKey code, EvictProvider provider);
}
