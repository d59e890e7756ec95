/*
 * Holds the integer resource identifier for the drawable named icon, as a constant.
 */
package com.sydara.newJS;

public final class R$drawable {
    public static final int icon=0x7f020023;
}
