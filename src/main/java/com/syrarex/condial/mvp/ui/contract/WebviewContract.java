/*
 * Callbacks for a web-view screen: weather, live-room sharing, short-video adding, post lookup,
 * purchases and WeChat Pay details. The share-record and video-add callbacks carry no data and
 * only signal completion.
 */
package com.syrarex.condial.mvp.ui.contract;

import com.syrarex.condial.mvp.model.entity.ResultEntity;
import com.syrarex.condial.mvp.model.entity.VideoListEntity;
import com.syrarex.condial.mvp.model.entity.WeChatPaySuccessEntity;
import com.syrarex.condial.mvp.model.entity.WeatherEntity;

import me.jessyan.art.mvp.IView;

public interface WebviewContract extends IView {
    //返回天气请求
    void onSucess(WeatherEntity entity);
    //直播间分享成功
    void onAddShareRecord();
    //小视频添加
    void onAddSucess();
    //商户往来记录生成成功
    void onShareSucess(int f);
    //获取某条帖子帖子信息请求
    void selectInfoById(VideoListEntity entity);

    //课程、讲椅购买成功
    void goodsPurchasedSuccess(ResultEntity entity);
    //微信支付信息成功返回
    void getWeChatSuccess(WeChatPaySuccessEntity entity);
}
