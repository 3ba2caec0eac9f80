/* Replacement for MVPArt (me.jessyan.art): only the members this project calls. */
package me.jessyan.art.integration;

import android.content.Context;

import me.jessyan.art.di.module.GlobalConfigModule;

/**
 * The app's configuration of the framework. BaseApplication creates every class that the
 * manifest names in an application meta-data entry whose value is "ConfigModule" (public
 * no-argument constructor) and lets it fill the builder.
 */
public interface ConfigModule {
    void applyOptions(Context context, GlobalConfigModule.Builder builder);
}
