/*
 * Style and theme IDs, type 0x08, entries 0 to 3, for setTheme or theme references.
 */
package com.melviVio.sydara;

public final class R$style {
    public static final int AppBaseTheme = 2131230720;
    public static final int AppTheme = 2131230721;
    public static final int MainTheme = 2131230722;
    public static final int SwipeBackLayout = 2131230723;
}
