/*
 * Names each view ID and other ID resource of the app with the integer that findViewById, layout
 * rules and similar Android calls take. Values have type byte 0x06 and start at left, 2131099648
 * (0x7F060000). The entry is the value minus that base, so viewfinder_view at 2131099741 is entry
 * 93. Most names begin with a prefix that is also a layout name in R$layout, such as login_ and
 * login.
 */
package com.melviVio.sydara;

/**
 * The 207 fields take entries 0 to 206, but entries do not follow field order: set_dialogcontainer
 * is 2131099727, between person_info_grade (2131099726) and person_info_updategrade_back
 * (2131099728). Treat each value as a name, not as a position.
 */
public final class R$id {
    /**
     * left (2131099648), right (2131099649), bottom (2131099650) and all (2131099651) hold the
     * four lowest entries, 0 to 3.
     */
    public static final int all = 2131099651;
    public static final int auto_focus = 2131099652;
    public static final int bottom = 2131099650;
    public static final int btn1 = 2131099674;
    public static final int btn2 = 2131099675;
    public static final int btnlayout = 2131099673;
    /**
     * carousel_viewPager (entry 16) and carousel_dots (entry 17) share their prefix with the
     * carousel layout.
     */
    public static final int carousel_dots = 2131099665;
    public static final int carousel_viewPager = 2131099664;
    /**
     * The course_ IDs run 2131099666 to 2131099671. The item IDs follow the order layout,
     * imageview, resourceName, playbtn, the same order used by temp_item_ and video_list_item_.
     */
    public static final int course_back = 2131099666;
    public static final int course_item_imageview = 2131099669;
    public static final int course_item_layout = 2131099668;
    public static final int course_item_playbtn = 2131099671;
    public static final int course_item_resourceName = 2131099670;
    public static final int course_listview = 2131099667;
    /**
     * auto_focus, decode, decode_failed, decode_succeeded, the encode_ pair, launch_product_query,
     * quit, restart_preview, return_scan_result and the search_book_contents_ pair fill entries 4
     * to 15 (2131099652 to 2131099663). Each is a distinct compile-time constant, so any of them
     * can serve as a case label in a switch.
     */
    public static final int decode = 2131099653;
    public static final int decode_failed = 2131099654;
    public static final int decode_succeeded = 2131099655;
    /**
     * The download_ IDs run from download_layout at 2131099691 (entry 43) to download_cancelBtn at
     * 2131099696 (entry 48).
     */
    public static final int download_cancelBtn = 2131099696;
    public static final int download_downloadedsize = 2131099695;
    public static final int download_layout = 2131099691;
    public static final int download_progressbar = 2131099694;
    public static final int download_title = 2131099692;
    public static final int download_total = 2131099693;
    public static final int encode_failed = 2131099656;
    public static final int encode_succeeded = 2131099657;
    /**
     * fl_zxing (2131099739), preview_view (2131099740) and viewfinder_view (2131099741) are
     * consecutive and share no prefix with a layout name.
     */
    public static final int fl_zxing = 2131099739;
    /**
     * forgetpassword_ (2131099697 to 2131099702), setpassword_ (2131099703 to 2131099707) and
     * passwordupdate_ (2131099708 to 2131099713) form one run of 17 consecutive values. Their
     * prefixes differ from the layout names password_forget, password_set and password_update.
     */
    public static final int forgetpassword_back = 2131099697;
    public static final int forgetpassword_code = 2131099699;
    public static final int forgetpassword_getcode = 2131099700;
    public static final int forgetpassword_number = 2131099698;
    public static final int forgetpassword_submit = 2131099701;
    public static final int forgetpassword_version = 2131099702;
    /**
     * The home_ IDs take 2131099676 to 2131099681, starting with home_qrCode. Their entry order
     * (qrCode, carouselView, read, spelling, word, homework) differs from the alphabetical field
     * order.
     */
    public static final int home_carouselView = 2131099677;
    public static final int home_homework = 2131099681;
    public static final int home_qrCode = 2131099676;
    public static final int home_read = 2131099678;
    public static final int home_spelling = 2131099679;
    public static final int home_word = 2131099680;
    public static final int launch_product_query = 2131099658;
    public static final int left = 2131099648;
    /**
     * The login_ IDs run 2131099682 to 2131099688, ending with login_version at entry 40.
     */
    public static final int login_back = 2131099682;
    public static final int login_forgetpassword = 2131099685;
    public static final int login_login = 2131099687;
    public static final int login_number = 2131099683;
    public static final int login_psw = 2131099684;
    public static final int login_register = 2131099686;
    public static final int login_version = 2131099688;
    /**
     * main_tabWidget is 2131099689 and main_tab_title is 2131099690; the second shares its prefix
     * with the main_tab layout.
     */
    public static final int main_tabWidget = 2131099689;
    public static final int main_tab_title = 2131099690;
    public static final int passwordupdate_back = 2131099708;
    public static final int passwordupdate_oldpsw = 2131099709;
    public static final int passwordupdate_psw = 2131099710;
    public static final int passwordupdate_repsw = 2131099711;
    public static final int passwordupdate_submit = 2131099712;
    public static final int passwordupdate_version = 2131099713;
    /**
     * persion_register (2131099719) sits among the person_ IDs, between person_login (2131099718)
     * and person_resourcebtn (2131099720). Search for it under that spelling.
     */
    public static final int persion_register = 2131099719;
    public static final int person_bottomlayout = 2131099717;
    /**
     * person_info_ IDs run 2131099721 to 2131099726. The updategrade_ group follows at 2131099728
     * to 2131099733 and the updatename_ group at 2131099734 to 2131099738, with
     * set_dialogcontainer taking 2131099727 between them.
     */
    public static final int person_info_back = 2131099721;
    public static final int person_info_grade = 2131099726;
    public static final int person_info_grade_item = 2131099725;
    public static final int person_info_name_item = 2131099722;
    public static final int person_info_phonenumber = 2131099724;
    public static final int person_info_studentname = 2131099723;
    public static final int person_info_updategrade_back = 2131099728;
    public static final int person_info_updategrade_dialogcontainer = 2131099733;
    public static final int person_info_updategrade_listlayout = 2131099732;
    public static final int person_info_updategrade_listlayoutbg = 2131099731;
    public static final int person_info_updategrade_selitem = 2131099729;
    public static final int person_info_updategrade_submit = 2131099730;
    public static final int person_info_updatename_back = 2131099734;
    public static final int person_info_updatename_father = 2131099737;
    public static final int person_info_updatename_mother = 2131099736;
    public static final int person_info_updatename_studentname = 2131099735;
    public static final int person_info_updatename_submit = 2131099738;
    public static final int person_login = 2131099718;
    public static final int person_resourcebtn = 2131099720;
    public static final int person_set = 2131099715;
    public static final int person_toinfo = 2131099716;
    public static final int person_toplayout = 2131099714;
    public static final int preview_view = 2131099740;
    /**
     * qrcode_back (2131099742) and qrcode_camera_dialogLayout (2131099743) share a prefix with the
     * qrcode_camera layout.
     */
    public static final int qrcode_back = 2131099742;
    public static final int qrcode_camera_dialogLayout = 2131099743;
    public static final int quit = 2131099659;
    /**
     * readUnit_viewpager (2131099763) and the readunit_ IDs (2131099760 to 2131099762) differ in
     * case. Case-sensitive names make readunit_viewpager a compile error rather than a match.
     */
    public static final int readUnit_viewpager = 2131099763;
    /**
     * read_ IDs take 2131099744 to 2131099749, and read_lesson_ follows at 2131099750 to
     * 2131099759. The item buttons are ordered playbtn 2131099757, recordbtn 2131099758,
     * playRecordbtn 2131099759.
     */
    public static final int read_back = 2131099744;
    public static final int read_gradeLayout = 2131099747;
    public static final int read_gradeTitle = 2131099746;
    public static final int read_lesson_back = 2131099750;
    public static final int read_lesson_item_btnlayout = 2131099756;
    public static final int read_lesson_item_chinese = 2131099755;
    public static final int read_lesson_item_english = 2131099754;
    public static final int read_lesson_item_icon = 2131099753;
    public static final int read_lesson_item_playRecordbtn = 2131099759;
    public static final int read_lesson_item_playbtn = 2131099757;
    public static final int read_lesson_item_recordbtn = 2131099758;
    public static final int read_lesson_listLayout = 2131099752;
    public static final int read_lesson_scrollView = 2131099751;
    public static final int read_submit = 2131099749;
    public static final int read_textbookLayout = 2131099745;
    public static final int read_volumeLayout = 2131099748;
    public static final int readunit_back = 2131099760;
    public static final int readunit_more = 2131099761;
    public static final int readunit_unitname = 2131099762;
    /**
     * The register_ IDs run 2131099764 to 2131099772, ending with register_agreement_webview,
     * whose prefix is also the register_agreement layout name.
     */
    public static final int register_agreement = 2131099770;
    public static final int register_agreement_webview = 2131099772;
    public static final int register_back = 2131099764;
    public static final int register_code = 2131099766;
    public static final int register_getcode = 2131099767;
    public static final int register_number = 2131099765;
    public static final int register_psw = 2131099768;
    public static final int register_register = 2131099769;
    public static final int register_version = 2131099771;
    public static final int restart_preview = 2131099660;
    public static final int return_scan_result = 2131099661;
    public static final int right = 2131099649;
    public static final int search_book_contents_failed = 2131099662;
    public static final int search_book_contents_succeeded = 2131099663;
    /**
     * set_ IDs take 2131099773 to 2131099799. Each menu row pairs an _item with an _item_tv one
     * above it; for example set_phonenumber_item is 2131099776 and set_phonenumber_item_tv is
     * 2131099777.
     */
    public static final int set_back = 2131099773;
    public static final int set_bindstudent_add_back = 2131099786;
    public static final int set_bindstudent_add_psw = 2131099788;
    public static final int set_bindstudent_add_studentno = 2131099787;
    public static final int set_bindstudent_add_submit = 2131099789;
    public static final int set_bindstudent_item = 2131099778;
    public static final int set_bindstudent_list_add = 2131099791;
    public static final int set_bindstudent_list_back = 2131099790;
    public static final int set_bindstudent_list_listlayout = 2131099792;
    public static final int set_bindstudent_list_unbind = 2131099793;
    /**
     * set_bingstudentno_item_tv (2131099779) is the text ID one above set_bindstudent_item
     * (2131099778), although the two prefixes are spelled differently.
     */
    public static final int set_bingstudentno_item_tv = 2131099779;
    public static final int set_contact_item = 2131099782;
    public static final int set_contact_item_tv = 2131099783;
    public static final int set_dialogcontainer = 2131099727;
    public static final int set_logout = 2131099785;
    /**
     * set_nonwifi_ IDs are the six consecutive values 2131099794 to 2131099799.
     */
    public static final int set_nonwifi_back = 2131099794;
    public static final int set_nonwifi_everytime_Layout = 2131099795;
    public static final int set_nonwifi_everytime_option = 2131099796;
    public static final int set_nonwifi_once_Layout = 2131099797;
    public static final int set_nonwifi_once_option = 2131099798;
    public static final int set_nonwifi_switch = 2131099799;
    public static final int set_phonenumber_item = 2131099776;
    public static final int set_phonenumber_item_tv = 2131099777;
    public static final int set_playdownload_item = 2131099780;
    public static final int set_playdownload_item_tv = 2131099781;
    public static final int set_update_psw_item = 2131099774;
    public static final int set_update_psw_item_tv = 2131099775;
    public static final int set_version = 2131099784;
    public static final int setpassword_back = 2131099703;
    public static final int setpassword_psw = 2131099704;
    public static final int setpassword_repsw = 2131099705;
    public static final int setpassword_submit = 2131099706;
    public static final int setpassword_version = 2131099707;
    /**
     * swipe (2131099800) shares no prefix with a layout name.
     */
    public static final int swipe = 2131099800;
    /**
     * temp_ IDs take 2131099801 to 2131099807. The values differ from the matching course_item_
     * and video_list_item_ IDs, so findViewById with a course_item_ ID on a temp_item row returns
     * null unless that row also uses the ID.
     */
    public static final int temp_back = 2131099801;
    public static final int temp_item_imageview = 2131099805;
    public static final int temp_item_layout = 2131099804;
    public static final int temp_item_playbtn = 2131099807;
    public static final int temp_item_resourceName = 2131099806;
    public static final int temp_listview = 2131099803;
    public static final int temp_title = 2131099802;
    /**
     * R$id.text (2131099672) and R$attr.text (2130771968) share a name but are different numbers
     * in different type spaces.
     */
    public static final int text = 2131099672;
    /**
     * video_detail_ IDs take entries 160 to 180 (2131099808 to 2131099828), ordered by title,
     * video, control and download areas rather than alphabetically.
     */
    public static final int video_detail_back = 2131099809;
    public static final int video_detail_closefullscreen = 2131099822;
    public static final int video_detail_controlLayout = 2131099816;
    public static final int video_detail_curtime = 2131099819;
    public static final int video_detail_defaultImage = 2131099814;
    public static final int video_detail_downloadMsg = 2131099826;
    public static final int video_detail_downloadbtn = 2131099823;
    public static final int video_detail_downloadbtn2 = 2131099825;
    public static final int video_detail_downloading = 2131099824;
    public static final int video_detail_fullscreen = 2131099821;
    public static final int video_detail_kyProgressBar = 2131099827;
    public static final int video_detail_loading = 2131099815;
    public static final int video_detail_moremsg = 2131099828;
    public static final int video_detail_playSeekBar = 2131099818;
    public static final int video_detail_playpause_btn = 2131099817;
    public static final int video_detail_surfaceView = 2131099813;
    public static final int video_detail_time = 2131099820;
    public static final int video_detail_title = 2131099810;
    public static final int video_detail_titleLayout = 2131099808;
    public static final int video_detail_turntoMain = 2131099811;
    public static final int video_detail_videoLayout = 2131099812;
    /**
     * video_list_ IDs run 2131099829 to 2131099835, with item IDs ordered layout, imageview,
     * resourceName, playbtn as in course_item_.
     */
    public static final int video_list_back = 2131099829;
    public static final int video_list_item_imageview = 2131099833;
    public static final int video_list_item_layout = 2131099832;
    public static final int video_list_item_playbtn = 2131099835;
    public static final int video_list_item_resourceName = 2131099834;
    public static final int video_list_listview = 2131099831;
    public static final int video_list_title = 2131099830;
    /**
     * video_local_ IDs take 2131099836 to 2131099854. video_local_item_right is entry 206, the
     * highest value in this table.
     */
    public static final int video_local_back = 2131099836;
    public static final int video_local_btnlayout01 = 2131099840;
    public static final int video_local_btnlayout02 = 2131099843;
    public static final int video_local_cancel = 2131099838;
    public static final int video_local_continuedownload = 2131099841;
    public static final int video_local_delete = 2131099845;
    public static final int video_local_item_ckb = 2131099847;
    public static final int video_local_item_left = 2131099846;
    public static final int video_local_item_name = 2131099849;
    public static final int video_local_item_num = 2131099852;
    public static final int video_local_item_progressBar = 2131099851;
    public static final int video_local_item_right = 2131099854;
    public static final int video_local_item_speed = 2131099853;
    public static final int video_local_item_status = 2131099850;
    public static final int video_local_item_thumbnail = 2131099848;
    public static final int video_local_listview = 2131099839;
    public static final int video_local_pausedownload = 2131099842;
    public static final int video_local_selectall = 2131099844;
    public static final int video_local_trash = 2131099837;
    /**
     * viewfinder_view is entry 93, placed after fl_zxing and preview_view rather than at the end
     * as the field order suggests.
     */
    public static final int viewfinder_view = 2131099741;
}
