/*
 * Holds named int constants, one per field, with no methods. Most are assigned in their
 * declarations and so are compile-time constants. Four are blank finals filled in by the static
 * initializer at the end, which makes them ordinary static fields read at run time rather than
 * values copied into the code that uses them.
 */
package app.resources;

/**
 * Declared final so it cannot be subclassed; every field is public static final.
 */
public final class StringIds {
    /**
     * Fields are in name order, and their values rise with that order throughout, including the
     * four set later. This first run of 27 names takes 27 consecutive values.
     */
    public static final int abc_action_bar_home_description = 2131820544;
    public static final int abc_action_bar_up_description = 2131820545;
    public static final int abc_action_menu_overflow_description = 2131820546;
    public static final int abc_action_mode_done = 2131820547;
    public static final int abc_activity_chooser_view_see_all = 2131820548;
    public static final int abc_activitychooserview_choose_application = 2131820549;
    public static final int abc_capital_off = 2131820550;
    public static final int abc_capital_on = 2131820551;
    public static final int abc_menu_alt_shortcut_label = 2131820552;
    public static final int abc_menu_ctrl_shortcut_label = 2131820553;
    public static final int abc_menu_delete_shortcut_label = 2131820554;
    public static final int abc_menu_enter_shortcut_label = 2131820555;
    public static final int abc_menu_function_shortcut_label = 2131820556;
    public static final int abc_menu_meta_shortcut_label = 2131820557;
    public static final int abc_menu_shift_shortcut_label = 2131820558;
    public static final int abc_menu_space_shortcut_label = 2131820559;
    public static final int abc_menu_sym_shortcut_label = 2131820560;
    public static final int abc_prepend_shortcut_label = 2131820561;
    public static final int abc_search_hint = 2131820562;
    public static final int abc_searchview_description_clear = 2131820563;
    public static final int abc_searchview_description_query = 2131820564;
    public static final int abc_searchview_description_search = 2131820565;
    public static final int abc_searchview_description_submit = 2131820566;
    public static final int abc_searchview_description_voice = 2131820567;
    public static final int abc_shareactionprovider_share_with = 2131820568;
    public static final int abc_shareactionprovider_share_with_application = 2131820569;
    public static final int abc_toolbar_collapse_description = 2131820570;
    /**
     * From here the values skip ahead between neighbouring names, so a value cannot be worked out
     * from its position in the list.
     */
    public static final int appbar_scrolling_view_behavior = 2131820604;
    public static final int bottom_sheet_behavior = 2131820649;
    public static final int character_counter_content_description = 2131820666;
    public static final int character_counter_overflowed_content_description = 2131820667;
    public static final int character_counter_pattern = 2131820668;
    public static final int chip_text = 2131820670;
    public static final int clear_text_end_icon_content_description = 2131820679;
    /**
     * Blank final: it has no initializer, so Java requires the static block to assign it exactly
     * once. It is also not a constant expression, so it cannot serve as a switch label or in other
     * compile-time uses.
     */
    public static final int close;
    public static final int error_icon_content_description = 2131820780;
    public static final int exposed_dropdown_menu_content_description = 2131820808;
    public static final int fab_transformation_scrim_behavior = 2131820810;
    public static final int fab_transformation_sheet_behavior = 2131820811;
    public static final int hide_bottom_view_on_scroll_behavior = 2131820950;
    public static final int icon_content_description = 2131820951;
    /**
     * This and the next entry are consecutive, and then one value is skipped before
     * mtrl_exceed_max_badge_number_suffix.
     */
    public static final int mtrl_badge_numberless_content_description = 2131821141;
    public static final int mtrl_chip_close_icon_content_description = 2131821142;
    public static final int mtrl_exceed_max_badge_number_suffix = 2131821144;
    /**
     * These 31 mtrl_picker names run on consecutive values up to
     * mtrl_picker_toggle_to_year_selection.
     */
    public static final int mtrl_picker_a11y_next_month = 2131821145;
    public static final int mtrl_picker_a11y_prev_month = 2131821146;
    public static final int mtrl_picker_announce_current_selection = 2131821147;
    public static final int mtrl_picker_cancel = 2131821148;
    public static final int mtrl_picker_confirm = 2131821149;
    public static final int mtrl_picker_date_header_selected = 2131821150;
    public static final int mtrl_picker_date_header_title = 2131821151;
    public static final int mtrl_picker_date_header_unselected = 2131821152;
    public static final int mtrl_picker_day_of_week_column_header = 2131821153;
    public static final int mtrl_picker_invalid_format = 2131821154;
    public static final int mtrl_picker_invalid_format_example = 2131821155;
    public static final int mtrl_picker_invalid_format_use = 2131821156;
    public static final int mtrl_picker_invalid_range = 2131821157;
    public static final int mtrl_picker_navigate_to_year_description = 2131821158;
    public static final int mtrl_picker_out_of_range = 2131821159;
    public static final int mtrl_picker_range_header_only_end_selected = 2131821160;
    public static final int mtrl_picker_range_header_only_start_selected = 2131821161;
    public static final int mtrl_picker_range_header_selected = 2131821162;
    public static final int mtrl_picker_range_header_title = 2131821163;
    public static final int mtrl_picker_range_header_unselected = 2131821164;
    public static final int mtrl_picker_save = 2131821165;
    public static final int mtrl_picker_text_input_date_hint = 2131821166;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131821167;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131821168;
    public static final int mtrl_picker_text_input_day_abbr = 2131821169;
    public static final int mtrl_picker_text_input_month_abbr = 2131821170;
    public static final int mtrl_picker_text_input_year_abbr = 2131821171;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131821172;
    public static final int mtrl_picker_toggle_to_day_selection = 2131821173;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131821174;
    public static final int mtrl_picker_toggle_to_year_selection = 2131821175;
    /**
     * Also a blank final assigned in the static block; its value still fits the ascending order
     * between its neighbours.
     */
    public static final int new_features_dialog_title;
    public static final int ok = 2131821385;
    /**
     * This name and the four path_ names after it take five consecutive values.
     */
    public static final int password_toggle_content_description = 2131821407;
    public static final int path_password_eye = 2131821408;
    public static final int path_password_eye_mask_strike_through = 2131821409;
    public static final int path_password_eye_mask_visible = 2131821410;
    public static final int path_password_strike_through = 2131821411;
    /**
     * Blank final like close, set in the static block.
     */
    public static final int remind_me_later;
    public static final int search_menu_title = 2131821514;
    public static final int status_bar_notification_info_overflow = 2131821567;
    /**
     * Last field in name order and, once assigned, the largest value in the class.
     */
    public static final int version_name;

    static {
        // All four blank finals are assigned here, one statement each; leaving one out or
        // assigning it twice is a compile error. Another class reading one of them triggers class
        // initialization, which runs this block first.
        close = 2131820680;
        new_features_dialog_title = 2131821356;
        remind_me_later = 2131821480;
        version_name = 2131821631;
    }
}
