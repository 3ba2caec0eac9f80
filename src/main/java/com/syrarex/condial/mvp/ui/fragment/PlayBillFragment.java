/*
 * Hosts the poster-making screen: a horizontal strip of templates above two child fragments
 * stacked in one container, only one of them visible at a time. initData adds both children, shows
 * the first, wires the strip and the history link, and asks the presenter for templates.
 * getSelectMarketingTemplates fills the strip and passes the first template's id to the first
 * child. Tapping template 0 or 1 switches children directly when the other child has no chosen
 * products; otherwise a popup asks first, and onClick either performs or abandons the switch.
 * nowPosition, shared by these paths, decides which child takes a screenshot once storage
 * permission is granted.
 */
package com.syrarex.condial.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.DoubleClickUtil;
import com.syrarex.condial.app.utils.GotoActivity;
import com.syrarex.condial.app.utils.IsEmpty;
import com.syrarex.condial.mvp.model.entity.LoginEntity;
import com.syrarex.condial.mvp.model.entity.NewFundDetailInfo;
import com.syrarex.condial.mvp.model.entity.PlayBillEntity;
import com.syrarex.condial.mvp.model.entity.PlayBillInfoEntity;
import com.syrarex.condial.mvp.model.entity.PlayBillPictrueEntity;
import com.syrarex.condial.mvp.model.entity.UserCardEntity;
import com.syrarex.condial.mvp.presenter.PlayBillPresenter;
import com.syrarex.condial.mvp.ui.activity.PlayBillHistoryActivity;
import com.syrarex.condial.mvp.ui.adapter.PlayBillAdapter;
import com.syrarex.condial.mvp.ui.contract.PlayBillContract;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import me.jessyan.art.base.BaseFragment;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.DataHelper;
import me.jessyan.art.utils.PermissionUtil;

public class PlayBillFragment extends BaseFragment<PlayBillPresenter> implements PlayBillContract, PermissionUtil.RequestPermission, View.OnClickListener {
    /**
     * Tag under which the first child is added; switchFragment compares against it to decide which
     * child to show.
     */
    public static String TAG1 = "frag1";
    public static String TAG2 = "frag2";
    @BindView(R.id.fl_content)
    FrameLayout mFl;
    @BindView(R.id.rv)
    RecyclerView mRv;
    private PopupWindow mPickPhotoWindow;
    private PlayBillAdapter mAdapter;
    /**
     * Replaced, not appended, by each template response, and the adapter is handed the same list.
     */
    private List<PlayBillEntity.PlayBillBean> mContentList = new ArrayList<>();
    /**
     * Both children are created in initData before any switch can happen, so later code can expect
     * them to be non-null.
     */
    public PlayBillFirstFragment playBillFirstFragment;
    public PlayBillSecondFragment playBillSecondFragment;
    private PlayBillThirdFragment playBillThirdFragment;
    private PlayBillFourthFragment playBillFourthFragment;
    private PlayBillFifthFragment playBillFifthFragment;
    private PlayBillSixthFragment playBillSixthFragment;
    @BindView(R.id.ll_detail)
    LinearLayout mLlDetail;
    /**
     * Logged-in user read from device storage; its id is sent with the template request.
     */
    private LoginEntity.DataBean.UserInfoBean dataBean;
    private Fragment currentFragment = new Fragment();
    /**
     * Index of the template the user last tapped. It is set before the popup is answered and put
     * back by the popup's back-out button.
     */
    private int nowPosition = 0;
    /**
     * Template last tapped; its id is handed to the child that becomes visible when a switch is
     * confirmed.
     */
    private PlayBillEntity.PlayBillBean billBean;
    /**
     * "0" or "1": the target position waiting on the popup, read by onClick.
     */
    private String type;
    public static PlayBillFragment newInstance() {
        return new PlayBillFragment();
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_play_bill, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        dataBean = (LoginEntity.DataBean.UserInfoBean) DataHelper.getDeviceData(getContext(), "user_info");
        playBillFirstFragment = new PlayBillFirstFragment();
        playBillSecondFragment = new PlayBillSecondFragment();
        // Both children are added to the same container in one transaction, so later switches only
        // toggle visibility. Their state, such as the chosen product lists, survives while hidden.
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.fl_content, playBillFirstFragment, TAG1);
        fragmentTransaction.add(R.id.fl_content, playBillSecondFragment, TAG2);
        fragmentTransaction.commit();
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.HORIZONTAL);
        mRv.setLayoutManager(manager);
        mAdapter = new PlayBillAdapter();
        mRv.setAdapter(mAdapter);
        // This transaction is queued after the add transaction, so it shows the first child and
        // hides the second once both exist.
        initMain(0);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Stored before any check so the popup's confirm path can use this template's id.
                PlayBillFragment.this.billBean=((PlayBillEntity.PlayBillBean)adapter.getData().get(position));
                nowPosition = position;
                // Switching to 0: if the second child holds no products, nothing is lost and the
                // switch happens at once. Otherwise the user is asked first. For example, with two
                // products chosen in the second child, tapping template 0 opens the popup instead
                // of switching.
                if(position == 0){
                    if(playBillSecondFragment!=null){
                        if(IsEmpty.list(playBillSecondFragment.mList)){
                            initMain(position);
                        }else {
                            if(position==0&&!IsEmpty.list(playBillSecondFragment.mList)){
                                type="0";
                                popupPickPhotoMenu("您选择的产品不适用于该模版，切换后需要重新选择产品");
                            }
                        }

                    }
                }else if(position == 1){
                    if(playBillFirstFragment!=null){
                        if(IsEmpty.list(playBillFirstFragment.mList)){
                            initMain(position);
                            // The second child receives the tapped template's id here; the first
                            // child gets its id from the template response or from the popup path.
                            playBillSecondFragment.setId(((PlayBillEntity.PlayBillBean)adapter.getData().get(position)).getId());
                        }else {
                            if(position==1&&!IsEmpty.list(playBillFirstFragment.mList)){
                                type="1";
                                popupPickPhotoMenu("您选择的产品不适用于该模版，切换后需要重新选择产品");
                            }
                        }

                    }
                }
            }
        });
        // Requests the template list for this user; the remaining arguments are fixed values.
        mPresenter.selectMarketingTemplates(dataBean.getId() + "", "1", "", 1);
        mLlDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap that DoubleClickUtil reports as too quick after the previous one is
                // dropped, so the history screen isn't opened twice.
                if (DoubleClickUtil.isFastClick()) {
                    return;
                }
                GotoActivity.gotoActiviy(getActivity(), PlayBillHistoryActivity.class);
            }
        });
    }

    /**
     * The window, its title and its listeners are set up on first use only; later calls just show
     * the same window again. Both buttons route to this fragment's onClick.
     */
    private void popupPickPhotoMenu(String s) {
        if (mPickPhotoWindow == null) {
            View inflate = View.inflate(getContext(), R.layout.play_bill_dialog, null);

            mPickPhotoWindow = new PopupWindow(inflate,
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            mPickPhotoWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            mPickPhotoWindow.setBackgroundDrawable(null);
            mPickPhotoWindow.setContentView(inflate);
            mPickPhotoWindow.setClippingEnabled(false);
            TextView title = (TextView) inflate.findViewById(R.id.title);
            TextView tv_confirm = (TextView) inflate.findViewById(R.id.tv_confirm);
            TextView cancel = (TextView) inflate.findViewById(R.id.cancel);
            cancel.setBackgroundColor(getResources().getColor(R.color.gray4));
            // The view with id tv_confirm carries the cancel label and the view with id cancel
            // carries the confirm label. onClick goes by the ids, so the view with id cancel
            // performs the switch.
            tv_confirm.setText("取消");
            cancel.setText("确定");
            cancel.setTextColor(getResources().getColor(R.color.bg_share_color));
            title.setText(s);

            cancel.setOnClickListener(this);
            tv_confirm.setOnClickListener(this);
        }
        // The content frame only supplies the window to attach to; Gravity.CENTER with zero
        // offsets centers the full-screen popup.
        mPickPhotoWindow.showAtLocation(mFl, Gravity.CENTER, 0, 0);
    }

    /**
     * Maps a strip position to the visible child. Positions 0 and 1 create their child if it is
     * missing, then commit a show/hide transaction.
     */
    private void initMain(int position) {
        switch (position) {
            case 0:
                if (playBillFirstFragment == null)
                    playBillFirstFragment = new PlayBillFirstFragment();
                switchFragment(playBillFirstFragment, TAG1).commit();
                return;
            case 1:
                if (playBillSecondFragment == null)
                    playBillSecondFragment = new PlayBillSecondFragment();
                switchFragment(playBillSecondFragment, TAG2).commit();
                return;

            case 2:
                playBillFirstFragment = new PlayBillFirstFragment();
                switchFragment(playBillFirstFragment, TAG1).commit();
                return;
            case 3:
                playBillFirstFragment = new PlayBillFirstFragment();
                switchFragment(playBillFirstFragment, TAG1).commit();
                return;
            case 4:
                playBillFirstFragment = new PlayBillFirstFragment();
                switchFragment(playBillFirstFragment, TAG1).commit();
                return;
            case 5:
                playBillFirstFragment = new PlayBillFirstFragment();
                switchFragment(playBillFirstFragment, TAG1).commit();
                return;
            default:
                playBillFirstFragment = new PlayBillFirstFragment();
                switchFragment(playBillFirstFragment, TAG1).commit();
                return;
        }

    }

    /**
     * The child to show is chosen from the tag alone, using the two fields, so both fields must be
     * non-null. The caller must commit the returned transaction; any other tag yields an empty
     * transaction.
     */
    private FragmentTransaction switchFragment(Fragment fragment, String tag) {
        FragmentTransaction fragmentTransaction =
                getChildFragmentManager().beginTransaction();
        if (tag.equals(TAG1)) {
            fragmentTransaction.show(playBillFirstFragment);
            fragmentTransaction.hide(playBillSecondFragment);
        } else if (tag.equals(TAG2)) {
            fragmentTransaction.show(playBillSecondFragment);
            fragmentTransaction.hide(playBillFirstFragment);
        }
        return fragmentTransaction;
    }

    @Nullable
    @Override
    public PlayBillPresenter obtainPresenter() {
        return new PlayBillPresenter(ArtUtils.obtainAppComponentFromContext(getContext()), this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with request code 2 are forwarded to the first child; every result still reaches
        // the base handling afterwards.
        if (requestCode == 2) {
            playBillFirstFragment.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void getSelectMarketingTemplates(PlayBillEntity data) {
        // The response list replaces the field. A null or empty list leaves the strip's current
        // data unchanged.
        mContentList = data.getData().getTemplateList();
        int size = 0;
        if (mContentList != null) {
            size = mContentList.size();
        }
        if (!IsEmpty.list(mContentList)) {
            mAdapter.setNewData(mContentList);
        }
        // The first template's id goes to the first child, which is the one shown by default.
        if (playBillFirstFragment != null && !IsEmpty.list(mContentList))
            playBillFirstFragment.setId(mContentList.get(0).getId());
    }

    @Override
    public void onGetSucess(UserCardEntity data) {

    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void onUploadPictureSuccess(PlayBillPictrueEntity data) {

    }

    @Override
    public void getFundDetail(NewFundDetailInfo data) {

    }

    @Override
    public void getSelectMarketingTemplateInfo(PlayBillInfoEntity data) {

    }

    /**
     * Requests external storage permission. The outcome comes back through the permission
     * callbacks below, and errors go to the app's rx error handler.
     */
    public void getScreenShot() {
        PermissionUtil.externalStorage(PlayBillFragment.this, new RxPermissions(Objects.requireNonNull(getActivity())), ArtUtils.obtainAppComponentFromContext(getContext()).rxErrorHandler());

    }

    @Override
    public void onRequestPermissionSuccess() {
        // Only the child matching nowPosition takes the screenshot; for any other position nothing
        // happens.
        if (playBillFirstFragment != null && nowPosition == 0)
            playBillFirstFragment.getSeccern();
        else if (playBillSecondFragment != null && 1 == nowPosition)
            playBillSecondFragment.getSeccern();
    }

    @Override
    public void onRequestPermissionFailure(List<String> permissions) {

    }

    @Override
    public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Confirms the switch. For type "0", the first child is shown with the tapped
            // template's id, and the second child's products are cleared and redrawn, so a later
            // tap on template 1 switches without asking. Type "1" mirrors this.
            case R.id.cancel:
                mPickPhotoWindow.dismiss();
                if("0".equals(type)){
                    initMain(0);
                    if(playBillFirstFragment!=null){
                        playBillFirstFragment.setId(billBean.getId());
                        playBillSecondFragment.mList.clear();
                        playBillSecondFragment.refreshView();
                    }

                }else if("1".equals(type)){
                    initMain(1);
                    if(playBillSecondFragment!=null){
                        playBillSecondFragment.setId(billBean.getId());
                        playBillFirstFragment.mList.clear();
                        playBillFirstFragment.refreshView();
                    }
                }
                break;
            case R.id.tv_confirm:
                //取消
                mPickPhotoWindow.dismiss();
                // Backing out resets nowPosition to the child still shown. A pending switch to 0
                // leaves child 1 in place, so nowPosition becomes 1, and a pending switch to 1
                // sets it to 0.
                nowPosition = "0".equals(type) ? 1 : 0;
                break;
            default:

                break;
        }
    }
}
