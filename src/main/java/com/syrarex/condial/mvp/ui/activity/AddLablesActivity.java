/*
 * Lets the user build up to ten custom tags for a client, shown as removable chips in a flow
 * layout next to an input field. On start it asks the presenter for the tags already saved. Each
 * keystroke queries the presenter for matching names, which fill the suggestion list. Tapping a
 * suggestion or pressing enter passes the text to addLabel, which rejects blanks, spaces,
 * duplicates and overflow before adding a chip. The lists labels, labelStates and mList, together
 * with count, must stay in step, because removing a chip uses one index across all of them. Saving
 * either returns mList to the caller when type is "1", or sends it to the presenter joined by
 * commas and finishes once insertion succeeds.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.DoubleClickUtil;
import com.syrarex.condial.app.utils.IsEmpty;
import com.syrarex.condial.app.utils.ToastUtils;
import com.syrarex.condial.mvp.model.entity.LableSelfEntity;
import com.syrarex.condial.mvp.model.entity.ResultEntity;
import com.syrarex.condial.mvp.model.entity.SearchLableEntity;
import com.syrarex.condial.mvp.presenter.AddLablesPresenter;
import com.syrarex.condial.mvp.ui.adapter.SearchLableAdapter;
import com.syrarex.condial.mvp.ui.contract.AddLablesContract;
import com.syrarex.condial.mvp.ui.widget.FlowLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.LogUtils;

import xyz.bboylin.universialtoast.UniversalToast;

public class AddLablesActivity extends BaseActivity<AddLablesPresenter> implements AddLablesContract {

    /**
     * labels, labelStates and mList hold one entry per chip at the same index. A chip's click
     * handler removes that index from all three lists.
     */
    final List<View> labels = new ArrayList<>();
    @BindView(R.id.fl_add_lables)
    FlowLayout mFlAddLables;
    final List<Boolean> labelStates = new ArrayList<>();
    @BindView(R.id.rv_lables)
    RecyclerView mRvLables;
    @BindView(R.id.tv_add_positions)
    TextView mTvAddSave;
    private LinearLayout.LayoutParams params;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar_back)
    AutoRelativeLayout mToolbarBack;
    private EditText editText;
    private SearchLableAdapter mAdapter;
    /**
     * mList holds the chip texts in the order they were added, and it is what gets returned or
     * saved.
     */
    private ArrayList<String> mList = new ArrayList<String>();
    /**
     * Holds the last suggestion tapped. When the field text equals it, the search runs with an
     * empty name instead of searching for the suggestion itself.
     */
    private String result;
    private String userId, mClientId, memberType, type;
    /**
     * list holds the names of tags already saved for this client, filled by getLabelSelfSuccess.
     * count is the number of chips added in this session.
     */
    private ArrayList<String> list = new ArrayList<>();
    private int count = 0;
    private List<LableSelfEntity.LableSelfResult> labelSelfList = new ArrayList<>();

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_add_lables;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        LogUtils.debugInfo("addlablesActivity");
        userId = getIntent().getStringExtra("userId");
        mClientId = getIntent().getStringExtra("mClientId");
        memberType = getIntent().getStringExtra("memberType");
        type = getIntent().getStringExtra("type");
        mToolbarBack.setVisibility(View.VISIBLE);
        mToolbarBack.setOnClickListener(v -> {
            // With type "1" the screen acts as a picker: back returns the current chips to the
            // caller as the "list" extra with RESULT_OK, even when the list is empty.
            if ("1".equals(type)) {
                Intent intent = new Intent();
                intent.putStringArrayListExtra("list", mList);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                finish();
            }
        });
        mToolbarTitle.setText("添加标签");
        // params must be built before initEdittext runs, because initEdittext applies it to the
        // input field; chips get their params from the inflated item layout instead.
        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(20, 20, 20, 20); //自己计划的间距
        initEdittext();
        initRecycleView();

        mTvAddSave.setOnClickListener(view -> {
            // Taps that DoubleClickUtil reports as fast are ignored.
            if (!DoubleClickUtil.isFastClick()) {
                if (!IsEmpty.list(mList)) {
                    if ("1".equals(type)) {
                        Intent intent = new Intent();
                        intent.putStringArrayListExtra("list", mList);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        // For example, chips "a" and "b" become "a,b". The screen finishes only
                        // when getInsertLableSuccess is called.
                        String s = listToString(mList, ',');
                        mPresenter.insertCustomLabel(userId, mClientId, memberType, s);
                    }
                } else {
                    ToastUtils.toasts(AddLablesActivity.this, "请先添加标签在保存");
                }
            }

        });
        // Loads the tags already saved so that addLabel can check duplicates and the ten-tag limit
        // against them. Until the reply arrives, list is empty and only this session's chips are
        // counted.
        mPresenter.selectCustomLabelListByCustId(userId, mClientId, memberType);//查询自定义标签
    }

    /**
     * Appends each element followed by the separator, then drops the final separator, so ["a","b"]
     * gives "a,b". An empty list gives an empty string, and a null element is written as "null".
     */
    public String listToString(List list, char separator) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            sb.append(list.get(i)).append(separator);
        }
        if (sb.length() > 0) {
            return sb.toString().substring(0, sb.toString().length() - 1);
        }
        return "";
    }

    @Override
    public void onBackPressed() {
        // Uses the same return rule as the toolbar back button, so both ways out behave alike.
        if ("1".equals(type)) {
            Intent intent = new Intent();
            intent.putStringArrayListExtra("list", mList);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            finish();
        }
    }

    private void initRecycleView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvLables.setLayoutManager(layoutManager);
        mAdapter = new SearchLableAdapter();
        mRvLables.setAdapter(mAdapter);
        // The tapped text is stored in result before setText, so the text watcher searches with an
        // empty name rather than the suggestion itself; addLabel then turns the text into a chip.
        // Unlike the enter key, this path does not apply the eight-character check.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (!DoubleClickUtil.isFastClick()) {
                List<String> data = adapter.getData();
                result = data.get(position);
                editText.setText(data.get(position));
                addLabel(editText);
            }
        });
    }

    private void initEdittext() {
        // The input field is built in code and added to the flow layout before any chip. addLabel
        // calls bringToFront on it after each add, which moves it back to the end of the children.
        editText = new EditText(getApplicationContext());
        editText.setHint("添加标签");
        editText.setMinEms(4);
        editText.setTextSize(12);
        editText.setHintTextColor(getResources().getColor(R.color.text_title_black1));
        editText.setTextColor(getResources().getColor(R.color.text_title_black));
        editText.setLayoutParams(params);
        editText.setBackground(null);//去掉边框
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        mFlAddLables.addView(editText);
        editText.setFocusable(true);
        editText.setCursorVisible(true);
        editText.requestFocus();
        showSoftInputFromWindow(editText);
        editText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter on key down rejects empty text, and text over eight characters, with a
                // toast; any other text becomes a chip. The key is consumed in each case.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (IsEmpty.string(editText.getText().toString())) {
                        ToastUtils.toasts(AddLablesActivity.this, "请填写标签");
                    } else if (editText.getText().toString().length() > 8) {
                        ToastUtils.toasts(AddLablesActivity.this, "标签字符数不可超过8个字符");
                    } else {
                        addLabel(editText);
                    }
                    return true;
                }
                return false;
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text sends no search, including the clearing done after each chip is
                // added, so the last suggestions stay on screen.
                if (!IsEmpty.string(s.toString())) {
                    if (!s.toString().equals(result)) {
                        mPresenter.selectCustomLabelByName(userId, s.toString());
                    } else {
                        mPresenter.selectCustomLabelByName(userId, "");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Always returns true. The checks run in this order: blank, spaces, existing chip, saved tag,
     * then the limit. Each rejection except blank clears the field and refocuses it.
     */
    private boolean addLabel(EditText editText) {
        final View temp;
        String trim = editText.getText().toString();
        if (IsEmpty.string(trim)) {
            return true;
        }
        if (trim.contains(" ")) {
            UniversalToast.makeText(AddLablesActivity.this, "禁止输入空格", Toast.LENGTH_SHORT, 1).show();
            editText.setText("");
            //获取焦点
            editText.requestFocus();
            return true;
        }

         for (View label : labels) {
            if (((TextView) label.findViewById(R.id.tv_name)).getText().toString().equals(trim)) {
                UniversalToast.makeText(AddLablesActivity.this, "该标签已存在，请重新输入", Toast.LENGTH_SHORT, 1).show();
                editText.setText("");
                editText.requestFocus();
                return true;
            }
        }
        if (IsEmpty.list(list)) {
        } else {
            if (list.contains(trim)) {
                UniversalToast.makeText(AddLablesActivity.this, "该标签已存在，请重新输入", Toast.LENGTH_SHORT, 1).show();
                editText.setText("");
                //获取焦点
                editText.requestFocus();
                return true;
            }
        }
        if (IsEmpty.list(list)) {
            // The limit counts saved tags plus this session's chips. With 7 saved and count at 3,
            // 7+3=10 > 9, so an eleventh tag is refused. With none saved, up to ten session chips
            // are allowed.
            if (count > 9) {
                UniversalToast.makeText(AddLablesActivity.this, "该用户最多可添加10个标签", Toast.LENGTH_SHORT, 1).show();
                editText.setText("");
                //获取焦点
                editText.requestFocus();
                return true;
            }
        } else {
            if ((list.size() + count) > 9) {
                UniversalToast.makeText(AddLablesActivity.this, "该用户最多可添加10个标签", Toast.LENGTH_SHORT, 1).show();
                editText.setText("");
                //获取焦点
                editText.requestFocus();
                return true;
            }
        }
        // count goes up as each chip is added and down as one is clicked away, so it tracks the
        // size of mList.
        count++;
        temp = getTag(editText.getText().toString());
        labels.add(temp);
        labelStates.add(false);
        mList.add(editText.getText().toString());
        temp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // The chip's index is looked up at click time because it shifts whenever an
                // earlier chip is removed.
                int i = labels.indexOf(temp);
                mFlAddLables.removeView(temp);
                labels.remove(i);
                labelStates.remove(i);
                mList.remove(i);
                count = count - 1;
                // The save button is greyed out and disabled once no chips remain, and the next
                // successful add enables it again.
                if (IsEmpty.list(mList)) {
                    mTvAddSave.setBackground(ContextCompat.getDrawable(AddLablesActivity.this, R.drawable.btn_gray));
                    mTvAddSave.setEnabled(false);
                }
            }
        });
        mFlAddLables.addView(temp);
        mTvAddSave.setBackground(ContextCompat.getDrawable(AddLablesActivity.this, R.drawable.set_login_off));
        mTvAddSave.setEnabled(true);
        editText.bringToFront();
        editText.setText("");
        editText.requestFocus();
        return true;
    }

    private View getTag(String trim) {
        // Inflating against the flow layout without attaching gives the chip that layout's params;
        // addLabel attaches it afterwards.
        View temp = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_user_add_lable, mFlAddLables, false);
        ((TextView) temp.findViewById(R.id.tv_name)).setText(trim);
        return temp;
    }

    @Nullable
    @Override
    public AddLablesPresenter obtainPresenter() {
        return new AddLablesPresenter(ArtUtils.obtainAppComponentFromContext(this), this);
    }

    @Override
    public void getSearchSuccess(SearchLableEntity searchLableEntity) {
        // Replaces the whole suggestion list with the names from the reply.
        mAdapter.setNewData(searchLableEntity.getData().getLabelNameList());
    }

    @Override
    public void getInsertLableSuccess(ResultEntity resultEntity) {
        finish();
    }

    @Override
    public void getLabelSelfSuccess(LableSelfEntity resultEntity) {
        labelSelfList = resultEntity.getData().getLabelList();
        // list is cleared before the saved names are copied in, so a repeated reply does not add
        // duplicates.
        list.clear();
        if (!IsEmpty.list(labelSelfList)) {
            for (int i = 0; i < labelSelfList.size(); i++) {
                list.add(labelSelfList.get(i).getLabelName());
            }
        }
    }

    public void showSoftInputFromWindow(EditText et) {
        // Shows the keyboard after 200 ms, which gives the field just added to the flow layout
        // time to attach and take focus.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) et.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(et, 0);
            }
        }, 200);
    }
}
