/*
 * Stand-in for the company's web back end (the PHP services of serviciosCONPES and the absolute
 * siprem/vistas/OMM.php), used by the tests and the start. It serves on 127.0.0.1 every path and
 * "accion" the app calls, from its own data (stubs/server/data/datos.json) and the state the
 * app's requests change while it runs.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The stand-in server: start(port) / stop() for the tests, main(args) to run it alone, and a few
 * accessors of its state.
 */
public final class ServidorStub {

    /** Where the data is read from when no other file is given, relative to the project root. */
    public static final String RUTA_DATOS = "stubs/server/data/datos.json";

    private static HttpServer servidor;
    private static ExecutorService hilos;
    private static DatosServidor datos;
    private static boolean registrar;

    private ServidorStub() {
    }

    /** Runs the server alone: args are [port [data file]]; port 0 or none picks a free one. */
    public static void main(String[] args) throws IOException {
        int puerto = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        String ruta = args.length > 1 ? args[1] : RUTA_DATOS;
        registrar = true;
        System.out.println(start(puerto, ruta));
    }

    /** Starts on 127.0.0.1 with the default data; port 0 picks a free port. Returns the base URL. */
    public static String start(int puerto) throws IOException {
        return start(puerto, RUTA_DATOS);
    }

    /** Starts with the data file given, loaded fresh: state from an earlier run is not kept. */
    public static synchronized String start(int puerto, String rutaDatos) throws IOException {
        stop();
        datos = new DatosServidor(Paths.get(rutaDatos));
        servidor = HttpServer.create(new InetSocketAddress("127.0.0.1", puerto), 0);
        servidor.createContext("/", ServidorStub::atender);
        hilos = Executors.newFixedThreadPool(4);
        servidor.setExecutor(hilos);
        servidor.start();
        return getBaseUrl();
    }

    public static synchronized void stop() {
        if (servidor != null) {
            servidor.stop(0);
            hilos.shutdownNow();
            servidor = null;
            hilos = null;
        }
    }

    /** http://127.0.0.1:PORT/ while running, else null. */
    public static synchronized String getBaseUrl() {
        return servidor == null ? null : "http://127.0.0.1:" + servidor.getAddress().getPort() + "/";
    }

    // ------------------------------------------------------------------ state, for the tests

    /** Assigns the order to the user (null unassigns it); misOrdenes then reports the change. */
    public static void asignarOrden(String numOrden, Integer usuario) {
        datos.asignarOrden(numOrden, usuario);
    }

    public static void desasignarOrden(String numOrden) {
        datos.asignarOrden(numOrden, null);
    }

    /** Orders the devices confirmed taking in (okOrdenes). */
    public static List<String> getOrdenesEntregadas() {
        return datos.getOrdenesEntregadas();
    }

    /** Numbers of the executed orders received by recibirOrdenes.php. */
    public static List<String> getOrdenesRecibidas() {
        return datos.getOrdenesRecibidas();
    }

    /** The DatosOrden received for the order as JSON (plus usuario, empresa, dates), or null. */
    public static String getOrdenRecibida(String numOrden) {
        return datos.getOrdenRecibida(numOrden);
    }

    /** File names of the photos received by upload_images.php. */
    public static List<String> getImagenesGuardadas() {
        return datos.getImagenesGuardadas();
    }

    /** "tecnico_timestamp" of the photos received by upload_images_peticion_orden.php. */
    public static List<String> getImagenesPeticionGuardadas() {
        return datos.getImagenesPeticionGuardadas();
    }

    /** File names received by upload_bd.php. */
    public static List<String> getArchivosBdGuardados() {
        return datos.getArchivosBdGuardados();
    }

    /** The content of a file received by upload_bd.php, or null. */
    public static byte[] getArchivoBd(String nombre) {
        return datos.getArchivoBd(nombre);
    }

    /** Rows "lat,lon,fecha,hora,usuario,imei,bd" received by setPositions. */
    public static List<String> getPosiciones() {
        return datos.getPosiciones();
    }

    /** Rows received by setExcepciones, as the app sent them. */
    public static List<String> getExcepciones() {
        return datos.getExcepciones();
    }

    public static int getNumeroReportesError() {
        return datos.getNumeroReportesError();
    }

    public static String getPassword(int usuario) {
        return datos.getPassword(usuario);
    }

    /** The last SMS code sent to the user, or null. */
    public static Integer getCodigoSms(int usuario) {
        return datos.getCodigoSms(usuario);
    }

    /** The messaging token the user's device sent last (login or updateToken). */
    public static String getToken(int usuario) {
        return datos.getToken(usuario);
    }

    /** The lowest app version login accepts (data: versionMinima); older ones get fail_version. */
    public static void setVersionMinima(String version) {
        datos.setVersionMinima(version);
    }

    /** Puts the server's clock, as login reports it in "fecha", that many minutes ahead (negative: behind). */
    public static void setDesfaseHora(int minutos) {
        datos.setDesfaseHora(minutos);
    }

    /** Hours of the day [desde, hasta) in which send_sms sends codes (data: 8 to 21). */
    public static void setHorarioSms(int desde, int hasta) {
        datos.setHorarioSms(desde, hasta);
    }

    public static Integer getEstadoPeticion(int idServer) {
        return datos.getEstadoPeticion(idServer);
    }

    /** What the analyst does with an order request; misPeticionesOrdenes then reports it. */
    public static void cambiarEstadoPeticion(int idServer, int estado, String orden, String observacion) {
        datos.cambiarEstadoPeticion(idServer, estado, orden, observacion);
    }

    /** Rows of principal_respuestas_seguridad held by the server, as JSON. */
    public static List<String> getRespuestasSeguridad() {
        return datos.getRespuestasSeguridad();
    }

    // ------------------------------------------------------------------ HTTP

    private static void atender(HttpExchange intercambio) throws IOException {
        try {
            String ruta = intercambio.getRequestURI().getPath();
            byte[] cuerpo = intercambio.getRequestBody().readAllBytes();
            if (registrar) {
                System.out.println(intercambio.getRequestMethod() + " " + ruta);
            }
            if (!"POST".equals(intercambio.getRequestMethod())) {
                responder(intercambio, 405, "text/plain", "POST only");
                return;
            }
            String tipo = intercambio.getRequestHeaders().getFirst("Content-Type");
            switch (ruta) {
                case "/serviciosCONPES/OMM.php":
                    omm(intercambio, formulario(cuerpo));
                    break;
                case "/siprem/vistas/OMM.php": {
                    Map<String, String> campos = formulario(cuerpo);
                    if ("setExcepciones".equals(campos.get("accion"))) {
                        json(intercambio, datos.setExcepciones(campos.get("datos")));
                    } else {
                        responder(intercambio, 400, "text/plain", "accion desconocida");
                    }
                    break;
                }
                case "/serviciosCONPES/tablas2.php": {
                    Map<String, String> campos = formulario(cuerpo);
                    json(intercambio, datos.tablas2(campos.get("username"), campos.get("bd")));
                    break;
                }
                case "/serviciosCONPES/send_sms/index.php":
                    json(intercambio, datos.enviarSms(formulario(cuerpo).get("usuario")));
                    break;
                case "/serviciosCONPES/peticion_orden.php": {
                    JsonObject peticion = objetoJson(cuerpo);
                    if (peticion == null) {
                        responder(intercambio, 400, "text/plain", "JSON esperado");
                    } else {
                        json(intercambio, datos.peticionOrden(peticion));
                    }
                    break;
                }
                case "/serviciosCONPES/recibirOrdenes.php": {
                    JsonObject paquete = objetoJson(cuerpo);
                    if (paquete == null) {
                        responder(intercambio, 400, "text/plain", "JSON esperado");
                    } else {
                        json(intercambio, datos.recibirOrdenes(paquete));
                    }
                    break;
                }
                case "/serviciosCONPES/upload_images.php":
                    responder(intercambio, 200, "text/plain", datos.subirImagen(FormularioMultipart.leer(tipo, cuerpo)));
                    break;
                case "/serviciosCONPES/upload_images_peticion_orden.php":
                    responder(intercambio, 200, "text/plain", datos.subirImagenPeticion(FormularioMultipart.leer(tipo, cuerpo)));
                    break;
                case "/serviciosCONPES/upload_bd.php":
                    if (datos.subirArchivoBd(FormularioMultipart.leer(tipo, cuerpo))) {
                        responder(intercambio, 200, "text/plain", "ok");
                    } else {
                        responder(intercambio, 400, "text/plain", "fail");
                    }
                    break;
                case "/public/cambiarPass.php":
                    json(intercambio, datos.pedirCambioPass(formulario(cuerpo).get("usuario")));
                    break;
                default:
                    responder(intercambio, 404, "text/plain", "No encontrado: " + ruta);
                    break;
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            responder(intercambio, 500, "text/plain", e.toString());
        } finally {
            intercambio.close();
        }
    }

    /** serviciosCONPES/OMM.php: one endpoint, told apart by the "accion" field. */
    private static void omm(HttpExchange intercambio, Map<String, String> c) throws IOException {
        String accion = c.get("accion");
        if (accion == null) {
            responder(intercambio, 400, "text/plain", "accion requerida");
            return;
        }
        switch (accion) {
            case "login":
                json(intercambio, datos.login(c.get("user"), c.get("pass"), c.get("cod"), c.get("token"), c.get("version")));
                break;
            case "misOrdenes":
                json(intercambio, datos.misOrdenes(c.get("user"), c.get("bd"), c.get("ordenes")));
                break;
            case "okOrdenes":
                json(intercambio, datos.okOrdenes(c.get("user"), c.get("bd"), c.get("ordenes")));
                break;
            case "misPeticionesOrdenes":
                json(intercambio, datos.misPeticionesOrdenes(c.get("user"), c.get("bd"), c.get("peticiones")));
                break;
            case "setPositions":
                json(intercambio, datos.setPositions(c.get("datos")));
                break;
            case "updateToken":
                json(intercambio, datos.updateToken(c.get("usuario"), c.get("token")));
                break;
            case "newPass":
                json(intercambio, datos.newPass(c.get("user"), c.get("nuevaPass")));
                break;
            case "setReporteError":
                json(intercambio, datos.setReporteError(c));
                break;
            case "misMensajes":
                json(intercambio, datos.misMensajes(c.get("tecnico"), c.get("bd"), c.get("mensajes")));
                break;
            case "listarTabla":
                json(intercambio, datos.listarTabla(c.get("bd"), c.get("tabla"), c.get("user")));
                break;
            case "manageTabla":
                json(intercambio, datos.manageTabla(c.get("tipo"), c.get("valores"), c.get("tabla"), c.get("bd")));
                break;
            case "listaImagenes":
                json(intercambio, datos.listaImagenes(c.get("listaImagenes")));
                break;
            default:
                responder(intercambio, 400, "text/plain", "accion desconocida: " + accion);
                break;
        }
    }

    /** Fields of an application/x-www-form-urlencoded body. */
    private static Map<String, String> formulario(byte[] cuerpo) {
        Map<String, String> campos = new LinkedHashMap<>();
        String texto = new String(cuerpo, StandardCharsets.UTF_8);
        for (String par : texto.split("&")) {
            if (par.isEmpty()) {
                continue;
            }
            int igual = par.indexOf('=');
            String nombre = igual < 0 ? par : par.substring(0, igual);
            String valor = igual < 0 ? "" : par.substring(igual + 1);
            campos.put(URLDecoder.decode(nombre, StandardCharsets.UTF_8), URLDecoder.decode(valor, StandardCharsets.UTF_8));
        }
        return campos;
    }

    private static JsonObject objetoJson(byte[] cuerpo) {
        try {
            JsonElement e = JsonParser.parseString(new String(cuerpo, StandardCharsets.UTF_8));
            return e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    private static void json(HttpExchange intercambio, JsonElement respuesta) throws IOException {
        responder(intercambio, 200, "application/json; charset=utf-8", DatosServidor.GSON.toJson(respuesta));
    }

    private static void responder(HttpExchange intercambio, int codigo, String tipo, String cuerpo) throws IOException {
        byte[] bytes = cuerpo.getBytes(StandardCharsets.UTF_8);
        intercambio.getResponseHeaders().set("Content-Type", tipo);
        intercambio.sendResponseHeaders(codigo, bytes.length);
        try (OutputStream salida = intercambio.getResponseBody()) {
            salida.write(bytes);
        }
    }
}
