package com.gmail.developers.nico.futseasons18.room;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

/**
 * PlayerDao database access object class for the player table
 */
@Dao
public interface PlayerDao {

    @Query("SELECT COUNT(*) FROM player")
    Integer playerSize();

    /**
     * Highest rating first; equal ratings come in no set order.
     */
    @Query("SELECT * FROM player ORDER BY rating DESC")
    List<Player> getAll();

    //query for single player by id
    @Query("SELECT * FROM player WHERE id = :id")
    Player byId(final String id);

    /**
     * Returns the number of rows deleted; 0 on an empty table.
     */
    @Query("DELETE FROM player")
    int deleteAllPlayers();

    //query for list of players
    @Query("SELECT * FROM player where club = :clubName")
    List<Player> getAllPlayersByClub(String clubName);

    //query for list of players
    @Query("SELECT * FROM player where nation = :clubName")
    List<Player> getAllPlayersByNation(String clubName);

    /**
     * Exact match only; position values must equal the stored text exactly.
     */
    @Query("SELECT * FROM player where position = :postion")
    List<Player> getAllPlayersByPosition(String postion);

    //get a random bronze player with a rating between the two given values
    @Query("SELECT * FROM player where rating >= :minRating and rating <= :maxRating and cardType = \"Bronze\" ORDER BY RANDOM() LIMIT 1")
    Player getPackPlayerNonRare(int minRating, int maxRating);

    //get a random non-bronze player with a rating between the two given values
    @Query("SELECT * FROM player where rating >= :minRating and rating <= :maxRating and cardType != \"Bronze\" ORDER BY RANDOM() LIMIT 1")
    Player getPackPlayerRare(int minRating, int maxRating);

    //Gets a single list item based on the specific random function sqlite has for the database
    @Query("SELECT * FROM player ORDER BY RANDOM() LIMIT 1")
    Player getRandomPlayer();

    //get a random in-form player: a team of the week or one to watch card
    @Query("SELECT * FROM player WHERE player.cardType IN ('totw_gold', 'otw') ORDER BY RANDOM() LIMIT 1")
    Player getRandomInform();

    //Gets a single list item based on the specific random function sqlite with the specific position chosen
    @Query("SELECT * FROM player where position = :position ORDER BY RANDOM() LIMIT 1")
    Player getRandomPlayerByPosition(String position);

    /**
     * Inclusive lower bound; returns null when no player matches.
     */
    @Query("SELECT * FROM player where position = :position and rating >= :rating ORDER BY RANDOM() LIMIT 1")
    Player getRandomPlayerByPositionAndMinRating(String position, int rating);

    @Query("SELECT * FROM player where position = :position and rating <= :rating ORDER BY RANDOM() LIMIT 1")
    Player getRandomPlayerbyPositionAndMaxRating(String position, int rating);

    /**
     * Returns null when no player meets the rating.
     */
    @Query("SELECT * FROM player where rating >= :rating ORDER BY RANDOM() LIMIT 1")
    Player getRandomPlayerByMinRating(int rating);

    @Query("SELECT * FROM player where cardType = :cardType ORDER BY RANDOM() LIMIT 1")
    Player getRandomPlayerByCardType(String cardType);

    //insert list of items
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<Player> players);

    /**
     * Only club is selected, so the other Player fields keep their defaults; the -999 column has
     * no matching field.
     */
    @Query("SELECT -999 as 'ignore', club FROM player WHERE club LIKE '%' || :clubName || '%'")
    List<Player> getOpponentbyClubName(String clubName);


    /**
     * An empty string matches every non-null value in that LIKE clause. A null column never
     * matches, even with an empty filter.
     */
    @Query("SELECT DISTINCT * FROM player WHERE (club like '%' || :club || '%') and " +
            "(league like '%' || :league || '%') and (nation like '%' || :nation || '%') and " +
            "(position like '%' || :position || '%') and (cardType like '%' || :cardType || '%') " +
            "and rating >= :rating")
    List<Player> searchForSBC(String club, String nation, String league, String position, String cardType, String rating);

    @Query("SELECT DISTINCT club FROM player WHERE nation = :nation and league = :league ORDER BY club ASC")
    List<String> getClubs(String nation, String league);

    @Query("SELECT DISTINCT league FROM player WHERE nation = :nation and club = :club ORDER BY league ASC")
    List<String> getLeagues(String nation, String club);

    @Query("SELECT DISTINCT nation FROM player WHERE club = :club and league = :league ORDER BY nation ASC")
    List<String> getNations(String club, String league);

    @Query("SELECT DISTINCT cardType FROM player WHERE nation = :nation and club = :club")
    List<String> getCardtype(String nation, String club);

    /**
     * Column names can't be bound as parameters, so PlayerDao_Impl writes field, column and
     * sortColumn into the SQL, each checked to name a column of player, and binds only value.
     */
    @Query("SELECT DISTINCT :field FROM player WHERE :column = :value ORDER BY :sortColumn ASC")
    List<String> getDistinctField(String field, String column, String value, String sortColumn);

}
