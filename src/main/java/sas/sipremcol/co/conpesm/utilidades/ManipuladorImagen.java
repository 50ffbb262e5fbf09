package sas.sipremcol.co.conpesm.utilidades;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Helpers for image files on the device: their size and saving a bitmap to a folder of the
 * external storage.
 */
public class ManipuladorImagen {

    private static final String TAG = "ManipuladorImagen";

    /**
     * Size of the file in whole kilobytes; 0 when the path is null or the file does not exist.
     */
    public static long pesoKBytesFile(String ruta) {
        if (ruta == null) {
            return 0;
        }
        return new File(ruta).length() / 1024;
    }

    /**
     * Saves the bitmap as nombre + extension of the format in the folder carpeta of the external
     * storage, adding the date and time to the name when agregarFecha is true. Returns the path of
     * the file written, or null when it could not be written.
     */
    public static String guardarBitmapEnDispositivo(Bitmap bitmap, String nombre, String carpeta,
                                                    Bitmap.CompressFormat formato, boolean agregarFecha,
                                                    Context context) {
        String extension = formato == Bitmap.CompressFormat.JPEG ? ".jpg" : "." + formato.name().toLowerCase(Locale.ROOT);
        if (agregarFecha) {
            nombre += "_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        }
        File directorio = new File(Environment.getExternalStorageDirectory(), carpeta);
        if (!directorio.exists() && !directorio.mkdirs()) {
            Log.e(TAG, "No se pudo crear la carpeta " + directorio);
            return null;
        }
        File archivo = new File(directorio, nombre + extension);
        try (FileOutputStream salida = new FileOutputStream(archivo)) {
            if (!bitmap.compress(formato, 100, salida)) {
                return null;
            }
        } catch (IOException e) {
            Log.e(TAG, "No se pudo guardar la imagen " + archivo, e);
            return null;
        }
        return archivo.getAbsolutePath();
    }
}
