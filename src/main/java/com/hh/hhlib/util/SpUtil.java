/*
 * Reads and writes values in a single private SharedPreferences file, opened each time through
 * Utils.getContext(). Strings and ints are stored directly. A Map<String, String> is stored as a
 * JSON array string holding one object and is parsed back into the first map. Every setter uses
 * commit, so writes finish before the call returns.
 */
package com.hh.hhlib.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SpUtil {

    /**
     * Preference file name shared by every method here, so all keys live in one namespace.
     */
    private static final String HHMVVM = "hhlib";

    /**
     * 获取SharedPreferences的Map值
     */
    @SuppressWarnings("all")
    public static Map<String, String> getSharedPreferencesMap(String sharedPreferencesKey) {
        List<Map> list = new ArrayList<Map>();
        SharedPreferences share = Utils.getContext().getSharedPreferences(HHMVVM, Context.MODE_PRIVATE);
        // A missing key yields "", which new JSONArray rejects; the JSONException is swallowed,
        // the list stays empty and the method returns null.
        String strJson = share.getString(sharedPreferencesKey, "");
        try {
            JSONArray array = new JSONArray(strJson);
            for (int i = 0; i < array.length(); i++) {
                JSONObject itemObject = array.getJSONObject(i);
                // names() is null for an empty JSON object, which becomes an empty map rather than
                // a skipped entry.
                JSONArray nameArray = itemObject.names();
                Map<String, String> map = new HashMap<String, String>();
                if (nameArray != null) {
                    for (int j = 0; j < nameArray.length(); j++) {
                        String key = nameArray.getString(j);
                        // getString converts any JSON value to text, e.g. a stored number 1 comes
                        // back as "1".
                        String value = itemObject.getString(key);
                        map.put(key, value);
                    }
                }
                list.add(map);
            }
        } catch (JSONException e) {

        }
        if (list.size() > 0) {
            // Only the first parsed map is returned; the setter never stores more than one.
            return list.get(0);
        }
        return null;
    }

    /**
     * 获取SharedPreferences的String值
     */
    public static String getSharedPreferencesValue(String sharedPreferencesKey) {
        SharedPreferences share = Utils.getContext().getSharedPreferences(HHMVVM, Context.MODE_PRIVATE);
        // Returns "" when the key is absent; getSharedPreferencesValueString returns null instead,
        // so callers can tell a missing key from an empty one.
        return share.getString(sharedPreferencesKey, "");
    }

    /**
     * 获取SharedPreferences的Int值
     */
    public static int getSharedPreferencesValueInt(String sharedPreferencesKey) {
        SharedPreferences share = Utils.getContext().getSharedPreferences(HHMVVM, Context.MODE_PRIVATE);
        // Returns 0 when absent; SharedPreferences throws ClassCastException if the key holds a
        // non-int value.
        return share.getInt(sharedPreferencesKey, 0);
    }

    /**
     * 获取SharedPreferences的String值
     */
    public static String getSharedPreferencesValueString(String sharedPreferencesKey) {
        SharedPreferences share = Utils.getContext().getSharedPreferences(HHMVVM, Context.MODE_PRIVATE);
        return share.getString(sharedPreferencesKey, null);
    }


    public static int getSharedPreferencesintValue(String sharedPreferencesKey) {
        SharedPreferences share = Utils.getContext().getSharedPreferences(HHMVVM, Context.MODE_PRIVATE);
        // Same as getSharedPreferencesValueInt but returns 1 when the key is absent.
        return share.getInt(sharedPreferencesKey, 1);
    }

    /**
     * 保存SharedPreferences的Map值
     */
    @SuppressWarnings("all")
    public static void setSharedPreferencesMap(String sharedPreferencesKey, Map<String, String> map) {
        List<Map> list = new ArrayList<Map>();
        // A null map stores "[]", which getSharedPreferencesMap reads back as null.
        if (map != null) {
            list.add(map);
        }
        JSONArray array = new JSONArray();
        for (int i = 0; i < list.size(); i++) {
            Iterator iterator = list.get(i).entrySet().iterator();
            Map.Entry entry;
            JSONObject item = new JSONObject();
            while (iterator.hasNext()) {
                entry = (Map.Entry) iterator.next();
                try {
                    // Android's org.json drops the key when the value is null and throws
                    // JSONException for a null key; that entry is then skipped.
                    item.put((String) entry.getKey(), entry.getValue());
                } catch (JSONException e) {

                }
            }
            array.put(item);
        }
        SharedPreferences.Editor share = Utils.getContext().getSharedPreferences(HHMVVM, Context.MODE_PRIVATE).edit();
        share.putString(sharedPreferencesKey, array.toString());
        // commit writes to disk synchronously on the calling thread.
        share.commit();
    }

    /**
     * 保存SharedPreferences的String值
     */
    public static void setSharedPreferencesValue(String sharedPreferencesKey, String value) {
        SharedPreferences.Editor share = Utils.getContext().getSharedPreferences(HHMVVM, Context.MODE_PRIVATE).edit();
        share.putString(sharedPreferencesKey, value);
        share.commit();
    }

    /**
     * 保存SharedPreferences的int值
     */
    public static void setSharedPreferencesValue(String sharedPreferencesKey, int value) {
        SharedPreferences.Editor share = Utils.getContext().getSharedPreferences(HHMVVM, Context.MODE_PRIVATE).edit();
        share.putInt(sharedPreferencesKey, value);
        share.commit();
    }
}
