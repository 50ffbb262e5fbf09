/*
 * Uploads one image's compressed file to the server as a multipart form and records the server's
 * reply. subirArchivo reads the login data from the database manager and gets a MIME type from
 * getTipo. It builds an OkHttp client with full logging and the shared authorization interceptor,
 * then posts the file with the company and saved date. It returns true only when the reply body is
 * exactly "okay".
 */
package sas.sipremcol.co.conpesm.utilidades;

import android.util.Log;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import sas.sipremcol.co.conpesm.database.AppDbManager;
import sas.sipremcol.co.conpesm.modelos.datos.DatosLogin;
import sas.sipremcol.co.conpesm.modelos.imagenes.Imagen;
import sas.sipremcol.co.conpesm.servicioweb.ServicioWebUtils;

public class EnviarImagen {
    private static final String TAG = "SubirImagen";

    public static boolean subirArchivo(Imagen imagen, AppDbManager dbms) {
        DatosLogin datosLogin = dbms.getDatosLogin();
        // Without stored login data there is no company to send, so nothing is uploaded and false
        // is returned.
        if (datosLogin != null) {
            Log.v("ruta_archivo", imagen.getRutaComprimida());
            File file = new File(imagen.getRutaComprimida());

            // Spaces are stripped from the path before the extension lookup. When the extension is
            // unknown, getTipo returns null and the generic binary type below is used instead.
            String tipoMedia = EnviarImagen.getTipo(file.getPath().replaceAll(" ", ""));
            if (tipoMedia == null) tipoMedia = "application/octet-stream";
            Log.v(TAG, "tipo de contenido: " + tipoMedia);

            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                @Override
                public void log(String message) {
                    Log.v("ODEnvioImgs", message);
                }
            });

            // BODY level writes the headers and the full bodies of each request and response
            // through the logger above.
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            String filePath = file.getAbsolutePath();
            //OkHttp
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(httpLoggingInterceptor)
                    .addInterceptor(ServicioWebUtils.getAuthorizationInterceptor())
                    .build();
            RequestBody requestBody =
                    RequestBody.create(
                            MediaType.parse(tipoMedia),
                            file
                    );

            // The file part is named after the text following the last "/", so
            // "/sdcard/fotos/a1.jpg" is sent as "a1.jpg".
            RequestBody postBodyImaage = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("type", tipoMedia)
                    .addFormDataPart("basedatos", datosLogin.getEmpresa())
                    .addFormDataPart("fecha_guardada", imagen.getFechaGuardada())
                    .addFormDataPart("uploaded_file", filePath.substring(filePath.lastIndexOf("/") + 1), requestBody)
                    .build();

            Request request = new Request.Builder()
                    .url(Constantes.getBaseUrl() + Constantes.RUTA_ENVIO_IMAGENES)
                    .post(postBodyImaage)
                    .build();
            try {
                // execute() is synchronous and blocks the calling thread until the server answers.
                // Android rejects network calls made on the main thread.
                Response response = client.newCall(request).execute();
                ResponseBody resp = response.body();
                if (response.isSuccessful()) {
                    Log.i(TAG, "es exitoso");
                    if (resp != null) {
                        // string() reads the whole body at once and can be called only once.
                        String respString = resp.string();
                        if (respString != null) {
                            Log.i(TAG, "Cuerpo de respuesta \n [" + respString + "]");
                            String fechaEnvio = new SimpleDateFormat(
                                    "yyyy-MM-dd HH:mm:ss",
                                    Locale.getDefault())
                                    .format(new Date());

                            // Every successful reply is stored with the image's uncompressed path,
                            // even when the reply is not "okay".
                            dbms.insertarPaqueteEnviado("Se envió " + imagen.getRuta() + ", el servidor retornó " + respString, fechaEnvio);
                            if (respString.equals("okay")) {
                                return true;
                            }
                        }
                    }
                } else
                    Log.e(TAG, "NO es exitoso");
            } catch (Exception e) {
                Log.e(TAG, "ErrorAlEjecutar " + e.getClass() + " -> " +e.getMessage());
                e.printStackTrace();
            }
            // Reached on a non-2xx status, a null body, a reply other than "okay", or any
            // exception.
            return false;
        }
        return false;
    }



    /**
     * Maps an extension to its MIME type, so "fotos/a1.jpg" gives "jpg" and then "image/jpeg". It
     * returns null when there is no extension or it is unknown.
     */
    public static String getTipo(String url) {
        Log.v(TAG, "Ruta: " + url);
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        Log.v(TAG, "Extencion: " + extension);
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);

    }
}
