/*
 * Stores call-recording rows in a SQLite file under a configured directory and maps them to and
 * from RecordEntity objects. initdb must run first, because it sets the shared static dbhelper and
 * creates the call_record table when it is absent; every other method goes through that helper.
 * Each public method opens the database, runs one statement and closes it again. insert assigns
 * ids itself as the current maximum plus one. Both select methods read columns by position in the
 * order given by read_column_str.
 */
package com.syrarex.condial.app.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.syrarex.condial.mvp.model.entity.RecordEntity;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;

public class DbUtil {
    private static final String TAG = "DbUtil";
    /**
     * Set only by initdb, so calling any other method before initdb throws a NullPointerException
     * here.
     */
    public static DBOpenHelper dbhelper;
    private static final int db_version = 1;
    private static final String DATABASE_FILENAME = "record.db";
    public static final String call_record_table = "call_record";
    /**
     * The select mappers read cursor columns by index 0 to 10 in exactly this order, so reordering
     * these names means changing both mappers too.
     */
    public static final String read_column_str = "id,userid, username ,destination ,start_time, end_time ,record_name, record_path ,status , upload_time ,upload_cnt";

    public static void initdb(Context ctx) {
        String dbfile = LocalConfig.GetMyPath(LocalConfig.MYDB_PATH_SDCARD_DIR);
        // The database file path is the configured directory string followed directly by
        // "record.db", at schema version 1.
        dbhelper = DBOpenHelper.getInstance(ctx, dbfile + DATABASE_FILENAME, null, db_version);
        SQLiteDatabase db = dbhelper.getWritableDatabase();
        //-----check table
        Cursor c = db.rawQuery(" select count(*) from sqlite_master where type='table' and name='" + call_record_table + "' ", null);
        c.moveToFirst();
        // count(*) returns one row; a value of 0 means the database file exists but has no
        // call_record table, so onCreate is called to create it.
        if ((c.getCount() > 0) && (c.getInt(0)) == 0) {
            dbhelper.onCreate(db);
        }
        c.close();
    }

    public static SQLiteDatabase opendb() {
        // Each caller gets its own handle and is expected to pass it to closedb after a single
        // statement.
        SQLiteDatabase db = dbhelper.getWritableDatabase();
        MyLog.i(TAG, "opendb OK");
        return db;
    }

    public static void closedb(SQLiteDatabase db) {
        if (db != null & db.isOpen()) {
            db.close();
        }
    }

    private static int getTableMaxId(String tablename, SQLiteDatabase db) {
        // The next id is max(id) + 1; for example, a maximum of 41 gives 42. On an empty table
        // max(id) is NULL, which getInt reads as 0, so the first id is 1.
        Cursor c = db.rawQuery("select max(id) from " + call_record_table + " ", null);
        if (c.getCount() == 0) {
            c.close();
            return 1;
        }
        c.moveToFirst();
        int nextId = c.getInt(0) + 1;
        c.close();
        return nextId;
    }

    public static int insert(String tablename, ContentValues vars) {
        int tmpidx = -1;
        SQLiteDatabase db = opendb();
        tmpidx = getTableMaxId(tablename, db);
        // Any id the caller supplied is dropped, so the stored id is always the computed one, and
        // that computed value is what insert returns.
        if (vars.containsKey("id"))
            vars.remove("id");
        vars.put("id", tmpidx);
        db.insert(tablename, null, vars);
        closedb(db);
        return tmpidx;
    }

    public static int updatatable(String tablename, ContentValues vars, int id) {
        SQLiteDatabase db = opendb();
        // Only the columns present in vars are overwritten on the row with this id; the given id
        // is returned whether or not a row matched.
        db.update(tablename, vars, " id = ? ", new String[]{String.valueOf(id)});
        closedb(db);
        return id;
    }

    public static void delete(String tablename, int id) {
        SQLiteDatabase db = opendb();
        try {
            // Errors from the delete are logged and swallowed, and the finally block closes the
            // database on both paths.
            db.delete(tablename, " id = ? ", new String[]{String.valueOf(id)});
        } catch (Exception e) {
            MyLog.i(TAG, "delete error" + e.getMessage());
            e.printStackTrace();
        } finally {
            closedb(db);
        }
    }


    /**
     * 根据条件获取一条通话记录
     *
     * @param tablename
     * @param condition
     * @return 通话记录，无结果时返回空记录
     */
    public static RecordEntity selectRecordBySql(String tablename, String condition) {
        RecordEntity orderinfo = new RecordEntity();
        SQLiteDatabase db = opendb();
        // condition is appended after "and"; for example, "id = 5" gives "where 1=1 and id = 5".
        // Only the first matching row is read, and with no match the fresh entity is returned
        // unchanged.
        String sql = "select " + read_column_str + " from " + call_record_table + "  where 1=1 " + (!"".equals(condition) ? (" and " + condition) : "");
        Cursor c = db.rawQuery(sql, null);
        if (c.getCount() != 0) {
            c.moveToFirst();
            orderinfo.setId(c.getInt(0));
            orderinfo.setUserid(c.getString(1));
            orderinfo.setUsername(c.getString(2));
            orderinfo.setDestination(c.getString(3));
            orderinfo.setStart_time(c.getLong(4));
            orderinfo.setEnd_time(c.getLong(5));
            orderinfo.setRecord_name(c.getString(6));
            orderinfo.setRecord_path(c.getString(7));
            orderinfo.setStatus(c.getInt(8));
            orderinfo.setUpload_time(c.getLong(9));
            orderinfo.setUpload_cnt(c.getInt(10));

        }
        c.close();
        closedb(db);
        return orderinfo;
    }

    /**
     * 根据sql获取通话记录列表，可翻页
     *
     * @param page     第几页
     * @param pagesize 按页获取条数
     * @return 返回通话记录列表
     */
    public static ArrayList<RecordEntity> selectRecordListBySql(String tablename, String condition, int page, int pagesize) {
        ArrayList<RecordEntity> callrecordlist = new ArrayList<RecordEntity>();
        SQLiteDatabase db = opendb();
        // When condition is "", rows come newest id first. Otherwise the text is appended as it
        // stands, so it must carry its own "and" or "order by".
        String where = (condition == "") ? " order by id desc " : (" " + condition + "");
        // page counts from 0: page 2 with pagesize 20 gives "LIMIT (40),20", which is rows 41 to
        // 60. A negative page adds no limit and returns every match.
        String sql = "select " + read_column_str + " from " + call_record_table + "  where 1=1 " + where + ((page >= 0) ? (" LIMIT (" + String.valueOf(page * pagesize) + ")," + String.valueOf(pagesize) + " ") : "");
        Cursor c = db.rawQuery(sql, null);
        RecordEntity callrecord = new RecordEntity();
        if (c != null) {
            while (c.moveToNext()) {
                // A new entity is made for each row so that the list items stay distinct objects.
                callrecord = new RecordEntity();
                callrecord.setId(c.getInt(0));
                callrecord.setUserid(c.getString(1));
                callrecord.setUsername(c.getString(2));
                callrecord.setDestination(c.getString(3));
                callrecord.setStart_time(c.getLong(4));
                callrecord.setEnd_time(c.getLong(5));
                callrecord.setRecord_name(c.getString(6));
                callrecord.setRecord_path(c.getString(7));
                callrecord.setStatus(c.getInt(8));
                callrecord.setUpload_time(c.getLong(9));
                callrecord.setUpload_cnt(c.getInt(10));
                callrecordlist.add(callrecord);
            }
            c.close();
        }
        closedb(db);
        return callrecordlist;
    }

    /**
     * 插入一条通话记录
     */
    public static int insertRecordByRecordEntity(String tablename, RecordEntity inputrecord) {
        ContentValues var = new ContentValues();
        Date now_date = new Date();
        Timestamp timeStampDate = new Timestamp(now_date.getTime());
        // A start_time of zero or less is replaced by the current time in milliseconds.
        if (inputrecord.getStart_time() <= 0)
            var.put("start_time", timeStampDate.getTime());
        else
            var.put("start_time", inputrecord.getStart_time());
        // No id is put here, because insert assigns it.
        var.put("userid", inputrecord.getUserid());
        var.put("username", inputrecord.getUsername());
        var.put("destination", inputrecord.getDestination());
        var.put("end_time", inputrecord.getEnd_time());
        var.put("destination", inputrecord.getDestination());
        var.put("record_name", inputrecord.getRecord_name());
        var.put("record_path", inputrecord.getRecord_path());
        var.put("status", inputrecord.getStatus());
        var.put("upload_time", inputrecord.getUpload_time());
        var.put("upload_cnt", inputrecord.getUpload_cnt());

        return insert(call_record_table, var);
    }

    /**
     * 更新录音信息
     */
    public static void updateRecordByRecordEntity(String tablename, RecordEntity inputrecord) {
        // start_time is left out, so an update keeps the stored start time; the entity's id only
        // selects the row.
        ContentValues var = new ContentValues();
        var.put("userid", inputrecord.getUserid());
        var.put("username", inputrecord.getUsername());
        var.put("destination", inputrecord.getDestination());
        var.put("end_time", inputrecord.getEnd_time());
        var.put("destination", inputrecord.getDestination());
        var.put("record_path", inputrecord.getRecord_path());
        var.put("status", inputrecord.getStatus());
        var.put("record_name", inputrecord.getRecord_name());
        var.put("upload_time", inputrecord.getUpload_time());
        var.put("upload_cnt", inputrecord.getUpload_cnt());

        updatatable(call_record_table, var, inputrecord.getId());
    }

    /**
     * 删除录音信息
     */
    public static void deleteRecordByRecordEntity(String tablename, RecordEntity inputrecord) {
        // Only the entity's id is used.
        delete(call_record_table, inputrecord.getId());
    }


}
