package com.hh.hhlib;

public final class R {
  private R() {}
  public static final class attr {
    public static int border_color = 2130903147;
    public static int border_width = 2130903148;
    public static int bvp_auto_play = 2130903183;
    public static int bvp_can_loop = 2130903184;
    public static int bvp_indicator_checked_color = 2130903185;
    public static int bvp_indicator_gravity = 2130903186;
    public static int bvp_indicator_normal_color = 2130903187;
    public static int bvp_indicator_radius = 2130903188;
    public static int bvp_indicator_slide_mode = 2130903189;
    public static int bvp_indicator_style = 2130903190;
    public static int bvp_indicator_visibility = 2130903191;
    public static int bvp_interval = 2130903192;
    public static int bvp_page_margin = 2130903193;
    public static int bvp_page_style = 2130903194;
    public static int bvp_reveal_width = 2130903195;
    public static int bvp_round_corner = 2130903196;
    public static int bvp_scroll_duration = 2130903197;
    public static int civ_border_color = 2130903240;
    public static int civ_border_overlay = 2130903241;
    public static int civ_border_width = 2130903242;
    public static int civ_circle_background_color = 2130903243;
    public static int civ_fill_color = 2130903244;
    public static int corner_radius = 2130903324;
    public static int corner_radius_bottom_left = 2130903325;
    public static int corner_radius_bottom_right = 2130903326;
    public static int corner_radius_top_left = 2130903327;
    public static int corner_radius_top_right = 2130903328;
    public static int drag_last_position = 2130903388;
    public static int drag_scale = 2130903390;
    public static int drag_start_position = 2130903391;
    public static int mutate_background = 2130903804;
    public static int ngv_gridSpacing = 2130903821;
    public static int ngv_maxSize = 2130903822;
    public static int ngv_mode = 2130903823;
    public static int ngv_singleImageRatio = 2130903824;
    public static int ngv_singleImageSize = 2130903825;
    public static int oval = 2130903835;
    public static int scale_mill = 2130903923;
    public static int tile_mode = 2130904103;
    public static int tile_mode_x = 2130904104;
    public static int tile_mode_y = 2130904105;
    public static int vibrator = 2130904195;

    private attr() {}
  }
  public static final class color {
    public static int black = 2131034148;
    public static int black_light = 2131034149;
    public static int blue = 2131034150;
    public static int blue_light = 2131034151;
    public static int brown = 2131034160;
    public static int colorAccent = 2131034176;
    public static int colorGray = 2131034177;
    public static int colorPrimary = 2131034178;
    public static int colorPrimaryDark = 2131034179;
    public static int color_gray_primary = 2131034180;
    public static int color_switch_close = 2131034181;
    public static int color_switch_open = 2131034182;
    public static int cut_off_color = 2131034184;
    public static int font_primary = 2131034257;
    public static int forum_inactive_color = 2131034260;
    public static int fragment_me_text = 2131034261;
    public static int gray = 2131034268;
    public static int gray_light = 2131034269;
    public static int green = 2131034270;
    public static int green_light = 2131034271;
    public static int line = 2131034275;
    public static int login_title_color = 2131034276;
    public static int orange = 2131034382;
    public static int red = 2131034411;
    public static int red_light = 2131034412;
    public static int seek_red = 2131034419;
    public static int text_color_study = 2131034436;
    public static int translucent_2 = 2131034444;
    public static int transparent = 2131034445;
    public static int white = 2131034447;

    private color() {}
  }
  public static final class dimen {
    public static int activity_horizontal_margin = 2131099730;
    public static int activity_vertical_margin = 2131099731;
    public static int app_bar_height = 2131099734;
    public static int fab_margin = 2131099825;
    public static int grid_expected_size = 2131099829;
    public static int left_or_right_padding = 2131099840;
    public static int nav_header_height = 2131100108;
    public static int nav_header_vertical_spacing = 2131100109;
    public static int size_05 = 2131100132;
    public static int size_1 = 2131100133;
    public static int size_10 = 2131100134;
    public static int size_118 = 2131100135;
    public static int size_12 = 2131100136;
    public static int size_128 = 2131100137;
    public static int size_144 = 2131100138;
    public static int size_15 = 2131100139;
    public static int size_16 = 2131100140;
    public static int size_160 = 2131100141;
    public static int size_172 = 2131100142;
    public static int size_2 = 2131100143;
    public static int size_20 = 2131100144;
    public static int size_224 = 2131100145;
    public static int size_233 = 2131100146;
    public static int size_24 = 2131100147;
    public static int size_25 = 2131100148;
    public static int size_256 = 2131100149;
    public static int size_3 = 2131100150;
    public static int size_32 = 2131100151;
    public static int size_320 = 2131100152;
    public static int size_35 = 2131100153;
    public static int size_38 = 2131100154;
    public static int size_4 = 2131100155;
    public static int size_45 = 2131100156;
    public static int size_46 = 2131100157;
    public static int size_48 = 2131100158;
    public static int size_5 = 2131100159;
    public static int size_50 = 2131100160;
    public static int size_6 = 2131100161;
    public static int size_60 = 2131100162;
    public static int size_64 = 2131100163;
    public static int size_640 = 2131100164;
    public static int size_72 = 2131100165;
    public static int size_8 = 2131100166;
    public static int size_80 = 2131100167;
    public static int size_96 = 2131100168;
    public static int spacing_10 = 2131100175;
    public static int spacing_15 = 2131100176;
    public static int spacing_20 = 2131100177;
    public static int spacing_30 = 2131100178;
    public static int spacing_40 = 2131100179;
    public static int spacing_5 = 2131100180;
    public static int system_bar_height = 2131100186;
    public static int text_margin = 2131100199;
    public static int text_size_10 = 2131100200;
    public static int text_size_11 = 2131100201;
    public static int text_size_12 = 2131100202;
    public static int text_size_13 = 2131100203;
    public static int text_size_14 = 2131100204;
    public static int text_size_15 = 2131100205;
    public static int text_size_16 = 2131100206;
    public static int text_size_17 = 2131100207;
    public static int text_size_18 = 2131100208;
    public static int text_size_20 = 2131100209;
    public static int text_size_21 = 2131100210;
    public static int text_size_22 = 2131100211;
    public static int text_size_23 = 2131100212;
    public static int text_size_24 = 2131100213;
    public static int text_size_28 = 2131100214;
    public static int text_size_32 = 2131100215;
    public static int text_size_38 = 2131100216;
    public static int text_size_40 = 2131100217;
    public static int text_size_48 = 2131100218;
    public static int text_size_64 = 2131100219;
    public static int title_height = 2131100220;

    private dimen() {}
  }
  public static final class drawable {
    public static int ic_add_24dp = 2131165452;
    public static int ic_delete_right_24dp = 2131165467;
    public static int ic_launcher_background = 2131165478;
    public static int ic_launcher_foreground = 2131165479;
    public static int shape_circle = 2131165553;
    public static int shp_rect_trans2 = 2131165554;
    public static int vec_arrow_back_white = 2131165561;
    public static int vec_player = 2131165562;
    public static int wheel_val = 2131165563;

    private drawable() {}
  }
  public static final class id {
    public static int bvp_layout_indicator = 2131230925;
    public static int center = 2131230948;
    public static int circle = 2131230963;
    public static int clamp = 2131230965;
    public static int color = 2131230974;
    public static int content = 2131230985;
    public static int dash = 2131231001;
    public static int empty_view = 2131231043;
    public static int end = 2131231045;
    public static int fill = 2131231087;
    public static int gone = 2131231109;
    public static int grid = 2131231115;
    public static int invisible = 2131231153;
    public static int iv_player = 2131231159;
    public static int load_more_load_end_view = 2131231182;
    public static int load_more_load_fail_view = 2131231183;
    public static int load_more_loading_view = 2131231184;
    public static int loading_progress = 2131231185;
    public static int loading_text = 2131231186;
    public static int local_tv_empty = 2131231187;
    public static int mirror = 2131231237;
    public static int multi_page = 2131231271;
    public static int multi_page_overlap = 2131231272;
    public static int multi_page_scale = 2131231273;
    public static int normal = 2131231290;
    public static int pb = 2131231332;
    public static int pv = 2131231355;
    public static int repeat = 2131231395;
    public static int round_rect = 2131231406;
    public static int scale = 2131231424;
    public static int smooth = 2131231480;
    public static int start = 2131231500;
    public static int tv_prompt = 2131231609;
    public static int visible = 2131231630;
    public static int vp_main = 2131231633;
    public static int worm = 2131231639;

    private id() {}
  }
  public static final class layout {
    public static int activity_container = 2131427356;
    public static int bvp_layout = 2131427367;
    public static int item_photoview = 2131427424;
    public static int layout_frame_empty_view = 2131427440;
    public static int layout_frame_error_view = 2131427441;
    public static int layout_frame_loading_view = 2131427442;
    public static int layout_frame_refresh_view = 2131427443;
    public static int view_load_more = 2131427549;

    private layout() {}
  }
  public static final class mipmap {
    public static int bg_shadow = 2131558400;
    public static int common_btn_back = 2131558401;
    public static int ic_default_image2 = 2131558402;
    public static int ic_play_white = 2131558404;
    public static int ic_right = 2131558405;
    public static int kong = 2131558406;

    private mipmap() {}
  }
  public static final class string {
    public static int address_not_found = 2131755037;
    public static int analysis_error_try = 2131755039;
    public static int app_name = 2131755041;
    public static int close = 2131755071;
    public static int error_gif = 2131755087;
    public static int identity_not_authorized = 2131755140;
    public static int is_delete_it = 2131755143;
    public static int loading_text = 2131755147;
    public static int network_break = 2131755215;
    public static int network_error_try = 2131755217;
    public static int network_success = 2131755218;
    public static int network_timeout_error_try = 2131755219;
    public static int no_access = 2131755220;
    public static int nodata = 2131755222;
    public static int open = 2131755226;
    public static int parameter_error = 2131755227;
    public static int request_failed_try = 2131755259;
    public static int search_cancel = 2131755265;
    public static int search_yes = 2131755269;
    public static int select = 2131755271;
    public static int service_exception = 2131755274;
    public static int ssl_error_try = 2131755280;
    public static int tips = 2131755283;

    private string() {}
  }
  public static final class style {
    public static int AppTheme_AppBarOverlay = 2131820552;
    public static int AppTheme_PopupOverlay = 2131820553;
    public static int ToolbarTheme = 2131821106;
    public static int dialog_normal = 2131821326;
    public static int exit_cast_activity_style = 2131821327;

    private style() {}
  }
  public static final class styleable {
    public static int[] BannerViewPager = {
      2130903183, 2130903184, 2130903185, 2130903186,
      2130903187, 2130903188, 2130903189, 2130903190,
      2130903191, 2130903192, 2130903193, 2130903194,
      2130903195, 2130903196, 2130903197
    };
    public static int BannerViewPager_bvp_auto_play = 0;
    public static int BannerViewPager_bvp_can_loop = 1;
    public static int BannerViewPager_bvp_indicator_checked_color = 2;
    public static int BannerViewPager_bvp_indicator_gravity = 3;
    public static int BannerViewPager_bvp_indicator_normal_color = 4;
    public static int BannerViewPager_bvp_indicator_radius = 5;
    public static int BannerViewPager_bvp_indicator_slide_mode = 6;
    public static int BannerViewPager_bvp_indicator_style = 7;
    public static int BannerViewPager_bvp_indicator_visibility = 8;
    public static int BannerViewPager_bvp_interval = 9;
    public static int BannerViewPager_bvp_page_margin = 10;
    public static int BannerViewPager_bvp_page_style = 11;
    public static int BannerViewPager_bvp_reveal_width = 12;
    public static int BannerViewPager_bvp_round_corner = 13;
    public static int BannerViewPager_bvp_scroll_duration = 14;
    public static int[] CircleImageView = {
      2130903240, 2130903241, 2130903242, 2130903243,
      2130903244
    };
    public static int CircleImageView_civ_border_color = 0;
    public static int CircleImageView_civ_border_overlay = 1;
    public static int CircleImageView_civ_border_width = 2;
    public static int CircleImageView_civ_circle_background_color = 3;
    public static int CircleImageView_civ_fill_color = 4;
    public static int[] DragGridView = {
      2130903388, 2130903390, 2130903391, 2130903923,
      2130904195
    };
    public static int DragGridView_drag_last_position = 0;
    public static int DragGridView_drag_scale = 1;
    public static int DragGridView_drag_start_position = 2;
    public static int DragGridView_scale_mill = 3;
    public static int DragGridView_vibrator = 4;
    public static int[] NineGridView = {
      2130903821, 2130903822, 2130903823, 2130903824,
      2130903825
    };
    public static int NineGridView_ngv_gridSpacing = 0;
    public static int NineGridView_ngv_maxSize = 1;
    public static int NineGridView_ngv_mode = 2;
    public static int NineGridView_ngv_singleImageRatio = 3;
    public static int NineGridView_ngv_singleImageSize = 4;
    public static int[] RoundedImageView = {
      16843037, 2130903147, 2130903148, 2130903324,
      2130903325, 2130903326, 2130903327, 2130903328,
      2130903804, 2130903835, 2130904103, 2130904104,
      2130904105
    };
    public static int RoundedImageView_android_scaleType = 0;
    public static int RoundedImageView_border_color = 1;
    public static int RoundedImageView_border_width = 2;
    public static int RoundedImageView_corner_radius = 3;
    public static int RoundedImageView_corner_radius_bottom_left = 4;
    public static int RoundedImageView_corner_radius_bottom_right = 5;
    public static int RoundedImageView_corner_radius_top_left = 6;
    public static int RoundedImageView_corner_radius_top_right = 7;
    public static int RoundedImageView_mutate_background = 8;
    public static int RoundedImageView_oval = 9;
    public static int RoundedImageView_tile_mode = 10;
    public static int RoundedImageView_tile_mode_x = 11;
    public static int RoundedImageView_tile_mode_y = 12;

    private styleable() {}
  }
  public static final class xml {
    public static int file_paths = 2131951616;
    public static int network_security_config = 2131951617;

    private xml() {}
  }
}
