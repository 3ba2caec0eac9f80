/*
 * Maps HistorySearchEntity objects, each a nullable id and a nullable search string, to rows of
 * HISTORY_SEARCH_ENTITY for greenDAO's AbstractDao. Column 0 is the key and column 1 the text, in
 * the same order in Properties, createTable, the bind methods and the cursor reads, so these must
 * change together. An entity inserted with a null id gets the SQLite rowid written back into it by
 * updateKeyAfterInsert.
 */
package com.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.syrarex.condial.mvp.model.entity.HistorySearchEntity;

// Written in the form greenDAO 3.3 generates for the entity.
/** 
 * DAO for table "HISTORY_SEARCH_ENTITY".
*/
public class HistorySearchEntityDao extends AbstractDao<HistorySearchEntity, Long> {

    public static final String TABLENAME = "HISTORY_SEARCH_ENTITY";

    /**
     * Properties of entity HistorySearchEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Index 1 is both the bind index minus one and the cursor offset from the row start.
         */
        public final static Property SearchString = new Property(1, String.class, "searchString", false, "SEARCH_STRING");
    }


    public HistorySearchEntityDao(DaoConfig config) {
        super(config);
    }
    
    public HistorySearchEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // SEARCH_STRING has no NOT NULL, so an entity with a null string is stored as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"HISTORY_SEARCH_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SEARCH_STRING\" TEXT);"); // 1: searchString
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HISTORY_SEARCH_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HistorySearchEntity entity) {
        // Clears earlier bindings so a null id or string goes in as NULL, not as a value left over
        // from a previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String searchString = entity.getSearchString();
        if (searchString != null) {
            stmt.bindString(2, searchString);
        }
    }

    /**
     * Same bindings for the platform SQLiteStatement; keep both versions in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, HistorySearchEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String searchString = entity.getSearchString();
        if (searchString != null) {
            stmt.bindString(2, searchString);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id gives null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Reads the columns at offset and offset+1. NULL becomes null, never 0 or an empty string.
     */
    @Override
    public HistorySearchEntity readEntity(Cursor cursor, int offset) {
        HistorySearchEntity entity = new HistorySearchEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // searchString
        );
        return entity;
    }
     
    /**
     * Refreshes an existing entity in place from the same two columns.
     */
    @Override
    public void readEntity(Cursor cursor, HistorySearchEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSearchString(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /**
     * Stores the insert's rowid as the entity's id. For example, the first insert into a new table
     * gives 1.
     */
    @Override
    protected final Long updateKeyAfterInsert(HistorySearchEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(HistorySearchEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Throws on a null entity, unlike getKey. false means the entity has no row yet.
     */
    @Override
    public boolean hasKey(HistorySearchEntity entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
