/*
 * Holds a fixed table of named int identifiers, one public static final field per drawable name,
 * with no methods and no instance state. Callers read a field through the class name to get its
 * number, and nothing here looks values up, validates them or maps them back to names. Some fields
 * get their value from an inline initializer and the rest are blank finals filled in by the static
 * initializer at the end. The two groups behave differently for code compiled against this class.
 * Both groups draw numbers from one shared sequence, so checking whether a number is free means
 * scanning both.
 */
package unnamed;

/**
 * The class is final, so it cannot be subclassed, and since every member is static, callers reach
 * values as Drawable.btn_radio_on_mtrl rather than through an instance.
 */
public final class Drawable {
  /**
   * A field with an inline constant initializer like this one is a constant variable. javac copies
   * 2131165302 into each class that reads btn_radio_on_mtrl, so changing the number here has no
   * effect on those classes until they are recompiled. Reading it also does not cause Drawable to
   * be initialized.
   */
  public static final int btn_radio_on_mtrl = 2131165302;
  public static final int btn_radio_off_mtrl = 2131165300;
  public static final int abc_ic_ab_back_material = 2131165205;

  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165197;
  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165198;
  /**
   * This is a blank final with no initializer, so the static block below must assign it exactly
   * once or compilation fails. Because it is not a constant expression, it cannot appear as a
   * switch case label or an annotation value. Each read fetches the field at run time, which
   * initializes Drawable first if needed.
   */
  public static final int abc_text_cursor_material;
  public static final int notification_template_icon_bg = 2131165387;
  public static final int abc_list_selector_background_transition_holo_light = 2131165233;
  public static final int abc_textfield_activated_mtrl_alpha;
  public static final int abc_control_background_material = 2131165202;
  public static final int abc_tab_indicator_material;
  public static final int abc_ic_commit_search_api_mtrl_alpha;
  public static final int notify_panel_notification_icon_bg = 2131165390;
  public static final int abc_scrubber_control_off_mtrl_alpha = 2131165243;
  public static final int tooltip_frame_light = 2131165495;
  public static final int abc_btn_default_mtrl_shape;
  public static final int abc_textfield_search_activated_mtrl_alpha;
  public static final int abc_textfield_search_default_mtrl_alpha;
  public static final int abc_btn_colored_material;
  public static final int btn_radio_on_to_off_mtrl_animation = 2131165303;
  public static final int abc_ic_menu_share_mtrl_alpha;
  public static final int notification_icon_background = 2131165386;
  public static final int abc_cab_background_top_material;
  public static final int tooltip_frame_dark = 2131165494;
  public static final int abc_seekbar_track_material;
  public static final int abc_menu_hardkey_panel_mtrl_mult;
  public static final int abc_btn_check_to_on_mtrl_000 = 2131165189;
  public static final int abc_list_focused_holo = 2131165228;
  public static final int abc_edit_text_material;
  public static final int notification_action_background = 2131165379;
  public static final int abc_textfield_default_mtrl_alpha;
  public static final int btn_radio_off_to_on_mtrl_animation = 2131165301;
  public static final int abc_btn_radio_material_anim;
  /**
   * This field is set inline, so it is inlined into callers, unlike blank finals such as
   * abc_spinner_textfield_background_material on the next line, whose current value is read at run
   * time.
   */
  public static final int abc_vector_test = 2131165269;
  public static final int abc_spinner_textfield_background_material;
  public static final int abc_dialog_material_background;
  public static final int abc_switch_thumb_material;
  public static final int btn_checkbox_checked_mtrl = 2131165296;
  public static final int notification_bg_low = 2131165381;
  public static final int abc_btn_radio_to_on_mtrl_000 = 2131165195;
  public static final int notification_template_icon_low_bg = 2131165388;
  public static final int abc_item_background_holo_light = 2131165225;
  public static final int abc_list_pressed_holo_dark = 2131165230;
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131165297;
  public static final int abc_btn_check_to_on_mtrl_015 = 2131165190;
  public static final int abc_list_selector_background_transition_holo_dark = 2131165232;
  public static final int abc_spinner_mtrl_am_alpha;
  public static final int abc_ic_star_black_36dp = 2131165218;
  public static final int abc_btn_radio_to_on_mtrl_015 = 2131165196;
  public static final int abc_list_divider_material = 2131165226;
  public static final int notification_bg = 2131165380;
  public static final int abc_ratingbar_material;
  public static final int notification_bg_low_pressed = 2131165383;
  public static final int abc_btn_radio_material;
  public static final int abc_scrubber_primary_mtrl_alpha = 2131165246;
  public static final int abc_btn_check_material_anim;
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165245;
  public static final int abc_ratingbar_small_material;
  public static final int abc_btn_borderless_material;
  public static final int abc_list_pressed_holo_light = 2131165231;
  public static final int abc_ratingbar_indicator_material;
  public static final int abc_switch_track_mtrl_alpha;
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131165299;
  public static final int notification_bg_low_normal = 2131165382;
  public static final int abc_ic_menu_cut_mtrl_alpha;
  public static final int abc_ic_menu_selectall_mtrl_alpha;
  public static final int abc_list_divider_mtrl_alpha;
  public static final int abc_popup_background_mtrl_mult;
  public static final int abc_list_longpressed_holo = 2131165229;
  public static final int abc_list_selector_holo_dark = 2131165236;
  public static final int abc_cab_background_top_mtrl_alpha;
  public static final int abc_btn_check_material;
  public static final int abc_action_bar_item_background_material = 2131165185;
  public static final int notification_bg_normal_pressed = 2131165385;
  public static final int abc_ic_clear_material = 2131165207;
  public static final int notification_tile_bg = 2131165389;
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165244;
  public static final int abc_cab_background_internal_bg;
  public static final int abc_ic_menu_paste_mtrl_am_alpha;
  public static final int abc_list_selector_holo_light = 2131165237;
  public static final int abc_ic_search_api_material = 2131165216;
  public static final int abc_seekbar_tick_mark_material;
  public static final int notification_bg_normal = 2131165384;
  public static final int abc_ab_share_pack_mtrl_alpha;
  public static final int abc_ic_arrow_drop_right_black_24dp = 2131165206;
  public static final int abc_ic_go_search_api_material = 2131165209;
  public static final int abc_ic_menu_copy_mtrl_am_alpha;
  public static final int abc_ic_menu_overflow_material = 2131165212;
  public static final int abc_ic_star_black_16dp = 2131165217;
  public static final int abc_ic_star_black_48dp = 2131165219;
  public static final int abc_ic_star_half_black_16dp = 2131165220;
  public static final int abc_ic_star_half_black_36dp = 2131165221;
  public static final int abc_ic_star_half_black_48dp = 2131165222;
  public static final int abc_ic_voice_search_api_material = 2131165223;
  public static final int abc_item_background_holo_dark = 2131165224;
  public static final int abc_list_selector_disabled_holo_dark = 2131165234;
  public static final int abc_list_selector_disabled_holo_light = 2131165235;
  public static final int abc_scrubber_track_mtrl_alpha = 2131165247;
  public static final int abc_seekbar_thumb_material;
  public static final int abc_tab_indicator_mtrl_alpha = 2131165256;
  public static final int abc_text_select_handle_left_mtrl_dark;
  public static final int abc_text_select_handle_left_mtrl_light;
  public static final int abc_text_select_handle_middle_mtrl_dark;
  public static final int abc_text_select_handle_middle_mtrl_light;
  public static final int abc_text_select_handle_right_mtrl_dark;
  public static final int abc_text_select_handle_right_mtrl_light;
  public static final int abc_textfield_search_material;
  /**
   * Values from the two groups interleave. abc_action_bar_item_background_material holds
   * 2131165185 inline, which sits between abc_ab_share_pack_mtrl_alpha (2131165184) and
   * abc_btn_borderless_material (2131165186), both assigned in the static block. A new number
   * therefore has to be checked against both groups to avoid a clash.
   */
  public static final int btn_checkbox_unchecked_mtrl = 2131165298;

  // Assigned here rather than inline, so these are not compile-time constants.
  static {
    // This block runs once, when Drawable is first initialized. No statement here reads another
    // field, so the order of assignments does not change any value. Moving a field between this
    // block and an inline initializer keeps its number but changes whether callers inline it or
    // read it at run time.
    abc_ab_share_pack_mtrl_alpha = 2131165184;
    abc_btn_borderless_material = 2131165186;
    abc_btn_check_material = 2131165187;
    abc_btn_check_material_anim = 2131165188;
    abc_btn_colored_material = 2131165191;
    abc_btn_default_mtrl_shape = 2131165192;
    abc_btn_radio_material = 2131165193;
    abc_btn_radio_material_anim = 2131165194;
    abc_cab_background_internal_bg = 2131165199;
    abc_cab_background_top_material = 2131165200;
    abc_cab_background_top_mtrl_alpha = 2131165201;
    abc_dialog_material_background = 2131165203;
    abc_edit_text_material = 2131165204;
    abc_ic_commit_search_api_mtrl_alpha = 2131165208;
    abc_ic_menu_copy_mtrl_am_alpha = 2131165210;
    abc_ic_menu_cut_mtrl_alpha = 2131165211;
    abc_ic_menu_paste_mtrl_am_alpha = 2131165213;
    abc_ic_menu_selectall_mtrl_alpha = 2131165214;
    abc_ic_menu_share_mtrl_alpha = 2131165215;
    abc_list_divider_mtrl_alpha = 2131165227;
    abc_menu_hardkey_panel_mtrl_mult = 2131165238;
    abc_popup_background_mtrl_mult = 2131165239;
    abc_ratingbar_indicator_material = 2131165240;
    abc_ratingbar_material = 2131165241;
    abc_ratingbar_small_material = 2131165242;
    // The seekbar entries take three consecutive numbers here, 2131165248 to 2131165250, just
    // after abc_scrubber_track_mtrl_alpha (2131165247), which is set inline.
    abc_seekbar_thumb_material = 2131165248;
    abc_seekbar_tick_mark_material = 2131165249;
    abc_seekbar_track_material = 2131165250;
    abc_spinner_mtrl_am_alpha = 2131165251;
    abc_spinner_textfield_background_material = 2131165252;
    abc_switch_thumb_material = 2131165253;
    abc_switch_track_mtrl_alpha = 2131165254;
    abc_tab_indicator_material = 2131165255;
    // abc_text_cursor_material gets 2131165257, one above abc_tab_indicator_mtrl_alpha
    // (2131165256), which is set inline, and one below the text select handle entries that follow.
    abc_text_cursor_material = 2131165257;
    abc_text_select_handle_left_mtrl_dark = 2131165258;
    abc_text_select_handle_left_mtrl_light = 2131165259;
    abc_text_select_handle_middle_mtrl_dark = 2131165260;
    abc_text_select_handle_middle_mtrl_light = 2131165261;
    abc_text_select_handle_right_mtrl_dark = 2131165262;
    abc_text_select_handle_right_mtrl_light = 2131165263;
    abc_textfield_activated_mtrl_alpha = 2131165264;
    abc_textfield_default_mtrl_alpha = 2131165265;
    abc_textfield_search_activated_mtrl_alpha = 2131165266;
    abc_textfield_search_default_mtrl_alpha = 2131165267;
    // This is the last blank final to be assigned. Once the block completes, Drawable is
    // initialized and every field holds its listed value, including those set inline.
    abc_textfield_search_material = 2131165268;
  }

}
