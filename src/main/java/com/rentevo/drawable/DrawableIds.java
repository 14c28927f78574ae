/*
 * Maps each drawable name to a distinct int id. Every member is a public static final int in a
 * final class with no methods, so there is no state, control flow or call order, and callers
 * simply read fields. The ids run without a gap from 0x7f020000 to 0x7f0203d2, 979 values for 979
 * fields. Most names are sorted by character and take ids in that order, so neighbouring names
 * usually hold neighbouring numbers. The one exception is building_wishing_well0: it sits among
 * the building entries but holds the highest id.
 */
package com.rentevo.drawable;

/** Generated drawable resource ids. */
public final class DrawableIds {

	/**
	 * account_button holds the lowest id, 0x7f020000, so any field's offset into the table is its
	 * value minus this one. For example, yellow_button is 0x7f0203d1, which is 0x3d1, or 977,
	 * places past it. Each field here is a compile-time constant, so javac copies the number into
	 * every class that reads it. If a value here changes, a caller compiled earlier keeps the old
	 * number until it is recompiled as well.
	 */
	public static final int account_button = 0x7f020000;
	/**
	 * The ids here climb by one per declared field in the order written, not by any rule tied to
	 * the name. Only the declaration position, together with building_wishing_well0 taken out of
	 * the run, decides which number a name gets.
	 */
	public static final int all_age = 0x7f020001;
	public static final int arrow_share = 0x7f020002;
	public static final int arrow_share_gray = 0x7f020003;
	public static final int arrow_share_left = 0x7f020004;
	public static final int attack_ok = 0x7f020005;
	public static final int attacker_power = 0x7f020006;
	public static final int battle_seek_bar = 0x7f020007;
	/**
	 * The bg_ names are sorted character by character, and an _s variant follows its base name
	 * directly: bg_bottom_circle is 0x7f02000a and bg_bottom_circle_s is 0x7f02000b. bg_bottombar
	 * comes only after both of them because '_' sorts before 'b', so a base name's id plus one is
	 * its _s form only where such a form exists.
	 */
	public static final int bg_account = 0x7f020008;
	public static final int bg_area_select = 0x7f020009;
	public static final int bg_bottom_circle = 0x7f02000a;
	public static final int bg_bottom_circle_s = 0x7f02000b;
	public static final int bg_bottombar = 0x7f02000c;
	public static final int bg_building_name = 0x7f02000d;
	public static final int bg_capital = 0x7f02000e;
	public static final int bg_capital_info = 0x7f02000f;
	public static final int bg_capital_owner = 0x7f020010;
	public static final int bg_castle_building = 0x7f020011;
	public static final int bg_castle_rename = 0x7f020012;
	public static final int bg_chat = 0x7f020013;
	public static final int bg_chat_s = 0x7f020014;
	public static final int bg_citywalls = 0x7f020015;
	public static final int bg_guide = 0x7f020016;
	public static final int bg_icon_selected = 0x7f020017;
	public static final int bg_login = 0x7f020018;
	public static final int bg_map_menu = 0x7f020019;
	public static final int bg_map_menu_alpha = 0x7f02001a;
	public static final int bg_popup_big = 0x7f02001b;
	public static final int bg_popup_menu_vertical = 0x7f02001c;
	public static final int bg_popup_middle = 0x7f02001d;
	public static final int bg_popup_small = 0x7f02001e;
	public static final int bg_popup_title = 0x7f02001f;
	public static final int bg_resource = 0x7f020020;
	public static final int bg_separated_line = 0x7f020021;
	public static final int bg_soldier_count = 0x7f020022;
	public static final int bg_tab = 0x7f020023;
	/**
	 * bg_topbar is followed by bg_topbar_city, bg_topbar_city_s, bg_topbar_gem and
	 * bg_topbar_gem_s, at 0x7f020024 through 0x7f020028. So bg_topbar_city + 1 is its _s variant,
	 * while bg_topbar_city + 2 already jumps to the gem pair.
	 */
	public static final int bg_topbar = 0x7f020024;
	public static final int bg_topbar_city = 0x7f020025;
	public static final int bg_topbar_city_s = 0x7f020026;
	public static final int bg_topbar_gem = 0x7f020027;
	public static final int bg_topbar_gem_s = 0x7f020028;
	public static final int bg_transport_count = 0x7f020029;
	public static final int bg_unread = 0x7f02002a;
	public static final int bottom_text_select = 0x7f02002b;
	/**
	 * The fifteen building_*0 entries from academy to warehouse take the contiguous ids 0x7f02002c
	 * through 0x7f02003a. A range test from building_academy0 to building_warehouse0 covers
	 * exactly these fifteen. It does not cover the wishing well entry written just after them.
	 */
	public static final int building_academy0 = 0x7f02002c;
	public static final int building_barracks0 = 0x7f02002d;
	public static final int building_castle0 = 0x7f02002e;
	public static final int building_church0 = 0x7f02002f;
	public static final int building_dwelling0 = 0x7f020030;
	public static final int building_embassy0 = 0x7f020031;
	public static final int building_farm0 = 0x7f020032;
	public static final int building_iron_mine0 = 0x7f020033;
	public static final int building_living_quarters0 = 0x7f020034;
	public static final int building_lumber_mill0 = 0x7f020035;
	public static final int building_magic_sanctum0 = 0x7f020036;
	public static final int building_market0 = 0x7f020037;
	public static final int building_quarry0 = 0x7f020038;
	public static final int building_wall0 = 0x7f020039;
	public static final int building_warehouse0 = 0x7f02003a;
	/**
	 * building_wishing_well0 breaks the run. Its value 0x7f0203d2 is one past yellow_button, the
	 * last field in the file, rather than 0x7f02003b. The next field, button_abdicate, takes
	 * 0x7f02003b, so the numbering carries on from building_warehouse0 as if this line were
	 * absent. Any check that treats building ids as one block has to handle this value on its own.
	 */
	public static final int building_wishing_well0 = 0x7f0203d2;
	/**
	 * The button_ entries start at 0x7f02003b and run alphabetically. Paired states sit next to
	 * each other, so a normal/selected or base/_s pair differs by exactly one.
	 */
	public static final int button_abdicate = 0x7f02003b;
	public static final int button_account_highlighted = 0x7f02003c;
	public static final int button_account_normal = 0x7f02003d;
	public static final int button_action = 0x7f02003e;
	public static final int button_add = 0x7f02003f;
	public static final int button_apply = 0x7f020040;
	public static final int button_back = 0x7f020041;
	public static final int button_back_s = 0x7f020042;
	/**
	 * button_cancel_normal at 0x7f020043 and button_cancel_selected at 0x7f020044 form one
	 * adjacent pair. Code that picks a state by adding 0 or 1 to the normal id lands on the
	 * selected id here.
	 */
	public static final int button_cancel_normal = 0x7f020043;
	public static final int button_cancel_selected = 0x7f020044;
	public static final int button_check = 0x7f020045;
	/**
	 * Here normal + 1 is not the selected state. button_common_normal_f (0x7f020047) sorts between
	 * button_common_normal (0x7f020046) and button_common_selected (0x7f020048), so the selected
	 * id is normal + 2.
	 */
	public static final int button_common_normal = 0x7f020046;
	public static final int button_common_normal_f = 0x7f020047;
	public static final int button_common_selected = 0x7f020048;
	public static final int button_delete_account = 0x7f020049;
	public static final int button_distribute = 0x7f02004a;
	public static final int button_donate = 0x7f02004b;
	public static final int button_edit_bulletin = 0x7f02004c;
	public static final int button_edit_declaration = 0x7f02004d;
	/**
	 * Each of the next several button groups comes as a triple of base name, _s and _selector, on
	 * consecutive ids. For example, the first triple is 0x7f02004e, 0x7f02004f and 0x7f020050, and
	 * the same layout repeats further down the button_ run.
	 */
	public static final int button_facebook = 0x7f02004e;
	public static final int button_facebook_s = 0x7f02004f;
	public static final int button_facebook_selector = 0x7f020050;
	/**
	 * button_green, button_green_highlighted and button_green_normal sit at 0x7f020051 to
	 * 0x7f020053. The highlighted state therefore comes before the normal one, which is the
	 * reverse of the cancel pair above.
	 */
	public static final int button_green = 0x7f020051;
	public static final int button_green_highlighted = 0x7f020052;
	public static final int button_green_normal = 0x7f020053;
	public static final int button_help = 0x7f020054;
	public static final int button_help_s = 0x7f020055;
	public static final int button_itunes = 0x7f020056;
	public static final int button_itunes_s = 0x7f020057;
	public static final int button_itunes_selector = 0x7f020058;
	public static final int button_kickout = 0x7f020059;
	public static final int button_mail = 0x7f02005a;
	public static final int button_mail_s = 0x7f02005b;
	public static final int button_mails_selector = 0x7f02005c;
	public static final int button_out_alliance = 0x7f02005d;
	public static final int button_refuse = 0x7f02005e;
	public static final int button_select_write_mail = 0x7f02005f;
	public static final int button_send_email = 0x7f020060;
	/**
	 * button_set_bg is 0x7f020061, and the numbered variants follow with no other name between
	 * them. So button_set_bg_n equals button_set_bg + n for n from 1 to 8; for example,
	 * button_set_bg_5 is 0x7f020066. Because every suffix is a single digit, sorting by character
	 * keeps them in numeric order.
	 */
	public static final int button_set_bg = 0x7f020061;
	public static final int button_set_bg_1 = 0x7f020062;
	public static final int button_set_bg_2 = 0x7f020063;
	public static final int button_set_bg_3 = 0x7f020064;
	public static final int button_set_bg_4 = 0x7f020065;
	public static final int button_set_bg_5 = 0x7f020066;
	public static final int button_set_bg_6 = 0x7f020067;
	public static final int button_set_bg_7 = 0x7f020068;
	public static final int button_set_bg_8 = 0x7f020069;
	public static final int button_set_member = 0x7f02006a;
	public static final int button_set_minister = 0x7f02006b;
	public static final int button_set_normal = 0x7f02006c;
	public static final int button_set_selected = 0x7f02006d;
	public static final int button_smail = 0x7f02006e;
	/**
	 * button_start_highlighted (0x7f02006f) precedes button_start_normal (0x7f020070), and
	 * button_yellow_highlighted (0x7f02007d) likewise precedes button_yellow_normal (0x7f02007e).
	 * In these highlighted/normal pairs the normal id is the highlighted id plus one.
	 */
	public static final int button_start_highlighted = 0x7f02006f;
	public static final int button_start_normal = 0x7f020070;
	public static final int button_sub = 0x7f020071;
	public static final int button_tap_normal = 0x7f020072;
	public static final int button_tap_selected = 0x7f020073;
	public static final int button_top_quest = 0x7f020074;
	public static final int button_transport = 0x7f020075;
	public static final int button_twitter = 0x7f020076;
	public static final int button_twitter_s = 0x7f020077;
	public static final int button_twitter_selector = 0x7f020078;
	public static final int button_upgrade = 0x7f020079;
	public static final int button_weibo = 0x7f02007a;
	public static final int button_weibo_s = 0x7f02007b;
	public static final int button_weibo_selector = 0x7f02007c;
	public static final int button_yellow_highlighted = 0x7f02007d;
	public static final int button_yellow_normal = 0x7f02007e;
	/**
	 * capital is 0x7f02007f and capital_stage1 to capital_stage4 follow on the next four ids. So
	 * capital_stageN equals capital + N; for example, capital_stage3 is 0x7f020082.
	 */
	public static final int capital = 0x7f02007f;
	public static final int capital_stage1 = 0x7f020080;
	public static final int capital_stage2 = 0x7f020081;
	public static final int capital_stage3 = 0x7f020082;
	public static final int capital_stage4 = 0x7f020083;
	public static final int chat_bg = 0x7f020084;
	public static final int chat_btn = 0x7f020085;
	/**
	 * Each chat_cell_button_ name is followed directly by its _s form: copy at
	 * 0x7f020087/0x7f020088, report at 0x7f020089/0x7f02008a, shielded at 0x7f02008b/0x7f02008c.
	 * The plain chat_cell_button_bg before them has no _s partner.
	 */
	public static final int chat_cell_button_bg = 0x7f020086;
	public static final int chat_cell_button_copy = 0x7f020087;
	public static final int chat_cell_button_copy_s = 0x7f020088;
	public static final int chat_cell_button_report = 0x7f020089;
	public static final int chat_cell_button_report_s = 0x7f02008a;
	public static final int chat_cell_button_shielded = 0x7f02008b;
	public static final int chat_cell_button_shielded_s = 0x7f02008c;
	public static final int chat_cell_selected = 0x7f02008d;
	public static final int chat_copy_bt = 0x7f02008e;
	public static final int chat_input = 0x7f02008f;
	public static final int chat_input_bg = 0x7f020090;
	public static final int chat_mail_bt = 0x7f020091;
	public static final int chat_mute_bt = 0x7f020092;
	public static final int chat_report_bt = 0x7f020093;
	public static final int city_bg = 0x7f020094;
	public static final int code_bg = 0x7f020095;
	public static final int common_background = 0x7f020096;
	public static final int common_bg_btn = 0x7f020097;
	public static final int common_bg_text_color = 0x7f020098;
	public static final int common_view_back_btn = 0x7f020099;
	public static final int common_view_help_btn = 0x7f02009a;
	public static final int count_bgimage = 0x7f02009b;
	/**
	 * The country_items entries interleave with their _lv_1 forms, so consecutive numbers
	 * alternate between the two kinds. country_items_1 is 0x7f02009c and country_items_2 is
	 * 0x7f02009e, a step of two; country_items_1 + 1 is country_items_1_lv_1.
	 */
	public static final int country_items_1 = 0x7f02009c;
	public static final int country_items_1_lv_1 = 0x7f02009d;
	public static final int country_items_2 = 0x7f02009e;
	public static final int country_items_2_lv_1 = 0x7f02009f;
	public static final int country_items_3 = 0x7f0200a0;
	public static final int country_items_3_lv_1 = 0x7f0200a1;
	public static final int craftsman_contract = 0x7f0200a2;
	public static final int defender_power = 0x7f0200a3;
	public static final int divide_resources = 0x7f0200a4;
	public static final int email_check_box_bg = 0x7f0200a5;
	public static final int email_checked = 0x7f0200a6;
	public static final int email_face_bg = 0x7f0200a7;
	public static final int email_normal = 0x7f0200a8;
	public static final int embassy_green_btn = 0x7f0200a9;
	/**
	 * The emoji_480 back pair takes 0x7f0200aa and 0x7f0200ab. Then come six click buttons at
	 * 0x7f0200ac to 0x7f0200b1 and six out buttons at 0x7f0200b2 to 0x7f0200b7. So click_btn0k is
	 * 0x7f0200ab + k and out_btn0k is 0x7f0200b1 + k; for example, out_btn03 is 0x7f0200b4.
	 */
	public static final int emoji_480_back_btn_click = 0x7f0200aa;
	public static final int emoji_480_back_btn_out = 0x7f0200ab;
	public static final int emoji_480_click_btn01 = 0x7f0200ac;
	public static final int emoji_480_click_btn02 = 0x7f0200ad;
	public static final int emoji_480_click_btn03 = 0x7f0200ae;
	public static final int emoji_480_click_btn04 = 0x7f0200af;
	public static final int emoji_480_click_btn05 = 0x7f0200b0;
	public static final int emoji_480_click_btn06 = 0x7f0200b1;
	public static final int emoji_480_out_btn01 = 0x7f0200b2;
	public static final int emoji_480_out_btn02 = 0x7f0200b3;
	public static final int emoji_480_out_btn03 = 0x7f0200b4;
	public static final int emoji_480_out_btn04 = 0x7f0200b5;
	public static final int emoji_480_out_btn05 = 0x7f0200b6;
	public static final int emoji_480_out_btn06 = 0x7f0200b7;
	/**
	 * Without the 480 prefix the layout differs. emoji_bt01 to emoji_bt06 and emoji_click_btn01 to
	 * emoji_click_btn06 sit here at 0x7f0200ba to 0x7f0200c5. The matching emoji_out_btn set comes
	 * only after all the emoji_e entries, at 0x7f0202a1 to 0x7f0202a6. So click and out ids in
	 * this family are far apart, unlike the 480 family.
	 */
	public static final int emoji_back_btn_click = 0x7f0200b8;
	public static final int emoji_back_btn_out = 0x7f0200b9;
	public static final int emoji_bt01 = 0x7f0200ba;
	public static final int emoji_bt02 = 0x7f0200bb;
	public static final int emoji_bt03 = 0x7f0200bc;
	public static final int emoji_bt04 = 0x7f0200bd;
	public static final int emoji_bt05 = 0x7f0200be;
	public static final int emoji_bt06 = 0x7f0200bf;
	public static final int emoji_click_btn01 = 0x7f0200c0;
	public static final int emoji_click_btn02 = 0x7f0200c1;
	public static final int emoji_click_btn03 = 0x7f0200c2;
	public static final int emoji_click_btn04 = 0x7f0200c3;
	public static final int emoji_click_btn05 = 0x7f0200c4;
	public static final int emoji_click_btn06 = 0x7f0200c5;
	/**
	 * emoji_delete_bt, emoji_dot_blue and emoji_dot_orange take 0x7f0200c6 to 0x7f0200c8. The
	 * emoji_e entries then begin at 0x7f0200c9 with no gap.
	 */
	public static final int emoji_delete_bt = 0x7f0200c6;
	public static final int emoji_dot_blue = 0x7f0200c7;
	public static final int emoji_dot_orange = 0x7f0200c8;
	/**
	 * The first emoji_e block runs from emoji_e001 at 0x7f0200c9 to emoji_e05a at 0x7f020122,
	 * which is 90 ids. Across all six blocks the emoji_e entries fill 0x7f0200c9 through
	 * 0x7f02029f, 471 ids in total. Code that maps an index to one of these entries can add the
	 * index to 0x7f0200c9 only if it counts in declaration order.
	 */
	public static final int emoji_e001 = 0x7f0200c9;
	public static final int emoji_e002 = 0x7f0200ca;
	public static final int emoji_e003 = 0x7f0200cb;
	public static final int emoji_e004 = 0x7f0200cc;
	public static final int emoji_e005 = 0x7f0200cd;
	public static final int emoji_e006 = 0x7f0200ce;
	public static final int emoji_e007 = 0x7f0200cf;
	public static final int emoji_e008 = 0x7f0200d0;
	public static final int emoji_e009 = 0x7f0200d1;
	public static final int emoji_e00a = 0x7f0200d2;
	public static final int emoji_e00b = 0x7f0200d3;
	public static final int emoji_e00c = 0x7f0200d4;
	public static final int emoji_e00d = 0x7f0200d5;
	public static final int emoji_e00e = 0x7f0200d6;
	public static final int emoji_e00f = 0x7f0200d7;
	public static final int emoji_e010 = 0x7f0200d8;
	public static final int emoji_e011 = 0x7f0200d9;
	public static final int emoji_e012 = 0x7f0200da;
	public static final int emoji_e013 = 0x7f0200db;
	public static final int emoji_e014 = 0x7f0200dc;
	public static final int emoji_e015 = 0x7f0200dd;
	public static final int emoji_e016 = 0x7f0200de;
	public static final int emoji_e017 = 0x7f0200df;
	public static final int emoji_e018 = 0x7f0200e0;
	public static final int emoji_e019 = 0x7f0200e1;
	public static final int emoji_e01a = 0x7f0200e2;
	public static final int emoji_e01b = 0x7f0200e3;
	public static final int emoji_e01c = 0x7f0200e4;
	public static final int emoji_e01d = 0x7f0200e5;
	public static final int emoji_e01e = 0x7f0200e6;
	public static final int emoji_e01f = 0x7f0200e7;
	public static final int emoji_e020 = 0x7f0200e8;
	public static final int emoji_e021 = 0x7f0200e9;
	public static final int emoji_e022 = 0x7f0200ea;
	public static final int emoji_e023 = 0x7f0200eb;
	public static final int emoji_e024 = 0x7f0200ec;
	public static final int emoji_e025 = 0x7f0200ed;
	public static final int emoji_e026 = 0x7f0200ee;
	public static final int emoji_e027 = 0x7f0200ef;
	public static final int emoji_e028 = 0x7f0200f0;
	public static final int emoji_e029 = 0x7f0200f1;
	public static final int emoji_e02a = 0x7f0200f2;
	public static final int emoji_e02b = 0x7f0200f3;
	public static final int emoji_e02c = 0x7f0200f4;
	public static final int emoji_e02d = 0x7f0200f5;
	public static final int emoji_e02e = 0x7f0200f6;
	public static final int emoji_e02f = 0x7f0200f7;
	public static final int emoji_e030 = 0x7f0200f8;
	public static final int emoji_e031 = 0x7f0200f9;
	public static final int emoji_e032 = 0x7f0200fa;
	public static final int emoji_e033 = 0x7f0200fb;
	public static final int emoji_e034 = 0x7f0200fc;
	public static final int emoji_e035 = 0x7f0200fd;
	public static final int emoji_e036 = 0x7f0200fe;
	public static final int emoji_e037 = 0x7f0200ff;
	public static final int emoji_e038 = 0x7f020100;
	public static final int emoji_e039 = 0x7f020101;
	public static final int emoji_e03a = 0x7f020102;
	public static final int emoji_e03b = 0x7f020103;
	public static final int emoji_e03c = 0x7f020104;
	public static final int emoji_e03d = 0x7f020105;
	public static final int emoji_e03e = 0x7f020106;
	public static final int emoji_e03f = 0x7f020107;
	public static final int emoji_e040 = 0x7f020108;
	public static final int emoji_e041 = 0x7f020109;
	public static final int emoji_e042 = 0x7f02010a;
	public static final int emoji_e043 = 0x7f02010b;
	public static final int emoji_e044 = 0x7f02010c;
	public static final int emoji_e045 = 0x7f02010d;
	public static final int emoji_e046 = 0x7f02010e;
	public static final int emoji_e047 = 0x7f02010f;
	public static final int emoji_e048 = 0x7f020110;
	public static final int emoji_e049 = 0x7f020111;
	public static final int emoji_e04a = 0x7f020112;
	public static final int emoji_e04b = 0x7f020113;
	public static final int emoji_e04c = 0x7f020114;
	public static final int emoji_e04d = 0x7f020115;
	public static final int emoji_e04e = 0x7f020116;
	public static final int emoji_e04f = 0x7f020117;
	public static final int emoji_e050 = 0x7f020118;
	public static final int emoji_e051 = 0x7f020119;
	public static final int emoji_e052 = 0x7f02011a;
	public static final int emoji_e053 = 0x7f02011b;
	public static final int emoji_e054 = 0x7f02011c;
	public static final int emoji_e055 = 0x7f02011d;
	public static final int emoji_e056 = 0x7f02011e;
	public static final int emoji_e057 = 0x7f02011f;
	public static final int emoji_e058 = 0x7f020120;
	public static final int emoji_e059 = 0x7f020121;
	public static final int emoji_e05a = 0x7f020122;
	/**
	 * The second block starts right after emoji_e05a: emoji_e101 is 0x7f020123, just one past
	 * 0x7f020122. The jump in the names leaves no gap in the ids. This block ends with emoji_e15a
	 * at 0x7f02017c, again 90 ids.
	 */
	public static final int emoji_e101 = 0x7f020123;
	public static final int emoji_e102 = 0x7f020124;
	public static final int emoji_e103 = 0x7f020125;
	public static final int emoji_e104 = 0x7f020126;
	public static final int emoji_e105 = 0x7f020127;
	public static final int emoji_e106 = 0x7f020128;
	public static final int emoji_e107 = 0x7f020129;
	public static final int emoji_e108 = 0x7f02012a;
	public static final int emoji_e109 = 0x7f02012b;
	public static final int emoji_e10a = 0x7f02012c;
	public static final int emoji_e10b = 0x7f02012d;
	public static final int emoji_e10c = 0x7f02012e;
	public static final int emoji_e10d = 0x7f02012f;
	public static final int emoji_e10e = 0x7f020130;
	public static final int emoji_e10f = 0x7f020131;
	public static final int emoji_e110 = 0x7f020132;
	public static final int emoji_e111 = 0x7f020133;
	public static final int emoji_e112 = 0x7f020134;
	public static final int emoji_e113 = 0x7f020135;
	public static final int emoji_e114 = 0x7f020136;
	public static final int emoji_e115 = 0x7f020137;
	public static final int emoji_e116 = 0x7f020138;
	public static final int emoji_e117 = 0x7f020139;
	public static final int emoji_e118 = 0x7f02013a;
	public static final int emoji_e119 = 0x7f02013b;
	public static final int emoji_e11a = 0x7f02013c;
	public static final int emoji_e11b = 0x7f02013d;
	public static final int emoji_e11c = 0x7f02013e;
	public static final int emoji_e11d = 0x7f02013f;
	public static final int emoji_e11e = 0x7f020140;
	public static final int emoji_e11f = 0x7f020141;
	public static final int emoji_e120 = 0x7f020142;
	public static final int emoji_e121 = 0x7f020143;
	public static final int emoji_e122 = 0x7f020144;
	public static final int emoji_e123 = 0x7f020145;
	public static final int emoji_e124 = 0x7f020146;
	public static final int emoji_e125 = 0x7f020147;
	public static final int emoji_e126 = 0x7f020148;
	public static final int emoji_e127 = 0x7f020149;
	public static final int emoji_e128 = 0x7f02014a;
	public static final int emoji_e129 = 0x7f02014b;
	public static final int emoji_e12a = 0x7f02014c;
	public static final int emoji_e12b = 0x7f02014d;
	public static final int emoji_e12c = 0x7f02014e;
	public static final int emoji_e12d = 0x7f02014f;
	public static final int emoji_e12e = 0x7f020150;
	public static final int emoji_e12f = 0x7f020151;
	public static final int emoji_e130 = 0x7f020152;
	public static final int emoji_e131 = 0x7f020153;
	public static final int emoji_e132 = 0x7f020154;
	public static final int emoji_e133 = 0x7f020155;
	public static final int emoji_e134 = 0x7f020156;
	public static final int emoji_e135 = 0x7f020157;
	public static final int emoji_e136 = 0x7f020158;
	public static final int emoji_e137 = 0x7f020159;
	public static final int emoji_e138 = 0x7f02015a;
	public static final int emoji_e139 = 0x7f02015b;
	public static final int emoji_e13a = 0x7f02015c;
	public static final int emoji_e13b = 0x7f02015d;
	public static final int emoji_e13c = 0x7f02015e;
	public static final int emoji_e13d = 0x7f02015f;
	public static final int emoji_e13e = 0x7f020160;
	public static final int emoji_e13f = 0x7f020161;
	public static final int emoji_e140 = 0x7f020162;
	public static final int emoji_e141 = 0x7f020163;
	public static final int emoji_e142 = 0x7f020164;
	public static final int emoji_e143 = 0x7f020165;
	public static final int emoji_e144 = 0x7f020166;
	public static final int emoji_e145 = 0x7f020167;
	public static final int emoji_e146 = 0x7f020168;
	public static final int emoji_e147 = 0x7f020169;
	public static final int emoji_e148 = 0x7f02016a;
	public static final int emoji_e149 = 0x7f02016b;
	public static final int emoji_e14a = 0x7f02016c;
	public static final int emoji_e14b = 0x7f02016d;
	public static final int emoji_e14c = 0x7f02016e;
	public static final int emoji_e14d = 0x7f02016f;
	public static final int emoji_e14e = 0x7f020170;
	public static final int emoji_e14f = 0x7f020171;
	public static final int emoji_e150 = 0x7f020172;
	public static final int emoji_e151 = 0x7f020173;
	public static final int emoji_e152 = 0x7f020174;
	public static final int emoji_e153 = 0x7f020175;
	public static final int emoji_e154 = 0x7f020176;
	public static final int emoji_e155 = 0x7f020177;
	public static final int emoji_e156 = 0x7f020178;
	public static final int emoji_e157 = 0x7f020179;
	public static final int emoji_e158 = 0x7f02017a;
	public static final int emoji_e159 = 0x7f02017b;
	public static final int emoji_e15a = 0x7f02017c;
	/**
	 * The third block runs from emoji_e201 at 0x7f02017d to emoji_e253 at 0x7f0201cf, which is 83
	 * ids. It is shorter than the first two, so an offset that works inside those blocks does not
	 * carry over here.
	 */
	public static final int emoji_e201 = 0x7f02017d;
	public static final int emoji_e202 = 0x7f02017e;
	public static final int emoji_e203 = 0x7f02017f;
	public static final int emoji_e204 = 0x7f020180;
	public static final int emoji_e205 = 0x7f020181;
	public static final int emoji_e206 = 0x7f020182;
	public static final int emoji_e207 = 0x7f020183;
	public static final int emoji_e208 = 0x7f020184;
	public static final int emoji_e209 = 0x7f020185;
	public static final int emoji_e20a = 0x7f020186;
	public static final int emoji_e20b = 0x7f020187;
	public static final int emoji_e20c = 0x7f020188;
	public static final int emoji_e20d = 0x7f020189;
	public static final int emoji_e20e = 0x7f02018a;
	public static final int emoji_e20f = 0x7f02018b;
	public static final int emoji_e210 = 0x7f02018c;
	public static final int emoji_e211 = 0x7f02018d;
	public static final int emoji_e212 = 0x7f02018e;
	public static final int emoji_e213 = 0x7f02018f;
	public static final int emoji_e214 = 0x7f020190;
	public static final int emoji_e215 = 0x7f020191;
	public static final int emoji_e216 = 0x7f020192;
	public static final int emoji_e217 = 0x7f020193;
	public static final int emoji_e218 = 0x7f020194;
	public static final int emoji_e219 = 0x7f020195;
	public static final int emoji_e21a = 0x7f020196;
	public static final int emoji_e21b = 0x7f020197;
	public static final int emoji_e21c = 0x7f020198;
	public static final int emoji_e21d = 0x7f020199;
	public static final int emoji_e21e = 0x7f02019a;
	public static final int emoji_e21f = 0x7f02019b;
	public static final int emoji_e220 = 0x7f02019c;
	public static final int emoji_e221 = 0x7f02019d;
	public static final int emoji_e222 = 0x7f02019e;
	public static final int emoji_e223 = 0x7f02019f;
	public static final int emoji_e224 = 0x7f0201a0;
	public static final int emoji_e225 = 0x7f0201a1;
	public static final int emoji_e226 = 0x7f0201a2;
	public static final int emoji_e227 = 0x7f0201a3;
	public static final int emoji_e228 = 0x7f0201a4;
	public static final int emoji_e229 = 0x7f0201a5;
	public static final int emoji_e22a = 0x7f0201a6;
	public static final int emoji_e22b = 0x7f0201a7;
	public static final int emoji_e22c = 0x7f0201a8;
	public static final int emoji_e22d = 0x7f0201a9;
	public static final int emoji_e22e = 0x7f0201aa;
	public static final int emoji_e22f = 0x7f0201ab;
	public static final int emoji_e230 = 0x7f0201ac;
	public static final int emoji_e231 = 0x7f0201ad;
	public static final int emoji_e232 = 0x7f0201ae;
	public static final int emoji_e233 = 0x7f0201af;
	public static final int emoji_e234 = 0x7f0201b0;
	public static final int emoji_e235 = 0x7f0201b1;
	public static final int emoji_e236 = 0x7f0201b2;
	public static final int emoji_e237 = 0x7f0201b3;
	public static final int emoji_e238 = 0x7f0201b4;
	public static final int emoji_e239 = 0x7f0201b5;
	public static final int emoji_e23a = 0x7f0201b6;
	public static final int emoji_e23b = 0x7f0201b7;
	public static final int emoji_e23c = 0x7f0201b8;
	public static final int emoji_e23d = 0x7f0201b9;
	public static final int emoji_e23e = 0x7f0201ba;
	public static final int emoji_e23f = 0x7f0201bb;
	public static final int emoji_e240 = 0x7f0201bc;
	public static final int emoji_e241 = 0x7f0201bd;
	public static final int emoji_e242 = 0x7f0201be;
	public static final int emoji_e243 = 0x7f0201bf;
	public static final int emoji_e244 = 0x7f0201c0;
	public static final int emoji_e245 = 0x7f0201c1;
	public static final int emoji_e246 = 0x7f0201c2;
	public static final int emoji_e247 = 0x7f0201c3;
	public static final int emoji_e248 = 0x7f0201c4;
	public static final int emoji_e249 = 0x7f0201c5;
	public static final int emoji_e24a = 0x7f0201c6;
	public static final int emoji_e24b = 0x7f0201c7;
	public static final int emoji_e24c = 0x7f0201c8;
	public static final int emoji_e24d = 0x7f0201c9;
	public static final int emoji_e24e = 0x7f0201ca;
	public static final int emoji_e24f = 0x7f0201cb;
	public static final int emoji_e250 = 0x7f0201cc;
	public static final int emoji_e251 = 0x7f0201cd;
	public static final int emoji_e252 = 0x7f0201ce;
	public static final int emoji_e253 = 0x7f0201cf;
	/**
	 * The fourth block runs from emoji_e301 at 0x7f0201d0 to emoji_e34d at 0x7f02021c, which is 77
	 * ids. It follows emoji_e253 with no skipped number.
	 */
	public static final int emoji_e301 = 0x7f0201d0;
	public static final int emoji_e302 = 0x7f0201d1;
	public static final int emoji_e303 = 0x7f0201d2;
	public static final int emoji_e304 = 0x7f0201d3;
	public static final int emoji_e305 = 0x7f0201d4;
	public static final int emoji_e306 = 0x7f0201d5;
	public static final int emoji_e307 = 0x7f0201d6;
	public static final int emoji_e308 = 0x7f0201d7;
	public static final int emoji_e309 = 0x7f0201d8;
	public static final int emoji_e30a = 0x7f0201d9;
	public static final int emoji_e30b = 0x7f0201da;
	public static final int emoji_e30c = 0x7f0201db;
	public static final int emoji_e30d = 0x7f0201dc;
	public static final int emoji_e30e = 0x7f0201dd;
	public static final int emoji_e30f = 0x7f0201de;
	public static final int emoji_e310 = 0x7f0201df;
	public static final int emoji_e311 = 0x7f0201e0;
	public static final int emoji_e312 = 0x7f0201e1;
	public static final int emoji_e313 = 0x7f0201e2;
	public static final int emoji_e314 = 0x7f0201e3;
	public static final int emoji_e315 = 0x7f0201e4;
	public static final int emoji_e316 = 0x7f0201e5;
	public static final int emoji_e317 = 0x7f0201e6;
	public static final int emoji_e318 = 0x7f0201e7;
	public static final int emoji_e319 = 0x7f0201e8;
	public static final int emoji_e31a = 0x7f0201e9;
	public static final int emoji_e31b = 0x7f0201ea;
	public static final int emoji_e31c = 0x7f0201eb;
	public static final int emoji_e31d = 0x7f0201ec;
	public static final int emoji_e31e = 0x7f0201ed;
	public static final int emoji_e31f = 0x7f0201ee;
	public static final int emoji_e320 = 0x7f0201ef;
	public static final int emoji_e321 = 0x7f0201f0;
	public static final int emoji_e322 = 0x7f0201f1;
	public static final int emoji_e323 = 0x7f0201f2;
	public static final int emoji_e324 = 0x7f0201f3;
	public static final int emoji_e325 = 0x7f0201f4;
	public static final int emoji_e326 = 0x7f0201f5;
	public static final int emoji_e327 = 0x7f0201f6;
	public static final int emoji_e328 = 0x7f0201f7;
	public static final int emoji_e329 = 0x7f0201f8;
	public static final int emoji_e32a = 0x7f0201f9;
	public static final int emoji_e32b = 0x7f0201fa;
	public static final int emoji_e32c = 0x7f0201fb;
	public static final int emoji_e32d = 0x7f0201fc;
	public static final int emoji_e32e = 0x7f0201fd;
	public static final int emoji_e32f = 0x7f0201fe;
	public static final int emoji_e330 = 0x7f0201ff;
	public static final int emoji_e331 = 0x7f020200;
	public static final int emoji_e332 = 0x7f020201;
	public static final int emoji_e333 = 0x7f020202;
	public static final int emoji_e334 = 0x7f020203;
	public static final int emoji_e335 = 0x7f020204;
	public static final int emoji_e336 = 0x7f020205;
	public static final int emoji_e337 = 0x7f020206;
	public static final int emoji_e338 = 0x7f020207;
	public static final int emoji_e339 = 0x7f020208;
	public static final int emoji_e33a = 0x7f020209;
	public static final int emoji_e33b = 0x7f02020a;
	public static final int emoji_e33c = 0x7f02020b;
	public static final int emoji_e33d = 0x7f02020c;
	public static final int emoji_e33e = 0x7f02020d;
	public static final int emoji_e33f = 0x7f02020e;
	public static final int emoji_e340 = 0x7f02020f;
	public static final int emoji_e341 = 0x7f020210;
	public static final int emoji_e342 = 0x7f020211;
	public static final int emoji_e343 = 0x7f020212;
	public static final int emoji_e344 = 0x7f020213;
	public static final int emoji_e345 = 0x7f020214;
	public static final int emoji_e346 = 0x7f020215;
	public static final int emoji_e347 = 0x7f020216;
	public static final int emoji_e348 = 0x7f020217;
	public static final int emoji_e349 = 0x7f020218;
	public static final int emoji_e34a = 0x7f020219;
	public static final int emoji_e34b = 0x7f02021a;
	public static final int emoji_e34c = 0x7f02021b;
	public static final int emoji_e34d = 0x7f02021c;
	/**
	 * The fifth block runs from emoji_e401 at 0x7f02021d to emoji_e44c at 0x7f020268, which is 76
	 * ids.
	 */
	public static final int emoji_e401 = 0x7f02021d;
	public static final int emoji_e402 = 0x7f02021e;
	public static final int emoji_e403 = 0x7f02021f;
	public static final int emoji_e404 = 0x7f020220;
	public static final int emoji_e405 = 0x7f020221;
	public static final int emoji_e406 = 0x7f020222;
	public static final int emoji_e407 = 0x7f020223;
	public static final int emoji_e408 = 0x7f020224;
	public static final int emoji_e409 = 0x7f020225;
	public static final int emoji_e40a = 0x7f020226;
	public static final int emoji_e40b = 0x7f020227;
	public static final int emoji_e40c = 0x7f020228;
	public static final int emoji_e40d = 0x7f020229;
	public static final int emoji_e40e = 0x7f02022a;
	public static final int emoji_e40f = 0x7f02022b;
	public static final int emoji_e410 = 0x7f02022c;
	public static final int emoji_e411 = 0x7f02022d;
	public static final int emoji_e412 = 0x7f02022e;
	public static final int emoji_e413 = 0x7f02022f;
	public static final int emoji_e414 = 0x7f020230;
	public static final int emoji_e415 = 0x7f020231;
	public static final int emoji_e416 = 0x7f020232;
	public static final int emoji_e417 = 0x7f020233;
	public static final int emoji_e418 = 0x7f020234;
	public static final int emoji_e419 = 0x7f020235;
	public static final int emoji_e41a = 0x7f020236;
	public static final int emoji_e41b = 0x7f020237;
	public static final int emoji_e41c = 0x7f020238;
	public static final int emoji_e41d = 0x7f020239;
	public static final int emoji_e41e = 0x7f02023a;
	public static final int emoji_e41f = 0x7f02023b;
	public static final int emoji_e420 = 0x7f02023c;
	public static final int emoji_e421 = 0x7f02023d;
	public static final int emoji_e422 = 0x7f02023e;
	public static final int emoji_e423 = 0x7f02023f;
	public static final int emoji_e424 = 0x7f020240;
	public static final int emoji_e425 = 0x7f020241;
	public static final int emoji_e426 = 0x7f020242;
	public static final int emoji_e427 = 0x7f020243;
	public static final int emoji_e428 = 0x7f020244;
	public static final int emoji_e429 = 0x7f020245;
	public static final int emoji_e42a = 0x7f020246;
	public static final int emoji_e42b = 0x7f020247;
	public static final int emoji_e42c = 0x7f020248;
	public static final int emoji_e42d = 0x7f020249;
	public static final int emoji_e42e = 0x7f02024a;
	public static final int emoji_e42f = 0x7f02024b;
	public static final int emoji_e430 = 0x7f02024c;
	public static final int emoji_e431 = 0x7f02024d;
	public static final int emoji_e432 = 0x7f02024e;
	public static final int emoji_e433 = 0x7f02024f;
	public static final int emoji_e434 = 0x7f020250;
	public static final int emoji_e435 = 0x7f020251;
	public static final int emoji_e436 = 0x7f020252;
	public static final int emoji_e437 = 0x7f020253;
	public static final int emoji_e438 = 0x7f020254;
	public static final int emoji_e439 = 0x7f020255;
	public static final int emoji_e43a = 0x7f020256;
	public static final int emoji_e43b = 0x7f020257;
	public static final int emoji_e43c = 0x7f020258;
	public static final int emoji_e43d = 0x7f020259;
	public static final int emoji_e43e = 0x7f02025a;
	public static final int emoji_e43f = 0x7f02025b;
	public static final int emoji_e440 = 0x7f02025c;
	public static final int emoji_e441 = 0x7f02025d;
	public static final int emoji_e442 = 0x7f02025e;
	public static final int emoji_e443 = 0x7f02025f;
	public static final int emoji_e444 = 0x7f020260;
	public static final int emoji_e445 = 0x7f020261;
	public static final int emoji_e446 = 0x7f020262;
	public static final int emoji_e447 = 0x7f020263;
	public static final int emoji_e448 = 0x7f020264;
	public static final int emoji_e449 = 0x7f020265;
	public static final int emoji_e44a = 0x7f020266;
	public static final int emoji_e44b = 0x7f020267;
	public static final int emoji_e44c = 0x7f020268;
	/**
	 * The sixth and last block runs from emoji_e501 at 0x7f020269 to emoji_e537 at 0x7f02029f,
	 * which is 55 ids. It closes the emoji_e run: 90 + 90 + 83 + 77 + 76 + 55 = 471.
	 */
	public static final int emoji_e501 = 0x7f020269;
	public static final int emoji_e502 = 0x7f02026a;
	public static final int emoji_e503 = 0x7f02026b;
	public static final int emoji_e504 = 0x7f02026c;
	public static final int emoji_e505 = 0x7f02026d;
	public static final int emoji_e506 = 0x7f02026e;
	public static final int emoji_e507 = 0x7f02026f;
	public static final int emoji_e508 = 0x7f020270;
	public static final int emoji_e509 = 0x7f020271;
	public static final int emoji_e50a = 0x7f020272;
	public static final int emoji_e50b = 0x7f020273;
	public static final int emoji_e50c = 0x7f020274;
	public static final int emoji_e50d = 0x7f020275;
	public static final int emoji_e50e = 0x7f020276;
	public static final int emoji_e50f = 0x7f020277;
	public static final int emoji_e510 = 0x7f020278;
	public static final int emoji_e511 = 0x7f020279;
	public static final int emoji_e512 = 0x7f02027a;
	public static final int emoji_e513 = 0x7f02027b;
	public static final int emoji_e514 = 0x7f02027c;
	public static final int emoji_e515 = 0x7f02027d;
	public static final int emoji_e516 = 0x7f02027e;
	public static final int emoji_e517 = 0x7f02027f;
	public static final int emoji_e518 = 0x7f020280;
	public static final int emoji_e519 = 0x7f020281;
	public static final int emoji_e51a = 0x7f020282;
	public static final int emoji_e51b = 0x7f020283;
	public static final int emoji_e51c = 0x7f020284;
	public static final int emoji_e51d = 0x7f020285;
	public static final int emoji_e51e = 0x7f020286;
	public static final int emoji_e51f = 0x7f020287;
	public static final int emoji_e520 = 0x7f020288;
	public static final int emoji_e521 = 0x7f020289;
	public static final int emoji_e522 = 0x7f02028a;
	public static final int emoji_e523 = 0x7f02028b;
	public static final int emoji_e524 = 0x7f02028c;
	public static final int emoji_e525 = 0x7f02028d;
	public static final int emoji_e526 = 0x7f02028e;
	public static final int emoji_e527 = 0x7f02028f;
	public static final int emoji_e528 = 0x7f020290;
	public static final int emoji_e529 = 0x7f020291;
	public static final int emoji_e52a = 0x7f020292;
	public static final int emoji_e52b = 0x7f020293;
	public static final int emoji_e52c = 0x7f020294;
	public static final int emoji_e52d = 0x7f020295;
	public static final int emoji_e52e = 0x7f020296;
	public static final int emoji_e52f = 0x7f020297;
	public static final int emoji_e530 = 0x7f020298;
	public static final int emoji_e531 = 0x7f020299;
	public static final int emoji_e532 = 0x7f02029a;
	public static final int emoji_e533 = 0x7f02029b;
	public static final int emoji_e534 = 0x7f02029c;
	public static final int emoji_e535 = 0x7f02029d;
	public static final int emoji_e536 = 0x7f02029e;
	public static final int emoji_e537 = 0x7f02029f;
	/**
	 * emoji_key_bg (0x7f0202a0) is followed by emoji_out_btn01 to emoji_out_btn06 on 0x7f0202a1 to
	 * 0x7f0202a6. So emoji_out_btn0k equals emoji_key_bg + k, and it is emoji_click_btn0k + 0x1e1;
	 * for example, 0x7f0200c0 + 0x1e1 = 0x7f0202a1.
	 */
	public static final int emoji_key_bg = 0x7f0202a0;
	public static final int emoji_out_btn01 = 0x7f0202a1;
	public static final int emoji_out_btn02 = 0x7f0202a2;
	public static final int emoji_out_btn03 = 0x7f0202a3;
	public static final int emoji_out_btn04 = 0x7f0202a4;
	public static final int emoji_out_btn05 = 0x7f0202a5;
	public static final int emoji_out_btn06 = 0x7f0202a6;
	/**
	 * Most event_ actions come as a base, _btn and _touched triple; attack takes 0x7f0202a7 to
	 * 0x7f0202a9. The cancel entries number five (base, _btn, _normal, _pressed, _touched, at
	 * 0x7f0202ab to 0x7f0202af). The speedup entries have no _btn form, so one fixed offset does
	 * not reach the same state across every action.
	 */
	public static final int event_attack = 0x7f0202a7;
	public static final int event_attack_btn = 0x7f0202a8;
	public static final int event_attack_touched = 0x7f0202a9;
	public static final int event_bg = 0x7f0202aa;
	public static final int event_cancel = 0x7f0202ab;
	public static final int event_cancel_btn = 0x7f0202ac;
	public static final int event_cancel_normal = 0x7f0202ad;
	public static final int event_cancel_pressed = 0x7f0202ae;
	public static final int event_cancel_touched = 0x7f0202af;
	public static final int event_speedup = 0x7f0202b0;
	public static final int event_speedup_touched = 0x7f0202b1;
	public static final int event_view_cancel = 0x7f0202b2;
	public static final int event_view_speedup = 0x7f0202b3;
	public static final int event_work = 0x7f0202b4;
	public static final int event_work_btn = 0x7f0202b5;
	public static final int event_work_touched = 0x7f0202b6;
	public static final int flower_bg = 0x7f0202b7;
	public static final int food_production = 0x7f0202b8;
	/**
	 * gem1 to gem7 are consecutive, so gemN equals 0x7f0202b8 + N. For example, gem4 is 0x7f0202bc
	 * and gem7 is 0x7f0202bf.
	 */
	public static final int gem1 = 0x7f0202b9;
	public static final int gem2 = 0x7f0202ba;
	public static final int gem3 = 0x7f0202bb;
	public static final int gem4 = 0x7f0202bc;
	public static final int gem5 = 0x7f0202bd;
	public static final int gem6 = 0x7f0202be;
	public static final int gem7 = 0x7f0202bf;
	public static final int green_bg_btn = 0x7f0202c0;
	public static final int guest_btn = 0x7f0202c1;
	/**
	 * guide_close, guide_close_btn and guide_close_selected take 0x7f0202c2 to 0x7f0202c4. Next
	 * come guide_next and guide_next_selected at 0x7f0202c5 and 0x7f0202c6, a pair with no _btn
	 * form.
	 */
	public static final int guide_close = 0x7f0202c2;
	public static final int guide_close_btn = 0x7f0202c3;
	public static final int guide_close_selected = 0x7f0202c4;
	public static final int guide_next = 0x7f0202c5;
	public static final int guide_next_selected = 0x7f0202c6;
	public static final int guide_ok = 0x7f0202c7;
	public static final int guild_notice = 0x7f0202c8;
	public static final int gv_splash = 0x7f0202c9;
	/**
	 * ic_action_search and ic_launcher come before every icon_ entry because '_' sorts before 'o'.
	 * So the icon_ run starts at icon_duration, 0x7f0202cc, and ends at icon_worker, 0x7f0202dd,
	 * which is 18 ids.
	 */
	public static final int ic_action_search = 0x7f0202ca;
	public static final int ic_launcher = 0x7f0202cb;
	public static final int icon_duration = 0x7f0202cc;
	public static final int icon_emoji = 0x7f0202cd;
	public static final int icon_emoji_pressed = 0x7f0202ce;
	public static final int icon_food = 0x7f0202cf;
	public static final int icon_gems = 0x7f0202d0;
	public static final int icon_gold = 0x7f0202d1;
	public static final int icon_guide = 0x7f0202d2;
	public static final int icon_increase = 0x7f0202d3;
	public static final int icon_invite_code = 0x7f0202d4;
	public static final int icon_iron = 0x7f0202d5;
	public static final int icon_leadership = 0x7f0202d6;
	public static final int icon_password = 0x7f0202d7;
	public static final int icon_player = 0x7f0202d8;
	public static final int icon_stone = 0x7f0202d9;
	public static final int icon_title_bg = 0x7f0202da;
	public static final int icon_username = 0x7f0202db;
	public static final int icon_wood = 0x7f0202dc;
	public static final int icon_worker = 0x7f0202dd;
	public static final int input_box = 0x7f0202de;
	public static final int input_edit = 0x7f0202df;
	public static final int invite_bg = 0x7f0202e0;
	public static final int invite_code_bg = 0x7f0202e1;
	public static final int invite_friends = 0x7f0202e2;
	public static final int invite_task_ok = 0x7f0202e3;
	public static final int iron_production = 0x7f0202e4;
	/**
	 * The eight item_church_ entries take 0x7f0202e5 to 0x7f0202ec. There are only six
	 * skill_church_ entries, since skill_ has no church logging or quarrying. So the distance
	 * between matching names is not fixed: item_church_gold to skill_church_gold is 0x7f02036d -
	 * 0x7f0202e7 = 0x86, but item_church_mining to skill_church_mining is 0x7f02036e - 0x7f0202e9
	 * = 0x85.
	 */
	public static final int item_church_agriculture = 0x7f0202e5;
	public static final int item_church_craftsman_contract = 0x7f0202e6;
	public static final int item_church_gold = 0x7f0202e7;
	public static final int item_church_logging = 0x7f0202e8;
	public static final int item_church_mining = 0x7f0202e9;
	public static final int item_church_peace_agreement = 0x7f0202ea;
	public static final int item_church_quarrying = 0x7f0202eb;
	public static final int item_church_war_orders = 0x7f0202ec;
	public static final int item_click_bg = 0x7f0202ed;
	public static final int item_emergency_recall = 0x7f0202ee;
	public static final int item_good_luck = 0x7f0202ef;
	public static final int item_guardian_angel = 0x7f0202f0;
	public static final int item_known = 0x7f0202f1;
	public static final int item_line = 0x7f0202f2;
	public static final int item_spoils_of_war = 0x7f0202f3;
	/**
	 * league_abutton and league_abutton_s sit at 0x7f0202f4 and 0x7f0202f5. The four
	 * league_button_ entries (event, mail, member, operation) follow at 0x7f0202f6 to 0x7f0202f9,
	 * with no _s forms.
	 */
	public static final int league_abutton = 0x7f0202f4;
	public static final int league_abutton_s = 0x7f0202f5;
	public static final int league_button_event = 0x7f0202f6;
	public static final int league_button_mail = 0x7f0202f7;
	public static final int league_button_member = 0x7f0202f8;
	public static final int league_button_operation = 0x7f0202f9;
	public static final int league_flo = 0x7f0202fa;
	public static final int league_image = 0x7f0202fb;
	public static final int league_kuang = 0x7f0202fc;
	public static final int light = 0x7f0202fd;
	public static final int line = 0x7f0202fe;
	public static final int list_bar = 0x7f0202ff;
	/**
	 * loading_1, loading_2 and loading_3 are consecutive at 0x7f020300 to 0x7f020302. So a frame
	 * index i from 0 to 2 maps to loading_1 + i; for example, i = 2 gives loading_3.
	 */
	public static final int loading_1 = 0x7f020300;
	public static final int loading_2 = 0x7f020301;
	public static final int loading_3 = 0x7f020302;
	public static final int login_start_sword = 0x7f020303;
	/**
	 * The logo entries sort by character, not by number: logo228, logo246 and logo270 come before
	 * logo72 because '2' sorts before '7'. So logo72 has the highest of the four ids, 0x7f020307.
	 */
	public static final int logo228 = 0x7f020304;
	public static final int logo246 = 0x7f020305;
	public static final int logo270 = 0x7f020306;
	public static final int logo72 = 0x7f020307;
	public static final int logo_kings_empire_en = 0x7f020308;
	/**
	 * mail_1 to mail_5 are consecutive, so mail_N equals 0x7f020308 + N. For example, mail_5 is
	 * 0x7f02030d.
	 */
	public static final int mail_1 = 0x7f020309;
	public static final int mail_2 = 0x7f02030a;
	public static final int mail_3 = 0x7f02030b;
	public static final int mail_4 = 0x7f02030c;
	public static final int mail_5 = 0x7f02030d;
	/**
	 * Compose, mark_as_read and reply each come as a base, _btn and _s triple. Delete uses _button
	 * instead of _btn, yet keeps the same three-id shape at 0x7f020311 to 0x7f020313. mail_read
	 * (0x7f020317) sits between mark_as_read_s and mail_reply, so the reply triple starts one id
	 * later than a uniform stride of three would give.
	 */
	public static final int mail_compose = 0x7f02030e;
	public static final int mail_compose_btn = 0x7f02030f;
	public static final int mail_compose_s = 0x7f020310;
	public static final int mail_delete = 0x7f020311;
	public static final int mail_delete_button = 0x7f020312;
	public static final int mail_delete_s = 0x7f020313;
	public static final int mail_mark_as_read = 0x7f020314;
	public static final int mail_mark_as_read_btn = 0x7f020315;
	public static final int mail_mark_as_read_s = 0x7f020316;
	public static final int mail_read = 0x7f020317;
	public static final int mail_reply = 0x7f020318;
	public static final int mail_reply_btn = 0x7f020319;
	public static final int mail_reply_s = 0x7f02031a;
	/**
	 * mail_saved, mail_send and mail_unsaved are each followed by their _s form. They take the
	 * pairs 0x7f02031b/0x7f02031c, 0x7f02031d/0x7f02031e and 0x7f02031f/0x7f020320.
	 */
	public static final int mail_saved = 0x7f02031b;
	public static final int mail_saved_s = 0x7f02031c;
	public static final int mail_send = 0x7f02031d;
	public static final int mail_send_s = 0x7f02031e;
	public static final int mail_unsaved = 0x7f02031f;
	public static final int mail_unsaved_s = 0x7f020320;
	public static final int mainlogin_edittext_password = 0x7f020321;
	public static final int mainlogin_invite_code = 0x7f020322;
	public static final int mainlogin_username_edittext = 0x7f020323;
	public static final int market_buy_view_bg_btn = 0x7f020324;
	public static final int msgbox = 0x7f020325;
	public static final int msgbox_gray = 0x7f020326;
	/**
	 * The five nav_ entries take 0x7f020327 to 0x7f02032b in character order (back, bar, forward,
	 * refresh, then the last), not in any toolbar order.
	 */
	public static final int nav_back = 0x7f020327;
	public static final int nav_bar = 0x7f020328;
	public static final int nav_forward = 0x7f020329;
	public static final int nav_refresh = 0x7f02032a;
	public static final int nav_safari = 0x7f02032b;
	public static final int next_page_bt = 0x7f02032c;
	public static final int novice_gift_bag = 0x7f02032d;
	public static final int npc_maid = 0x7f02032e;
	public static final int number_bg = 0x7f02032f;
	public static final int offline = 0x7f020330;
	public static final int online = 0x7f020331;
	/**
	 * page_indicator (0x7f020332) and page_indicator_focused (0x7f020333) form a pair. So an
	 * unfocused id becomes the focused one by adding one.
	 */
	public static final int page_indicator = 0x7f020332;
	public static final int page_indicator_focused = 0x7f020333;
	public static final int peace_agreement = 0x7f020334;
	public static final int privacy_policy = 0x7f020335;
	public static final int progressbar = 0x7f020336;
	public static final int progressbar_bg = 0x7f020337;
	public static final int quest_image = 0x7f020338;
	public static final int radiobtn_agree_selector = 0x7f020339;
	public static final int red_bg_btn = 0x7f02033a;
	/**
	 * The nine region_ entries run from region_attack at 0x7f02033b to region_user at 0x7f020343.
	 * Any index into this run follows their alphabetical order.
	 */
	public static final int region_attack = 0x7f02033b;
	public static final int region_dispatch = 0x7f02033c;
	public static final int region_hill = 0x7f02033d;
	public static final int region_in = 0x7f02033e;
	public static final int region_move_city = 0x7f02033f;
	public static final int region_occupy = 0x7f020340;
	public static final int region_spy = 0x7f020341;
	public static final int region_transport = 0x7f020342;
	public static final int region_user = 0x7f020343;
	public static final int register_box = 0x7f020344;
	/**
	 * scroll_91 leads the scroll_ run because a digit sorts before a letter. Within a name, '1'
	 * sorts before '_', so scroll_mail, scroll_mail1 and scroll_mail_s come in that order at
	 * 0x7f020350 to 0x7f020352. The same rule gives scroll_quests then scroll_quests1.
	 */
	public static final int scroll_91 = 0x7f020345;
	public static final int scroll_alliance = 0x7f020346;
	public static final int scroll_arrows = 0x7f020347;
	public static final int scroll_arrows_left = 0x7f020348;
	public static final int scroll_capital = 0x7f020349;
	public static final int scroll_cities = 0x7f02034a;
	public static final int scroll_city = 0x7f02034b;
	public static final int scroll_city_s = 0x7f02034c;
	public static final int scroll_development = 0x7f02034d;
	public static final int scroll_friends = 0x7f02034e;
	public static final int scroll_items = 0x7f02034f;
	public static final int scroll_mail = 0x7f020350;
	public static final int scroll_mail1 = 0x7f020351;
	public static final int scroll_mail_s = 0x7f020352;
	public static final int scroll_my_city = 0x7f020353;
	public static final int scroll_quests = 0x7f020354;
	public static final int scroll_quests1 = 0x7f020355;
	public static final int scroll_rank = 0x7f020356;
	public static final int scroll_region = 0x7f020357;
	public static final int scroll_region_s = 0x7f020358;
	public static final int scroll_search = 0x7f020359;
	public static final int scroll_select_bg_btn = 0x7f02035a;
	public static final int scroll_settings = 0x7f02035b;
	public static final int scroll_store = 0x7f02035c;
	public static final int scroll_villages = 0x7f02035d;
	public static final int scroll_world = 0x7f02035e;
	public static final int scroll_world_s = 0x7f02035f;
	/**
	 * scrollcity_btn (0x7f020360) follows every scroll_ entry, because 'c' sorts after '_'. It is
	 * not next to scroll_city (0x7f02034b).
	 */
	public static final int scrollcity_btn = 0x7f020360;
	public static final int seek_bar_progress = 0x7f020361;
	public static final int seekbar_bg = 0x7f020362;
	public static final int selected_background = 0x7f020363;
	public static final int server_view_bg = 0x7f020364;
	public static final int setting_check_bg = 0x7f020365;
	public static final int shape = 0x7f020366;
	public static final int show_light = 0x7f020367;
	public static final int show_normal = 0x7f020368;
	/**
	 * The skill_ entries take 22 consecutive ids, from skill_agriculture at 0x7f020369 to
	 * skill_upgrade_def_magic at 0x7f02037e (0x37e - 0x369 + 1 = 22).
	 */
	public static final int skill_agriculture = 0x7f020369;
	public static final int skill_cavalry_attack = 0x7f02036a;
	public static final int skill_church_agriculture = 0x7f02036b;
	public static final int skill_church_craftsman_contract = 0x7f02036c;
	public static final int skill_church_gold = 0x7f02036d;
	public static final int skill_church_mining = 0x7f02036e;
	public static final int skill_church_peace_agreement = 0x7f02036f;
	public static final int skill_church_war_orders = 0x7f020370;
	public static final int skill_def_cavalry = 0x7f020371;
	public static final int skill_def_infantry = 0x7f020372;
	public static final int skill_emergency_recall = 0x7f020373;
	public static final int skill_good_luck = 0x7f020374;
	public static final int skill_guardian_angel = 0x7f020375;
	public static final int skill_infantry_attack = 0x7f020376;
	public static final int skill_logging = 0x7f020377;
	public static final int skill_mining = 0x7f020378;
	public static final int skill_quarrying = 0x7f020379;
	public static final int skill_repair_wall = 0x7f02037a;
	public static final int skill_shelter = 0x7f02037b;
	public static final int skill_spoils_of_war = 0x7f02037c;
	public static final int skill_upgrade_attack_magic = 0x7f02037d;
	public static final int skill_upgrade_def_magic = 0x7f02037e;
	public static final int slider_bg = 0x7f02037f;
	public static final int slider_bg_left = 0x7f020380;
	public static final int slider_thumb = 0x7f020381;
	/**
	 * The eleven soldier_ entries fill 0x7f020382 to 0x7f02038c in alphabetical order. A soldier's
	 * place in this run follows its name, not any in-game rank.
	 */
	public static final int soldier_arcane_mage = 0x7f020382;
	public static final int soldier_archer_cavalry = 0x7f020383;
	public static final int soldier_battle_mage = 0x7f020384;
	public static final int soldier_crossbow_archer = 0x7f020385;
	public static final int soldier_holy_clergy = 0x7f020386;
	public static final int soldier_paladin = 0x7f020387;
	public static final int soldier_royal_knight = 0x7f020388;
	public static final int soldier_scout = 0x7f020389;
	public static final int soldier_squire = 0x7f02038a;
	public static final int soldier_swordsman = 0x7f02038b;
	public static final int soldier_templar = 0x7f02038c;
	public static final int start_button = 0x7f02038d;
	public static final int stone_production = 0x7f02038e;
	public static final int store_bound = 0x7f02038f;
	public static final int store_btn = 0x7f020390;
	public static final int store_dotline = 0x7f020391;
	/**
	 * supply_trunk_l, supply_trunk_m and supply_trunk_s take 0x7f020392 to 0x7f020394. The sizes
	 * are ordered by their suffix letter, so they do not run from small to large.
	 */
	public static final int supply_trunk_l = 0x7f020392;
	public static final int supply_trunk_m = 0x7f020393;
	public static final int supply_trunk_s = 0x7f020394;
	/**
	 * The sword frames sort by character, not by number. sword_1 (0x7f020395) is followed by
	 * sword_10 to sword_19, then sword_2 (0x7f0203a0), sword_20 to sword_22, and finally sword_3
	 * to sword_9. So sword_1 + 1 is sword_10, and sword_1 + n reaches sword_(n+1) only for small
	 * steps that stay below ten.
	 */
	public static final int sword_1 = 0x7f020395;
	public static final int sword_10 = 0x7f020396;
	public static final int sword_11 = 0x7f020397;
	public static final int sword_12 = 0x7f020398;
	public static final int sword_13 = 0x7f020399;
	public static final int sword_14 = 0x7f02039a;
	public static final int sword_15 = 0x7f02039b;
	public static final int sword_16 = 0x7f02039c;
	public static final int sword_17 = 0x7f02039d;
	public static final int sword_18 = 0x7f02039e;
	public static final int sword_19 = 0x7f02039f;
	public static final int sword_2 = 0x7f0203a0;
	public static final int sword_20 = 0x7f0203a1;
	public static final int sword_21 = 0x7f0203a2;
	public static final int sword_22 = 0x7f0203a3;
	public static final int sword_3 = 0x7f0203a4;
	public static final int sword_4 = 0x7f0203a5;
	public static final int sword_5 = 0x7f0203a6;
	public static final int sword_6 = 0x7f0203a7;
	public static final int sword_7 = 0x7f0203a8;
	public static final int sword_8 = 0x7f0203a9;
	public static final int sword_9 = 0x7f0203aa;
	/**
	 * minelor_splash sits outside alphabetical order, yet its id simply continues the run: sword_9
	 * is 0x7f0203aa and this field is 0x7f0203ab. This shows again that declaration position, not
	 * name, fixes each number.
	 */
	public static final int minelor_splash = 0x7f0203ab;
	public static final int tap4funlogo = 0x7f0203ac;
	public static final int text_decorate = 0x7f0203ad;
	public static final int text_decorate_left = 0x7f0203ae;
	public static final int text_decorate_right = 0x7f0203af;
	/**
	 * tile_capital0 to tile_capital3 take 0x7f0203b0 to 0x7f0203b3. There is no tile_city1, so
	 * tile_city0 + 1 is tile_city2 and tile_city0 + 2 is tile_rebel_army. tile_village0 to
	 * tile_village3 run from 0x7f0203b9 to 0x7f0203bc.
	 */
	public static final int tile_capital0 = 0x7f0203b0;
	public static final int tile_capital1 = 0x7f0203b1;
	public static final int tile_capital2 = 0x7f0203b2;
	public static final int tile_capital3 = 0x7f0203b3;
	public static final int tile_city0 = 0x7f0203b4;
	public static final int tile_city2 = 0x7f0203b5;
	public static final int tile_rebel_army = 0x7f0203b6;
	public static final int tile_rebel_brother = 0x7f0203b7;
	public static final int tile_rebel_cross = 0x7f0203b8;
	public static final int tile_village0 = 0x7f0203b9;
	public static final int tile_village1 = 0x7f0203ba;
	public static final int tile_village2 = 0x7f0203bb;
	public static final int tile_village3 = 0x7f0203bc;
	/**
	 * The four to_button_ entries take 0x7f0203bd to 0x7f0203c0. to_button_bg_gray sorts right
	 * after to_button_bg, before the two to_button_btn_ names.
	 */
	public static final int to_button_bg = 0x7f0203bd;
	public static final int to_button_bg_gray = 0x7f0203be;
	public static final int to_button_btn_btn_bg = 0x7f0203bf;
	public static final int to_button_btn_img_bg = 0x7f0203c0;
	public static final int vip_gift_bag = 0x7f0203c1;
	public static final int vs = 0x7f0203c2;
	public static final int war_orders = 0x7f0203c3;
	public static final int warehouse_progress_bar_bg = 0x7f0203c4;
	/**
	 * The wishing_ entries fill 0x7f0203c5 to 0x7f0203cf, eleven ids. The wishing well building
	 * image is not among them. It is building_wishing_well0, at 0x7f0203d2.
	 */
	public static final int wishing_bg = 0x7f0203c5;
	public static final int wishing_button = 0x7f0203c6;
	public static final int wishing_button_normal = 0x7f0203c7;
	public static final int wishing_button_selected = 0x7f0203c8;
	public static final int wishing_close_btn = 0x7f0203c9;
	public static final int wishing_info_btn = 0x7f0203ca;
	public static final int wishing_info_normal = 0x7f0203cb;
	public static final int wishing_info_selected = 0x7f0203cc;
	public static final int wishing_return_normal = 0x7f0203cd;
	public static final int wishing_return_selected = 0x7f0203ce;
	public static final int wishing_selected_item = 0x7f0203cf;
	public static final int wood_production = 0x7f0203d0;
	/**
	 * yellow_button closes the ordered run at 0x7f0203d1. The only higher value in the class is
	 * building_wishing_well0, one above it. All 979 values are distinct, so any set of these
	 * fields can serve as case labels in one switch without a duplicate-label compile error.
	 */
	public static final int yellow_button = 0x7f0203d1;
}
