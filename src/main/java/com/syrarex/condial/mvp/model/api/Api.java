/*
 * Holds the server domain and the route URLs of the web pages the app opens, as string constants
 * shared by any code that builds a link. Most route constants end in a separator so the caller
 * appends only the varying part.
 */
package com.syrarex.condial.mvp.model.api;

/**
 * Interface fields are implicitly public static final, and constant strings are inlined into the
 * classes that read them, so a changed value takes effect only after those callers are recompiled.
 */
public interface Api {
    String APP_DOMAIN = "https://www.wealthapp.example";
    /**
     * Same host as APP_DOMAIN but without the scheme, for code that needs the bare host name; keep
     * the two in step when the host changes.
     */
    String APP_WEB_DOMAIN = "www.wealthapp.example";
    /**
     * The part after "#/" is a fragment read by the page's client-side router, so an id appended
     * after the trailing slash, for example 42 giving ".../myproduct/42", stays inside the route.
     */
    String APP_PRODUCT_URL ="https://www.wealthapp.example/WMSPro/index.html#/myproduct/";//组合配置
    String APP_POSITIONS_URL ="https://www.wealthapp.example/WMSPro/index.html#/positionProduct/";//仓位配置
    String APP_ACTIVITY_URL ="https://www.wealthapp.example/WMSPro/index.html#/myactivaty/";
    String APP_DAILY_WEALTH_URL ="https://www.wealthapp.example/WMSPro/index.html#/financialReport30/";//每日财知道详情
    /**
     * No trailing separator, so this route is opened as is rather than extended; the same holds
     * for APP_COMMON_QUESTION and APP_TRAIN_SHARAS.
     */
    String APP_TRAIN_LIST="https://www.wealthapp.example/WMSPro/index.html#/TrainingEnrolmentList"; //招募
    String APP_HISTORY_WEALTH_URL="https://www.wealthapp.example/WMSPro/index.html#/financialReport30History/";//每日一文历史往期
    String APP_ARTICLE_WEB_URL="https://www.wealthapp.example/WMSPro/index.html#/componentTwo/";//公用文章web链接
    String APP_CITY_ARTICLE_WEB_URL="https://www.wealthapp.example/WMSPro/index.html#/componentThree/";//公用文章web链接
    String APP_HISTORY_ARTICLE_WEB_URL="https://www.wealthapp.example/WMSPro/index.html#/componentTwoHistory/";//公用文章web链接
    /**
     * Ends in "?" so callers append query parameters such as "a=1&b=2" directly;
     * APP_MARKETING_DATA_RICHES and APP_LOAN_DETAIL follow the same rule.
     */
    String APP_FRIEND_SHARE_PRODUCT="https://www.wealthapp.example/WMSPro/index.html#/FriendProducts?";//策略分享赚钱客
    String APP_MARKETING_DATA_RICHES="https://www.wealthapp.example/WMSPro/index.html#/WealthPlanEnterPage?";
    String APP_HOME_NEWS_LIST="https://www.wealthapp.example/WMSPro/index.html#/HomeNewsList/";//首页资讯列表
    String APP_PALY_BILL_MODULE="https://www.wealthapp.example/WMSPro/index.html#/MarketingTemplate/";//稿板模板
    String APP_SHARE_PLAY_LIST="https://www.wealthapp.example/WMSPro/index.html#/commonProductList/";//可分享棒产品列表
    String APP_SHARE_PLAY_FUND="https://www.wealthapp.example/WMSPro/index.html#/commonProductItem/";//可分享基金产品
    String APP_SHARE_CARD_URL="https://www.wealthapp.example/WMSPro/index.html#/shareman/";
    String APP_CHAT="https://www.wealthapp.example/WMSPro/index.html#/browingHistory/";

    String APP_COMMON_QUESTION="https://www.wealthapp.example/WMSPro/index.html#/frequentQuestion";//常见问题
    String APP_PRODUCT_DETAIL_URL ="https://www.wealthapp.example/WMSPro/index.html#/commonproduct/";//产品详情
    String APP_INTEGRAL_MALL_URL="https://www.wealthapp.example/WMSPro/index.html#/shopHome/";//积分商城
    String APP_INVEST="https://www.wealthapp.example/WMSPro/index.html#/investmentAnalysis/";//投教
    /**
     * A plain HTML file rather than a fragment route, so nothing is expected to be appended.
     */
    String APP_PRIVACYPOLICY_URL ="https://www.wealthapp.example/AndroidPackage/app_privacypolicy.html";//隐私政策协议
    String APP_VIDEO_DETAIL_URL ="https://www.wealthapp.example/WMSPro/index.html#/videoCourse/";//投教视频详情
    String APP_NIGHT_REPORT ="https://www.wealthapp.example/WMSPro/index.html#/eveningBroadcasting/";//夜报
    /**
     * Ends with "urlStr=", so the caller appends the target address as the value that follows it.
     */
    String APP_SHARE_WEB_DOMAIN="https://open.weixin.qq.com/connect/oauth2/authorize?appid=YOUR_WECHAT_APP_ID&redirect_uri=https%3A%2F%2Fwww.wealthapp.example%2FappBiz%2FcallBack?urlStr=";//微信分享
    String APP_LOAN_DETAIL ="https://www.wealthapp.example/WMSPro/index.html#/LoansSteps?";//贷款详情操作步骤
    String APP_TRAIN_SHARAS="https://www.wealthapp.example/WMSPro/index.html#/recomentStack";
    String APP_TRAIN_HISTORY="https://www.wealthapp.example/WMSPro/index.html#/TrainingDetail/";
    String APP_LIVE_RADIO_CHOOSE_PRODUCT ="https://www.wealthapp.example/WMSPro/index.html#/liveCheckboxProductList/";//直播选择产品

}
