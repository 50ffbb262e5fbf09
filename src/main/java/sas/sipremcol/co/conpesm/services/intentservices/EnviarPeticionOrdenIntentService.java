/*
 * Uploads the photos stored under paso "PO" for one order request and, once every one of them is
 * marked sent, posts the request data to the web service. onHandleIntent loads the database
 * manager, login data and Retrofit service into fields. It then calls enviarPeticionOrden, which
 * calls subirImagen for each unsent image and hands off to enviarDatos when none remain unsent.
 * Progress goes out as local broadcasts with the actions in Acciones. They arrive in this order:
 * the image phase starts, one broadcast per uploaded image, then either missing images or the data
 * phase start followed by success or failure. The success intent carries the built PeticionOrden
 * under Extras.PETICION.
 */
package sas.sipremcol.co.conpesm.services.intentservices;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;

import sas.sipremcol.co.conpesm.database.AppDbManager;
import sas.sipremcol.co.conpesm.modelos.datos.DatosLogin;
import sas.sipremcol.co.conpesm.models.data.PeticionOrden;
import sas.sipremcol.co.conpesm.models.data.Posicion;
import sas.sipremcol.co.conpesm.modelos.imagenes.Imagen;
import sas.sipremcol.co.conpesm.models.forRecyclerview.TipoIrregularidad;
import sas.sipremcol.co.conpesm.respuestasjson.Mensaje;
import sas.sipremcol.co.conpesm.servicioweb.ServicioSiprem;
import sas.sipremcol.co.conpesm.servicioweb.ServicioWebUtils;
import sas.sipremcol.co.conpesm.utilidades.Constantes;
import sas.sipremcol.co.conpesm.utilidades.EnviarImagen;
import sas.sipremcol.co.conpesm.utilidades.Logger;

import timber.log.Timber;

public class EnviarPeticionOrdenIntentService extends IntentService {

    /**
     * Actions of the local broadcasts this service sends; the two FIN_ENVIO_DATOS_PETICION actions
     * come only from the Retrofit callback, which can run after onHandleIntent has already
     * returned.
     */
    public interface Acciones {
        String INICIO_ENVIO_IMAGENES = "EnviarPeticionOrdenIntentService.INICIO_ENVIO_IMAGENES";
        String INICIO_ENVIO_DATOS_PETICION = "EnviarPeticionOrdenIntentService.INICIO_ENVIO_DATOS_PETICION";
        String FALTARON_IMAGENES_POR_ENVIAR = "EnviarPeticionOrdenIntentService.FALTARON_IMAGENES_POR_ENVIAR";
        String FIN_ENVIO_DATOS_PETICION_OKAY = "EnviarPeticionOrdenIntentService.FIN_ENVIO_DATOS_PETICION_OKAY";
        String FIN_ENVIO_DATOS_PETICION_FAIL = "EnviarPeticionOrdenIntentService.FIN_ENVIO_DATOS_PETICION_FAIL";
        String ENVIO_DE_UNA_IMAGEN_EXITOSO = "EnviarPeticionOrdenIntentService.ENVIO_DE_UNA_IMAGEN_EXITOSO";
    }

    /**
     * Keys put on the FIN_ENVIO_DATOS_PETICION_OKAY intent; the incoming request extras are read
     * with separate literal keys such as "nic" and "num_med_marca", not with these.
     */
    public interface Extras {
        String PETICION = "peticion";
        String NIC_EXISTE = "nic_existe";
    }

    /**
     * All three are reassigned at the start of each onHandleIntent; enviarDatos uses servicioWeb
     * but rereads its own DatosLogin from the database.
     */
    private ServicioSiprem servicioWeb;
    private DatosLogin datosLogin;
    private AppDbManager db;

    public EnviarPeticionOrdenIntentService() {
        super("EnviarPeticionOrdenIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {

            // IntentService runs onHandleIntent on a worker thread, one intent at a time, which is
            // also why subirImagen can block on a synchronous execute().
            db = new AppDbManager(this);
            datosLogin = db.getDatosLogin();
            servicioWeb = ServicioWebUtils.getServicioWeb("DatosPeticionOrden");


            Bundle extras = intent.getExtras();
            // requireNonNull throws a NullPointerException when the intent carries no extras,
            // ending the handling before any broadcast is sent.
            enviarPeticionOrden(Objects.requireNonNull(extras));
        }

        Timber.tag("EnviarPeticionIntentService").v("onHnadleIntent: Método finalizado");
        Logger.Log(this,"onHandleIntent", "método finalzado");
    }

    private void enviarPeticionOrden(Bundle extras) {

        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(Acciones.INICIO_ENVIO_IMAGENES));

        // A missing string key yields null and a missing double yields 0.0, and these values are
        // passed on unchanged to the uploads and the request.
        String nMtribu = extras.getString("num_med_marca");
        String nic = extras.getString("nic");
        String nicRef = extras.getString("nic_ref");
        String direccion = extras.getString("direccion");
        String direccionRef = extras.getString("direccion_ref");
        double lat = extras.getDouble("latitud");
        double lon = extras.getDouble("longitud");
        ArrayList<TipoIrregularidad> irregularidades
                = (ArrayList<TipoIrregularidad>) extras.getSerializable("irregularidades");

        // Already sent images are included, so a later run after a partial failure uploads only
        // the images not yet marked "enviada".
        ArrayList<Imagen> imagenes = this.db.getImagenes("paso = ?", new String[]{"PO"});

        ArrayList<String> timeStampsImagenes = new ArrayList<>();

        int imagenesEnviadas = 0; //Contador de imagenes enviadas hasta el momento.

        for(Imagen imagen : imagenes) {

            // Each timestamp is collected before the sent check, so the final request lists every
            // "PO" photo, not only those uploaded in this run.
            timeStampsImagenes.add(imagen.getFechaGuardada());

            if(imagen.getEstado().equals("enviada")) { ++imagenesEnviadas; continue; }

            File archivo = new File(imagen.getRuta());

            File archivoCompimido;

            try {
                // Compression at quality 90 is best effort: on any exception the original file is
                // uploaded instead.
                archivoCompimido = new Compressor(this).setQuality(90).compressToFile(archivo);
            } catch (Exception e) {
                e.printStackTrace();
                archivoCompimido = archivo;
            }

            // The username is concatenated with an empty string to pass it as a String form field.
            if(subirImagen(archivoCompimido.getAbsolutePath(), imagen.getFechaGuardada(),
                    datosLogin.getUsuario() + "", datosLogin.getEmpresa(),
                    nMtribu, nic, nicRef, direccion, direccionRef)) {

                imagen.setEstado("enviada");
                imagen.actualizarImagen();

                // The original photo is deleted only after the upload returned true and the
                // "enviada" state was stored.
                archivo.delete();

                ++imagenesEnviadas;

                LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(
                        Acciones.ENVIO_DE_UNA_IMAGEN_EXITOSO
                ));
            }
        }

        // The count covers images sent in this run and images already "enviada" from an earlier
        // run. The data step is skipped only while some image is still unsent.
        if(imagenesEnviadas < imagenes.size()) {
            LocalBroadcastManager.getInstance(this).sendBroadcast(
                    new Intent(EnviarPeticionOrdenIntentService.Acciones.FALTARON_IMAGENES_POR_ENVIAR));
            // Returning here leaves the request unsent; a later run uploads only the images still
            // not marked "enviada".
            return;
        }

        // This is also reached when no "PO" image exists: with 0 images, 0 < 0 is false, so the
        // request goes out with an empty timestamp list.
        enviarDatos(nMtribu, nic, nicRef, direccion, direccionRef, irregularidades,
                timeStampsImagenes, lat, lon);
    }

    /**
     * Posts one file as a multipart form and returns true only when the HTTP status is successful,
     * the body is present and its text is exactly "ok". A new OkHttpClient is built per image,
     * carrying body-level logging and the shared authorization interceptor.
     */
    private boolean subirImagen(String rutaAbsolutaDelArchivoAEnviar, String fechaDeCreacionParaGenerarNombre,
                              String usuario, String empresa, String numMtri, String nic, String nicRef,
                              String direccion, String direccionRef) {
        File archivo = new File(rutaAbsolutaDelArchivoAEnviar);

        // Tipo MIME del archivo
        String tipoImagen = EnviarImagen.getTipo(archivo.getPath());

        // Interceptor que registra la petición HTTP
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(
                new HttpLoggingInterceptor.Logger() {
                    @Override
                    public void log(String mesg) {
                        Timber.tag("EnviarPeticionIntentService").v("subirImagen:HttoLoggingInterceptor: %s", mesg);
                        Logger.Log(EnviarPeticionOrdenIntentService.this,"subirImagen:HttpLoggingInterceptor", mesg);
                    }
                }
        );
        // BODY level passes headers and bodies of request and response to the logger above, which
        // writes them both to Timber and to Logger.
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        // Agregar interceptor al cliente HTTP
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .addInterceptor(ServicioWebUtils.getAuthorizationInterceptor()) //Para obtener el token en las cabeceras
                .build();

        RequestBody requestFile = RequestBody.create(
                MediaType.parse(tipoImagen),
                archivo
        );

        // The "timestamp" part is the image's saved date, the same value enviarPeticionOrden puts
        // into the request's timeStampsImagenes list.
        MultipartBody cuerpo = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("tecnico", usuario)
                .addFormDataPart("empresa", empresa)
                .addFormDataPart("num_medidor", numMtri)
                .addFormDataPart("nic", nic)
                .addFormDataPart("nic_ref", nicRef)
                .addFormDataPart("direccion", direccion)
                .addFormDataPart("direccion_ref", direccionRef)
                .addFormDataPart("timestamp", fechaDeCreacionParaGenerarNombre)
                .addFormDataPart("imagen", "imagen" , requestFile)
                .build();

        Request request = new Request.Builder()
                .url(Constantes.getBaseUrl() + "serviciosCONPES/upload_images_peticion_orden.php")
                .post(cuerpo)
                .build();

        try {
            Response response = client.newCall(request).execute();

            ResponseBody body = response.body();

            if (response.isSuccessful() && body != null) {

                // Any reply text is recorded with insertarPaqueteEnviado, but only an exact "ok"
                // counts as success.
                String respuesta = body.string();

                if (respuesta != null) {
                    String msgOk = "PETICIÓN: Se envió img, timestamp: "
                            + fechaDeCreacionParaGenerarNombre + ", server retornó: " + respuesta;

                    this.db.insertarPaqueteEnviado(msgOk, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                            Locale.getDefault()).format(new Date()));

                    if(respuesta.equals("ok")) return true;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();

            // Network and I/O failures are recorded with the exception class and message, then
            // fall through to return false, so the image stays unsent.
            String msgError = "PETICIÓN: Falló envío img, timestamp: "
                    + fechaDeCreacionParaGenerarNombre + ", error: "
                    + e.getClass() + " - " + e.getMessage();

            this.db.insertarPaqueteEnviado(msgError, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                    Locale.getDefault()).format(new Date()));
        }

        // Reached for a non-2xx status or a missing body, which are not recorded, and for any
        // reply other than "ok", which was recorded above.
        return false;
    }

    /**
     * Builds the PeticionOrden from the extras, the image timestamps, the current date and time
     * and the login data. It posts the order asynchronously with pedirGenerarOrden, so the outcome
     * is reported only from the callback.
     */
    private void enviarDatos(String nMtribu, String nic, String nicRef, String direccion,
                             String direccionRef, ArrayList<TipoIrregularidad> irregularidades,
                             ArrayList<String> timeStampsImagenes, double lat, double lon) {

        Timber.tag("EnviarPeticionIntentService").v("enviarDatos Método iniciado");
        Logger.Log(this,"enviarDatos", "método iniciado");

        LocalBroadcastManager.getInstance(this).sendBroadcast(
                new Intent(Acciones.INICIO_ENVIO_DATOS_PETICION));

        PeticionOrden peticion = new PeticionOrden();

        peticion.setNumMedidorMarca(nMtribu);
        peticion.setNic(nic);
        peticion.setNicReferencia(nicRef);
        peticion.setDireccion(direccion);
        peticion.setDireccionReferencia(direccionRef);
        peticion.setTipoIrregularidades(irregularidades);
        peticion.setTimeStampsImagenes(timeStampsImagenes);

        String fecha = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        String hora = new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(new Date());

        peticion.setFecha(fecha);
        peticion.setHora(hora);

        Posicion posicion = new Posicion(lat, lon);

        peticion.setPosicion(posicion);

        // This local DatosLogin hides the field and is read again from the database.
        DatosLogin datosLogin = this.db.getDatosLogin();

        peticion.setUsuario(datosLogin.getUsuario());
        peticion.setEmpresa(datosLogin.getEmpresa());

        Call<Mensaje> llamada = this.servicioWeb.pedirGenerarOrden(peticion);

        // enqueue returns at once; Retrofit delivers onResponse or onFailure later on its callback
        // executor, which on Android is the main thread.
        llamada.enqueue(new Callback<Mensaje>() {

            @Override
            public void onResponse(Call<Mensaje> call, retrofit2.Response<Mensaje> response) {

                // "ok" sets estado 1, while "existe_nic" sets estado 6 and adds NIC_EXISTE=true,
                // both with the server id. Any other message, a non-2xx status or a network
                // failure broadcasts FIN_ENVIO_DATOS_PETICION_FAIL.
                if(response.isSuccessful()) {

                    Mensaje mensaje = response.body();

                    if(mensaje != null) {

                        if (mensaje.getMensaje().equals("ok")) {

                            Timber.tag("EnviarPeticionIntentService").v("enviarDatos:onResponse: Retornado ok");
                            Logger.Log(EnviarPeticionOrdenIntentService.this,"enviarDatos:onResponse", "retornado ok");

                            peticion.setIdServer(mensaje.getId());
                            peticion.setEstado(1);

                            Intent intentSuccess = new Intent(Acciones.FIN_ENVIO_DATOS_PETICION_OKAY);
                            // Putting PeticionOrden as an extra requires it to be Parcelable or
                            // Serializable.
                            intentSuccess.putExtra(Extras.PETICION, peticion);

                            LocalBroadcastManager.getInstance(EnviarPeticionOrdenIntentService.this
                                    .getApplicationContext())
                                    .sendBroadcast(intentSuccess);

                        } else if(mensaje.getMensaje().equals("existe_nic")) {

                            Timber.tag("EnviarPeticionIntentService").v("enviarDatos:onResponse: Retornado ok y existe_nic");
                            Logger.Log(EnviarPeticionOrdenIntentService.this,"enviarDatos:onResponse", "retornado ok  y existe_nic");

                            peticion.setIdServer(mensaje.getId());
                            peticion.setEstado(6);

                            Intent intentSuccess = new Intent(Acciones.FIN_ENVIO_DATOS_PETICION_OKAY);
                            intentSuccess.putExtra(Extras.PETICION, peticion);
                            intentSuccess.putExtra(Extras.NIC_EXISTE, true);

                            LocalBroadcastManager.getInstance(EnviarPeticionOrdenIntentService.this
                                    .getApplicationContext())
                                    .sendBroadcast(intentSuccess);

                        } else {
                            LocalBroadcastManager.getInstance(EnviarPeticionOrdenIntentService.this
                                    .getApplicationContext())
                                    .sendBroadcast(new Intent(Acciones.FIN_ENVIO_DATOS_PETICION_FAIL));
                        }
                    }

                } else {
                    LocalBroadcastManager.getInstance(EnviarPeticionOrdenIntentService.this
                            .getApplicationContext())
                            .sendBroadcast(new Intent(Acciones.FIN_ENVIO_DATOS_PETICION_FAIL));
                }
            }

            @Override
            public void onFailure(Call<Mensaje> call, Throwable t) {
                t.printStackTrace();
                LocalBroadcastManager.getInstance(EnviarPeticionOrdenIntentService.this
                        .getApplicationContext())
                        .sendBroadcast(new Intent(Acciones.FIN_ENVIO_DATOS_PETICION_FAIL));
            }
        });
    }
}
