/*
 * Holds one DAO per entity for a single session, each with its own copy of the DaoConfig the
 * master prepared. Each config is cloned before initIdentityScope, so the identity scope (the
 * cache of entities by key) belongs to this session alone. Sessions built from the same map
 * therefore do not share cached objects. Registering each DAO by entity class lets the base
 * session's generic entity methods find it.
 */
package com.greendao.gen;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.syrarex.condial.mvp.model.entity.AnswerUserInfoEntity;
import com.syrarex.condial.mvp.model.entity.HistorySearchEntity;

// Written in the form greenDAO 3.3 generates for this schema.
/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig answerUserInfoEntityDaoConfig;
    private final DaoConfig historySearchEntityDaoConfig;

    private final AnswerUserInfoEntityDao answerUserInfoEntityDao;
    private final HistorySearchEntityDao historySearchEntityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // If this DAO class is missing from daoConfigMap, get returns null and this line throws.
        answerUserInfoEntityDaoConfig = daoConfigMap.get(AnswerUserInfoEntityDao.class).clone();
        answerUserInfoEntityDaoConfig.initIdentityScope(type);

        historySearchEntityDaoConfig = daoConfigMap.get(HistorySearchEntityDao.class).clone();
        historySearchEntityDaoConfig.initIdentityScope(type);

        // Built after both configs are ready; each DAO keeps a reference to this session.
        answerUserInfoEntityDao = new AnswerUserInfoEntityDao(answerUserInfoEntityDaoConfig, this);
        historySearchEntityDao = new HistorySearchEntityDao(historySearchEntityDaoConfig, this);

        registerDao(AnswerUserInfoEntity.class, answerUserInfoEntityDao);
        registerDao(HistorySearchEntity.class, historySearchEntityDao);
    }
    
    public AnswerUserInfoEntityDao getAnswerUserInfoEntityDao() {
        return answerUserInfoEntityDao;
    }

    public HistorySearchEntityDao getHistorySearchEntityDao() {
        return historySearchEntityDao;
    }

}
