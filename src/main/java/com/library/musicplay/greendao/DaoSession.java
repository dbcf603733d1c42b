/*
 * Gives each DAO its own copy of the master's configuration with an identity scope of the
 * requested type. Each DAO is registered by entity class, so generic session calls route a
 * MusicEntity, SongListEntity or HistoryEntity to its DAO.
 */
package com.library.musicplay.greendao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/** The DAOs of one database session (as greenDAO generates it). */
public class DaoSession extends AbstractDaoSession {
    private final MusicEntityDao musicEntityDao;
    private final SongListEntityDao songListEntityDao;
    private final HistoryEntityDao historyEntityDao;

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // get returns null for a DAO class that was never registered in the map, and this line
        // would then throw; DaoMaster registers all three. The clone means initIdentityScope acts
        // on this session's copy, not the master's shared config.
        DaoConfig musicConfig = daoConfigMap.get(MusicEntityDao.class).clone();
        musicConfig.initIdentityScope(type);
        DaoConfig songListConfig = daoConfigMap.get(SongListEntityDao.class).clone();
        songListConfig.initIdentityScope(type);
        DaoConfig historyConfig = daoConfigMap.get(HistoryEntityDao.class).clone();
        historyConfig.initIdentityScope(type);
        musicEntityDao = new MusicEntityDao(musicConfig, this);
        songListEntityDao = new SongListEntityDao(songListConfig, this);
        historyEntityDao = new HistoryEntityDao(historyConfig, this);
        // Without these registrations, session-level insert, update and load calls would find no
        // DAO for the entity's class.
        registerDao(MusicEntity.class, musicEntityDao);
        registerDao(SongListEntity.class, songListEntityDao);
        registerDao(HistoryEntity.class, historyEntityDao);
    }

    public MusicEntityDao getMusicEntityDao() {
        return musicEntityDao;
    }

    public SongListEntityDao getSongListEntityDao() {
        return songListEntityDao;
    }

    public HistoryEntityDao getHistoryEntityDao() {
        return historyEntityDao;
    }
}
