/*
 * Maps names to fixed int ids through public static final fields, so callers can write a name
 * instead of repeating a raw hex value. Every value begins with 0x7f08, and the values rise
 * strictly from the top of the class to the bottom, so no two names share an id. Most fields are
 * compile-time constants, but four are blank finals set in static blocks, which changes how other
 * classes read them.
 */
package app.res.drawable;

/**
 * Has only static fields and no methods, so it is used purely through field access such as
 * DrawableRes.checked, and none of its values can change at run time.
 */
public final class DrawableRes {
  /**
   * Each field declared with an initializer, like this one, is a constant variable under Java
   * rules. Its value is copied into every class that reads it when that class is compiled, so
   * changing a value here has no effect on those callers until they are recompiled as well.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080008;
  public static final int abc_action_bar_item_background_material = 0x7f080009;
  public static final int abc_btn_borderless_material = 0x7f08000a;
  public static final int abc_btn_check_material = 0x7f08000b;
  public static final int abc_btn_check_material_anim = 0x7f08000c;
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000d;
  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000e;
  public static final int abc_btn_colored_material = 0x7f08000f;
  public static final int abc_btn_default_mtrl_shape = 0x7f080010;
  public static final int abc_btn_radio_material = 0x7f080011;
  public static final int abc_btn_radio_material_anim = 0x7f080012;
  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080013;
  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080014;
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080015;
  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080016;
  public static final int abc_cab_background_internal_bg = 0x7f080017;
  public static final int abc_cab_background_top_material = 0x7f080018;
  public static final int abc_cab_background_top_mtrl_alpha = 0x7f080019;
  public static final int abc_control_background_material = 0x7f08001a;
  public static final int abc_dialog_material_background = 0x7f08001b;
  public static final int abc_edit_text_material = 0x7f08001c;
  public static final int abc_ic_ab_back_material = 0x7f08001d;
  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001e;
  public static final int abc_ic_clear_material = 0x7f08001f;
  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080020;
  public static final int abc_ic_go_search_api_material = 0x7f080021;
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080022;
  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080023;
  public static final int abc_ic_menu_overflow_material = 0x7f080024;
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080025;
  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080026;
  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080027;
  public static final int abc_ic_search_api_material = 0x7f080028;
  public static final int abc_ic_voice_search_api_material = 0x7f080029;
  public static final int abc_item_background_holo_dark = 0x7f08002a;
  public static final int abc_item_background_holo_light = 0x7f08002b;
  public static final int abc_list_divider_material = 0x7f08002c;
  public static final int abc_list_divider_mtrl_alpha = 0x7f08002d;
  public static final int abc_list_focused_holo = 0x7f08002e;
  public static final int abc_list_longpressed_holo = 0x7f08002f;
  public static final int abc_list_pressed_holo_dark = 0x7f080030;
  public static final int abc_list_pressed_holo_light = 0x7f080031;
  public static final int abc_list_selector_background_transition_holo_dark = 0x7f080032;
  public static final int abc_list_selector_background_transition_holo_light = 0x7f080033;
  public static final int abc_list_selector_disabled_holo_dark = 0x7f080034;
  public static final int abc_list_selector_disabled_holo_light = 0x7f080035;
  public static final int abc_list_selector_holo_dark = 0x7f080036;
  public static final int abc_list_selector_holo_light = 0x7f080037;
  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080038;
  public static final int abc_popup_background_mtrl_mult = 0x7f080039;
  public static final int abc_ratingbar_indicator_material = 0x7f08003a;
  public static final int abc_ratingbar_material = 0x7f08003b;
  public static final int abc_ratingbar_small_material = 0x7f08003c;
  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08003d;
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08003e;
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f08003f;
  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080040;
  public static final int abc_scrubber_track_mtrl_alpha = 0x7f080041;
  public static final int abc_seekbar_thumb_material = 0x7f080042;
  public static final int abc_seekbar_tick_mark_material = 0x7f080043;
  public static final int abc_seekbar_track_material = 0x7f080044;
  public static final int abc_spinner_mtrl_am_alpha = 0x7f080045;
  /**
   * This ends an unbroken run that starts with 0x7f080008 at the top: 63 fields, each exactly one
   * above the one before it.
   */
  public static final int abc_spinner_textfield_background_material = 0x7f080046;
  /**
   * The ids are not contiguous: this one is 0x7f080049 while the field above is 0x7f080046, a step
   * of 3. Code must never derive one id from another by adding or subtracting.
   */
  public static final int abc_switch_thumb_material = 0x7f080049;
  public static final int abc_switch_track_mtrl_alpha = 0x7f08004a;
  public static final int abc_tab_indicator_material = 0x7f08004b;
  public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004c;
  public static final int abc_text_cursor_material = 0x7f08004d;
  /**
   * Another jump, from 0x7f08004d to 0x7f080051, so an id can only be reached through its name,
   * never through its place in this list.
   */
  public static final int abc_textfield_activated_mtrl_alpha = 0x7f080051;
  public static final int abc_textfield_default_mtrl_alpha = 0x7f080052;
  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080053;
  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080054;
  public static final int abc_textfield_search_material = 0x7f080055;
  public static final int abc_vector_test = 0x7f080056;
  public static final int action_button_bg = 0x7f080057;
  public static final int action_gray_button = 0x7f080058;
  public static final int assist_background = 0x7f080063;
  public static final int baseline_remove_red_eye_black_18dp = 0x7f080066;
  public static final int bg_btn_saved_id = 0x7f080068;
  public static final int btn_checkbox_checked_mtrl = 0x7f08006c;
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f08006d;
  public static final int btn_checkbox_unchecked_mtrl = 0x7f08006e;
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f08006f;
  public static final int btn_radio_off_mtrl = 0x7f080070;
  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f080071;
  public static final int btn_radio_on_mtrl = 0x7f080072;
  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f080073;
  public static final int btn_submit_otp = 0x7f080074;
  public static final int button_brown = 0x7f080075;
  public static final int button_brown_disabled = 0x7f080076;
  public static final int button_grey = 0x7f080077;
  public static final int checked = 0x7f080079;
  public static final int checkmark_selected = 0x7f08007a;
  public static final int common_full_open_on_phone = 0x7f080099;
  public static final int common_google_signin_btn_icon_dark = 0x7f08009a;
  public static final int common_google_signin_btn_icon_dark_focused = 0x7f08009b;
  public static final int common_google_signin_btn_icon_dark_normal = 0x7f08009c;
  public static final int common_google_signin_btn_icon_dark_normal_background = 0x7f08009d;
  public static final int common_google_signin_btn_icon_disabled = 0x7f08009e;
  public static final int common_google_signin_btn_icon_light = 0x7f08009f;
  public static final int common_google_signin_btn_icon_light_focused = 0x7f0800a0;
  public static final int common_google_signin_btn_icon_light_normal = 0x7f0800a1;
  public static final int common_google_signin_btn_icon_light_normal_background = 0x7f0800a2;
  public static final int common_google_signin_btn_text_dark = 0x7f0800a3;
  public static final int common_google_signin_btn_text_dark_focused = 0x7f0800a4;
  public static final int common_google_signin_btn_text_dark_normal = 0x7f0800a5;
  public static final int common_google_signin_btn_text_dark_normal_background = 0x7f0800a6;
  public static final int common_google_signin_btn_text_disabled = 0x7f0800a7;
  public static final int common_google_signin_btn_text_light = 0x7f0800a8;
  public static final int common_google_signin_btn_text_light_focused = 0x7f0800a9;
  public static final int common_google_signin_btn_text_light_normal = 0x7f0800aa;
  public static final int common_google_signin_btn_text_light_normal_background = 0x7f0800ab;
  public static final int custom_checkbox = 0x7f0800ac;
  public static final int down_arrow_hide = 0x7f0800b5;
  public static final int drop_shadow = 0x7f0800b6;
  public static final int googleg_disabled_color_18 = 0x7f0800ba;
  public static final int googleg_standard_color_18 = 0x7f0800bb;
  public static final int ic_arrow_down_24px = 0x7f0800c5;
  public static final int ic_arrow_up_24px = 0x7f0800c6;
  public static final int ic_assist_banner = 0x7f0800c7;
  /**
   * Declared final without an initializer, so it is a blank final that the static block below must
   * assign exactly once. The compiler rejects the class if the block is removed or if it assigns
   * the field twice.
   */
  public final static int ic_checkbox_selected;
  static {
    // Because the value comes from a static initializer rather than from the declaration,
    // ic_checkbox_selected is not a constant variable. Callers read it at run time, which makes
    // Java initialize DrawableRes first, and it cannot serve as a case label in a switch.
    ic_checkbox_selected = 0x7f0800cd;
  }
  /**
   * Same blank-final pattern as ic_checkbox_selected, giving 0x7f0800ce, one above the selected
   * variant.
   */
  public final static int ic_checkbox_unselected;
  static {
    ic_checkbox_unselected = 0x7f0800ce;
  }
  /**
   * Back to ordinary constants, which are copied into callers at compile time, unlike the
   * static-block fields around them.
   */
  public static final int ic_close_otp = 0x7f0800d1;
  public static final int ic_collapse_copy_2 = 0x7f0800d3;
  public static final int ic_collapse_copy_3 = 0x7f0800d4;
  /**
   * Another blank final. Static blocks and field initializers run in the order they appear, but
   * each block only stores a literal, so that order changes no value.
   */
  public final static int ic_hide_passcode;
  static {
    ic_hide_passcode = 0x7f0800e6;
  }
  /**
   * The value jumps from 0x7f0800e6 above to 0x7f080122, a step of 60, another sign that the ids
   * are sparse.
   */
  public static final int ic_pause_black_24dp = 0x7f080122;
  public static final int ic_paytm_assist_revamp = 0x7f080126;
  public static final int ic_paytm_logo = 0x7f080127;
  /**
   * Pairs with ic_hide_passcode by name, yet the two ids are 0x7f080138 and 0x7f0800e6. Value
   * order follows name order, so these two sit far apart.
   */
  public final static int ic_show_passcode;
  static {
    ic_show_passcode = 0x7f080138;
  }
  public static final int ic_slide_down_copy = 0x7f08013a;
  public static final int ic_slide_up_copy = 0x7f08013b;
  public static final int layout_progress_bg = 0x7f08014b;
  public static final int layout_shadow = 0x7f08014c;
  /**
   * A second unbroken run starts here and goes through 0x7f0801ab: sixteen ids, each one apart.
   */
  public static final int notification_action_background = 0x7f08019c;
  public static final int notification_bg = 0x7f08019d;
  public static final int notification_bg_low = 0x7f08019e;
  public static final int notification_bg_low_normal = 0x7f08019f;
  public static final int notification_bg_low_pressed = 0x7f0801a0;
  public static final int notification_bg_normal = 0x7f0801a1;
  public static final int notification_bg_normal_pressed = 0x7f0801a2;
  public static final int notification_icon_background = 0x7f0801a3;
  public static final int notification_template_icon_bg = 0x7f0801a4;
  public static final int notification_template_icon_low_bg = 0x7f0801a5;
  public static final int notification_tile_bg = 0x7f0801a6;
  public static final int notify_panel_notification_icon_bg = 0x7f0801a7;
  public static final int passcode_background = 0x7f0801a8;
  public static final int paytm_assist = 0x7f0801a9;
  public static final int paytm_assist_icon = 0x7f0801aa;
  public static final int paytm_assist_logo = 0x7f0801ab;
  public static final int progress_bar_states = 0x7f0801b0;
  public static final int tooltip_frame_dark = 0x7f0801d3;
  public static final int tooltip_frame_light = 0x7f0801d4;
  public static final int top_round_corner = 0x7f0801db;
  public static final int unchecked = 0x7f0801dc;
  /**
   * Last and highest value, 0x7f0801dd. A new field needs a value not used above, and Java itself
   * will not flag two fields that hold equal values.
   */
  public static final int up_arrow_show = 0x7f0801dd;
}
