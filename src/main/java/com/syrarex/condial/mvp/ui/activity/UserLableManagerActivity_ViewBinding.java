/*
 * Binds UserLableManagerActivity's view fields to views found under a root view and clears them
 * again on unbind. Either constructor looks up five views by id and assigns them straight into the
 * activity's fields, with no click listeners involved. unbind first drops its own target reference
 * and then nulls those fields, so one binding can be released only once.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrarex.condial.R;
import com.syrarex.condial.mvp.ui.widget.FlowLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class UserLableManagerActivity_ViewBinding implements Unbinder {
    private UserLableManagerActivity target;

    @UiThread
    public UserLableManagerActivity_ViewBinding(UserLableManagerActivity target) {
        // Uses the window's decor view as the root, so it has to run after the activity's content
        // view is in place, or every lookup below fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserLableManagerActivity_ViewBinding(UserLableManagerActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException when the id is absent or the view is
        // not of the given class; the quoted text names the field in that message.
        target.mToolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'mToolbarBack'", AutoRelativeLayout.class);
        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
        target.mFlSystemLable = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'mFlSystemLable'", FlowLayout.class);
        target.mFlCustomizeLable = Utils.findRequiredViewAsType(source, R.id.flowlayout_hand, "field 'mFlCustomizeLable'", FlowLayout.class);
        target.mTvSave = Utils.findRequiredViewAsType(source, R.id.tv_add_positions, "field 'mTvSave'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserLableManagerActivity target = this.target;
        // A null target means unbind already ran, so a second call fails loudly instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbarBack = null;
        target.mToolbarTitle = null;
        target.mFlSystemLable = null;
        target.mFlCustomizeLable = null;
        target.mTvSave = null;
    }
}
