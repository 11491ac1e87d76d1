/*
 * Lazily opens a greenDAO database under the name given to the constructor, then hands out the
 * note and to-do DAOs from one shared session. The first DAO getter call opens the writable
 * database, wraps it in a DaoMaster and creates the session. Later calls reuse both objects.
 */
package com.zenvivik.eventnotecn.dao;

import android.content.Context;
import android.support.annotation.NonNull;

import org.greenrobot.greendao.query.QueryBuilder;

public class DAOHelper {

    private static final String DEFAULT_DB_NAME = "GREEN_DAO_DB";
    private String mDbName;
    private DaoMaster mDaoMaster;
    private DaoSession mDaoSession;
    private Context mContext;

    public DAOHelper(@NonNull Context context, String dbName) {
        // Keeps only the application context, so the helper does not hold on to a shorter-lived
        // context that was passed in.
        mContext = context.getApplicationContext();
        this.mDbName = dbName;
    }

    private DaoMaster getDaoMaster() {
        if (mDaoMaster == null) {
            DaoMaster.OpenHelper helper = new DaoMaster.DevOpenHelper(mContext, mDbName, null);
            mDaoMaster = new DaoMaster(helper.getWritableDatabase());
        }
        return mDaoMaster;
    }

    private DaoSession getDaoSession() {
        if (mDaoSession == null) {
            if (mDaoMaster == null) {
                mDaoMaster = getDaoMaster();
            }
            mDaoSession = mDaoMaster.newSession();
        }
        return mDaoSession;
    }

    public DAONotesDao getNotesDao() {
        return getDaoSession().getDAONotesDao();
    }

    public DAOTodoListDao getTodoListDao() {
        return getDaoSession().getDAOTodoListDao();
    }

    /**
     * Sets process-wide greenDAO flags, so every QueryBuilder logs its SQL and the values bound to
     * it.
     */
    public static void QueryBuilderLog() {
        QueryBuilder.LOG_SQL = true;
        QueryBuilder.LOG_VALUES = true;
    }
}
