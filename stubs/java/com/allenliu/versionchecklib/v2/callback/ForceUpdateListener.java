/* Plain stand-in for the version-update checker (com.allenliu.versionchecklib), not the library: only the members this project calls. */
package com.allenliu.versionchecklib.v2.callback;

/** Called, instead of the cancel listener, when the user declines an update that is forced. */
public interface ForceUpdateListener {
    void onShouldForceUpdate();
}
