/*
 * Gives each color resource of the app an integer ID for lookup through Android's color methods.
 * The field names are resource names, not the colors themselves. Values start at common,
 * 2131165184 (0x7F070000), so the type byte is 0x07 and the entry is the value minus that base:
 * white, 2131165225, is entry 41.
 */
package com.melviVio.sydara;

/**
 * Each value is a resource ID, not a color: it must first go through a lookup such as
 * Resources.getColor. Passing 2131165185 straight to a method that expects an ARGB int would paint
 * that number itself as a color.
 */
public final class R$color {
    public static final int FF1493 = 2131165185;
    public static final int FFE4E1 = 2131165186;
    /**
     * Gray (2131165191) and gray (2131165222) are separate resources whose names differ only in
     * case. Names are case-sensitive, so a typo in case quietly selects the other color.
     */
    public static final int Gray = 2131165191;
    public static final int Gray100 = 2131165192;
    public static final int Gray600 = 2131165193;
    public static final int bg_color = 2131165195;
    public static final int common = 2131165184;
    public static final int contents_text = 2131165196;
    public static final int d0fae2 = 2131165190;
    public static final int dimgrey = 2131165194;
    public static final int e1fded = 2131165189;
    public static final int encode_view = 2131165197;
    public static final int f9eadb = 2131165188;
    public static final int f9f0e8 = 2131165187;
    public static final int gray = 2131165222;
    public static final int green = 2131165224;
    public static final int grgray = 2131165221;
    public static final int header = 2131165220;
    public static final int help_button_view = 2131165198;
    public static final int help_view = 2131165199;
    public static final int lightgreen = 2131165223;
    public static final int possible_result_points = 2131165200;
    /**
     * red_f9, 2131165226, is the highest value here at entry 42, and there are 43 fields in all.
     */
    public static final int red_f9 = 2131165226;
    public static final int result_image_border = 2131165201;
    public static final int result_minor_text = 2131165202;
    public static final int result_points = 2131165203;
    public static final int result_text = 2131165204;
    public static final int result_view = 2131165205;
    public static final int sbc_header_text = 2131165206;
    public static final int sbc_header_view = 2131165207;
    public static final int sbc_layout_view = 2131165209;
    public static final int sbc_list_item = 2131165208;
    public static final int sbc_page_number_text = 2131165210;
    public static final int sbc_snippet_text = 2131165211;
    public static final int share_text = 2131165212;
    public static final int share_view = 2131165213;
    /**
     * status_text is 2131165215 but status_view is 2131165214: values do not follow field order,
     * so never derive one color's ID from a neighbour's.
     */
    public static final int status_text = 2131165215;
    public static final int status_view = 2131165214;
    public static final int transparent = 2131165216;
    public static final int viewfinder_frame = 2131165217;
    public static final int viewfinder_laser = 2131165218;
    public static final int viewfinder_mask = 2131165219;
    public static final int white = 2131165225;
}
