package com.syrarex.condial.app.utils;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * One shared timer: starting a new one cancels the one running. doNext runs on the main thread.
 */
public class RxTimerUtil {

    private static Disposable mDisposable;

    /**
     * Calls doNext once, after milliseconds ms, with 0.
     */
    public static void timer(long milliseconds, final IRxNext next) {
        start(Observable.timer(milliseconds, TimeUnit.MILLISECONDS), next);
    }

    /**
     * Calls doNext every milliseconds ms with 0, 1, 2, ... until cancel().
     */
    public static void interval(long milliseconds, final IRxNext next) {
        start(Observable.interval(milliseconds, TimeUnit.MILLISECONDS), next);
    }

    private static void start(Observable<Long> observable, final IRxNext next) {
        cancel();
        mDisposable = observable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(number -> {
                    if (next != null) {
                        next.doNext(number);
                    }
                });
    }

    public static void cancel() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        mDisposable = null;
    }

    public interface IRxNext {
        void doNext(long number);
    }
}
