/*
 * Checks a fixed set of runtime permissions for an activity, explains the missing ones in a dialog
 * and requests them, then calls back into the activity once all are granted. verify is the entry
 * point; the activity must forward its permission-result callback to forRequestPermissionResult,
 * which either retries verify or runs the callback. The hosting activity must implement
 * PostVerify, since it is cast to that interface.
 */
package sas.sipremcol.co.conpesm.utilidades;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class PermissionsUtils
{
    private Activity activity;
    private PostVerify postVerify;

    /**
     * Static, so the whole class shares one array; positions must stay aligned with
     * permissionsName because missing permissions are reported by index.
     */
    private static String[] permissions = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.INTERNET,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.VIBRATE,
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    private String[] permissionsName = new String[]{
            "Acceso a la localización extensa",
            "Acceso a la localización exacta",
            "Acceso al estado de la red",
            "Internet",
            "Estado del teléfono",
            "Vibración",
            "Cámara",
            "Escritora del almacenamiento",
            "Lectura del almacenamiento"
    };

    public PermissionsUtils(Activity activity)
    {
        this.activity = activity;
        // On Android P and later the last slot is replaced in both arrays, so
        // READ_EXTERNAL_STORAGE is no longer checked or requested there and FOREGROUND_SERVICE is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
            permissions[8] = Manifest.permission.FOREGROUND_SERVICE;
            permissionsName[8] = "Servicion en segundo plano";
        }
    }

    private List<String> verifyMissing()
    {
        Timber.v("[verifyIfAreGranted] - initialize the verify of permissions");
        List<String> permissionsNeccesary = new ArrayList<>();
        // Below Android M permissions are granted at install, so the list stays empty and verify
        // goes straight to the callback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            for (int position = 0; position < PermissionsUtils.permissions.length; position++)
            {
                if (ContextCompat.checkSelfPermission(activity, PermissionsUtils.permissions[position]) != PackageManager.PERMISSION_GRANTED)
                {
                    // Collects display names, not permission identifiers, because the list only
                    // feeds the dialog text.
                    permissionsNeccesary.add(permissionsName[position]); // add all the permissions that have not been granted
                }
            }
        }

        return permissionsNeccesary;
    }

    public void verify()
    {
        List<String> permissions = verifyMissing(); // get all permissions that have NOT been granted
        Timber.v("[verify] - start verify method with %s permissions to need to request", permissions.size());

        // A non-empty list shows the dialog; the callback runs only from the else branch or after
        // a full grant.
        if (permissions.size() > 0)
        {
            requestDialog(permissions); // request the permissions that have NOT been granted
        }
        else
        { // all requesting permissions have already been granted, so start the postVerify
            // Throws a ClassCastException if the activity does not implement PostVerify.
            postVerify = (PostVerify) activity;
            postVerify.run();
        }
    }

    private void requestDialog(List<String> permissions)
    {
        Timber.v("[verifyIfAreGranted] - are permissions with have to be accept, show the dialog");
        StringBuilder permissionsSb = new StringBuilder(
                "Se necesita conceder los siguientes permisos para poder utilizar la aplicación. \n\n");

        for (int i = 0; i < permissions.size(); i++)
        {
            permissionsSb.append(" - ");
            permissionsSb.append(permissions.get(i));
            permissionsSb.append("\n");
        }
        // The dialog lists only the missing permissions, yet continuing requests the entire array;
        // the system answer reaches the activity, which must pass it to
        // forRequestPermissionResult.
        new AlertDialog.Builder(this.activity)
                .setMessage(permissionsSb.toString())
                .setPositiveButton("continuar", (dialogInterface, i) ->
                        ActivityCompat.requestPermissions(this.activity, PermissionsUtils.permissions, 466)
                ).create()
                .show();
    }

    public void forRequestPermissionResult(String[] permissions, int[] grants)
    {

        Timber.v("[onRequestPermissionsResult] - permissions size: %s and %s are granted", permissions.length, grants.length);

        // Starts false when the lengths differ, so an empty result, such as from an interrupted
        // request, counts as not granted.
        boolean allGranted = grants.length == permissions.length;
        for (int grant : grants)
        {
            if (grant != PackageManager.PERMISSION_GRANTED)
            {
                allGranted = false;
            }
        }

        if (!allGranted)
        {
            Toast.makeText(activity, "No fueron concedidos todos los permisos requeridos, los cuales son de carácter obligatorio", Toast.LENGTH_LONG)
                    .show();
            // Any denial shows the toast and restarts verification, so the dialog reappears until
            // every permission is granted.
            verify();
        }
        else
        {
            postVerify = (PostVerify) activity;
            postVerify.run();
        }
    }

    /**
     * Implemented by the hosting activity to continue once every permission is granted.
     */
    public interface PostVerify
    {
        void run();
    }
}
