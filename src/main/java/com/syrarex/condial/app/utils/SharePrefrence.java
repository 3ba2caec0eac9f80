/*
 * Wraps the private SharedPreferences file named user for simple key-value storage. The
 * constructor opens the file and a single Editor that all save methods reuse, and each save or
 * clear commits synchronously before returning. Reads fall back to 0, false or null when a key is
 * absent, and lists are stored as Gson JSON strings.
 */
package com.syrarex.condial.app.utils;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.base.BaseApplication;

public class SharePrefrence {

    private SharedPreferences sp;
    private SharedPreferences.Editor editor;

    @SuppressLint("CommitPrefEdits")
    public SharePrefrence() {
        sp = BaseApplication.getAppContext().getSharedPreferences("user", android.content.Context.MODE_PRIVATE);
        // Edits are buffered in this one Editor until a commit call, which every save method makes
        // right after its put.
        editor = sp.edit();
    }

    public void clear(){
        editor.clear();
        // commit writes on the calling thread and returns only after the write finishes, unlike
        // apply.
        editor.commit();
    }

    public void saveString(String key, String value) {
        editor.putString(key, value);
        editor.commit();

    }

    public void saveInt(String key, int value) {
        editor.putInt(key, value);
        editor.commit();
    }

    public int readInt(String key) {
        return sp.getInt(key, 0);
    }

    public void saveBoolean(String key,Boolean value) {
        // The boxed Boolean is unboxed for putBoolean, so passing null throws
        // NullPointerException; saveLong behaves the same way with a null Long.
        editor.putBoolean(key, value);
        editor.commit();
    }

    public void saveFirstBoolean(String key,Boolean value) {
        editor.putBoolean(key, value);
        editor.commit();
    }

    public Boolean readFirstBoolean(String key) {
        return  sp.getBoolean(key, false);
    }

    public long readLong(String key){
        return sp.getLong(key, 0l);
    }


    public void saveLong(String key, Long value) {
        editor.putLong(key, value);
        editor.commit();
    }

    private void saveInteger(String key, Integer value) {
        editor.putInt(key, value);
        editor.commit();
    }

    public String readString(String key) {
        // Returns null when the key was never saved.
        return sp.getString(key, null);

    }

    public Boolean readBoolean(String key) {
        return sp.getBoolean(key, false);
    }

    public Boolean readBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    private Integer readInteger(String key) {
        return sp.getInt(key, 0);
    }

    /**
     * 功能描述 : 以JSON形式保存List
     *
     * @param key
     * @param datalist
     */
    public <T> void setDataList(String key, List<T> datalist) {

        Gson gson = new Gson();

        // The whole list becomes one JSON array string under key, replacing any earlier value.
        String strJson = gson.toJson(datalist);
        editor.putString(key, strJson);
        editor.commit();
    }

    /**
     * 功能描述 : 获取List，未保存时返回空List
     *
     * @param key
     * @param type 元素的类型，元素按此类型读出
     * @return List<T>
     */
    public <T> List<T> getDataList(String key, Class<T> type) {
        List<T> datalist = new ArrayList<T>();
        String strJson = sp.getString(key, null);
        if (null == strJson) {
            // An absent key yields a new empty ArrayList rather than null.
            return datalist;
        }

        Gson gson = new Gson();
        // getParameterized builds the type List<type>, so each element is deserialized as the
        // given class rather than as Gson's generic maps.
        datalist = gson.fromJson(strJson, TypeToken.getParameterized(List.class, type).getType());

        return datalist;

    }


}
