/*
 * Shows an outgoing-call screen with the callee's name and avatar taken from the intent, and lets
 * the user cancel the call through TelephonePresenter. The screen closes when the presenter
 * reports the cancel or when the phone starts ringing. initData fills the views and registers a
 * MyPhoneCallListener with TelephonyManager for call-state changes, and onDestroy unregisters it
 * with LISTEN_NONE. Of the TelephoneContract callbacks, only cancleTelephone, which finishes, and
 * getProductBankSuccess, which sets the company name, do anything.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.IsEmpty;
import com.syrarex.condial.mvp.model.entity.GroupMemberEntity;
import com.syrarex.condial.mvp.model.entity.LoginEntity;
import com.syrarex.condial.mvp.model.entity.MemberInfoEntity;
import com.syrarex.condial.mvp.model.entity.MessageTypeListEntity;
import com.syrarex.condial.mvp.model.entity.ProductBankEntity;
import com.syrarex.condial.mvp.model.entity.ResultEntity;
import com.syrarex.condial.mvp.model.entity.SearchFriendEntity;
import com.syrarex.condial.mvp.presenter.TelephonePresenter;
import com.syrarex.condial.mvp.ui.contract.MyPhoneCallListener;
import com.syrarex.condial.mvp.ui.contract.TelephoneContract;
import com.syrarex.condial.mvp.ui.widget.CircleImageView;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.DataHelper;

/***
 * 通话界面
 */
public class CancleTelephoneActivity extends BaseActivity<TelephonePresenter> implements TelephoneContract {
    /**
     * Values read from intent extras; callId is passed to the presenter when the user cancels.
     */
    private String name, image, callId;
    /**
     * Kept so onDestroy can unregister the same listener instance; null when registration failed
     * or after unregistering.
     */
    private MyPhoneCallListener mPhoneCallListener;
    private LoginEntity.DataBean.UserInfoBean dataBean;
    @BindView(R.id.iv_head)
    CircleImageView mIvHeader;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.iv_cancle_telephone)
    ImageView mIvCancle;
    @BindView(R.id.tv_company_name)
    TextView mTvCompanyName;


    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_call_telephone;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        name = getIntent().getStringExtra("name");
        image = getIntent().getStringExtra("image");
        callId = getIntent().getStringExtra("callId");
        mTvName.setText(name);
        // Saved user info is read from DataHelper's device storage under the "user_info" key.
        dataBean = (LoginEntity.DataBean.UserInfoBean) DataHelper.getDeviceData(this, "user_info");

        // Falls back to a gray person drawable when no image URL is given.
        if (!IsEmpty.string(image)) {
            Glide.with(this).load(image).into(mIvHeader);
        } else {
            Glide.with(this).load(R.drawable.icon_gray_person).into(mIvHeader);
        }

        mIvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The presenter answers through cancleTelephone, which finishes the activity.
                mPresenter.callCancel(callId);
            }
        });

        // Listening starts only after the views are set up.
        telephony();

    }

    @Nullable
    @Override
    public TelephonePresenter obtainPresenter() {
        return new TelephonePresenter(ArtUtils.obtainAppComponentFromContext(this), this);
    }

    /**
     * Contract callbacks this screen does not act on are left empty.
     */
    @Override
    public void getGroupMember(GroupMemberEntity groupMemerEntity) {

    }

    @Override
    public void getMemberList(MemberInfoEntity memerEntity) {

    }

    @Override
    public void searchFriendSuccess(SearchFriendEntity member) {

    }

    @Override
    public void cancleTelephone(ResultEntity resultEntity) {
        finish();
    }

    @Override
    public void getProductBankSuccess(ProductBankEntity bankEntity) {
        // The bank name from the response becomes the company label, so the response must carry
        // data.
        mTvCompanyName.setText(bankEntity.getData().getBankName());
    }

    @Override
    public void getVideoServiceSuccess(ResultEntity servicesEntity) {

    }

    @Override
    public void selectUserLastVoiceLength(ResultEntity voiceLength) {

    }

    @Override
    public void searchGroupMember(GroupMemberEntity entity) {

    }

    @Override
    public void getAppointmentTimeListSuccess(MessageTypeListEntity entity) {

    }

    /**
     * Registers a listener for call-state changes; of its three callbacks only ringing has an
     * action, which closes this screen. An exception during registration is printed and leaves
     * mPhoneCallListener null, so onDestroy skips unregistering.
     */
    private void telephony() {
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            try {
                MyPhoneCallListener myPhoneCallListener = new MyPhoneCallListener();
                myPhoneCallListener.setCallListener(new MyPhoneCallListener.CallListener() {


                    @Override
                    public void onCalling() {
                    }

                    @Override
                    public void onCallCancle() {

                    }

                    @Override
                    public void onCallRinging() {
                        finish();
                    }
                });
                tm.listen(myPhoneCallListener, PhoneStateListener.LISTEN_CALL_STATE);
                // Assigned only after listen returns without throwing.
                mPhoneCallListener = myPhoneCallListener;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, so the manager stops delivering call states to this
        // finished activity.
        if (mPhoneCallListener != null) {
            TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                tm.listen(mPhoneCallListener, PhoneStateListener.LISTEN_NONE);
            }
            mPhoneCallListener = null;
        }
        super.onDestroy();
    }
}
