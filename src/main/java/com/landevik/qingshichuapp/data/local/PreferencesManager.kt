/*
 * Keeps the privacy consent flag and the search history in the app_prefs file, with the history
 * stored as one JSON array string. init must run before any other call, since prefs is lateinit.
 * It also stores the application context that UserManager.init reads.
 */
package com.landevik.qingshichuapp.data.local

import android.content.Context
import android.content.SharedPreferences
import org.json.JSONArray

/**
 * 应用设置（隐私协议、搜索历史）
 */
object PreferencesManager {

    private const val KEY_PRIVACY_AGREED = "privacy_agreed"
    private const val KEY_SEARCH_HISTORY = "search_history"

    internal lateinit var context: Context
    private lateinit var prefs: SharedPreferences

    fun init(context: Context) {
        this.context = context.applicationContext
        prefs = this.context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
    }

    fun isPrivacyAgreed(): Boolean = prefs.getBoolean(KEY_PRIVACY_AGREED, false)

    fun savePrivacyAgreed(agreed: Boolean) {
        prefs.edit().putBoolean(KEY_PRIVACY_AGREED, agreed).apply()
    }

    /** 最新的在前，重复的移到最前 */
    fun addSearchHistory(keyword: String) {
        // Example: with history [a, b], adding b gives [b, a].
        saveSearchHistory(listOf(keyword) + getSearchHistory().filter { it != keyword })
    }

    fun getSearchHistory(): List<String> {
        // A missing key reads as an empty array, so the list is empty.
        val json = JSONArray(prefs.getString(KEY_SEARCH_HISTORY, null) ?: "[]")
        return List(json.length()) { json.getString(it) }
    }

    fun saveSearchHistory(history: List<String>) {
        prefs.edit().putString(KEY_SEARCH_HISTORY, JSONArray(history).toString()).apply()
    }

    fun clearSearchHistory() {
        prefs.edit().remove(KEY_SEARCH_HISTORY).apply()
    }
}
