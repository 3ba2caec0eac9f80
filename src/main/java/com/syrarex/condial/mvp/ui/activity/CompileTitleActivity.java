/*
 * Edits a title passed in as the "tag" extra and hands it back to the caller. initData fills the
 * field with that title, puts the cursor at the end, shows the keyboard and keeps a character
 * count updated through a TextWatcher. The 转发 text and the share button run the same check: a
 * non-empty title is returned as the "data" extra with result code 1 and the screen finishes,
 * while an empty one only shows a toast. The clear button empties the field, which also resets the
 * count through the watcher. No presenter is used.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.DoubleClickUtil;
import com.zhy.autolayout.AutoRelativeLayout;

import me.jessyan.art.mvp.IPresenter;
import me.jessyan.art.utils.DeviceUtils;
import me.jessyan.art.utils.LogUtils;

import xyz.bboylin.universialtoast.UniversalToast;

/**
 * 标题自定义
 */
public class CompileTitleActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Log tag taken from the runtime class name.
     */
    private String TAG = getClass().getSimpleName();
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.toolbar_back)
    AutoRelativeLayout mBack; //返回
    @BindView(R.id.toolbar_title)
    TextView tvTitle; //标题
    @BindView(R.id.tv_right)
    TextView mTvUpdate; //完成

    @BindView(R.id.tv_left)
    TextView mTvBack; //返回
    @BindView(R.id.edit_compile_title)
    EditText editTextCompileTitle; //编辑标题
    @BindView(R.id.tv_number)
    TextView mTvTextnumber; //文字数量
    @BindView(R.id.tv_clear)
    TextView mTvClear; //清空
    @BindView(R.id.btn_share)
    Button btnShare; //分享按钮

    private String title;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mBack.setVisibility(View.VISIBLE);//设置可见
        tvTitle.setText("标题自定义");//设置titleText
        mTvUpdate.setText("转发");
        mTvBack.setText("取消");
        mTvBack.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE, so the back icon keeps its layout space while the 取消 text is
        // shown instead.
        ivBack.setVisibility(View.INVISIBLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mTvUpdate.setTextColor(getResources().getColor(R.color.bg_share_color, null));
            mTvBack.setTextColor(getResources().getColor(R.color.text_title_black1, null));

        } else {
            mTvUpdate.setTextColor(getResources().getColor(R.color.bg_share_color));
            mTvBack.setTextColor(getResources().getColor(R.color.text_title_black1));
        }

        mTvUpdate.setVisibility(View.VISIBLE);//完成设置为可见
        title = getIntent().getExtras().getString("tag");
        // With no title passed, the field and the count keep their layout defaults.
        if (!TextUtils.isEmpty(title)) {
            editTextCompileTitle.setText(title);
            // Puts the cursor after the last character so that typing appends to the title.
            editTextCompileTitle.setSelection(title.length());
            mTvTextnumber.setText(String.valueOf(title.length()));
        }

        showSoftInputFromWindow(this, editTextCompileTitle);


        editTextCompileTitle.addTextChangedListener(new TextWatcher() {
            //输入前（改变前）
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            //输入中（改变中）
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            //输入后（改变后）
            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                // Counts UTF-16 chars, so the number shown matches String.length of the title that
                // is returned.
                mTvTextnumber.setText(String.valueOf(s.length()));
                // Fires only when the length is exactly 100; text that jumps past 100 in one edit
                // shows no toast.
                if (str.length() == 100) {
                    UniversalToast.makeText(CompileTitleActivity.this, "最高可输入100个字符", Toast.LENGTH_SHORT, 1).show();
                }
            }
        });
    }

    /**
     * 让EditText获取焦点并弹出软键盘
     *
     * @param context
     * @param editText
     */
    public static void showSoftInputFromWindow(Activity context, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // SOFT_INPUT_STATE_ALWAYS_VISIBLE asks for the keyboard whenever the window gains focus.
        // The EditText is focused first so the input goes to it.
        context.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_compile_title;
    }

    @Nullable
    @Override
    public IPresenter obtainPresenter() {
        // No presenter is created; this screen keeps all its logic in the activity.
        return null;
    }

    @OnClick({R.id.btn_share, R.id.tv_clear, R.id.tv_right})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right:
                // Ignores a tap that isFastClick reports as coming too soon after the previous
                // one.
                if (!DoubleClickUtil.isFastClick()) {
                    String title = editTextCompileTitle.getText().toString();
                    LogUtils.debugInfo(TAG, title);
                    if (title.length() > 0) {
                        DeviceUtils.hideSoftKeyboard(this, editTextCompileTitle);
                        // Result code 1 equals Activity.RESULT_FIRST_USER, not RESULT_OK, so the
                        // caller must test for 1. The title is added to the launching intent, and
                        // that intent is returned as the result data.
                        setResult(1, getIntent().putExtra("data", title));
                        finish();
                    } else {
                        UniversalToast.makeText(this, "标题不能为空", Toast.LENGTH_SHORT, 1).show();
                    }
                }
                break;
            case R.id.tv_clear:
                // Setting empty text fires afterTextChanged, which sets the count to 0.
                editTextCompileTitle.setText("");
                break;
            // Runs the same steps as tv_right, so both controls return the title in the same way.
            case R.id.btn_share:
                if (!DoubleClickUtil.isFastClick()) {
                    String title = editTextCompileTitle.getText().toString();
                    LogUtils.debugInfo(TAG, title);
                    if (title.length() > 0) {
                        DeviceUtils.hideSoftKeyboard(this, editTextCompileTitle);
                        setResult(1, getIntent().putExtra("data", title));
                        finish();
                    } else {
                        UniversalToast.makeText(this, "标题不能为空", Toast.LENGTH_SHORT, 1).show();
                    }
                }
                break;
            default:
                break;
        }
    }


}
