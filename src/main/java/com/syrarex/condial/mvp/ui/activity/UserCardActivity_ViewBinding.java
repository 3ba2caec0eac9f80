/*
 * Looks up the views of the user card screen and stores them in the activity's fields, then routes
 * clicks on many of those views to the activity's single onClick method. The constructor does all
 * the lookups up front, using the Butter Knife helpers that fail with an exception when a required
 * id is absent or has the wrong widget type. Each view that receives a click listener is also kept
 * in a private field here, so that unbind can later detach the listener and drop the reference.
 * The expected order is one construction after the activity's layout is in place, then exactly one
 * unbind call, since a second unbind throws.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrarex.condial.R;
import com.syrarex.condial.mvp.ui.widget.CircleImageView;
import com.syrarex.condial.mvp.ui.widget.MaxLengthEditText;

public class UserCardActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it is set in the constructor and reset to null by unbind, which uses
   * that null as its marker that the bindings were already cleared.
   */
  private UserCardActivity target;

  /**
   * Each View field from here on holds a view that has a click listener attached, kept only so
   * that unbind can remove that listener; the activity never reads these fields.
   */
  private View tvRightView;

  private View llPhoneOpenView;

  private View llPicOpenView;

  private View llCertificateOpenView;

  private View llWorkOpenView;

  private View llEducationOpenView;

  private View tvCopyEmailView;

  private View tvCopyQqView;

  private View tvCopyWeixinView;

  private View ivCallView;

  private View ivLogoPicView;

  private View tvUpdate2View;

  private View tvUpdate3View;

  private View tvUpdate4View;

  private View tvUpdate5View;

  private View llPersonDesView;

  private View editPersonSexView;

  private View tvLogoUploadView;

  private View ivLogoDeleteView;

  private View ivUserIconView;

  /**
   * tv_add2 through tv_add5, like iv_user_icon, rl_my_video, tv_share and
   * edit_person_weixin_upload, are bound only for clicks, so this field is the only reference the
   * binding keeps to them.
   */
  private View tvAdd2View;

  private View tvAdd3View;

  private View tvAdd4View;

  private View tvAdd5View;

  private View rlMyVideoView;

  private View tvShareView;

  private View editPersonWeixinUploadView;

  /**
   * Convenience entry point that searches the activity's whole window, so the layout must already
   * be attached; otherwise the first required lookup fails and the constructor throws.
   */
  @UiThread
  public UserCardActivity_ViewBinding(UserCardActivity target) {
    // The decor view is the root of the window's view tree, so every id below is looked up
    // anywhere inside the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserCardActivity_ViewBinding(final UserCardActivity target, View source) {
    // Stored before any lookup so the instance records its target even though later steps may
    // throw.
    this.target = target;

    // One local is reused for each view that needs both a cast field and a listener, so the raw
    // view can be saved for unbind before moving on.
    View view;
    // Views that only need a field use the single-step lookup-and-cast; the quoted text appears
    // only in the error message if the id is missing or the type does not match.
    target.mBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'mBack'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    // The description mentions both the field and the method because this one lookup serves both
    // bindings; the cast on the next line is a separate check against the same id.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvUpdate' and method 'onClick'");
    target.mTvUpdate = Utils.castView(view, R.id.tv_right, "field 'mTvUpdate'", TextView.class);
    // Saving the uncast view is what later lets unbind call setOnClickListener(null) on it without
    // needing the typed field on the activity.
    tvRightView = view;
    // The debouncing listener drops a click that arrives before the main thread has re-enabled
    // clicking after the previous one, so a quick double tap on any bound view reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener forwards to the same activity method and passes the tapped view, so
        // onClick must branch on the view or its id; for example, a tap on tv_update3 calls
        // target.onClick with a view whose getId() equals R.id.tv_update3.
        target.onClick(v);
      }
    });
    // The five expandable section headers (phone, pictures, certificates, work, education) are
    // bound the same way as tv_right: typed field, stored raw view, forwarding listener.
    view = Utils.findRequiredView(source, R.id.ll_phone_open, "field 'rlPhoneOpen' and method 'onClick'");
    target.rlPhoneOpen = Utils.castView(view, R.id.ll_phone_open, "field 'rlPhoneOpen'", LinearLayout.class);
    llPhoneOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pic_open, "field 'rlPicOpen' and method 'onClick'");
    target.rlPicOpen = Utils.castView(view, R.id.ll_pic_open, "field 'rlPicOpen'", LinearLayout.class);
    llPicOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_certificate_open, "field 'rlCertificateOpen' and method 'onClick'");
    target.rlCertificateOpen = Utils.castView(view, R.id.ll_certificate_open, "field 'rlCertificateOpen'", LinearLayout.class);
    llCertificateOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_work_open, "field 'rlWorkOpen' and method 'onClick'");
    target.rlWorkOpen = Utils.castView(view, R.id.ll_work_open, "field 'rlWorkOpen'", LinearLayout.class);
    llWorkOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_education_open, "field 'rlEducationOpen' and method 'onClick'");
    target.rlEducationOpen = Utils.castView(view, R.id.ll_education_open, "field 'rlEducationOpen'", LinearLayout.class);
    llEducationOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLlPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'mLlPhone'", LinearLayout.class);
    // view_bg is kept as a plain View with no cast, so any widget type in the layout is accepted
    // for this id.
    target.mView = Utils.findRequiredView(source, R.id.view_bg, "field 'mView'");
    target.mLlWork = Utils.findRequiredViewAsType(source, R.id.ll_work, "field 'mLlWork'", LinearLayout.class);
    target.mIvRen = Utils.findRequiredViewAsType(source, R.id.iv_ren, "field 'mIvRen'", ImageView.class);
    target.mIvBank = Utils.findRequiredViewAsType(source, R.id.iv_bank, "field 'mIvBank'", ImageView.class);
    target.mIv_wechat_pic = Utils.findRequiredViewAsType(source, R.id.iv_wechat_pic, "field 'mIv_wechat_pic'", ImageView.class);
    target.mLlEducation = Utils.findRequiredViewAsType(source, R.id.ll_education, "field 'mLlEducation'", LinearLayout.class);
    // Both picture and certificate lists are RecyclerViews; the cast check fails at bind time if
    // the layout declares another class for these ids.
    target.mRlvPic = Utils.findRequiredViewAsType(source, R.id.rlv_user_pic, "field 'mRlvPic'", RecyclerView.class);
    target.mRlvCertificates = Utils.findRequiredViewAsType(source, R.id.rlv_user_certificates, "field 'mRlvCertificates'", RecyclerView.class);
    // The three copy actions bind separately to tv_copy_email, tv_copy_qq and tv_copy_weixin, each
    // with its own stored view so each listener can be removed on its own.
    view = Utils.findRequiredView(source, R.id.tv_copy_email, "field 'tvCopyEmail' and method 'onClick'");
    target.tvCopyEmail = Utils.castView(view, R.id.tv_copy_email, "field 'tvCopyEmail'", TextView.class);
    tvCopyEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy_qq, "field 'tvCopyQQ' and method 'onClick'");
    target.tvCopyQQ = Utils.castView(view, R.id.tv_copy_qq, "field 'tvCopyQQ'", TextView.class);
    tvCopyQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy_weixin, "field 'tvCopyWechat' and method 'onClick'");
    target.tvCopyWechat = Utils.castView(view, R.id.tv_copy_weixin, "field 'tvCopyWechat'", TextView.class);
    tvCopyWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_call, "field 'ivCall' and method 'onClick'");
    target.ivCall = Utils.castView(view, R.id.iv_call, "field 'ivCall'", ImageView.class);
    ivCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The fields from here to mRvDetail have no click handling, so they leave no saved view behind
    // and unbind only nulls them on the activity.
    target.mTvMore = Utils.findRequiredViewAsType(source, R.id.tv_open_more, "field 'mTvMore'", TextView.class);
    target.mTvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'mTvEmail'", TextView.class);
    target.mTvQq = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'mTvQq'", TextView.class);
    target.mTvWechat = Utils.findRequiredViewAsType(source, R.id.tv_weixin, "field 'mTvWechat'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvuserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvuserName'", TextView.class);
    target.mTvuserJob = Utils.findRequiredViewAsType(source, R.id.tv_design, "field 'mTvuserJob'", TextView.class);
    target.mRvDetail = Utils.findRequiredViewAsType(source, R.id.rv_detail, "field 'mRvDetail'", RecyclerView.class);
    // The logo image is both a typed field and clickable, in addition to the separate upload and
    // delete controls bound further down.
    view = Utils.findRequiredView(source, R.id.iv_logo_pic, "field 'ivLogo' and method 'onClick'");
    target.ivLogo = Utils.castView(view, R.id.iv_logo_pic, "field 'ivLogo'", ImageView.class);
    ivLogoPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tv_update2 through tv_update5 each get their own listener; onClick has to tell them apart by
    // the passed view, since all four call the same method.
    view = Utils.findRequiredView(source, R.id.tv_update2, "field 'tvUpdate2' and method 'onClick'");
    target.tvUpdate2 = Utils.castView(view, R.id.tv_update2, "field 'tvUpdate2'", TextView.class);
    tvUpdate2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_update3, "field 'tvUpdate3' and method 'onClick'");
    target.tvUpdate3 = Utils.castView(view, R.id.tv_update3, "field 'tvUpdate3'", TextView.class);
    tvUpdate3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_update4, "field 'tvUpdate4' and method 'onClick'");
    target.tvUpdate4 = Utils.castView(view, R.id.tv_update4, "field 'tvUpdate4'", TextView.class);
    tvUpdate4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_update5, "field 'tvUpdate5' and method 'onClick'");
    target.tvUpdate5 = Utils.castView(view, R.id.tv_update5, "field 'tvUpdate5'", TextView.class);
    tvUpdate5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLlPersonIcon = Utils.findRequiredViewAsType(source, R.id.ll_person_info, "field 'mLlPersonIcon'", LinearLayout.class);
    // The description container, not the inner text field, is what receives clicks here;
    // tvPersonDes on the next lines is bound without a listener.
    view = Utils.findRequiredView(source, R.id.ll_person_des, "field 'mLlPersonDescribe' and method 'onClick'");
    target.mLlPersonDescribe = Utils.castView(view, R.id.ll_person_des, "field 'mLlPersonDescribe'", LinearLayout.class);
    llPersonDesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Most editable profile fields must be the MaxLengthEditText widget; a plain EditText under
    // one of these ids would fail the cast check at bind time, while editTextName below accepts a
    // plain EditText.
    target.tvPersonDes = Utils.findRequiredViewAsType(source, R.id.tv_person_des, "field 'tvPersonDes'", MaxLengthEditText.class);
    target.ivPersonIcon = Utils.findRequiredViewAsType(source, R.id.iv_person_icon1, "field 'ivPersonIcon'", CircleImageView.class);
    target.editTextName = Utils.findRequiredViewAsType(source, R.id.edit_person_name, "field 'editTextName'", EditText.class);
    // The sex field is typed as a TextView and is clickable, so the stored type is narrower than
    // its name suggests and changing its layout type to anything not a TextView breaks binding.
    view = Utils.findRequiredView(source, R.id.edit_person_sex, "field 'editTextSex' and method 'onClick'");
    target.editTextSex = Utils.castView(view, R.id.edit_person_sex, "field 'editTextSex'", TextView.class);
    editPersonSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.editTextAge = Utils.findRequiredViewAsType(source, R.id.edit_person_age, "field 'editTextAge'", MaxLengthEditText.class);
    target.editTextCompany = Utils.findRequiredViewAsType(source, R.id.edit_person_company, "field 'editTextCompany'", MaxLengthEditText.class);
    target.editTextJob = Utils.findRequiredViewAsType(source, R.id.edit_person_job, "field 'editTextJob'", MaxLengthEditText.class);
    target.editTextPhone = Utils.findRequiredViewAsType(source, R.id.edit_person_phone, "field 'editTextPhone'", MaxLengthEditText.class);
    target.editTextEmail = Utils.findRequiredViewAsType(source, R.id.edit_person_email, "field 'editTextEmail'", MaxLengthEditText.class);
    target.editTextWechat = Utils.findRequiredViewAsType(source, R.id.edit_person_weixin, "field 'editTextWechat'", MaxLengthEditText.class);
    target.editTextQQ = Utils.findRequiredViewAsType(source, R.id.edit_person_qq, "field 'editTextQQ'", MaxLengthEditText.class);
    target.editTextNumber = Utils.findRequiredViewAsType(source, R.id.edit_person_service_number, "field 'editTextNumber'", MaxLengthEditText.class);
    target.editTextYears = Utils.findRequiredViewAsType(source, R.id.edit_person_work_years, "field 'editTextYears'", MaxLengthEditText.class);
    target.mTvTextnumber = Utils.findRequiredViewAsType(source, R.id.tv_text_number, "field 'mTvTextnumber'", TextView.class);
    // Logo upload and logo delete are distinct click targets with distinct stored views, and both
    // are cleared individually in unbind.
    view = Utils.findRequiredView(source, R.id.tv_logo_upload, "field 'mTv_logo_upload' and method 'onClick'");
    target.mTv_logo_upload = Utils.castView(view, R.id.tv_logo_upload, "field 'mTv_logo_upload'", TextView.class);
    tvLogoUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_logo_delete, "field 'mIv_logo_delete' and method 'onClick'");
    target.mIv_logo_delete = Utils.castView(view, R.id.iv_logo_delete, "field 'mIv_logo_delete'", ImageView.class);
    ivLogoDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Method-only bindings skip castView and assign no activity field; the description names only
    // the method because nothing else uses this view.
    view = Utils.findRequiredView(source, R.id.iv_user_icon, "method 'onClick'");
    ivUserIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add2, "method 'onClick'");
    tvAdd2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add3, "method 'onClick'");
    tvAdd3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add4, "method 'onClick'");
    tvAdd4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add5, "method 'onClick'");
    tvAdd5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_video, "method 'onClick'");
    rlMyVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Share and the video row follow the method-only pattern, so the activity cannot reach these
    // views through a field and must rely on the view passed to onClick.
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onClick'");
    tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Last method-only binding; together with the earlier ones this brings the listeners attached
    // here to twenty-seven, matching the View fields declared above.
    view = Utils.findRequiredView(source, R.id.edit_person_weixin_upload, "method 'onClick'");
    editPersonWeixinUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears everything the constructor set, first on the activity and then on the clicked views;
   * subclasses overriding it must call this implementation because of the CallSuper annotation.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Read into a local so the field can be reset before the activity's fields are nulled, while
    // the local still reaches the activity.
    UserCardActivity target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once
    // per binding instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Resetting here, before the long clearing sequence, makes any later or repeated call fail at
    // the check above instead of running the sequence again.
    this.target = null;

    // After these assignments every bound field on the activity is null, so activity code that
    // touches a view field after unbind gets a NullPointerException instead of a stale view.
    target.mBack = null;
    target.tvTitle = null;
    target.mTvUpdate = null;
    target.rlPhoneOpen = null;
    target.rlPicOpen = null;
    target.rlCertificateOpen = null;
    target.rlWorkOpen = null;
    target.rlEducationOpen = null;
    target.mLlPhone = null;
    target.mView = null;
    target.mLlWork = null;
    target.mIvRen = null;
    target.mIvBank = null;
    target.mIv_wechat_pic = null;
    target.mLlEducation = null;
    target.mRlvPic = null;
    target.mRlvCertificates = null;
    target.tvCopyEmail = null;
    target.tvCopyQQ = null;
    target.tvCopyWechat = null;
    target.ivCall = null;
    target.mTvMore = null;
    target.mTvEmail = null;
    target.mTvQq = null;
    target.mTvWechat = null;
    target.mTvPhone = null;
    target.mTvuserName = null;
    target.mTvuserJob = null;
    target.mRvDetail = null;
    target.ivLogo = null;
    target.tvUpdate2 = null;
    target.tvUpdate3 = null;
    target.tvUpdate4 = null;
    target.tvUpdate5 = null;
    target.mLlPersonIcon = null;
    target.mLlPersonDescribe = null;
    target.tvPersonDes = null;
    target.ivPersonIcon = null;
    target.editTextName = null;
    target.editTextSex = null;
    target.editTextAge = null;
    target.editTextCompany = null;
    target.editTextJob = null;
    target.editTextPhone = null;
    target.editTextEmail = null;
    target.editTextWechat = null;
    target.editTextQQ = null;
    target.editTextNumber = null;
    target.editTextYears = null;
    target.mTvTextnumber = null;
    target.mTv_logo_upload = null;
    target.mIv_logo_delete = null;

    // Each anonymous listener holds the activity through the captured target, so it is removed
    // from its view here; otherwise the views would keep the activity reachable after unbind.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    llPhoneOpenView.setOnClickListener(null);
    llPhoneOpenView = null;
    llPicOpenView.setOnClickListener(null);
    llPicOpenView = null;
    llCertificateOpenView.setOnClickListener(null);
    llCertificateOpenView = null;
    llWorkOpenView.setOnClickListener(null);
    llWorkOpenView = null;
    llEducationOpenView.setOnClickListener(null);
    llEducationOpenView = null;
    tvCopyEmailView.setOnClickListener(null);
    tvCopyEmailView = null;
    tvCopyQqView.setOnClickListener(null);
    tvCopyQqView = null;
    tvCopyWeixinView.setOnClickListener(null);
    tvCopyWeixinView = null;
    ivCallView.setOnClickListener(null);
    ivCallView = null;
    ivLogoPicView.setOnClickListener(null);
    ivLogoPicView = null;
    tvUpdate2View.setOnClickListener(null);
    tvUpdate2View = null;
    tvUpdate3View.setOnClickListener(null);
    tvUpdate3View = null;
    tvUpdate4View.setOnClickListener(null);
    tvUpdate4View = null;
    tvUpdate5View.setOnClickListener(null);
    tvUpdate5View = null;
    llPersonDesView.setOnClickListener(null);
    llPersonDesView = null;
    editPersonSexView.setOnClickListener(null);
    editPersonSexView = null;
    tvLogoUploadView.setOnClickListener(null);
    tvLogoUploadView = null;
    ivLogoDeleteView.setOnClickListener(null);
    ivLogoDeleteView = null;
    // Views bound only for clicks have no activity field to null, so removing the listener and
    // dropping the saved reference here is all that unbind needs to do for them.
    ivUserIconView.setOnClickListener(null);
    ivUserIconView = null;
    tvAdd2View.setOnClickListener(null);
    tvAdd2View = null;
    tvAdd3View.setOnClickListener(null);
    tvAdd3View = null;
    tvAdd4View.setOnClickListener(null);
    tvAdd4View = null;
    tvAdd5View.setOnClickListener(null);
    tvAdd5View = null;
    rlMyVideoView.setOnClickListener(null);
    rlMyVideoView = null;
    tvShareView.setOnClickListener(null);
    tvShareView = null;
    // This must be the last step because it relies on every saved view being non-null, which holds
    // only when the constructor finished binding all of them.
    editPersonWeixinUploadView.setOnClickListener(null);
    editPersonWeixinUploadView = null;
  }
}
