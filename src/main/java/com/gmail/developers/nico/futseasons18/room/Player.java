/*
 * Represents one row of the player table and builds rows from two sources: a comma-separated text
 * line or a PlayerObjects value. populateData empties the player table and then reads the asset
 * databases/players.csv line by line into Player objects. Lines that fail to parse are logged and
 * skipped, and AppDatabase's seeding inserts the returned list.
 */
package com.gmail.developers.nico.futseasons18.room;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;

import com.gmail.developers.nico.futseasons18.datastructure.PlayerObjects;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * Entity class representing a player
 */
@Entity(tableName = "player", primaryKeys = {"id", "rating", "position","cardType"})
public class Player {

   // id, rating, position and cardType form the primary key, so they can't be null and start as
   // empty strings, or 0 for rating.
   @NonNull
   public String id = "";

   public String commonName = "";

   public String firstName = "";

   public String lastName = "";

   @NonNull
   public String position = "";

   @NonNull
   public String cardType = "";

   @NonNull
   public int rating = 0;

   public String PAC = "";

   public String SHO = "";

   public String PAS = "";

   public String DRI = "";

   public String DEF = "";

   public String PHY = "";

   public String nation = "";

   public String club = "";

   public String league = "";

    @Ignore
    public Player(String line) {
        // Needs at least 16 values in the table's column order. split drops trailing empty values,
        // so a line that ends with an empty league gives 15 values and throws
        // ArrayIndexOutOfBoundsException.
        String[] values = line.split(",");
        this.id = values[0];
        this.commonName = values[1];
        this.firstName = values[2];
        this.lastName = values[3];
        this.position = values[4];
        this.cardType = values[5];
        // Throws NumberFormatException when the seventh value isn't a whole number: "85" parses,
        // but "85.0" does not.
        this.rating = Integer.parseInt(values[6]);
        this.PAC = values[7];
        this.SHO = values[8];
        this.PAS = values[9];
        this.DRI = values[10];
        this.DEF = values[11];
        this.PHY = values[12];
        this.nation = values[13];
        this.club = values[14];
        this.league = values[15];

    }

    // Room builds rows through this constructor and then sets the fields.
    public Player(){}

    @Ignore
    public Player(PlayerObjects pObject){
        this.id = pObject.id;
        this.commonName = pObject.commonName;
        this.firstName = pObject.firstName;
        this.lastName = pObject.lastName;
        this.position = pObject.position;
        this.cardType = pObject.cardType;
        // Throws NumberFormatException if the rating text isn't a whole number.
        this.rating = Integer.parseInt(pObject.rating);
        this.PAC = pObject.PAC;
        this.SHO = pObject.SHO;
        this.PAS = pObject.PAS;
        this.DRI = pObject.DRI;
        this.DEF = pObject.DEF;
        this.PHY = pObject.PHY;
        this.nation = pObject.nation;
        this.club = pObject.club;
        this.league = pObject.league;
    }

    // Called from AppDatabase's seeding thread, and each AppDatabase.get call here takes that
    // class's lock.
    public static List<Player> populateData(Context context) {
        List<Player> players = new ArrayList<>();
        AssetManager assetManager = context.getAssets();
        InputStream is = null;
        try {
            is = assetManager.open("databases/players.csv");
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The table is cleared before the list is built, so after the caller's insertAll it holds
        // only the rows from this file.
        AppDatabase.get(context).playerDao().deleteAllPlayers();
        AppDatabase.get(context).playerDao().getAll().size();

        BufferedReader reader = new BufferedReader(new InputStreamReader(is, Charset.forName("UTF-8")));
        String line;
        // Try-with-resources on the existing reader closes it, and with it the asset stream, when
        // reading ends or fails.
        try (reader) {
            while ((line = reader.readLine()) != null) {
                try {
                    Player p = new Player(line);
                    players.add(p);
                } catch (Exception e) {
                  Log.e(  "bad player", line);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // If reading fails partway, the rows parsed up to that point are still returned.
        return players;
    }


}
