/*
 * Opens one DAOHelper on the app database named by Constant.DB_NAME when the app starts. Its note
 * and to-do DAOs are handed out from that single helper.
 */
package com.zenvivik.eventnotecn.base;

import android.app.Application;

import com.zenvivik.eventnotecn.Constant;
import com.zenvivik.eventnotecn.dao.DAOHelper;
import com.zenvivik.eventnotecn.dao.DAONotesDao;
import com.zenvivik.eventnotecn.dao.DAOTodoListDao;

public class BaseApplication extends Application {

    private DAOHelper mHelper;

    @Override
    public void onCreate() {
        super.onCreate();
        mHelper = new DAOHelper(this, Constant.DB_NAME);
    }

    /**
     * 获取DAONotesDao实例
     *
     * @return DAONotesDao
     */
    public DAONotesDao getNotesDb() {
        return mHelper.getNotesDao();
    }

    /**
     * 获取DAOTodoListDao实例
     *
     * @return DAOTodoListDao
     */
    public DAOTodoListDao getTodoListDb() {
        return mHelper.getTodoListDao();
    }
}
