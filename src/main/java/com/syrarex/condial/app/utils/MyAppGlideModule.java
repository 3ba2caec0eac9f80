/*
 * Subclasses Glide's AppGlideModule without overriding anything, so the base class defaults stay
 * in place.
 */
package com.syrarex.condial.app.utils;

import com.bumptech.glide.module.AppGlideModule;

public final class MyAppGlideModule extends AppGlideModule {
}
