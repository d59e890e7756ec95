package com.melviVio.sydara;

public final class R {
}
