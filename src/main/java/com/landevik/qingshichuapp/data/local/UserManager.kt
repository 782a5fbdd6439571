/*
 * Holds the login token and phone in the user_prefs file; a user counts as logged in while the
 * stored token is non-empty. init reads PreferencesManager.context, so that object must be
 * initialised first.
 */
package com.landevik.qingshichuapp.data.local

import android.content.Context
import android.content.SharedPreferences
import com.landevik.qingshichuapp.data.model.LoginUser

/**
 * 登录状态（令牌与用户信息）；init() after PreferencesManager.init().
 */
object UserManager {

    private const val KEY_TOKEN = "token"
    private const val KEY_PHONE = "phone"

    private lateinit var prefs: SharedPreferences

    fun init() {
        prefs = PreferencesManager.context.getSharedPreferences("user_prefs", Context.MODE_PRIVATE)
    }

    fun isLoggedIn(): Boolean = getToken().isNotEmpty()

    fun getToken(): String = prefs.getString(KEY_TOKEN, null) ?: ""

    fun getUserPhone(): String = prefs.getString(KEY_PHONE, null) ?: ""

    fun saveUser(user: LoginUser, token: String) {
        prefs.edit()
            .putString(KEY_TOKEN, token)
            .putString(KEY_PHONE, user.phone)
            .apply()
    }

    fun logout() {
        // Clears the whole file, token and phone alike.
        prefs.edit().clear().apply()
    }
}
