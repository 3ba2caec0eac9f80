/*
 * Lets the user choose which of four product options, A to D, they want reminders for, and saves
 * that choice. initData loads the signed-in user, builds the option list and the list view, then
 * asks the presenter for the saved selection; getSetReturnSuccess fills mCollectList and shows the
 * options. Item taps toggle each option's check image and add or remove its label in mCollectList.
 * A tap on toolbar_right joins that list with commas and sends it through the presenter, whose
 * success callback shows a toast and closes the screen.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.IsEmpty;
import com.syrarex.condial.mvp.model.entity.LoginEntity;
import com.syrarex.condial.mvp.model.entity.ProductCollectEntity;
import com.syrarex.condial.mvp.model.entity.ResultEntity;
import com.syrarex.condial.mvp.presenter.ProductRemindSettingPresenter;
import com.syrarex.condial.mvp.ui.adapter.ProductRemindSettingAdapter;
import com.syrarex.condial.mvp.ui.contract.ProductRemindSettingContratc;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.DataHelper;

import xyz.bboylin.universialtoast.UniversalToast;

public class ProductRemindSettingActivity extends BaseActivity<ProductRemindSettingPresenter> implements ProductRemindSettingContratc, View.OnClickListener {
    @BindView(R.id.toolbar_back)
    AutoRelativeLayout mBack;
    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.rv_product_setting)
    RecyclerView rlvPlan;
    private ProductRemindSettingAdapter mAdapter;
    /**
     * The option labels shown as rows; they reach the adapter only once the saved selection
     * arrives.
     */
    private List<String> mList = new ArrayList<>();
    private LoginEntity.DataBean.UserInfoBean dataBean;
    /**
     * Labels currently checked: replaced by the server's list on load, then edited by taps and
     * joined on save.
     */
    private List<String> mCollectList = new ArrayList<>();
    private String collectString;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_product_remind_setting;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mBack.setVisibility(View.VISIBLE);
        tvTitle.setText("产品提醒设置");
        dataBean = DataHelper.getDeviceData(ProductRemindSettingActivity.this, "user_info");
        initList();
        initRecycle();
        // The user id is sent as a string. The recycler and adapter are set up first because
        // getSetReturnSuccess uses mAdapter.
        mPresenter.getSetReturn(dataBean.getId()+"");
    }

    private void initList() {
        mList.clear();
        mList.add("A");
        mList.add("B");
        mList.add("C");
        mList.add("D");
    }

    private void initRecycle() {
        final LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rlvPlan.setLayoutManager(manager);
        mAdapter = new ProductRemindSettingAdapter();
        rlvPlan.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                ImageView mIvSetting = view.findViewById(R.id.iv_setting);
                String mText = (String) adapter.getData().get(position);

                // A row counts as checked when its image shares constant state with the check
                // drawable, so the image itself carries the toggle state.
                if (mIvSetting.getDrawable().getCurrent().getConstantState() == getResources().getDrawable(R.drawable.product_setting_check).getConstantState()) {
                    mIvSetting.setImageDrawable(getResources().getDrawable(R.drawable.product_setting_uncheck));

                    if (!IsEmpty.list(mCollectList)) {
                        Iterator<String> iterator = mCollectList.iterator();
                        while (iterator.hasNext()) {
                            String next = iterator.next();
                            // Matching uses contains, so unchecking label A drops every entry
                            // whose text includes A, not only an exact A.
                            if (next.contains(mText)) {
                                iterator.remove();
                            }
                        }
                    }

                } else {
                    mIvSetting.setImageDrawable(getResources().getDrawable(R.drawable.product_setting_check));
                    // Labels are appended in tap order, so the saved string follows that order
                    // rather than A to D.
                    mCollectList.add(mText);
                }
            }
        });
    }


    /**
     * Appends a separator after every element, and the substring drops the last one. For
     * example, ["A","C"] gives "A,C".
     */
    public String listToString(List list, char separator) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            sb.append(list.get(i)).append(separator);
        }
        // An empty list leaves sb empty and gives an empty string.
        return sb.length() > 0 ? sb.toString().substring(0, sb.toString().length() - 1) : "";
    }

    @Nullable
    @Override
    public ProductRemindSettingPresenter obtainPresenter() {
        return new ProductRemindSettingPresenter(ArtUtils.obtainAppComponentFromContext(this), this);
    }

    @OnClick({R.id.toolbar_right})
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.toolbar_right) {
            // No selection is sent as an empty string; for example, checking B then D gives "B,D".
            if (IsEmpty.list(mCollectList)) {
                collectString = "";
            } else {
                collectString = listToString(mCollectList, ',');
            }
            mPresenter.productRemindSet(dataBean.getId() + "", collectString);

        }
    }

    @Override
    public void getSetReturnSuccess(ProductCollectEntity productCollectEntity) {
        mCollectList.clear();
        mCollectList = productCollectEntity.getData().getDataList();
        // The saved labels go to setStatus before setNewData binds the four rows.
        mAdapter.setStatus(productCollectEntity.getData().getDataList());
        mAdapter.setNewData(mList);
    }

    @Override
    public void productRemindSetSuccess(ResultEntity resultEntity) {
        // Confirms the save with a toast, then closes the screen.
        UniversalToast.makeText(this, "保存成功", Toast.LENGTH_SHORT, 1).show();
        finish();
    }
}
