/* Replacement for RxErrorHandler (me.jessyan.rxerrorhandler): only the members this project calls. */
package me.jessyan.rxerrorhandler.handler.listener;

import android.content.Context;

/** The app's reaction to an error that reached an ErrorHandleSubscriber. */
public interface ResponseErrorListener {
    void handleResponseError(Context context, Throwable t);
}
