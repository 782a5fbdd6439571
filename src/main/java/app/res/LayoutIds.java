/*
 * Holds fifty named int values in public static fields. Other code reads them by name through the
 * class; there are no methods or instances. None of the fields is final, so callers read the
 * current value at run time rather than a copy fixed when they were built. Any code may also
 * reassign a field, and every later reader then sees the new number.
 */
package app.res;

@SuppressWarnings("All")
public abstract class LayoutIds {

    /**
     * Each field here holds a different value, and the fifty values run from 2131427357 to
     * 2131427548. Field order does not follow value order, so an entry's place in the class means
     * nothing. Reusing a number already listed would make two names indistinguishable to any code
     * that compares the ints.
     */
    public static int activity_main = 2131427357;
    public static int activity_splash = 2131427361;
    public static int activity_protocol_webview = 2131427360;

    public static int fragment_login = 2131427398;
    public static int fragment_home = 2131427395;
    public static int fragment_category = 2131427392;
    public static int fragment_ingredients = 2131427397;
    public static int fragment_profile = 2131427403;
    public static int fragment_main = 2131427399;
    public static int fragment_search = 2131427405;
    public static int fragment_recipe_detail = 2131427404;
    public static int fragment_cooking_timer = 2131427394;
    public static int fragment_meal_planner = 2131427400;
    public static int fragment_shopping_list = 2131427407;
    public static int fragment_achievements = 2131427391;
    public static int fragment_webview = 2131427408;
    public static int fragment_settings = 2131427406;
    public static int item_category_grid = 2131427411;
    public static int item_ingredient = 2131427419;
    public static int item_recipe_list = 2131427426;
    public static int item_featured_recipe = 2131427416;
    public static int item_hot_recipe = 2131427417;

    public static int item_scene_category = 2131427431;
    public static int item_achievement = 2131427410;
    public static int item_category_row = 2131427412;


    /**
     * At 2131427548, view_empty_state lies far beyond the other values, which stop at 2131427444.
     * Nothing in this class relies on the numbers being contiguous.
     */
    public static int view_empty_state = 2131427548;

    public static int item_nutrition_card = 2131427423;

    public static int item_recommend_recipe = 2131427430;

    public static int item_category_section_header = 2131427413;

    public static int item_meal_cell = 2131427421;

    public static int item_hot_recommend = 2131427418;
    public static int item_recipe_step = 2131427429;
    public static int item_recipe_card = 2131427425;
    public static int item_category_tab = 2131427414;

    public static int item_meal_recipe_select = 2131427422;

    public static int dialog_privacy_agreement = 2131427384;
    public static int item_search_tag = 2131427432;

    public static int fragment_category_recipes = 2131427393;
    public static int fragment_index = 2131427396;
    public static int item_day_selector = 2131427415;
    public static int item_ingredient_v2 = 2131427420;
    public static int item_recipe_list_card = 2131427427;
    public static int item_recipe_select = 2131427428;
    public static int item_shopping_v2 = 2131427433;
    public static int item_stat_card = 2131427434;
    public static int item_timer_card = 2131427435;
    public static int layout_category_stat = 2131427437;
    public static int layout_empty_ingredients = 2131427438;
    public static int layout_empty_shopping = 2131427439;
    public static int layout_shopping_stat = 2131427444;

}
