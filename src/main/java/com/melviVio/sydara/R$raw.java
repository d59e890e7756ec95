/*
 * Raw resource IDs for openRawResource, type 0x04: beep is entry 0 and realm_properties is entry
 * 1.
 */
package com.melviVio.sydara;

public final class R$raw {
    public static final int beep = 2130968576;
    public static final int realm_properties = 2130968577;
}
