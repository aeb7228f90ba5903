/*
 * Room data-access implementation for the `sbc` table, turning SquadBuildingChallenge objects into
 * SQL rows and back. Two statement adapters built in the constructor handle writes: insertAll and
 * update each open a transaction on the shared RoomDatabase, hand the entities to an adapter, and
 * commit. Reads acquire a pooled RoomSQLiteQuery, run it, and copy each cursor row column by
 * column into a new entity. Each read then closes the cursor and releases the query in a finally
 * block. The four count methods each return a single COUNT(*) value, which the percentage helpers
 * on the entity class divide.
 */
package com.gmail.developers.nico.futseasons18.room;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class SbcDao_Impl implements SbcDao {
  /**
   * Database that every query and transaction in this class runs against; it is supplied by the
   * caller and never replaced.
   */
  private final RoomDatabase __db;

  /**
   * Insert adapter whose statement skips, rather than fails on, a row whose id already exists.
   */
  private final EntityInsertionAdapter __insertionAdapterOfSquadBuildingChallenge;

  /**
   * Update adapter that rewrites every column of the row matched by the entity's id.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfSquadBuildingChallenge;

  public SbcDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSquadBuildingChallenge = new EntityInsertionAdapter<SquadBuildingChallenge>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR IGNORE makes a duplicate id a silent no-op, so inserting the same list twice
        // leaves the first copy of each row untouched. The 14 placeholders are bound by position
        // in bind below, so the column order here and the bind indexes must change together.
        return "INSERT OR IGNORE INTO `sbc`(`id`,`name`,`chem`,`rating`,`minClubs`,`minNations`,`minLeagues`,`reqPlayer`,`reqPlayer2`,`formation`,`difficulty`,`noLeague`,`category`,`completed`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SquadBuildingChallenge value) {
        // Each String is bound as SQL NULL when it is null, because bindString does not accept
        // null.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        if (value.chem == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.chem);
        }
        if (value.rating == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.rating);
        }
        if (value.minClubs == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.minClubs);
        }
        if (value.minNations == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.minNations);
        }
        if (value.minLeagues == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.minLeagues);
        }
        if (value.reqPlayer == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.reqPlayer);
        }
        if (value.reqPlayer2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.reqPlayer2);
        }
        if (value.formation == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.formation);
        }
        if (value.difficulty == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.difficulty);
        }
        if (value.noLeague == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.noLeague);
        }
        if (value.category == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.category);
        }
        // SQLite has no boolean type, so completed is stored as 1 for true and 0 for false; the
        // read methods convert it back with != 0.
        final int _tmp;
        _tmp = value.completed ? 1 : 0;
        stmt.bindLong(14, _tmp);
      }
    };
    this.__updateAdapterOfSquadBuildingChallenge = new EntityDeletionOrUpdateAdapter<SquadBuildingChallenge>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 14 are the new values and placeholder 15 is the WHERE key, so the id
        // is bound twice. OR REPLACE settles a constraint clash by deleting the conflicting row,
        // which only matters if the new id equals another existing row's id.
        return "UPDATE OR REPLACE `sbc` SET `id` = ?,`name` = ?,`chem` = ?,`rating` = ?,`minClubs` = ?,`minNations` = ?,`minLeagues` = ?,`reqPlayer` = ?,`reqPlayer2` = ?,`formation` = ?,`difficulty` = ?,`noLeague` = ?,`category` = ?,`completed` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SquadBuildingChallenge value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        if (value.chem == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.chem);
        }
        if (value.rating == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.rating);
        }
        if (value.minClubs == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.minClubs);
        }
        if (value.minNations == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.minNations);
        }
        if (value.minLeagues == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.minLeagues);
        }
        if (value.reqPlayer == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.reqPlayer);
        }
        if (value.reqPlayer2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.reqPlayer2);
        }
        if (value.formation == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.formation);
        }
        if (value.difficulty == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.difficulty);
        }
        if (value.noLeague == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.noLeague);
        }
        if (value.category == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.category);
        }
        final int _tmp;
        _tmp = value.completed ? 1 : 0;
        stmt.bindLong(14, _tmp);
        // Binds the id again for the WHERE clause; since it comes from the same entity, the row is
        // found by its own id and the id column keeps its value.
        if (value.id == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.id);
        }
      }
    };
  }

  @Override
  public void insertAll(List<SquadBuildingChallenge> challenges) {
    // All rows go in one transaction, so either every insert commits or, if one throws before
    // setTransactionSuccessful, endTransaction rolls the whole batch back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSquadBuildingChallenge.insert(challenges);
      __db.setTransactionSuccessful();
    } finally {
      // Runs even when an exception is thrown; if setTransactionSuccessful was not reached, the
      // transaction is rolled back here.
      __db.endTransaction();
    }
  }

  @Override
  public void update(SquadBuildingChallenge... challenges) {
    __db.beginTransaction();
    try {
      // handleMultiple runs the update once per entity and returns the number of rows changed,
      // which is ignored here; an entity whose id matches no row changes nothing.
      __updateAdapterOfSquadBuildingChallenge.handleMultiple(challenges);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<SquadBuildingChallenge> getAll() {
    final String _sql = "SELECT * FROM sbc";
    // The argument count is 0 because the query has no placeholders. The statement comes from a
    // shared pool and must be released after use, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once by name before the loop. getColumnIndexOrThrow throws
      // if the table lacks any of these columns, so a missing column fails here rather than
      // yielding half-filled objects.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfChem = _cursor.getColumnIndexOrThrow("chem");
      final int _cursorIndexOfRating = _cursor.getColumnIndexOrThrow("rating");
      final int _cursorIndexOfMinClubs = _cursor.getColumnIndexOrThrow("minClubs");
      final int _cursorIndexOfMinNations = _cursor.getColumnIndexOrThrow("minNations");
      final int _cursorIndexOfMinLeagues = _cursor.getColumnIndexOrThrow("minLeagues");
      final int _cursorIndexOfReqPlayer = _cursor.getColumnIndexOrThrow("reqPlayer");
      final int _cursorIndexOfReqPlayer2 = _cursor.getColumnIndexOrThrow("reqPlayer2");
      final int _cursorIndexOfFormation = _cursor.getColumnIndexOrThrow("formation");
      final int _cursorIndexOfDifficulty = _cursor.getColumnIndexOrThrow("difficulty");
      final int _cursorIndexOfNoLeague = _cursor.getColumnIndexOrThrow("noLeague");
      final int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("category");
      final int _cursorIndexOfCompleted = _cursor.getColumnIndexOrThrow("completed");
      // getCount presizes the list to the number of matching rows; an empty table yields an empty
      // list, never null.
      final List<SquadBuildingChallenge> _result = new ArrayList<SquadBuildingChallenge>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SquadBuildingChallenge _item;
        _item = new SquadBuildingChallenge();
        _item.id = _cursor.getString(_cursorIndexOfId);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.chem = _cursor.getString(_cursorIndexOfChem);
        _item.rating = _cursor.getString(_cursorIndexOfRating);
        _item.minClubs = _cursor.getString(_cursorIndexOfMinClubs);
        _item.minNations = _cursor.getString(_cursorIndexOfMinNations);
        _item.minLeagues = _cursor.getString(_cursorIndexOfMinLeagues);
        _item.reqPlayer = _cursor.getString(_cursorIndexOfReqPlayer);
        _item.reqPlayer2 = _cursor.getString(_cursorIndexOfReqPlayer2);
        _item.formation = _cursor.getString(_cursorIndexOfFormation);
        _item.difficulty = _cursor.getString(_cursorIndexOfDifficulty);
        _item.noLeague = _cursor.getString(_cursorIndexOfNoLeague);
        _item.category = _cursor.getString(_cursorIndexOfCategory);
        final boolean _tmpCompleted;
        final int _tmp;
        // Reverses the 1/0 encoding written by the adapters: any nonzero value reads as completed.
        _tmp = _cursor.getInt(_cursorIndexOfCompleted);
        _tmpCompleted = _tmp != 0;
        _item.completed = _tmpCompleted;
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled statement released on both normal return and
      // exception.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public SquadBuildingChallenge byId(String id) {
    final String _sql = "SELECT * FROM sbc WHERE sbc.id == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id is bound as NULL, and in SQL `id == NULL` is never true, so a null argument always
    // yields a null result.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfChem = _cursor.getColumnIndexOrThrow("chem");
      final int _cursorIndexOfRating = _cursor.getColumnIndexOrThrow("rating");
      final int _cursorIndexOfMinClubs = _cursor.getColumnIndexOrThrow("minClubs");
      final int _cursorIndexOfMinNations = _cursor.getColumnIndexOrThrow("minNations");
      final int _cursorIndexOfMinLeagues = _cursor.getColumnIndexOrThrow("minLeagues");
      final int _cursorIndexOfReqPlayer = _cursor.getColumnIndexOrThrow("reqPlayer");
      final int _cursorIndexOfReqPlayer2 = _cursor.getColumnIndexOrThrow("reqPlayer2");
      final int _cursorIndexOfFormation = _cursor.getColumnIndexOrThrow("formation");
      final int _cursorIndexOfDifficulty = _cursor.getColumnIndexOrThrow("difficulty");
      final int _cursorIndexOfNoLeague = _cursor.getColumnIndexOrThrow("noLeague");
      final int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("category");
      final int _cursorIndexOfCompleted = _cursor.getColumnIndexOrThrow("completed");
      final SquadBuildingChallenge _result;
      // Only the first row is read; id is the primary key, so at most one row can match. When no
      // row matches the result is null, and callers must check for it.
      if(_cursor.moveToFirst()) {
        _result = new SquadBuildingChallenge();
        _result.id = _cursor.getString(_cursorIndexOfId);
        _result.name = _cursor.getString(_cursorIndexOfName);
        _result.chem = _cursor.getString(_cursorIndexOfChem);
        _result.rating = _cursor.getString(_cursorIndexOfRating);
        _result.minClubs = _cursor.getString(_cursorIndexOfMinClubs);
        _result.minNations = _cursor.getString(_cursorIndexOfMinNations);
        _result.minLeagues = _cursor.getString(_cursorIndexOfMinLeagues);
        _result.reqPlayer = _cursor.getString(_cursorIndexOfReqPlayer);
        _result.reqPlayer2 = _cursor.getString(_cursorIndexOfReqPlayer2);
        _result.formation = _cursor.getString(_cursorIndexOfFormation);
        _result.difficulty = _cursor.getString(_cursorIndexOfDifficulty);
        _result.noLeague = _cursor.getString(_cursorIndexOfNoLeague);
        _result.category = _cursor.getString(_cursorIndexOfCategory);
        final boolean _tmpCompleted;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCompleted);
        _tmpCompleted = _tmp != 0;
        _result.completed = _tmpCompleted;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SquadBuildingChallenge> byCategory(int category) {
    final String _sql = "SELECT * FROM sbc WHERE sbc.category == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int category is widened and bound with bindLong, since SQLite's integer binding takes
    // 64-bit values.
    _statement.bindLong(_argIndex, category);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfChem = _cursor.getColumnIndexOrThrow("chem");
      final int _cursorIndexOfRating = _cursor.getColumnIndexOrThrow("rating");
      final int _cursorIndexOfMinClubs = _cursor.getColumnIndexOrThrow("minClubs");
      final int _cursorIndexOfMinNations = _cursor.getColumnIndexOrThrow("minNations");
      final int _cursorIndexOfMinLeagues = _cursor.getColumnIndexOrThrow("minLeagues");
      final int _cursorIndexOfReqPlayer = _cursor.getColumnIndexOrThrow("reqPlayer");
      final int _cursorIndexOfReqPlayer2 = _cursor.getColumnIndexOrThrow("reqPlayer2");
      final int _cursorIndexOfFormation = _cursor.getColumnIndexOrThrow("formation");
      final int _cursorIndexOfDifficulty = _cursor.getColumnIndexOrThrow("difficulty");
      final int _cursorIndexOfNoLeague = _cursor.getColumnIndexOrThrow("noLeague");
      final int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("category");
      final int _cursorIndexOfCompleted = _cursor.getColumnIndexOrThrow("completed");
      final List<SquadBuildingChallenge> _result = new ArrayList<SquadBuildingChallenge>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SquadBuildingChallenge _item;
        _item = new SquadBuildingChallenge();
        _item.id = _cursor.getString(_cursorIndexOfId);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.chem = _cursor.getString(_cursorIndexOfChem);
        _item.rating = _cursor.getString(_cursorIndexOfRating);
        _item.minClubs = _cursor.getString(_cursorIndexOfMinClubs);
        _item.minNations = _cursor.getString(_cursorIndexOfMinNations);
        _item.minLeagues = _cursor.getString(_cursorIndexOfMinLeagues);
        _item.reqPlayer = _cursor.getString(_cursorIndexOfReqPlayer);
        _item.reqPlayer2 = _cursor.getString(_cursorIndexOfReqPlayer2);
        _item.formation = _cursor.getString(_cursorIndexOfFormation);
        _item.difficulty = _cursor.getString(_cursorIndexOfDifficulty);
        _item.noLeague = _cursor.getString(_cursorIndexOfNoLeague);
        _item.category = _cursor.getString(_cursorIndexOfCategory);
        final boolean _tmpCompleted;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCompleted);
        _tmpCompleted = _tmp != 0;
        _item.completed = _tmpCompleted;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int completedByCategory(int category) {
    // Counts the rows in the category whose completed column holds 1, that is, entities saved with
    // completed set to true.
    final String _sql = "SELECT COUNT(*) FROM sbc WHERE sbc.category = ? AND sbc.completed = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, category);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // COUNT(*) returns exactly one row, so the 0 fallback only covers an empty cursor; a
      // category with no rows already gets a count of 0 from the query itself.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int categorySize(int category) {
    // Counts the rows in a category whatever their completed flag; this is the denominator of the
    // per-category percentage.
    final String _sql = "SELECT COUNT(*) FROM sbc WHERE sbc.category = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, category);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int completedTotal() {
    // Same count as completedByCategory, but over all categories.
    final String _sql = "SELECT COUNT(*) FROM sbc WHERE sbc.completed = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int totalSize() {
    // Row count of the whole table; it is 0 when nothing has been inserted.
    final String _sql = "SELECT COUNT(*) FROM sbc ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
