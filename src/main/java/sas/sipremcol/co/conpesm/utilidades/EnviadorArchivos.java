/*
 * Uploads a local file to the server as a multipart form POST to the RUTA_ENVIO_BD route and
 * reports the outcome as one of the int codes declared at the top. subirArchivo blocks until the
 * server answers or a 20-second timeout expires, so it must run off the main thread. Callers
 * compare its return value against these constants.
 */
package sas.sipremcol.co.conpesm.utilidades;

import android.util.Log;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import sas.sipremcol.co.conpesm.servicioweb.ServicioWebUtils;

/**
 * Clase para subir archivos al servidor.
 *
 */

public class EnviadorArchivos {
    /**
     * Returned for a ConnectException. INTERNET_DEFICIENTE covers socket timeouts, and
     * ENVIO_NO_SUCCESFULL covers an HTTP status outside 200 to 299.
     */
    public static final int NO_CONEXION = 0;

    public static final int INTERNET_DEFICIENTE = 1;

    public static final int ENVIO_NO_SUCCESFULL = 2;

    public static final int ENVIO_EXITOSO = 3;

    public static final int ERROR_DESCONOCIDO = -1;

    public static int subirArchivo(final String archivo, String numero_tecnico, String tipoarchivo) {
        Log.v("ruta_archivo",archivo);

        File archivo_entrada = new File(archivo);

        String tipo_del_archivo = getTipo(archivo_entrada.getPath());

        MultipartBody uploadBody;

        String nombre_del_archivo = archivo_entrada.getAbsolutePath();

        // A new client is built on every call, with 20-second connect, write and read timeouts and
        // the authorization interceptor from ServicioWebUtils.
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(ServicioWebUtils.getAuthorizationInterceptor())
                .build();

        RequestBody file_body = RequestBody.create(MediaType.parse("sqlite"),archivo_entrada);

        // The server receives the file under the part name uploaded_file with the file name
        // numero_tecnico, an underscore and tipoarchivo (15 and bd give 15_bd), not the local file
        // name.
        uploadBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("type", "sqlite")
                .addFormDataPart("uploaded_file", numero_tecnico + "_" + tipoarchivo, file_body)
                .build();

        Request request = new Request.Builder()
                .url(Constantes.getBaseUrl() + Constantes.RUTA_ENVIO_BD)
                .post(uploadBody)
                .build();
        try {
            // execute runs synchronously. A missing local file shows up here as a
            // FileNotFoundException, which is an IOException, and ends as ERROR_DESCONOCIDO.
            Response respuesta = httpClient.newCall(request).execute();
            try {
                // string() reads and closes the body. A null body throws NullPointerException,
                // which is caught so the status check still runs.
                Log.e("respuesta ", respuesta.body().string());
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            if (!respuesta.isSuccessful()) {
                Log.v("SubirArchivo","no es exitoso");
                return ENVIO_NO_SUCCESFULL;
            }else{
                Log.v("SubirArchivo","es exitoso");
                return ENVIO_EXITOSO;
            }

        } catch (IOException e) {
            // Any other IOException, such as an unknown host, falls through to ERROR_DESCONOCIDO.
            if(e instanceof ConnectException){
                return NO_CONEXION;
            }else if(e instanceof SocketTimeoutException){
                return INTERNET_DEFICIENTE;
            }else{
                Log.v("ErrorAlEjecutar", e.getClass() + " -> " + e.getMessage());
                e.printStackTrace();
                return ERROR_DESCONOCIDO;
            }
        }
    }

    /**
     * MimeTypeMap returns null when it does not know the extension.
     */
    private static String getTipo(String ruta) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(ruta);
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }
}
