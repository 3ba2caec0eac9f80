/* Replacement for MVPArt (me.jessyan.art): only the members this project calls. */
package me.jessyan.art.mvp;

/** A data layer (repository) that a presenter owns. */
public interface IModel {
    void onDestroy();
}
