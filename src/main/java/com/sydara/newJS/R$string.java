/*
 * Holds the integer resource identifier for the string named app_name, as a constant.
 */
package com.sydara.newJS;

public final class R$string {
    public static final int app_name=0x7f050000;
}
