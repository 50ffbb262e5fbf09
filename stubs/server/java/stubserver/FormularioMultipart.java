/*
 * Stand-in for the company's web back end (the PHP services of serviciosCONPES), used by the tests
 * and the start: this class reads the multipart/form-data bodies of the upload services.
 */
package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A multipart/form-data body split into its text fields and its file parts (name, file name and
 * bytes).
 */
final class FormularioMultipart {

    /** One file part of the form. */
    static final class Archivo {
        final String nombreArchivo;
        final byte[] contenido;

        Archivo(String nombreArchivo, byte[] contenido) {
            this.nombreArchivo = nombreArchivo;
            this.contenido = contenido;
        }
    }

    final Map<String, String> campos = new LinkedHashMap<>();
    final Map<String, Archivo> archivos = new LinkedHashMap<>();

    /**
     * Parses the body with the boundary named in the Content-Type header; a body that is not
     * multipart gives an empty form.
     */
    static FormularioMultipart leer(String contentType, byte[] cuerpo) {
        FormularioMultipart formulario = new FormularioMultipart();
        if (contentType == null || !contentType.toLowerCase().startsWith("multipart/form-data")) {
            return formulario;
        }
        String boundary = null;
        for (String parte : contentType.split(";")) {
            String p = parte.trim();
            if (p.startsWith("boundary=")) {
                boundary = p.substring("boundary=".length()).replace("\"", "");
            }
        }
        if (boundary == null) {
            return formulario;
        }
        byte[] delimitador = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int inicio = buscar(cuerpo, delimitador, 0);
        while (inicio >= 0) {
            int desde = inicio + delimitador.length;
            // "--" right after the delimiter closes the body.
            if (desde + 1 < cuerpo.length && cuerpo[desde] == '-' && cuerpo[desde + 1] == '-') {
                break;
            }
            desde += 2; // CRLF after the delimiter
            int siguiente = buscar(cuerpo, delimitador, desde);
            if (siguiente < 0) {
                break;
            }
            int finCabeceras = buscar(cuerpo, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), desde);
            if (finCabeceras < 0 || finCabeceras > siguiente) {
                break;
            }
            String cabeceras = new String(cuerpo, desde, finCabeceras - desde, StandardCharsets.UTF_8);
            // The content ends with the CRLF that precedes the next delimiter.
            byte[] contenido = Arrays.copyOfRange(cuerpo, finCabeceras + 4, Math.max(finCabeceras + 4, siguiente - 2));
            String nombre = valorDisposicion(cabeceras, "name");
            String nombreArchivo = valorDisposicion(cabeceras, "filename");
            if (nombre != null) {
                if (nombreArchivo != null) {
                    formulario.archivos.put(nombre, new Archivo(nombreArchivo, contenido));
                } else {
                    formulario.campos.put(nombre, new String(contenido, StandardCharsets.UTF_8));
                }
            }
            inicio = siguiente;
        }
        return formulario;
    }

    /** Value of a parameter of the Content-Disposition header, e.g. name="x". */
    private static String valorDisposicion(String cabeceras, String parametro) {
        for (String linea : cabeceras.split("\r\n")) {
            if (!linea.toLowerCase().startsWith("content-disposition:")) {
                continue;
            }
            for (String parte : linea.split(";")) {
                String p = parte.trim();
                if (p.startsWith(parametro + "=")) {
                    return p.substring(parametro.length() + 1).replace("\"", "");
                }
            }
        }
        return null;
    }

    private static int buscar(byte[] datos, byte[] patron, int desde) {
        for (int i = desde; i <= datos.length - patron.length; i++) {
            int j = 0;
            while (j < patron.length && datos[i + j] == patron[j]) {
                j++;
            }
            if (j == patron.length) {
                return i;
            }
        }
        return -1;
    }
}
