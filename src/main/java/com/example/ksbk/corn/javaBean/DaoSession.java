package com.example.ksbk.corn.javaBean;

import e.b.a.c_2;
import e.b.a.j.d_2;
import e.b.a.k.a_2;

import java.util.Map;

/**
 * Holds one DAO per entity for a single session. Each DAO is built from this session's config for
 * it.
 */
public class DaoSession extends c_2 {

    private final a_2 classifyBeanDaoConfig;
    private final a_2 searchRecordDaoConfig;
    private final a_2 articleBeanDaoConfig;

    private final ClassifyBeanDao classifyBeanDao;
    private final SearchRecordDao searchRecordDao;
    private final ArticleBeanDao articleBeanDao;

    public DaoSession(e.b.a.i.a_2 db, d_2 type, Map<Class<? extends e.b.a.a_2<?, ?>>,
            a_2> daoConfigMap) {
        super(db);

        // Each DAO class must be registered in DaoMaster. If it is not, get returns null and the
        // clone call throws a NullPointerException.
        classifyBeanDaoConfig = daoConfigMap.get(ClassifyBeanDao.class).clone();
        classifyBeanDaoConfig.a(type);

        searchRecordDaoConfig = daoConfigMap.get(SearchRecordDao.class).clone();
        searchRecordDaoConfig.a(type);

        articleBeanDaoConfig = daoConfigMap.get(ArticleBeanDao.class).clone();
        articleBeanDaoConfig.a(type);

        // The DAOs are built only after all three configs have been given the session type.
        classifyBeanDao = new ClassifyBeanDao(classifyBeanDaoConfig, this);
        searchRecordDao = new SearchRecordDao(searchRecordDaoConfig, this);
        articleBeanDao = new ArticleBeanDao(articleBeanDaoConfig, this);

        registerDao(ClassifyBean.class, classifyBeanDao);
        registerDao(SearchRecord.class, searchRecordDao);
        registerDao(ArticleBean.class, articleBeanDao);
    }
    
    /**
     * This acts only on the three configs. The DAO instances and their registrations stay in
     * place.
     */
    public void clear() {
        classifyBeanDaoConfig.a();
        searchRecordDaoConfig.a();
        articleBeanDaoConfig.a();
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
