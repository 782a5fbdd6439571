package com.landevik.qingshichuapp

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import org.robolectric.RuntimeEnvironment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ResInflateTmpTest {
    @Test fun inflateAll() {
        val ctx = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val names = "activity_protocol_webview dialog_privacy_agreement fragment_achievements fragment_cooking_timer fragment_home fragment_index fragment_ingredients fragment_login fragment_main fragment_meal_planner fragment_profile fragment_recipe_detail fragment_shopping_list item_achievement item_category_grid item_category_row item_category_section_header item_category_tab item_day_selector item_featured_recipe item_ingredient_v2 item_meal_cell item_meal_recipe_select item_recipe_list item_recipe_select item_recommend_recipe item_scene_category item_shopping_v2 item_timer_card layout_category_stat layout_empty_ingredients layout_empty_shopping layout_shopping_stat"
        val bad = mutableListOf<String>()
        for (n in names.split(" ")) {
            val id = ctx.resources.getIdentifier(n, "layout", ctx.packageName)
            try { LayoutInflater.from(ctx).inflate(id, FrameLayout(ctx), false) } catch (e: Throwable) { bad += "$n: $e ${e.cause}" }
        }
        println("INFLATE-RESULT bad=" + bad)
    }
    @Test fun mainActivity() {
        try {
            val a = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            println("MAIN-RESULT ok " + a.window.decorView.findViewById<android.view.View>(app.res.ViewIds.bottom_navigation))
        } catch (e: Throwable) { e.printStackTrace(); println("MAIN-RESULT fail $e") }
    }
}
