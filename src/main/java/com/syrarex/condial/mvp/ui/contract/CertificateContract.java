package com.syrarex.condial.mvp.ui.contract;

import com.syrarex.condial.mvp.model.entity.SelectExamSubEntity;

import me.jessyan.art.mvp.IView;

/**
 * Single view callback that receives the result of an exam query.
 */
public interface CertificateContract extends IView{

    void getOnSelectExam(SelectExamSubEntity entity);
}
