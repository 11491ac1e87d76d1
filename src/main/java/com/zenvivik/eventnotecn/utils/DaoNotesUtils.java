/*
 * Static helpers that send every read and write of DAONotes rows to the note DAO held by
 * BaseApplication. Each method casts the given context's application context to BaseApplication,
 * gets getNotesDb(), and makes one greenDAO call on it, so callers need only a Context and never
 * hold the DAO. If the app's application class is not BaseApplication or a subclass, every call
 * throws ClassCastException. No method switches threads, so the database work runs on whatever
 * thread calls it.
 */
package com.zenvivik.eventnotecn.utils;

import android.content.Context;

import com.zenvivik.eventnotecn.base.BaseApplication;
import com.zenvivik.eventnotecn.dao.DAONotes;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class DaoNotesUtils {
    /* 数据：更新 */
    public static void DAOUpdate(Context ct, DAONotes daoNotes) {
        // Using the application context rather than ct itself lets any Activity, Fragment or
        // Service context reach the same DAO.
        BaseApplication application = (BaseApplication) ct.getApplicationContext();
        application.getNotesDb().update(daoNotes);
    }

    /* 数据层：删除 */
    public static void DAODelete(Context ct, DAONotes daoNotes) {
        BaseApplication application = (BaseApplication) ct.getApplicationContext();
        application.getNotesDb().delete(daoNotes);
    }

    /* 数据层：查询 */
    public static QueryBuilder<DAONotes> queryBuilder(Context ct) {
        BaseApplication application = (BaseApplication) ct.getApplicationContext();
        return application.getNotesDb().queryBuilder();
    }

    /* 数据层：插入 */
    public static void DAOInsert(Context ct, DAONotes daoNotes) {
        BaseApplication application = (BaseApplication) ct.getApplicationContext();
        application.getNotesDb().insert(daoNotes);
    }

    /* 数据层：查询所有 */
    public static List<DAONotes> DAOQueryAll(Context ct) {
        BaseApplication application = (BaseApplication) ct.getApplicationContext();
        return application.getNotesDb().loadAll();
    }

    /* 数据层：复杂查询 */
    public static List<DAONotes> DAOQuery(Context ct, String rawQuery, String... selectArg) {
        BaseApplication application = (BaseApplication) ct.getApplicationContext();
        return application.getNotesDb().queryRaw(rawQuery, selectArg);
    }

    /* 数据层：删除所有 */
    public static void DAODeleteAll(Context ct) {
        BaseApplication application = (BaseApplication) ct.getApplicationContext();
        application.getNotesDb().deleteAll();
    }

    /* 数据层：统计数量 */
    public static long getDAOCount(Context ct) {
        // count() returns the number of rows as a long without loading any entity.
        BaseApplication application = (BaseApplication) ct.getApplicationContext();
        return application.getNotesDb().count();
    }
}
