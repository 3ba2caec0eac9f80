/*
 * Reformats a phone-number field on every edit. afterTextChanged strips spaces, re-inserts one
 * before the fourth and eighth characters and writes the result back. It then puts the cursor
 * behind the same number of digits it followed before.
 */
package com.syrarex.condial.mvp.ui.holder;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 手机号输入时按 3-4-4 加空格，如 "138 1234 5678"；取值时调用方自行去掉空格。
 */
public class PhoneTextWatcher implements TextWatcher {
    private final EditText mEditText;
    private boolean isFormatting;

    public PhoneTextWatcher(EditText editText) {
        this.mEditText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Writing the text back through s.replace fires this callback again; the flag makes that
        // nested call return at once.
        if (isFormatting) {
            return;
        }
        String text = s.toString();
        // 光标前有几位数字，格式化后光标仍落在这些数字之后
        int cursor = Math.min(Math.max(mEditText.getSelectionEnd(), 0), text.length());
        int digitsBefore = text.substring(0, cursor).replace(" ", "").length();
        String digits = text.replace(" ", "");
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i == 3 || i == 7) {
                builder.append(' ');
            }
            builder.append(digits.charAt(i));
        }
        String formatted = builder.toString();
        if (formatted.equals(text)) {
            return;
        }
        isFormatting = true;
        s.replace(0, s.length(), formatted);
        isFormatting = false;
        // Adds one slot for each space passed. For example, typing the seventh digit after
        // "138123" gives "138 1234" with digitsBefore 7, so the cursor lands at 7 + 1 = 8, the
        // end.
        int position = digitsBefore + (digitsBefore > 3 ? 1 : 0) + (digitsBefore > 7 ? 1 : 0);
        mEditText.setSelection(Math.min(position, s.length()));
    }
}
