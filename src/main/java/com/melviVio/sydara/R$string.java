/*
 * String IDs for getString, type 0x05: app_name is entry 0 and contact_number is entry 1.
 */
package com.melviVio.sydara;

public final class R$string {
    public static final int app_name = 2131034112;
    public static final int contact_number = 2131034113;
}
