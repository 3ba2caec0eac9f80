/*
 * Runs a started service that adds one icon-sized overlay window through WindowManager and keeps
 * it until the service is destroyed. onStartCommand checks the overlay permission and calls
 * showFloatView only while mFloatView is null, so repeated starts reuse the window; onDestroy
 * removes it and clears the field. The touch listener tells drags from taps by a 10-pixel
 * threshold and moves the window by changing the shared mParams. A tap becomes performClick, whose
 * listener calls toggleApp to either broadcast a hide request to MainActivity or bring
 * MainActivity to the front.
 */
package com.syrarex.condial.app.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.syrarex.condial.app.utils.DensityUtil;
import com.syrarex.condial.mvp.ui.activity.MainActivity;

/**
 * A small floating button with the app's icon over other apps (during a call, for instance). It
 * can be dragged; a tap brings the app to the front, or sends it to the back when it is already
 * in front. Needs the overlay permission; without it the service stops. Starting it again while
 * the button shows does not add a second one.
 */
public class FloatingWindowService extends Service {

    /**
     * Set in showFloatView and used by the touch listener and onDestroy. A non-null mFloatView
     * means the window is showing.
     */
    private WindowManager mWindowManager;
    private WindowManager.LayoutParams mParams;
    private View mFloatView;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Without the permission the window cannot be added, so the service stops itself, and
        // START_NOT_STICKY keeps the system from recreating it.
        if (!Settings.canDrawOverlays(this)) {
            stopSelf();
            return START_NOT_STICKY;
        }
        if (mFloatView == null) {
            showFloatView();
        }
        // START_STICKY asks the system to recreate the service if its process is killed; the
        // permission check above then runs again.
        return START_STICKY;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void showFloatView() {
        mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int size = DensityUtil.dip2px(this, 48);
        // TYPE_APPLICATION_OVERLAY is required from Android O on, and older versions use
        // TYPE_PHONE. FLAG_NOT_FOCUSABLE leaves key input to the app underneath.
        mParams = new WindowManager.LayoutParams(size, size,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        // With START and TOP gravity, x and y are offsets from the top-left corner. The window
        // starts at the left edge a third of the way down, for example y = 800 on a
        // 2400-pixel-high screen.
        mParams.gravity = Gravity.START | Gravity.TOP;
        mParams.x = 0;
        mParams.y = getResources().getDisplayMetrics().heightPixels / 3;

        ImageView button = new ImageView(this);
        button.setImageDrawable(getApplicationInfo().loadIcon(getPackageManager()));
        button.setOnTouchListener(new View.OnTouchListener() {
            private float downX, downY;
            private int startX, startY;
            private boolean moved;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getRawX();
                        downY = event.getRawY();
                        startX = mParams.x;
                        startY = mParams.y;
                        moved = false;
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        int dx = (int) (event.getRawX() - downX);
                        int dy = (int) (event.getRawY() - downY);
                        // Movement of up to 10 pixels still counts as a tap. Once past that, moved
                        // stays true, so the window keeps following the finger even back near the
                        // start.
                        if (moved || Math.abs(dx) > 10 || Math.abs(dy) > 10) {
                            moved = true;
                            // Positions are relative to where the window was at ACTION_DOWN. For
                            // example, a start x of 0 and a 40-pixel drag to the right gives x 40.
                            mParams.x = startX + dx;
                            mParams.y = startY + dy;
                            mWindowManager.updateViewLayout(v, mParams);
                        }
                        return true;
                    case MotionEvent.ACTION_UP:
                        // A drag ends without a click.
                        if (!moved) {
                            v.performClick();
                        }
                        return true;
                    default:
                        return false;
                }
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleApp();
            }
        });
        mFloatView = button;
        mWindowManager.addView(mFloatView, mParams);
    }

    private void toggleApp() {
        // A static flag read at the moment of the tap.
        if (MainActivity.isForeground) {
            // MainActivity's receiver moves the task to the back.
            sendBroadcast(new Intent(MainActivity.BROADCAST_HIDE_ACTION).setPackage(getPackageName()));
        } else {
            Intent intent = new Intent(this, MainActivity.class);
            // NEW_TASK is needed to start an activity from a service. REORDER_TO_FRONT brings an
            // existing MainActivity forward instead of creating another.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
        }
    }

    @Override
    public void onDestroy() {
        // The null check makes this safe when the service stopped before the window was added.
        if (mFloatView != null) {
            mWindowManager.removeView(mFloatView);
            mFloatView = null;
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // A start-only service; binding returns no interface.
        return null;
    }
}
