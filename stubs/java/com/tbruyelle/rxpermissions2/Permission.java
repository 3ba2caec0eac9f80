/* Replacement for RxPermissions (com.tbruyelle.rxpermissions2): only the members this project calls. */
package com.tbruyelle.rxpermissions2;

/** The answer for one permission. */
public class Permission {
    public final String name;
    public final boolean granted;
    /** False after a denial means the user chose not to be asked again. */
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }
}
