/* Replacement for MVPArt (me.jessyan.art): only the members this project calls. */
package me.jessyan.art.mvp;

import androidx.annotation.NonNull;

/** The view side of a contract; the views override what they use. */
public interface IView {
    default void showLoading() {
    }

    default void hideLoading() {
    }

    default void showMessage(@NonNull String message) {
    }

    default void handleMessage(@NonNull Message message) {
    }
}
