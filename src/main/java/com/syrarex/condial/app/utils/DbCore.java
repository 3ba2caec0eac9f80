package com.syrarex.condial.app.utils;

import android.content.Context;

import com.greendao.gen.DaoMaster;
import com.greendao.gen.DaoSession;

import me.jessyan.art.base.BaseApplication;

/**
 * Opens the greenDAO database (search history, exam answers) once through MyOpenHelper and
 * hands out its session.
 */
public class DbCore {
    private static final String DB_NAME = "condial.db";
    private static DaoSession daoSession;

    public static synchronized void init(Context context) {
        if (daoSession == null) {
            MyOpenHelper helper = new MyOpenHelper(context.getApplicationContext(), DB_NAME);
            daoSession = new DaoMaster(helper.getWritableDb()).newSession();
        }
    }

    /**
     * Opens the database with the application context when init was not called first.
     */
    public static DaoSession getDaoSession() {
        if (daoSession == null) {
            init(BaseApplication.getAppContext());
        }
        return daoSession;
    }
}
