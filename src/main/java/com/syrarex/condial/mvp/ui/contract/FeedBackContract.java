package com.syrarex.condial.mvp.ui.contract;

import com.syrarex.condial.mvp.model.entity.ResultEntity;

import me.jessyan.art.mvp.IView;

/**
 * Single view callback that receives the result of a commit.
 */
public interface FeedBackContract extends IView{

    void getCommitSuccess(ResultEntity entity);
}
