/*
 * Static helpers that an Activity or Fragment calls to start the camera and to check the runtime
 * permissions the app relies on. The two pedirImgCamaraOrGaleria overloads differ only in which
 * component launches the intent, and that decides where onActivityResult is delivered.
 * estanLosPermisosConsedidos reports whether six permissions are granted and can also request the
 * missing ones. No state is kept between calls.
 */
package sas.sipremcol.co.conpesm.utilidades;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.crashlytics.android.Crashlytics;
import com.kosalgeek.android.photoutil.GalleryPhoto;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Metodos de utilidad del una Activity o Fragment
 *
 */

public class ActivityUtils {
    /**
     * Fragment variant: the photo result comes back to this Fragment's onActivityResult with
     * REQUEST_CODE_FOTO_CAMARA as the request code, so the caller must check that same code there.
     */
    public static void pedirImgCamaraOrGaleria( Fragment activity, Activity ac, FotoDeCamara fotoDeCamara,
                                       GalleryPhoto galeria, int REQUEST_CODE_FOTO_CAMARA, int REQUEST_CODE_FOTO_GALERIA) {

        // If takePhotoIntent throws IOException, no activity is started. The error goes to
        // Crashlytics and logcat, and the user sees a short toast.
        try {
            activity.startActivityForResult(fotoDeCamara.takePhotoIntent(), REQUEST_CODE_FOTO_CAMARA);
        } catch (IOException e) {
            e.printStackTrace();

            Crashlytics.logException(e);

            Log.e("","Error al tomar la foto " + e.getClass() + " " +  e.getMessage());
            Toast.makeText(activity.getContext(), "No se pudo iniciar la camara.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Activity variant with the same steps and failure handling. The result arrives in the
     * Activity's onActivityResult.
     */
    public static void pedirImgCamaraOrGaleria( Activity activity, FotoDeCamara fotoDeCamara,
                                                GalleryPhoto galeria, int REQUEST_CODE_FOTO_CAMARA, int REQUEST_CODE_FOTO_GALERIA) {

        try {
            activity.startActivityForResult(fotoDeCamara.takePhotoIntent(), REQUEST_CODE_FOTO_CAMARA);
        } catch (IOException e) {
            e.printStackTrace();

            Crashlytics.logException(e);

            Log.e("","Error al tomar la foto " + e.getClass() + " " + e.getMessage());
            Toast.makeText(activity, "No se pudo iniciar la camara.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Metodo para revisar si se encuentran concedidos los permisos de camara, almacenamiento, ubicacion y
     * estado del telefono, y si no lo estan realizar la peticion si pedirAutomaticamente es true.
     *
     * @param activity Actividad contenedora.
     *
     * @param REQUEST_PEDIR_PERMISOS Numero del request usado para pedir los permisos, si se pide.
     *
     * @param pedirAutomaticamente Si es true, se le pedira al usuario que acepte los permisos.
     *
     * @return Si todos los permisos estan concedidos.
     */
    public static boolean estanLosPermisosConsedidos(Activity activity, int REQUEST_PEDIR_PERMISOS, boolean pedirAutomaticamente){
        boolean retorno = false;
        ArrayList<String> permisosPedir = new ArrayList<>();

        boolean permiso_camara = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        boolean permiso_escritura = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        boolean permiso_lecutra = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        boolean permiso_ubiFina = ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        boolean permiso_ubiGruesa = ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        boolean permiso_estado_telefono = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;

        // Starts as true, and each denied permission below sets it to false. It therefore ends
        // true only when all six are granted.
        retorno = true;

        // Each denied permission is also added to permisosPedir, so only the missing ones are
        // requested. For example, with camera and phone state denied the list is CAMERA,
        // READ_PHONE_STATE and the method returns false.
        if(!permiso_camara){
            retorno = false;
            permisosPedir.add(Manifest.permission.CAMERA);
        }

        if(!permiso_escritura){
            retorno = false;
            permisosPedir.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if(!permiso_lecutra){
            retorno = false;
            permisosPedir.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        if(!permiso_ubiFina){
            retorno = false;
            permisosPedir.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        if(!permiso_ubiGruesa){
            retorno = false;
            permisosPedir.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }

        if(!permiso_estado_telefono){
            retorno = false;
            permisosPedir.add(Manifest.permission.READ_PHONE_STATE);
        }

        // requestPermissions is asynchronous: the user's answer arrives later in
        // onRequestPermissionsResult under REQUEST_PEDIR_PERMISOS. The value returned here still
        // reflects the state before the user answers. Nothing is requested when every permission
        // is granted or pedirAutomaticamente is false.
        if(!permisosPedir.isEmpty() && pedirAutomaticamente){
            ActivityCompat.requestPermissions(activity,   permisosPedir.toArray(new String[permisosPedir.size()]), REQUEST_PEDIR_PERMISOS);
        }

        return retorno;
    }
}
