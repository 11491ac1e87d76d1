/*
 * Builds this session's note and to-do DAOs from shared configurations and registers each one by
 * its entity class. Each configuration is cloned before its identity scope is set up, so the
 * entity caches belong to this session alone. clear empties both caches, so later loads build
 * fresh objects from the database.
 */
package com.zenvivik.eventnotecn.dao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

@SuppressWarnings("unused")
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig dAONotesDaoConfig;
    private final DaoConfig dAOTodoListDaoConfig;

    private final DAONotesDao dAONotesDao;
    private final DAOTodoListDao dAOTodoListDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        dAONotesDaoConfig = daoConfigMap.get(DAONotesDao.class).clone();
        dAONotesDaoConfig.initIdentityScope(type);

        dAOTodoListDaoConfig = daoConfigMap.get(DAOTodoListDao.class).clone();
        dAOTodoListDaoConfig.initIdentityScope(type);

        // Created after both identity scopes are initialised, so each DAO is built on a
        // configuration that already has its cache.
        dAONotesDao = new DAONotesDao(dAONotesDaoConfig, this);
        dAOTodoListDao = new DAOTodoListDao(dAOTodoListDaoConfig, this);

        registerDao(DAONotes.class, dAONotesDao);
        registerDao(DAOTodoList.class, dAOTodoListDao);
    }
    
    public void clear() {
        dAONotesDaoConfig.clearIdentityScope();
        dAOTodoListDaoConfig.clearIdentityScope();
    }

    public DAONotesDao getDAONotesDao() {
        return dAONotesDao;
    }

    public DAOTodoListDao getDAOTodoListDao() {
        return dAOTodoListDao;
    }

}
