// Stand-in for MagicalCamera's com.frosquivel.magicalcamera.MagicalCamera (library no registry serves).
package com.frosquivel.magicalcamera;

import android.app.Activity;
import android.graphics.Bitmap;

/**
 * Stand-in: holds the activity, the resize percentage of captured photos and the permissions
 * helper. Only what the app uses: the constructor and the compress formats (Bitmap.CompressFormat,
 * as in the library).
 */
public class MagicalCamera {

    public static final Bitmap.CompressFormat JPEG = Bitmap.CompressFormat.JPEG;
    public static final Bitmap.CompressFormat PNG = Bitmap.CompressFormat.PNG;
    public static final Bitmap.CompressFormat WEBP = Bitmap.CompressFormat.WEBP;

    /** Resize percentage used when a non-positive one is given. */
    private static final int MEJOR_CALIDAD = 100;

    private final Activity activity;
    private final int resizePhoto;
    private final MagicalPermissions magicalPermissions;

    public MagicalCamera(Activity activity, int resizePhoto, MagicalPermissions magicalPermissions) {
        this.activity = activity;
        this.resizePhoto = resizePhoto <= 0 ? MEJOR_CALIDAD : resizePhoto;
        this.magicalPermissions = magicalPermissions;
    }
}
