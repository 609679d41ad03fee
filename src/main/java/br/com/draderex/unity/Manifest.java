/*
 * Exposes the application's cloud-to-device message permission name as a string constant.
 */
package br.com.draderex.unity;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "br.com.draderex.starside.permission.C2D_MESSAGE";
    }
}
