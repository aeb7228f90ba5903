/*
 * Room entity for one row of the `sbc` table, with static helpers that reach the table through
 * AppDatabase.get(...).sbcDao() using the application context. populateData reads comma-separated
 * lines from a bundled asset and builds entities with the CSV constructor, each starting as not
 * completed. setCompleted and the two percentage methods then read and write those rows through
 * the DAO.
 */
package com.gmail.developers.nico.futseasons18.room;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.gmail.developers.nico.futseasons18.MyApplication;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

@Entity(tableName = "sbc")
public class SquadBuildingChallenge {

    /**
     * Primary key; it must be non-null, and the DAO's INSERT OR IGNORE skips a second row with the
     * same value.
     */
    @PrimaryKey
    @ColumnInfo(name = "id")
    @NonNull
    public String id = "";

    @ColumnInfo(name = "name")
    public String name = "";

    @ColumnInfo(name = "chem")
    public String chem = "";

    @ColumnInfo(name = "rating")
    public String rating = "";

    @ColumnInfo(name = "minClubs")
    public String minClubs = "";

    @ColumnInfo(name = "minLeagues")
    public String minLeagues = "";

    @ColumnInfo(name = "minNations")
    public String minNations = "";

    @ColumnInfo(name = "reqPlayer")
    public String reqPlayer = "";

    @ColumnInfo(name = "reqPlayer2")
    public String reqPlayer2 = "";

    @ColumnInfo(name = "formation")
    public String formation = "";

    @ColumnInfo(name = "difficulty")
    public String difficulty = "";

    @ColumnInfo(name = "noLeague")
    public String noLeague = "";

    @ColumnInfo(name = "category")
    public String category = "";

    @ColumnInfo(name = "completed")
    public boolean completed = false;

    /**
     * No-argument constructor used by the DAO, which creates the object first and then fills its
     * fields one by one.
     */
    public SquadBuildingChallenge(){}

    public SquadBuildingChallenge(String csv_line){
        // Plain comma split with no quote handling, so a field cannot itself contain a comma.
        // split also drops trailing empty strings, so a line ending in "," has fewer than 13 parts
        // and parts[12] throws ArrayIndexOutOfBoundsException. Any parts beyond index 12 are
        // ignored.
        String[] parts = csv_line.split(",");
        id = parts[0];
        name = parts[1];
        chem = parts[2];
        rating = parts[3];
        // The CSV order is minClubs, minNations, minLeagues, which differs from the field
        // declaration order; the mapping goes by index, not by name.
        minClubs = parts[4];
        minNations = parts[5];
        minLeagues = parts[6];
        reqPlayer = parts[7];
        reqPlayer2 = parts[8];
        formation = parts[9];
        difficulty = parts[10];
        noLeague = parts[11];
        category = parts[12];
        completed = false;
    }

    public static List<SquadBuildingChallenge> byCategory(int category) {
        return AppDatabase.get(MyApplication.getContext())
                .sbcDao()
                .byCategory(category);
    }

    public static SquadBuildingChallenge byId(String id) {
        return AppDatabase.get(MyApplication.getContext())
                .sbcDao()
                .byId(id);
    }

    public static void setCompleted(String id, boolean completed) {
        // Read-modify-write: the whole row is loaded, only the flag is changed, and the full row
        // is written back through the DAO's update.
        SquadBuildingChallenge sbc = AppDatabase.get(MyApplication.getContext())
                .sbcDao().byId(id);
        sbc.completed = completed;
        AppDatabase.get(MyApplication.getContext())
                .sbcDao().update(sbc);
    }

    public static double getPercentDone(int category){
        // Completed count divided by category size, times 100. The double cast avoids integer
        // division: 3 of 12 gives 3 / 12.0 = 0.25, then 25.0. An empty category gives 0 / 0.0,
        // which is NaN.
        return (AppDatabase.get(MyApplication.getContext())
                .sbcDao().completedByCategory(category) /
                (double) AppDatabase.get(MyApplication.getContext())
                        .sbcDao().categorySize(category)) * 100;
    }

    /**
     * Same calculation over the whole table; for instance, 10 completed of 40 rows gives 25.0.
     */
    public static double getPercentDoneTotal(){
        return (AppDatabase.get(MyApplication.getContext())
                .sbcDao().completedTotal() /
                (double) AppDatabase.get(MyApplication.getContext())
                        .sbcDao().totalSize()) * 100;
    }

    public static List<SquadBuildingChallenge> populateData(Context context) {
        List<SquadBuildingChallenge> sbcs = new ArrayList<>();
        AssetManager assetManager = context.getAssets();
        InputStream inputStream = null;
        try {
            inputStream = assetManager.open("databases/SBCs.csv");
        } catch (IOException e) {
            e.printStackTrace();
        }

        BufferedReader reader = new BufferedReader(new InputStreamReader(
                inputStream, Charset.forName("UTF-8")));

        String csv_line;
        // The reader is closed when the block ends, whether reading finishes or throws.
        try (reader) {
            while ((csv_line = reader.readLine()) != null) {
                // Each line is parsed on its own, so a malformed line is logged with its text and
                // skipped while the rest still load.
                try {
                    SquadBuildingChallenge sbc = new SquadBuildingChallenge(csv_line);
                    sbcs.add(sbc);
                }catch (Exception e){
                    e.printStackTrace();
                    Log.e("bad SBC", csv_line);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The rows are only built here; this method writes nothing to the database.
        return sbcs;
    }
}
