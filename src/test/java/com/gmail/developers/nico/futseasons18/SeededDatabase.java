package com.gmail.developers.nico.futseasons18;

import android.content.Context;

import com.gmail.developers.nico.futseasons18.room.AppDatabase;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;

/**
 * Opens the app's database as the app does, on a fresh instance (each Robolectric test has a fresh
 * app, but AppDatabase keeps a static INSTANCE), and waits by polling until its seeding threads
 * have loaded both asset files.
 */
public final class SeededDatabase {

    private SeededDatabase() {
    }

    public static AppDatabase open() throws Exception {
        Field instance = AppDatabase.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        // Clearing the static field makes AppDatabase.get build a new database on this test's
        // context.
        instance.set(null, null);
        Context context = MyApplication.getContext();
        // Every line counts, so each asset must hold exactly one row per line.
        int players = lines(context, "databases/players.csv");
        int challenges = lines(context, "databases/SBCs.csv");
        AppDatabase db = AppDatabase.get(context);
        // Two seeding threads each clear and refill the players, so the counts must hold for a
        // while, not only once.
        long deadline = System.currentTimeMillis() + 60_000;
        int stable = 0;
        // Needs ten full checks in a row, 50 ms apart, so about half a second of stable counts.
        // Any miss resets the run.
        while (stable < 10) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("the database was not seeded in time");
            }
            boolean full = db.playerDao().playerSize() == players && db.sbcDao().totalSize() == challenges;
            stable = full ? stable + 1 : 0;
            Thread.sleep(50);
        }
        return db;
    }

    private static int lines(Context context, String asset) throws Exception {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(asset), "UTF-8"))) {
            int count = 0;
            while (reader.readLine() != null) {
                count++;
            }
            return count;
        }
    }
}
