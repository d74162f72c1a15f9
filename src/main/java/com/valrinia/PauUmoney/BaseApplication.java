package com.valrinia.PauUmoney;

import android.app.Application;

/**
 * The app's Application class. It must be the manifest's android:name, because AddMoneyActivity
 * casts getApplication() to it.
 */
public class BaseApplication extends Application {

    private final AppEnvironment appEnvironment = AppEnvironment.PRODUCTION;

    public AppEnvironment getAppEnvironment() {
        return appEnvironment;
    }
}
