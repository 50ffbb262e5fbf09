// Stand-in for kosalgeek PhotoUtil's com.kosalgeek.android.photoutil.GalleryPhoto (library no registry serves).
package com.kosalgeek.android.photoutil;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * Stand-in: opens the system picker for an image and turns the picked {@link Uri} into a file
 * path: file URIs directly, document URIs of the external storage, downloads and media providers
 * through their ids, any other content URI through its "_data" column. "" if none applies.
 */
public class GalleryPhoto {

    private final Context context;
    private Uri photoUri;

    public GalleryPhoto(Context context) {
        this.context = context;
    }

    public void setPhotoUri(Uri photoUri) {
        this.photoUri = photoUri;
    }

    /** An ACTION_GET_CONTENT intent for "image/*", inside a chooser. */
    public Intent openGalleryIntent() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        return Intent.createChooser(intent, getChooserTitle());
    }

    public String getChooserTitle() {
        return "Select Pictures";
    }

    public String getPath() {
        Uri uri = photoUri;
        if (uri.getScheme() == null || "file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String id = DocumentsContract.getDocumentId(uri);
            String autoridad = uri.getAuthority();
            if ("com.android.externalstorage.documents".equals(autoridad)) {
                String[] partes = id.split(":", 2);
                if ("primary".equalsIgnoreCase(partes[0]) && partes.length > 1) {
                    return Environment.getExternalStorageDirectory() + "/" + partes[1];
                }
            } else if ("com.android.providers.downloads.documents".equals(autoridad)) {
                Uri descarga = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(id));
                return columnaData(descarga, null, null);
            } else if ("com.android.providers.media.documents".equals(autoridad)) {
                String[] partes = id.split(":", 2);
                Uri tabla = null;
                if ("image".equals(partes[0])) {
                    tabla = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(partes[0])) {
                    tabla = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(partes[0])) {
                    tabla = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                if (tabla != null && partes.length > 1) {
                    return columnaData(tabla, MediaStore.MediaColumns._ID + "=?", new String[]{partes[1]});
                }
            }
            return "";
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            return columnaData(uri, null, null);
        }
        return "";
    }

    /** The "_data" (file path) column of the first row of the query, or null. */
    private String columnaData(Uri uri, String seleccion, String[] argumentos) {
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA},
                seleccion, argumentos, null);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)) : null;
        } finally {
            cursor.close();
        }
    }
}
