// Stand-in for MagicalCamera's com.frosquivel.magicalcamera.MagicalPermissions (library no registry serves).
package com.frosquivel.magicalcamera;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in: the permissions a {@link MagicalCamera} needs, and the reading of the answer to its
 * permission request (request code 878, as in the library).
 */
public class MagicalPermissions {

    private static final int RC_PERMISOS = 878;

    private final Activity activity;
    private final String[] permissions;

    public MagicalPermissions(Activity activity, String[] permissions) {
        this.activity = activity;
        this.permissions = permissions;
    }

    /**
     * For this helper's request code, maps each permission to whether it was granted; for any other
     * request code the map is empty.
     */
    public Map<String, Boolean> permissionResult(int requestCode, String[] permissions, int[] grantResults) {
        Map<String, Boolean> resultado = new HashMap<>();
        if (requestCode == RC_PERMISOS) {
            for (int i = 0; i < permissions.length; i++) {
                resultado.put(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED);
            }
        }
        return resultado;
    }
}
