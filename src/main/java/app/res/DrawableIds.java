/*
 * Holds drawable resource ids as public static int fields of an abstract class, so only its
 * statics are used. Because the fields aren't final, they aren't constant expressions: they can't
 * serve as switch case labels, and a reassignment changes what every later reader gets. Every
 * value shares the high part 0x7f07, and values rise with the alphabetical order of the names.
 */
package app.res;

public abstract class DrawableIds {

    /**
     * The three achievement backgrounds take consecutive ids, 0x7f070064 to 0x7f070066, and each
     * is a separate id, so equality checks must name the exact field.
     */
    public static int bg_achievement_icon_bg = 0x7f070064;
    public static int bg_achievement_normal = 0x7f070065;
    public static int bg_achievement_unlocked = 0x7f070066;
    public static int bg_amount_pill = 0x7f070067;
    public static int bg_avatar_circle = 0x7f070068;
    public static int bg_avatar_inner = 0x7f070069;
    public static int bg_badge_check = 0x7f07006a;
    public static int bg_beige_screen = 0x7f07006b;
    public static int bg_bottom_sheet = 0x7f07006c;
    /**
     * The seven bg_btn_ ids run contiguously from 0x7f07006d to 0x7f070073 and are distinct from
     * the btn_ ids further down, which start at 0x7f0700e1.
     */
    public static int bg_btn_code = 0x7f07006d;
    public static int bg_btn_discover = 0x7f07006e;
    public static int bg_btn_green_outline = 0x7f07006f;
    public static int bg_btn_login = 0x7f070070;
    public static int bg_btn_orange = 0x7f070071;
    public static int bg_btn_orange_outline = 0x7f070072;
    public static int bg_btn_red_outline = 0x7f070073;
    public static int bg_calorie_pill = 0x7f070074;
    public static int bg_calorie_tag = 0x7f070075;
    public static int bg_card_info = 0x7f070076;
    public static int bg_card_rounded = 0x7f070077;
    public static int bg_card_shadow = 0x7f070078;
    public static int bg_card_white = 0x7f070079;
    public static int bg_category_item = 0x7f07007a;
    public static int bg_category_placeholder = 0x7f07007b;
    public static int bg_category_stat = 0x7f07007c;
    public static int bg_category_tag = 0x7f07007d;
    /**
     * Paired forms such as bg_category_tag and bg_category_tag_selected sit on adjacent ids only
     * because their names sort together; nothing in the value marks which one is the selected
     * form.
     */
    public static int bg_category_tag_selected = 0x7f07007e;
    public static int bg_check_checked = 0x7f07007f;
    public static int bg_check_unchecked = 0x7f070080;
    public static int bg_checkbox = 0x7f070081;
    public static int bg_chef_recommend = 0x7f070082;
    /**
     * The nine bg_circle_ ids are contiguous, 0x7f070083 to 0x7f07008b, with orange and
     * orange_light adjacent as name order requires.
     */
    public static int bg_circle_gray = 0x7f070083;
    public static int bg_circle_green = 0x7f070084;
    public static int bg_circle_orange = 0x7f070085;
    public static int bg_circle_orange_light = 0x7f070086;
    public static int bg_circle_outline = 0x7f070087;
    public static int bg_circle_peach = 0x7f070088;
    public static int bg_circle_primary = 0x7f070089;
    public static int bg_circle_white = 0x7f07008a;
    public static int bg_circle_yellow = 0x7f07008b;
    public static int bg_count_pill = 0x7f07008c;
    public static int bg_count_pill_active = 0x7f07008d;
    public static int bg_dashed_card = 0x7f07008e;
    public static int bg_day_selected = 0x7f07008f;
    public static int bg_day_selector_normal = 0x7f070090;
    public static int bg_empty_icon = 0x7f070091;
    public static int bg_empty_shopping = 0x7f070092;
    public static int bg_empty_state = 0x7f070093;
    public static int bg_filter_tab_selected = 0x7f070094;
    public static int bg_filter_tabs = 0x7f070095;
    public static int bg_gradient_orange_round = 0x7f070096;
    public static int bg_hot_recipe_item = 0x7f070097;
    public static int bg_image_placeholder = 0x7f070098;
    /**
     * The four info card backgrounds (calories, difficulty, servings and time) occupy 0x7f070099
     * to 0x7f07009c in that order.
     */
    public static int bg_info_card_calories = 0x7f070099;
    public static int bg_info_card_difficulty = 0x7f07009a;
    public static int bg_info_card_servings = 0x7f07009b;
    public static int bg_info_card_time = 0x7f07009c;
    public static int bg_ingredient_card = 0x7f07009d;
    public static int bg_ingredient_item = 0x7f07009e;
    public static int bg_ingredients_container = 0x7f07009f;
    public static int bg_ingredients_screen = 0x7f0700a0;
    public static int bg_inline_image = 0x7f0700a1;
    public static int bg_input_field = 0x7f0700a2;
    public static int bg_item_active = 0x7f0700a3;
    public static int bg_item_checked = 0x7f0700a4;
    public static int bg_meal_cell = 0x7f0700a5;
    public static int bg_meal_cell_normal = 0x7f0700a6;
    public static int bg_meal_cell_selected = 0x7f0700a7;
    public static int bg_more_button = 0x7f0700a8;
    /**
     * These eight backgrounds use the same nutrient suffixes as the nutrition text colors in
     * ColorIds, but the two sets of numbers are unrelated, so one can't be computed from the
     * other.
     */
    public static int bg_nutrition_calcium = 0x7f0700a9;
    public static int bg_nutrition_carb = 0x7f0700aa;
    public static int bg_nutrition_fat = 0x7f0700ab;
    public static int bg_nutrition_fiber = 0x7f0700ac;
    public static int bg_nutrition_iron = 0x7f0700ad;
    public static int bg_nutrition_protein = 0x7f0700ae;
    public static int bg_nutrition_sodium = 0x7f0700af;
    public static int bg_nutrition_vitamin_c = 0x7f0700b0;
    public static int bg_profile_gradient = 0x7f0700b1;
    public static int bg_progress_fill = 0x7f0700b2;
    public static int bg_progress_track = 0x7f0700b3;
    public static int bg_protocol_button = 0x7f0700b4;
    public static int bg_recipe_placeholder = 0x7f0700b5;
    public static int bg_recipe_tag = 0x7f0700b6;
    public static int bg_recommend_item = 0x7f0700b7;
    public static int bg_rounded_gray = 0x7f0700b8;
    public static int bg_scene_item = 0x7f0700b9;
    public static int bg_scene_item_selector = 0x7f0700ba;
    public static int bg_scene_tag = 0x7f0700bb;
    public static int bg_search_bar = 0x7f0700bc;
    public static int bg_search_bar_new = 0x7f0700bd;
    public static int bg_search_ingredients = 0x7f0700be;
    public static int bg_setting_button = 0x7f0700bf;
    public static int bg_stat_green = 0x7f0700c0;
    public static int bg_stat_orange = 0x7f0700c1;
    public static int bg_stat_peach = 0x7f0700c2;
    public static int bg_stat_translucent = 0x7f0700c3;
    public static int bg_stats_card = 0x7f0700c4;
    public static int bg_stats_row = 0x7f0700c5;
    public static int bg_step_card = 0x7f0700c6;
    /**
     * bg_tab_selected (0x7f0700c8) and bg_tab_selector (0x7f0700c9) are different ids whose names
     * differ by one letter, and bg_filter_tab_selected is yet another id.
     */
    public static int bg_tab_container = 0x7f0700c7;
    public static int bg_tab_selected = 0x7f0700c8;
    public static int bg_tab_selector = 0x7f0700c9;
    public static int bg_tab_unselected = 0x7f0700ca;
    public static int bg_tag_count = 0x7f0700cb;
    public static int bg_tag_hash = 0x7f0700cc;
    public static int bg_tag_history = 0x7f0700cd;
    public static int bg_tag_orange_light = 0x7f0700ce;
    public static int bg_tag_outline = 0x7f0700cf;
    public static int bg_tag_selected = 0x7f0700d0;
    public static int bg_tag_time = 0x7f0700d1;
    public static int bg_timer_control_btn = 0x7f0700d2;
    public static int bg_tool_card = 0x7f0700d3;
    public static int bg_tool_icon_blue = 0x7f0700d4;
    public static int bg_tool_icon_green = 0x7f0700d5;
    public static int bg_tool_icon_orange = 0x7f0700d6;
    public static int bg_tool_icon_yellow = 0x7f0700d7;
    public static int bg_vip_tag = 0x7f0700d8;
    public static int bg_white_card = 0x7f0700d9;
    /**
     * Ids jump from 0x7f0700d9 to 0x7f0700e1 here, and from btn_primary (0x7f0700e2) to
     * btn_secondary (0x7f0700e7), so not every value in the range belongs to a field of this
     * class.
     */
    public static int btn_outline_error = 0x7f0700e1;
    public static int btn_primary = 0x7f0700e2;
    public static int btn_secondary = 0x7f0700e7;
    public static int gradient_bottom_white = 0x7f070109;
    public static int gradient_overlay = 0x7f07010a;
    public static int ic_add = 0x7f07010b;
    /**
     * ic_arrow_back (0x7f07010d) and ic_baseline_arrow_back_24 (0x7f070111) are separate ids, so a
     * comparison against one will not match the other.
     */
    public static int ic_arrow_back = 0x7f07010d;
    public static int ic_arrow_left = 0x7f07010f;
    public static int ic_arrow_right = 0x7f070110;
    public static int ic_baseline_arrow_back_24 = 0x7f070111;
    public static int ic_baseline_check_24 = 0x7f070112;
    public static int ic_baseline_message_24 = 0x7f070113;
    public static int ic_calendar = 0x7f070114;
    public static int ic_category = 0x7f070115;
    public static int ic_chef = 0x7f070117;
    public static int ic_clear = 0x7f070118;
    public static int ic_dashboard_black_24dp = 0x7f07011a;
    public static int ic_empty_cart = 0x7f07011c;
    public static int ic_favorite_filled = 0x7f07011f;
    public static int ic_favorite_outline = 0x7f070120;
    public static int ic_home = 0x7f070122;
    /**
     * ic_home (0x7f070122) and ic_home_black_24dp (0x7f070123) are likewise distinct despite the
     * shared prefix.
     */
    public static int ic_home_black_24dp = 0x7f070123;
    public static int ic_ingredients = 0x7f070124;
    public static int ic_notifications_black_24dp = 0x7f07012c;
    public static int ic_profile = 0x7f070131;
    public static int ic_profile_placeholder = 0x7f070132;
    public static int ic_search = 0x7f070133;
    public static int ic_settings = 0x7f070134;
    public static int ic_share = 0x7f070135;
    public static int ic_shopping = 0x7f070136;
    public static int ic_timer = 0x7f070137;
    public static int ic_trophy = 0x7f070138;
    /**
     * Ids jump here from ic_trophy at 0x7f070138 to 0x7f07016c, and placeholder_recipe is separate
     * from bg_recipe_placeholder at 0x7f0700b5.
     */
    public static int placeholder_recipe = 0x7f07016c;
    public static int progress_bar_achievement = 0x7f07016d;
    /**
     * ripple_bg and ripple_bg_drawable, 0x7f07016e and 0x7f07016f, are the highest values in the
     * table.
     */
    public static int ripple_bg = 0x7f07016e;
    public static int ripple_bg_drawable = 0x7f07016f;
}
