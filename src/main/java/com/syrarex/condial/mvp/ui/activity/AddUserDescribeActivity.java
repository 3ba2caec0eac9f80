/*
 * Edits a personal description and hands the text back to the calling screen as the "name" extra
 * of a RESULT_OK result. initData pre-fills the editor from an incoming "data" extra and wires
 * three ways to leave: the toolbar back area, the Back key, and an editor action reported as
 * IME_NULL. Each of these hides the soft keyboard, sets the result on the launching intent and
 * finishes. A text watcher keeps the character counter in step with the editor.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.syrarex.condial.R;
import com.syrarex.condial.mvp.ui.widget.MaxLengthEditText;

import me.jessyan.art.mvp.IPresenter;

public class AddUserDescribeActivity extends BaseActivity {
  @BindView(R.id.edit_person_des) MaxLengthEditText editText;
  @BindView(R.id.toolbar1) RelativeLayout rlBack;
  @BindView(R.id.toolbar_title1) TextView toolbarTitle1;
  @BindView(R.id.tv_text_number) TextView mTvTextnumber;

  @Override public int initView(@Nullable Bundle savedInstanceState) {
    return R.layout.activity_add_user_describe;
  }

  @Nullable @Override public IPresenter obtainPresenter() {
    return null;
  }

  @Override public void initData(@Nullable Bundle savedInstanceState) {
    toolbarTitle1.setText(getString(R.string.add_userself));
    // The "data" extra, when present, must be a String. An empty or missing value leaves the
    // editor and counter unchanged. For "abc" the cursor lands after position 3 and the counter
    // reads 3.
    if (getIntent().getExtras() != null) {

      String nickname = (String) getIntent().getExtras().get("data");
      if (!TextUtils.isEmpty(nickname)) {
        editText.setText(nickname);
        editText.setSelection(nickname.length());
        mTvTextnumber.setText(String.valueOf(nickname.length()));
      }
    }
    rlBack.setOnClickListener(v -> {
      String content = editText.getText().toString();
      InputMethodManager imm =
          (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
      if (imm != null && imm.isActive()) {
        imm.hideSoftInputFromWindow(editText.getApplicationWindowToken(), 0);
      }

      // The text is returned untrimmed here and from the Back key, while the editor action below
      // trims it.
      AddUserDescribeActivity.this.setResult(RESULT_OK,
          getIntent().putExtra("name", content));
      finish();
    });
    editText.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override public void afterTextChanged(Editable s) {
        // The counter for pre-filled text is set by hand in the block above, because this watcher
        // is added after that setText and does not see it.
        mTvTextnumber.setText(String.valueOf(s.length()));
      }
    });
    editText.setOnEditorActionListener((v, actionId, event) -> {
      boolean bol = false;
      // IME_NULL is the action id delivered for an Enter key press rather than a keyboard action
      // button. Only then is the screen closed and true returned to mark the event consumed.
      if (actionId == EditorInfo.IME_NULL) {
        InputMethodManager inputMethodManager =
            (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null && inputMethodManager.isActive()) {
          //强制隐藏键盘
          inputMethodManager.hideSoftInputFromWindow(editText.getApplicationWindowToken(), 0);
        }
        AddUserDescribeActivity.this.setResult(RESULT_OK, getIntent().putExtra("name",
            editText.getText().toString().trim()));
        finish();
        bol = true;
      }
      return bol;
    });
  }

  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      String content = editText.getText().toString();
      InputMethodManager imm =
          (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
      if (imm != null && imm.isActive()) {
        imm.hideSoftInputFromWindow(editText.getApplicationWindowToken(), 0);
      }

      AddUserDescribeActivity.this.setResult(RESULT_OK,
          getIntent().putExtra("name", content));
      finish();
      return false;
    } else {
      return super.onKeyDown(keyCode, event);
    }
  }
}
