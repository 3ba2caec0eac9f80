/*
 * initData copies the incoming labels, wires the buttons and asks the presenter for suggestions
 * with an empty query, and each edit to the text box asks again with the trimmed text. The
 * presenter answers through getSearchSuccess, which rebuilds the suggestion chips; tapping one
 * goes through the same addLable checks as typed input. mList is the only shared state: addLable
 * and the chip listeners change it, and showLables then redraws the selected chips from it. Save
 * and back both hand it to the caller through onBackPressed.
 */
package com.syrarex.condial.mvp.ui.activity.loan;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.IsEmpty;
import com.syrarex.condial.app.utils.ToastUtils;
import com.syrarex.condial.mvp.model.entity.AddLoanLableContract;
import com.syrarex.condial.mvp.model.entity.SearchLableEntity;
import com.syrarex.condial.mvp.presenter.loan.AddLoanLablePresenter;
import com.syrarex.condial.mvp.ui.activity.BaseActivity;
import com.syrarex.condial.mvp.ui.widget.FlowLayout;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.utils.ArtUtils;

/**
 * 贷款产品标签：AddLoanActivity 带来已选标签 "lableList"，标签可输入，也可从后台的标签里点选，
 * 最多 3 个，点已选标签即移除；保存或返回时以 "list" 交回。
 */
public class AddLoanLableActivity extends BaseActivity<AddLoanLablePresenter> implements AddLoanLableContract {
    /**
     * Working copy of the selected labels and the only data returned to the caller.
     */
    private ArrayList<String> mList;
    private FlowLayout mFlLables, mFlTags;
    private EditText mEtLable;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_add_loan_lable;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        ArrayList<String> list = getIntent().getStringArrayListExtra("lableList");
        // Copies the extra so that removals here never change the caller's list; a missing extra
        // starts with an empty list.
        mList = list == null ? new ArrayList<>() : new ArrayList<>(list);
        mFlLables = findViewById(R.id.fl_lables);
        mFlTags = findViewById(R.id.fl_tags);
        mEtLable = findViewById(R.id.et_lable);
        findViewById(R.id.toolbar_back).setOnClickListener(v -> onBackPressed());
        // Save and back share one path, so leaving by either route returns the current list with
        // RESULT_OK.
        findViewById(R.id.tv_save).setOnClickListener(v -> onBackPressed());
        // The text is trimmed before the checks, so "  a " and "a" count as the same label.
        findViewById(R.id.tv_add).setOnClickListener(v -> addLable(mEtLable.getText().toString().trim()));
        mEtLable.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each change sends a new query, and each response rebuilds the suggestion chips
                // when it arrives.
                mPresenter.selectTagName(s.toString().trim());
            }
        });
        showLables();
        // The empty query loads the first suggestions before anything is typed.
        mPresenter.selectTagName("");
    }

    /**
     * The checks run in order: empty, then duplicate, then count. For example, with three labels
     * already chosen, a new name gets the limit message, while a repeat of one of the three gets
     * the duplicate message.
     */
    private void addLable(String name) {
        if (IsEmpty.string(name)) {
            ToastUtils.toasts(this, "请填写标签");
        } else if (mList.contains(name)) {
            ToastUtils.toasts(this, "该标签已存在，请重新输入");
        } else if (mList.size() >= 3) {
            ToastUtils.toasts(this, "最多可添加3个标签");
        } else {
            mList.add(name);
            // Clearing the box fires afterTextChanged, which queries the suggestions again with an
            // empty string.
            mEtLable.setText("");
            showLables();
        }
    }

    /**
     * Redraws every chip from mList instead of patching the views, so the chips always match the
     * list.
     */
    private void showLables() {
        mFlLables.removeAllViews();
        for (String name : mList) {
            chip(mFlLables, name).setOnClickListener(v -> {
                // Removes by value; this is unambiguous because addLable never lets a duplicate
                // in.
                mList.remove(name);
                showLables();
            });
        }
    }

    /**
     * Inflated with attachToRoot false so the layout params come from parent, then added by hand
     * and returned so the caller can attach a listener.
     */
    private TextView chip(FlowLayout parent, String name) {
        TextView tv = (TextView) LayoutInflater.from(this).inflate(R.layout.item_search_hot, parent, false);
        tv.setText(name);
        parent.addView(tv);
        return tv;
    }

    @Override
    public void getSearchSuccess(SearchLableEntity searchLableEntity) {
        mFlTags.removeAllViews();
        List<String> names = searchLableEntity.getData().getLabelNameList();
        for (String name : names == null ? new ArrayList<String>() : names) {
            chip(mFlTags, name).setOnClickListener(v -> addLable(name));
        }
    }

    @Override
    public void onBackPressed() {
        // setResult has to run before finish for the caller to receive the list.
        setResult(RESULT_OK, new Intent().putStringArrayListExtra("list", mList));
        finish();
    }

    @Nullable
    @Override
    public AddLoanLablePresenter obtainPresenter() {
        return new AddLoanLablePresenter(ArtUtils.obtainAppComponentFromContext(this), this);
    }
}
