// Stand-in for Fabric's Unity kit (crash reporting), which no registry serves: a plain Application.
package io.fabric.unity.android;

import android.app.Application;

public class FabricApplication extends Application {
}
