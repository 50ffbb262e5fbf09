/*
 * Holds the server base URLs, route strings, intent action names, and notification and preference
 * keys shared by the app. It also provides static helpers for image folders on external storage,
 * random key generation, and turning step and act codes into display text. Routes are relative:
 * EnviadorArchivos appends one to getBaseUrl, and ServicioSiprem uses them in its Retrofit
 * annotations. The folder helpers build every path from the external storage root on each call and
 * keep no state.
 */
package sas.sipremcol.co.conpesm.utilidades;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.security.SecureRandom;

/**
 * Metodos de utilidad
 *
 */

public class Constantes {
    /**
     * Both base URLs hold the same value; getBaseUrl returns the production one unless the system
     * property conpesm.base_url is set.
     */
    public static final String BASE_URL_PRODUCCION = "https://servidor-app.example/";

    public static final String BASE_URL_DESARROLLO = "https://servidor-app.example/";

    public static final String TAG = "constantes";

    public static final String TAG_ERROR = "error_encontrado";

    public static final String RUTA_OMM = "serviciosCONPES/OMM.php";

    /**
     * Unlike the public routes, this field is not final, so it is not a compile-time constant and
     * cannot appear in an annotation. EnviadorArchivos concatenates it with getBaseUrl instead.
     */
    static String RUTA_ENVIO_BD = "serviciosCONPES/upload_bd.php";

    static String RUTA_ENVIO_IMAGENES = "serviciosCONPES/upload_images.php";

    public static final String RUTA_ENVIO_IMAGENES_PETICION_ORDEN = "serviciosCONPES/upload_images_peticion_orden.php";

    public static final String RUTA_ENVIO_SMS_RESTABLECER_PASS = "serviciosCONPES/send_sms/index.php";

    public static final String RUTA_CAMBIAR_PASS = "public/cambiarPass.php";

    public static final String RUTA_PETICION_ORDEN = "serviciosCONPES/peticion_orden.php";

    public static final String RUTA_SIPREM_OFF_RECIBIR_ORDENES = "serviciosCONPES/recibirOrdenes.php";
    public static final String RUTA_SIPREM_OFF_TABLAS = "serviciosCONPES/tablas2.php";

    /**
     * The ACCION_ values are identifiers matched by string equality wherever intents are sent and
     * filtered, so sender and receiver should both refer to the constant.
     */
    public static final String ACCION_ENVIAR_LOGS = "com.ejemplo.dev.contador.manipularimagen.services.extra.ACCION_ENVIAR_LOGS";

    /**
     * Notifications on Android 8 and later are shown only through a channel created with an id
     * such as CHANNEL_ID.
     */
    public interface Notificaciones {
        String CHANNEL_ID = "com.siprem.col.omm.sipremod.idchannlenoti";
        String CHANNEL_DESCRIPTION = "Notificaciones de Siprem Conpes";
    }

    public static final String ACCION_CORRER_SERVICIO_ENVIAR_IMAGEN = "com.ejemplo.dev.contador.manipularimagen.services.action.RUN_SERVICE_IMAGES";
    public static final String ACCION_ENVIAR_LISTA_IMAGENES = "com.ejemplo.dev.contador.manipularimagen.services.extra.ACCION_ENVIAR_LISTA_IMAGENES";
    public static final String ACCION_ACTUALIZAR_LISTA_IMAGENES = "com.ejemplo.dev.contador.manipularimagen.services.extra.ACCION_ACTUALIZAR_LISTA_IMAGENES";
    public static final String ACCION_ENVIAR_BD = "com.ejemplo.dev.contador.manipularimagen.services.extra.ACCION_FIN_ENVIAR_BD";
    public static final String ACCION_CORRERO_SERVICIO_ENVIAR_ORDENES = "com.ejemplo.dev.contador.manipularimagen.services.action.RUN_SERVICE_ENVIAR_ORDENES";

    public static final String ACCION_CORRER_SERVICIO_PEDIR_ORDENES = "com.ejemplo.dev.contador.manipularimagen.services.action.RUN_SERVICE_ORDENES";

    /**
     * Folder names start and end with a slash because they are placed between the storage root
     * path and a file name.
     */
    public static final String NOMBRE_CARPETA_IMAGENES = "/.SipremImagenes/";
    /**
     * This is a subfolder of NOMBRE_CARPETA_IMAGENES, which sets the order in which the folders
     * must be created.
     */
    private static final String NOMBRE_CARPETA_IMAGENES_PEDIR_ORDEN = "/.SipremImagenes/Generar/";
    public static final String ACCION_ACTUALIZAR_LISTA_ORDENES = "com.ejemplo.dev.contador.manipularimagen.services.extra.ACTUALIZAR_LISTA";
    public static final String ACCION_FIN_ENVIAR_ORDENES = "com.ejemplo.dev.contador.manipularimagen.services.extra.ACCION_FIN_ENVIAR_ORDENES";
    public static final String ACCION_INICIO_ENVIAR_ORDENES = "com.ejemplo.dev.contador.manipularimagen.services.extra.INICIO_ENVIAR_ORDENES";
    public static final String ACCION_ERROR_CAPTURADO_SQLITECONSTRAINT = "com.ejemplo.dev.contador.manipularimagen.services.extra.ERROR_CAPTURADO_SQLITECONSTRAINT";

    public static final String ACCION_RUN_SYNC = "com.ejemplo.dev.contador.manipularimagen.services.extra.RUN_SYNC";
    public static final String ACCION_INICIO_SYNC = "com.ejemplo.dev.contador.manipularimagen.services.extra.INICIO_SYNC";
    public static final String ACCION_FIN_EXITOSO_SYNC = "com.ejemplo.dev.contador.manipularimagen.services.extra.FIN_EXITOSO_SYNC";
    public static final String ACCION_ERROR_SYNC = "com.ejemplo.dev.contador.manipularimagen.services.extra.ERROR_SYNC";
    public static final String ACCION_ERROR_PERMISOS_SYNC = "com.ejemplo.dev.contador.manipularimagen.services.extra.ERROR_PERMISOS_SYNC";

    public interface Preferencias{

        String PREFERENCIA_TUTORIAL = "tutoriales";

        String MOSTRAR_TUTORIAL_USO = "mostrar_tutorial_uso_2018_11_14";
    }

    /**
     * Metodo para crear la carpeta /.SipremImagenes/Generar/ en el almacenamiento externo.
     */
    public static void crearRutaCarpetaImgPedirOrdenes(){
        // mkdir creates only the last level, so crearRutaCarpetaImg() must already have created
        // /.SipremImagenes/. Otherwise mkdir fails and its result is ignored, and the .nomedia
        // step throws an IOException that is only printed.
        crearRutaCarpetaImg(NOMBRE_CARPETA_IMAGENES_PEDIR_ORDEN);

    }
    /**
     * Metodo para crear la carpeta /.SipremImagenes/ en el almacenamiento externo.
     */
    public static void crearRutaCarpetaImg(){
        crearRutaCarpetaImg(NOMBRE_CARPETA_IMAGENES);
    }

    /**
     * Metodo para crear la carpeta indicada en el almacenamiento externo junto con su archivo .nomedia.
     */
    private static void crearRutaCarpetaImg(String nombre_carpeta){
        // The path is rebuilt from Environment.getExternalStorageDirectory on every call.
        File mediaStorageDir = new File
                (Environment.getExternalStorageDirectory().toString() + nombre_carpeta);

        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdir();
        }

        /*Creacion de archivo oculto*/
        File mediaStorageDir2 = new File
                (Environment.getExternalStorageDirectory().toString() + nombre_carpeta + ".nomedia");

        // A .nomedia file tells the Android media scanner to skip the folder, which keeps these
        // images out of gallery apps. If the file already exists, nothing happens.
        try {
            if(!mediaStorageDir2.exists()){
                if(!mediaStorageDir2.createNewFile()){
                    Log.v(TAG, "Archivo .nomedia no creado");
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the folder path with its trailing slash, ready for a file name to be appended.
     */
    public static String getRutaCarpetaImgPedirOrden(){
        return Environment.getExternalStorageDirectory().toString() + NOMBRE_CARPETA_IMAGENES_PEDIR_ORDEN;
    }

    public static File getRutaDestinoImgPedirOrden(String nombre_imagen){
        return getRutaDestinoImg(NOMBRE_CARPETA_IMAGENES_PEDIR_ORDEN, nombre_imagen);
    }

    public static File getRutaDestinoImg(String nombre_imagen){
        return getRutaDestinoImg(NOMBRE_CARPETA_IMAGENES, nombre_imagen);
    }

    /**
     * Only builds a File object and creates nothing on disk. nombre_imagen comes without an
     * extension, and .png is added here: foto1 gives the storage root plus
     * /.SipremImagenes/foto1.png.
     */
    private static File getRutaDestinoImg(String nombeCarpetaImg, String nombre_imagen){
        return new File(Environment.getExternalStorageDirectory().
                toString() + nombeCarpetaImg + nombre_imagen + ".png");
    }

    /**
     * Metodo para generar un numero de seguridad aleatoria a partir de un numero random.
     *
     * @return La representacion del numero generado.
     */
    public static String generarClaveAleatoria() {
        String[] diccionario = {"A","B","C","D","E","F","G","H","I","J"};
        // nextDouble lies in [0, 1), so after truncation and the +1 the number runs from 1 to
        // 100000000 and has one to nine digits.
        String numero_aleatorio = "" + ((int) (new SecureRandom().nextDouble() * 100000000) + 1);

        StringBuilder clave = new StringBuilder(numero_aleatorio);

        // Each digit at an even position (0, 2, 4 and so on) is replaced by the letter at that
        // index in diccionario, from A for 0 to J for 9, while odd positions keep their digit.
        // Every replacement swaps one character for one, so positions stay aligned; 4071 becomes
        // E0H1.
        for (int a = 0; a < numero_aleatorio.length(); a++) {
            if (a % 2 == 0) {
                clave.replace(a, a + 1, diccionario[Integer.parseInt("" + numero_aleatorio.charAt(a))]);
            }
        }

        Log.v(TAG, "Clave aleatoria generada");
        return clave.toString();
    }

    public static String getDescripcionPaso(String codigo_paso){
        String descripcion_paso;

        // A switch on a String compares with equals, and a null codigo_paso throws
        // NullPointerException. An unknown code is returned unchanged as its own description.
        switch (codigo_paso){
            case "RM":
                descripcion_paso = "Revisión de Medidor";
                break;
            case "LM":
                descripcion_paso = "Levantamiento de Medidor";
                break;
            case "CM":
                descripcion_paso = "Colocación de Medidor";
                break;
            case "VM":
                descripcion_paso = "Verificación del Medidor";
                break;
            case "RS":
                descripcion_paso = "Revisión de Suministro";
                break;
            case "VS":
                descripcion_paso = "Verificación del Suministro";
                break;
            case "RI":
                descripcion_paso = "Levantamiento de Irregularidad";
                break;
            case "SS":
                descripcion_paso = "Suspensión Servicio";
                break;
            case "RCS":
                descripcion_paso = "Reconexión Servicio";
                break;
            case "TL":
                descripcion_paso = "Toma de Lectura";
                break;
            case "MDV":
                descripcion_paso = "Material Retirado";
                break;
            case "RA":
                descripcion_paso = "Revisión Averia";
                break;
            case "RDO":
                descripcion_paso = "Captura Datos Amarre Cliente-Trafo";
                break;
            case "CMX":
                descripcion_paso = "Colocaión Medidor Req. Suministro";
                break;
            default:
                descripcion_paso = codigo_paso;
                break;
        }

        return descripcion_paso;

    }

    public static String getTipoActa(String acta){
        String tipo;

        // Unknown act codes give an empty string, and a null acta throws NullPointerException. The
        // leading spaces and line breaks are part of the returned text.
        switch (acta){
            case "SCR":
                tipo = "       ACTA DE SUSPENCIÓN\n       CORTE Y RECONEXIÓN";
                break;
            case "PQR":
                tipo = "       ACTA DE REVISIÓN E \n     INSTALACIÓN ELÉCTRICA\n         MEDIDA DIRECTA";
                break;
            default:
                tipo = "";
                break;
        }

        return tipo;
    }

    /**
     * The property is read on every call, so setting it with System.setProperty affects every URL
     * built after that point in the process.
     */
    public static String getBaseUrl(){
        return System.getProperty("conpesm.base_url", BASE_URL_PRODUCCION);
    }
}
