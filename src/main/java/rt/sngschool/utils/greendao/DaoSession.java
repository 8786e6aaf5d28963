/*
 * Holds the DAOs of one session over a database. The constructor copies the master's config for
 * SearchBeanDao, gives that copy its own identity scope of the requested type, builds the DAO on
 * it and registers the DAO for the SearchBean entity.
 */
package rt.sngschool.utils.greendao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

import rt.sngschool.ui.huodong.db.SearchBean;

/**
 * The app's DAOs on one database, as greenDAO generates it; made by DaoMaster.newSession().
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig searchBeanDaoConfig;

    private final SearchBeanDao searchBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The config is cloned so that this session's identity scope stays separate from the
        // master's shared config map and from other sessions.
        searchBeanDaoConfig = daoConfigMap.get(SearchBeanDao.class).clone();
        searchBeanDaoConfig.initIdentityScope(type);

        searchBeanDao = new SearchBeanDao(searchBeanDaoConfig, this);

        registerDao(SearchBean.class, searchBeanDao);
    }

    public SearchBeanDao getSearchBeanDao() {
        return searchBeanDao;
    }
}
