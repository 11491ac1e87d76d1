/*
 * Maps note entities to and from the DAONOTES SQLite table for greenDAO. createTable and dropTable
 * manage the schema, and bindValues fills insert and update statements from an entity. readKey and
 * readEntity rebuild entities from cursor rows, and updateKeyAfterInsert writes the generated row
 * id back. Four things share one column order: the Properties ordinals, the CREATE TABLE column
 * list, the bind indices (ordinal plus one) and the cursor offsets. A column that is added or
 * moved must change in all four together.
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
 * DAO for table "DAONOTES".
*/
public class DAONotesDao extends AbstractDao<DAONotes, Long> {

    public static final String TABLENAME = "DAONOTES";

    /**
     * Properties of entity DAONotes.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag set, mapped to _id, which SQLite fills with a new
         * row id when the bound value is NULL.
         */
        public final static Property NoteId = new Property(0, Long.class, "noteId", true, "_id");
        public final static Property NoteTitle = new Property(1, String.class, "noteTitle", false, "NOTE_TITLE");
        public final static Property NoteContent = new Property(2, String.class, "noteContent", false, "NOTE_CONTENT");
        public final static Property NoteCreateTime = new Property(3, String.class, "noteCreateTime", false, "NOTE_CREATE_TIME");
        public final static Property NoteModifyTime = new Property(4, String.class, "noteModifyTime", false, "NOTE_MODIFY_TIME");
        public final static Property NoteType = new Property(5, String.class, "noteType", false, "NOTE_TYPE");
    }


    public DAONotesDao(DaoConfig config) {
        super(config);
    }
    
    public DAONotesDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing when the table already exists; with
        // false, creating an existing table fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // NOTE_TITLE is UNIQUE, so a plain insert of a second note with an existing title fails
        // with a constraint error, while SQLite still allows several NULL titles.
        db.execSQL("CREATE TABLE " + constraint + "\"DAONOTES\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: noteId
                "\"NOTE_TITLE\" TEXT UNIQUE ," + // 1: noteTitle
                "\"NOTE_CONTENT\" TEXT," + // 2: noteContent
                "\"NOTE_CREATE_TIME\" TEXT," + // 3: noteCreateTime
                "\"NOTE_MODIFY_TIME\" TEXT," + // 4: noteModifyTime
                "\"NOTE_TYPE\" TEXT);"); // 5: noteType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DAONOTES\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DAONotes entity) {
        // Clearing first means a null field in this entity is sent as NULL, instead of reusing the
        // value bound for the previous entity on this reused statement.
        stmt.clearBindings();
 
        Long noteId = entity.getNoteId();
        // A null id leaves parameter 1 as NULL, so on insert AUTOINCREMENT picks one above the
        // largest id the table has used.
        if (noteId != null) {
            stmt.bindLong(1, noteId);
        }
 
        String noteTitle = entity.getNoteTitle();
        if (noteTitle != null) {
            stmt.bindString(2, noteTitle);
        }
 
        String noteContent = entity.getNoteContent();
        if (noteContent != null) {
            stmt.bindString(3, noteContent);
        }
 
        String noteCreateTime = entity.getNoteCreateTime();
        if (noteCreateTime != null) {
            stmt.bindString(4, noteCreateTime);
        }
 
        String noteModifyTime = entity.getNoteModifyTime();
        if (noteModifyTime != null) {
            stmt.bindString(5, noteModifyTime);
        }
 
        String noteType = entity.getNoteType();
        if (noteType != null) {
            stmt.bindString(6, noteType);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DAONotes entity) {
        // Same binding as the DatabaseStatement overload, but for a raw Android statement; the two
        // must stay identical.
        stmt.clearBindings();
 
        Long noteId = entity.getNoteId();
        if (noteId != null) {
            stmt.bindLong(1, noteId);
        }
 
        String noteTitle = entity.getNoteTitle();
        if (noteTitle != null) {
            stmt.bindString(2, noteTitle);
        }
 
        String noteContent = entity.getNoteContent();
        if (noteContent != null) {
            stmt.bindString(3, noteContent);
        }
 
        String noteCreateTime = entity.getNoteCreateTime();
        if (noteCreateTime != null) {
            stmt.bindString(4, noteCreateTime);
        }
 
        String noteModifyTime = entity.getNoteModifyTime();
        if (noteModifyTime != null) {
            stmt.bindString(5, noteModifyTime);
        }
 
        String noteType = entity.getNoteType();
        if (noteType != null) {
            stmt.bindString(6, noteType);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor row: 0 for a plain
        // query, or 3 when three other columns come first.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DAONotes readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull before it is read, so a NULL column becomes a null
        // field rather than 0 or an empty string.
        DAONotes entity = new DAONotes(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // noteId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // noteTitle
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // noteContent
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // noteCreateTime
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // noteModifyTime
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // noteType
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DAONotes entity, int offset) {
        // Overwrites every field of an existing object from the row, reading the same offsets as
        // the two-argument readEntity.
        entity.setNoteId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNoteTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNoteContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNoteCreateTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setNoteModifyTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setNoteType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(DAONotes entity, long rowId) {
        // rowId is the id SQLite assigned on insert; storing it lets a later update or delete of
        // this object find its row through getKey.
        entity.setNoteId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DAONotes entity) {
        if(entity != null) {
            return entity.getNoteId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(DAONotes entity) {
        // Unlike getKey, this reads entity without a null check, so a null entity must not be
        // passed.
        return entity.getNoteId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // True because this entity has setters, which updateKeyAfterInsert and the three-argument
        // readEntity use.
        return true;
    }
    
}
