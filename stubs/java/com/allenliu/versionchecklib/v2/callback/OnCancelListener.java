/* Plain stand-in for the version-update checker (com.allenliu.versionchecklib), not the library: only the members this project calls. */
package com.allenliu.versionchecklib.v2.callback;

/** Called when the user declines the update. */
public interface OnCancelListener {
    void onCancel();
}
