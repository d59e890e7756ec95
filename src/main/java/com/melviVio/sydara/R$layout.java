/*
 * Gives each layout resource the integer ID passed to setContentView or LayoutInflater.inflate to
 * build a screen or row. Values start at carousel, 2130903040 (0x7F030000), and rise by one per
 * field in the listed order, so video_local_item at 2130903074 is entry 34.
 */
package com.melviVio.sydara;

public final class R$layout {
    public static final int carousel = 2130903040;
    public static final int course = 2130903041;
    public static final int course_item = 2130903042;
    public static final int dialog_dblbtn = 2130903043;
    public static final int home = 2130903044;
    public static final int login = 2130903045;
    public static final int main = 2130903046;
    public static final int main_tab = 2130903047;
    public static final int notification_downloadapk = 2130903048;
    public static final int password_forget = 2130903049;
    public static final int password_set = 2130903050;
    public static final int password_update = 2130903051;
    public static final int person = 2130903052;
    public static final int person_info = 2130903053;
    public static final int person_info_updategrade = 2130903054;
    public static final int person_info_updatename = 2130903055;
    public static final int qrcode_camera = 2130903056;
    public static final int read = 2130903057;
    public static final int read_lesson = 2130903058;
    /**
     * Each _item layout sits one above the layout that shares its prefix: course 2130903041 and
     * course_item 2130903042, and likewise read_lesson, temp, video_list and video_local.
     */
    public static final int read_lesson_item = 2130903059;
    public static final int read_unit = 2130903060;
    public static final int register = 2130903061;
    public static final int register_agreement = 2130903062;
    public static final int set = 2130903063;
    public static final int set_bindstudent_add = 2130903064;
    public static final int set_bindstudent_list = 2130903065;
    public static final int set_nonwifi = 2130903066;
    /**
     * swipeback_layout (2130903067) is a layout ID, separate from R$style.SwipeBackLayout and
     * R$styleable.SwipeBackLayout despite the similar name.
     */
    public static final int swipeback_layout = 2130903067;
    public static final int temp = 2130903068;
    public static final int temp_item = 2130903069;
    public static final int video_detail = 2130903070;
    public static final int video_list = 2130903071;
    public static final int video_list_item = 2130903072;
    public static final int video_local = 2130903073;
    public static final int video_local_item = 2130903074;
}
