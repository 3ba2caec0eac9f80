/*
 * A comment input shown as a DialogFragment at the bottom of the screen, prefilled with the draft
 * passed to the constructor. Send hands the trimmed text to DismissListener.onDismissComplete and
 * leaves the dialog open. The cancel button and cancelling the dialog hand the untrimmed text to
 * onDismissCompleteAndSave. replaceBlank only takes effect if called before the view is created.
 */
package com.syrarex.condial.mvp.ui.widget;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.syrarex.condial.R;

import xyz.bboylin.universialtoast.UniversalToast;

/**
 * @desc: 底部评论输入框。发送时交给监听者（由它在评论成功后关闭）；收起或返回时把草稿交回保存
 */
public class CommentDialog extends DialogFragment {
    private final String content;
    private String blankText;
    private DismissListener listener;
    private EditText etComment;

    public CommentDialog() {
        // The system recreates fragments through this no-argument constructor, so a restored
        // dialog opens without a draft.
        this(null);
    }

    public CommentDialog(String content) {
        this.content = content;
    }

    /**
     * 设置收起按钮的文字
     */
    public void replaceBlank(String text) {
        blankText = text;
    }

    public void setOnItemClickListener(DismissListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.comment_dialog, container, false);
        etComment = view.findViewById(R.id.et_comment);
        etComment.setText(content);
        // Places the cursor after any prefilled draft.
        etComment.setSelection(etComment.length());
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        if (blankText != null) {
            tvCancel.setText(blankText);
        }
        tvCancel.setOnClickListener(v -> {
            saveDraft();
            dismiss();
        });
        view.findViewById(R.id.tv_send).setOnClickListener(v -> {
            String text = etComment.getText().toString().trim();
            // Whitespace-only input counts as empty and only shows the hint toast.
            if (TextUtils.isEmpty(text)) {
                UniversalToast.makeText(getContext(), getString(R.string.comment_dialog_hint), Toast.LENGTH_SHORT, 1).show();
            } else if (listener != null) {
                listener.onDismissComplete(true, text);
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        // Full width at the bottom, with the soft keyboard forced open.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        // Reached when the dialog is cancelled, for example by back press. The cancel button calls
        // dismiss instead, which does not pass through onCancel, so the draft is saved once either
        // way.
        super.onCancel(dialog);
        saveDraft();
    }

    private void saveDraft() {
        if (listener != null) {
            listener.onDismissCompleteAndSave(etComment.getText().toString());
        }
    }

    public interface DismissListener {
        /**
         * 点击发送
         */
        void onDismissComplete(boolean update, String content);

        /**
         * 未发送就关闭，保存草稿
         */
        void onDismissCompleteAndSave(String content);
    }
}
