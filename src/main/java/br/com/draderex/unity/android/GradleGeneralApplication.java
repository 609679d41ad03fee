/*
 * Application subclass that adds multidex support to the Fabric Unity application.
 */
package br.com.draderex.unity.android;

import android.content.Context;
import android.support.multidex.MultiDex;

import io.fabric.unity.android.FabricApplication;

public class GradleGeneralApplication extends FabricApplication {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs after super so the base context is attached before MultiDex reads it.
        MultiDex.install(this);
    }
}
