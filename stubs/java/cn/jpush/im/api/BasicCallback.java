/* Plain stand-in for JMessage (cn.jpush.im), not the library: only the members this project calls. */
package cn.jpush.im.api;

/** Told the outcome of a call, on the main thread: code 0 is success. */
public abstract class BasicCallback {
    public abstract void gotResult(int responseCode, String responseMessage);
}
