package com.gmail.developers.nico.futseasons18.room;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

/**
 * Squad Building Challenge room dao class includes all its necessary queries
 */
@Dao
public interface SbcDao {

    //query for total number
    @Query("SELECT COUNT(*) FROM sbc")
    int totalSize();

    /**
     * The category column is text while the parameter is an int.
     */
    @Query("SELECT COUNT(*) FROM sbc where category =:i and completed = 1")
    int completedByCategory(int i);

    //query for total completed
    @Query("SELECT COUNT(*) FROM sbc where completed = 1")
    int completedTotal();

    //query for total of each category
    @Query("SELECT COUNT(*) FROM sbc where category =:i")
    int categorySize(int i);

    //select all sbc
    @Query("SELECT * FROM sbc")
    List<SquadBuildingChallenge> getAll();

    //query by category
    @Query("SELECT * FROM sbc where category =:i")
    List<SquadBuildingChallenge> byCategory(int i);

    //single sbc by id
    @Query("SELECT * FROM sbc where id =:id")
    SquadBuildingChallenge byId(String id);

    /**
     * IGNORE keeps an existing row with the same id, so reseeding on open leaves stored completed
     * flags in place.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertAll(List<SquadBuildingChallenge> sbcs);

    /**
     * Matches rows by primary key id; an object whose id is not stored changes nothing.
     */
    @Update
    void update(SquadBuildingChallenge ... sbc);


}
