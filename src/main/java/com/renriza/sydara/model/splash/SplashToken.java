/*
 * Flag shared between SplashScreen and one OrientationTask; active starts true and is only ever
 * cleared.
 */
package com.renriza.sydara.model.splash;

/**
 * Splash延迟方向设置令牌
 * 
 */
final class SplashToken {

    final SplashScreen splashScreen;

    boolean active;

    SplashToken(SplashScreen splashScreen) {
        super();
        this.splashScreen = splashScreen;
        active = true;
    }
}
