package com.sydara.newJS;

public final class R {
}
