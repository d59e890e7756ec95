/*
 * Groups attribute IDs from R$attr into one array per custom view and gives each attribute's
 * position in that array as a constant. A view passes an array to obtainStyledAttributes and reads
 * the returned TypedArray at the ViewName_attr index, so that index must equal the attribute's
 * position: KyButton_border is 5 and KyButton[5] is R$attr.border. Every array here lists its IDs
 * in ascending order, and one attribute can sit at different indexes in different arrays.
 */
package com.melviVio.sydara;

public final class R$styleable {
    /**
     * KyButton indexes run 0 to 18, matching the 19 elements of the KyButton array. clickable is
     * last at 18 because its ID, 2130772000, is the largest in that array.
     */
    public static final int KyButton_border = 5;
    public static final int KyButton_clickable = 18;
    public static final int KyButton_normalBgColor = 3;
    public static final int KyButton_normalBorderColor = 16;
    public static final int KyButton_normalImage = 12;
    public static final int KyButton_normalTextColor = 14;
    public static final int KyButton_padding = 6;
    public static final int KyButton_paddingBottom = 10;
    public static final int KyButton_paddingLeft = 7;
    public static final int KyButton_paddingRight = 9;
    public static final int KyButton_paddingTop = 8;
    public static final int KyButton_pressedBgColor = 4;
    public static final int KyButton_pressedBorderColor = 17;
    public static final int KyButton_pressedImage = 13;
    public static final int KyButton_pressedTextColor = 15;
    public static final int KyButton_radius = 11;
    public static final int KyButton_text = 0;
    public static final int KyButton_textAlign = 2;
    public static final int KyButton_textSize = 1;
    /**
     * KyDialogLayout has four entries. cornerRadius is 3 because its ID, 2130772004, exceeds
     * bgColor's 2130771981.
     */
    public static final int KyDialogLayout_bgColor = 2;
    public static final int KyDialogLayout_border = 0;
    public static final int KyDialogLayout_borderColor = 1;
    public static final int KyDialogLayout_cornerRadius = 3;
    /**
     * KyEditText puts border at 0, while KyButton puts it at 5. Reading a KyEditText TypedArray
     * with KyButton_border would fall outside its three entries, so each index constant must be
     * paired with its own array.
     */
    public static final int KyEditText_border = 0;
    public static final int KyEditText_borderColor = 1;
    public static final int KyEditText_radius = 2;
    /**
     * In KyLinearLayout the corner radii take indexes 6 to 9 in leftTop, rightTop, rightBottom,
     * leftBottom order, following their ascending attribute IDs.
     */
    public static final int KyLinearLayout_border = 2;
    public static final int KyLinearLayout_leftBottomRadius = 9;
    public static final int KyLinearLayout_leftTopRadius = 6;
    public static final int KyLinearLayout_normalBgColor = 0;
    public static final int KyLinearLayout_normalBorderColor = 4;
    public static final int KyLinearLayout_pressedBgColor = 1;
    public static final int KyLinearLayout_pressedBorderColor = 5;
    public static final int KyLinearLayout_radius = 3;
    public static final int KyLinearLayout_rightBottomRadius = 8;
    public static final int KyLinearLayout_rightTopRadius = 7;
    /**
     * KyLoading has 13 entries with no plain padding attribute, only the four sides at indexes 3
     * to 6. backgroundColor is 11 and cycle is 12, the last.
     */
    public static final int KyLoading_backgroundColor = 11;
    public static final int KyLoading_cornerRadius = 7;
    public static final int KyLoading_cycle = 12;
    public static final int KyLoading_image = 8;
    public static final int KyLoading_imageHeight = 9;
    public static final int KyLoading_paddingBottom = 6;
    public static final int KyLoading_paddingLeft = 3;
    public static final int KyLoading_paddingRight = 5;
    public static final int KyLoading_paddingTop = 4;
    public static final int KyLoading_spacing = 10;
    public static final int KyLoading_text = 0;
    public static final int KyLoading_textColor = 2;
    public static final int KyLoading_textSize = 1;
    /**
     * KyProgressBar lists cornerRadius last, at index 5, because its ID is above progressColor's.
     * progress is at 3.
     */
    public static final int KyProgressBar_bgColor = 2;
    public static final int KyProgressBar_border = 0;
    public static final int KyProgressBar_borderColor = 1;
    public static final int KyProgressBar_cornerRadius = 5;
    public static final int KyProgressBar_progress = 3;
    public static final int KyProgressBar_progressColor = 4;
    /**
     * KyRelativeLayout indexes 0 to 5 name the same attributes as KyLinearLayout indexes 0 to 5,
     * so code reading those six gets the same positions under either prefix.
     */
    public static final int KyRelativeLayout_border = 2;
    public static final int KyRelativeLayout_normalBgColor = 0;
    public static final int KyRelativeLayout_normalBorderColor = 4;
    public static final int KyRelativeLayout_pressedBgColor = 1;
    public static final int KyRelativeLayout_pressedBorderColor = 5;
    public static final int KyRelativeLayout_radius = 3;
    /**
     * KyTextView has 13 entries. bgColor is at 11 and radius at 12 because their IDs, 2130771981
     * and 2130771993, are above the padding group at 6 to 10.
     */
    public static final int KyTextView_bgColor = 11;
    public static final int KyTextView_border = 4;
    public static final int KyTextView_borderColor = 5;
    public static final int KyTextView_padding = 6;
    public static final int KyTextView_paddingBottom = 10;
    public static final int KyTextView_paddingLeft = 7;
    public static final int KyTextView_paddingRight = 9;
    public static final int KyTextView_paddingTop = 8;
    public static final int KyTextView_radius = 12;
    public static final int KyTextView_text = 0;
    public static final int KyTextView_textAlign = 3;
    public static final int KyTextView_textColor = 2;
    public static final int KyTextView_textSize = 1;
    /**
     * PlaySeekBar has three entries: normalThumb 0, pressedThumb 1, draggable 2, in ID order
     * 2130772001 to 2130772003.
     */
    public static final int PlaySeekBar_draggable = 2;
    public static final int PlaySeekBar_normalThumb = 0;
    public static final int PlaySeekBar_pressedThumb = 1;
    /**
     * ReadDownloadProgressBar holds bgColor, progress and progressColor at 0 to 2. KyProgressBar
     * holds the same three at 2 to 4, so the two sets of indexes are not interchangeable.
     */
    public static final int ReadDownloadProgressBar_bgColor = 0;
    public static final int ReadDownloadProgressBar_progress = 1;
    public static final int ReadDownloadProgressBar_progressColor = 2;
    /**
     * RoundImageView puts radius at 0, the four corners at 1 to 4 and src last at 5, since src's
     * ID 2130772014 is the largest.
     */
    public static final int RoundImageView_leftBottomRadius = 4;
    public static final int RoundImageView_leftTopRadius = 1;
    public static final int RoundImageView_radius = 0;
    public static final int RoundImageView_rightBottomRadius = 3;
    public static final int RoundImageView_rightTopRadius = 2;
    public static final int RoundImageView_src = 5;
    /**
     * In SwipeBackLayout, edge_size is 0 and edge_flag is 1 because edge_size's ID 2130771984 is
     * one below edge_flag's 2130771985, not because of their names.
     */
    public static final int SwipeBackLayout_edge_flag = 1;
    public static final int SwipeBackLayout_edge_size = 0;
    public static final int SwipeBackLayout_shadow_bottom = 4;
    public static final int SwipeBackLayout_shadow_left = 2;
    public static final int SwipeBackLayout_shadow_right = 3;
    /**
     * TileWidget has eight entries, ending with icon 5, iconSize 6 and bgCornerRadius 7, which are
     * consecutive IDs 2130771990 to 2130771992.
     */
    public static final int TileWidget_bgCornerRadius = 7;
    public static final int TileWidget_icon = 5;
    public static final int TileWidget_iconSize = 6;
    public static final int TileWidget_normalBgColor = 2;
    public static final int TileWidget_padding = 4;
    public static final int TileWidget_pressedBgColor = 3;
    public static final int TileWidget_text = 0;
    public static final int TileWidget_textSize = 1;
    /**
     * kyswitch indexes run 0 to 10: the four padding sides at 0 to 3, onBgColor 4, offBgColor 5,
     * thumbColor 6 and the thumb margins at 7 to 10.
     */
    public static final int kyswitch_offBgColor = 5;
    public static final int kyswitch_onBgColor = 4;
    public static final int kyswitch_paddingBottom = 3;
    public static final int kyswitch_paddingLeft = 0;
    public static final int kyswitch_paddingRight = 2;
    public static final int kyswitch_paddingTop = 1;
    public static final int kyswitch_thumbColor = 6;
    public static final int kyswitch_thumbMarginBottom = 10;
    public static final int kyswitch_thumbMarginLeft = 7;
    public static final int kyswitch_thumbMarginRight = 9;
    public static final int kyswitch_thumbMarginTop = 8;
    /**
     * The KyButton array has 19 elements. It is not a compile-time constant, so code reads it at
     * run time, while the index constants above are inlined.
     */
    public static final int[] KyButton = {R$attr.text, R$attr.textSize, R$attr.textAlign, R$attr.normalBgColor, R$attr.pressedBgColor, R$attr.border, R$attr.padding, R$attr.paddingLeft, R$attr.paddingTop, R$attr.paddingRight, R$attr.paddingBottom, R$attr.radius, R$attr.normalImage, R$attr.pressedImage, R$attr.normalTextColor, R$attr.pressedTextColor, R$attr.normalBorderColor, R$attr.pressedBorderColor, R$attr.clickable};
    public static final int[] KyDialogLayout = {R$attr.border, R$attr.borderColor, R$attr.bgColor, R$attr.cornerRadius};
    public static final int[] KyEditText = {R$attr.border, R$attr.borderColor, R$attr.radius};
    /**
     * The KyLinearLayout array has ten elements. Its first six match the KyRelativeLayout array
     * element for element.
     */
    public static final int[] KyLinearLayout = {R$attr.normalBgColor, R$attr.pressedBgColor, R$attr.border, R$attr.radius, R$attr.normalBorderColor, R$attr.pressedBorderColor, R$attr.leftTopRadius, R$attr.rightTopRadius, R$attr.rightBottomRadius, R$attr.leftBottomRadius};
    /**
     * The KyLoading array has 13 elements, from R$attr.text (2130771968) up to R$attr.cycle
     * (2130772009).
     */
    public static final int[] KyLoading = {R$attr.text, R$attr.textSize, R$attr.textColor, R$attr.paddingLeft, R$attr.paddingTop, R$attr.paddingRight, R$attr.paddingBottom, R$attr.cornerRadius, R$attr.image, R$attr.imageHeight, R$attr.spacing, R$attr.backgroundColor, R$attr.cycle};
    public static final int[] KyProgressBar = {R$attr.border, R$attr.borderColor, R$attr.bgColor, R$attr.progress, R$attr.progressColor, R$attr.cornerRadius};
    public static final int[] KyRelativeLayout = {R$attr.normalBgColor, R$attr.pressedBgColor, R$attr.border, R$attr.radius, R$attr.normalBorderColor, R$attr.pressedBorderColor};
    /**
     * The KyTextView array has 13 elements, ending with bgColor and radius after the padding
     * group.
     */
    public static final int[] KyTextView = {R$attr.text, R$attr.textSize, R$attr.textColor, R$attr.textAlign, R$attr.border, R$attr.borderColor, R$attr.padding, R$attr.paddingLeft, R$attr.paddingTop, R$attr.paddingRight, R$attr.paddingBottom, R$attr.bgColor, R$attr.radius};
    public static final int[] PlaySeekBar = {R$attr.normalThumb, R$attr.pressedThumb, R$attr.draggable};
    public static final int[] ReadDownloadProgressBar = {R$attr.bgColor, R$attr.progress, R$attr.progressColor};
    public static final int[] RoundImageView = {R$attr.radius, R$attr.leftTopRadius, R$attr.rightTopRadius, R$attr.rightBottomRadius, R$attr.leftBottomRadius, R$attr.src};
    /**
     * The SwipeBackLayout array holds five consecutive attribute IDs, 2130771984 to 2130771988.
     */
    public static final int[] SwipeBackLayout = {R$attr.edge_size, R$attr.edge_flag, R$attr.shadow_left, R$attr.shadow_right, R$attr.shadow_bottom};
    public static final int[] TileWidget = {R$attr.text, R$attr.textSize, R$attr.normalBgColor, R$attr.pressedBgColor, R$attr.padding, R$attr.icon, R$attr.iconSize, R$attr.bgCornerRadius};
    /**
     * The kyswitch array has eleven elements. Its last seven, onBgColor through thumbMarginBottom,
     * are consecutive IDs 2130772015 to 2130772021.
     */
    public static final int[] kyswitch = {R$attr.paddingLeft, R$attr.paddingTop, R$attr.paddingRight, R$attr.paddingBottom, R$attr.onBgColor, R$attr.offBgColor, R$attr.thumbColor, R$attr.thumbMarginLeft, R$attr.thumbMarginTop, R$attr.thumbMarginRight, R$attr.thumbMarginBottom};
}
