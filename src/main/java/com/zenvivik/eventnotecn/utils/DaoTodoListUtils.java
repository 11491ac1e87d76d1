/*
 * Static helpers for DAOTodoList rows that insert, load, run raw queries, update, delete and count
 * through the to-do DAO kept by BaseApplication. Every method casts the context's application
 * context to BaseApplication and makes a single greenDAO call on getTodoListDb(). This follows the
 * same pattern as DaoNotesUtils but works on a separate DAO. A context whose application is not a
 * BaseApplication makes each call throw ClassCastException. Nothing here changes threads, so the
 * caller decides where the database work runs.
 */
package com.zenvivik.eventnotecn.utils;

import android.content.Context;

import com.zenvivik.eventnotecn.base.BaseApplication;
import com.zenvivik.eventnotecn.dao.DAOTodoList;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class DaoTodoListUtils {
    /* 数据：存储 */
    public static void DAOInsert(Context ct, DAOTodoList daoTodoList) {
        BaseApplication application = (BaseApplication) ct.getApplicationContext();
        application.getTodoListDb().insert(daoTodoList);
    }

    /* 数据：查询所有 */
    public static List<DAOTodoList> DAOQueryAll(Context ct) {
        BaseApplication application = (BaseApplication) ct.getApplicationContext();
        // loadAll reads every row into memory in one call; an empty table gives an empty list.
        return application.getTodoListDb().loadAll();
    }

    /* 数据：复杂查询 */
    public static List<DAOTodoList> DAOQuery(Context ct, String rawQuery, String... selectArg) {
        BaseApplication application = (BaseApplication) ct.getApplicationContext();
        // rawQuery follows greenDAO's own SELECT ... FROM part, and each ? is filled from
        // selectArg in order.
        return application.getTodoListDb().queryRaw(rawQuery, selectArg);
    }

    /* 数据：更新 */
    public static void DAOUpdate(Context ct, DAOTodoList daoTodoList) {
        BaseApplication application = (BaseApplication) ct.getApplicationContext();
        application.getTodoListDb().update(daoTodoList);
    }

    /* 数据：删除所有 */
    public static void DAODeleteAll(Context ct) {
        BaseApplication application = (BaseApplication) ct.getApplicationContext();
        // Removes every to-do row in a single call.
        application.getTodoListDb().deleteAll();
    }

    /* 数据层：删除 */
    public static void DAODelete(Context ct, DAOTodoList daoTodoList) {
        BaseApplication application = (BaseApplication) ct.getApplicationContext();
        application.getTodoListDb().delete(daoTodoList);
    }

    /* 数据层：查询 */
    public static QueryBuilder<DAOTodoList> queryBuilder(Context ct) {
        BaseApplication application = (BaseApplication) ct.getApplicationContext();
        return application.getTodoListDb().queryBuilder();
    }

    /**
     * Returns the row total as a long without loading any rows.
     */
    public static long getDAOCount(Context ct) {
        BaseApplication application = (BaseApplication) ct.getApplicationContext();
        return application.getTodoListDb().count();
    }
}
