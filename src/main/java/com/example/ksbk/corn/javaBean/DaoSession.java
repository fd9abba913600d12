/*
 * Holds one DAO per entity table for a single database session. The constructor copies each
 * registered config, gives the copy its own identity scope of the requested type, builds the DAO
 * on it and registers the DAO under its entity class. clear empties those scopes, and the getters
 * return the DAOs built once here.
 */
package com.example.ksbk.corn.javaBean;

import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig classifyBeanDaoConfig;
    private final DaoConfig searchRecordDaoConfig;
    private final DaoConfig articleBeanDaoConfig;

    private final ClassifyBeanDao classifyBeanDao;
    private final SearchRecordDao searchRecordDao;
    private final ArticleBeanDao articleBeanDao;

    public DaoSession(org.greenrobot.greendao.database.Database db, IdentityScopeType type, Map<Class<? extends org.greenrobot.greendao.AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap) {
        super(db);

        // Cloned so this session's identity scope stays separate from other sessions built from
        // the same map; if DaoMaster did not register the class, get returns null and clone
        // throws.
        classifyBeanDaoConfig = daoConfigMap.get(ClassifyBeanDao.class).clone();
        classifyBeanDaoConfig.initIdentityScope(type);

        searchRecordDaoConfig = daoConfigMap.get(SearchRecordDao.class).clone();
        searchRecordDaoConfig.initIdentityScope(type);

        articleBeanDaoConfig = daoConfigMap.get(ArticleBeanDao.class).clone();
        articleBeanDaoConfig.initIdentityScope(type);

        // The configs must be initialised above before the DAOs are built on them.
        classifyBeanDao = new ClassifyBeanDao(classifyBeanDaoConfig, this);
        searchRecordDao = new SearchRecordDao(searchRecordDaoConfig, this);
        articleBeanDao = new ArticleBeanDao(articleBeanDaoConfig, this);

        registerDao(ClassifyBean.class, classifyBeanDao);
        registerDao(SearchRecord.class, searchRecordDao);
        registerDao(ArticleBean.class, articleBeanDao);
    }
    
    public void clear() {
        // Drops cached entities only; database rows are untouched.
        classifyBeanDaoConfig.clearIdentityScope();
        searchRecordDaoConfig.clearIdentityScope();
        articleBeanDaoConfig.clearIdentityScope();
    }

    public ArticleBeanDao getArticleBeanDao() {
        return articleBeanDao;
    }

    public ClassifyBeanDao getClassifyBeanDao() {
        return classifyBeanDao;
    }

    public SearchRecordDao getSearchRecordDao() {
        return searchRecordDao;
    }

}
