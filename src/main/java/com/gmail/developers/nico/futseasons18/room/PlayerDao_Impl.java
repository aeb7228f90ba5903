/*
 * Stores and reads rows of the player table through Room, copying each of its sixteen columns to
 * or from the Player field of the same name. The constructor builds two reusable helpers on the
 * shared RoomDatabase: an insert adapter that insertAll drives and a DELETE statement that
 * deleteAllPlayers drives. Every other method follows one path: take a pooled RoomSQLiteQuery,
 * bind arguments by 1-based position, run it, copy the cursor into Players or Strings, then close
 * the cursor and release the query in a finally block. Filtering, sorting and random choice all
 * happen in SQL, with ORDER BY RANDOM() LIMIT 1 for single picks. The multi-filter queries take an
 * empty string to mean "no filter".
 */
package com.gmail.developers.nico.futseasons18.room;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The insertion adapter field is declared with the raw type EntityInsertionAdapter, so calling
 * insert on it with a List<Player> is an unchecked call. This annotation silences those warnings
 * for the whole class.
 */
@SuppressWarnings("unchecked")
public final class PlayerDao_Impl implements PlayerDao {
  /**
   * The database that every query and transaction here runs against. Both helpers built in the
   * constructor are tied to it as well, so all work in this class goes through this one instance.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by insertAll. Its SQL lists the sixteen columns in
   * the same order in which bind fills placeholders 1 to 16, so both sides must change together.
   */
  private final EntityInsertionAdapter __insertionAdapterOfPlayer;

  /**
   * Wraps the DELETE statement so repeated deleteAllPlayers calls can reuse one statement object.
   * Each use must pair acquire with release, as deleteAllPlayers does in its finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllPlayers;

  /**
   * The player table's columns, the only names that getDistinctField writes into its SQL.
   */
  private static final List<String> COLUMNS = Arrays.asList("id", "commonName", "firstName",
      "lastName", "position", "cardType", "rating", "PAC", "SHO", "PAS", "DRI", "DEF", "PHY",
      "nation", "club", "league");

  /**
   * Only stores the database and creates the two helper objects; no statement is executed here.
   * The anonymous classes supply each helper's SQL text and, for the adapter, how to bind a
   * Player.
   */
  public PlayerDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPlayer = new EntityInsertionAdapter<Player>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR IGNORE makes SQLite skip, without raising an error, any row that would break a
        // table constraint, such as a key that is already present. Inserting a player whose row
        // already exists therefore leaves the stored row as it was instead of replacing it.
        return "INSERT OR IGNORE INTO `player`(`id`,`commonName`,`firstName`,`lastName`,`position`,`cardType`,`rating`,`PAC`,`SHO`,`PAS`,`DRI`,`DEF`,`PHY`,`nation`,`club`,`league`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills placeholder n with the Player field for the nth column in createQuery. Each String
      // field takes the bindNull branch when it is null, because bindString does not accept null,
      // so null fields are stored as SQL NULL and read back as null by the query methods.
      @Override
      public void bind(SupportSQLiteStatement stmt, Player value) {
        // Placeholder 1 is id and placeholder 16 is league, matching the column list above.
        // Reordering the binds or the column list without the other would store values under the
        // wrong columns without any error.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.commonName == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.commonName);
        }
        if (value.firstName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.firstName);
        }
        if (value.lastName == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.lastName);
        }
        if (value.position == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.position);
        }
        if (value.cardType == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.cardType);
        }
        // rating has no null branch and is bound as a whole number with bindLong, so slot 7 holds
        // an integer. The PAC to PHY values in slots 8 to 13 are bound as text, like the name
        // fields.
        stmt.bindLong(7, value.rating);
        if (value.PAC == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.PAC);
        }
        if (value.SHO == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.SHO);
        }
        if (value.PAS == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.PAS);
        }
        if (value.DRI == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.DRI);
        }
        if (value.DEF == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.DEF);
        }
        if (value.PHY == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.PHY);
        }
        if (value.nation == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.nation);
        }
        if (value.club == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.club);
        }
        if (value.league == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.league);
        }
      }
    };
    // DELETE FROM player has no WHERE clause, so it removes every row but keeps the table itself.
    this.__preparedStmtOfDeleteAllPlayers = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM player";
        return _query;
      }
    };
  }

  /**
   * Inserts the whole list inside one transaction. setTransactionSuccessful is reached only if
   * every insert returns, so an exception on any element makes endTransaction roll all of them
   * back. Rows skipped by OR IGNORE do not count as failures. An empty list opens and commits an
   * empty transaction.
   */
  @Override
  public void insertAll(List<Player> players) {
    __db.beginTransaction();
    try {
      // insert binds and executes the adapter's statement once per list element, in list order.
      __insertionAdapterOfPlayer.insert(players);
      // Must follow the inserts and come before endTransaction; without this call endTransaction
      // rolls back even a run with no errors.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the number of rows removed; for an empty table that is 0. The statement is acquired
   * before the transaction begins and released only after it ends, so it is held for the whole
   * call.
   */
  @Override
  public int deleteAllPlayers() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllPlayers.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete reports how many rows this one statement changed, which here is every
      // row that existed.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      // The count is returned from inside try. The finally block still ends the transaction and
      // releases the statement before the caller receives the value.
      return _result;
    } finally {
      __db.endTransaction();
      // Releasing in finally, after endTransaction, hands the statement back to the shared helper
      // even when executeUpdateDelete throws, so later calls can take it again.
      __preparedStmtOfDeleteAllPlayers.release(_stmt);
    }
  }

  /**
   * Reads every row with no filter and no ORDER BY, so the list follows whatever order SQLite
   * scans the table in. An empty table gives an empty list, never null.
   */
  @Override
  public List<Player> getAll() {
    final String _sql = "SELECT * FROM player";
    // The second argument is the number of bind arguments, 0 here. acquire takes a query object
    // from Room's shared pool, and the finally block returns it with release.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Each column index is looked up once by name before the loop, not once per row.
      // getColumnIndexOrThrow throws IllegalArgumentException if the result set lacks that column,
      // so a schema mismatch fails here before any Player is built.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCommonName = _cursor.getColumnIndexOrThrow("commonName");
      final int _cursorIndexOfFirstName = _cursor.getColumnIndexOrThrow("firstName");
      final int _cursorIndexOfLastName = _cursor.getColumnIndexOrThrow("lastName");
      final int _cursorIndexOfPosition = _cursor.getColumnIndexOrThrow("position");
      final int _cursorIndexOfCardType = _cursor.getColumnIndexOrThrow("cardType");
      final int _cursorIndexOfRating = _cursor.getColumnIndexOrThrow("rating");
      final int _cursorIndexOfPAC = _cursor.getColumnIndexOrThrow("PAC");
      final int _cursorIndexOfSHO = _cursor.getColumnIndexOrThrow("SHO");
      final int _cursorIndexOfPAS = _cursor.getColumnIndexOrThrow("PAS");
      final int _cursorIndexOfDRI = _cursor.getColumnIndexOrThrow("DRI");
      final int _cursorIndexOfDEF = _cursor.getColumnIndexOrThrow("DEF");
      final int _cursorIndexOfPHY = _cursor.getColumnIndexOrThrow("PHY");
      final int _cursorIndexOfNation = _cursor.getColumnIndexOrThrow("nation");
      final int _cursorIndexOfClub = _cursor.getColumnIndexOrThrow("club");
      final int _cursorIndexOfLeague = _cursor.getColumnIndexOrThrow("league");
      // getCount sizes the list to the row count up front, so adding the rows never has to grow
      // the backing array.
      final List<Player> _result = new ArrayList<Player>(_cursor.getCount());
      // The cursor starts before the first row, so the first moveToNext lands on row 0 and the
      // loop stops after the last row. With zero rows the body never runs.
      while(_cursor.moveToNext()) {
        final Player _item;
        // A fresh Player is made for each row, so no two list entries share an object.
        _item = new Player();
        final String _tmpId;
        // getString returns null for an SQL NULL. A field that bind stored as NULL therefore comes
        // back as a null field, which keeps the insert and read paths symmetric.
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.id = _tmpId;
        final String _tmpCommonName;
        _tmpCommonName = _cursor.getString(_cursorIndexOfCommonName);
        _item.commonName = _tmpCommonName;
        final String _tmpFirstName;
        _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        _item.firstName = _tmpFirstName;
        final String _tmpLastName;
        _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        _item.lastName = _tmpLastName;
        final String _tmpPosition;
        _tmpPosition = _cursor.getString(_cursorIndexOfPosition);
        _item.position = _tmpPosition;
        final String _tmpCardType;
        _tmpCardType = _cursor.getString(_cursorIndexOfCardType);
        _item.cardType = _tmpCardType;
        // rating is read with getInt rather than getString, matching the bindLong used on insert.
        _item.rating = _cursor.getInt(_cursorIndexOfRating);
        final String _tmpPAC;
        _tmpPAC = _cursor.getString(_cursorIndexOfPAC);
        _item.PAC = _tmpPAC;
        final String _tmpSHO;
        _tmpSHO = _cursor.getString(_cursorIndexOfSHO);
        _item.SHO = _tmpSHO;
        final String _tmpPAS;
        _tmpPAS = _cursor.getString(_cursorIndexOfPAS);
        _item.PAS = _tmpPAS;
        final String _tmpDRI;
        _tmpDRI = _cursor.getString(_cursorIndexOfDRI);
        _item.DRI = _tmpDRI;
        final String _tmpDEF;
        _tmpDEF = _cursor.getString(_cursorIndexOfDEF);
        _item.DEF = _tmpDEF;
        final String _tmpPHY;
        _tmpPHY = _cursor.getString(_cursorIndexOfPHY);
        _item.PHY = _tmpPHY;
        final String _tmpNation;
        _tmpNation = _cursor.getString(_cursorIndexOfNation);
        _item.nation = _tmpNation;
        final String _tmpClub;
        _tmpClub = _cursor.getString(_cursorIndexOfClub);
        _item.club = _tmpClub;
        final String _tmpLeague;
        _tmpLeague = _cursor.getString(_cursorIndexOfLeague);
        _item.league = _tmpLeague;
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released in finally, so both happen even when a
      // column lookup or row copy throws.
      _cursor.close();
      // release returns the RoomSQLiteQuery to Room's pool for later acquire calls; this method
      // does not touch the object afterwards.
      _statement.release();
    }
  }

  /**
   * Returns every player whose position equals the argument exactly, and SQLite's = on text is
   * case-sensitive by default. A null argument is bound as NULL, and NULL = anything is never
   * true, so it yields an empty list rather than the players with no position.
   */
  @Override
  public List<Player> getAllPlayersByPosition(String position) {
    final String _sql = "SELECT * FROM player WHERE player.position = ?";
    // The count 1 must equal the number of ? marks in the SQL, here just the position value.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Placeholders are numbered from 1, not 0.
    int _argIndex = 1;
    if (position == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, position);
    }
    // The query runs only after its one argument is bound; the cursor is opened before the try, so
    // the finally block always has a cursor to close.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCommonName = _cursor.getColumnIndexOrThrow("commonName");
      final int _cursorIndexOfFirstName = _cursor.getColumnIndexOrThrow("firstName");
      final int _cursorIndexOfLastName = _cursor.getColumnIndexOrThrow("lastName");
      final int _cursorIndexOfPosition = _cursor.getColumnIndexOrThrow("position");
      final int _cursorIndexOfCardType = _cursor.getColumnIndexOrThrow("cardType");
      final int _cursorIndexOfRating = _cursor.getColumnIndexOrThrow("rating");
      final int _cursorIndexOfPAC = _cursor.getColumnIndexOrThrow("PAC");
      final int _cursorIndexOfSHO = _cursor.getColumnIndexOrThrow("SHO");
      final int _cursorIndexOfPAS = _cursor.getColumnIndexOrThrow("PAS");
      final int _cursorIndexOfDRI = _cursor.getColumnIndexOrThrow("DRI");
      final int _cursorIndexOfDEF = _cursor.getColumnIndexOrThrow("DEF");
      final int _cursorIndexOfPHY = _cursor.getColumnIndexOrThrow("PHY");
      final int _cursorIndexOfNation = _cursor.getColumnIndexOrThrow("nation");
      final int _cursorIndexOfClub = _cursor.getColumnIndexOrThrow("club");
      final int _cursorIndexOfLeague = _cursor.getColumnIndexOrThrow("league");
      // Presized from getCount as in getAll; the column-by-column copy below is the same as there.
      final List<Player> _result = new ArrayList<Player>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Player _item;
        _item = new Player();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.id = _tmpId;
        final String _tmpCommonName;
        _tmpCommonName = _cursor.getString(_cursorIndexOfCommonName);
        _item.commonName = _tmpCommonName;
        final String _tmpFirstName;
        _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        _item.firstName = _tmpFirstName;
        final String _tmpLastName;
        _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        _item.lastName = _tmpLastName;
        final String _tmpPosition;
        _tmpPosition = _cursor.getString(_cursorIndexOfPosition);
        _item.position = _tmpPosition;
        final String _tmpCardType;
        _tmpCardType = _cursor.getString(_cursorIndexOfCardType);
        _item.cardType = _tmpCardType;
        _item.rating = _cursor.getInt(_cursorIndexOfRating);
        final String _tmpPAC;
        _tmpPAC = _cursor.getString(_cursorIndexOfPAC);
        _item.PAC = _tmpPAC;
        final String _tmpSHO;
        _tmpSHO = _cursor.getString(_cursorIndexOfSHO);
        _item.SHO = _tmpSHO;
        final String _tmpPAS;
        _tmpPAS = _cursor.getString(_cursorIndexOfPAS);
        _item.PAS = _tmpPAS;
        final String _tmpDRI;
        _tmpDRI = _cursor.getString(_cursorIndexOfDRI);
        _item.DRI = _tmpDRI;
        final String _tmpDEF;
        _tmpDEF = _cursor.getString(_cursorIndexOfDEF);
        _item.DEF = _tmpDEF;
        final String _tmpPHY;
        _tmpPHY = _cursor.getString(_cursorIndexOfPHY);
        _item.PHY = _tmpPHY;
        final String _tmpNation;
        _tmpNation = _cursor.getString(_cursorIndexOfNation);
        _item.nation = _tmpNation;
        final String _tmpClub;
        _tmpClub = _cursor.getString(_cursorIndexOfClub);
        _item.club = _tmpClub;
        final String _tmpLeague;
        _tmpLeague = _cursor.getString(_cursorIndexOfLeague);
        _item.league = _tmpLeague;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * COUNT(*) yields exactly one row even for an empty table, where its value is 0, so the result
   * is the total number of player rows. The boxed Integer return type lets the branches below map
   * a missing row or a NULL cell to null instead of throwing.
   */
  @Override
  public Integer playerSize() {
    final String _sql = "SELECT COUNT(*) FROM player";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final Integer _result;
      // moveToFirst returns false only when the cursor has no rows.
      if(_cursor.moveToFirst()) {
        final Integer _tmp;
        // isNull is checked before getInt because getInt alone cannot report NULL; the check turns
        // an SQL NULL into a Java null.
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(0);
        }
        _result = _tmp;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up one player by id; SQLite treats == the same as =. When no row matches, or id is null
   * (NULL never compares equal), it returns null, so callers must check the result. If several
   * rows shared an id, only the first one the cursor yields would be returned.
   */
  @Override
  public Player byId(String id) {
    final String _sql = "SELECT * FROM player WHERE player.id == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCommonName = _cursor.getColumnIndexOrThrow("commonName");
      final int _cursorIndexOfFirstName = _cursor.getColumnIndexOrThrow("firstName");
      final int _cursorIndexOfLastName = _cursor.getColumnIndexOrThrow("lastName");
      final int _cursorIndexOfPosition = _cursor.getColumnIndexOrThrow("position");
      final int _cursorIndexOfCardType = _cursor.getColumnIndexOrThrow("cardType");
      final int _cursorIndexOfRating = _cursor.getColumnIndexOrThrow("rating");
      final int _cursorIndexOfPAC = _cursor.getColumnIndexOrThrow("PAC");
      final int _cursorIndexOfSHO = _cursor.getColumnIndexOrThrow("SHO");
      final int _cursorIndexOfPAS = _cursor.getColumnIndexOrThrow("PAS");
      final int _cursorIndexOfDRI = _cursor.getColumnIndexOrThrow("DRI");
      final int _cursorIndexOfDEF = _cursor.getColumnIndexOrThrow("DEF");
      final int _cursorIndexOfPHY = _cursor.getColumnIndexOrThrow("PHY");
      final int _cursorIndexOfNation = _cursor.getColumnIndexOrThrow("nation");
      final int _cursorIndexOfClub = _cursor.getColumnIndexOrThrow("club");
      final int _cursorIndexOfLeague = _cursor.getColumnIndexOrThrow("league");
      final Player _result;
      // Only the first row is read. A false from moveToFirst is how an absent id becomes a null
      // result.
      if(_cursor.moveToFirst()) {
        _result = new Player();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _result.id = _tmpId;
        final String _tmpCommonName;
        _tmpCommonName = _cursor.getString(_cursorIndexOfCommonName);
        _result.commonName = _tmpCommonName;
        final String _tmpFirstName;
        _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        _result.firstName = _tmpFirstName;
        final String _tmpLastName;
        _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        _result.lastName = _tmpLastName;
        final String _tmpPosition;
        _tmpPosition = _cursor.getString(_cursorIndexOfPosition);
        _result.position = _tmpPosition;
        final String _tmpCardType;
        _tmpCardType = _cursor.getString(_cursorIndexOfCardType);
        _result.cardType = _tmpCardType;
        _result.rating = _cursor.getInt(_cursorIndexOfRating);
        final String _tmpPAC;
        _tmpPAC = _cursor.getString(_cursorIndexOfPAC);
        _result.PAC = _tmpPAC;
        final String _tmpSHO;
        _tmpSHO = _cursor.getString(_cursorIndexOfSHO);
        _result.SHO = _tmpSHO;
        final String _tmpPAS;
        _tmpPAS = _cursor.getString(_cursorIndexOfPAS);
        _result.PAS = _tmpPAS;
        final String _tmpDRI;
        _tmpDRI = _cursor.getString(_cursorIndexOfDRI);
        _result.DRI = _tmpDRI;
        final String _tmpDEF;
        _tmpDEF = _cursor.getString(_cursorIndexOfDEF);
        _result.DEF = _tmpDEF;
        final String _tmpPHY;
        _tmpPHY = _cursor.getString(_cursorIndexOfPHY);
        _result.PHY = _tmpPHY;
        final String _tmpNation;
        _tmpNation = _cursor.getString(_cursorIndexOfNation);
        _result.nation = _tmpNation;
        final String _tmpClub;
        _tmpClub = _cursor.getString(_cursorIndexOfClub);
        _result.club = _tmpClub;
        final String _tmpLeague;
        _tmpLeague = _cursor.getString(_cursorIndexOfLeague);
        _result.league = _tmpLeague;
      } else {
        // No match is not an error: the method returns null and still closes the cursor in
        // finally.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Filters players on up to six criteria at once and returns them sorted by rating from lowest to
   * highest, never including cards whose cardType is 'legend'. An empty string turns a criterion
   * off, because its (? = '' OR ...) test is then true for every row. A null criterion is
   * different: NULL = '' and NULL = column are both NULL, so the WHERE fails for every row and the
   * list comes back empty.
   */
  @Override
  public List<Player> searchForSBC(String name, String nation, String club, String league,
      String cardType, String position) {
    // The name test joins firstName, commonName and lastName with no separator and matches the
    // result with LIKE, using the name argument unchanged as the pattern. It acts as a wildcard
    // search only if the caller includes % or _. For example 'L%' matches rows whose joined name
    // starts with L, and LIKE ignores ASCII case. If any of the three columns is NULL, the joined
    // value is NULL and the row fails the name test.
    final String _sql = "SELECT * FROM player WHERE (? = '' OR (player.firstName || player.commonName || player.lastName) LIKE ?)"
        + "AND (? = '' OR ? = player.nation) AND (? = '' OR ? = player.position) AND (? = '' OR ? = player.club) AND (? = '' OR ? = player.league) AND (? = '' OR ? = player.cardType)"
        + "AND player.cardType != 'legend' ORDER BY player.rating";
    // Twelve slots: each of the six criteria appears twice in the SQL, once for the empty-string
    // test and once for the real comparison, so each argument is bound into two adjacent slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 12);
    // Slots 1 and 2 carry name, and the same value goes into both.
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    _argIndex = 2;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    // Slots 3 and 4 carry nation.
    _argIndex = 3;
    if (nation == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, nation);
    }
    _argIndex = 4;
    if (nation == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, nation);
    }
    // Slots 5 and 6 take position because the SQL checks position before club, even though
    // position is the last method parameter. Binding by parameter order instead would compare
    // clubs against positions.
    _argIndex = 5;
    if (position == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, position);
    }
    _argIndex = 6;
    if (position == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, position);
    }
    // Slots 7 and 8 carry club.
    _argIndex = 7;
    if (club == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, club);
    }
    _argIndex = 8;
    if (club == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, club);
    }
    // Slots 9 and 10 feed the league filter.
    _argIndex = 9;
    if (league == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, league);
    }
    _argIndex = 10;
    if (league == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, league);
    }
    // Slots 11 and 12 carry cardType. A request for 'legend' here returns an empty list, because
    // the fixed cardType != 'legend' clause still applies.
    _argIndex = 11;
    if (cardType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cardType);
    }
    _argIndex = 12;
    if (cardType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cardType);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCommonName = _cursor.getColumnIndexOrThrow("commonName");
      final int _cursorIndexOfFirstName = _cursor.getColumnIndexOrThrow("firstName");
      final int _cursorIndexOfLastName = _cursor.getColumnIndexOrThrow("lastName");
      final int _cursorIndexOfPosition = _cursor.getColumnIndexOrThrow("position");
      final int _cursorIndexOfCardType = _cursor.getColumnIndexOrThrow("cardType");
      final int _cursorIndexOfRating = _cursor.getColumnIndexOrThrow("rating");
      final int _cursorIndexOfPAC = _cursor.getColumnIndexOrThrow("PAC");
      final int _cursorIndexOfSHO = _cursor.getColumnIndexOrThrow("SHO");
      final int _cursorIndexOfPAS = _cursor.getColumnIndexOrThrow("PAS");
      final int _cursorIndexOfDRI = _cursor.getColumnIndexOrThrow("DRI");
      final int _cursorIndexOfDEF = _cursor.getColumnIndexOrThrow("DEF");
      final int _cursorIndexOfPHY = _cursor.getColumnIndexOrThrow("PHY");
      final int _cursorIndexOfNation = _cursor.getColumnIndexOrThrow("nation");
      final int _cursorIndexOfClub = _cursor.getColumnIndexOrThrow("club");
      final int _cursorIndexOfLeague = _cursor.getColumnIndexOrThrow("league");
      final List<Player> _result = new ArrayList<Player>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Player _item;
        _item = new Player();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.id = _tmpId;
        final String _tmpCommonName;
        _tmpCommonName = _cursor.getString(_cursorIndexOfCommonName);
        _item.commonName = _tmpCommonName;
        final String _tmpFirstName;
        _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        _item.firstName = _tmpFirstName;
        final String _tmpLastName;
        _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        _item.lastName = _tmpLastName;
        final String _tmpPosition;
        _tmpPosition = _cursor.getString(_cursorIndexOfPosition);
        _item.position = _tmpPosition;
        final String _tmpCardType;
        _tmpCardType = _cursor.getString(_cursorIndexOfCardType);
        _item.cardType = _tmpCardType;
        _item.rating = _cursor.getInt(_cursorIndexOfRating);
        final String _tmpPAC;
        _tmpPAC = _cursor.getString(_cursorIndexOfPAC);
        _item.PAC = _tmpPAC;
        final String _tmpSHO;
        _tmpSHO = _cursor.getString(_cursorIndexOfSHO);
        _item.SHO = _tmpSHO;
        final String _tmpPAS;
        _tmpPAS = _cursor.getString(_cursorIndexOfPAS);
        _item.PAS = _tmpPAS;
        final String _tmpDRI;
        _tmpDRI = _cursor.getString(_cursorIndexOfDRI);
        _item.DRI = _tmpDRI;
        final String _tmpDEF;
        _tmpDEF = _cursor.getString(_cursorIndexOfDEF);
        _item.DEF = _tmpDEF;
        final String _tmpPHY;
        _tmpPHY = _cursor.getString(_cursorIndexOfPHY);
        _item.PHY = _tmpPHY;
        final String _tmpNation;
        _tmpNation = _cursor.getString(_cursorIndexOfNation);
        _item.nation = _tmpNation;
        final String _tmpClub;
        _tmpClub = _cursor.getString(_cursorIndexOfClub);
        _item.club = _tmpClub;
        final String _tmpLeague;
        _tmpLeague = _cursor.getString(_cursorIndexOfLeague);
        _item.league = _tmpLeague;
        _result.add(_item);
      }
      // Rows come back in ascending rating order from ORDER BY player.rating; players with equal
      // ratings have no fixed order among themselves.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the distinct values of one column among rows where another column equals value, sorted
   * ascending by a third. For example, field 'club', column 'league' and sortColumn 'club' build
   * SELECT DISTINCT club FROM player WHERE league = ? ORDER BY club ASC.
   */
  @Override
  public List<String> getDistinctField(String field, String column, String value, String sortColumn) {
    // Column names can't be bound, so field, column and sortColumn must each name a column of
    // player before they are written into the SQL; only value is bound.
    if (!COLUMNS.containsAll(Arrays.asList(field, column, sortColumn))) {
      // Any name outside COLUMNS, including null, stops here before SQL is built. Matching is
      // exact and case-sensitive, so 'Club' is rejected even though SQLite itself would accept it
      // as a column name.
      throw new IllegalArgumentException("not a player column: " + field + ", " + column + ", " + sortColumn);
    }
    // When value is null the WHERE compares the column to NULL, which is never true, and the list
    // comes back empty.
    final String _sql = "SELECT DISTINCT " + field + " FROM player WHERE " + column + " = ? ORDER BY " + sortColumn + " ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (value == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, value);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Only column 0 is read because the SELECT returns a single column. A NULL among the
      // distinct values is added to the list as null.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lists each distinct nation among players that pass the club and league filters, sorted
   * ascending. An empty string turns a filter off, so getNations("", "") lists every nation in the
   * table. Null arguments make the WHERE fail for every row and give an empty list. A NULL nation,
   * if any row has one, appears once and sorts first, since SQLite orders NULL before text.
   */
  @Override
  public List<String> getNations(String club, String league) {
    // ORDER BY nation uses SQLite's default BINARY collation, so the sort is by character codes
    // and uppercase letters come before lowercase.
    final String _sql = "SELECT DISTINCT nation FROM player WHERE (? = '' OR ? = player.club) AND (? = '' OR ? = player.league) ORDER BY nation";
    // Four slots: club fills 1 and 2 and league fills 3 and 4, matching the two (? = '' OR ...)
    // pairs in order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (club == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, club);
    }
    _argIndex = 2;
    if (club == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, club);
    }
    _argIndex = 3;
    if (league == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, league);
    }
    _argIndex = 4;
    if (league == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, league);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same shape as getNations with the roles turned: returns distinct clubs filtered by nation and
   * league. For example getClubs("", someLeague) skips the nation filter and keeps only clubs that
   * have a player whose league equals someLeague.
   */
  @Override
  public List<String> getClubs(String nation, String league) {
    final String _sql = "SELECT DISTINCT club FROM player WHERE (? = '' OR ? = player.nation) AND (? = '' OR ? = player.league) ORDER BY club";
    // nation fills slots 1 and 2 and league fills 3 and 4; a null in either pair empties the
    // result.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (nation == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, nation);
    }
    _argIndex = 2;
    if (nation == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, nation);
    }
    _argIndex = 3;
    if (league == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, league);
    }
    _argIndex = 4;
    if (league == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, league);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Distinct leagues among rows that match the nation and club filters, ascending by league. Here
   * the two filters are nation and club, so passing only a club narrows the list to the leagues
   * that club's players are stored under.
   */
  @Override
  public List<String> getLeagues(String nation, String club) {
    final String _sql = "SELECT DISTINCT league FROM player WHERE (? = '' OR ? = player.nation) AND (? = '' OR ? = player.club) ORDER BY league";
    // nation fills slots 1 and 2 and club fills 3 and 4, in the order the SQL names them.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (nation == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, nation);
    }
    _argIndex = 2;
    if (nation == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, nation);
    }
    _argIndex = 3;
    if (club == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, club);
    }
    _argIndex = 4;
    if (club == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, club);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Distinct card types among rows that match the nation and club filters, sorted by cardType
   * text. No card type is excluded here, so 'legend' appears whenever a matching row has it,
   * unlike in searchForSBC.
   */
  @Override
  public List<String> getCardtype(String nation, String club) {
    final String _sql = "SELECT DISTINCT cardType FROM player WHERE (? = '' OR ? = player.nation) AND (? = '' OR ? = player.club) ORDER BY cardType";
    // nation fills slots 1 and 2 and club fills 3 and 4, as in getLeagues.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (nation == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, nation);
    }
    _argIndex = 2;
    if (nation == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, nation);
    }
    _argIndex = 3;
    if (club == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, club);
    }
    _argIndex = 4;
    if (club == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, club);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Picks one player at random from the whole table: ORDER BY RANDOM() gives each row a random key
   * and sorts by it, and LIMIT 1 keeps the first. Every row is scored and sorted, so the cost
   * grows with the table. An empty table gives null, and two calls may return the same player.
   */
  @Override
  public Player getRandomPlayer() {
    final String _sql = "SELECT * FROM player ORDER BY RANDOM() LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCommonName = _cursor.getColumnIndexOrThrow("commonName");
      final int _cursorIndexOfFirstName = _cursor.getColumnIndexOrThrow("firstName");
      final int _cursorIndexOfLastName = _cursor.getColumnIndexOrThrow("lastName");
      final int _cursorIndexOfPosition = _cursor.getColumnIndexOrThrow("position");
      final int _cursorIndexOfCardType = _cursor.getColumnIndexOrThrow("cardType");
      final int _cursorIndexOfRating = _cursor.getColumnIndexOrThrow("rating");
      final int _cursorIndexOfPAC = _cursor.getColumnIndexOrThrow("PAC");
      final int _cursorIndexOfSHO = _cursor.getColumnIndexOrThrow("SHO");
      final int _cursorIndexOfPAS = _cursor.getColumnIndexOrThrow("PAS");
      final int _cursorIndexOfDRI = _cursor.getColumnIndexOrThrow("DRI");
      final int _cursorIndexOfDEF = _cursor.getColumnIndexOrThrow("DEF");
      final int _cursorIndexOfPHY = _cursor.getColumnIndexOrThrow("PHY");
      final int _cursorIndexOfNation = _cursor.getColumnIndexOrThrow("nation");
      final int _cursorIndexOfClub = _cursor.getColumnIndexOrThrow("club");
      final int _cursorIndexOfLeague = _cursor.getColumnIndexOrThrow("league");
      final Player _result;
      // LIMIT 1 means at most one row, so moveToFirst is the only move needed.
      if(_cursor.moveToFirst()) {
        _result = new Player();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _result.id = _tmpId;
        final String _tmpCommonName;
        _tmpCommonName = _cursor.getString(_cursorIndexOfCommonName);
        _result.commonName = _tmpCommonName;
        final String _tmpFirstName;
        _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        _result.firstName = _tmpFirstName;
        final String _tmpLastName;
        _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        _result.lastName = _tmpLastName;
        final String _tmpPosition;
        _tmpPosition = _cursor.getString(_cursorIndexOfPosition);
        _result.position = _tmpPosition;
        final String _tmpCardType;
        _tmpCardType = _cursor.getString(_cursorIndexOfCardType);
        _result.cardType = _tmpCardType;
        _result.rating = _cursor.getInt(_cursorIndexOfRating);
        final String _tmpPAC;
        _tmpPAC = _cursor.getString(_cursorIndexOfPAC);
        _result.PAC = _tmpPAC;
        final String _tmpSHO;
        _tmpSHO = _cursor.getString(_cursorIndexOfSHO);
        _result.SHO = _tmpSHO;
        final String _tmpPAS;
        _tmpPAS = _cursor.getString(_cursorIndexOfPAS);
        _result.PAS = _tmpPAS;
        final String _tmpDRI;
        _tmpDRI = _cursor.getString(_cursorIndexOfDRI);
        _result.DRI = _tmpDRI;
        final String _tmpDEF;
        _tmpDEF = _cursor.getString(_cursorIndexOfDEF);
        _result.DEF = _tmpDEF;
        final String _tmpPHY;
        _tmpPHY = _cursor.getString(_cursorIndexOfPHY);
        _result.PHY = _tmpPHY;
        final String _tmpNation;
        _tmpNation = _cursor.getString(_cursorIndexOfNation);
        _result.nation = _tmpNation;
        final String _tmpClub;
        _tmpClub = _cursor.getString(_cursorIndexOfClub);
        _result.club = _tmpClub;
        final String _tmpLeague;
        _tmpLeague = _cursor.getString(_cursorIndexOfLeague);
        _result.league = _tmpLeague;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Every player whose club equals the argument, in no guaranteed order. getOpponentbyClubName
   * runs the same filter but sorts by rating. A null club gives an empty list.
   */
  @Override
  public List<Player> getAllPlayersByClub(String club) {
    final String _sql = "SELECT * FROM player WHERE player.club = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (club == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, club);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCommonName = _cursor.getColumnIndexOrThrow("commonName");
      final int _cursorIndexOfFirstName = _cursor.getColumnIndexOrThrow("firstName");
      final int _cursorIndexOfLastName = _cursor.getColumnIndexOrThrow("lastName");
      final int _cursorIndexOfPosition = _cursor.getColumnIndexOrThrow("position");
      final int _cursorIndexOfCardType = _cursor.getColumnIndexOrThrow("cardType");
      final int _cursorIndexOfRating = _cursor.getColumnIndexOrThrow("rating");
      final int _cursorIndexOfPAC = _cursor.getColumnIndexOrThrow("PAC");
      final int _cursorIndexOfSHO = _cursor.getColumnIndexOrThrow("SHO");
      final int _cursorIndexOfPAS = _cursor.getColumnIndexOrThrow("PAS");
      final int _cursorIndexOfDRI = _cursor.getColumnIndexOrThrow("DRI");
      final int _cursorIndexOfDEF = _cursor.getColumnIndexOrThrow("DEF");
      final int _cursorIndexOfPHY = _cursor.getColumnIndexOrThrow("PHY");
      final int _cursorIndexOfNation = _cursor.getColumnIndexOrThrow("nation");
      final int _cursorIndexOfClub = _cursor.getColumnIndexOrThrow("club");
      final int _cursorIndexOfLeague = _cursor.getColumnIndexOrThrow("league");
      final List<Player> _result = new ArrayList<Player>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Player _item;
        _item = new Player();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.id = _tmpId;
        final String _tmpCommonName;
        _tmpCommonName = _cursor.getString(_cursorIndexOfCommonName);
        _item.commonName = _tmpCommonName;
        final String _tmpFirstName;
        _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        _item.firstName = _tmpFirstName;
        final String _tmpLastName;
        _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        _item.lastName = _tmpLastName;
        final String _tmpPosition;
        _tmpPosition = _cursor.getString(_cursorIndexOfPosition);
        _item.position = _tmpPosition;
        final String _tmpCardType;
        _tmpCardType = _cursor.getString(_cursorIndexOfCardType);
        _item.cardType = _tmpCardType;
        _item.rating = _cursor.getInt(_cursorIndexOfRating);
        final String _tmpPAC;
        _tmpPAC = _cursor.getString(_cursorIndexOfPAC);
        _item.PAC = _tmpPAC;
        final String _tmpSHO;
        _tmpSHO = _cursor.getString(_cursorIndexOfSHO);
        _item.SHO = _tmpSHO;
        final String _tmpPAS;
        _tmpPAS = _cursor.getString(_cursorIndexOfPAS);
        _item.PAS = _tmpPAS;
        final String _tmpDRI;
        _tmpDRI = _cursor.getString(_cursorIndexOfDRI);
        _item.DRI = _tmpDRI;
        final String _tmpDEF;
        _tmpDEF = _cursor.getString(_cursorIndexOfDEF);
        _item.DEF = _tmpDEF;
        final String _tmpPHY;
        _tmpPHY = _cursor.getString(_cursorIndexOfPHY);
        _item.PHY = _tmpPHY;
        final String _tmpNation;
        _tmpNation = _cursor.getString(_cursorIndexOfNation);
        _item.nation = _tmpNation;
        final String _tmpClub;
        _tmpClub = _cursor.getString(_cursorIndexOfClub);
        _item.club = _tmpClub;
        final String _tmpLeague;
        _tmpLeague = _cursor.getString(_cursorIndexOfLeague);
        _item.league = _tmpLeague;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same as getAllPlayersByClub but filtered on nation. There is no '' shortcut in this query, so
   * an empty string matches only rows whose nation is itself the empty string.
   */
  @Override
  public List<Player> getAllPlayersByNation(String nation) {
    final String _sql = "SELECT * FROM player WHERE player.nation = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (nation == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, nation);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCommonName = _cursor.getColumnIndexOrThrow("commonName");
      final int _cursorIndexOfFirstName = _cursor.getColumnIndexOrThrow("firstName");
      final int _cursorIndexOfLastName = _cursor.getColumnIndexOrThrow("lastName");
      final int _cursorIndexOfPosition = _cursor.getColumnIndexOrThrow("position");
      final int _cursorIndexOfCardType = _cursor.getColumnIndexOrThrow("cardType");
      final int _cursorIndexOfRating = _cursor.getColumnIndexOrThrow("rating");
      final int _cursorIndexOfPAC = _cursor.getColumnIndexOrThrow("PAC");
      final int _cursorIndexOfSHO = _cursor.getColumnIndexOrThrow("SHO");
      final int _cursorIndexOfPAS = _cursor.getColumnIndexOrThrow("PAS");
      final int _cursorIndexOfDRI = _cursor.getColumnIndexOrThrow("DRI");
      final int _cursorIndexOfDEF = _cursor.getColumnIndexOrThrow("DEF");
      final int _cursorIndexOfPHY = _cursor.getColumnIndexOrThrow("PHY");
      final int _cursorIndexOfNation = _cursor.getColumnIndexOrThrow("nation");
      final int _cursorIndexOfClub = _cursor.getColumnIndexOrThrow("club");
      final int _cursorIndexOfLeague = _cursor.getColumnIndexOrThrow("league");
      final List<Player> _result = new ArrayList<Player>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Player _item;
        _item = new Player();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.id = _tmpId;
        final String _tmpCommonName;
        _tmpCommonName = _cursor.getString(_cursorIndexOfCommonName);
        _item.commonName = _tmpCommonName;
        final String _tmpFirstName;
        _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        _item.firstName = _tmpFirstName;
        final String _tmpLastName;
        _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        _item.lastName = _tmpLastName;
        final String _tmpPosition;
        _tmpPosition = _cursor.getString(_cursorIndexOfPosition);
        _item.position = _tmpPosition;
        final String _tmpCardType;
        _tmpCardType = _cursor.getString(_cursorIndexOfCardType);
        _item.cardType = _tmpCardType;
        _item.rating = _cursor.getInt(_cursorIndexOfRating);
        final String _tmpPAC;
        _tmpPAC = _cursor.getString(_cursorIndexOfPAC);
        _item.PAC = _tmpPAC;
        final String _tmpSHO;
        _tmpSHO = _cursor.getString(_cursorIndexOfSHO);
        _item.SHO = _tmpSHO;
        final String _tmpPAS;
        _tmpPAS = _cursor.getString(_cursorIndexOfPAS);
        _item.PAS = _tmpPAS;
        final String _tmpDRI;
        _tmpDRI = _cursor.getString(_cursorIndexOfDRI);
        _item.DRI = _tmpDRI;
        final String _tmpDEF;
        _tmpDEF = _cursor.getString(_cursorIndexOfDEF);
        _item.DEF = _tmpDEF;
        final String _tmpPHY;
        _tmpPHY = _cursor.getString(_cursorIndexOfPHY);
        _item.PHY = _tmpPHY;
        final String _tmpNation;
        _tmpNation = _cursor.getString(_cursorIndexOfNation);
        _item.nation = _tmpNation;
        final String _tmpClub;
        _tmpClub = _cursor.getString(_cursorIndexOfClub);
        _item.club = _tmpClub;
        final String _tmpLeague;
        _tmpLeague = _cursor.getString(_cursorIndexOfLeague);
        _item.league = _tmpLeague;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * One random player at the given position, excluding card types 'legend' and 'tots'. A row with
   * NULL cardType is also excluded, because NULL != 'legend' is NULL rather than true. Returns
   * null when nothing matches, for example for an unknown position or a null argument.
   */
  @Override
  public Player getRandomPlayerByPosition(String position) {
    final String _sql = "SELECT * FROM player WHERE ? = player.position AND player.cardType != 'legend'  AND player.cardType != 'tots' ORDER BY RANDOM() LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (position == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, position);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCommonName = _cursor.getColumnIndexOrThrow("commonName");
      final int _cursorIndexOfFirstName = _cursor.getColumnIndexOrThrow("firstName");
      final int _cursorIndexOfLastName = _cursor.getColumnIndexOrThrow("lastName");
      final int _cursorIndexOfPosition = _cursor.getColumnIndexOrThrow("position");
      final int _cursorIndexOfCardType = _cursor.getColumnIndexOrThrow("cardType");
      final int _cursorIndexOfRating = _cursor.getColumnIndexOrThrow("rating");
      final int _cursorIndexOfPAC = _cursor.getColumnIndexOrThrow("PAC");
      final int _cursorIndexOfSHO = _cursor.getColumnIndexOrThrow("SHO");
      final int _cursorIndexOfPAS = _cursor.getColumnIndexOrThrow("PAS");
      final int _cursorIndexOfDRI = _cursor.getColumnIndexOrThrow("DRI");
      final int _cursorIndexOfDEF = _cursor.getColumnIndexOrThrow("DEF");
      final int _cursorIndexOfPHY = _cursor.getColumnIndexOrThrow("PHY");
      final int _cursorIndexOfNation = _cursor.getColumnIndexOrThrow("nation");
      final int _cursorIndexOfClub = _cursor.getColumnIndexOrThrow("club");
      final int _cursorIndexOfLeague = _cursor.getColumnIndexOrThrow("league");
      final Player _result;
      if(_cursor.moveToFirst()) {
        _result = new Player();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _result.id = _tmpId;
        final String _tmpCommonName;
        _tmpCommonName = _cursor.getString(_cursorIndexOfCommonName);
        _result.commonName = _tmpCommonName;
        final String _tmpFirstName;
        _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        _result.firstName = _tmpFirstName;
        final String _tmpLastName;
        _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        _result.lastName = _tmpLastName;
        final String _tmpPosition;
        _tmpPosition = _cursor.getString(_cursorIndexOfPosition);
        _result.position = _tmpPosition;
        final String _tmpCardType;
        _tmpCardType = _cursor.getString(_cursorIndexOfCardType);
        _result.cardType = _tmpCardType;
        _result.rating = _cursor.getInt(_cursorIndexOfRating);
        final String _tmpPAC;
        _tmpPAC = _cursor.getString(_cursorIndexOfPAC);
        _result.PAC = _tmpPAC;
        final String _tmpSHO;
        _tmpSHO = _cursor.getString(_cursorIndexOfSHO);
        _result.SHO = _tmpSHO;
        final String _tmpPAS;
        _tmpPAS = _cursor.getString(_cursorIndexOfPAS);
        _result.PAS = _tmpPAS;
        final String _tmpDRI;
        _tmpDRI = _cursor.getString(_cursorIndexOfDRI);
        _result.DRI = _tmpDRI;
        final String _tmpDEF;
        _tmpDEF = _cursor.getString(_cursorIndexOfDEF);
        _result.DEF = _tmpDEF;
        final String _tmpPHY;
        _tmpPHY = _cursor.getString(_cursorIndexOfPHY);
        _result.PHY = _tmpPHY;
        final String _tmpNation;
        _tmpNation = _cursor.getString(_cursorIndexOfNation);
        _result.nation = _tmpNation;
        final String _tmpClub;
        _tmpClub = _cursor.getString(_cursorIndexOfClub);
        _result.club = _tmpClub;
        final String _tmpLeague;
        _tmpLeague = _cursor.getString(_cursorIndexOfLeague);
        _result.league = _tmpLeague;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * One random card of exactly the given cardType, with no exclusions, so 'legend' and 'tots'
   * cards can be returned here. A null or unknown type gives null.
   */
  @Override
  public Player getRandomPlayerByCardType(String cardType) {
    final String _sql = "SELECT * FROM player WHERE ? = player.cardType ORDER BY RANDOM() LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (cardType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cardType);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCommonName = _cursor.getColumnIndexOrThrow("commonName");
      final int _cursorIndexOfFirstName = _cursor.getColumnIndexOrThrow("firstName");
      final int _cursorIndexOfLastName = _cursor.getColumnIndexOrThrow("lastName");
      final int _cursorIndexOfPosition = _cursor.getColumnIndexOrThrow("position");
      final int _cursorIndexOfCardType = _cursor.getColumnIndexOrThrow("cardType");
      final int _cursorIndexOfRating = _cursor.getColumnIndexOrThrow("rating");
      final int _cursorIndexOfPAC = _cursor.getColumnIndexOrThrow("PAC");
      final int _cursorIndexOfSHO = _cursor.getColumnIndexOrThrow("SHO");
      final int _cursorIndexOfPAS = _cursor.getColumnIndexOrThrow("PAS");
      final int _cursorIndexOfDRI = _cursor.getColumnIndexOrThrow("DRI");
      final int _cursorIndexOfDEF = _cursor.getColumnIndexOrThrow("DEF");
      final int _cursorIndexOfPHY = _cursor.getColumnIndexOrThrow("PHY");
      final int _cursorIndexOfNation = _cursor.getColumnIndexOrThrow("nation");
      final int _cursorIndexOfClub = _cursor.getColumnIndexOrThrow("club");
      final int _cursorIndexOfLeague = _cursor.getColumnIndexOrThrow("league");
      final Player _result;
      if(_cursor.moveToFirst()) {
        _result = new Player();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _result.id = _tmpId;
        final String _tmpCommonName;
        _tmpCommonName = _cursor.getString(_cursorIndexOfCommonName);
        _result.commonName = _tmpCommonName;
        final String _tmpFirstName;
        _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        _result.firstName = _tmpFirstName;
        final String _tmpLastName;
        _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        _result.lastName = _tmpLastName;
        final String _tmpPosition;
        _tmpPosition = _cursor.getString(_cursorIndexOfPosition);
        _result.position = _tmpPosition;
        final String _tmpCardType;
        _tmpCardType = _cursor.getString(_cursorIndexOfCardType);
        _result.cardType = _tmpCardType;
        _result.rating = _cursor.getInt(_cursorIndexOfRating);
        final String _tmpPAC;
        _tmpPAC = _cursor.getString(_cursorIndexOfPAC);
        _result.PAC = _tmpPAC;
        final String _tmpSHO;
        _tmpSHO = _cursor.getString(_cursorIndexOfSHO);
        _result.SHO = _tmpSHO;
        final String _tmpPAS;
        _tmpPAS = _cursor.getString(_cursorIndexOfPAS);
        _result.PAS = _tmpPAS;
        final String _tmpDRI;
        _tmpDRI = _cursor.getString(_cursorIndexOfDRI);
        _result.DRI = _tmpDRI;
        final String _tmpDEF;
        _tmpDEF = _cursor.getString(_cursorIndexOfDEF);
        _result.DEF = _tmpDEF;
        final String _tmpPHY;
        _tmpPHY = _cursor.getString(_cursorIndexOfPHY);
        _result.PHY = _tmpPHY;
        final String _tmpNation;
        _tmpNation = _cursor.getString(_cursorIndexOfNation);
        _result.nation = _tmpNation;
        final String _tmpClub;
        _tmpClub = _cursor.getString(_cursorIndexOfClub);
        _result.club = _tmpClub;
        final String _tmpLeague;
        _tmpLeague = _cursor.getString(_cursorIndexOfLeague);
        _result.league = _tmpLeague;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Random player with rating at least minRating, of any card type including 'legend'. For example
   * minRating 85 can return an 85 or a 91 but never an 84. A minRating above every stored rating
   * gives null, and one at or below the lowest rating lets every rated row qualify.
   */
  @Override
  public Player getRandomPlayerByMinRating(int minRating) {
    final String _sql = "SELECT * FROM player WHERE player.rating >= ? ORDER BY RANDOM() LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int is widened to a long for binding; there is no null branch because the parameter is a
    // primitive.
    _statement.bindLong(_argIndex, minRating);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCommonName = _cursor.getColumnIndexOrThrow("commonName");
      final int _cursorIndexOfFirstName = _cursor.getColumnIndexOrThrow("firstName");
      final int _cursorIndexOfLastName = _cursor.getColumnIndexOrThrow("lastName");
      final int _cursorIndexOfPosition = _cursor.getColumnIndexOrThrow("position");
      final int _cursorIndexOfCardType = _cursor.getColumnIndexOrThrow("cardType");
      final int _cursorIndexOfRating = _cursor.getColumnIndexOrThrow("rating");
      final int _cursorIndexOfPAC = _cursor.getColumnIndexOrThrow("PAC");
      final int _cursorIndexOfSHO = _cursor.getColumnIndexOrThrow("SHO");
      final int _cursorIndexOfPAS = _cursor.getColumnIndexOrThrow("PAS");
      final int _cursorIndexOfDRI = _cursor.getColumnIndexOrThrow("DRI");
      final int _cursorIndexOfDEF = _cursor.getColumnIndexOrThrow("DEF");
      final int _cursorIndexOfPHY = _cursor.getColumnIndexOrThrow("PHY");
      final int _cursorIndexOfNation = _cursor.getColumnIndexOrThrow("nation");
      final int _cursorIndexOfClub = _cursor.getColumnIndexOrThrow("club");
      final int _cursorIndexOfLeague = _cursor.getColumnIndexOrThrow("league");
      final Player _result;
      if(_cursor.moveToFirst()) {
        _result = new Player();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _result.id = _tmpId;
        final String _tmpCommonName;
        _tmpCommonName = _cursor.getString(_cursorIndexOfCommonName);
        _result.commonName = _tmpCommonName;
        final String _tmpFirstName;
        _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        _result.firstName = _tmpFirstName;
        final String _tmpLastName;
        _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        _result.lastName = _tmpLastName;
        final String _tmpPosition;
        _tmpPosition = _cursor.getString(_cursorIndexOfPosition);
        _result.position = _tmpPosition;
        final String _tmpCardType;
        _tmpCardType = _cursor.getString(_cursorIndexOfCardType);
        _result.cardType = _tmpCardType;
        _result.rating = _cursor.getInt(_cursorIndexOfRating);
        final String _tmpPAC;
        _tmpPAC = _cursor.getString(_cursorIndexOfPAC);
        _result.PAC = _tmpPAC;
        final String _tmpSHO;
        _tmpSHO = _cursor.getString(_cursorIndexOfSHO);
        _result.SHO = _tmpSHO;
        final String _tmpPAS;
        _tmpPAS = _cursor.getString(_cursorIndexOfPAS);
        _result.PAS = _tmpPAS;
        final String _tmpDRI;
        _tmpDRI = _cursor.getString(_cursorIndexOfDRI);
        _result.DRI = _tmpDRI;
        final String _tmpDEF;
        _tmpDEF = _cursor.getString(_cursorIndexOfDEF);
        _result.DEF = _tmpDEF;
        final String _tmpPHY;
        _tmpPHY = _cursor.getString(_cursorIndexOfPHY);
        _result.PHY = _tmpPHY;
        final String _tmpNation;
        _tmpNation = _cursor.getString(_cursorIndexOfNation);
        _result.nation = _tmpNation;
        final String _tmpClub;
        _tmpClub = _cursor.getString(_cursorIndexOfClub);
        _result.club = _tmpClub;
        final String _tmpLeague;
        _tmpLeague = _cursor.getString(_cursorIndexOfLeague);
        _result.league = _tmpLeague;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Random card whose type is 'totw_gold' or 'otw', with no rating or position filter. The IN list
   * is fixed in the SQL, so there is nothing to bind and the count is 0. Returns null if no such
   * card is stored.
   */
  @Override
  public Player getRandomInform() {
    final String _sql = "SELECT * FROM player WHERE player.cardType IN ('totw_gold', 'otw') ORDER BY RANDOM() LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCommonName = _cursor.getColumnIndexOrThrow("commonName");
      final int _cursorIndexOfFirstName = _cursor.getColumnIndexOrThrow("firstName");
      final int _cursorIndexOfLastName = _cursor.getColumnIndexOrThrow("lastName");
      final int _cursorIndexOfPosition = _cursor.getColumnIndexOrThrow("position");
      final int _cursorIndexOfCardType = _cursor.getColumnIndexOrThrow("cardType");
      final int _cursorIndexOfRating = _cursor.getColumnIndexOrThrow("rating");
      final int _cursorIndexOfPAC = _cursor.getColumnIndexOrThrow("PAC");
      final int _cursorIndexOfSHO = _cursor.getColumnIndexOrThrow("SHO");
      final int _cursorIndexOfPAS = _cursor.getColumnIndexOrThrow("PAS");
      final int _cursorIndexOfDRI = _cursor.getColumnIndexOrThrow("DRI");
      final int _cursorIndexOfDEF = _cursor.getColumnIndexOrThrow("DEF");
      final int _cursorIndexOfPHY = _cursor.getColumnIndexOrThrow("PHY");
      final int _cursorIndexOfNation = _cursor.getColumnIndexOrThrow("nation");
      final int _cursorIndexOfClub = _cursor.getColumnIndexOrThrow("club");
      final int _cursorIndexOfLeague = _cursor.getColumnIndexOrThrow("league");
      final Player _result;
      if(_cursor.moveToFirst()) {
        _result = new Player();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _result.id = _tmpId;
        final String _tmpCommonName;
        _tmpCommonName = _cursor.getString(_cursorIndexOfCommonName);
        _result.commonName = _tmpCommonName;
        final String _tmpFirstName;
        _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        _result.firstName = _tmpFirstName;
        final String _tmpLastName;
        _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        _result.lastName = _tmpLastName;
        final String _tmpPosition;
        _tmpPosition = _cursor.getString(_cursorIndexOfPosition);
        _result.position = _tmpPosition;
        final String _tmpCardType;
        _tmpCardType = _cursor.getString(_cursorIndexOfCardType);
        _result.cardType = _tmpCardType;
        _result.rating = _cursor.getInt(_cursorIndexOfRating);
        final String _tmpPAC;
        _tmpPAC = _cursor.getString(_cursorIndexOfPAC);
        _result.PAC = _tmpPAC;
        final String _tmpSHO;
        _tmpSHO = _cursor.getString(_cursorIndexOfSHO);
        _result.SHO = _tmpSHO;
        final String _tmpPAS;
        _tmpPAS = _cursor.getString(_cursorIndexOfPAS);
        _result.PAS = _tmpPAS;
        final String _tmpDRI;
        _tmpDRI = _cursor.getString(_cursorIndexOfDRI);
        _result.DRI = _tmpDRI;
        final String _tmpDEF;
        _tmpDEF = _cursor.getString(_cursorIndexOfDEF);
        _result.DEF = _tmpDEF;
        final String _tmpPHY;
        _tmpPHY = _cursor.getString(_cursorIndexOfPHY);
        _result.PHY = _tmpPHY;
        final String _tmpNation;
        _tmpNation = _cursor.getString(_cursorIndexOfNation);
        _result.nation = _tmpNation;
        final String _tmpClub;
        _tmpClub = _cursor.getString(_cursorIndexOfClub);
        _result.club = _tmpClub;
        final String _tmpLeague;
        _tmpLeague = _cursor.getString(_cursorIndexOfLeague);
        _result.league = _tmpLeague;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Random card of the same two types as getRandomInform, limited to minRating through maxRating
   * inclusive. Example: (80, 85) keeps ratings 80 to 85. (85, 80) matches no row and so returns
   * null, since no rating can be both <= 80 and >= 85.
   */
  @Override
  public Player getPackPlayerRare(int minRating, int maxRating) {
    // The string pieces join as ...'otw')AND... with no space, which SQLite still reads as
    // separate tokens because the closing parenthesis ends the list.
    final String _sql = "SELECT * FROM player WHERE player.cardType IN ('totw_gold', 'otw')"
        + "AND player.rating <= ? AND player.rating >= ? ORDER BY RANDOM() LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The first placeholder is the upper bound, so maxRating binds before minRating, following the
    // SQL.
    _statement.bindLong(_argIndex, maxRating);
    _argIndex = 2;
    _statement.bindLong(_argIndex, minRating);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCommonName = _cursor.getColumnIndexOrThrow("commonName");
      final int _cursorIndexOfFirstName = _cursor.getColumnIndexOrThrow("firstName");
      final int _cursorIndexOfLastName = _cursor.getColumnIndexOrThrow("lastName");
      final int _cursorIndexOfPosition = _cursor.getColumnIndexOrThrow("position");
      final int _cursorIndexOfCardType = _cursor.getColumnIndexOrThrow("cardType");
      final int _cursorIndexOfRating = _cursor.getColumnIndexOrThrow("rating");
      final int _cursorIndexOfPAC = _cursor.getColumnIndexOrThrow("PAC");
      final int _cursorIndexOfSHO = _cursor.getColumnIndexOrThrow("SHO");
      final int _cursorIndexOfPAS = _cursor.getColumnIndexOrThrow("PAS");
      final int _cursorIndexOfDRI = _cursor.getColumnIndexOrThrow("DRI");
      final int _cursorIndexOfDEF = _cursor.getColumnIndexOrThrow("DEF");
      final int _cursorIndexOfPHY = _cursor.getColumnIndexOrThrow("PHY");
      final int _cursorIndexOfNation = _cursor.getColumnIndexOrThrow("nation");
      final int _cursorIndexOfClub = _cursor.getColumnIndexOrThrow("club");
      final int _cursorIndexOfLeague = _cursor.getColumnIndexOrThrow("league");
      final Player _result;
      if(_cursor.moveToFirst()) {
        _result = new Player();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _result.id = _tmpId;
        final String _tmpCommonName;
        _tmpCommonName = _cursor.getString(_cursorIndexOfCommonName);
        _result.commonName = _tmpCommonName;
        final String _tmpFirstName;
        _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        _result.firstName = _tmpFirstName;
        final String _tmpLastName;
        _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        _result.lastName = _tmpLastName;
        final String _tmpPosition;
        _tmpPosition = _cursor.getString(_cursorIndexOfPosition);
        _result.position = _tmpPosition;
        final String _tmpCardType;
        _tmpCardType = _cursor.getString(_cursorIndexOfCardType);
        _result.cardType = _tmpCardType;
        _result.rating = _cursor.getInt(_cursorIndexOfRating);
        final String _tmpPAC;
        _tmpPAC = _cursor.getString(_cursorIndexOfPAC);
        _result.PAC = _tmpPAC;
        final String _tmpSHO;
        _tmpSHO = _cursor.getString(_cursorIndexOfSHO);
        _result.SHO = _tmpSHO;
        final String _tmpPAS;
        _tmpPAS = _cursor.getString(_cursorIndexOfPAS);
        _result.PAS = _tmpPAS;
        final String _tmpDRI;
        _tmpDRI = _cursor.getString(_cursorIndexOfDRI);
        _result.DRI = _tmpDRI;
        final String _tmpDEF;
        _tmpDEF = _cursor.getString(_cursorIndexOfDEF);
        _result.DEF = _tmpDEF;
        final String _tmpPHY;
        _tmpPHY = _cursor.getString(_cursorIndexOfPHY);
        _result.PHY = _tmpPHY;
        final String _tmpNation;
        _tmpNation = _cursor.getString(_cursorIndexOfNation);
        _result.nation = _tmpNation;
        final String _tmpClub;
        _tmpClub = _cursor.getString(_cursorIndexOfClub);
        _result.club = _tmpClub;
        final String _tmpLeague;
        _tmpLeague = _cursor.getString(_cursorIndexOfLeague);
        _result.league = _tmpLeague;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Random card rated between minRating and maxRating inclusive whose type is neither 'totw_gold'
   * nor 'legend'; every other stored type qualifies. A NULL cardType is dropped, because NOT IN on
   * NULL is not true. Returns null when nothing falls in the range.
   */
  @Override
  public Player getPackPlayerNonRare(int minRating, int maxRating) {
    final String _sql = "SELECT * FROM player WHERE player.cardType NOT IN ('totw_gold', 'legend')"
        + "AND player.rating <= ? AND player.rating >= ? ORDER BY RANDOM() LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // As in getPackPlayerRare, slot 1 holds the upper bound. With (75, 82) it binds 82 and then
    // 75, so a rating of 83 fails the first test and a rating of 74 fails the second.
    _statement.bindLong(_argIndex, maxRating);
    _argIndex = 2;
    _statement.bindLong(_argIndex, minRating);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCommonName = _cursor.getColumnIndexOrThrow("commonName");
      final int _cursorIndexOfFirstName = _cursor.getColumnIndexOrThrow("firstName");
      final int _cursorIndexOfLastName = _cursor.getColumnIndexOrThrow("lastName");
      final int _cursorIndexOfPosition = _cursor.getColumnIndexOrThrow("position");
      final int _cursorIndexOfCardType = _cursor.getColumnIndexOrThrow("cardType");
      final int _cursorIndexOfRating = _cursor.getColumnIndexOrThrow("rating");
      final int _cursorIndexOfPAC = _cursor.getColumnIndexOrThrow("PAC");
      final int _cursorIndexOfSHO = _cursor.getColumnIndexOrThrow("SHO");
      final int _cursorIndexOfPAS = _cursor.getColumnIndexOrThrow("PAS");
      final int _cursorIndexOfDRI = _cursor.getColumnIndexOrThrow("DRI");
      final int _cursorIndexOfDEF = _cursor.getColumnIndexOrThrow("DEF");
      final int _cursorIndexOfPHY = _cursor.getColumnIndexOrThrow("PHY");
      final int _cursorIndexOfNation = _cursor.getColumnIndexOrThrow("nation");
      final int _cursorIndexOfClub = _cursor.getColumnIndexOrThrow("club");
      final int _cursorIndexOfLeague = _cursor.getColumnIndexOrThrow("league");
      final Player _result;
      if(_cursor.moveToFirst()) {
        _result = new Player();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _result.id = _tmpId;
        final String _tmpCommonName;
        _tmpCommonName = _cursor.getString(_cursorIndexOfCommonName);
        _result.commonName = _tmpCommonName;
        final String _tmpFirstName;
        _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        _result.firstName = _tmpFirstName;
        final String _tmpLastName;
        _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        _result.lastName = _tmpLastName;
        final String _tmpPosition;
        _tmpPosition = _cursor.getString(_cursorIndexOfPosition);
        _result.position = _tmpPosition;
        final String _tmpCardType;
        _tmpCardType = _cursor.getString(_cursorIndexOfCardType);
        _result.cardType = _tmpCardType;
        _result.rating = _cursor.getInt(_cursorIndexOfRating);
        final String _tmpPAC;
        _tmpPAC = _cursor.getString(_cursorIndexOfPAC);
        _result.PAC = _tmpPAC;
        final String _tmpSHO;
        _tmpSHO = _cursor.getString(_cursorIndexOfSHO);
        _result.SHO = _tmpSHO;
        final String _tmpPAS;
        _tmpPAS = _cursor.getString(_cursorIndexOfPAS);
        _result.PAS = _tmpPAS;
        final String _tmpDRI;
        _tmpDRI = _cursor.getString(_cursorIndexOfDRI);
        _result.DRI = _tmpDRI;
        final String _tmpDEF;
        _tmpDEF = _cursor.getString(_cursorIndexOfDEF);
        _result.DEF = _tmpDEF;
        final String _tmpPHY;
        _tmpPHY = _cursor.getString(_cursorIndexOfPHY);
        _result.PHY = _tmpPHY;
        final String _tmpNation;
        _tmpNation = _cursor.getString(_cursorIndexOfNation);
        _result.nation = _tmpNation;
        final String _tmpClub;
        _tmpClub = _cursor.getString(_cursorIndexOfClub);
        _result.club = _tmpClub;
        final String _tmpLeague;
        _tmpLeague = _cursor.getString(_cursorIndexOfLeague);
        _result.league = _tmpLeague;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Random non-legend player at the position with rating >= minRating. Unlike
   * getRandomPlayerByPosition, 'tots' cards are allowed here. A null position or no match gives
   * null.
   */
  @Override
  public Player getRandomPlayerByPositionAndMinRating(String position, int minRating) {
    final String _sql = "SELECT * FROM player WHERE ? = player.position AND player.rating >= ? AND player.cardType != 'legend' ORDER BY RANDOM() LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // position goes into slot 1 and minRating into slot 2, in the order the SQL names them.
    int _argIndex = 1;
    if (position == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, position);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, minRating);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCommonName = _cursor.getColumnIndexOrThrow("commonName");
      final int _cursorIndexOfFirstName = _cursor.getColumnIndexOrThrow("firstName");
      final int _cursorIndexOfLastName = _cursor.getColumnIndexOrThrow("lastName");
      final int _cursorIndexOfPosition = _cursor.getColumnIndexOrThrow("position");
      final int _cursorIndexOfCardType = _cursor.getColumnIndexOrThrow("cardType");
      final int _cursorIndexOfRating = _cursor.getColumnIndexOrThrow("rating");
      final int _cursorIndexOfPAC = _cursor.getColumnIndexOrThrow("PAC");
      final int _cursorIndexOfSHO = _cursor.getColumnIndexOrThrow("SHO");
      final int _cursorIndexOfPAS = _cursor.getColumnIndexOrThrow("PAS");
      final int _cursorIndexOfDRI = _cursor.getColumnIndexOrThrow("DRI");
      final int _cursorIndexOfDEF = _cursor.getColumnIndexOrThrow("DEF");
      final int _cursorIndexOfPHY = _cursor.getColumnIndexOrThrow("PHY");
      final int _cursorIndexOfNation = _cursor.getColumnIndexOrThrow("nation");
      final int _cursorIndexOfClub = _cursor.getColumnIndexOrThrow("club");
      final int _cursorIndexOfLeague = _cursor.getColumnIndexOrThrow("league");
      final Player _result;
      if(_cursor.moveToFirst()) {
        _result = new Player();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _result.id = _tmpId;
        final String _tmpCommonName;
        _tmpCommonName = _cursor.getString(_cursorIndexOfCommonName);
        _result.commonName = _tmpCommonName;
        final String _tmpFirstName;
        _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        _result.firstName = _tmpFirstName;
        final String _tmpLastName;
        _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        _result.lastName = _tmpLastName;
        final String _tmpPosition;
        _tmpPosition = _cursor.getString(_cursorIndexOfPosition);
        _result.position = _tmpPosition;
        final String _tmpCardType;
        _tmpCardType = _cursor.getString(_cursorIndexOfCardType);
        _result.cardType = _tmpCardType;
        _result.rating = _cursor.getInt(_cursorIndexOfRating);
        final String _tmpPAC;
        _tmpPAC = _cursor.getString(_cursorIndexOfPAC);
        _result.PAC = _tmpPAC;
        final String _tmpSHO;
        _tmpSHO = _cursor.getString(_cursorIndexOfSHO);
        _result.SHO = _tmpSHO;
        final String _tmpPAS;
        _tmpPAS = _cursor.getString(_cursorIndexOfPAS);
        _result.PAS = _tmpPAS;
        final String _tmpDRI;
        _tmpDRI = _cursor.getString(_cursorIndexOfDRI);
        _result.DRI = _tmpDRI;
        final String _tmpDEF;
        _tmpDEF = _cursor.getString(_cursorIndexOfDEF);
        _result.DEF = _tmpDEF;
        final String _tmpPHY;
        _tmpPHY = _cursor.getString(_cursorIndexOfPHY);
        _result.PHY = _tmpPHY;
        final String _tmpNation;
        _tmpNation = _cursor.getString(_cursorIndexOfNation);
        _result.nation = _tmpNation;
        final String _tmpClub;
        _tmpClub = _cursor.getString(_cursorIndexOfClub);
        _result.club = _tmpClub;
        final String _tmpLeague;
        _tmpLeague = _cursor.getString(_cursorIndexOfLeague);
        _result.league = _tmpLeague;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counterpart of getRandomPlayerByPositionAndMinRating with an upper bound: rating <= maxRating,
   * still excluding 'legend'. With maxRating 70, a 70 qualifies and a 71 does not.
   */
  @Override
  public Player getRandomPlayerbyPositionAndMaxRating(String position, int maxRating) {
    final String _sql = "SELECT * FROM player WHERE ? = player.position AND player.rating <= ? AND player.cardType != 'legend' ORDER BY RANDOM() LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // position goes into slot 1 and maxRating into slot 2, matching the two ? marks left to right.
    int _argIndex = 1;
    if (position == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, position);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, maxRating);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCommonName = _cursor.getColumnIndexOrThrow("commonName");
      final int _cursorIndexOfFirstName = _cursor.getColumnIndexOrThrow("firstName");
      final int _cursorIndexOfLastName = _cursor.getColumnIndexOrThrow("lastName");
      final int _cursorIndexOfPosition = _cursor.getColumnIndexOrThrow("position");
      final int _cursorIndexOfCardType = _cursor.getColumnIndexOrThrow("cardType");
      final int _cursorIndexOfRating = _cursor.getColumnIndexOrThrow("rating");
      final int _cursorIndexOfPAC = _cursor.getColumnIndexOrThrow("PAC");
      final int _cursorIndexOfSHO = _cursor.getColumnIndexOrThrow("SHO");
      final int _cursorIndexOfPAS = _cursor.getColumnIndexOrThrow("PAS");
      final int _cursorIndexOfDRI = _cursor.getColumnIndexOrThrow("DRI");
      final int _cursorIndexOfDEF = _cursor.getColumnIndexOrThrow("DEF");
      final int _cursorIndexOfPHY = _cursor.getColumnIndexOrThrow("PHY");
      final int _cursorIndexOfNation = _cursor.getColumnIndexOrThrow("nation");
      final int _cursorIndexOfClub = _cursor.getColumnIndexOrThrow("club");
      final int _cursorIndexOfLeague = _cursor.getColumnIndexOrThrow("league");
      final Player _result;
      if(_cursor.moveToFirst()) {
        _result = new Player();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _result.id = _tmpId;
        final String _tmpCommonName;
        _tmpCommonName = _cursor.getString(_cursorIndexOfCommonName);
        _result.commonName = _tmpCommonName;
        final String _tmpFirstName;
        _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        _result.firstName = _tmpFirstName;
        final String _tmpLastName;
        _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        _result.lastName = _tmpLastName;
        final String _tmpPosition;
        _tmpPosition = _cursor.getString(_cursorIndexOfPosition);
        _result.position = _tmpPosition;
        final String _tmpCardType;
        _tmpCardType = _cursor.getString(_cursorIndexOfCardType);
        _result.cardType = _tmpCardType;
        _result.rating = _cursor.getInt(_cursorIndexOfRating);
        final String _tmpPAC;
        _tmpPAC = _cursor.getString(_cursorIndexOfPAC);
        _result.PAC = _tmpPAC;
        final String _tmpSHO;
        _tmpSHO = _cursor.getString(_cursorIndexOfSHO);
        _result.SHO = _tmpSHO;
        final String _tmpPAS;
        _tmpPAS = _cursor.getString(_cursorIndexOfPAS);
        _result.PAS = _tmpPAS;
        final String _tmpDRI;
        _tmpDRI = _cursor.getString(_cursorIndexOfDRI);
        _result.DRI = _tmpDRI;
        final String _tmpDEF;
        _tmpDEF = _cursor.getString(_cursorIndexOfDEF);
        _result.DEF = _tmpDEF;
        final String _tmpPHY;
        _tmpPHY = _cursor.getString(_cursorIndexOfPHY);
        _result.PHY = _tmpPHY;
        final String _tmpNation;
        _tmpNation = _cursor.getString(_cursorIndexOfNation);
        _result.nation = _tmpNation;
        final String _tmpClub;
        _tmpClub = _cursor.getString(_cursorIndexOfClub);
        _result.club = _tmpClub;
        final String _tmpLeague;
        _tmpLeague = _cursor.getString(_cursorIndexOfLeague);
        _result.league = _tmpLeague;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * All players of one club, lowest rating first, with every card type included. The list is empty
   * for an unknown or null club.
   */
  @Override
  public List<Player> getOpponentbyClubName(String clubName) {
    // ORDER BY player.rating defaults to ascending; rows with the same rating come out in an order
    // SQLite does not fix.
    final String _sql = "SELECT * FROM player WHERE ? = player.club ORDER BY player.rating";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (clubName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, clubName);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCommonName = _cursor.getColumnIndexOrThrow("commonName");
      final int _cursorIndexOfFirstName = _cursor.getColumnIndexOrThrow("firstName");
      final int _cursorIndexOfLastName = _cursor.getColumnIndexOrThrow("lastName");
      final int _cursorIndexOfPosition = _cursor.getColumnIndexOrThrow("position");
      final int _cursorIndexOfCardType = _cursor.getColumnIndexOrThrow("cardType");
      final int _cursorIndexOfRating = _cursor.getColumnIndexOrThrow("rating");
      final int _cursorIndexOfPAC = _cursor.getColumnIndexOrThrow("PAC");
      final int _cursorIndexOfSHO = _cursor.getColumnIndexOrThrow("SHO");
      final int _cursorIndexOfPAS = _cursor.getColumnIndexOrThrow("PAS");
      final int _cursorIndexOfDRI = _cursor.getColumnIndexOrThrow("DRI");
      final int _cursorIndexOfDEF = _cursor.getColumnIndexOrThrow("DEF");
      final int _cursorIndexOfPHY = _cursor.getColumnIndexOrThrow("PHY");
      final int _cursorIndexOfNation = _cursor.getColumnIndexOrThrow("nation");
      final int _cursorIndexOfClub = _cursor.getColumnIndexOrThrow("club");
      final int _cursorIndexOfLeague = _cursor.getColumnIndexOrThrow("league");
      final List<Player> _result = new ArrayList<Player>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Player _item;
        _item = new Player();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.id = _tmpId;
        final String _tmpCommonName;
        _tmpCommonName = _cursor.getString(_cursorIndexOfCommonName);
        _item.commonName = _tmpCommonName;
        final String _tmpFirstName;
        _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        _item.firstName = _tmpFirstName;
        final String _tmpLastName;
        _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        _item.lastName = _tmpLastName;
        final String _tmpPosition;
        _tmpPosition = _cursor.getString(_cursorIndexOfPosition);
        _item.position = _tmpPosition;
        final String _tmpCardType;
        _tmpCardType = _cursor.getString(_cursorIndexOfCardType);
        _item.cardType = _tmpCardType;
        _item.rating = _cursor.getInt(_cursorIndexOfRating);
        final String _tmpPAC;
        _tmpPAC = _cursor.getString(_cursorIndexOfPAC);
        _item.PAC = _tmpPAC;
        final String _tmpSHO;
        _tmpSHO = _cursor.getString(_cursorIndexOfSHO);
        _item.SHO = _tmpSHO;
        final String _tmpPAS;
        _tmpPAS = _cursor.getString(_cursorIndexOfPAS);
        _item.PAS = _tmpPAS;
        final String _tmpDRI;
        _tmpDRI = _cursor.getString(_cursorIndexOfDRI);
        _item.DRI = _tmpDRI;
        final String _tmpDEF;
        _tmpDEF = _cursor.getString(_cursorIndexOfDEF);
        _item.DEF = _tmpDEF;
        final String _tmpPHY;
        _tmpPHY = _cursor.getString(_cursorIndexOfPHY);
        _item.PHY = _tmpPHY;
        final String _tmpNation;
        _tmpNation = _cursor.getString(_cursorIndexOfNation);
        _item.nation = _tmpNation;
        final String _tmpClub;
        _tmpClub = _cursor.getString(_cursorIndexOfClub);
        _item.club = _tmpClub;
        final String _tmpLeague;
        _tmpLeague = _cursor.getString(_cursorIndexOfLeague);
        _item.league = _tmpLeague;
        _result.add(_item);
      }
      // The list is never null; it holds zero or more players in rating order.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
