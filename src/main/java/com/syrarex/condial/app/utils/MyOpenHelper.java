/*
 * Gives greenDAO's open helper a schema upgrade step for databases that are still at version 1.
 */
package com.syrarex.condial.app.utils;

import android.content.Context;
import android.util.Log;

import com.greendao.gen.AnswerUserInfoEntityDao;
import com.greendao.gen.DaoMaster;
import com.greendao.gen.HistorySearchEntityDao;

import org.greenrobot.greendao.database.Database;

public class MyOpenHelper extends DaoMaster.OpenHelper {

    public MyOpenHelper(Context context, String name) {
        super(context, name);
    }

    //数据库升级的时候回执行
    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        Log.e("-----", "db version update from " + oldVersion + " to " + newVersion);
        // Only version 1 is migrated: it gets the history-search and answer-user tables if they
        // are absent, plus a QUESTION_ID column; from any other old version the schema is left as
        // it is.
        if (oldVersion == 1) {
            // 创建历史搜索表（表不存在时才创建）
            HistorySearchEntityDao.createTable(db, true);
            // 创建答题用户信息表（表不存在时才创建）
            AnswerUserInfoEntityDao.createTable(db, true);
            // 添加字段
            db.execSQL("ALTER TABLE 'ANSWER_USER_INFO_ENTITY' ADD 'QUESTION_ID' INT;");
        }
    }
}
