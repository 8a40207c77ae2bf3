/*
 * Holds a flat table of named int identifiers as public static fields of an abstract class, so
 * other code reads them by name, such as DrawableIds.abc_vector_test, without creating an
 * instance. There are no methods and no shared logic: each field is an independent value set once
 * when the class initializes. Because the fields are not final, every reader sees the current
 * static value, and an assignment anywhere changes it for all later readers. The values rise
 * strictly in declaration order, which matches the alphabetical order of the names, in runs of
 * consecutive numbers separated by gaps.
 */
package resources;

/**
 * Being abstract and declaring no constructor, the class is used only through its static fields,
 * and no instance is needed to read them. The first reference to any field triggers class
 * initialization, which runs every initializer below in textual order.
 */
public abstract class DrawableIds {
    /**
     * Starts a run of 81 consecutive values, from 2131230957 here to 2131231037 at
     * avd_show_password, each one more than the field before it. These fields are not constant
     * variables, so they cannot serve as case labels in a switch, and callers comparing against
     * them must use if chains or a map.
     */
    public static int abc_ab_share_pack_mtrl_alpha = 2131230957;
    public static int abc_action_bar_item_background_material = 2131230958;
    public static int abc_btn_borderless_material = 2131230959;
    public static int abc_btn_check_material = 2131230960;
    public static int abc_btn_check_material_anim = 2131230961;
    public static int abc_btn_check_to_on_mtrl_000 = 2131230962;
    public static int abc_btn_check_to_on_mtrl_015 = 2131230963;
    public static int abc_btn_colored_material = 2131230964;
    public static int abc_btn_default_mtrl_shape = 2131230965;
    public static int abc_btn_radio_material = 2131230966;
    public static int abc_btn_radio_material_anim = 2131230967;
    public static int abc_btn_radio_to_on_mtrl_000 = 2131230968;
    public static int abc_btn_radio_to_on_mtrl_015 = 2131230969;
    /**
     * The digits 00001 and 00012 are part of the names as given and have no bearing on the values,
     * which stay consecutive: 2131230970, then 2131230971.
     */
    public static int abc_btn_switch_to_on_mtrl_00001 = 2131230970;
    public static int abc_btn_switch_to_on_mtrl_00012 = 2131230971;
    public static int abc_cab_background_internal_bg = 2131230972;
    public static int abc_cab_background_top_material = 2131230973;
    public static int abc_cab_background_top_mtrl_alpha = 2131230974;
    public static int abc_control_background_material = 2131230975;
    public static int abc_dialog_material_background = 2131230976;
    public static int abc_edit_text_material = 2131230977;
    public static int abc_ic_ab_back_material = 2131230978;
    public static int abc_ic_arrow_drop_right_black_24dp = 2131230979;
    public static int abc_ic_clear_material = 2131230980;
    public static int abc_ic_commit_search_api_mtrl_alpha = 2131230981;
    public static int abc_ic_go_search_api_material = 2131230982;
    public static int abc_ic_menu_copy_mtrl_am_alpha = 2131230983;
    public static int abc_ic_menu_cut_mtrl_alpha = 2131230984;
    public static int abc_ic_menu_overflow_material = 2131230985;
    public static int abc_ic_menu_paste_mtrl_am_alpha = 2131230986;
    public static int abc_ic_menu_selectall_mtrl_alpha = 2131230987;
    public static int abc_ic_menu_share_mtrl_alpha = 2131230988;
    public static int abc_ic_search_api_material = 2131230989;
    public static int abc_ic_voice_search_api_material = 2131230990;
    public static int abc_item_background_holo_dark = 2131230991;
    public static int abc_item_background_holo_light = 2131230992;
    public static int abc_list_divider_material = 2131230993;
    public static int abc_list_divider_mtrl_alpha = 2131230994;
    public static int abc_list_focused_holo = 2131230995;
    public static int abc_list_longpressed_holo = 2131230996;
    public static int abc_list_pressed_holo_dark = 2131230997;
    public static int abc_list_pressed_holo_light = 2131230998;
    public static int abc_list_selector_background_transition_holo_dark = 2131230999;
    public static int abc_list_selector_background_transition_holo_light = 2131231000;
    public static int abc_list_selector_disabled_holo_dark = 2131231001;
    public static int abc_list_selector_disabled_holo_light = 2131231002;
    public static int abc_list_selector_holo_dark = 2131231003;
    public static int abc_list_selector_holo_light = 2131231004;
    public static int abc_menu_hardkey_panel_mtrl_mult = 2131231005;
    public static int abc_popup_background_mtrl_mult = 2131231006;
    public static int abc_ratingbar_indicator_material = 2131231007;
    public static int abc_ratingbar_material = 2131231008;
    public static int abc_ratingbar_small_material = 2131231009;
    public static int abc_scrubber_control_off_mtrl_alpha = 2131231010;
    public static int abc_scrubber_control_to_pressed_mtrl_000 = 2131231011;
    public static int abc_scrubber_control_to_pressed_mtrl_005 = 2131231012;
    public static int abc_scrubber_primary_mtrl_alpha = 2131231013;
    public static int abc_scrubber_track_mtrl_alpha = 2131231014;
    public static int abc_seekbar_thumb_material = 2131231015;
    public static int abc_seekbar_tick_mark_material = 2131231016;
    public static int abc_seekbar_track_material = 2131231017;
    public static int abc_spinner_mtrl_am_alpha = 2131231018;
    public static int abc_spinner_textfield_background_material = 2131231019;
    public static int abc_star_black_48dp = 2131231020;
    public static int abc_star_half_black_48dp = 2131231021;
    public static int abc_switch_thumb_material = 2131231022;
    public static int abc_switch_track_mtrl_alpha = 2131231023;
    public static int abc_tab_indicator_material = 2131231024;
    public static int abc_tab_indicator_mtrl_alpha = 2131231025;
    public static int abc_text_cursor_material = 2131231026;
    public static int abc_text_select_handle_left_mtrl = 2131231027;
    public static int abc_text_select_handle_middle_mtrl = 2131231028;
    public static int abc_text_select_handle_right_mtrl = 2131231029;
    public static int abc_textfield_activated_mtrl_alpha = 2131231030;
    public static int abc_textfield_default_mtrl_alpha = 2131231031;
    public static int abc_textfield_search_activated_mtrl_alpha = 2131231032;
    public static int abc_textfield_search_default_mtrl_alpha = 2131231033;
    public static int abc_textfield_search_material = 2131231034;
    /**
     * abc_vector_test takes 2131231035, and the two avd_ fields after it take 2131231036 and
     * 2131231037, which closes the first consecutive run.
     */
    public static int abc_vector_test = 2131231035;
    public static int avd_hide_password = 2131231036;
    public static int avd_show_password = 2131231037;
    /**
     * The value jumps from 2131231037 to 2131231083, a gap of 46, so no field in this class holds
     * the numbers in between. A run of eight starts here and goes from 2131231083 to 2131231090.
     */
    public static int btn_checkbox_checked_mtrl = 2131231083;
    public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231084;
    public static int btn_checkbox_unchecked_mtrl = 2131231085;
    public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231086;
    public static int btn_radio_off_mtrl = 2131231087;
    public static int btn_radio_off_to_on_mtrl_animation = 2131231088;
    public static int btn_radio_on_mtrl = 2131231089;
    public static int btn_radio_on_to_off_mtrl_animation = 2131231090;
    /**
     * Another gap follows: 2131231090 to 2131231136 skips 45 numbers. Five consecutive values then
     * run up to 2131231140.
     */
    public static int design_fab_background = 2131231136;
    public static int design_ic_visibility = 2131231137;
    public static int design_ic_visibility_off = 2131231138;
    public static int design_password_eye = 2131231139;
    public static int design_snackbar_background = 2131231140;
    /**
     * The ic_ fields are sparse from here on. There is 2131231167, then a run of six from
     * 2131231202 to 2131231207, then the single values 2131231238, 2131231242 and 2131231336.
     * Neighbouring names therefore do not imply neighbouring values.
     */
    public static int ic_arrow_back_black_24 = 2131231167;
    public static int ic_call_answer = 2131231202;
    public static int ic_call_answer_low = 2131231203;
    public static int ic_call_answer_video = 2131231204;
    public static int ic_call_answer_video_low = 2131231205;
    public static int ic_call_decline = 2131231206;
    public static int ic_call_decline_low = 2131231207;
    public static int ic_clear_black_24 = 2131231238;
    public static int ic_clock_black_24dp = 2131231242;
    public static int ic_keyboard_black_24dp = 2131231336;
    /**
     * Three consecutive values run from 2131231356 to 2131231358. They are followed by four,
     * 2131231403 to 2131231406, for the ic_mtrl_ names.
     */
    public static int ic_m3_chip_check = 2131231356;
    public static int ic_m3_chip_checked_circle = 2131231357;
    public static int ic_m3_chip_close = 2131231358;
    public static int ic_mtrl_checked_circle = 2131231403;
    public static int ic_mtrl_chip_checked_black = 2131231404;
    public static int ic_mtrl_chip_checked_circle = 2131231405;
    public static int ic_mtrl_chip_close_circle = 2131231406;
    public static int ic_search_black_24 = 2131231477;
    /**
     * The single value 2131231553 sits between 2131231477 above and 2131231558 below, which leaves
     * four numbers unheld before the next run.
     */
    public static int indeterminate_static = 2131231553;
    /**
     * Begins a run of 21 consecutive values, 2131231558 through 2131231578 at
     * material_ic_menu_arrow_up_black_24dp, which spans the m3_ and material_ names without a
     * break.
     */
    public static int m3_avd_hide_password = 2131231558;
    public static int m3_avd_show_password = 2131231559;
    public static int m3_bottom_sheet_drag_handle = 2131231560;
    public static int m3_password_eye = 2131231561;
    public static int m3_popupmenu_background_overlay = 2131231562;
    public static int m3_radiobutton_ripple = 2131231563;
    public static int m3_selection_control_ripple = 2131231564;
    public static int m3_tabs_background = 2131231565;
    public static int m3_tabs_line_indicator = 2131231566;
    public static int m3_tabs_rounded_line_indicator = 2131231567;
    public static int m3_tabs_transparent_background = 2131231568;
    public static int material_cursor_drawable = 2131231569;
    public static int material_ic_calendar_black_24dp = 2131231570;
    public static int material_ic_clear_black_24dp = 2131231571;
    public static int material_ic_edit_black_24dp = 2131231572;
    public static int material_ic_keyboard_arrow_left_black_24dp = 2131231573;
    public static int material_ic_keyboard_arrow_next_black_24dp = 2131231574;
    public static int material_ic_keyboard_arrow_previous_black_24dp = 2131231575;
    public static int material_ic_keyboard_arrow_right_black_24dp = 2131231576;
    public static int material_ic_menu_arrow_down_black_24dp = 2131231577;
    public static int material_ic_menu_arrow_up_black_24dp = 2131231578;
    /**
     * Begins the longest run in the class: 37 consecutive values from 2131231664 to 2131231700.
     * Inserting a field anywhere inside it while keeping values ascending and unique would mean
     * renumbering every later field in the run.
     */
    public static int mtrl_bottomsheet_drag_handle = 2131231664;
    public static int mtrl_checkbox_button = 2131231665;
    public static int mtrl_checkbox_button_checked_unchecked = 2131231666;
    public static int mtrl_checkbox_button_icon = 2131231667;
    public static int mtrl_checkbox_button_icon_checked_indeterminate = 2131231668;
    public static int mtrl_checkbox_button_icon_checked_unchecked = 2131231669;
    public static int mtrl_checkbox_button_icon_indeterminate_checked = 2131231670;
    public static int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131231671;
    public static int mtrl_checkbox_button_icon_unchecked_checked = 2131231672;
    public static int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131231673;
    public static int mtrl_checkbox_button_unchecked_checked = 2131231674;
    public static int mtrl_dialog_background = 2131231675;
    public static int mtrl_dropdown_arrow = 2131231676;
    public static int mtrl_ic_arrow_drop_down = 2131231677;
    public static int mtrl_ic_arrow_drop_up = 2131231678;
    public static int mtrl_ic_cancel = 2131231679;
    public static int mtrl_ic_check_mark = 2131231680;
    public static int mtrl_ic_checkbox_checked = 2131231681;
    public static int mtrl_ic_checkbox_unchecked = 2131231682;
    public static int mtrl_ic_error = 2131231683;
    public static int mtrl_ic_indeterminate = 2131231684;
    public static int mtrl_navigation_bar_item_background = 2131231685;
    public static int mtrl_popupmenu_background = 2131231686;
    public static int mtrl_popupmenu_background_overlay = 2131231687;
    /**
     * The ten mtrl_switch_thumb fields take 2131231688 to 2131231697 in alphabetical order of
     * their suffixes. As a result, checked_pressed comes before pressed, and unchecked_pressed is
     * last.
     */
    public static int mtrl_switch_thumb = 2131231688;
    public static int mtrl_switch_thumb_checked = 2131231689;
    public static int mtrl_switch_thumb_checked_pressed = 2131231690;
    public static int mtrl_switch_thumb_checked_unchecked = 2131231691;
    public static int mtrl_switch_thumb_pressed = 2131231692;
    public static int mtrl_switch_thumb_pressed_checked = 2131231693;
    public static int mtrl_switch_thumb_pressed_unchecked = 2131231694;
    public static int mtrl_switch_thumb_unchecked = 2131231695;
    public static int mtrl_switch_thumb_unchecked_checked = 2131231696;
    public static int mtrl_switch_thumb_unchecked_pressed = 2131231697;
    public static int mtrl_switch_track = 2131231698;
    public static int mtrl_switch_track_decoration = 2131231699;
    public static int mtrl_tabs_default_indicator = 2131231700;
    /**
     * 2131231701 is left unheld between the previous field and this one. After that one-number
     * gap, a run of 14 values goes from 2131231702 here to 2131231715 at
     * notify_panel_notification_icon_bg.
     */
    public static int navigation_empty_icon = 2131231702;
    public static int notification_action_background = 2131231703;
    public static int notification_bg = 2131231704;
    public static int notification_bg_low = 2131231705;
    public static int notification_bg_low_normal = 2131231706;
    public static int notification_bg_low_pressed = 2131231707;
    public static int notification_bg_normal = 2131231708;
    public static int notification_bg_normal_pressed = 2131231709;
    public static int notification_icon_background = 2131231710;
    public static int notification_oversize_large_icon_bg = 2131231711;
    public static int notification_template_icon_bg = 2131231712;
    public static int notification_template_icon_low_bg = 2131231713;
    public static int notification_tile_bg = 2131231714;
    public static int notify_panel_notification_icon_bg = 2131231715;
    /**
     * 2131231767 follows a gap of 51 numbers after 2131231715. Like every other field, it is
     * public, static and writable.
     */
    public static int test_level_drawable = 2131231767;
    /**
     * The last two values, 2131231769 and 2131231770, skip 2131231768. 2131231770 is the highest
     * value and 2131230957 the lowest, so the 188 fields hold distinct values within a span of 814
     * numbers.
     */
    public static int tooltip_frame_dark = 2131231769;
    public static int tooltip_frame_light = 2131231770;
}
