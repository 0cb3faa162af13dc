/*
 * Holds named int constants grouped into fourteen public static final nested classes named after
 * Android resource types, such as id, layout, string and drawable. Code elsewhere reaches a value
 * as R2.group.name without creating any object, because both the groups and their fields are
 * static. Every field is a public static final int set to 0x0, so each is a compile-time constant
 * that the Java compiler copies into any class that reads it. There are no methods, no mutable
 * state and no required call order; the only contract is the set of names, each holding the value
 * zero.
 */
package com.siemens.sdk.flow;

/**
 * The annotation covers R2 and, through nesting, all fourteen groups inside it, so any compiler
 * warning about these constants is suppressed. It has source retention and is dropped after
 * compilation, so it changes no value and no runtime behaviour.
 */
@SuppressWarnings("all")
public final class R2 {

    /**
     * The single animation constant sits in its own static nested class, so its full name
     * R2.anim.list_anim keeps it apart from any field of the same name in another group. The class
     * has no instance state and needs no construction before use.
     */
    public static final class anim {
        /**
         * Like every field here, list_anim is a constant variable. A caller compiled against it
         * stores the literal 0 in its own bytecode instead of reading this field at run time, so a
         * new value here reaches that caller only after the caller is recompiled.
         */
        public static final int list_anim = 0x0;
    }

    /**
     * Sixteen constants named for array resources. Each holds a single int rather than the
     * contents of an array, so no element data is kept in this class.
     */
    public static final class array {
        /**
         * R2.array.extra reads as 0, the same value as every other constant in this group, so
         * comparing these ints cannot tell extra apart from trans_con_sort or any mdcolor entry.
         */
        public static final int extra = 0x0;
        /**
         * The mdcolor entries are ordered character by character, not by number. mdcolor_100
         * through mdcolor_400 come first, then mdcolor_50, then mdcolor_500 to mdcolor_900, and
         * the A-prefixed names come last because the letter A sorts after every digit.
         */
        public static final int mdcolor_100 = 0x0;
        public static final int mdcolor_200 = 0x0;
        public static final int mdcolor_300 = 0x0;
        public static final int mdcolor_400 = 0x0;
        /**
         * mdcolor_50 comes directly before mdcolor_500 because the shorter name is a prefix of the
         * longer one and sorts first. The two are separate fields despite their shared leading
         * digits, and a caller chooses between them only by the name it writes.
         */
        public static final int mdcolor_50 = 0x0;
        public static final int mdcolor_500 = 0x0;
        public static final int mdcolor_600 = 0x0;
        public static final int mdcolor_700 = 0x0;
        public static final int mdcolor_800 = 0x0;
        public static final int mdcolor_900 = 0x0;
        /**
         * The four A-suffixed names form their own run after mdcolor_900. Java identifiers are
         * case-sensitive, so the capital A is part of each name, and mdcolor_a100 would not
         * compile against this class.
         */
        public static final int mdcolor_A100 = 0x0;
        public static final int mdcolor_A200 = 0x0;
        public static final int mdcolor_A400 = 0x0;
        public static final int mdcolor_A700 = 0x0;
        /**
         * trans_con_sort shares its trans_ prefix with many string constants further down, but it
         * lives in the array group. R2.string.trans_con_sort does not exist and would fail to
         * compile, so the group name is a required part of every reference.
         */
        public static final int trans_con_sort = 0x0;
    }

    /**
     * Two attribute constants. As in every group, the class and its fields are public and static,
     * so code in any package can read R2.attr.adSize and R2.attr.adUnitId directly.
     */
    public static final class attr {
        /**
         * Because adSize and adUnitId are constant expressions, either may be used as an
         * annotation element value or a switch case label. Java rejects a static field that is not
         * final in both places.
         */
        public static final int adSize = 0x0;
        public static final int adUnitId = 0x0;
    }

    /**
     * Twenty-two entries, each prefixed setting_trm_. Despite the group name, the fields are ints,
     * not booleans. R2.bool.setting_trm_master_switch evaluates to 0, and using it directly as an
     * if condition would not compile, because Java never converts int to boolean.
     */
    public static final class bool {
        /**
         * The fields are final, so no code can change a flag at run time by assigning to it. A
         * statement such as R2.bool.setting_trm_is_test_app = 1 is a compile error, and the true
         * or false setting each name refers to is not stored in this class.
         */
        public static final int setting_trm_allow_external_uid = 0x0;
        public static final int setting_trm_has_nearby = 0x0;
        public static final int setting_trm_has_ticketing = 0x0;
        public static final int setting_trm_include_home_region = 0x0;
        public static final int setting_trm_is_event_tracking = 0x0;
        public static final int setting_trm_is_test_app = 0x0;
        public static final int setting_trm_loyalty_campaigns_switch = 0x0;
        public static final int setting_trm_loyalty_switch = 0x0;
        public static final int setting_trm_loyalty_vouchers_switch = 0x0;
        /**
         * setting_trm_master_switch reads as the same 0 as every other flag in the group. Nothing
         * in this class makes it control the others, whatever its name suggests.
         */
        public static final int setting_trm_master_switch = 0x0;
        public static final int setting_trm_next_gen = 0x0;
        public static final int setting_trm_poi_switch = 0x0;
        public static final int setting_trm_use_ad_mob = 0x0;
        public static final int setting_trm_use_content_map = 0x0;
        public static final int setting_trm_use_drawer = 0x0;
        public static final int setting_trm_use_filter_sort_buttons = 0x0;
        public static final int setting_trm_use_gmap = 0x0;
        public static final int setting_trm_use_gps_proximity = 0x0;
        public static final int setting_trm_use_layout_2 = 0x0;
        public static final int setting_trm_use_loyalty_welcome_teaser = 0x0;
        public static final int setting_trm_use_only_nearest_beacon = 0x0;
        /**
         * setting_trm_wake_on closes the group. Entries run in alphabetical order here, as they do
         * in every group of this class, but the compiler gives that order no meaning, and moving a
         * line changes nothing any caller sees.
         */
        public static final int setting_trm_wake_on = 0x0;
    }

    /**
     * Twenty-seven colour names. The fields are plain int, the same type as the dimen, drawable
     * and string groups, so the compiler accepts R2.dimen.text_margin anywhere
     * R2.color.colorPrimary is accepted. Only the group name written in the source shows which
     * kind of resource was meant.
     */
    public static final class color {
        public static final int campaign_detail_title = 0x0;
        /**
         * Names in this group mix camel case, such as colorAccent and colorPrimaryDark, with lower
         * case and underscores, such as campaign_detail_title. Each is an exact Java identifier,
         * so a caller must use the spelling and case written here.
         */
        public static final int colorAccent = 0x0;
        public static final int colorDiscount = 0x0;
        public static final int colorDiscountDisabled = 0x0;
        public static final int colorError = 0x0;
        /**
         * colorFont and fontColor further down are two distinct fields with the words swapped.
         * Neither is an alias of the other, and nothing in this class links them.
         */
        public static final int colorFont = 0x0;
        public static final int colorFontInverted = 0x0;
        public static final int colorLoyaltyBackground = 0x0;
        public static final int colorLoyaltyBackgroundInverse = 0x0;
        public static final int colorLoyaltyText = 0x0;
        public static final int colorLoyaltyTextInverse = 0x0;
        public static final int colorMyDark = 0x0;
        public static final int colorMyDarkContrast = 0x0;
        public static final int colorPrimary = 0x0;
        public static final int colorPrimaryDark = 0x0;
        public static final int colorText = 0x0;
        public static final int colorTextInverse = 0x0;
        public static final int copyright_background = 0x0;
        public static final int fontColor = 0x0;
        public static final int fontColorBlue = 0x0;
        public static final int fontColorDemo = 0x0;
        public static final int fontColorGreyLight = 0x0;
        public static final int fontColorLight = 0x0;
        public static final int item_text_color = 0x0;
        /**
         * The three trm_ names sort after every c and f name above them because t follows those
         * letters. Like the rest of the group, they hold 0.
         */
        public static final int trm_default_button = 0x0;
        public static final int trm_green_button = 0x0;
        public static final int trm_tab_selector = 0x0;
    }

    /**
     * Forty-two dimension names. Each holds one int, and no unit, size or scale is stored here, so
     * the number read from R2.dimen.trm_margin_size_big says nothing about how large that margin
     * is.
     */
    public static final class dimen {
        public static final int banner_message_min_text_size = 0x0;
        public static final int banner_message_text_size = 0x0;
        public static final int banner_title_min_text_size = 0x0;
        public static final int banner_title_text_size = 0x0;
        public static final int border_round_icon_padding = 0x0;
        public static final int border_rounded_radius = 0x0;
        public static final int button_round_icon_padding = 0x0;
        public static final int button_round_icon_padding_horizontal = 0x0;
        public static final int button_round_icon_padding_narrow = 0x0;
        public static final int button_round_size_display_fragment = 0x0;
        public static final int button_round_stroke_width = 0x0;
        public static final int button_rounded_radius = 0x0;
        public static final int button_rounded_radius_big = 0x0;
        /**
         * Names ending in 2, such as dim_overview_b_text_height2 and the dim_trm_content_grid
         * pairs below, are fields separate from their unsuffixed partners. Each pair is simply two
         * constants, both 0.
         */
        public static final int dim_overview_b_text_height = 0x0;
        public static final int dim_overview_b_text_height2 = 0x0;
        public static final int dim_trm_content_grid_horizontal_spacing = 0x0;
        public static final int dim_trm_content_grid_horizontal_spacing2 = 0x0;
        public static final int dim_trm_content_grid_padding = 0x0;
        public static final int dim_trm_content_grid_padding2 = 0x0;
        public static final int dim_trm_content_grid_vertical_spacing = 0x0;
        public static final int dim_trm_content_grid_vertical_spacing2 = 0x0;
        public static final int text_margin = 0x0;
        public static final int text_margin_half = 0x0;
        public static final int trm_banner_margin = 0x0;
        public static final int trm_card_radius = 0x0;
        public static final int trm_card_radius_small = 0x0;
        /**
         * The trm_margin_size entries run alphabetically: big, huge, large, micro, mini, monster,
         * monster2, normal, small. Their order therefore says nothing about which margin is
         * larger.
         */
        public static final int trm_margin_size_big = 0x0;
        public static final int trm_margin_size_huge = 0x0;
        public static final int trm_margin_size_large = 0x0;
        public static final int trm_margin_size_micro = 0x0;
        public static final int trm_margin_size_mini = 0x0;
        public static final int trm_margin_size_monster = 0x0;
        public static final int trm_margin_size_monster2 = 0x0;
        public static final int trm_margin_size_normal = 0x0;
        public static final int trm_margin_size_small = 0x0;
        /**
         * The trm_text_size entries follow the same alphabetical order. A caller cannot infer a
         * size ranking from their position, nor from their values, which are all 0.
         */
        public static final int trm_text_size_big = 0x0;
        public static final int trm_text_size_huge = 0x0;
        public static final int trm_text_size_large = 0x0;
        public static final int trm_text_size_medium = 0x0;
        public static final int trm_text_size_micro = 0x0;
        public static final int trm_text_size_mini = 0x0;
        public static final int trm_text_size_small = 0x0;
    }

    /**
     * One hundred thirty-two drawable names, the third-largest group after id and string. Reading
     * one of these constant variables does not trigger initialisation of R2.drawable, because the
     * compiler has already copied the value into the caller.
     */
    public static final class drawable {
        public static final int app_icon = 0x0;
        public static final int background_1 = 0x0;
        public static final int background_loyalty_header = 0x0;
        /**
         * Numeric endings such as _24 in the baseline names, and _18, _24, _36 and _48 in the
         * outline_check_white names, are just characters of each identifier. The class stores no
         * size for them, and all of them equal 0.
         */
        public static final int baseline_arrow_forward_ios_24 = 0x0;
        public static final int baseline_calendar_month_24 = 0x0;
        public static final int baseline_directions_24 = 0x0;
        public static final int baseline_filter_list_24 = 0x0;
        public static final int baseline_info_24 = 0x0;
        public static final int baseline_keyboard_arrow_down_24 = 0x0;
        public static final int baseline_keyboard_arrow_up_24 = 0x0;
        public static final int baseline_keyboard_double_arrow_right_24 = 0x0;
        public static final int baseline_location_on_24 = 0x0;
        public static final int baseline_map_24 = 0x0;
        public static final int baseline_open_in_new_24 = 0x0;
        public static final int baseline_refresh_24 = 0x0;
        public static final int baseline_search_24 = 0x0;
        public static final int baseline_share_24 = 0x0;
        public static final int baseline_star_24 = 0x0;
        public static final int baseline_star_border_24 = 0x0;
        public static final int border_rounded = 0x0;
        public static final int border_rounded_no_stroke = 0x0;
        public static final int border_rounded_padding = 0x0;
        public static final int border_rounded_top_half = 0x0;
        public static final int button_rectangle_tb = 0x0;
        public static final int button_rounded_narrow_tb = 0x0;
        public static final int button_rounded_tb = 0x0;
        /**
         * Variants of one base name, such as campaign_audio_icon and its _gray and _green forms,
         * are independent constants. Nothing here maps a base name to its variants, so code that
         * moves between them must name each field explicitly.
         */
        public static final int campaign_audio_icon = 0x0;
        public static final int campaign_audio_icon_gray = 0x0;
        public static final int campaign_audio_icon_green = 0x0;
        public static final int campaign_shop_icon = 0x0;
        public static final int campaign_tts_icon = 0x0;
        public static final int campaign_tts_icon_green = 0x0;
        /**
         * Entries ending in _old, here and among the you_tube_small names at the end of the group,
         * are ordinary public constants that any caller can still reference. The suffix has no
         * effect on compilation.
         */
        public static final int campaign_tts_icon_green_old = 0x0;
        public static final int campaign_tts_icon_old = 0x0;
        public static final int con_gradient_transparency_vertical = 0x0;
        public static final int con_menu_feedback = 0x0;
        public static final int con_menu_feedback_active = 0x0;
        public static final int con_menu_feedback_active2 = 0x0;
        public static final int con_menu_feedback_inactive = 0x0;
        public static final int con_menu_feedback_inactive2 = 0x0;
        public static final int con_menu_info = 0x0;
        public static final int con_menu_info_active = 0x0;
        public static final int con_menu_info_inactive = 0x0;
        public static final int con_menu_loyalty = 0x0;
        public static final int con_menu_loyalty_active = 0x0;
        public static final int con_menu_loyalty_heart = 0x0;
        public static final int con_menu_loyalty_inactive = 0x0;
        public static final int con_menu_offer = 0x0;
        public static final int con_menu_offer_active = 0x0;
        public static final int con_menu_offer_inactive = 0x0;
        public static final int con_menu_profile_active = 0x0;
        public static final int con_menu_profile_inactive = 0x0;
        public static final int custom_input = 0x0;
        public static final int globe_icon = 0x0;
        public static final int globe_icon_gray = 0x0;
        public static final int hacon_logo = 0x0;
        public static final int haf_action_matrix_off = 0x0;
        public static final int haf_action_matrix_on = 0x0;
        public static final int ic_close = 0x0;
        public static final int ic_con_reward_blue = 0x0;
        public static final int ic_con_reward_blue_xl = 0x0;
        public static final int ic_delete_white = 0x0;
        public static final int ic_delete_white_can = 0x0;
        public static final int ic_delete_white_x = 0x0;
        public static final int ic_grid_btn_on = 0x0;
        public static final int ic_icon_default_back = 0x0;
        public static final int ic_icon_white_back = 0x0;
        public static final int ic_link = 0x0;
        public static final int ic_link_gray = 0x0;
        public static final int ic_list_btn_on = 0x0;
        public static final int ic_map_bar_brown = 0x0;
        public static final int ic_map_bike_green = 0x0;
        public static final int ic_map_bus_red = 0x0;
        public static final int ic_map_cafe_blue = 0x0;
        public static final int ic_map_car_green = 0x0;
        public static final int ic_map_courtesy_cars_orange = 0x0;
        public static final int ic_map_info_green = 0x0;
        public static final int ic_map_institute_orange = 0x0;
        public static final int ic_map_leaf_green = 0x0;
        public static final int ic_map_masdar_blue = 0x0;
        public static final int ic_map_menu_petrol = 0x0;
        public static final int ic_map_news_red = 0x0;
        public static final int ic_map_offer_rose = 0x0;
        public static final int ic_map_office_green = 0x0;
        public static final int ic_map_poi_orange = 0x0;
        public static final int ic_map_prt_red = 0x0;
        public static final int ic_map_question_violet = 0x0;
        public static final int ic_map_restaurant_red = 0x0;
        public static final int ic_map_retail_green = 0x0;
        public static final int ic_map_rnd_violet = 0x0;
        public static final int ic_map_rss_gray = 0x0;
        public static final int ic_map_ship_blue = 0x0;
        public static final int ic_map_sub_blue = 0x0;
        public static final int ic_map_taxi_pink = 0x0;
        public static final int ic_map_train_violet = 0x0;
        public static final int ic_map_tram_red = 0x0;
        public static final int ic_menu_burger = 0x0;
        public static final int ic_menu_options = 0x0;
        public static final int ic_menu_profile = 0x0;
        public static final int ic_menu_submenu = 0x0;
        public static final int ic_menu_view_list = 0x0;
        public static final int ic_nearby_btn_off = 0x0;
        public static final int ic_nearby_btn_on = 0x0;
        public static final int ic_poi_btn = 0x0;
        public static final int icon_loading = 0x0;
        public static final int info_type_info = 0x0;
        public static final int info_type_rate = 0x0;
        public static final int info_type_vote = 0x0;
        public static final int loyalty_welcome_teaser_de = 0x0;
        public static final int loyalty_welcome_teaser_en = 0x0;
        /**
         * The name mapbox_tooltip appears both here and in the layout group. The two do not clash,
         * because each nested class is a separate scope, so R2.drawable.mapbox_tooltip and
         * R2.layout.mapbox_tooltip are two fields. Static-importing all members of both groups
         * would make the bare name ambiguous wherever it is used.
         */
        public static final int mapbox_tooltip = 0x0;
        public static final int outline_check_white_18 = 0x0;
        public static final int outline_check_white_24 = 0x0;
        public static final int outline_check_white_36 = 0x0;
        public static final int outline_check_white_48 = 0x0;
        public static final int popup_border = 0x0;
        public static final int popup_border_rounded = 0x0;
        public static final int price_label = 0x0;
        public static final int prt_car = 0x0;
        public static final int qr_code = 0x0;
        public static final int roundbutton = 0x0;
        public static final int tbutton_off = 0x0;
        public static final int tbutton_on = 0x0;
        public static final int tbutton_selector = 0x0;
        public static final int trm_menu_feedback = 0x0;
        public static final int trm_menu_feedback2 = 0x0;
        public static final int trm_menu_loyalty_heart = 0x0;
        public static final int voucher_border = 0x0;
        public static final int you_tube_small = 0x0;
        public static final int you_tube_small_gray = 0x0;
        public static final int you_tube_small_gray_old = 0x0;
        public static final int you_tube_small_old = 0x0;
    }

    /**
     * Three hundred fourteen view identifiers, the largest group. Because all of them hold 0, no
     * two can serve as case labels in the same switch: case R2.id.toolbar together with case
     * R2.id.title_bar would be duplicate labels, and the switch would not compile.
     */
    public static final class id {
        /**
         * Endings such as _cl, _ll, _rl, _tv and _iv recur throughout the id names. They are only
         * characters of each identifier, and the compiler checks nothing about them.
         */
        public static final int activity_cl = 0x0;
        public static final int adView = 0x0;
        public static final int banner_placeholder_bottom = 0x0;
        public static final int banner_placeholder_top = 0x0;
        /**
         * A numbered name such as button4 does not mean that button1 to button3 exist in this
         * class. Only the names listed here compile, and generic names like imageView or
         * linearLayout have the same standing as the prefixed ones.
         */
        public static final int button4 = 0x0;
        public static final int campaign_audio_iv = 0x0;
        public static final int campaign_banner_ll = 0x0;
        public static final int campaign_details_feedback_button = 0x0;
        public static final int campaign_details_feedback_button_back = 0x0;
        public static final int campaign_details_feedback_button_next = 0x0;
        public static final int campaign_details_feedback_label = 0x0;
        public static final int campaign_details_feedback_pager = 0x0;
        public static final int campaign_details_feedback_pager_progressbar = 0x0;
        public static final int campaign_details_ll_feedback = 0x0;
        public static final int campaign_details_ll_predefined = 0x0;
        public static final int campaign_details_ll_webview = 0x0;
        public static final int campaign_details_sv = 0x0;
        public static final int campaign_edittext_grid_et = 0x0;
        public static final int campaign_edittext_grid_text = 0x0;
        public static final int campaign_gv = 0x0;
        public static final int campaign_header_title = 0x0;
        public static final int campaign_image_banner = 0x0;
        public static final int campaign_image_list = 0x0;
        public static final int campaign_line = 0x0;
        public static final int campaign_line2 = 0x0;
        public static final int campaign_lv = 0x0;
        public static final int campaign_nav_iv = 0x0;
        public static final int campaign_rating_grid_ratingBar = 0x0;
        public static final int campaign_rating_grid_text = 0x0;
        public static final int campaign_reward_text_list = 0x0;
        public static final int campaign_rl_banner = 0x0;
        public static final int campaign_rv = 0x0;
        public static final int campaign_shop_iv = 0x0;
        public static final int campaign_sr = 0x0;
        public static final int campaign_text_banner = 0x0;
        public static final int campaign_text_list = 0x0;
        public static final int campaign_title_banner = 0x0;
        public static final int campaign_title_copyright = 0x0;
        public static final int campaign_title_list = 0x0;
        public static final int campaign_tts_iv = 0x0;
        public static final int campaign_voting_grid_cb = 0x0;
        public static final int campaign_voting_grid_rb = 0x0;
        public static final int campaign_web_iv = 0x0;
        public static final int campaign_yt_iv = 0x0;
        public static final int cap_active_tv = 0x0;
        public static final int cap_active_tv_top = 0x0;
        public static final int cap_active_tv_top_distance = 0x0;
        public static final int cap_fex_appBarLayout = 0x0;
        public static final int cap_fex_fragment = 0x0;
        public static final int cap_image_list = 0x0;
        public static final int cap_line = 0x0;
        public static final int cap_product_item_description_tv = 0x0;
        public static final int cap_product_item_discount_margin_v = 0x0;
        public static final int cap_product_item_discount_tv = 0x0;
        public static final int cap_product_item_name_tv = 0x0;
        public static final int cap_product_item_price_tv = 0x0;
        public static final int cap_product_item_text_ll = 0x0;
        public static final int cap_row_ll = 0x0;
        public static final int cap_text_list = 0x0;
        public static final int cap_title_list = 0x0;
        public static final int con_bottom_button_rl = 0x0;
        public static final int con_cancel_iv = 0x0;
        public static final int con_dismiss_iv = 0x0;
        public static final int con_feedback_gv = 0x0;
        public static final int con_filter_button = 0x0;
        public static final int con_filter_button_ll = 0x0;
        public static final int con_main_banner_placeholder_bottom = 0x0;
        public static final int con_main_banner_placeholder_top = 0x0;
        public static final int con_main_loyalty_button_bottom = 0x0;
        public static final int con_main_loyalty_button_loy_campaigns_bottom = 0x0;
        public static final int con_main_loyalty_button_vouchers_bottom = 0x0;
        public static final int con_main_loyalty_placeholder_balance_icon = 0x0;
        public static final int con_main_loyalty_placeholder_balance_label = 0x0;
        public static final int con_main_loyalty_placeholder_balance_label_value = 0x0;
        public static final int con_maps_button_rg = 0x0;
        public static final int con_maps_filter_button = 0x0;
        public static final int con_maps_filter_button_ll = 0x0;
        /**
         * con_maps_tb_1, con_maps_tb_2 and con_maps_tb_3 are numbered by name only. Their values
         * are equal, so code cannot reach one from another by arithmetic: adding 1 to
         * R2.id.con_maps_tb_1 gives 1, which matches none of the three.
         */
        public static final int con_maps_tb_1 = 0x0;
        public static final int con_maps_tb_2 = 0x0;
        public static final int con_maps_tb_3 = 0x0;
        public static final int con_menu_call = 0x0;
        public static final int con_menu_countdown = 0x0;
        public static final int con_menu_directions = 0x0;
        public static final int con_menu_filter = 0x0;
        public static final int con_menu_grid_button = 0x0;
        public static final int con_menu_list_button = 0x0;
        public static final int con_menu_map_button = 0x0;
        public static final int con_menu_nearby_button = 0x0;
        public static final int con_menu_web = 0x0;
        public static final int con_rew_dia_button = 0x0;
        public static final int con_rew_dia_iv = 0x0;
        public static final int con_rew_dia_tv = 0x0;
        public static final int con_sort_button = 0x0;
        public static final int con_swiperefresh = 0x0;
        public static final int con_type_iv = 0x0;
        public static final int directions_icon = 0x0;
        public static final int directions_text = 0x0;
        public static final int drawer_grid_layout = 0x0;
        public static final int drawer_layout = 0x0;
        public static final int empty_con = 0x0;
        public static final int empty_con_grid = 0x0;
        public static final int empty_rss = 0x0;
        public static final int event_image_list = 0x0;
        public static final int event_text_list = 0x0;
        public static final int event_title_list = 0x0;
        public static final int favorite_button = 0x0;
        public static final int guideline = 0x0;
        public static final int imageView = 0x0;
        public static final int information_rl = 0x0;
        public static final int linearLayout = 0x0;
        /**
         * The group uses both loy_ and loyalty_ prefixes. Every loy_ name comes before every
         * loyalty_ name because the underscore after loy sorts before the letter a in character
         * order.
         */
        public static final int loy_campaign_active_tv = 0x0;
        public static final int loy_campaign_available_tv = 0x0;
        public static final int loy_campaign_discount_sum_tv = 0x0;
        public static final int loy_campaign_header_ll = 0x0;
        public static final int loy_campaign_lv = 0x0;
        public static final int loy_campaign_rv = 0x0;
        public static final int loy_campaign_voucher_count_ll = 0x0;
        public static final int loy_campaign_voucher_count_tv = 0x0;
        public static final int loy_close_button = 0x0;
        public static final int loy_detail_description_label_tv = 0x0;
        public static final int loy_detail_description_ll = 0x0;
        public static final int loy_detail_description_tv = 0x0;
        public static final int loy_detail_preconditions_label_tv = 0x0;
        public static final int loy_detail_preconditions_ll = 0x0;
        public static final int loy_detail_preconditions_tv = 0x0;
        public static final int loy_detail_validity_tv = 0x0;
        public static final int loy_detail_web_url_tv = 0x0;
        public static final int loy_missing_time_tv = 0x0;
        public static final int loy_qr_code_cl = 0x0;
        public static final int loy_red_item_name_cb = 0x0;
        public static final int loy_red_item_value_tv = 0x0;
        public static final int loy_redeem_apply_button = 0x0;
        public static final int loy_redeem_discount_tv = 0x0;
        public static final int loy_redeem_ll2 = 0x0;
        public static final int loy_redeem_price_tv = 0x0;
        public static final int loy_redeem_rv = 0x0;
        public static final int loy_redeem_title_tv = 0x0;
        public static final int loy_sponsor_shops_label_tv = 0x0;
        public static final int loy_sponsor_shops_list = 0x0;
        public static final int loy_sponsor_shops_lv = 0x0;
        public static final int loy_sponsor_sv = 0x0;
        public static final int loy_voucher_benefit_tv = 0x0;
        public static final int loy_voucher_campaign_name = 0x0;
        public static final int loy_voucher_code = 0x0;
        public static final int loy_voucher_description = 0x0;
        public static final int loy_voucher_details = 0x0;
        public static final int loy_voucher_distance = 0x0;
        public static final int loy_voucher_label_iv = 0x0;
        public static final int loy_voucher_list_cl = 0x0;
        public static final int loy_voucher_ll = 0x0;
        public static final int loy_voucher_rl = 0x0;
        public static final int loy_voucher_shop_cl = 0x0;
        public static final int loy_voucher_status = 0x0;
        public static final int loy_voucher_status2 = 0x0;
        public static final int loy_voucher_value = 0x0;
        public static final int loy_vredeem_button = 0x0;
        public static final int loy_vredeem_code_iv = 0x0;
        public static final int loy_vredeem_code_tv = 0x0;
        public static final int loy_vredeem_description_tv = 0x0;
        public static final int loy_vredeem_iv = 0x0;
        public static final int loy_vredeem_name_tv = 0x0;
        public static final int loy_vredeem_note_tv = 0x0;
        public static final int loy_wt_cancel_button = 0x0;
        public static final int loy_wt_image_iv = 0x0;
        public static final int loy_wt_lower_part = 0x0;
        public static final int loy_wt_parts_ll = 0x0;
        public static final int loy_wt_upper_part = 0x0;
        public static final int loyalty_account_label_tv = 0x0;
        public static final int loyalty_account_ll = 0x0;
        public static final int loyalty_account_missing_label_tv = 0x0;
        public static final int loyalty_account_rl = 0x0;
        public static final int loyalty_account_tier_discount_tv = 0x0;
        public static final int loyalty_account_tier_status_iv = 0x0;
        public static final int loyalty_account_tier_status_ll = 0x0;
        public static final int loyalty_account_tier_status_rl = 0x0;
        public static final int loyalty_account_tier_status_tv = 0x0;
        public static final int loyalty_account_title_ll = 0x0;
        public static final int loyalty_account_value_rl = 0x0;
        public static final int loyalty_account_value_tv = 0x0;
        public static final int loyalty_campaign_content = 0x0;
        public static final int loyalty_campaign_end_date_label_tv = 0x0;
        public static final int loyalty_campaign_end_date_tv = 0x0;
        public static final int loyalty_campaign_image = 0x0;
        public static final int loyalty_campaign_start_date_label_tv = 0x0;
        public static final int loyalty_campaign_start_date_tv = 0x0;
        public static final int loyalty_campaign_title_tv = 0x0;
        public static final int loyalty_campaign_validity_tv = 0x0;
        public static final int loyalty_counter_label_tv = 0x0;
        public static final int loyalty_counter_missing_label_tv = 0x0;
        public static final int loyalty_counter_value_rl = 0x0;
        public static final int loyalty_counter_value_tv = 0x0;
        public static final int loyalty_date_ll = 0x0;
        public static final int loyalty_drawer_layout = 0x0;
        public static final int loyalty_empty = 0x0;
        public static final int loyalty_enddate_cl = 0x0;
        public static final int loyalty_feedback_button = 0x0;
        public static final int loyalty_feedback_card = 0x0;
        public static final int loyalty_feedback_cp = 0x0;
        public static final int loyalty_feedback_questions_ll = 0x0;
        public static final int loyalty_feedback_send_button = 0x0;
        public static final int loyalty_feedback_success_cl = 0x0;
        public static final int loyalty_feedback_success_iv = 0x0;
        public static final int loyalty_feedback_success_tv = 0x0;
        public static final int loyalty_percent_reached_label_tv = 0x0;
        public static final int loyalty_redeem_button = 0x0;
        public static final int loyalty_separator2_v = 0x0;
        public static final int loyalty_separator_v = 0x0;
        public static final int loyalty_sponsor = 0x0;
        public static final int loyalty_sponsor_card = 0x0;
        public static final int loyalty_sponsor_content = 0x0;
        public static final int loyalty_sponsor_details_button_iv = 0x0;
        public static final int loyalty_sponsor_header = 0x0;
        public static final int loyalty_sponsor_image = 0x0;
        public static final int loyalty_sponsor_logo_image = 0x0;
        public static final int loyalty_sponsor_name = 0x0;
        public static final int loyalty_sponsor_subtitle = 0x0;
        public static final int loyalty_sponsor_title_tv = 0x0;
        public static final int loyalty_startdate_cl = 0x0;
        public static final int loyalty_subscribe_button = 0x0;
        public static final int loyalty_subscribe_ll = 0x0;
        public static final int loyalty_subscribe_rl = 0x0;
        public static final int loyalty_subscribed_tv = 0x0;
        public static final int loyalty_swipe_container = 0x0;
        public static final int loyalty_text_list = 0x0;
        public static final int loyalty_title_list = 0x0;
        public static final int loyalty_title_percentage = 0x0;
        public static final int loyalty_title_percentage_ll = 0x0;
        public static final int loyalty_voucher_card1_ll = 0x0;
        public static final int loyalty_voucher_card1_ll2 = 0x0;
        public static final int loyalty_voucher_image = 0x0;
        public static final int loyalty_voucher_ll = 0x0;
        public static final int loyalty_voucher_sponsor_card = 0x0;
        public static final int loyalty_voucher_sv = 0x0;
        public static final int loyalty_voucher_title_tv = 0x0;
        public static final int map_view = 0x0;
        public static final int mapbox_tooltip_button = 0x0;
        public static final int mapbox_tooltip_image = 0x0;
        public static final int mapbox_tooltip_info_button = 0x0;
        public static final int mapbox_tooltip_text = 0x0;
        public static final int mapbox_tooltip_title = 0x0;
        public static final int poi_address = 0x0;
        public static final int poi_address_label_tv = 0x0;
        public static final int poi_all_dates = 0x0;
        public static final int poi_card = 0x0;
        public static final int poi_category = 0x0;
        public static final int poi_cl = 0x0;
        public static final int poi_content_line1 = 0x0;
        public static final int poi_content_ll = 0x0;
        public static final int poi_date = 0x0;
        public static final int poi_dates_button = 0x0;
        public static final int poi_description = 0x0;
        public static final int poi_description_label_tv = 0x0;
        public static final int poi_description_tv = 0x0;
        public static final int poi_details_btn = 0x0;
        public static final int poi_details_loading_cpi = 0x0;
        public static final int poi_details_sv = 0x0;
        public static final int poi_directions_btn = 0x0;
        public static final int poi_distance = 0x0;
        public static final int poi_empty_tv = 0x0;
        public static final int poi_favorite_btn = 0x0;
        public static final int poi_favorite_empty_tv = 0x0;
        public static final int poi_filter_btn = 0x0;
        public static final int poi_header_ll = 0x0;
        public static final int poi_image = 0x0;
        public static final int poi_information = 0x0;
        public static final int poi_list_rv = 0x0;
        public static final int poi_list_srl = 0x0;
        public static final int poi_ll = 0x0;
        public static final int poi_location = 0x0;
        public static final int poi_map_btn = 0x0;
        public static final int poi_name = 0x0;
        public static final int poi_next_date = 0x0;
        public static final int poi_query_btn = 0x0;
        public static final int poi_rl = 0x0;
        public static final int poi_search_bar = 0x0;
        public static final int poi_search_btn = 0x0;
        public static final int poi_search_input_et = 0x0;
        public static final int poi_share_btn = 0x0;
        public static final int poi_site_btn = 0x0;
        public static final int poi_tab_tl = 0x0;
        public static final int poi_title_cl = 0x0;
        public static final int poi_type = 0x0;
        public static final int poi_type_ad_label = 0x0;
        public static final int preferences = 0x0;
        public static final int reward_line = 0x0;
        public static final int rss_list_view = 0x0;
        public static final int rss_text_view = 0x0;
        public static final int sca_ss_missing_input_fname_til = 0x0;
        public static final int scrollView2 = 0x0;
        public static final int searchGroupButton = 0x0;
        public static final int shimmer_layout = 0x0;
        public static final int shop_city_tv = 0x0;
        public static final int shop_description_tv = 0x0;
        public static final int shop_distance_tv = 0x0;
        public static final int shop_street_tv = 0x0;
        public static final int tdb_button = 0x0;
        public static final int tdb_button_image = 0x0;
        public static final int tdb_button_text = 0x0;
        public static final int textView = 0x0;
        public static final int textView2 = 0x0;
        public static final int textView3 = 0x0;
        public static final int textView4 = 0x0;
        public static final int ticketView = 0x0;
        public static final int ticket_content = 0x0;
        public static final int title_bar = 0x0;
        public static final int title_fragment = 0x0;
        public static final int toolbar = 0x0;
        public static final int toolbar_grid = 0x0;
        public static final int trm_loy_voucher_empty_tv = 0x0;
        public static final int trm_loy_voucher_list_rv = 0x0;
        public static final int trm_loy_voucher_list_srl = 0x0;
        public static final int trm_onboarding_vp = 0x0;
        public static final int voucher_filter_ll = 0x0;
        public static final int vouchers_filter_tl = 0x0;
    }

    /**
     * Four constants named for integer resources. Each reads as 0 in this class.
     */
    public static final class integer {
        public static final int google_play_services_version = 0x0;
        public static final int matomo_tracker_site_id = 0x0;
        /**
         * The number of minutes that setting_trm_loy_redeem_threshold_minutes refers to is not
         * held in this class. The field yields 0, which must not be read as a threshold of zero
         * minutes.
         */
        public static final int setting_trm_loy_redeem_threshold_minutes = 0x0;
        public static final int trm_grid_edittext_lines_layout = 0x0;
    }

    /**
     * Seventy-four layout names. Names that differ only by a trailing 2 or _2, such as
     * activity_loyalty and activity_loyalty2, or activity_campaigns_grid and
     * activity_campaigns_grid_2, are distinct fields, and a caller chooses between them by name
     * alone.
     */
    public static final class layout {
        public static final int activity_campaign_detail2 = 0x0;
        public static final int activity_campaigns = 0x0;
        public static final int activity_campaigns_drawer = 0x0;
        public static final int activity_campaigns_grid = 0x0;
        public static final int activity_campaigns_grid_2 = 0x0;
        public static final int activity_campaigns_grid_drawer = 0x0;
        public static final int activity_campaigns_grid_drawer_2 = 0x0;
        public static final int activity_con_map_box = 0x0;
        public static final int activity_directions_map_box = 0x0;
        public static final int activity_fragment_execution = 0x0;
        public static final int activity_loyalty = 0x0;
        public static final int activity_loyalty2 = 0x0;
        public static final int activity_loyalty_campaign_details = 0x0;
        public static final int activity_loyalty_detail_drawer = 0x0;
        public static final int activity_loyalty_drawer = 0x0;
        public static final int activity_loyalty_feedback = 0x0;
        public static final int activity_loyalty_redeem = 0x0;
        public static final int activity_loyalty_sponsor = 0x0;
        public static final int activity_loyalty_voucher = 0x0;
        public static final int activity_loyalty_voucher_details = 0x0;
        public static final int activity_loyalty_voucher_redeem = 0x0;
        public static final int activity_loyalty_voucher_redeem2 = 0x0;
        public static final int activity_my_notification_execution = 0x0;
        public static final int activity_onboarding = 0x0;
        public static final int activity_poi = 0x0;
        public static final int activity_poi_details = 0x0;
        public static final int activity_rss = 0x0;
        public static final int activity_transport_dashboard_grid_element = 0x0;
        public static final int activity_transport_dashboard_grid_element_2 = 0x0;
        public static final int activity_welcome_teaser = 0x0;
        /**
         * Six campaign_banner_layout variants share one prefix. The class has no method or array
         * that lists them, so a caller that needs the whole set must name each constant itself.
         */
        public static final int campaign_banner_layout_admob = 0x0;
        public static final int campaign_banner_layout_compact = 0x0;
        public static final int campaign_banner_layout_only_image = 0x0;
        public static final int campaign_banner_layout_pop = 0x0;
        public static final int campaign_banner_layout_simple = 0x0;
        public static final int campaign_banner_layout_slim = 0x0;
        public static final int campaign_row_layout = 0x0;
        public static final int campaign_row_layout_compact = 0x0;
        public static final int campaign_row_layout_header = 0x0;
        public static final int cap_row_layout = 0x0;
        public static final int content_edittext_grid_element = 0x0;
        public static final int content_rating_grid_element = 0x0;
        public static final int content_reward_dialog = 0x0;
        public static final int content_voting_grid_element = 0x0;
        public static final int event_row_layout_compact = 0x0;
        public static final int evt_flex_item = 0x0;
        public static final int evt_row_layout = 0x0;
        public static final int evt_row_layout_card = 0x0;
        public static final int fragment_loyalty_campaign_details = 0x0;
        public static final int fragment_loyalty_campaigns = 0x0;
        public static final int fragment_loyalty_feedback = 0x0;
        public static final int fragment_loyalty_redeem = 0x0;
        public static final int fragment_loyalty_sponsor = 0x0;
        public static final int fragment_loyalty_voucher = 0x0;
        public static final int fragment_loyalty_voucher_details = 0x0;
        public static final int fragment_poi = 0x0;
        public static final int fragment_poi_details = 0x0;
        public static final int loyalty_balance_banner = 0x0;
        public static final int loyalty_campaign_item = 0x0;
        public static final int loyalty_campaign_item_shimmer = 0x0;
        public static final int loyalty_item_account = 0x0;
        public static final int loyalty_item_account_compact = 0x0;
        public static final int loyalty_redeem = 0x0;
        public static final int loyalty_redeem_item = 0x0;
        public static final int loyalty_redeem_item2 = 0x0;
        public static final int loyalty_sponsor_shop_item = 0x0;
        public static final int loyalty_voucher_item_shimmer = 0x0;
        public static final int loyalty_voucher_layout = 0x0;
        public static final int loyalty_voucher_list_item = 0x0;
        public static final int loyalty_voucher_list_item2 = 0x0;
        /**
         * This is the layout counterpart of the drawable field with the same name. A reference
         * must say R2.layout to reach this one; writing the other group compiles just as well and
         * gives the same 0, so the compiler cannot catch a mix-up between them.
         */
        public static final int mapbox_tooltip = 0x0;
        public static final int poi_item = 0x0;
        public static final int poi_item_shimmer = 0x0;
        public static final int poi_marker = 0x0;
    }

    /**
     * Four menu names. Each is a compile-time constant like the rest, and code in any package can
     * reach it as R2.menu followed by the field name, because both the class and its fields are
     * public.
     */
    public static final class menu {
        public static final int menu_campaigns = 0x0;
        public static final int menu_campaigns_grid = 0x0;
        public static final int menu_con_detail = 0x0;
        public static final int menu_poi_filters = 0x0;
    }

    /**
     * A single plural entry. Only one int stands for it here; the wording for each quantity is not
     * stored in this class.
     */
    public static final class plurals {
        public static final int trm_loy_vouchers_redeem_confirmation_description = 0x0;
    }

    /**
     * One hundred ninety-six string names, second only to id in size. Each is an int, not text:
     * the expression "Result: " + R2.string.ok evaluates to "Result: 0", not to any translated
     * word.
     */
    public static final class string {
        /**
         * Names such as accessToken, setting_trm_api_key and setting_trm_host_name refer to text
         * held outside this class. The fields themselves contain only the int 0 and no part of any
         * value those names describe.
         */
        public static final int accessToken = 0x0;
        public static final int accessTokenGmap = 0x0;
        public static final int app_name = 0x0;
        public static final int banner_ad_app_id = 0x0;
        public static final int banner_ad_unit_id = 0x0;
        public static final int campaign_details_button_back = 0x0;
        public static final int campaign_details_button_next = 0x0;
        public static final int campaign_details_button_send = 0x0;
        public static final int com_crashlytics_android_build_id = 0x0;
        public static final int gcm_defaultSenderId2 = 0x0;
        public static final int gps_disabled_message = 0x0;
        public static final int gps_disabled_message_title = 0x0;
        public static final int large_text = 0x0;
        public static final int matomo_tracker_name = 0x0;
        public static final int matomo_tracker_url = 0x0;
        public static final int ok = 0x0;
        public static final int setting_trm_api_key = 0x0;
        public static final int setting_trm_app_id = 0x0;
        public static final int setting_trm_default_language = 0x0;
        public static final int setting_trm_host_name = 0x0;
        public static final int setting_trm_s_host_name = 0x0;
        public static final int showcase_campaign_detail_text1 = 0x0;
        public static final int showcase_campaign_detail_title1 = 0x0;
        public static final int showcase_campaign_text1 = 0x0;
        public static final int showcase_campaign_text2 = 0x0;
        public static final int showcase_campaign_text3 = 0x0;
        public static final int showcase_campaign_text4 = 0x0;
        public static final int showcase_campaign_title1 = 0x0;
        public static final int showcase_campaign_title2 = 0x0;
        public static final int showcase_campaign_title3 = 0x0;
        public static final int showcase_campaign_title4 = 0x0;
        public static final int title_activity_campaigns_maps = 0x0;
        public static final int title_activity_directions = 0x0;
        public static final int title_activity_rss = 0x0;
        public static final int title_activity_welcome_teaser = 0x0;
        /**
         * Most names from here on start with trans_ or trm_. They form two alphabetical runs, and
         * every trans_ name comes before every trm_ name because a sorts before m at the third
         * character.
         */
        public static final int trans_ble_not_available = 0x0;
        public static final int trans_ble_not_available_long_message = 0x0;
        public static final int trans_bluetooth_not_enabled = 0x0;
        public static final int trans_bluetooth_not_enabled_long_message = 0x0;
        public static final int trans_campaign_button_filter = 0x0;
        public static final int trans_campaign_button_sort = 0x0;
        public static final int trans_common_loading = 0x0;
        public static final int trans_con_activity_detail_title = 0x0;
        public static final int trans_con_activity_title = 0x0;
        public static final int trans_con_back_will_end = 0x0;
        public static final int trans_con_explore = 0x0;
        public static final int trans_con_explore_title = 0x0;
        public static final int trans_con_fcm_channel_description = 0x0;
        public static final int trans_con_fcm_channel_name = 0x0;
        public static final int trans_con_feedback_label_edittext = 0x0;
        public static final int trans_con_feedback_label_feedbacked = 0x0;
        public static final int trans_con_feedback_label_rate = 0x0;
        public static final int trans_con_feedback_label_vote = 0x0;
        public static final int trans_con_filter_others = 0x0;
        public static final int trans_con_loy_balance_banner_label = 0x0;
        public static final int trans_con_maps_option1 = 0x0;
        public static final int trans_con_maps_option2 = 0x0;
        public static final int trans_con_maps_option3 = 0x0;
        public static final int trans_con_menu_call = 0x0;
        public static final int trans_con_menu_directions = 0x0;
        public static final int trans_con_menu_web = 0x0;
        public static final int trans_con_quiz_correct = 0x0;
        public static final int trans_con_quiz_incorrect = 0x0;
        public static final int trans_con_reward_announcement = 0x0;
        public static final int trans_con_reward_announcement2 = 0x0;
        public static final int trans_load_details_error = 0x0;
        public static final int trans_loy_active_campaigns = 0x0;
        public static final int trans_loy_amount_voucher_redeems = 0x0;
        public static final int trans_loy_amount_vouchers = 0x0;
        public static final int trans_loy_answer_in_x = 0x0;
        public static final int trans_loy_available_campaigns = 0x0;
        public static final int trans_loy_button_apply = 0x0;
        public static final int trans_loy_final_price = 0x0;
        public static final int trans_loy_go_to_vouchers = 0x0;
        public static final int trans_loy_label_no_loy_campaigns = 0x0;
        public static final int trans_loy_label_redeem_source = 0x0;
        public static final int trans_loy_max_status = 0x0;
        public static final int trans_loy_missing_reward_till = 0x0;
        public static final int trans_loy_missing_till_reward = 0x0;
        public static final int trans_loy_my_discount_balance = 0x0;
        public static final int trans_loy_percentage_reached = 0x0;
        public static final int trans_loy_primary_monetary_sign = 0x0;
        public static final int trans_loy_redeem_total_discount = 0x0;
        public static final int trans_loy_total_discount = 0x0;
        public static final int trans_loy_voucher_campaign_too_early = 0x0;
        public static final int trans_loy_voucher_campaign_too_late = 0x0;
        public static final int trans_loy_voucher_expired = 0x0;
        public static final int trans_loy_voucher_got_no_voucher_text = 0x0;
        public static final int trans_loy_voucher_got_no_voucher_title = 0x0;
        public static final int trans_loy_voucher_got_voucher_text = 0x0;
        public static final int trans_loy_voucher_got_voucher_title = 0x0;
        public static final int trans_loy_voucher_inactive = 0x0;
        public static final int trans_loy_voucher_not_found = 0x0;
        public static final int trans_loy_voucher_not_redeemable = 0x0;
        public static final int trans_loy_voucher_reedeem_threshold = 0x0;
        public static final int trans_loy_voucher_reedemed = 0x0;
        public static final int trans_loy_voucher_send_feedback = 0x0;
        public static final int trans_loy_voucher_technical_error = 0x0;
        public static final int trans_loy_voucher_type_not_found = 0x0;
        public static final int trans_loy_voucher_used_up = 0x0;
        public static final int trans_loy_voucher_wrong_code = 0x0;
        public static final int trans_loy_voucher_wrong_user = 0x0;
        public static final int trans_loy_vouchers_activity = 0x0;
        public static final int trans_loy_your_voucher_activity = 0x0;
        public static final int trans_map_button_filter = 0x0;
        public static final int trans_map_label_distance = 0x0;
        public static final int trans_menu_button_filter = 0x0;
        public static final int trans_menu_button_grid = 0x0;
        public static final int trans_menu_button_list = 0x0;
        public static final int trans_menu_button_map = 0x0;
        public static final int trans_menu_button_nearby = 0x0;
        public static final int trans_menu_preferences = 0x0;
        public static final int trans_no_rss_feed = 0x0;
        public static final int trans_nothing_near = 0x0;
        public static final int trans_trm_banner_close_accessibility = 0x0;
        public static final int trans_trm_banner_delete_accessibility = 0x0;
        public static final int trans_trm_ext_app_missing_text = 0x0;
        public static final int trans_trm_ext_app_missing_title = 0x0;
        public static final int trm_advertisement_label = 0x0;
        public static final int trm_directions_button = 0x0;
        public static final int trm_loy_campaign_already_subscribed = 0x0;
        public static final int trm_loy_campaign_description = 0x0;
        public static final int trm_loy_campaign_end_date = 0x0;
        public static final int trm_loy_campaign_ends_today = 0x0;
        public static final int trm_loy_campaign_finish1 = 0x0;
        public static final int trm_loy_campaign_finish2 = 0x0;
        public static final int trm_loy_campaign_preconditions = 0x0;
        public static final int trm_loy_campaign_see_details = 0x0;
        public static final int trm_loy_campaign_start_date = 0x0;
        public static final int trm_loy_campaign_starts1 = 0x0;
        public static final int trm_loy_campaign_starts2 = 0x0;
        public static final int trm_loy_campaign_starts_today = 0x0;
        public static final int trm_loy_campaign_subscribe_button = 0x0;
        public static final int trm_loy_campaign_subscribed = 0x0;
        public static final int trm_loy_campaign_subscription_error = 0x0;
        public static final int trm_loy_campaigns_title = 0x0;
        public static final int trm_loy_feedback_activity_title = 0x0;
        public static final int trm_loy_feedback_notification_content = 0x0;
        public static final int trm_loy_feedback_notification_title = 0x0;
        public static final int trm_loy_feedback_rating_title = 0x0;
        public static final int trm_loy_redeem_voucher_only_once = 0x0;
        public static final int trm_loy_sponsor_subtitle = 0x0;
        public static final int trm_loy_vouch_redeem_voucher_ext = 0x0;
        public static final int trm_loy_voucher_feedback_response_error = 0x0;
        public static final int trm_loy_voucher_feedback_send = 0x0;
        public static final int trm_loy_voucher_feedback_vouchers = 0x0;
        public static final int trm_loy_voucher_list_available = 0x0;
        public static final int trm_loy_voucher_list_unavailable = 0x0;
        public static final int trm_loy_voucher_thanks_for_your_feedback = 0x0;
        public static final int trm_loy_vouchers_back_button = 0x0;
        public static final int trm_loy_vouchers_empty = 0x0;
        public static final int trm_loy_vouchers_ends_today = 0x0;
        public static final int trm_loy_vouchers_expired1 = 0x0;
        public static final int trm_loy_vouchers_finish1 = 0x0;
        public static final int trm_loy_vouchers_finish2 = 0x0;
        public static final int trm_loy_vouchers_finish3 = 0x0;
        public static final int trm_loy_vouchers_ok_button = 0x0;
        public static final int trm_loy_vouchers_redeem_button = 0x0;
        public static final int trm_loy_vouchers_redeem_confirmation_title = 0x0;
        public static final int trm_loy_vouchers_redeem_not_possible = 0x0;
        public static final int trm_loy_vouchers_redeem_now_button = 0x0;
        public static final int trm_loy_vouchers_show_button = 0x0;
        public static final int trm_loy_vouchers_sponsor_details = 0x0;
        public static final int trm_loy_vouchers_sponsor_directions = 0x0;
        public static final int trm_loy_vouchers_sponsor_shops = 0x0;
        public static final int trm_loy_vouchers_starts1 = 0x0;
        public static final int trm_loy_vouchers_starts2 = 0x0;
        public static final int trm_loy_vouchers_starts_today = 0x0;
        public static final int trm_loy_vouchers_status_active = 0x0;
        public static final int trm_loy_vouchers_status_exhausted = 0x0;
        public static final int trm_loy_vouchers_status_expired = 0x0;
        public static final int trm_loy_vouchers_status_ready = 0x0;
        public static final int trm_loy_vouchers_status_redeemed = 0x0;
        public static final int trm_loy_vouchers_status_soon = 0x0;
        public static final int trm_onboarding_default_title = 0x0;
        public static final int trm_poi_activity = 0x0;
        public static final int trm_poi_address_label = 0x0;
        public static final int trm_poi_favorite_empty = 0x0;
        public static final int trm_poi_favorites = 0x0;
        public static final int trm_poi_featured = 0x0;
        public static final int trm_poi_filter_by_category = 0x0;
        public static final int trm_poi_filter_by_distance_not_available = 0x0;
        public static final int trm_poi_filter_by_type = 0x0;
        public static final int trm_poi_near_empty = 0x0;
        public static final int trm_poi_next_date = 0x0;
        public static final int trm_poi_scheduled_dates = 0x0;
        public static final int trm_poi_see_all = 0x0;
        public static final int trm_poi_share_button = 0x0;
        public static final int trm_poi_site_button = 0x0;
        public static final int trm_poi_sort_alphabetically = 0x0;
        public static final int trm_poi_sort_by_date = 0x0;
        public static final int trm_poi_sort_by_distance = 0x0;
        public static final int trm_search_by_title_button = 0x0;
        public static final int trm_see_map_view_button = 0x0;
        public static final int trm_skip_teaser = 0x0;
        public static final int trm_toast_thanks_for_feedback = 0x0;
    }

    /**
     * Seventeen style names, the last group. Like every group it is a final class, so no subclass
     * can add constants under R2.style; new names can be added only by editing this nested class.
     */
    public static final class style {
        public static final int AppBaseTheme = 0x0;
        public static final int AppBaseTheme_Toolbar = 0x0;
        public static final int AppPoiBaseTheme = 0x0;
        public static final int AppTheme = 0x0;
        /**
         * Java identifiers cannot contain dots, so the parts of these style names are joined with
         * underscores, as in AppTheme_AppBarOverlay_Transparent. At the language level that field
         * is unrelated to AppTheme or AppTheme_AppBarOverlay; each is its own constant.
         */
        public static final int AppTheme_AppBarOverlay = 0x0;
        public static final int AppTheme_AppBarOverlay_Transparent = 0x0;
        public static final int AppTheme_AppBarOverlay_White = 0x0;
        public static final int AppTheme_NoActionBar = 0x0;
        public static final int AppTheme_PopupOverlay = 0x0;
        public static final int CustomShowcaseTheme = 0x0;
        public static final int CustomText = 0x0;
        public static final int CustomTitle = 0x0;
        public static final int DrawerArrowStyle = 0x0;
        public static final int MyFilterOverFlow = 0x0;
        public static final int MyFullscreenDialog = 0x0;
        public static final int Rounded = 0x0;
        /**
         * circleImageView is the only style name here that starts with a lower-case letter. It
         * comes last because lower-case letters follow upper-case ones in character order.
         */
        public static final int circleImageView = 0x0;
    }
}
