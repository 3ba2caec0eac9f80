package com.zzhoujay.richtext;

import android.text.Html;
import android.widget.TextView;

/** Replacement for RichText (com.zzhoujay.richtext): only the members this project calls; the HTML goes to android.text.Html. */
public class RichText {
    private final String html;

    private RichText(String html) {
        this.html = html;
    }

    public static RichText fromHtml(String html) {
        return new RichText(html);
    }

    public void into(TextView textView) {
        textView.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
    }
}
