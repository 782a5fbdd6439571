/*
 * Shows the splash layout, then one second later opens MainActivity and closes itself.
 */
package com.landevik.qingshichuapp.ui.login

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.res.LayoutIds
import com.landevik.qingshichuapp.MainActivity

/**
 * 欢迎页：短暂显示后进入主页面
 */
class SplashActivity : AppCompatActivity() {

    /**
     * Tied to the main looper, so the delayed start runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_splash)
        handler.postDelayed({
            startActivity(Intent(this, MainActivity::class.java))
            // Finished so that pressing back from the main page does not return here.
            finish()
        }, 1000)
    }

    override fun onDestroy() {
        // Drops the pending start, so a splash left within that second opens nothing afterwards.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
