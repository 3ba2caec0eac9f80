/* Replacement for MVPArt (me.jessyan.art): only the members this project calls. */
package me.jessyan.art.mvp;

public interface IPresenter {
    void onStart();

    /** Called when the screen that owns the presenter is destroyed. */
    void onDestroy();
}
