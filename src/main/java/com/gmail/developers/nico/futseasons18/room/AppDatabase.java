package com.gmail.developers.nico.futseasons18.room;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * AppDatabase database class
 */
@Database(entities = {Player.class, SquadBuildingChallenge.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    // Single process-wide instance; volatile so a value written under the class lock in get() is
    // seen by other threads.
    private static volatile AppDatabase INSTANCE;

    public abstract PlayerDao playerDao();

    public abstract SbcDao sbcDao();


    // Synchronized on the class, so concurrent first calls build only one database; every later
    // call returns the same instance.
    public static synchronized AppDatabase get(Context context) {
        if (INSTANCE == null) {
            INSTANCE = create(context);
        }
        return INSTANCE;
    }

    private static AppDatabase create(final Context context) {
        return Room.databaseBuilder(
                context,
                AppDatabase.class,
                "players.db").allowMainThreadQueries()   //TODO avoid allowing main thread queries
                .addCallback(new RoomDatabase.Callback() {
                    @Override
                    public void onCreate(@NonNull SupportSQLiteDatabase db) {
                        super.onCreate(db);
                        // Seeding runs off the calling thread; it calls get() again, which blocks
                        // on the class lock until the outer get() has returned. The executor's
                        // thread ends once the seeding is done.
                        ScheduledExecutorService seeder = Executors.newSingleThreadScheduledExecutor();
                        seeder.execute(() -> {
                            get(context).playerDao().insertAll(Player.populateData(context));
                            get(context).sbcDao().insertAll(SquadBuildingChallenge.populateData(context));
                        });
                        seeder.shutdown();
                    }
                })
                .addCallback(new RoomDatabase.Callback() {
                    @Override
                    public void onOpen(@NonNull SupportSQLiteDatabase db) {
                        super.onOpen(db);
                        // Reseeds on every open, so the tables are refilled from the asset files
                        // each time the database opens. The executor's thread ends once that is
                        // done.
                        ScheduledExecutorService seeder = Executors.newSingleThreadScheduledExecutor();
                        seeder.execute(() -> {
                            get(context).playerDao().insertAll(Player.populateData(context));
                            get(context).sbcDao().insertAll(SquadBuildingChallenge.populateData(context));
                        });
                        seeder.shutdown();
                    }
                })
                .build();
    }

}
