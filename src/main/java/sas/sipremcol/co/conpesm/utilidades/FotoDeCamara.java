package sas.sipremcol.co.conpesm.utilidades;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Persona encargada de realizar tareas comunes de fotos tomadas con una cámana
 */

public class FotoDeCamara {
    final String TAG = getClass().getSimpleName();

    private Context context;
    /**
     * Null until takePhotoIntent creates the file; addToGallery needs it to be set.
     */
    private String photoPath;

    /**
     * Constructor
     * @param context Custom para tener información de la sesión
     */
    public FotoDeCamara(Context context) {
        this.context = context;
    }

    /**
     * Ruta donde se guardó la foto
     * @return ruta de la imagen
     */
    public String getPhotoPath() {
        return photoPath;
    }

    /**
     * Genera el intent para tomar una foto
     * @return intent del take a photo
     * @throws IOException si no se pudo crear el archivo de la imagen
     */
    public Intent takePhotoIntent() throws IOException {
        // The intent is returned even when no camera app resolves or no file was made. In those
        // cases it carries no EXTRA_OUTPUT, so the caller should check before starting it.
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(context.getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = createImageFile();
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // The authority must match the FileProvider declared for the app, or getUriForFile
                // throws IllegalArgumentException.
                Uri photoURI = FileProvider.getUriForFile(context, "sas.sipremcol.co.conpesm.provider", photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            }
        }
        return takePictureIntent;
    }

    /**
     * Crea una imagen con una ruta estandard y deja almacenada la ruta en {@link #photoPath}
     * @return imagen creada
     * @throws IOException si ocurre un error con el archivo
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        storageDir.mkdirs();
        // createTempFile puts random digits between prefix and suffix, so two photos taken in the
        // same second get different names. The mkdirs result is not checked; a missing directory
        // shows up here as an IOException.
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        // Save a file: path for use with ACTION_VIEW intents
        photoPath = image.getAbsolutePath();
        return image;
    }

    /**
     * Agrega la foto tomada a la galería
     */
    public void addToGallery(){
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File f = new File(photoPath);
        Uri contentUri;
        // Below Lollipop a plain file Uri is used. Newer versions get the same content Uri that
        // was given to the camera.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
            contentUri = Uri.fromFile(f);
        else
            contentUri = FileProvider.getUriForFile(context, "sas.sipremcol.co.conpesm.provider", f);
        mediaScanIntent.setData(contentUri);
        context.sendBroadcast(mediaScanIntent);
    }
}
