package com.syrarex.condial.mvp.ui.contract;

import com.syrarex.condial.mvp.model.entity.BookListEntity;
import com.syrarex.condial.mvp.model.entity.CertificateTypeEntity;
import com.syrarex.condial.mvp.model.entity.VideoCourseTypeEntity;
import com.syrarex.condial.mvp.model.entity.VideoListEntity;

import java.util.List;

import me.jessyan.art.mvp.IView;

/**
 * View callbacks a presenter calls with video and book lists and with their type lists.
 */
public interface LookMoreTrainContract extends IView{

    void getVideoList(VideoListEntity entity);

    void getBookList(BookListEntity entity);

    /**
     * Receives the extracted list of nested dictionary beans rather than a whole entity, as
     * getBookType does.
     */
    void getVideoType(List<VideoCourseTypeEntity.DataBean.SysDictListBean> data);

    void getBookType(List<CertificateTypeEntity.DataBean.SysDictListBean> data);
}
