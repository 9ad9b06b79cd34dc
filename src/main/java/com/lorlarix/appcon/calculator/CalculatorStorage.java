package com.lorlarix.appcon.calculator;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The calculator's own preferences: the history lists (JSON), the display colours and flags such
 * as "POINT_CHECK". init must run before the static getters.
 */
public class CalculatorStorage {
    private static SharedPreferences preferences;

    public CalculatorStorage(Context context) {
        init(context);
    }

    public static void init(Context context) {
        preferences = context.getSharedPreferences("calculator", Context.MODE_PRIVATE);
    }

    /**
     * The stored list, or an empty one when nothing is stored.
     */
    public static List<HistoryItem> getList(String key) {
        List<HistoryItem> list = new Gson().fromJson(preferences.getString(key, "[]"),
                new TypeToken<List<HistoryItem>>() {}.getType());
        return list != null ? list : new ArrayList<>();
    }

    public static void putList(String key, List<HistoryItem> list) {
        preferences.edit().putString(key, new Gson().toJson(list)).apply();
    }

    public static String getBackgroundColor() {
        return preferences.getString("BACKGROUND_COLOR", "#000000");
    }

    public static String getTextColor() {
        return preferences.getString("TEXT_COLOR", "#FFFFFF");
    }

    public static boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }
}
