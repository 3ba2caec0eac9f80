/*
 * View callbacks for the training screen: video and book lists, video and book categories, and
 * banner data, each delivered by its own method.
 */
package com.syrarex.condial.mvp.ui.contract;

import com.syrarex.condial.mvp.model.entity.BookListEntity;
import com.syrarex.condial.mvp.model.entity.CertificateTypeEntity;
import com.syrarex.condial.mvp.model.entity.TrainBannerEntity;
import com.syrarex.condial.mvp.model.entity.VideoCourseTypeEntity;
import com.syrarex.condial.mvp.model.entity.VideoListEntity;

import java.util.List;

import me.jessyan.art.mvp.IView;

public interface TrainContract extends IView{

    void getVideoList(VideoListEntity entity);

    void getBookList(BookListEntity entity);

    /**
     * Receives the dictionary list already unwrapped from VideoCourseTypeEntity rather than the
     * whole response, unlike getVideoList.
     */
    void getVideoType(List<VideoCourseTypeEntity.DataBean.SysDictListBean> data);

    void getBookType(List<CertificateTypeEntity.DataBean.SysDictListBean> data);

    void getBanner(TrainBannerEntity entity);

}
