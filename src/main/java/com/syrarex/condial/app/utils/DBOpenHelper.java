/*
 * Keeps one shared SQLiteOpenHelper and defines the call_record table created in a new database
 * file. getInstance builds the helper on its first call and returns that same object afterwards.
 * onCreate runs the table and index statements, while onUpgrade only prints the old and new
 * version numbers.
 */
package com.syrarex.condial.app.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.Nullable;

public class DBOpenHelper extends SQLiteOpenHelper {


    private static final String TAG = "DBOpenHelper";

    private String dbName ="";


    private static DBOpenHelper mInstance;


    private DBOpenHelper(@Nullable Context context, @Nullable String dbname, @Nullable SQLiteDatabase.CursorFactory factory, int version) {
        super(context, dbname, factory, version);

        this.dbName = dbname;//数据库文件名
    }


    /**
     * Only the first call's name, factory and version take effect; later calls ignore their
     * arguments.
     */
    public static DBOpenHelper getInstance(Context context, @Nullable String name, @Nullable SQLiteDatabase.CursorFactory factory, int version){

        if(mInstance==null){
            // The application context is kept so the long-lived singleton does not hold on to an
            // activity.
            mInstance = new DBOpenHelper(context.getApplicationContext(),name,factory,version);
        }

        return mInstance;

    }


    //首次创建数据库时执行
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // A failing statement is logged and printed, not rethrown; the unique index stops two rows
        // from sharing a record_name.
        try{
            MyLog.i(TAG,"start create table call_record  ");
            //创建录音信息表
            sqLiteDatabase.execSQL("create table call_record(id integer(11) primary key,userid varchar(100),username varchar(100),destination varchar(50),start_time timestamp,end_time timestamp,record_name varchar(100),record_path varchar(100),status integer(2),upload_time timestamp,upload_cnt integer(2))");
            //给录音文件名建立唯一索引
            sqLiteDatabase.execSQL("CREATE UNIQUE INDEX index_record_name on call_record(record_name)");
            MyLog.i(TAG,"create table call_record  ok");
        }catch (Exception e){
            MyLog.i(TAG,"create table call_record failed！ "+e.getMessage());
            e.printStackTrace();
        }
    }

    //数据库版本升级时执行，仅打印新旧版本号
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        System.out.println("原数据库版本为："+oldVersion +" 更新数据库版本为:"+newVersion);
    }
}
