/*
 * Maps to-do items to and from the DAOTODO_LIST table: createTable and dropTable manage the
 * schema, and bindValues fills statements. readEntity builds items from cursor rows, and
 * updateKeyAfterInsert stores the generated id. The two boolean fields are stored in INTEGER NOT
 * NULL columns as 1 or 0. The Properties ordinals, the column list, the bind indices and the
 * cursor offsets all follow one order and must change together.
 */
package com.zenvivik.eventnotecn.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "DAOTODO_LIST".
*/
public class DAOTodoListDao extends AbstractDao<DAOTodoList, Long> {

    public static final String TABLENAME = "DAOTODO_LIST";

    /**
     * Properties of entity DAOTodoList.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property TodoListId = new Property(0, Long.class, "todoListId", true, "_id");
        public final static Property TodoListTitle = new Property(1, String.class, "todoListTitle", false, "TODO_LIST_TITLE");
        public final static Property TodoListFinishTime = new Property(2, String.class, "todoListFinishTime", false, "TODO_LIST_FINISH_TIME");
        /**
         * Declared as boolean.class although the column is INTEGER; bindValues and readEntity
         * convert between the two.
         */
        public final static Property TodoListRemind = new Property(3, boolean.class, "todoListRemind", false, "TODO_LIST_REMIND");
        public final static Property TodoListIsFinish = new Property(4, boolean.class, "todoListIsFinish", false, "TODO_LIST_IS_FINISH");
    }


    public DAOTodoListDao(DaoConfig config) {
        super(config);
    }
    
    public DAOTodoListDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The title column is UNIQUE, so inserting a second item with an existing title fails with
        // a constraint error; the two flag columns reject NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"DAOTODO_LIST\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: todoListId
                "\"TODO_LIST_TITLE\" TEXT UNIQUE ," + // 1: todoListTitle
                "\"TODO_LIST_FINISH_TIME\" TEXT," + // 2: todoListFinishTime
                "\"TODO_LIST_REMIND\" INTEGER NOT NULL ," + // 3: todoListRemind
                "\"TODO_LIST_IS_FINISH\" INTEGER NOT NULL );"); // 4: todoListIsFinish
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DAOTODO_LIST\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DAOTodoList entity) {
        // Cleared first so that a null id, title or finish time is sent as NULL, rather than a
        // value left from the previous entity on this reused statement.
        stmt.clearBindings();
 
        Long todoListId = entity.getTodoListId();
        // A null id leaves _id NULL, letting AUTOINCREMENT assign one on insert.
        if (todoListId != null) {
            stmt.bindLong(1, todoListId);
        }
 
        String todoListTitle = entity.getTodoListTitle();
        if (todoListTitle != null) {
            stmt.bindString(2, todoListTitle);
        }
 
        String todoListFinishTime = entity.getTodoListFinishTime();
        if (todoListFinishTime != null) {
            stmt.bindString(3, todoListFinishTime);
        }
        // The flags are always bound and never skipped, which satisfies the NOT NULL columns: true
        // becomes 1 and false becomes 0.
        stmt.bindLong(4, entity.getTodoListRemind() ? 1L: 0L);
        stmt.bindLong(5, entity.getTodoListIsFinish() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DAOTodoList entity) {
        // Same binding as the DatabaseStatement overload, but for a raw Android statement; both
        // must stay in step.
        stmt.clearBindings();
 
        Long todoListId = entity.getTodoListId();
        if (todoListId != null) {
            stmt.bindLong(1, todoListId);
        }
 
        String todoListTitle = entity.getTodoListTitle();
        if (todoListTitle != null) {
            stmt.bindString(2, todoListTitle);
        }
 
        String todoListFinishTime = entity.getTodoListFinishTime();
        if (todoListFinishTime != null) {
            stmt.bindString(3, todoListFinishTime);
        }
        stmt.bindLong(4, entity.getTodoListRemind() ? 1L: 0L);
        stmt.bindLong(5, entity.getTodoListIsFinish() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this table's columns start in the cursor row, which is 0 for a plain
        // query on this table.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DAOTodoList readEntity(Cursor cursor, int offset) {
        // The flag columns are read without an isNull check because they are NOT NULL, and any
        // nonzero value, such as 1 or 2, reads as true.
        DAOTodoList entity = new DAOTodoList(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // todoListId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // todoListTitle
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // todoListFinishTime
            cursor.getShort(offset + 3) != 0, // todoListRemind
            cursor.getShort(offset + 4) != 0 // todoListIsFinish
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DAOTodoList entity, int offset) {
        // Refreshes an existing object in place from the row, using the same offsets and 0/1
        // conversion as the two-argument readEntity.
        entity.setTodoListId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTodoListTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTodoListFinishTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTodoListRemind(cursor.getShort(offset + 3) != 0);
        entity.setTodoListIsFinish(cursor.getShort(offset + 4) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(DAOTodoList entity, long rowId) {
        // Writes the id SQLite assigned back to the item, so later updates and deletes can find
        // its row.
        entity.setTodoListId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DAOTodoList entity) {
        if(entity != null) {
            return entity.getTodoListId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(DAOTodoList entity) {
        // Reads entity without the null check that getKey has, so callers must pass a non-null
        // item.
        return entity.getTodoListId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
