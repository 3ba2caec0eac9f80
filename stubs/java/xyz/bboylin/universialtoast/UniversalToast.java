package xyz.bboylin.universialtoast;

import android.content.Context;
import android.widget.Toast;

/** Replacement for UniversalToast (xyz.bboylin.universialtoast): only the members this project calls; shows a plain Toast. */
public class UniversalToast {
    private final Toast toast;

    private UniversalToast(Toast toast) {
        this.toast = toast;
    }

    /** type picks the library's toast style; the plain Toast has one style, so it is not used. */
    public static UniversalToast makeText(Context context, String text, int duration, int type) {
        return makeText(context, text, duration);
    }

    public static UniversalToast makeText(Context context, String text, int duration) {
        return new UniversalToast(Toast.makeText(context, text, duration));
    }

    public void show() {
        toast.show();
    }
}
