/*
 * Holds named int values in public static fields that other code reads by name, for a lookup or
 * for comparison with an int it was handed. The class has no methods, so the values do nothing on
 * their own. None of the fields is final, so readers get the current value at run time and any
 * code may reassign a field. For the same reason the fields cannot be case labels in a switch,
 * because Java requires compile-time constants there. Code that branches on them must use if and
 * == instead.
 */
package app.res;

@SuppressWarnings("All")
public abstract class ViewIds {
    /**
     * A field is matched only by its own int. Moving a field within the class changes nothing, but
     * changing its number changes what every reader compares against.
     */
    public static int achievement_badge = 2131230783;
    public static int achievement_description = 2131230784;
    public static int achievement_icon = 2131230785;
    public static int achievement_points = 2131230786;
    public static int achievement_title = 2131230787;
    public static int achievement_unlocked_date = 2131230788;
    public static int achievementsFragment = 2131230789;
    /**
     * These values climb from 2131230799 to 2131230817 with gaps between them. The field after
     * them, achievements_recycler at 2131230790, drops back below the run, so value order is no
     * guide to where a field is listed.
     */
    public static int action_category_to_recipes=2131230799;
    public static int action_home_to_recipe_detail=2131230803;
    public static int action_home_to_search=2131230804;
    public static int action_profile_to_achievements=2131230811;
    public static int action_profile_to_cooking_timer=2131230812;
    public static int action_profile_to_login=2131230813;
    public static int action_profile_to_meal_planner=2131230814;
    public static int action_profile_to_settings=2131230815;
    public static int action_profile_to_shopping_list=2131230816;
    public static int action_search_to_recipe_detail=2131230817;
    public static int achievements_recycler=2131230790;
    /**
     * bottom_nav (2131230871) and bottom_navigation (2131230872) are separate values one apart. A
     * lookup by one will not match an element registered under the other, so the two names are not
     * interchangeable.
     */
    public static int bottom_nav=2131230871;
    public static int bottom_navigation=2131230872;
    public static int btn_achievements=2131230877;
    public static int btn_add_first=2131230878;
    public static int btn_add_from_empty=2131230879;
    public static int btn_add_from_recipes=2131230880;
    public static int btn_add_ingredient=2131230881;
    public static int btn_add_timer=2131230882;
    public static int btn_agree=2131230883;
    /**
     * Values can skip numbers: btn_back is 2131230884 and btn_check_update is 2131230886, so no
     * field in this class holds 2131230885.
     */
    public static int btn_back=2131230884;
    public static int btn_check_update=2131230886;
    public static int btn_clear=2131230887;
    public static int btn_clear_all=2131230888;
    public static int btn_clear_checked=2131230889;
    public static int btn_clear_history=2131230890;
    public static int btn_clear_search=2131230891;
    public static int btn_close_dialog=2131230892;
    public static int btn_close_selector=2131230893;
    public static int btn_cooking_timer=2131230894;
    public static int btn_create_timer=2131230895;
    public static int btn_delete=2131230896;
    public static int btn_disagree=2131230897;
    public static int btn_favorite=2131230898;
    public static int btn_go_discover=2131230899;
    public static int btn_icon=2131230900;
    public static int btn_login=2131230901;
    public static int btn_logout=2131230902;
    public static int btn_manual_add=2131230903;
    public static int btn_meal_planner=2131230904;
    public static int btn_more=2131230905;
    public static int btn_next_week=2131230906;
    public static int btn_prev_week=2131230907;
    public static int btn_privacy_policy=2131230908;
    public static int btn_reset=2131230909;
    public static int btn_send_code=2131230910;
    public static int btn_service_agreement=2131230911;
    public static int btn_settings=2131230912;
    public static int btn_share=2131230913;
    public static int btn_shopping_list=2131230914;
    public static int btn_start_pause=2131230915;
    public static int btn_text=2131230916;
    public static int btn_today=2131230917;
    public static int btn_user_agreement=2131230919;
    public static int btn_view_all=2131230920;
    /**
     * categoryFragment (2131230930) and categoryRecipesFragment (2131230931) start a run with no
     * gaps up to category_stats_row at 2131230947. The middle of that run, category_all through
     * category_name at 2131230932 to 2131230939, is listed much further down.
     */
    public static int categoryFragment=2131230930;
    public static int categoryRecipesFragment=2131230931;
    public static int category_placeholder=2131230940;
    public static int category_recycler_view=2131230941;
    public static int category_scroll=2131230942;
    public static int category_stat_count=2131230943;
    public static int category_stat_icon=2131230944;
    public static int category_stat_name=2131230945;
    public static int category_stats_container=2131230946;
    public static int checkbox_agreement=2131230955;
    public static int code_input=2131230972;
    public static int cookingTimerFragment=2131230993;
    public static int day_date=2131231005;
    public static int day_name=2131231006;
    public static int dialog_overlay=2131231018;
    /**
     * The six empty_ fields listed here take 2131231037 to 2131231042. empty_view, further down,
     * takes the next number, 2131231043. All seven are separate values, so matching one never
     * matches another.
     */
    public static int empty_favorites=2131231037;
    public static int empty_hint=2131231038;
    public static int empty_results=2131231039;
    public static int empty_state=2131231040;
    public static int empty_subtitle=2131231041;
    public static int empty_title=2131231042;
    public static int error_message=2131231050;
    public static int favorites_list=2131231078;
    public static int featured_card=2131231080;
    public static int featured_image=2131231081;
    public static int featured_recycler=2131231084;
    public static int filter_tabs=2131231091;
    public static int footer_loading=2131231101;
    public static int homeFragment=2131231128;
    public static int host_fragment=2131231131;
    public static int hot_recipes_recycler_view=2131231132;
    public static int input_timer_minutes=2131231151;
    public static int input_timer_name=2131231152;
    /**
     * level_progress_fill (2131231168) and progress_fill (2131231351) are unrelated values despite
     * the shared suffix. Code looking for one will not find the element registered under the
     * other.
     */
    public static int level_progress_fill=2131231168;
    public static int level_text=2131231169;
    public static int list_recipe_tags=2131231178;
    public static int mainFragment=2131231191;
    public static int main_ingredients_list=2131231192;
    public static int mealPlannerFragment=2131231229;
    public static int mobile_navigation=2131231238;
    public static int month_text=2131231245;
    public static int nav_category=2131231275;
    public static int nav_home=2131231277;
    public static int nav_ingredients=2131231279;
    public static int next_level_hint=2131231287;
    public static int phone_input=2131231335;
    public static int privacy_dialog_container=2131231346;
    public static int progress_bar=2131231348;
    public static int progress_container=2131231350;
    public static int progress_text=2131231353;
    public static int recipeDetailFragment=2131231358;
    public static int recipe_check_mark=2131231361;
    public static int recipe_count_tag=2131231362;
    public static int recipe_image_emoji=2131231365;
    public static int recipe_list_subtitle=2131231367;
    public static int recipe_list_title=2131231368;
    public static int recipe_recycler_view=2131231370;
    public static int recipe_tags_container=2131231377;
    /**
     * secondary_ingredients_list is 2131231452, which is larger than searchFragment (2131231437)
     * right after it. The ascending order that held up to this point stops here, and the fields
     * that follow come in no single order.
     */
    public static int secondary_ingredients_list=2131231452;
    public static int searchFragment=2131231437;
    public static int settingsFragment=2131231460;
    public static int scene_recycler_view=2131231428;
    public static int shoppingListFragment=2131231461;
    public static int shopping_list_container=2131231468;
    public static int steps_recycler_view=2131231521;
    public static int swipe_refresh=2131231529;
    public static int tab_count=2131231535;
    public static int timer_display=2131231584;
    public static int timers_recycler=2131231586;
    public static int toolbar=2131231591;
    public static int total_count=2131231596;
    public static int total_points=2131231597;
    public static int unlocked_count=2131231616;
    public static int user_nickname=2131231620;
    public static int version_text=2131231621;
    public static int webViewFragment=2131231634;
    public static int web_view=2131231635;
    public static int week_range_text=2131231636;
    /**
     * profileFragment (2131231347) is listed after the w names, but its value falls between
     * privacy_dialog_container (2131231346) and progress_bar (2131231348).
     */
    public static int profileFragment=2131231347;
    /**
     * The stat_ values fill 2131231504 to 2131231512 with no gap but are listed out of value
     * order. stat_remaining, declared much lower, takes 2131231510 inside that span.
     */
    public static int stat_recipes=2131231509;
    public static int stat_planned=2131231507;
    public static int stat_progress=2131231508;
    public static int stat_value=2131231512;
    public static int stat_label=2131231506;
    public static int stat_expiring_value=2131231504;
    public static int stat_total_value=2131231511;
    public static int stat_fresh_value=2131231505;
    /**
     * These three fields and the nutrition_ fields below together fill 2131231296 to 2131231307
     * with no gap. Within that span, 2131231299 goes to nutrition_content.
     */
    public static int nutrition_card_root=2131231298;
    public static int nutrition_label=2131231303;
    public static int nutrition_value=2131231306;

    public static int ingredientsFragment=2131231149;
    public static int stats_container=2131231515;

    /**
     * search_input (2131231446) and search_ingredients_input (2131231445) differ by one and are
     * distinct. A reader that wants either one must use that exact name.
     */
    public static int search_bar = 2131231439;
    public static int search_input = 2131231446;

    public static int search_content_section = 2131231442;
    /**
     * history_section and history_flow_layout are 2131231125 and 2131231124, and the three
     * results_ fields span 2131231397 to 2131231399. In both groups the order of declaration
     * differs from value order.
     */
    public static int history_section = 2131231125;
    public static int history_flow_layout = 2131231124;
    public static int results_section = 2131231399;
    public static int results_count_text = 2131231397;
    public static int results_recycler_view = 2131231398;
    public static int recommend_section = 2131231387;
    public static int hot_recommend_grid = 2131231133;
    public static int recommend_icon = 2131231382;
    public static int recommend_name = 2131231384;
    public static int search_ingredients_input = 2131231445;

    public static int toolbar_title = 2131231592;

    public static int scroll_container = 2131231434;

    public static int clear_group = 2131230967;

    /**
     * scroll_container (2131231434) and scroll_view (2131231435) are adjacent but separate values,
     * so swapping one name for the other in a lookup changes which element is matched.
     */
    public static int scroll_view = 2131231435;

    public static int nutrition_content = 2131231299;

    /**
     * Each nutrition_ field here has a differently named counterpart in the _value block below,
     * for example nutrition_protein at 2131231304 and protein_value at 2131231354. No pair shares
     * a value, so a lookup by one name never reaches the element registered under the other.
     */
    public static int nutrition_protein = 2131231304;
    public static int nutrition_fat= 2131231300;
    public static int nutrition_carb = 2131231297;
    public static int nutrition_fiber = 2131231301;
    public static int nutrition_sodium = 2131231305;
    public static int  nutrition_vitamin_c = 2131231307;
    public static int nutrition_calcium = 2131231296;
    public static int nutrition_iron = 2131231302;

    /**
     * Unlike the gap-free nutrition_ run, the _value fields are spread across the whole range,
     * from calcium_value at 2131230926 to vitamin_c_value at 2131231632.
     */
    public static int protein_value = 2131231354;
    public static int fat_value = 2131231076;
    public static int carb_value = 2131230929;
    public static int fiber_value = 2131231086;
    public static int sodium_value = 2131231485;

    public static int vitamin_c_value = 2131231632;
    public static int calcium_value = 2131230926;
    public static int iron_value = 2131231155;

    /**
     * tab_nutrition (2131231541) and tab_tools (2131231542) fall inside the gap-free run from
     * tab_all (2131231533) to tab_unlocked (2131231543). tab_count, declared higher in the class,
     * takes 2131231535 in that run.
     */
    public static int tab_nutrition = 2131231541;

    public static int  tab_tools = 2131231542;

    /**
     * fragment_container (2131231103) and host_fragment (2131231131) are separate values, and a
     * lookup by one does not find an element registered under the other.
     */
    public static int fragment_container =  2131231103;

    /**
     * From this field down, names and values rise together, from category_all at 2131230932 to
     * visible at 2131231630. A new field inserted by name in this block keeps that pattern only if
     * its number also lies between its neighbours' numbers.
     */
    public static int category_all=2131230932;
    public static int category_container=2131230933;
    public static int category_dessert=2131230934;
    public static int category_emoji=2131230935;
    public static int category_healthy=2131230936;
    public static int category_home=2131230937;
    public static int category_image=2131230938;
    public static int category_name=2131230939;
    public static int category_stats_row=2131230947;
    public static int complete_indicator=2131230982;
    public static int content_add=2131230987;
    public static int content_added=2131230988;
    public static int content_container=2131230989;
    public static int content_favorites=2131230990;
    public static int content_tools=2131230991;
    public static int cooking_content=2131230994;
    public static int empty_view=2131231043;
    public static int favorites_count=2131231077;
    public static int featured_calories=2131231079;
    public static int featured_ingredients=2131231082;
    public static int featured_name=2131231083;
    public static int featured_time=2131231085;
    public static int icon_container=2131231136;
    public static int ingredient_amount=2131231144;
    public static int ingredient_expiry_text=2131231145;
    public static int ingredient_icon=2131231146;
    public static int ingredient_icon_container=2131231147;
    public static int ingredient_name=2131231148;
    public static int ingredients_list_container=2131231150;
    /**
     * invisible (2131231153) and visible (2131231630) are ordinary ints like every other field
     * here. Nothing in this class links them or gives them meaning beyond their numbers.
     */
    public static int invisible=2131231153;
    public static int list_recipe_image=2131231175;
    public static int list_recipe_info=2131231176;
    public static int list_recipe_name=2131231177;
    public static int loginFragment=2131231189;
    public static int medals_count=2131231230;
    public static int nav_profile=2131231280;
    public static int planned_count_text=2131231337;
    public static int progress_fill=2131231351;
    public static int recipe_calories=2131231359;
    /**
     * recipe_check (2131231360) and recipe_check_mark (2131231361) are one apart but distinct, so
     * code that handles one does not also handle the other.
     */
    public static int recipe_check=2131231360;
    public static int recipe_difficulty=2131231363;
    public static int recipe_image=2131231364;
    public static int recipe_info=2131231366;
    public static int recipe_name=2131231369;
    public static int recipe_select_count=2131231371;
    public static int recipe_select_name=2131231372;
    public static int recipe_selector_overlay=2131231373;
    public static int recipe_selector_recycler=2131231374;
    public static int recipe_servings=2131231375;
    public static int recipe_tag=2131231376;
    public static int recipe_time=2131231378;
    public static int recipes_count=2131231379;
    public static int recipes_recycler_view=2131231380;
    public static int recommend_calories=2131231381;
    public static int recommend_list_container=2131231383;
    public static int recommend_recipe_image=2131231385;
    public static int recommend_recipe_name=2131231386;
    public static int recommend_tags_container=2131231388;
    public static int recommend_time=2131231389;
    public static int row_container=2131231409;
    /**
     * The four rv_ fields take the consecutive values 2131231414 to 2131231417 in name order, so
     * each differs from the next by exactly one.
     */
    public static int rv_breakfast=2131231414;
    public static int rv_days_selector=2131231415;
    public static int rv_dinner=2131231416;
    public static int rv_lunch=2131231417;
    public static int salient_video_fullscreen_id=2131231419;
    public static int salient_video_tiny_id=2131231420;
    public static int scene_emoji=2131231425;
    public static int scene_item_root=2131231426;
    public static int scene_name=2131231427;
    public static int section_count_pill=2131231453;
    public static int section_title=2131231454;
    public static int selector_info_text=2131231459;
    public static int shopping_amount=2131231462;
    public static int shopping_category=2131231463;
    /**
     * shopping_check (2131231464) and shopping_check_mark (2131231465) form another adjacent but
     * distinct pair, and each name matches only its own value.
     */
    public static int shopping_check=2131231464;
    public static int shopping_check_mark=2131231465;
    public static int shopping_delete=2131231466;
    public static int shopping_from_recipe=2131231467;
    public static int shopping_name=2131231469;
    public static int stat_remaining=2131231510;
    public static int step_description=2131231517;
    public static int step_duration=2131231518;
    public static int step_image=2131231519;
    public static int step_number=2131231520;
    public static int success_message=2131231526;
    public static int tab_all=2131231533;
    public static int tab_cooking=2131231534;
    public static int tab_favorites=2131231536;
    public static int tab_icon=2131231537;
    public static int tab_in_progress=2131231538;
    public static int tab_label=2131231539;
    public static int tab_not_started=2131231540;
    public static int tab_unlocked=2131231543;
    /**
     * tag_text, tags_container and tags_text (2131231553, 2131231558, 2131231559) are distinct
     * from recipe_tag (2131231376) and recipe_tags_container (2131231377). None of these names
     * stands in for another.
     */
    public static int tag_text=2131231553;
    public static int tags_container=2131231558;
    public static int tags_text=2131231559;
    /**
     * timer_name (2131231585) sits one above timer_display (2131231584), declared higher in the
     * class. They are still two values, each matched only through its own name.
     */
    public static int timer_name=2131231585;
    public static int visible=2131231630;
}
