/*
 * View callbacks for editing certificates: the certificate type list, the uploaded picture result
 * and a no-data delete signal.
 */
package com.syrarex.condial.mvp.ui.contract;

import com.syrarex.condial.mvp.model.entity.CertificateTypeEntity;
import com.syrarex.condial.mvp.model.entity.UploadCerPicEntity;

import java.util.List;

import me.jessyan.art.mvp.IView;

public interface UpdateCertificateContract extends IView{
    void getCertificateList(List<CertificateTypeEntity.DataBean.SysDictListBean> sysDictList);

    void onUpLoadSucess(UploadCerPicEntity bean);

    void deleteCer();

    /**
     * Empty default, so implementers ignore errors unless they override it.
     */
    default void error(){

    }
}
