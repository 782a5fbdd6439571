/*
 * Hosts navigation in one activity: onCreate inflates the layout holding the NavHostFragment and
 * sets pan mode for the soft keyboard, and each time the window gains focus its content is laid
 * out under the status bar.
 */
package com.landevik.qingshichuapp

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import app.res.LayoutIds
import app.res.ViewIds

/**
 * 主活動
 * 使用Navigation組件管理頁面跳轉
 */
class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_main)
        val navHostFragment =
            supportFragmentManager.findFragmentById(ViewIds.host_fragment) as NavHostFragment
        val navController = navHostFragment.navController




        //设置弹窗 输入布局的类型：往上移动   adjustResize  adjustPan
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }


    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // 讓內容延伸到狀態列下方
        if (hasFocus) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
    }
}
