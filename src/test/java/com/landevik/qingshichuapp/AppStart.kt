package com.landevik.qingshichuapp

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import com.landevik.qingshichuapp.ui.login.PrivacyAgreementActivity
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * The start command (README), not a test: starts the stub server, points the app at it, opens the
 * launcher activity as the system does (FhkjApp from the manifest), prints the visible texts and
 * writes target/start-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppStart {
    @Test
    fun start() {
        TestSupport.pointAppAtServer()
        println("Stub server: " + TestSupport.server.baseUrl())
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val activity = Robolectric.buildActivity(PrivacyAgreementActivity::class.java, launcher).setup().get()
        TestSupport.waitUntil { true }
        val dialog = ShadowDialog.getLatestDialog()
        val window = if (dialog != null && dialog.isShowing) dialog.window!!.decorView else activity.window.decorView
        println("Visible texts:")
        TestSupport.visibleTexts(window).forEach { println("  $it") }
        val png = File("target/start-screen.png")
        png.outputStream().use { screenshot(window).compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: " + png.absolutePath)
    }

    private fun screenshot(view: View): Bitmap {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }
}
