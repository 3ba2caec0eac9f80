/*
 * Maps AnswerUserInfoEntity objects to rows of the ANSWER_USER_INFO_ENTITY table through the hooks
 * greenDAO's AbstractDao calls for every insert, update and query. Four things must agree: the
 * Properties indices, the column order in createTable, the bind positions (property index plus
 * one) and the cursor offsets in readEntity. Adding or moving a column therefore means changing
 * all four together. The nullable Long id is the key: it is left unbound on insert so SQLite
 * assigns one, and updateKeyAfterInsert writes it back. The two strings may be null; every int and
 * boolean column is NOT NULL, and the boolean is stored as 0 or 1.
 */
package com.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.syrarex.condial.mvp.model.entity.AnswerUserInfoEntity;

// Written in the form greenDAO 3.3 generates for the entity.
/** 
 * DAO for table "ANSWER_USER_INFO_ENTITY".
*/
public class AnswerUserInfoEntityDao extends AbstractDao<AnswerUserInfoEntity, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "ANSWER_USER_INFO_ENTITY";

    /**
     * Properties of entity AnswerUserInfoEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's position in each row this DAO binds and reads. Only
         * Id is the primary key, and it is stored in SQLite's _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Position = new Property(1, int.class, "position", false, "POSITION");
        public final static Property UserId = new Property(2, int.class, "userId", false, "USER_ID");
        public final static Property ExaminationId = new Property(3, int.class, "examinationId", false, "EXAMINATION_ID");
        public final static Property Answer = new Property(4, String.class, "answer", false, "ANSWER");
        public final static Property Type = new Property(5, String.class, "type", false, "TYPE");
        public final static Property RightNum = new Property(6, int.class, "rightNum", false, "RIGHT_NUM");
        public final static Property ErroeNum = new Property(7, int.class, "erroeNum", false, "ERROE_NUM");
        /**
         * Stored as INTEGER 0 or 1; see bindValues and readEntity.
         */
        public final static Property IsClick = new Property(8, boolean.class, "isClick", false, "IS_CLICK");
        public final static Property Socre = new Property(9, int.class, "socre", false, "SOCRE");
        public final static Property QuestionId = new Property(10, int.class, "questionId", false, "QUESTION_ID");
    }


    public AnswerUserInfoEntityDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The constructor DaoSession uses, passing its own cloned config.
     */
    public AnswerUserInfoEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing on a database that already has the
        // table. With false, a second call fails because the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT keeps SQLite from reusing the ids of deleted rows. ANSWER and TYPE are the
        // only nullable columns.
        db.execSQL("CREATE TABLE " + constraint + "\"ANSWER_USER_INFO_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"POSITION\" INTEGER NOT NULL ," + // 1: position
                "\"USER_ID\" INTEGER NOT NULL ," + // 2: userId
                "\"EXAMINATION_ID\" INTEGER NOT NULL ," + // 3: examinationId
                "\"ANSWER\" TEXT ," + // 4: answer
                "\"TYPE\" TEXT ," + // 5: type
                "\"RIGHT_NUM\" INTEGER NOT NULL ," + // 6: rightNum
                "\"ERROE_NUM\" INTEGER NOT NULL ," + // 7: erroeNum
                "\"IS_CLICK\" INTEGER NOT NULL ," + // 8: isClick
                "\"SOCRE\" INTEGER NOT NULL ," + // 9: socre
                "\"QUESTION_ID\" INTEGER NOT NULL);"); // 10: questionId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there is an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ANSWER_USER_INFO_ENTITY\"";
        db.execSQL(sql);
    }

    /**
     * Fills the insert or update statement in column order, with bind index equal to property
     * index plus one. For example, rightNum at property 6 is bound at 7.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, AnswerUserInfoEntity entity) {
        // Clearing first makes each null field skipped below bind as NULL, instead of keeping the
        // value from an earlier call on the same statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id stays NULL, so the AUTOINCREMENT column picks the next rowid.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getPosition());
        stmt.bindLong(3, entity.getUserId());
        stmt.bindLong(4, entity.getExaminationId());
 
        String answer = entity.getAnswer();
        if (answer != null) {
            stmt.bindString(5, answer);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(6, type);
        }
        stmt.bindLong(7, entity.getRightNum());
        stmt.bindLong(8, entity.getErroeNum());
        // The boolean becomes 1 or 0 for the INTEGER NOT NULL column; readEntity turns any
        // non-zero value back into true.
        stmt.bindLong(9, entity.getIsClick() ? 1L: 0L);
        stmt.bindLong(10, entity.getSocre());
        stmt.bindLong(11, entity.getQuestionId());
    }

    /**
     * Same bindings for the platform SQLiteStatement; keep it in step with the DatabaseStatement
     * version above.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AnswerUserInfoEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getPosition());
        stmt.bindLong(3, entity.getUserId());
        stmt.bindLong(4, entity.getExaminationId());
 
        String answer = entity.getAnswer();
        if (answer != null) {
            stmt.bindString(5, answer);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(6, type);
        }
        stmt.bindLong(7, entity.getRightNum());
        stmt.bindLong(8, entity.getErroeNum());
        stmt.bindLong(9, entity.getIsClick() ? 1L: 0L);
        stmt.bindLong(10, entity.getSocre());
        stmt.bindLong(11, entity.getQuestionId());
    }

    /**
     * The key is the first column of the row segment, so offset points at _id. A NULL there gives
     * null rather than 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity from the row that starts at offset, passing columns 0 to 10 in order.
     * Only id, answer and type can come back null.
     */
    @Override
    public AnswerUserInfoEntity readEntity(Cursor cursor, int offset) {
        AnswerUserInfoEntity entity = new AnswerUserInfoEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // position
            cursor.getInt(offset + 2), // userId
            cursor.getInt(offset + 3), // examinationId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // answer
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // type
            cursor.getInt(offset + 6), // rightNum
            cursor.getInt(offset + 7), // erroeNum
            cursor.getShort(offset + 8) != 0, // isClick
            cursor.getInt(offset + 9), // socre
            cursor.getInt(offset + 10) // questionId
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity from the row, in the same order as the
     * constructor form, so an object already held can be refreshed in place.
     */
    @Override
    public void readEntity(Cursor cursor, AnswerUserInfoEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPosition(cursor.getInt(offset + 1));
        entity.setUserId(cursor.getInt(offset + 2));
        entity.setExaminationId(cursor.getInt(offset + 3));
        entity.setAnswer(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRightNum(cursor.getInt(offset + 6));
        entity.setErroeNum(cursor.getInt(offset + 7));
        // Any non-zero stored value reads as true.
        entity.setIsClick(cursor.getShort(offset + 8) != 0);
        entity.setSocre(cursor.getInt(offset + 9));
        entity.setQuestionId(cursor.getInt(offset + 10));
     }
    
    /**
     * Called after an insert with SQLite's new rowId, which for an INTEGER PRIMARY KEY column is
     * the id itself. Writing it into the entity lets later updates and deletes find the row.
     */
    @Override
    protected final Long updateKeyAfterInsert(AnswerUserInfoEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns null both for a null entity and for one never inserted.
     */
    @Override
    public Long getKey(AnswerUserInfoEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this dereferences the entity, so it needs a non-null argument. false means
     * the entity has no row yet.
     */
    @Override
    public boolean hasKey(AnswerUserInfoEntity entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true lets the DAO update rows from an existing entity object.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
