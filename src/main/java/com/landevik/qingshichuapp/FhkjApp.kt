/*
 * Sets up process-wide state when the app starts: onCreate publishes the context and instance
 * through companion properties, then initializes HhLib, preferences, the user manager and the API
 * client in that order.
 */
package com.landevik.qingshichuapp

import android.content.Context
import com.landevik.qingshichuapp.data.local.PreferencesManager
import com.landevik.qingshichuapp.data.local.UserManager
import com.landevik.qingshichuapp.data.remote.ApiClient
import com.hh.hhlib.HhLib
import com.hh.hhlib.base.BaseApp

/**
 * 應用程式
 */
class FhkjApp : BaseApp() {

    /**
     * Both lateinit properties throw UninitializedPropertyAccessException if read before onCreate
     * assigns them.
     */
    companion object {
        /**
         * 應用程式上下文
         */
        lateinit var appContext: Context

        /**
         * 應用程式實例
         */
        lateinit var instance: FhkjApp
    }

    /**
     * 應用程式創建
     * 初始化HhLib和各個管理器
     */
    override fun onCreate() {
        super.onCreate()

        // 初始化應用程式上下文
        appContext = applicationContext
        instance = this

        // 初始化HhLib
        HhLib.init(this)

        // 初始化用戶管理器（存儲狀態）
        PreferencesManager.init(this)
        UserManager.init()

        // 初始化API客戶端
        ApiClient.init()
    }
}
