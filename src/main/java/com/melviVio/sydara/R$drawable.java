/*
 * Lists the app's drawable resources by name with the integer IDs that Android image and
 * background setters take. Each value is 0x7F02 plus an entry number. Here the field order matches
 * the entry order: add_btn_nor is 2130837504 (entry 0), each later field is one higher, and the
 * list ends with zx_code_line at 2130837620 (entry 116).
 */
package com.melviVio.sydara;

/**
 * Many images come in state pairs named with _nor and _sel or _press, or with a plain name and
 * _sel. In every such pair the second ID is one above the first, for example back_nor 2130837507
 * and back_sel 2130837508, and code that switches images on press refers to both.
 */
public final class R$drawable {
    public static final int add_btn_nor = 2130837504;
    public static final int add_btn_sel = 2130837505;
    public static final int back = 2130837506;
    public static final int back_nor = 2130837507;
    public static final int back_sel = 2130837508;
    public static final int bing_student_nor = 2130837509;
    public static final int bing_student_sel = 2130837510;
    public static final int button_play_nor = 2130837511;
    public static final int button_play_sel = 2130837512;
    public static final int cancel = 2130837513;
    public static final int childname_arrow = 2130837514;
    public static final int close_nor = 2130837515;
    public static final int close_sel = 2130837516;
    public static final int dot_normal = 2130837517;
    public static final int dot_selected = 2130837518;
    public static final int download_delete_nor = 2130837519;
    public static final int download_delete_sel = 2130837520;
    public static final int download_nor = 2130837521;
    public static final int download_sel = 2130837522;
    /**
     * The four downloading_arrow frames are consecutive: arrow n has ID 2130837522 plus n, so
     * downloading_arrow3 is 2130837525.
     */
    public static final int downloading_arrow1 = 2130837523;
    public static final int downloading_arrow2 = 2130837524;
    public static final int downloading_arrow3 = 2130837525;
    public static final int downloading_arrow4 = 2130837526;
    public static final int downloading_circle = 2130837527;
    public static final int follow_nor = 2130837528;
    public static final int follow_press = 2130837529;
    public static final int full_screen = 2130837530;
    public static final int full_screen_sel = 2130837531;
    public static final int grade_icon = 2130837532;
    public static final int grade_icon_sel = 2130837533;
    public static final int head_portrait_nor = 2130837534;
    public static final int head_portrait_sel = 2130837535;
    public static final int homework_nor = 2130837536;
    public static final int homework_press = 2130837537;
    /**
     * ic_launcher (2130837538) and icon (2130837539) are separate images, and R$drawable.icon is
     * not R$attr.icon (2130771990): an attribute ID passed where a drawable ID is expected finds
     * no image.
     */
    public static final int ic_launcher = 2130837538;
    public static final int icon = 2130837539;
    public static final int icon_bound = 2130837540;
    public static final int icon_cellphone = 2130837541;
    public static final int icon_contact = 2130837542;
    public static final int icon_download = 2130837543;
    public static final int icon_grade = 2130837544;
    public static final int icon_password = 2130837545;
    public static final int icon_phone = 2130837546;
    public static final int icon_xingming = 2130837547;
    /**
     * loading01 has no numbered siblings in this table, only entry 52 at 2130837548.
     */
    public static final int loading01 = 2130837548;
    public static final int mine = 2130837549;
    public static final int mine_button_gold = 2130837550;
    public static final int mine_button_ranking = 2130837551;
    public static final int mine_button_resource = 2130837552;
    public static final int mine_return = 2130837553;
    public static final int mine_set_nor = 2130837554;
    public static final int more_nor = 2130837555;
    public static final int more_sel = 2130837556;
    public static final int nav_scan = 2130837557;
    /**
     * pause (2130837558) and play (2130837560) are separate images with pitch_on between them, not
     * a pair one apart.
     */
    public static final int pause = 2130837558;
    public static final int pitch_on = 2130837559;
    public static final int play = 2130837560;
    public static final int pull_down_icon = 2130837561;
    public static final int pwd_key = 2130837562;
    public static final int pwd_lock = 2130837563;
    public static final int radio_nor = 2130837564;
    public static final int radio_sel = 2130837565;
    public static final int read_more_nor = 2130837566;
    public static final int read_play_btn_nor = 2130837567;
    public static final int read_play_btn_sel = 2130837568;
    public static final int read_playrecord_btn_nor = 2130837569;
    public static final int read_playrecord_btn_sel = 2130837570;
    public static final int read_record_btn_nor = 2130837571;
    public static final int read_record_btn_sel = 2130837572;
    public static final int register_phone = 2130837573;
    public static final int search_pressed = 2130837574;
    public static final int seekbar_thumb_normal = 2130837575;
    public static final int seekbar_thumb_pressed = 2130837576;
    /**
     * shadow_bottom, shadow_left and shadow_right share their names with R$attr fields but have
     * other values (2130837577 to 2130837579 against 2130771986 to 2130771988), so the class name
     * must be written out to choose the right one.
     */
    public static final int shadow_bottom = 2130837577;
    public static final int shadow_left = 2130837578;
    public static final int shadow_right = 2130837579;
    public static final int shrink_nor = 2130837580;
    public static final int shrink_sel = 2130837581;
    public static final int spelling_nor = 2130837582;
    public static final int spelling_press = 2130837583;
    public static final int tab_course_nor = 2130837584;
    public static final int tab_course_sel = 2130837585;
    public static final int tab_home_nor = 2130837586;
    public static final int tab_home_sel = 2130837587;
    public static final int tab_mine_nor = 2130837588;
    public static final int tab_mine_sel = 2130837589;
    /**
     * The textbook images are numbered 01 to 04 at 2130837590 to 2130837593, so textbookNN_nor
     * equals 2130837589 plus NN.
     */
    public static final int textbook01_nor = 2130837590;
    public static final int textbook02_nor = 2130837591;
    public static final int textbook03_nor = 2130837592;
    public static final int textbook04_nor = 2130837593;
    public static final int top_background = 2130837594;
    public static final int trash = 2130837595;
    public static final int unit_bg = 2130837596;
    /**
     * unit_icon01 to unit_icon15 run consecutively from 2130837597: unit_iconNN equals 2130837596
     * plus NN, so unit_icon10 is 2130837606 and unit_icon15 is 2130837611.
     */
    public static final int unit_icon01 = 2130837597;
    public static final int unit_icon02 = 2130837598;
    public static final int unit_icon03 = 2130837599;
    public static final int unit_icon04 = 2130837600;
    public static final int unit_icon05 = 2130837601;
    public static final int unit_icon06 = 2130837602;
    public static final int unit_icon07 = 2130837603;
    public static final int unit_icon08 = 2130837604;
    public static final int unit_icon09 = 2130837605;
    public static final int unit_icon10 = 2130837606;
    public static final int unit_icon11 = 2130837607;
    public static final int unit_icon12 = 2130837608;
    public static final int unit_icon13 = 2130837609;
    public static final int unit_icon14 = 2130837610;
    public static final int unit_icon15 = 2130837611;
    /**
     * The two video_local_item_selector entries are 2130837612 and 2130837613. As drawables they
     * are referenced by ID like any other image here.
     */
    public static final int video_local_item_selector_01 = 2130837612;
    public static final int video_local_item_selector_02 = 2130837613;
    public static final int volume_icon_nor = 2130837614;
    public static final int volume_icon_sel = 2130837615;
    public static final int word_nor = 2130837616;
    public static final int word_press = 2130837617;
    public static final int xiangguan = 2130837618;
    /**
     * zx_code_bg and zx_code_line hold the last two entries, 115 and 116.
     */
    public static final int zx_code_bg = 2130837619;
    public static final int zx_code_line = 2130837620;
}
