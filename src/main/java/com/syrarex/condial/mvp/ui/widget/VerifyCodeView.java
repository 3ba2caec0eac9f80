/*
 * Six-box verification code input backed by the single EditText et_code. After every text change
 * each box shows the character at its index or nothing, and the listener, if set, is told whether
 * exactly six characters are present. getEditContent returns the full text.
 */
package com.syrarex.condial.mvp.ui.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrarex.condial.R;

/**
 * 短信验证码输入：6 个格子逐位显示，输满回调 inputComplete，未满回调 invalidContent。
 */
public class VerifyCodeView extends RelativeLayout {
    private static final int CODE_LENGTH = 6;
    private final EditText mEtCode;
    private final TextView[] mTvCodes = new TextView[CODE_LENGTH];
    private InputCompleteListener mInputCompleteListener;

    public VerifyCodeView(Context context) {
        this(context, null);
    }

    public VerifyCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerifyCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.verify_code_view, this);
        LinearLayout llCode = findViewById(R.id.ll_code);
        for (int i = 0; i < CODE_LENGTH; i++) {
            // The first six children of ll_code must be TextViews, in display order.
            mTvCodes[i] = (TextView) llCode.getChildAt(i);
        }
        mEtCode = findViewById(R.id.et_code);
        mEtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String code = s.toString();
                for (int i = 0; i < CODE_LENGTH; i++) {
                    // For "1234", boxes 0 to 3 get digits and boxes 4 and 5 are cleared.
                    mTvCodes[i].setText(i < code.length() ? String.valueOf(code.charAt(i)) : "");
                }
                if (mInputCompleteListener != null) {
                    // Runs on every change; only a length of exactly 6 counts as complete, so
                    // shorter or longer text reports invalidContent.
                    if (code.length() == CODE_LENGTH) {
                        mInputCompleteListener.inputComplete();
                    } else {
                        mInputCompleteListener.invalidContent();
                    }
                }
            }
        });
    }

    public String getEditContent() {
        // Returned as typed, without trimming.
        return mEtCode.getText().toString();
    }

    public void setInputCompleteListener(InputCompleteListener listener) {
        mInputCompleteListener = listener;
    }

    public interface InputCompleteListener {
        void inputComplete();

        void invalidContent();
    }
}
