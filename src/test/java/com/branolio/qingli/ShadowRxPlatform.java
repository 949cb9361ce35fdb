package com.branolio.qingli;

import android.os.Build;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * RxJava 1 reads Build.VERSION through the system class loader, which under this Maven build
 * holds the plain android-all jar, whose Build cannot initialize outside Robolectric's sandbox.
 * This shadow answers from the sandbox's Build instead. Tests that start a screen using
 * rx Schedulers name it in @Config(shadows = ...).
 */
@Implements(className = "rx.internal.util.PlatformDependent", isInAndroidSdk = false)
public class ShadowRxPlatform {

    @Implementation
    protected static int resolveAndroidApiVersion() {
        return Build.VERSION.SDK_INT;
    }
}
