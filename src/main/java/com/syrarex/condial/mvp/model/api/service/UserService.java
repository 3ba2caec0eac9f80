/*
 * Declares the app's Retrofit client for its backend. Each method describes one HTTP request and
 * returns an RxJava Observable that emits the response body parsed into the named entity class.
 * Nearly every method POSTs a caller-built Gson JsonObject to the single path in HEADER_AP. On the
 * wire those calls differ only in the JSON they carry, so the caller must put into that body
 * whatever tells the server which operation to run. A few methods carry an absolute URL that
 * bypasses the base URL: two verify-code posts, one GET with four query parameters and one
 * multipart upload. A Retrofit instance builds the implementation, and each subscription to a
 * returned Observable sends its request.
 */
package com.syrarex.condial.mvp.model.api.service;

import com.google.gson.JsonObject;
import com.syrarex.condial.mvp.model.entity.AppNoticeEntity;
import com.syrarex.condial.mvp.model.entity.AppVersionEntity;
import com.syrarex.condial.mvp.model.entity.BookInfoEntity;
import com.syrarex.condial.mvp.model.entity.BookListEntity;
import com.syrarex.condial.mvp.model.entity.BookSectionEntity;
import com.syrarex.condial.mvp.model.entity.CallMarketingEntity;
import com.syrarex.condial.mvp.model.entity.CertificateTypeEntity;
import com.syrarex.condial.mvp.model.entity.CityNewsEntity;
import com.syrarex.condial.mvp.model.entity.CollectProEntity;
import com.syrarex.condial.mvp.model.entity.CornBillEntity;
import com.syrarex.condial.mvp.model.entity.DailyNewEntity;
import com.syrarex.condial.mvp.model.entity.DepositInfoEntity;
import com.syrarex.condial.mvp.model.entity.DetialSharedEntity;
import com.syrarex.condial.mvp.model.entity.FlashNewsEntity;
import com.syrarex.condial.mvp.model.entity.FriendShareRankEntity;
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

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Retrofit.create turns this interface into a dynamic proxy, so adding an endpoint means only
 * adding an annotated method here. Each method needs exactly one HTTP-method annotation. The
 * Retrofit instance needs a converter for the JsonObject bodies and the entity replies, plus an
 * RxJava 2 call adapter for Observable. Without them, calling a method throws
 * IllegalArgumentException.
 */
public interface UserService {

    String HEADER_API_VERSION = "Accept: application/vnd.github.v3+json";
    /**
     * Starts with a slash, so Retrofit resolves it against the host of the base URL and drops any
     * path the base URL has. For example, a base URL ending in /api/ still gives the path
     * /appBiz/CallMethod. Every method annotated with this constant targets that one path, so
     * changing it moves all of those calls at once.
     */
    String HEADER_AP = "/appBiz/CallMethod";

    /**
     * Registration replies with a LoginEntity, the same reply type as login, loginByCode,
     * updateUserInfo, updateTabList and getArticleList. A change to that class alters how all six
     * responses are parsed.
     */
    @POST(HEADER_AP)//注册
    Observable<LoginEntity> register(@Body JsonObject gsonObject);

    /**
     * This request and register share the path, the HTTP method and the argument type, so they
     * differ only in the JsonObject the caller fills in. A non-2xx status reaches subscribers as
     * an HttpException through onError, and a network failure arrives as an IOException. Any
     * rejection the server sends inside a successful HTTP reply still arrives in onNext as a
     * LoginEntity.
     */
    @POST(HEADER_AP)//登录
    Observable<LoginEntity> login(@Body JsonObject gsonObject);

    /**
     * Declaring the call sends nothing; the request goes out only when the returned Observable is
     * subscribed. Subscribing a second time sends the request a second time.
     */
    @POST(HEADER_AP)//登录关闭
    Observable<ResultEntity> loginOff(@Body JsonObject gsonObject);

    /**
     * The absolute URL replaces the base URL for this call alone, so it does not follow a change
     * of base URL. This is the only method with no parameter, so Retrofit posts it with an empty
     * body.
     */
    @POST("https://www.app-server.example/appBiz//verifyCode/getVerify")//验证吗
    Observable<ResultEntity> getVerify();

    /**
     * Also absolute, so it bypasses the base URL like getVerify, but here the JsonObject becomes
     * the body. The reply is the generic ResultEntity, so any check outcome is read from that
     * object's fields.
     */
    @POST("https://www.app-server.example/appBiz//verifyCode/checkVerify")//验证吗
    Observable<ResultEntity> checkVerify(@Body JsonObject gsonObject);

    /**
     * Unlike the two absolute verify calls above, this one depends on the base URL, because
     * HEADER_AP is a host-relative path.
     */
    @POST(HEADER_AP)//验证吗
    Observable<ResultEntity> verifyCode(@Body JsonObject gsonObject);

    /**
     * Replies with a LoginEntity rather than a ResultEntity, so the reply parses with the same
     * class as a login response.
     */
    @POST(HEADER_AP)//修改用户信息
    Observable<LoginEntity> updateUserInfo(@Body JsonObject gsonObject);

    @POST(HEADER_AP)//获取验证码
    Observable<ResultEntity> getCode(@Body JsonObject gsonObject);

    @POST(HEADER_AP)//添加简历
    Observable<ResultEntity> addWork(@Body JsonObject gsonObject);

    @POST(HEADER_AP)//添加教育经历
    Observable<ResultEntity> addEdu(@Body JsonObject gsonObject);
    
    @POST(HEADER_AP)
    Observable<ResultEntity> voiceService(@Body JsonObject gsonObject);
    
    @POST(HEADER_AP)
    Observable<RemarkHistoryEntity> getVoiceRecord(@Body JsonObject gsonObject);

    @POST(HEADER_AP)
    Observable<ResultEntity> insertRemark(@Body JsonObject gsonObject);
    
    @POST(HEADER_AP)
    Observable<WeatherEntity> getWeather(@Body JsonObject gsonObject);
    
    /**
     * Parsed into TodayWealthEntity, a type no other method here returns.
     */
    @POST(HEADER_AP)
    Observable<TodayWealthEntity> getNews(@Body JsonObject gsonObject);
    
    /**
     * DailyNewEntity is the reply type of five calls: this one, searchNews, searchPro,
     * selectByParam and addPro. All five depend on that one parse shape.
     */
    @POST(HEADER_AP)
    Observable<DailyNewEntity> getDailyNews(@Body JsonObject gsonObject);
    
    @POST(HEADER_AP)
    Observable<CityNewsEntity> getCityNews(@Body JsonObject gsonObject);
    
    /**
     * Shares FlashNewsEntity with searchFlashNews further down.
     */
    @POST(HEADER_AP)
    Observable<FlashNewsEntity> getFlashNews(@Body JsonObject gsonObject);
    
    @POST(HEADER_AP)
    Observable<RecommendInfo> getRecommendData(@Body JsonObject object);
    
    /**
     * ProductEntity is also the reply of selectLoanProductList, so both read the same shape.
     */
    @POST(HEADER_AP)
    Observable<ProductEntity> productDBList(@Body JsonObject gsonObject);
    
    @POST(HEADER_AP)
    Observable<ResultEntity> productCollection(@Body JsonObject gsonObject);
    
    /**
     * Collecting and cancelling a collection are separate methods with identical signatures, and
     * only the body content tells the two requests apart.
     */
    @POST(HEADER_AP)
    Observable<ResultEntity> productCancelCollection(@Body JsonObject gsonObject);
    
    @POST(HEADER_AP)
    Observable<ResultEntity> productPutTop(@Body JsonObject gsonObject);
    
    @POST(HEADER_AP)
    Observable<ProductRemindEntity> productRemindList(@Body JsonObject gsonObject);
    
    @POST(HEADER_AP)
    Observable<ResultEntity> productRemindSet(@Body JsonObject gsonObject);
    
    @POST(HEADER_AP)
    Observable<ResultEntity> setDefaltPro(@Body JsonObject gsonObject);
    
    @POST(HEADER_AP)
    Observable<UploadCerPicEntity> addCertificate(@Body JsonObject gsonObject);
    
    @POST(HEADER_AP)
    Observable<CertificateTypeEntity> getTypeList(@Body JsonObject gsonObject);
    
    @POST(HEADER_AP)
    Observable<ResultEntity> deleteCertificate(@Body JsonObject gsonObject);
    
    @POST(HEADER_AP)
    Observable<CollectProEntity> getFavoriteList(@Body JsonObject gsonObject);
    
    @POST(HEADER_AP)
    Observable<QueryDictEntity> queryDic(@Body JsonObject gsonObject);
    
    @POST(HEADER_AP)
    Observable<AppVersionEntity> getVersionCode(@Body JsonObject gsonObject);
    
    /**
     * addIntagral, getIntagral and userSign all reply with UserIntegralEntity, so a change to that
     * class affects how each of the three replies is read.
     */
    @POST(HEADER_AP)
    Observable<UserIntegralEntity> addIntagral(@Body JsonObject gsonObject);
    
    @POST(HEADER_AP)
    Observable<UserIntegralEntity> getIntagral(@Body JsonObject gsonObject);
    
    @POST(HEADER_AP)
    Observable<UserIntegralEntity> userSign(@Body JsonObject gsonObject);
    
    @POST(HEADER_AP)
    Observable<IntegralTaskStateEntity> getIntegralState(@Body JsonObject gsonObject);
    
    @POST(HEADER_AP)
    Observable<BookListEntity> getBookList(@Body JsonObject gsonObject);
    
    @POST(HEADER_AP)
    Observable<BookSectionEntity> getBookSection(@Body JsonObject gsonObject);
    
    @POST(HEADER_AP)
    Observable<BookInfoEntity> getBook(@Body JsonObject gsonObject);

    @POST(HEADER_AP)
    Observable<ResultEntity> allRead(@Body JsonObject gsonObject);
    
    @POST(HEADER_AP)
    Observable<ResultEntity> getAllUn(@Body JsonObject gsonObject);
    
    @POST(HEADER_AP)
    Observable<UnReadEntity> getAllUnRead(@Body JsonObject gsonObject);
    
    /**
     * MessageTypeListEntity is the reply type of five list calls: this one, otherMessageList,
     * getLookHistoryList, getAppointmentTimeList and getNewFriendList.
     */
    @POST(HEADER_AP)
    Observable<MessageTypeListEntity> getMessageTypeList(@Body JsonObject gsonObject);
    
    @POST(HEADER_AP)
    Observable<MessageTypeListEntity> otherMessageList(@Body JsonObject gsonObject);
    
    @POST(HEADER_AP)
    Observable<TagSuccessEntity> getCustomerTag(@Body JsonObject gsonObject);
    
    @POST(HEADER_AP)
    Observable<ResultEntity> callCancel(@Body JsonObject gsonObject);
    
    @POST(HEADER_AP)
    Observable<MemberInfoEntity> getMemberList(@Body JsonObject gsonObject);
    
    @POST(HEADER_AP)
    Observable<GroupMemberEntity> getGroupMember(@Body JsonObject gsonObject);
    
    @POST(HEADER_AP)
    Observable<AppNoticeEntity> getNoticeList(@Body JsonObject gsonObject);
    
    @POST(HEADER_AP)
    Observable<SelectExamSubEntity> selectExamSub(@Body JsonObject gsonObject);
    
    @POST(HEADER_AP)
    Observable<SelectPaperByTypeEntity> selectPaperByType(@Body JsonObject gsonObject);
    
    @POST(HEADER_AP)
    Observable<UserGroupEntity> getUserGroup(@Body JsonObject gsonObject);
    
    @POST(HEADER_AP)
    Observable<RecommendInfo> commitData(@Body JsonObject gsonObject);
    
    @POST(HEADER_AP)
    Observable<SelectPaperByIdEntry> selectPaperById(@Body JsonObject gsonObject);
    
    @POST(HEADER_AP)
    Observable<SelectItemByPaperIdEntity> selectItemByPaperId(@Body JsonObject gsonObject);
    
    @POST(HEADER_AP)
    Observable<ResultEntity> insertPaperSubmit(@Body JsonObject gsonObject);
    
    @POST(HEADER_AP)
    Observable<SelectTagEntity> selectTagTop(@Body JsonObject gsonObject);
    
    @POST(HEADER_AP)
    Observable<ResultEntity> addReadTag(@Body JsonObject gsonObject);
    
    /**
     * The top, middle, bottom and call figures are four separate requests with four reply types. A
     * screen that shows all of them makes four round trips and, if it subscribes to them together,
     * may receive them in any order.
     */
    @POST(HEADER_AP)
    Observable<MarketingDataEntity> getTopDataByTimeTypes(@Body JsonObject gsonObject);
    
    @POST(HEADER_AP)
    Observable<MarketingMiddleOutEntity> getMiddleDataByTimeTypes(@Body JsonObject gsonObject);
    
    @POST(HEADER_AP)
    Observable<MarketingBottomOutEntity> getBottomDataByTimeTypes(@Body JsonObject gsonObject);
   
    @POST(HEADER_AP)
    Observable<CallMarketingEntity> getCallDataByTimeTypes(@Body JsonObject gsonObject);
    
    @POST(HEADER_AP)
    Observable<UserTabEntity> getTabList(@Body JsonObject gsonObject);
    
    /**
     * Reading the tab list gives UserTabEntity, but writing it back replies with a LoginEntity.
     */
    @POST(HEADER_AP)
    Observable<LoginEntity> updateTabList(@Body JsonObject gsonObject);
    
    @POST(HEADER_AP)
    Observable<LoginEntity> getArticleList(@Body JsonObject gsonObject);
    
    @POST(HEADER_AP)
    Observable<ResultEntity> goodsPurchased(@Body JsonObject gsonObject);
    
    /**
     * Shares its reply type with exchangeGoods, the next call.
     */
    @POST(HEADER_AP)
    Observable<WeChatPaySuccessEntity> wechatPay(@Body JsonObject gsonObject);
    
    @POST(HEADER_AP)
    Observable<WeChatPaySuccessEntity> exchangeGoods(@Body JsonObject gsonObject);
    
    @POST(HEADER_AP)
    Observable<ResultEntity> insertCustomLabel(@Body JsonObject gsonObject);
    
    @POST(HEADER_AP)
    Observable<SharedHistiryEntity> getSharedList(@Body JsonObject gsonObject);
    
    @POST(HEADER_AP)
    Observable<FriendShareRankEntity> getShareInfo(@Body JsonObject gsonObject);
    
    @POST(HEADER_AP)
    Observable<DetialSharedEntity> getShareDetial(@Body JsonObject gsonObject);
    
    @POST(HEADER_AP)
    Observable<ResultEntity> insertLiveShareHistory(@Body JsonObject gsonObject);
    
    @POST(HEADER_AP)
    Observable<SharedCardEntity> getCardList(@Body JsonObject gsonObject);
    
    @POST(HEADER_AP)
    Observable<UserCardEntity> getCardInfo(@Body JsonObject gsonObject);
    
    /**
     * Shares SearchLableEntity with selectCustomLabelByName.
     */
    @POST(HEADER_AP)
    Observable<SearchLableEntity> selectTagName(@Body JsonObject gsonObject);
    
    @POST(HEADER_AP)
    Observable<SearchLableEntity> selectCustomLabelByName(@Body JsonObject gsonObject);
    
    @POST(HEADER_AP)
    Observable<LableSelfEntity> selectCustomLabelListByCustId(@Body JsonObject gsonObject);
    
    @POST(HEADER_AP)
    Observable<SearchFriendEntity> selectGroupMember(@Body JsonObject gsonObject);
    
    @POST(HEADER_AP)
    Observable<DailyNewEntity> searchNews(@Body JsonObject gsonObject);
    
    @POST(HEADER_AP)
    Observable<DailyNewEntity> searchPro(@Body JsonObject gsonObject);
    
    @POST(HEADER_AP)
    Observable<FlashNewsEntity> searchFlashNews(@Body JsonObject gsonObject);
    
    @POST(HEADER_AP)
    Observable<ProductManagerEntity> selectCollectionPrd(@Body JsonObject gsonObject);
    
    @POST(HEADER_AP)
    Observable<LoginEntity> loginByCode(@Body JsonObject gsonObject);
    
    @POST(HEADER_AP)
    Observable<ResultEntity> deleteCustomLabelById(@Body JsonObject gsonObject);
    
    @POST(HEADER_AP)
    Observable<ResultEntity> selectCheckBlacklist(@Body JsonObject gsonObject);
    
    @POST(HEADER_AP)
    Observable<ResultEntity> getLoginCode(@Body JsonObject gsonObject);
    
    @POST(HEADER_AP)
    Observable<ResultEntity> saveLiveShareImgUrl(@Body JsonObject gsonObject);
    
    @POST(HEADER_AP)
    Observable<LookPersonEntity> getLookerList(@Body JsonObject gsonObject);
    
    @POST(HEADER_AP)
    Observable<PersonPicEntity> updateLifePic(@Body JsonObject gsonObject);
    
    @POST(HEADER_AP)
    Observable<DailyNewEntity> selectByParam(@Body JsonObject gsonObject);
    
    @POST(HEADER_AP)
    Observable<ResultEntity> addComment(@Body JsonObject gsonObject);
    
    @POST(HEADER_AP)
    Observable<UserActivityListEntity> getUserActivity(@Body JsonObject gsonObject);
    
    @POST(HEADER_AP)
    Observable<LiveRecordEntity> getChatParams(@Body JsonObject gsonObject);
    
    @POST(HEADER_AP)
    Observable<ResultEntity> insertUserLoginRecord(@Body JsonObject gsonObject);
    
    @POST(HEADER_AP)
    Observable<MessageListEntity> getMessageTemplateList(@Body JsonObject gsonObject);
    
    @POST(HEADER_AP)
    Observable<ResultEntity> updateMessage(@Body JsonObject gsonObject);
    
    @POST(HEADER_AP)
    Observable<ResultEntity> deleteLifePic(@Body JsonObject gsonObject);
    
    @POST(HEADER_AP)
    Observable<MessageTypeListEntity> getLookHistoryList(@Body JsonObject gsonObject);
    
    @POST(HEADER_AP)
    Observable<LookPersonInfoEntity> getLookPerson(@Body JsonObject gsonObject);
    
    /**
     * getCornBill, selectUserGoldithdrawPage and addGold all parse into CornBillEntity, while
     * getCornState uses GoldInfoEntity.
     */
    @POST(HEADER_AP)
    Observable<CornBillEntity> getCornBill(@Body JsonObject gsonObject);
    
    @POST(HEADER_AP)
    Observable<CornBillEntity> selectUserGoldithdrawPage(@Body JsonObject gsonObject);
    
    @POST(HEADER_AP)
    Observable<GoldInfoEntity> getCornState(@Body JsonObject gsonObject);
    
    @POST(HEADER_AP)
    Observable<CornBillEntity> addGold(@Body JsonObject gsonObject);
    
    @POST(HEADER_AP)
    Observable<HistoryCommentListEntity> getHistoryCommentList(@Body JsonObject gsonObject);
    
    @POST(HEADER_AP)
    Observable<HistoryCityEntity> getHistoryCity(@Body JsonObject gsonObject);
    
    @POST(HEADER_AP)
    Observable<MessageTypeListEntity> getAppointmentTimeList(@Body JsonObject gsonObject);
    
    @POST(HEADER_AP)
    Observable<MessageTypeListEntity> getNewFriendList(@Body JsonObject gsonObject);
    
    @POST(HEADER_AP)
    Observable<NewsFriendListEntity> selectAllMemberList(@Body JsonObject gsonObject);
    
    @POST(HEADER_AP)
    Observable<NewFundDetailInfo> getFundDetail(@Body JsonObject gsonObject);
    
    @POST(HEADER_AP)
    Observable<NewFinancialDetailInfo> getFinancialDetail(@Body JsonObject gsonObject);
    
    @POST(HEADER_AP)
    Observable<NewFriendProductEntity> recommendProductFridend(@Body JsonObject gsonObject);
    
    @POST(HEADER_AP)
    Observable<ResultEntity> selectUserLastVoiceLength(@Body JsonObject gsonObject);
    
    /**
     * Unlike the POST calls, this one sends its data as query parameters. Retrofit URL-encodes
     * each String and appends the parameters as format, url, key and expireDate, in that order,
     * and a null argument leaves its parameter out of the query. The absolute URL ignores the base
     * URL, and the reply is parsed into getShortUrlEntity.
     */
    @GET("http://suo.im/api.htm")
    Observable<getShortUrlEntity> getShortUrl(@Query("format") String format, @Query("url") String url, @Query("key") String key, @Query("expireDate") String expireDate);
    /**
     * Goes through the shared HEADER_AP path, unlike getShortUrl above. It returns the generic
     * ResultEntity rather than getShortUrlEntity.
     */
    @POST(HEADER_AP)
    Observable<ResultEntity> longUrlToShortUrl(@Body JsonObject gsonObject);
    
    @POST(HEADER_AP)
    Observable<ResultEntity> selectFundDate(@Body JsonObject gsonObject);
    
    /**
     * getVoiceFile and getVoiceText both reply with the generic ResultEntity, so any file or text
     * they return must come back inside that object's fields.
     */
    @POST(HEADER_AP)
    Observable<ResultEntity> getVoiceFile(@Body JsonObject gsonObject);
    
    @POST(HEADER_AP)
    Observable<ResultEntity> selectFundSubValue(@Body JsonObject gsonObject);
    
    @POST(HEADER_AP)
    Observable<ResultEntity> getVoiceText(@Body JsonObject gsonObject);
    
    @POST(HEADER_AP)
    Observable<ShareResultEntity> addShared(@Body JsonObject gsonObject);
    
    /**
     * The reply type comes from the friendslistbean subpackage, the only import here from outside
     * the main entity package.
     */
    @POST(HEADER_AP)
    Observable<FriendsListEntity> selectAllMember20210118(@Body JsonObject gsonObject);
    
    /**
     * Parses into NewsFriendDeatilEntity, not the ProductRemindEntity that productRemindList
     * returns.
     */
    @POST(HEADER_AP)
    Observable<NewsFriendDeatilEntity> productRemindList20210112(@Body JsonObject gsonObject);
    
    /**
     * Takes a JsonObject like the other shared-path calls, so whatever it uploads must be encoded
     * into JSON. Only upload sends multipart data.
     */
    @POST(HEADER_AP)
    Observable<ResultEntity> uploadImage(@Body JsonObject gsonObject);
    
    @POST(HEADER_AP)
    Observable<ResultEntity> updateIsCust(@Body JsonObject gsonObject);
    
    @POST(HEADER_AP)
    Observable<ResultEntity> getUserLiveRoomStatus(@Body JsonObject gsonObject);
    
    @POST(HEADER_AP)
    Observable<LiveRoomListEntity> getUserPresetLiveList(@Body JsonObject gsonObject);
    
    @POST(HEADER_AP)
    Observable<LiveRoomUnionProductListEntity> getLiveRoomUnionProductList(@Body JsonObject gsonObject);
    
    @POST(HEADER_AP)
    Observable<LiveRoomUnionSourceEntity> getLiveRoomUnionSourceList(@Body JsonObject gsonObject);
    
    @POST(HEADER_AP)
    Observable<LiveRoomHistoryListEntity> getLiveRoomHistoryLiveVideoList(@Body JsonObject gsonObject);
    
    @POST(HEADER_AP)
    Observable<LiveRoomInfoEntity> getLiveRoomInfo(@Body JsonObject gsonObject);

    @POST(HEADER_AP)
    Observable<ResultEntity> createPresetLiveId(@Body JsonObject gsonObject);
    
    @POST(HEADER_AP)
    Observable<ResultEntity> createLiveRoom(@Body JsonObject gsonObject);
    
    /**
     * The theme, image, name and time updates, along with updateLiveRoom, are five independent
     * requests. Retrofit does not order them, so a caller that fires several at once gets no
     * guarantee about which the server handles first.
     */
    @POST(HEADER_AP)
    Observable<ResultEntity> updateLiveRoomTheme(@Body JsonObject gsonObject);

    @POST(HEADER_AP)
    Observable<ResultEntity> updateLiveRoomImage(@Body JsonObject gsonObject);
    
    @POST(HEADER_AP)
    Observable<ResultEntity> updateLiveRoomName(@Body JsonObject gsonObject);
    
    @POST(HEADER_AP)
    Observable<ResultEntity> updateLiveRoomLiveTime(@Body JsonObject gsonObject);
    
    @POST(HEADER_AP)
    Observable<ResultEntity> updateLiveRoom(@Body JsonObject gsonObject);
    
    @POST(HEADER_AP)
    Observable<ResultEntity> deleteLiveRoomUnionProduct(@Body JsonObject gsonObject);
    
    @POST(HEADER_AP)
    Observable<TrainBannerEntity> selectBannerImage(@Body JsonObject gsonObject);
    
    @POST(HEADER_AP)
    Observable<VideoCourseTypeEntity> getVideoTypeList(@Body JsonObject gsonObject);
    
    /**
     * Shares VideoListEntity with selectInfoById.
     */
    @POST(HEADER_AP)
    Observable<VideoListEntity> getVideoList(@Body JsonObject gsonObject);
    
    @POST(HEADER_AP)
    Observable<VideoListEntity> selectInfoById(@Body JsonObject gsonObject);
    
    @POST(HEADER_AP)
    Observable<LoanApplicationListEntity> loanApplicationRecordListByUserId(@Body JsonObject gsonObject);
    
    @POST(HEADER_AP)
    Observable<ProductCollectEntity> getCollectionByUserId(@Body JsonObject gsonObject);
    
    @POST(HEADER_AP)
    Observable<ResultEntity> deleteLoanApplicationRecord(@Body JsonObject gsonObject);

    @POST(HEADER_AP)
    Observable<ResultEntity> addDepositByUser(@Body JsonObject gsonObject);
    
    /**
     * getProductRemindUnReadCounts also parses into ProductBankEntity, so both depend on that
     * class.
     */
    @POST(HEADER_AP)
    Observable<ProductBankEntity> getBankByUserId(@Body JsonObject gsonObject);
    
    @POST(HEADER_AP)
    Observable<ProductBankEntity> getProductRemindUnReadCounts(@Body JsonObject gsonObject);
    
    @POST(HEADER_AP)
    Observable<ResultEntity> updateDepositByUser(@Body JsonObject gsonObject);
    
    @POST(HEADER_AP)
    Observable<DepositInfoEntity> getDepositInfo(@Body JsonObject gsonObject);
    
    @POST(HEADER_AP)
    Observable<ResultEntity> deleteProductByUser(@Body JsonObject gsonObject);
    
    @POST(HEADER_AP)
    Observable<ResultEntity> updateSendRedPacket(@Body JsonObject gsonObject);
    
    @POST(HEADER_AP)
    Observable<LiveDataEntity> getLiveData(@Body JsonObject gsonObject);
    
    /**
     * LiveActionEntity is also returned by getLiveActivityList.
     */
    @POST(HEADER_AP)
    Observable<LiveActionEntity> getLiveRoomActivityList(@Body JsonObject gsonObject);
    
    @POST(HEADER_AP)
    Observable<ResultEntity> getLiveShareImgUrl(@Body JsonObject gsonObject);
    
    @POST(HEADER_AP)
    Observable<LiveActionEntity> getLiveActivityList(@Body JsonObject gsonObject);
    
    @POST(HEADER_AP)
    Observable<LiverInfoEntity> getLiverInfo(@Body JsonObject gsonObject);
    
    @POST(HEADER_AP)
    Observable<ResultEntity> sendMessage(@Body JsonObject gsonObject);
    
    @POST(HEADER_AP)
    Observable<ResultEntity> sendBatchLiveMessage(@Body JsonObject gsonObject);
    
    @POST(HEADER_AP)
    Observable<ResultEntity> updateRemindStateByCust(@Body JsonObject gsonObject);
    
    @POST(HEADER_AP)
    Observable<ResultEntity> updateRemindStateByPro(@Body JsonObject gsonObject);
    
    @POST(HEADER_AP)
    Observable<InsertRedPackageEntity> insertRedPackage(@Body JsonObject gsonObject);
    
    @POST(HEADER_AP)
    Observable<ResultEntity> updateLoanProduct(@Body JsonObject gsonObject);
    
    @POST(HEADER_AP)
    Observable<LoanProductCycleEntity> selectLoanProductCycle(@Body JsonObject gsonObject);
    
    @POST(HEADER_AP)
    Observable<ResultEntity> deleteLoanProduct(@Body JsonObject gsonObject);
    
    @POST(HEADER_AP)
    Observable<ResultEntity> addLoanProduct(@Body JsonObject gsonObject);
    
    @POST(HEADER_AP)
    Observable<ResultEntity> insertNewSuggestions(@Body JsonObject gsonObject);

    /**
     * Adding a member replies with MemberInfoEntity, the same class as getMemberList, while
     * deleteGroupMember replies only with ResultEntity.
     */
    @POST(HEADER_AP)
    Observable<MemberInfoEntity> addMember(@Body JsonObject gsonObject);
    
    @POST(HEADER_AP)
    Observable<ResultEntity> deleteGroupMember(@Body JsonObject gsonObject);
    
    @POST(HEADER_AP)
    Observable<PlayBillInfoEntity> selectMarketingTemplateInfo(@Body JsonObject gsonObject);
    
    @POST(HEADER_AP)
    Observable<ResultEntity> insertMarketingTemplateUsedRecord(@Body JsonObject gsonObject);
    
    @POST(HEADER_AP)
    Observable<PlayBillEntity> selectMarketingTemplates(@Body JsonObject gsonObject);
    
    @POST(HEADER_AP)
    Observable<PlayBillHistoryEntity> selectHistoryMarketingTemplates(@Body JsonObject gsonObject);
    
    @POST(HEADER_AP)
    Observable<ResultEntity> hiddenHistoryRecord(@Body JsonObject gsonObject);

    @POST(HEADER_AP)
    Observable<ResultEntity> deleteHistoryRecord(@Body JsonObject gsonObject);

    @POST(HEADER_AP)
    Observable<ResultEntity> updateHistoryMarketingTemplate(@Body JsonObject gsonObject);

    @POST(HEADER_AP)
    Observable<ResultEntity> deleteHistoryMarketingTemplate(@Body JsonObject gsonObject);

    /**
     * The only call in the template group with its own reply type, PlayBillPictrueEntity. The
     * template content travels inside the JsonObject.
     */
    @POST(HEADER_AP)
    Observable<PlayBillPictrueEntity> uploadTemplate(@Body JsonObject gsonObject);
    
    @POST(HEADER_AP)
    Observable<ResultEntity> updateProductInfoWithProductType(@Body JsonObject gsonObject);

    @POST(HEADER_AP)
    Observable<ResultEntity> deletePositionById(@Body JsonObject gsonObject);

    @POST(HEADER_AP)
    Observable<LoanDetailInfoEntity> selectLoanProductInfo(@Body JsonObject gsonObject);

    /**
     * Replies with ProductManagerEntity, the same as selectCollectionPrd.
     */
    @POST(HEADER_AP)
    Observable<ProductManagerEntity> selectProductByPage(@Body JsonObject gsonObject);

    
    @POST(HEADER_AP)
    Observable<PositionsManagerEntity> selectPositionProductByUserId(@Body JsonObject gsonObject);

    
    /**
     * Returns LiveRecordEntity, like getChatParams, while the matching createLiveStopRecord
     * replies only with ResultEntity.
     */
    @POST(HEADER_AP)
    Observable<LiveRecordEntity> createLiveRecord(@Body JsonObject gsonObject);

    @POST(HEADER_AP)
    Observable<ResultEntity> createLiveStopRecord(@Body JsonObject gsonObject);

    /**
     * Reading one position returns PositionsDetailEntity, reading its product returns
     * UpdatePositionsEntity, and selectPositionProduct uses PositionsProductEntity. Each of the
     * three parses a different shape.
     */
    @POST(HEADER_AP)
    Observable<PositionsDetailEntity> selectPositionById(@Body JsonObject gsonObject);

    @POST(HEADER_AP)
    Observable<UpdatePositionsEntity> selectPositionProductById(@Body JsonObject gsonObject);

    @POST(HEADER_AP)
    Observable<ResultEntity> insertPosition(@Body JsonObject gsonObject);

    @Multipart
    @POST("https://203.0.113.10:8882/appBiz/uploadflv/upload")
    Observable<ResultEntity> upload(@Part MultipartBody.Part file, @Part("userId") RequestBody requestBody);

    @POST(HEADER_AP)
    Observable<ResultEntity> updatePosition(@Body JsonObject gsonObject);

    @POST(HEADER_AP)
    Observable<PositionsProductEntity> selectPositionProduct(@Body JsonObject gsonObject);

    
    /**
     * Replies with AppNoticeEntity, the type getNoticeList uses.
     */
    @POST(HEADER_AP)
    Observable<AppNoticeEntity> saveClientLable(@Body JsonObject gsonObject);

    @POST(HEADER_AP)
    Observable<UserActivityEntity> addActivity(@Body JsonObject gsonObject);

    @POST(HEADER_AP)
    Observable<DailyNewEntity> addPro(@Body JsonObject gsonObject);

    @POST(HEADER_AP)
    Observable<ResultEntity> addProductInfoWithProductType(@Body JsonObject gsonObject);

    @POST(HEADER_AP)
    Observable<ResultEntity> buyGoods(@Body JsonObject gsonObject);

    @POST(HEADER_AP)
    Observable<ResultEntity> getLiveMessageTemplateList(@Body JsonObject gsonObject);

    @POST(HEADER_AP)
    Observable<NightReportEntity> getNightReportList(@Body JsonObject gsonObject);

    /**
     * getSetReturn parses into ProductCollectEntity, the same class as getCollectionByUserId.
     */
    @POST(HEADER_AP)
    Observable<ProductCollectEntity> getSetReturn(@Body JsonObject gsonObject);

    @POST(HEADER_AP)
    Observable<ResultEntity> getVideoLookNum(@Body JsonObject gsonObject);

    @POST(HEADER_AP)
    Observable<ProductEntity> selectLoanProductList(@Body JsonObject gsonObject);

    /**
     * A failed HTTP status arrives through onError rather than as a ResultEntity, so code that
     * only checks ResultEntity fields misses transport failures.
     */
    @POST(HEADER_AP)
    Observable<ResultEntity> withDrawCash(@Body JsonObject gsonObject);

}
