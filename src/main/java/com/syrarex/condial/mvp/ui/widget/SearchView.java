/*
 * Search box built from the search_view layout. Either the keyboard's search action or a hardware
 * Enter key-down closes the keyboard and passes the trimmed text to the search listener. Every
 * text change passes the current Editable to the text-change listener.
 */
package com.syrarex.condial.mvp.ui.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.syrarex.condial.R;

/**
 * 搜索框：键盘上点搜索时回调 OnSearchListener，输入变化时回调 OnTextChangeListener。
 */
public class SearchView extends LinearLayout {
    /**
     * Exposed both as a public field and through getEtSearch.
     */
    public EditText mEtSearch;
    private OnSearchListener mOnSearchListener;
    private OnTextChangeListener mOnTextChangeListener;

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.search_view, this);
        mEtSearch = findViewById(R.id.et_search);
        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            // IME actions arrive with a null event, so the key check is guarded; only key-down
            // counts, so a key-up does not search a second time.
            boolean isEnter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN;
            if (actionId == EditorInfo.IME_ACTION_SEARCH || isEnter) {
                SoftInputUtil.close(getContext(), mEtSearch);
                if (mOnSearchListener != null) {
                    // Surrounding spaces are dropped, so "  abc " searches "abc".
                    mOnSearchListener.search(mEtSearch.getText().toString().trim());
                }
                // Returning true marks the action as handled, even when no listener is set.
                return true;
            }
            // Other actions are left to the default handling.
            return false;
        });
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mOnTextChangeListener != null) {
                    // This is the live buffer; editing it inside the callback fires the watchers
                    // again.
                    mOnTextChangeListener.onTextChange(s);
                }
            }
        });
    }

    public EditText getEtSearch() {
        return mEtSearch;
    }

    public void setOnSearchListener(OnSearchListener listener) {
        mOnSearchListener = listener;
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        mOnTextChangeListener = listener;
    }

    public interface OnSearchListener {
        void search(String content);
    }

    public interface OnTextChangeListener {
        void onTextChange(Editable s);
    }
}
