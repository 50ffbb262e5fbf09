/*
 * Stand-in for the company's web back end (the PHP services of serviciosCONPES), used by the tests
 * and the start: this class holds the server's data, read from its JSON file, and the state the
 * app changes while the server runs, and computes every reply from them.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Users, companies, orders (with their rows for the app's tables), messages, security questions
 * and order requests, plus what changes while the server runs: assignments, received executed
 * orders, stored files, positions, passwords, SMS codes, tokens, exceptions and error reports.
 * Every method is synchronized: the HTTP threads and the tests read and change the same state.
 */
final class DatosServidor {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final JsonObject datos;
    private String versionMinima;
    /** Minutes the server's clock, as login reports it, is ahead of the real time (tests). */
    private int desfaseHoraMinutos;
    private int smsDesde;
    private int smsHasta;

    private final Map<String, JsonObject> empresasPorCodigo = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> usuarios = new LinkedHashMap<>();
    private final Map<String, JsonObject> ordenes = new LinkedHashMap<>();

    // State changed by the app's requests and by the tests.
    private final Map<Integer, String> passwords = new HashMap<>();
    private final Set<Integer> debenCambiarPass = new LinkedHashSet<>();
    private final Map<Integer, String> tokens = new HashMap<>();
    private final Map<Integer, Integer> codigosSms = new HashMap<>();
    private final Map<String, Integer> asignaciones = new HashMap<>();
    private final Map<String, Integer> entregadas = new LinkedHashMap<>();
    private final Map<String, JsonObject> ordenesRecibidas = new LinkedHashMap<>();
    private final Map<String, byte[]> imagenes = new LinkedHashMap<>();
    private final Map<String, byte[]> imagenesPeticion = new LinkedHashMap<>();
    private final Map<String, byte[]> archivosBd = new LinkedHashMap<>();
    private final List<String> posiciones = new ArrayList<>();
    private final List<String> excepciones = new ArrayList<>();
    private final List<JsonObject> reportesError = new ArrayList<>();
    private final List<JsonObject> peticiones = new ArrayList<>();
    private final List<JsonObject> respuestasSeguridad = new ArrayList<>();
    private final List<JsonObject> mensajes = new ArrayList<>();

    private final SecureRandom random = new SecureRandom();

    DatosServidor(Path archivo) throws IOException {
        datos = JsonParser.parseString(new String(Files.readAllBytes(archivo), StandardCharsets.UTF_8)).getAsJsonObject();
        versionMinima = datos.get("versionMinima").getAsString();
        JsonObject horario = datos.getAsJsonObject("horarioSms");
        smsDesde = horario.get("desde").getAsInt();
        smsHasta = horario.get("hasta").getAsInt();
        for (JsonElement e : datos.getAsJsonArray("empresas")) {
            empresasPorCodigo.put(e.getAsJsonObject().get("codigo").getAsString(), e.getAsJsonObject());
        }
        for (JsonElement e : datos.getAsJsonArray("usuarios")) {
            JsonObject u = e.getAsJsonObject();
            int id = u.get("id").getAsInt();
            usuarios.put(id, u);
            passwords.put(id, u.get("pass").getAsString());
            if (u.get("cambiarPass").getAsBoolean()) {
                debenCambiarPass.add(id);
            }
        }
        for (JsonElement e : datos.getAsJsonArray("ordenes")) {
            JsonObject o = e.getAsJsonObject();
            String num = o.get("numOrden").getAsString();
            ordenes.put(num, o);
            if (!o.get("usuario").isJsonNull()) {
                asignaciones.put(num, o.get("usuario").getAsInt());
            }
        }
        for (JsonElement e : datos.getAsJsonArray("peticionesOrdenes")) {
            peticiones.add(fechas(e).getAsJsonObject());
        }
        for (JsonElement e : datos.getAsJsonArray("respuestasSeguridad")) {
            respuestasSeguridad.add(fechas(e).getAsJsonObject());
        }
        for (JsonElement e : datos.getAsJsonArray("mensajes")) {
            mensajes.add(fechas(e).getAsJsonObject());
        }
    }

    // ------------------------------------------------------------------ helpers

    private static String fecha(String formato, int diasAtras) {
        Calendar calendario = Calendar.getInstance();
        calendario.add(Calendar.DAY_OF_MONTH, -diasAtras);
        return new SimpleDateFormat(formato, Locale.ROOT).format(calendario.getTime());
    }

    /** Replaces ${hoy} and ${ayer} in every string of a copy of the element. */
    private static JsonElement fechas(JsonElement e) {
        return reemplazar(e, null);
    }

    /** Replaces ${hoy}, ${ayer} and ${usuario} (when given) in every string of a copy of e. */
    private static JsonElement reemplazar(JsonElement e, Integer usuario) {
        if (e.isJsonObject()) {
            JsonObject copia = new JsonObject();
            for (Map.Entry<String, JsonElement> entrada : e.getAsJsonObject().entrySet()) {
                copia.add(entrada.getKey(), reemplazar(entrada.getValue(), usuario));
            }
            return copia;
        }
        if (e.isJsonArray()) {
            JsonArray copia = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) {
                copia.add(reemplazar(x, usuario));
            }
            return copia;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String s = e.getAsString()
                    .replace("${hoy}", fecha("yyyy-MM-dd", 0))
                    .replace("${ayer}", fecha("yyyy-MM-dd", 1));
            if (usuario != null) {
                s = s.replace("${usuario}", String.valueOf(usuario));
            }
            return new JsonPrimitive(s);
        }
        return e;
    }

    private static JsonObject mensaje(String mensaje) {
        JsonObject o = new JsonObject();
        o.addProperty("mensaje", mensaje);
        return o;
    }

    private static JsonObject mensaje(String mensaje, int id) {
        JsonObject o = mensaje(mensaje);
        o.addProperty("id", id);
        return o;
    }

    private static JsonArray arreglo(List<String> valores) {
        JsonArray a = new JsonArray();
        for (String v : valores) {
            a.add(v);
        }
        return a;
    }

    private static List<String> lista(String separados, String separador) {
        List<String> l = new ArrayList<>();
        if (separados == null) {
            return l;
        }
        for (String parte : separados.split(separador)) {
            if (!parte.trim().isEmpty()) {
                l.add(parte.trim());
            }
        }
        return l;
    }

    private JsonObject usuario(String id) {
        try {
            return id == null ? null : usuarios.get(Integer.parseInt(id.trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private JsonObject empresaDe(JsonObject usuario) {
        return empresasPorCodigo.get(usuario.get("codigoEmpresa").getAsString());
    }

    private JsonObject empresaPorBd(String bd) {
        for (JsonObject e : empresasPorCodigo.values()) {
            if (e.get("bd").getAsString().equals(bd)) {
                return e;
            }
        }
        return null;
    }

    /** The user, only when that user belongs to the company whose database name is bd. */
    private JsonObject usuarioDeBd(String id, String bd) {
        JsonObject u = usuario(id);
        return u != null && empresaDe(u).get("bd").getAsString().equals(bd) ? u : null;
    }

    /** Compares dotted version numbers: "1.10" is newer than "1.9". */
    private static int compararVersiones(String a, String b) {
        String[] pa = a.trim().split("\\.");
        String[] pb = b.trim().split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            int x = i < pa.length ? Integer.parseInt(pa[i].replaceAll("\\D", "0")) : 0;
            int y = i < pb.length ? Integer.parseInt(pb[i].replaceAll("\\D", "0")) : 0;
            if (x != y) {
                return Integer.compare(x, y);
            }
        }
        return 0;
    }

    /** SQL literal of a JSON value: numbers as they are, text quoted with ' doubled. */
    private static String literal(JsonElement valor) {
        if (valor == null || valor.isJsonNull()) {
            return "NULL";
        }
        JsonPrimitive p = valor.getAsJsonPrimitive();
        if (p.isNumber()) {
            return p.getAsString();
        }
        if (p.isBoolean()) {
            return p.getAsBoolean() ? "1" : "0";
        }
        return "'" + p.getAsString().replace("'", "''") + "'";
    }

    /** One INSERT for a row, the columns in the order the row lists them. */
    private static String insert(String tabla, JsonObject fila) {
        StringBuilder columnas = new StringBuilder();
        StringBuilder valores = new StringBuilder();
        for (Map.Entry<String, JsonElement> e : fila.entrySet()) {
            if (columnas.length() > 0) {
                columnas.append(", ");
                valores.append(", ");
            }
            columnas.append(e.getKey());
            valores.append(literal(e.getValue()));
        }
        return "INSERT INTO " + tabla + " (" + columnas + ") VALUES (" + valores + ")";
    }

    /** Adds the rows of every table of tablas (a JSON object table -> rows) to destino. */
    private static void agregarTablas(Map<String, List<JsonObject>> destino, JsonObject tablas, Integer usuario) {
        if (tablas == null) {
            return;
        }
        for (Map.Entry<String, JsonElement> t : tablas.entrySet()) {
            List<JsonObject> filas = destino.computeIfAbsent(t.getKey(), k -> new ArrayList<>());
            for (JsonElement fila : t.getValue().getAsJsonArray()) {
                filas.add(reemplazar(fila, usuario).getAsJsonObject());
            }
        }
    }

    /**
     * RespuestaPedirTablasSipremOff's tabla[]/cadena[]: one entry a table, its statements joined
     * by ";" (the app splits at each ";" outside quoted text and runs each one). With borrarAntes
     * each cadena starts by emptying its table, so the full load can run again over an earlier one.
     */
    private static JsonObject tablasYCadenas(Map<String, List<JsonObject>> tablas, boolean borrarAntes) {
        JsonArray tabla = new JsonArray();
        JsonArray cadena = new JsonArray();
        for (Map.Entry<String, List<JsonObject>> t : tablas.entrySet()) {
            if (t.getValue().isEmpty()) {
                continue;
            }
            List<String> sentencias = new ArrayList<>();
            if (borrarAntes) {
                sentencias.add("DELETE FROM " + t.getKey());
            }
            for (JsonObject fila : t.getValue()) {
                sentencias.add(insert(t.getKey(), fila));
            }
            tabla.add(t.getKey());
            cadena.add(String.join(";", sentencias));
        }
        JsonObject o = new JsonObject();
        o.add("tabla", tabla);
        o.add("cadena", cadena);
        return o;
    }

    /** Orders of company bd assigned to the user, in data order. */
    private List<String> ordenesDe(int usuario, String bd) {
        List<String> l = new ArrayList<>();
        for (JsonObject o : ordenes.values()) {
            String num = o.get("numOrden").getAsString();
            Integer asignado = asignaciones.get(num);
            if (asignado != null && asignado == usuario && o.get("empresa").getAsString().equals(bd)) {
                l.add(num);
            }
        }
        return l;
    }

    /** Only orders with an open_ordenes row are the ones the app counts and reports in "ordenes". */
    private boolean esOrdenDeLista(String numOrden) {
        return ordenes.get(numOrden).getAsJsonObject("tablas").has("open_ordenes");
    }

    // ------------------------------------------------------------------ OMM.php

    synchronized JsonObject login(String user, String pass, String cod, String token, String version) {
        JsonObject u = usuario(user);
        String resultado;
        if (u == null) {
            resultado = "fail_user";
        } else if (cod == null || !empresaDe(u).get("codigo").getAsString().equalsIgnoreCase(cod.trim())) {
            resultado = "fail_empresa";
        } else if (!passwords.get(u.get("id").getAsInt()).equals(pass)) {
            resultado = "fail_pass";
        } else if (version == null || compararVersiones(version, versionMinima) < 0) {
            resultado = "fail_version";
        } else {
            int id = u.get("id").getAsInt();
            tokens.put(id, token);
            resultado = debenCambiarPass.contains(id) ? "cambiar_pass" : "ok_login";
        }
        JsonObject respuesta = mensaje(resultado);
        respuesta.addProperty("fecha", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT)
                .format(new Date(System.currentTimeMillis() + desfaseHoraMinutos * 60000L)));
        if (resultado.equals("ok_login")) {
            respuesta.addProperty("empresa", empresaDe(u).get("bd").getAsString());
        }
        return respuesta;
    }

    /**
     * numOrden: orders now assigned to the user that the device does not hold (not executed
     * yet), each with its rows in datos (plus the tables the app deletes and expects again with a
     * new order); desasignar: orders the device holds that are no longer assigned to the user.
     * ordenes is "OS1,OS2" or "OS1:ESTADO2,OS2:ESTADO2".
     */
    synchronized JsonObject misOrdenes(String user, String bd, String ordenesDispositivo) {
        Set<String> enDispositivo = new LinkedHashSet<>();
        for (String parte : lista(ordenesDispositivo, ",")) {
            enDispositivo.add(parte.split(":")[0].trim());
        }
        List<String> nuevas = new ArrayList<>();
        List<String> desasignar = new ArrayList<>();
        JsonArray datosOrdenes = new JsonArray();
        JsonObject u = usuarioDeBd(user, bd);
        if (u != null) {
            List<String> asignadas = new ArrayList<>();
            for (String num : ordenesDe(u.get("id").getAsInt(), bd)) {
                if (esOrdenDeLista(num)) {
                    asignadas.add(num);
                }
            }
            for (String num : asignadas) {
                if (!enDispositivo.contains(num) && !ordenesRecibidas.containsKey(num)) {
                    nuevas.add(num);
                    Map<String, List<JsonObject>> tablas = new LinkedHashMap<>();
                    agregarTablas(tablas, ordenes.get(num).getAsJsonObject("tablas"), u.get("id").getAsInt());
                    JsonObject comunes = datos.getAsJsonObject("tablasComunes");
                    for (JsonElement t : datos.getAsJsonArray("tablasReenviadas")) {
                        JsonObject una = new JsonObject();
                        una.add(t.getAsString(), comunes.get(t.getAsString()));
                        agregarTablas(tablas, una, null);
                    }
                    datosOrdenes.add(tablasYCadenas(tablas, false));
                }
            }
            for (String num : enDispositivo) {
                if (!asignadas.contains(num)) {
                    desasignar.add(num);
                }
            }
        }
        JsonObject respuesta = new JsonObject();
        respuesta.add("numOrden", arreglo(nuevas));
        respuesta.add("desasignar", arreglo(desasignar));
        respuesta.add("datos", datosOrdenes);
        return respuesta;
    }

    /** ordenes is "new1,new2#unassigned1,unassigned2": what the device took in and let go. */
    synchronized JsonObject okOrdenes(String user, String bd, String ordenesConfirmadas) {
        JsonObject u = usuarioDeBd(user, bd);
        if (u == null || ordenesConfirmadas == null) {
            return mensaje("fail_user");
        }
        String[] partes = ordenesConfirmadas.split("#", -1);
        List<String> recibidas = lista(partes[0], ",");
        List<String> soltadas = partes.length > 1 ? lista(partes[1], ",") : new ArrayList<String>();
        for (String num : recibidas) {
            entregadas.put(num, u.get("id").getAsInt());
        }
        return mensaje("ok", recibidas.size() + soltadas.size());
    }

    /** peticiones is "id_server:estado,…"; replies with the requests whose state changed. */
    synchronized JsonObject misPeticionesOrdenes(String user, String bd, String peticionesDispositivo) {
        JsonArray cambiadas = new JsonArray();
        JsonObject u = usuarioDeBd(user, bd);
        if (u != null) {
            for (String parte : lista(peticionesDispositivo, ",")) {
                String[] idEstado = parte.split(":");
                for (JsonObject p : peticiones) {
                    if (p.get("idServer").getAsString().equals(idEstado[0].trim())
                            && p.get("usuario").getAsInt() == u.get("id").getAsInt()
                            && (idEstado.length < 2 || !p.get("estado").getAsString().equals(idEstado[1].trim()))) {
                        cambiadas.add(p.deepCopy());
                    }
                }
            }
        }
        JsonObject respuesta = new JsonObject();
        respuesta.add("peticionOrdenes", cambiadas);
        return respuesta;
    }

    /** datos is "lat,lon,fecha,hora,usuario,imei,bd#…"; the reply must be exactly ok_posicion. */
    synchronized JsonObject setPositions(String datosPosiciones) {
        int guardadas = 0;
        for (String fila : lista(datosPosiciones, "#")) {
            if (fila.split(",", -1).length == 7) {
                posiciones.add(fila);
                guardadas++;
            }
        }
        return mensaje(guardadas > 0 ? "ok_posicion" : "fail_posicion");
    }

    synchronized JsonObject updateToken(String user, String token) {
        JsonObject u = usuario(user);
        if (u == null) {
            return mensaje("fail_user");
        }
        tokens.put(u.get("id").getAsInt(), token);
        return mensaje("ok_token");
    }

    synchronized JsonObject newPass(String user, String nuevaPass) {
        JsonObject u = usuario(user);
        if (u == null) {
            return mensaje("fail_user");
        }
        if (nuevaPass == null || nuevaPass.trim().isEmpty()) {
            return mensaje("fail_pass");
        }
        int id = u.get("id").getAsInt();
        passwords.put(id, nuevaPass);
        debenCambiarPass.remove(id);
        codigosSms.remove(id);
        return mensaje("ok_pass");
    }

    synchronized JsonObject setReporteError(Map<String, String> campos) {
        JsonObject reporte = new JsonObject();
        for (String campo : new String[]{"nombrebd", "descripcion", "fecha", "usuario", "empresa", "tipo", "tipo_id", "telefono"}) {
            reporte.addProperty(campo, campos.get(campo));
        }
        reportesError.add(reporte);
        return mensaje("ok_reporte", reportesError.size());
    }

    /** A bare array of MensajeTecnico: the user's messages the device does not hold yet. */
    synchronized JsonArray misMensajes(String tecnico, String bd, String mensajesDispositivo) {
        List<String> tenidos = lista(mensajesDispositivo, ",");
        JsonArray nuevos = new JsonArray();
        for (JsonObject m : mensajes) {
            if (m.get("tecnico").getAsString().equals(tecnico == null ? "" : tecnico.trim())
                    && m.get("bd").getAsString().equals(bd)
                    && !tenidos.contains(m.get("id").getAsString())) {
                JsonObject copia = m.deepCopy();
                copia.remove("tecnico");
                copia.remove("bd");
                nuevos.add(copia);
            }
        }
        return nuevos;
    }

    synchronized JsonObject listarTabla(String bd, String tabla, String user) {
        JsonObject respuesta = new JsonObject();
        JsonArray filas = new JsonArray();
        if ("principal_preguntas_seguridad".equals(tabla)) {
            JsonObject empresa = empresaPorBd(bd);
            if (empresa != null) {
                filas = empresa.getAsJsonArray("preguntasSeguridad").deepCopy();
            }
        } else if ("principal_respuestas_seguridad".equals(tabla)) {
            for (JsonObject r : respuestasSeguridad) {
                if (r.get("empresa").getAsString().equals(bd)
                        && (user == null || r.get("usuario").getAsString().equals(user.trim()))) {
                    filas.add(r.deepCopy());
                }
            }
        } else {
            return mensaje("fail_tabla");
        }
        respuesta.add(tabla, filas);
        return respuesta;
    }

    /**
     * tipo "insertTabla" into principal_respuestas_seguridad: valores is the row as an SQL
     * tuple in the column order id, usuario, fecha, p1…p20, estado, observacion. A row for the
     * same user, date and company replaces the earlier one.
     */
    synchronized JsonObject manageTabla(String tipo, String valores, String tabla, String bd) {
        if (!"insertTabla".equals(tipo) || !"principal_respuestas_seguridad".equals(tabla) || valores == null) {
            return mensaje("fail_tabla");
        }
        List<String> v = valoresTupla(valores);
        if (v.size() != 25) {
            return mensaje("fail_valores");
        }
        JsonObject fila = new JsonObject();
        fila.addProperty("usuario", v.get(1));
        fila.addProperty("fecha", v.get(2));
        fila.addProperty("accion", "manageTabla");
        fila.addProperty("empresa", bd);
        fila.addProperty("observacion", v.get(24));
        fila.addProperty("estado", entero(v.get(23)));
        for (int i = 1; i <= 20; i++) {
            fila.addProperty("p" + i, entero(v.get(2 + i)));
        }
        int id = 0;
        for (JsonObject r : respuestasSeguridad) {
            id = Math.max(id, r.get("id").getAsInt());
        }
        id++;
        for (int i = 0; i < respuestasSeguridad.size(); i++) {
            JsonObject r = respuestasSeguridad.get(i);
            if (r.get("usuario").getAsString().equals(v.get(1)) && r.get("fecha").getAsString().equals(v.get(2))
                    && r.get("empresa").getAsString().equals(bd)) {
                id = r.get("id").getAsInt();
                respuestasSeguridad.remove(i);
                break;
            }
        }
        JsonObject conId = new JsonObject();
        conId.addProperty("id", id);
        for (Map.Entry<String, JsonElement> e : fila.entrySet()) {
            conId.add(e.getKey(), e.getValue());
        }
        respuestasSeguridad.add(conId);
        return mensaje("ok", id);
    }

    private static Integer entero(String valor) {
        try {
            return valor == null ? null : Integer.valueOf(valor.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Values of "(1, 'a', null, 'it''s')": quotes removed, NULL as null. */
    private static List<String> valoresTupla(String tupla) {
        String t = tupla.trim();
        if (t.startsWith("(") && t.endsWith(")")) {
            t = t.substring(1, t.length() - 1);
        }
        List<String> valores = new ArrayList<>();
        StringBuilder actual = new StringBuilder();
        boolean enTexto = false;
        boolean fueTexto = false;
        for (int i = 0; i < t.length(); i++) {
            char c = t.charAt(i);
            if (enTexto) {
                if (c == '\'' && i + 1 < t.length() && t.charAt(i + 1) == '\'') {
                    actual.append('\'');
                    i++;
                } else if (c == '\'') {
                    enTexto = false;
                } else {
                    actual.append(c);
                }
            } else if (c == '\'') {
                enTexto = true;
                fueTexto = true;
            } else if (c == ',') {
                valores.add(valorTupla(actual, fueTexto));
                actual.setLength(0);
                fueTexto = false;
            } else if (!Character.isWhitespace(c)) {
                actual.append(c);
            }
        }
        valores.add(valorTupla(actual, fueTexto));
        return valores;
    }

    private static String valorTupla(StringBuilder actual, boolean fueTexto) {
        String s = actual.toString();
        return !fueTexto && s.equalsIgnoreCase("null") ? null : s;
    }

    synchronized JsonObject listaImagenes(String lista) {
        return mensaje("ok_lista", lista(lista, "#").size());
    }

    /** datos is "usuario,empresa,fecha,hora,clase,mensaje,observacion,datos_adicionales#…". */
    synchronized JsonObject setExcepciones(String datosExcepciones) {
        int guardadas = 0;
        for (String fila : lista(datosExcepciones, "#")) {
            if (fila.split(",", -1).length >= 8) {
                excepciones.add(fila);
                guardadas++;
            }
        }
        return mensaje(guardadas > 0 ? "ok_excepcion" : "fail_excepcion", guardadas);
    }

    // ------------------------------------------------------------------ other services

    /**
     * tablas2.php: everything the user works with offline, each cadena emptying its table first:
     * common tables, the company's and the user's own rows, the rows of the orders assigned to the
     * user and not executed yet; plus the user's order requests.
     */
    synchronized JsonObject tablas2(String username, String bd) {
        Map<String, List<JsonObject>> tablas = new LinkedHashMap<>();
        JsonArray peticionesUsuario = new JsonArray();
        JsonObject u = usuarioDeBd(username, bd);
        if (u != null) {
            int id = u.get("id").getAsInt();
            agregarTablas(tablas, datos.getAsJsonObject("tablasComunes"), null);
            agregarTablas(tablas, empresaDe(u).getAsJsonObject("tablas"), null);
            agregarTablas(tablas, u.getAsJsonObject("tablas"), id);
            for (String num : ordenesDe(id, bd)) {
                if (!ordenesRecibidas.containsKey(num)) {
                    agregarTablas(tablas, ordenes.get(num).getAsJsonObject("tablas"), id);
                }
            }
            for (JsonObject p : peticiones) {
                if (p.get("usuario").getAsInt() == id) {
                    peticionesUsuario.add(p.deepCopy());
                }
            }
        }
        JsonObject respuesta = tablasYCadenas(tablas, true);
        respuesta.add("peticionesOrdenes", peticionesUsuario);
        return respuesta;
    }

    /** send_sms/index.php: a new code for the user, sent to the user's phone within the hours. */
    synchronized JsonObject enviarSms(String user) {
        JsonObject u = usuario(user);
        int hora = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        if (u == null) {
            return mensaje("no_match");
        }
        if (u.get("telefono").getAsString().trim().isEmpty()) {
            return mensaje("no_phone");
        }
        if (hora < smsDesde || hora >= smsHasta) {
            return mensaje("no_time");
        }
        int codigo = 100000 + random.nextInt(900000);
        codigosSms.put(u.get("id").getAsInt(), codigo);
        JsonObject respuesta = mensaje("ok");
        respuesta.addProperty("codigo", codigo);
        return respuesta;
    }

    /** peticion_orden.php: a new order request from the user's PeticionOrden, state 1. */
    synchronized JsonObject peticionOrden(JsonObject peticion) {
        JsonElement usuario = peticion.get("usuario");
        JsonElement empresa = peticion.get("empresa");
        if (usuario == null || empresa == null || usuarioDeBd(usuario.getAsString(), empresa.getAsString()) == null) {
            return mensaje("fail");
        }
        int id = 0;
        for (JsonObject p : peticiones) {
            id = Math.max(id, p.get("idServer").getAsInt());
        }
        id++;
        JsonObject nueva = peticion.deepCopy();
        nueva.addProperty("id", id);
        nueva.addProperty("idServer", id);
        nueva.addProperty("orden", "");
        nueva.addProperty("estado", 1);
        nueva.addProperty("observacionesAnalista", "");
        peticiones.add(nueva);
        return mensaje("ok", id);
    }

    /** recibirOrdenes.php: keeps each executed order of the package; the order counts as done. */
    synchronized JsonObject recibirOrdenes(JsonObject paquete) {
        JsonElement usuario = paquete.get("usuario");
        JsonElement empresa = paquete.get("empresa");
        JsonElement datosOrdenes = paquete.get("datos");
        if (usuario == null || empresa == null || usuarioDeBd(usuario.getAsString(), empresa.getAsString()) == null) {
            return mensaje("fail_user");
        }
        if (datosOrdenes == null || !datosOrdenes.isJsonArray() || datosOrdenes.getAsJsonArray().size() == 0) {
            return mensaje("fail_datos");
        }
        for (JsonElement d : datosOrdenes.getAsJsonArray()) {
            if (!d.isJsonObject() || !d.getAsJsonObject().has("numOrden")) {
                return mensaje("fail_datos");
            }
        }
        for (JsonElement d : datosOrdenes.getAsJsonArray()) {
            JsonObject orden = d.getAsJsonObject().deepCopy();
            orden.add("usuario", usuario);
            orden.add("empresa", empresa);
            orden.add("fechaEnviado", paquete.has("fechaEnviado") ? paquete.get("fechaEnviado") : JsonNull.INSTANCE);
            orden.addProperty("fechaRecibido", fecha("yyyy-MM-dd HH:mm:ss", 0));
            ordenesRecibidas.put(orden.get("numOrden").getAsString(), orden);
        }
        return mensaje("ok", datosOrdenes.getAsJsonArray().size());
    }

    /** upload_images.php: stores the photo; the app needs exactly "okay". */
    synchronized String subirImagen(FormularioMultipart formulario) {
        FormularioMultipart.Archivo archivo = formulario.archivos.get("uploaded_file");
        if (archivo == null) {
            return "fail";
        }
        if (empresaPorBd(formulario.campos.get("basedatos")) == null) {
            return "fail_bd";
        }
        imagenes.put(archivo.nombreArchivo, archivo.contenido);
        return "okay";
    }

    /** upload_images_peticion_orden.php: stores a photo of an order request; the app needs "ok". */
    synchronized String subirImagenPeticion(FormularioMultipart formulario) {
        FormularioMultipart.Archivo archivo = formulario.archivos.get("imagen");
        String tecnico = formulario.campos.get("tecnico");
        String empresa = formulario.campos.get("empresa");
        if (archivo == null || usuarioDeBd(tecnico, empresa) == null) {
            return "fail";
        }
        imagenesPeticion.put(tecnico.trim() + "_" + formulario.campos.get("timestamp"), archivo.contenido);
        return "ok";
    }

    /** upload_bd.php: stores the database or log file the server asked for. */
    synchronized boolean subirArchivoBd(FormularioMultipart formulario) {
        FormularioMultipart.Archivo archivo = formulario.archivos.get("uploaded_file");
        if (archivo == null) {
            return false;
        }
        archivosBd.put(archivo.nombreArchivo, archivo.contenido);
        return true;
    }

    /** public/cambiarPass.php: the user has to change the password at the next login. */
    synchronized JsonObject pedirCambioPass(String user) {
        JsonObject u = usuario(user);
        if (u == null) {
            return mensaje("fail_user");
        }
        debenCambiarPass.add(u.get("id").getAsInt());
        return mensaje("ok");
    }

    // ------------------------------------------------------------------ for the tests

    synchronized void asignarOrden(String numOrden, Integer usuario) {
        if (!ordenes.containsKey(numOrden)) {
            throw new IllegalArgumentException("No such order: " + numOrden);
        }
        if (usuario == null) {
            asignaciones.remove(numOrden);
        } else {
            asignaciones.put(numOrden, usuario);
        }
    }

    synchronized List<String> getOrdenesEntregadas() {
        return new ArrayList<>(entregadas.keySet());
    }

    synchronized List<String> getOrdenesRecibidas() {
        return new ArrayList<>(ordenesRecibidas.keySet());
    }

    synchronized String getOrdenRecibida(String numOrden) {
        JsonObject o = ordenesRecibidas.get(numOrden);
        return o == null ? null : GSON.toJson(o);
    }

    synchronized List<String> getImagenesGuardadas() {
        return new ArrayList<>(imagenes.keySet());
    }

    synchronized List<String> getImagenesPeticionGuardadas() {
        return new ArrayList<>(imagenesPeticion.keySet());
    }

    synchronized List<String> getArchivosBdGuardados() {
        return new ArrayList<>(archivosBd.keySet());
    }

    synchronized byte[] getArchivoBd(String nombre) {
        return archivosBd.get(nombre);
    }

    synchronized List<String> getPosiciones() {
        return new ArrayList<>(posiciones);
    }

    synchronized List<String> getExcepciones() {
        return new ArrayList<>(excepciones);
    }

    synchronized int getNumeroReportesError() {
        return reportesError.size();
    }

    synchronized String getPassword(int usuario) {
        return passwords.get(usuario);
    }

    synchronized Integer getCodigoSms(int usuario) {
        return codigosSms.get(usuario);
    }

    synchronized String getToken(int usuario) {
        return tokens.get(usuario);
    }

    synchronized void setVersionMinima(String version) {
        versionMinima = version;
    }

    synchronized void setDesfaseHora(int minutos) {
        desfaseHoraMinutos = minutos;
    }

    synchronized void setHorarioSms(int desde, int hasta) {
        smsDesde = desde;
        smsHasta = hasta;
    }

    synchronized Integer getEstadoPeticion(int idServer) {
        for (JsonObject p : peticiones) {
            if (p.get("idServer").getAsInt() == idServer) {
                return p.get("estado").getAsInt();
            }
        }
        return null;
    }

    synchronized void cambiarEstadoPeticion(int idServer, int estado, String orden, String observacion) {
        for (JsonObject p : peticiones) {
            if (p.get("idServer").getAsInt() == idServer) {
                p.addProperty("estado", estado);
                p.addProperty("orden", orden);
                p.addProperty("observacionesAnalista", observacion);
                return;
            }
        }
        throw new IllegalArgumentException("No such order request: " + idServer);
    }

    synchronized List<String> getRespuestasSeguridad() {
        List<String> l = new ArrayList<>();
        for (JsonObject r : respuestasSeguridad) {
            l.add(GSON.toJson(r));
        }
        return l;
    }
}
