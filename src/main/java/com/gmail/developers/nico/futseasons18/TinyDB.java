package com.gmail.developers.nico.futseasons18;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * TinyDB keeps the app's state in the default SharedPreferences: numbers and strings as they are,
 * lists as one string joined by a separator, maps and objects as JSON.
 */
public class TinyDB {

    // Joins list entries; empty entries keep their place, so list positions stay aligned.
    private static final String SEPARATOR = "‚‗‚";

    /**
     * Public, so callers can test with contains() whether a key was ever written, since absent
     * keys read as defaults.
     */
    public SharedPreferences preferences;

    private final Gson gson = new Gson();

    public TinyDB(Context appContext) {
        // Every instance opens the same default preferences file, so separate TinyDB objects see
        // each other's writes.
        preferences = PreferenceManager.getDefaultSharedPreferences(appContext.getApplicationContext());
    }

    // An absent key reads 0.
    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public void putInt(String key, int value) {
        // apply() writes to disk in the background; a later get on the same preferences already
        // sees the new value.
        preferences.edit().putInt(key, value).apply();
    }

    // An absent key reads false.
    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    // An absent key reads "".
    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    // An absent key reads an empty list.
    public ArrayList<String> getListString(String key) {
        String joined = preferences.getString(key, "");
        if (joined.isEmpty()) {
            return new ArrayList<>();
        }
        // TextUtils.split keeps empty entries, trailing ones too, and reads SEPARATOR as a regular
        // expression. A stored list of one "" joins to "" and reads back as an empty list.
        return new ArrayList<>(Arrays.asList(TextUtils.split(joined, SEPARATOR)));
    }

    public void putListString(String key, ArrayList<String> list) {
        // Entries must not contain SEPARATOR, or they come back split into extra entries.
        preferences.edit().putString(key, TextUtils.join(SEPARATOR, list)).apply();
    }

    // Rebuilt through the class's no-arg constructor, then the stored fields are written over it.
    public <T> T getObject(String key, Class<T> classOfT) {
        // An absent key passes null to Gson, which then returns null.
        return gson.fromJson(preferences.getString(key, null), classOfT);
    }

    public void putObject(String key, Object obj) {
        putString(key, gson.toJson(obj));
    }

    public void putHashMap(String key, HashMap<String, ?> map) {
        putString(key, gson.toJson(map));
    }

    public HashMap<String, Boolean> getMyClubPlayers(String key) {
        // The TypeToken keeps the value type, so values come back as Boolean instead of Gson's
        // default guess.
        return getMap(key, new TypeToken<HashMap<String, Boolean>>() {}.getType());
    }

    public HashMap<String, Integer> getContracts(String key) {
        // Without the Integer type token Gson would read the stored numbers as Double.
        return getMap(key, new TypeToken<HashMap<String, Integer>>() {}.getType());
    }

    public HashMap<String, Integer> getSeasonScorers(String key) {
        return getMap(key, new TypeToken<HashMap<String, Integer>>() {}.getType());
    }

    public HashMap<String, String> getCrests(String key) {
        return getMap(key, new TypeToken<HashMap<String, String>>() {}.getType());
    }

    public void clear() {
        // Removes every key in the default preferences, not only the ones written through this
        // class.
        preferences.edit().clear().apply();
    }

    // An absent key reads an empty map.
    private <V> HashMap<String, V> getMap(String key, Type type) {
        HashMap<String, V> map = gson.fromJson(preferences.getString(key, ""), type);
        // Gson returns null for the "" of an absent key, and an empty map takes its place.
        return map == null ? new HashMap<>() : map;
    }
}
