/* Replacement for MVPArt (me.jessyan.art): only the members this project calls. */
package me.jessyan.art.utils;

import android.Manifest;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * Asks for the permissions of a task and tells the caller the outcome. When all are granted
 * already, onRequestPermissionSuccess is called before the method returns.
 */
public final class PermissionUtil {
    public interface RequestPermission {
        void onRequestPermissionSuccess();

        /** Some were denied; they may be asked again. */
        void onRequestPermissionFailure(List<String> permissions);

        /** Some were denied with "don't ask again". */
        void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions);
    }

    private PermissionUtil() {
    }

    public static void launchCamera(RequestPermission callback, RxPermissions rxPermissions, RxErrorHandler errorHandler) {
        request(callback, rxPermissions, errorHandler, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static void externalStorage(RequestPermission callback, RxPermissions rxPermissions, RxErrorHandler errorHandler) {
        request(callback, rxPermissions, errorHandler, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static void callPhone(RequestPermission callback, RxPermissions rxPermissions, RxErrorHandler errorHandler) {
        request(callback, rxPermissions, errorHandler, Manifest.permission.CALL_PHONE);
    }

    public static void readPhonestate(RequestPermission callback, RxPermissions rxPermissions, RxErrorHandler errorHandler) {
        request(callback, rxPermissions, errorHandler, Manifest.permission.READ_PHONE_STATE);
    }

    /** Reading the contacts, to pick a client's phone number. */
    public static void phoneList(RequestPermission callback, RxPermissions rxPermissions, RxErrorHandler errorHandler) {
        request(callback, rxPermissions, errorHandler, Manifest.permission.READ_CONTACTS);
    }

    public static void launchRecord(RequestPermission callback, RxPermissions rxPermissions, RxErrorHandler errorHandler) {
        request(callback, rxPermissions, errorHandler, Manifest.permission.RECORD_AUDIO);
    }

    public static void location(RequestPermission callback, RxPermissions rxPermissions, RxErrorHandler errorHandler) {
        request(callback, rxPermissions, errorHandler, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private static void request(final RequestPermission callback, RxPermissions rxPermissions,
                                RxErrorHandler errorHandler, String... permissions) {
        // Unlike MVPArt, this stub neither returns at once on an empty list nor first skips
        // permissions already granted; it always goes through requestEach. It also collects every
        // denied name and reports the "don't ask again" ones ahead of the others, where MVPArt
        // reports only the first denied permission, in request order, and stops there.
        rxPermissions.requestEach(permissions).toList().toObservable()
                .subscribe(new ErrorHandleSubscriber<List<Permission>>(errorHandler) {
                    @Override
                    public void onNext(List<Permission> answers) {
                        List<String> denied = new ArrayList<>();
                        List<String> neverAsk = new ArrayList<>();
                        for (Permission answer : answers) {
                            if (!answer.granted) {
                                (answer.shouldShowRequestPermissionRationale ? denied : neverAsk).add(answer.name);
                            }
                        }
                        if (!neverAsk.isEmpty()) {
                            callback.onRequestPermissionFailureWithAskNeverAgain(neverAsk);
                        } else if (!denied.isEmpty()) {
                            callback.onRequestPermissionFailure(denied);
                        } else {
                            callback.onRequestPermissionSuccess();
                        }
                    }
                });
    }
}
