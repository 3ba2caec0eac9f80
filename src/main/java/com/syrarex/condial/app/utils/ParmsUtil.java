/*
 * Builds the Gson JsonObject request envelopes sent to the backend. Every builder sets
 * functionName, methodName, a securityStr and the caller's data object. All but initParmsNoToken
 * also attach an originSource object that names the OS as android and gives a version string: the
 * app's version name, an underscore and a suffix set per method. The paged overloads also add
 * pageNo and pageSize at top level. The static methods share no state, so each call returns a
 * fresh object and they can be called in any order.
 */
package com.syrarex.condial.app.utils;

import com.google.gson.JsonObject;
import com.syrarex.condial.app.Constant;

import me.jessyan.art.base.BaseApplication;
import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.utils.DeviceUtils;

/**
 * Holds only static builders. The initParms variants are line-for-line the same apart from the
 * version suffix, so choosing a builder means choosing the interface version string reported in
 * originSource.
 */
public class ParmsUtil {

    //不携带Token接口
    public static JsonObject initParmsNoToken(String functionName, String methodName, JsonObject data) {
        // Produces the minimal envelope: functionName, methodName, an empty securityStr and data,
        // with no originSource and no paging fields.
        JsonObject mJsonObjReq = new JsonObject();
        mJsonObjReq.addProperty("functionName", functionName);
        mJsonObjReq.addProperty("methodName", methodName);
        mJsonObjReq.addProperty("securityStr", "");
        // Gson's JsonObject keeps insertion order, so members are listed as functionName,
        // methodName, securityStr, then data; a null data is stored in the object as JSON null.
        mJsonObjReq.add("data", data);
        return mJsonObjReq;
    }
    /**
     * Standard envelope whose version suffix comes from Constant.INTERFACE_VERSION rather than a
     * fixed literal, so changing that constant changes what every caller of this method and of
     * initParms1 reports.
     */
    public static JsonObject initParms(AppComponent appComponent, String functionName, String methodName, JsonObject data) {
        // The version name is read from the application context on every call, not cached, so each
        // request reflects the build that is running.
        String versionName = DeviceUtils.getVersionName(BaseApplication.getAppContext());
        // If getVersionName returns N and the constant is C, version becomes N_C; the underscore
        // is added here, whereas the fixed-suffix variants carry it inside their literal.
        versionName = versionName + "_" + Constant.INTERFACE_VERSION;
        // originSource is a nested object with exactly two keys, OS and version, built fresh on
        // each call.
        JsonObject originSource = new JsonObject();
        originSource.addProperty("OS", "android");
        originSource.addProperty("version", versionName);
        JsonObject mJsonObjReq = new JsonObject();
        mJsonObjReq.addProperty("functionName", functionName);
        mJsonObjReq.addProperty("methodName", methodName);
        // securityStr is computed from functionName and methodName alone, so neither data nor the
        // version string feeds into it.
        String securityStr = MD5Utils.string2MD5(functionName, methodName);
        mJsonObjReq.addProperty("securityStr", securityStr);
        // originSource sits after securityStr and before data in the object's member order, since
        // Gson keeps members in the order they are added.
        mJsonObjReq.add("originSource", originSource);

        mJsonObjReq.add("data", data);
        return mJsonObjReq;
    }
    /**
     * Same envelope as initParms with the suffix fixed at _V2.0; if the version name is N,
     * originSource.version is N_V2.0. The paged initParms2 overload uses the same suffix.
     */
    public static JsonObject initParms2(AppComponent appComponent, String functionName, String methodName, JsonObject data) {
        String versionName = DeviceUtils.getVersionName(BaseApplication.getAppContext());
        versionName = versionName + "_V2.0";
        JsonObject originSource = new JsonObject();
        originSource.addProperty("OS", "android");
        originSource.addProperty("version", versionName);
        JsonObject mJsonObjReq = new JsonObject();
        mJsonObjReq.addProperty("functionName", functionName);
        mJsonObjReq.addProperty("methodName", methodName);
        String securityStr = MD5Utils.string2MD5(functionName, methodName);
        mJsonObjReq.addProperty("securityStr", securityStr);
        mJsonObjReq.add("originSource", originSource);

        mJsonObjReq.add("data", data);
        return mJsonObjReq;
    }
    /**
     * Fixed suffix _V2.1, shared with its paged overload.
     */
    public static JsonObject initParms3(AppComponent appComponent, String functionName, String methodName, JsonObject data) {
        String versionName = DeviceUtils.getVersionName(BaseApplication.getAppContext());
        versionName = versionName + "_V2.1";
        JsonObject originSource = new JsonObject();
        originSource.addProperty("OS", "android");
        originSource.addProperty("version", versionName);
        JsonObject mJsonObjReq = new JsonObject();
        mJsonObjReq.addProperty("functionName", functionName);
        mJsonObjReq.addProperty("methodName", methodName);
        String securityStr = MD5Utils.string2MD5(functionName, methodName);
        mJsonObjReq.addProperty("securityStr", securityStr);
        mJsonObjReq.add("originSource", originSource);

        mJsonObjReq.add("data", data);
        return mJsonObjReq;
    }
    /**
     * Fixed suffix _V2.2, shared with its paged overload.
     */
    public static JsonObject initParms4(AppComponent appComponent, String functionName, String methodName, JsonObject data) {
        String versionName = DeviceUtils.getVersionName(BaseApplication.getAppContext());
        versionName = versionName + "_V2.2";
        JsonObject originSource = new JsonObject();
        originSource.addProperty("OS", "android");
        originSource.addProperty("version", versionName);
        JsonObject mJsonObjReq = new JsonObject();
        mJsonObjReq.addProperty("functionName", functionName);
        mJsonObjReq.addProperty("methodName", methodName);
        String securityStr = MD5Utils.string2MD5(functionName, methodName);
        mJsonObjReq.addProperty("securityStr", securityStr);
        mJsonObjReq.add("originSource", originSource);

        mJsonObjReq.add("data", data);
        return mJsonObjReq;
    }


    /**
     * Fixed suffix _V3.3, while the paged initParms5 overload appends _V3.0, so the two overloads
     * report different versions.
     */
    public static JsonObject initParms5(AppComponent appComponent, String functionName, String methodName, JsonObject data) {
        String versionName = DeviceUtils.getVersionName(BaseApplication.getAppContext());
        versionName = versionName + "_V3.3";
        JsonObject originSource = new JsonObject();
        originSource.addProperty("OS", "android");
        originSource.addProperty("version", versionName);
        JsonObject mJsonObjReq = new JsonObject();
        mJsonObjReq.addProperty("functionName", functionName);
        mJsonObjReq.addProperty("methodName", methodName);
        String securityStr = MD5Utils.string2MD5(functionName, methodName);
        mJsonObjReq.addProperty("securityStr", securityStr);
        mJsonObjReq.add("originSource", originSource);

        mJsonObjReq.add("data", data);
        return mJsonObjReq;
    }

    /**
     * Fixed suffix _V3.4, the same suffix the paged initParms8 uses, while the paged initParms7
     * overload appends _V3.1.
     */
    public static JsonObject initParms7(AppComponent appComponent, String functionName, String methodName, JsonObject data) {
        String versionName = DeviceUtils.getVersionName(BaseApplication.getAppContext());
        versionName = versionName + "_V3.4";
        JsonObject originSource = new JsonObject();
        originSource.addProperty("OS", "android");
        originSource.addProperty("version", versionName);
        JsonObject mJsonObjReq = new JsonObject();
        mJsonObjReq.addProperty("functionName", functionName);
        mJsonObjReq.addProperty("methodName", methodName);
        String securityStr = MD5Utils.string2MD5(functionName, methodName);
        mJsonObjReq.addProperty("securityStr", securityStr);
        mJsonObjReq.add("originSource", originSource);

        mJsonObjReq.add("data", data);
        return mJsonObjReq;
    }


    /**
     * Fixed suffix _V3.2; the paged initParms6 overload appends _V3.3, the suffix the unpaged
     * initParms5 uses.
     */
    public static JsonObject initParms6(AppComponent appComponent, String functionName, String methodName, JsonObject data) {
        String versionName = DeviceUtils.getVersionName(BaseApplication.getAppContext());
        versionName = versionName + "_V3.2";
        JsonObject originSource = new JsonObject();
        originSource.addProperty("OS", "android");
        originSource.addProperty("version", versionName);
        JsonObject mJsonObjReq = new JsonObject();
        mJsonObjReq.addProperty("functionName", functionName);
        mJsonObjReq.addProperty("methodName", methodName);
        String securityStr = MD5Utils.string2MD5(functionName, methodName);
        mJsonObjReq.addProperty("securityStr", securityStr);
        mJsonObjReq.add("originSource", originSource);

        mJsonObjReq.add("data", data);
        return mJsonObjReq;
    }

    /**
     * Paged form of initParms with the Constant.INTERFACE_VERSION suffix; pageNo and pageSize are
     * placed at the top level beside functionName, not inside data.
     */
    public static JsonObject initParms1(AppComponent appComponent, String functionName, String methodName, Integer pageNo, Integer pageSize, JsonObject data) {
        String versionName = DeviceUtils.getVersionName(BaseApplication.getAppContext());
        versionName = versionName + "_" + Constant.INTERFACE_VERSION;
        JsonObject originSource = new JsonObject();
        originSource.addProperty("OS", "android");
        originSource.addProperty("version", versionName);
        JsonObject mJsonObjReq = new JsonObject();
        mJsonObjReq.addProperty("functionName", functionName);
        mJsonObjReq.addProperty("methodName", methodName);
        // securityStr ignores pageNo and pageSize as well, so every page of the same function and
        // method passes the same two inputs to MD5Utils.
        String securityStr = MD5Utils.string2MD5(functionName, methodName);
        mJsonObjReq.addProperty("securityStr", securityStr);
        // addProperty takes the boxed Integer as a Number; a null pageNo or pageSize is stored in
        // the object as JSON null.
        mJsonObjReq.addProperty("pageNo", pageNo);
        mJsonObjReq.addProperty("pageSize", pageSize);
        // Member order here is functionName, methodName, securityStr, pageNo, pageSize,
        // originSource, data.
        mJsonObjReq.add("originSource", originSource);

        mJsonObjReq.add("data", data);
        return mJsonObjReq;
    }

    /**
     * Paged envelope with suffix _V3.4, the same string the unpaged initParms7 reports.
     */
    public static JsonObject initParms8(AppComponent appComponent, String functionName, String methodName, Integer pageNo, Integer pageSize, JsonObject data) {
        String versionName = DeviceUtils.getVersionName(BaseApplication.getAppContext());
        versionName = versionName + "_V3.4";
        JsonObject originSource = new JsonObject();
        originSource.addProperty("OS", "android");
        originSource.addProperty("version", versionName);
        JsonObject mJsonObjReq = new JsonObject();
        mJsonObjReq.addProperty("functionName", functionName);
        mJsonObjReq.addProperty("methodName", methodName);
        String securityStr = MD5Utils.string2MD5(functionName, methodName);
        mJsonObjReq.addProperty("securityStr", securityStr);
        mJsonObjReq.addProperty("pageNo", pageNo);
        mJsonObjReq.addProperty("pageSize", pageSize);
        mJsonObjReq.add("originSource", originSource);

        mJsonObjReq.add("data", data);
        return mJsonObjReq;
    }

    /**
     * Paged envelope with suffix _V3.5; initParms9 has no unpaged overload.
     */
    public static JsonObject initParms9(AppComponent appComponent, String functionName, String methodName, Integer pageNo, Integer pageSize, JsonObject data) {
        String versionName = DeviceUtils.getVersionName(BaseApplication.getAppContext());
        versionName = versionName + "_V3.5";
        JsonObject originSource = new JsonObject();
        originSource.addProperty("OS", "android");
        originSource.addProperty("version", versionName);
        JsonObject mJsonObjReq = new JsonObject();
        mJsonObjReq.addProperty("functionName", functionName);
        mJsonObjReq.addProperty("methodName", methodName);
        String securityStr = MD5Utils.string2MD5(functionName, methodName);
        mJsonObjReq.addProperty("securityStr", securityStr);
        mJsonObjReq.addProperty("pageNo", pageNo);
        mJsonObjReq.addProperty("pageSize", pageSize);
        mJsonObjReq.add("originSource", originSource);

        mJsonObjReq.add("data", data);
        return mJsonObjReq;
    }

    /**
     * Paged overload of initParms2 with the same _V2.0 suffix; Java selects it when the pageNo and
     * pageSize arguments are passed.
     */
    public static JsonObject initParms2(AppComponent appComponent, String functionName, String methodName, Integer pageNo, Integer pageSize, JsonObject data) {
        String versionName = DeviceUtils.getVersionName(BaseApplication.getAppContext());
        versionName = versionName + "_V2.0";
        JsonObject originSource = new JsonObject();
        originSource.addProperty("OS", "android");
        originSource.addProperty("version", versionName);
        JsonObject mJsonObjReq = new JsonObject();
        mJsonObjReq.addProperty("functionName", functionName);
        mJsonObjReq.addProperty("methodName", methodName);
        String securityStr = MD5Utils.string2MD5(functionName, methodName);
        mJsonObjReq.addProperty("securityStr", securityStr);
        mJsonObjReq.addProperty("pageNo", pageNo);
        mJsonObjReq.addProperty("pageSize", pageSize);
        mJsonObjReq.add("originSource", originSource);

        mJsonObjReq.add("data", data);
        return mJsonObjReq;
    }
    /**
     * Paged overload of initParms5 with suffix _V3.0, unlike the _V3.3 of the unpaged initParms5.
     */
    public static JsonObject initParms5(AppComponent appComponent, String functionName, String methodName, Integer pageNo, Integer pageSize, JsonObject data) {
        String versionName = DeviceUtils.getVersionName(BaseApplication.getAppContext());
        versionName = versionName + "_V3.0";
        JsonObject originSource = new JsonObject();
        originSource.addProperty("OS", "android");
        originSource.addProperty("version", versionName);
        JsonObject mJsonObjReq = new JsonObject();
        mJsonObjReq.addProperty("functionName", functionName);
        mJsonObjReq.addProperty("methodName", methodName);
        String securityStr = MD5Utils.string2MD5(functionName, methodName);
        mJsonObjReq.addProperty("securityStr", securityStr);
        mJsonObjReq.addProperty("pageNo", pageNo);
        mJsonObjReq.addProperty("pageSize", pageSize);
        mJsonObjReq.add("originSource", originSource);

        mJsonObjReq.add("data", data);
        return mJsonObjReq;
    }
    /**
     * Paged overload of initParms7 with suffix _V3.1, whereas the unpaged initParms7 appends
     * _V3.4.
     */
    public static JsonObject initParms7(AppComponent appComponent, String functionName, String methodName, Integer pageNo, Integer pageSize, JsonObject data) {
        String versionName = DeviceUtils.getVersionName(BaseApplication.getAppContext());
        versionName = versionName + "_V3.1";
        JsonObject originSource = new JsonObject();
        originSource.addProperty("OS", "android");
        originSource.addProperty("version", versionName);
        JsonObject mJsonObjReq = new JsonObject();
        mJsonObjReq.addProperty("functionName", functionName);
        mJsonObjReq.addProperty("methodName", methodName);
        String securityStr = MD5Utils.string2MD5(functionName, methodName);
        mJsonObjReq.addProperty("securityStr", securityStr);
        mJsonObjReq.addProperty("pageNo", pageNo);
        mJsonObjReq.addProperty("pageSize", pageSize);
        mJsonObjReq.add("originSource", originSource);

        mJsonObjReq.add("data", data);
        return mJsonObjReq;
    }
    /**
     * Paged overload of initParms6 with suffix _V3.3, whereas the unpaged initParms6 appends
     * _V3.2.
     */
    public static JsonObject initParms6(AppComponent appComponent, String functionName, String methodName, Integer pageNo, Integer pageSize, JsonObject data) {
        String versionName = DeviceUtils.getVersionName(BaseApplication.getAppContext());
        versionName = versionName + "_V3.3";
        JsonObject originSource = new JsonObject();
        originSource.addProperty("OS", "android");
        originSource.addProperty("version", versionName);
        JsonObject mJsonObjReq = new JsonObject();
        mJsonObjReq.addProperty("functionName", functionName);
        mJsonObjReq.addProperty("methodName", methodName);
        String securityStr = MD5Utils.string2MD5(functionName, methodName);
        mJsonObjReq.addProperty("securityStr", securityStr);
        mJsonObjReq.addProperty("pageNo", pageNo);
        mJsonObjReq.addProperty("pageSize", pageSize);
        mJsonObjReq.add("originSource", originSource);

        mJsonObjReq.add("data", data);
        return mJsonObjReq;
    }
    /**
     * Paged overload of initParms3, keeping the same _V2.1 suffix.
     */
    public static JsonObject initParms3(AppComponent appComponent, String functionName, String methodName, Integer pageNo, Integer pageSize, JsonObject data) {
        String versionName = DeviceUtils.getVersionName(BaseApplication.getAppContext());
        versionName = versionName + "_V2.1";
        JsonObject originSource = new JsonObject();
        originSource.addProperty("OS", "android");
        originSource.addProperty("version", versionName);
        JsonObject mJsonObjReq = new JsonObject();
        mJsonObjReq.addProperty("functionName", functionName);
        mJsonObjReq.addProperty("methodName", methodName);
        String securityStr = MD5Utils.string2MD5(functionName, methodName);
        mJsonObjReq.addProperty("securityStr", securityStr);
        mJsonObjReq.addProperty("pageNo", pageNo);
        mJsonObjReq.addProperty("pageSize", pageSize);
        mJsonObjReq.add("originSource", originSource);

        mJsonObjReq.add("data", data);
        return mJsonObjReq;
    }
    /**
     * Paged overload of initParms4, keeping the same _V2.2 suffix; with version name N and pageNo
     * 1, the result has version N_V2.2 and pageNo 1 at top level.
     */
    public static JsonObject initParms4(AppComponent appComponent, String functionName, String methodName, Integer pageNo, Integer pageSize, JsonObject data) {
        String versionName = DeviceUtils.getVersionName(BaseApplication.getAppContext());
        versionName = versionName + "_V2.2";
        JsonObject originSource = new JsonObject();
        originSource.addProperty("OS", "android");
        originSource.addProperty("version", versionName);
        JsonObject mJsonObjReq = new JsonObject();
        mJsonObjReq.addProperty("functionName", functionName);
        mJsonObjReq.addProperty("methodName", methodName);
        String securityStr = MD5Utils.string2MD5(functionName, methodName);
        mJsonObjReq.addProperty("securityStr", securityStr);
        mJsonObjReq.addProperty("pageNo", pageNo);
        mJsonObjReq.addProperty("pageSize", pageSize);
        mJsonObjReq.add("originSource", originSource);

        mJsonObjReq.add("data", data);
        return mJsonObjReq;
    }



}
