/*
 * Implements AppDatabase on top of Room's runtime: it builds the SQLite open helper that creates,
 * checks and opens the player and sbc tables, and it hands out one lazily built DAO object per
 * table. When the database is first created, createAllTables runs the table definitions and then
 * the onCreate of each registered callback. On each open, onOpen stores the database handle,
 * starts change tracking and then runs each callback's onOpen. The two DAO getters share this
 * instance's lock, and clearAllTables empties both tables in one transaction.
 */
package com.gmail.developers.nico.futseasons18.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("unchecked")
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Cached once built; volatile so a thread that reads it outside the lock in playerDao sees a
   * fully built object.
   */
  private volatile PlayerDao _playerDao;

  private volatile SbcDao _sbcDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // RoomOpenHelper gets schema version 1 and the two hash strings below, and Room compares them
    // with what room_master_table holds when the file opens.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The composite key lets one id appear in several rows if rating, position or cardType
        // differ, e.g. the same id at rating 85 and again at 89.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `player` (`id` TEXT NOT NULL, `commonName` TEXT, `firstName` TEXT, `lastName` TEXT, `position` TEXT NOT NULL, `cardType` TEXT NOT NULL, `rating` INTEGER NOT NULL, `PAC` TEXT, `SHO` TEXT, `PAS` TEXT, `DRI` TEXT, `DEF` TEXT, `PHY` TEXT, `nation` TEXT, `club` TEXT, `league` TEXT, PRIMARY KEY(`id`, `rating`, `position`, `cardType`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sbc` (`id` TEXT NOT NULL, `name` TEXT, `chem` TEXT, `rating` TEXT, `minClubs` TEXT, `minNations` TEXT, `minLeagues` TEXT, `reqPlayer` TEXT, `reqPlayer2` TEXT, `formation` TEXT, `difficulty` TEXT, `noLeague` TEXT, `category` TEXT, `completed` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Keeps the schema hash in a single row that Room reads back on later opens; INSERT OR
        // REPLACE stops a second row from being added.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"e79521ceb347131435d0d99de5ff3d7d\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the two entity tables are dropped; room_master_table stays.
        _db.execSQL("DROP TABLE IF EXISTS `player`");
        _db.execSQL("DROP TABLE IF EXISTS `sbc`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks holds the callbacks added through the builder, which are AppDatabase's two
        // here, and each is called in the order it was added.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The handle and change tracking are set up before the callbacks run, because
        // AppDatabase's onOpen callback starts writing to both tables.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // The last argument of each Column is its place in the primary key, or 0 for none, so id,
        // rating, position and cardType get 1 to 4, the same order as in the CREATE TABLE.
        final HashMap<String, TableInfo.Column> _columnsPlayer = new HashMap<String, TableInfo.Column>(16);
        _columnsPlayer.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsPlayer.put("commonName", new TableInfo.Column("commonName", "TEXT", false, 0));
        _columnsPlayer.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0));
        _columnsPlayer.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0));
        _columnsPlayer.put("position", new TableInfo.Column("position", "TEXT", true, 3));
        _columnsPlayer.put("cardType", new TableInfo.Column("cardType", "TEXT", true, 4));
        _columnsPlayer.put("rating", new TableInfo.Column("rating", "INTEGER", true, 2));
        _columnsPlayer.put("PAC", new TableInfo.Column("PAC", "TEXT", false, 0));
        _columnsPlayer.put("SHO", new TableInfo.Column("SHO", "TEXT", false, 0));
        _columnsPlayer.put("PAS", new TableInfo.Column("PAS", "TEXT", false, 0));
        _columnsPlayer.put("DRI", new TableInfo.Column("DRI", "TEXT", false, 0));
        _columnsPlayer.put("DEF", new TableInfo.Column("DEF", "TEXT", false, 0));
        _columnsPlayer.put("PHY", new TableInfo.Column("PHY", "TEXT", false, 0));
        _columnsPlayer.put("nation", new TableInfo.Column("nation", "TEXT", false, 0));
        _columnsPlayer.put("club", new TableInfo.Column("club", "TEXT", false, 0));
        _columnsPlayer.put("league", new TableInfo.Column("league", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlayer = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlayer = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlayer = new TableInfo("player", _columnsPlayer, _foreignKeysPlayer, _indicesPlayer);
        final TableInfo _existingPlayer = TableInfo.read(_db, "player");
        // TableInfo equality compares columns, keys and indices, so any difference, such as rating
        // stored as TEXT, stops the open with IllegalStateException.
        if (!_infoPlayer.equals(_existingPlayer)) {
          throw new IllegalStateException("Migration didn't properly handle player(com.gmail.developers.nico.futseasons18.room.Player).\n"
                  + " Expected:\n" + _infoPlayer + "\n"
                  + " Found:\n" + _existingPlayer);
        }
        final HashMap<String, TableInfo.Column> _columnsSbc = new HashMap<String, TableInfo.Column>(14);
        _columnsSbc.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsSbc.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsSbc.put("chem", new TableInfo.Column("chem", "TEXT", false, 0));
        _columnsSbc.put("rating", new TableInfo.Column("rating", "TEXT", false, 0));
        _columnsSbc.put("minClubs", new TableInfo.Column("minClubs", "TEXT", false, 0));
        _columnsSbc.put("minNations", new TableInfo.Column("minNations", "TEXT", false, 0));
        _columnsSbc.put("minLeagues", new TableInfo.Column("minLeagues", "TEXT", false, 0));
        _columnsSbc.put("reqPlayer", new TableInfo.Column("reqPlayer", "TEXT", false, 0));
        _columnsSbc.put("reqPlayer2", new TableInfo.Column("reqPlayer2", "TEXT", false, 0));
        _columnsSbc.put("formation", new TableInfo.Column("formation", "TEXT", false, 0));
        _columnsSbc.put("difficulty", new TableInfo.Column("difficulty", "TEXT", false, 0));
        _columnsSbc.put("noLeague", new TableInfo.Column("noLeague", "TEXT", false, 0));
        _columnsSbc.put("category", new TableInfo.Column("category", "TEXT", false, 0));
        // Apart from id, completed is the only sbc column that can't be null.
        _columnsSbc.put("completed", new TableInfo.Column("completed", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSbc = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSbc = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSbc = new TableInfo("sbc", _columnsSbc, _foreignKeysSbc, _indicesSbc);
        final TableInfo _existingSbc = TableInfo.read(_db, "sbc");
        if (!_infoSbc.equals(_existingSbc)) {
          throw new IllegalStateException("Migration didn't properly handle sbc(com.gmail.developers.nico.futseasons18.room.SquadBuildingChallenge).\n"
                  + " Expected:\n" + _infoSbc + "\n"
                  + " Found:\n" + _existingSbc);
        }
      }
    }, "e79521ceb347131435d0d99de5ff3d7d", "337c5cc58fabb341e0b3ffeb16a4909a");
    // The file name comes from the builder, which is players.db in AppDatabase.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Writes to these two tables are reported to observers of the database.
    return new InvalidationTracker(this, "player","sbc");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so either both tables are emptied or neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `player`");
      _db.execSQL("DELETE FROM `sbc`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // These steps run after endTransaction because SQLite rejects VACUUM inside a transaction,
      // and VACUUM is skipped if an outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public PlayerDao playerDao() {
    // The fast path reads the volatile field without locking, and the second null check under the
    // lock stops two threads from each building a PlayerDao_Impl.
    if (_playerDao != null) {
      return _playerDao;
    } else {
      synchronized(this) {
        if(_playerDao == null) {
          _playerDao = new PlayerDao_Impl(this);
        }
        return _playerDao;
      }
    }
  }

  @Override
  public SbcDao sbcDao() {
    // Same double-checked pattern as playerDao, using the same lock on this instance.
    if (_sbcDao != null) {
      return _sbcDao;
    } else {
      synchronized(this) {
        if(_sbcDao == null) {
          _sbcDao = new SbcDao_Impl(this);
        }
        return _sbcDao;
      }
    }
  }
}
