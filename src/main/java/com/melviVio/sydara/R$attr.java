/*
 * Maps each custom XML attribute of the app to its integer resource ID. R$styleable gathers these
 * IDs into one array per view, and views read the values from the TypedArray that
 * obtainStyledAttributes returns. Each ID packs package, type and entry: text is 2130771968, which
 * is 0x7F010000, so every attribute here has type 0x01 and an entry equal to its value minus
 * 2130771968.
 */
package com.melviVio.sydara;

/**
 * The 54 fields take entries 0 to 53, values 2130771968 to 2130772021, but entry order does not
 * follow field order, so an attribute's ID cannot be worked out from its neighbour's.
 */
public final class R$attr {
    public static final int SwipeBackLayoutStyle = 2130771989;
    public static final int backgroundColor = 2130772008;
    public static final int bgColor = 2130771981;
    public static final int bgCornerRadius = 2130771992;
    public static final int border = 2130771974;
    public static final int borderColor = 2130771975;
    public static final int clickable = 2130772000;
    public static final int cornerRadius = 2130772004;
    public static final int cycle = 2130772009;
    public static final int draggable = 2130772003;
    public static final int edge_flag = 2130771985;
    public static final int edge_size = 2130771984;
    public static final int icon = 2130771990;
    public static final int iconSize = 2130771991;
    public static final int image = 2130772005;
    public static final int imageHeight = 2130772006;
    /**
     * The four corner radii take consecutive entries 42 to 45 (2130772010 to 2130772013) in
     * leftTop, rightTop, rightBottom, leftBottom order, and they keep that order inside the
     * ID-sorted arrays of R$styleable.
     */
    public static final int leftBottomRadius = 2130772013;
    public static final int leftTopRadius = 2130772010;
    public static final int normalBgColor = 2130771972;
    public static final int normalBorderColor = 2130771998;
    public static final int normalImage = 2130771994;
    public static final int normalTextColor = 2130771996;
    public static final int normalThumb = 2130772001;
    public static final int offBgColor = 2130772016;
    public static final int onBgColor = 2130772015;
    /**
     * padding is entry 8, and the four sides follow as entries 9 to 12 in left, top, right, bottom
     * order. With package byte 0x7F they are the app's own attributes, separate from the
     * platform's android:padding family.
     */
    public static final int padding = 2130771976;
    public static final int paddingBottom = 2130771980;
    public static final int paddingLeft = 2130771977;
    public static final int paddingRight = 2130771979;
    public static final int paddingTop = 2130771978;
    public static final int pressedBgColor = 2130771973;
    public static final int pressedBorderColor = 2130771999;
    public static final int pressedImage = 2130771995;
    public static final int pressedTextColor = 2130771997;
    public static final int pressedThumb = 2130772002;
    public static final int progress = 2130771982;
    public static final int progressColor = 2130771983;
    public static final int radius = 2130771993;
    public static final int rightBottomRadius = 2130772012;
    public static final int rightTopRadius = 2130772011;
    public static final int shadow_bottom = 2130771988;
    public static final int shadow_left = 2130771986;
    public static final int shadow_right = 2130771987;
    public static final int spacing = 2130772007;
    public static final int src = 2130772014;
    /**
     * text holds the lowest value, entry 0, which is why it comes first in every R$styleable array
     * that includes it.
     */
    public static final int text = 2130771968;
    public static final int textAlign = 2130771971;
    public static final int textColor = 2130771970;
    public static final int textSize = 2130771969;
    /**
     * thumbColor and the four thumbMargin attributes hold the top entries 49 to 53, so they close
     * the kyswitch array in R$styleable.
     */
    public static final int thumbColor = 2130772017;
    public static final int thumbMarginBottom = 2130772021;
    public static final int thumbMarginLeft = 2130772018;
    public static final int thumbMarginRight = 2130772020;
    public static final int thumbMarginTop = 2130772019;
}
