/* Replacement for RxPermissions (com.tbruyelle.rxpermissions2): only the members this project calls. */
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

/**
 * Asks for runtime permissions from a FragmentActivity. Permissions already granted are answered
 * at once; the others are asked from the system through a headless fragment, whose
 * onRequestPermissionsResult gives the answers. Subscribe on the main thread.
 */
public class RxPermissions {
    private static final String TAG = "RxPermissionsRequest";
    private final FragmentActivity activity;

    public RxPermissions(@NonNull FragmentActivity activity) {
        this.activity = activity;
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Emits one Permission for each name asked, then completes. */
    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.create(emitter -> {
            List<String> ask = new ArrayList<>();
            for (String permission : permissions) {
                if (isGranted(permission)) {
                    emitter.onNext(new Permission(permission, true, true));
                } else {
                    ask.add(permission);
                }
            }
            if (ask.isEmpty()) {
                emitter.onComplete();
                return;
            }
            RequestFragment fragment = new RequestFragment();
            fragment.emitter = emitter;
            activity.getSupportFragmentManager().beginTransaction().add(fragment, TAG).commitNow();
            fragment.requestPermissions(ask.toArray(new String[0]), 1);
        });
    }

    /** Receives the system's answer for one request, then removes itself. */
    public static class RequestFragment extends Fragment {
        ObservableEmitter<Permission> emitter;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                               @NonNull int[] grantResults) {
            if (emitter != null) {
                for (int i = 0; i < permissions.length; i++) {
                    emitter.onNext(new Permission(permissions[i],
                            grantResults[i] == PackageManager.PERMISSION_GRANTED,
                            shouldShowRequestPermissionRationale(permissions[i])));
                }
                emitter.onComplete();
            }
            requireFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
