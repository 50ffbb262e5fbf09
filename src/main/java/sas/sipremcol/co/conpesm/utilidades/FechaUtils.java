package sas.sipremcol.co.conpesm.utilidades;

import android.media.ExifInterface;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time helpers. Every format here is built with the device default locale.
 */
public class FechaUtils {
    public static final String TAG = "UtilidadesFecha";
    // para que tenga un indice uno y no un 0, y asi se puedan pedir los meses con los numeros que vienen de la bd
    private static String[] meses = {"",
            "ENE","FEB","MAR","ABR","MAY",
            "JUN","JUL","AGO","SEP","OCT","NOV","DIC"};

    /**
     * Verifica si dado una fecha y un margen, ésta no está en el rango aceptado
     * @param fechaAVerificar fecha que se quiere verificar que no esté en el rango
     * @param fechaComparacion Generalmente es la fecha que está en el sistema
     * @param unidadInferior Unidad de tiempo para definir el margen inferior
     * @param tipoInferior Tipo de dato, puede ser horas, dias, minutos
     * @param unidadSuperior Unidad de tiempo para definir el margen superior
     * @param tipoSuperior Tipo de dato, puede ser horas, dias, minutos
     * @return true si está fuera del rango aceptado
     * @throws ParseException si uno de los parametros no cumple con el formato de fecha-hora
     */
    public static boolean estaFueraDelRango(String fechaAVerificar, String fechaComparacion, int unidadInferior, int tipoInferior, int unidadSuperior, int tipoSuperior) throws ParseException {

        // informacion de debug
        Log.v(TAG, "Fecha: " + fechaAVerificar + ", fecha comparación: " + fechaComparacion + ", margen inferior: " + unidadInferior + " " + tipoInferior + ", margen superior: " + unidadSuperior + " " + tipoSuperior);

        // Both strings must follow "yyyy-MM-dd HH:mm"; a ParseException goes to the caller.
        Date fecha1 = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).parse(fechaAVerificar); // esto puede producir error, lo maneja el método a llamar

        Date fecha2 = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).parse(fechaComparacion); // esto puede producir error, lo maneja el método a llamar

        // calendario para calcular el margen inferior
        Calendar cal = Calendar.getInstance();
        cal.setTime(fecha2);
        // tipoInferior and tipoSuperior are Calendar field constants such as Calendar.MINUTE. The
        // calendar carries overflow into the next field, so a comparison time of 10:10 with 30
        // minutes below gives 09:40.
        cal.set(tipoInferior, cal.get(tipoInferior) - unidadInferior);
        // fecha minima del rango aceptado
        Date fechaMinima = cal.getTime();

        // calendario para calcular el margen superior
        cal.setTime(fecha2);
        // The calendar was reset to fecha2 just above, so this margin starts from the comparison
        // date and not from fechaMinima.
        cal.set(tipoSuperior, cal.get(tipoSuperior) + unidadSuperior);
        // fecha máxima del rango aceptado
        Date fechaMaxima = cal.getTime();

        // A date equal to either limit counts as inside the range.
        Log.v(TAG, "Fecha minima: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(fechaMinima));
        Log.v(TAG, "Fecha maxima: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(fechaMaxima));
        // si esta antes de la minima o despues de la maxima, está fuera del rango
        return (fecha1.compareTo(fechaMinima) < 0 || fecha1.compareTo(fechaMaxima) > 0);
    }


    /**
     * Genera una cadena que representa un mes de forma literal, teniendo como base el parametro indicado
     * @param mes numero del mes que queremos saber como se representa, IMPORTANTE -> el mes de enero es el 1, y no el 0, así viene de la bd
     * @return una cadena de texto abreviada del mes, si el numero que se pasa como parametro está fuera del rango, regresará una cadena vacía
     */
    public static String getMes(int mes){
        // Index 0 of meses is an empty placeholder, so 1 maps to "ENE" and 12 to "DIC".
        if(mes > 0 && mes <= 12)
            return meses[mes];
        else
            return "";
    }


    /**
     * Convierte lo que seria una hora como 15:50 a una en formato 12 horas, es decir 03:50 pm
     * @param hora hora a convertir
     * @param doceAmPm si es false y la hora trae segundos, éstos se quitan
     * @return la hora en formato de 12 horas, o la misma cadena si no se puede convertir
     */
    public static String horaTo12(String hora, boolean doceAmPm){
        // Null, or text without ':', is returned unchanged.
        if(hora == null || !hora.contains(":"))
            return hora;
        try{
            String[] horaSeparada = hora.split(":");
            int h = Integer.parseInt(horaSeparada[0]);
            String amPm = "am";
            // Only hours above 12 are rewritten and padded to two digits, so "15:50:30" with
            // doceAmPm false gives "03:50 pm". Hours up to 12 keep their original text, and 12 is
            // marked pm.
            if(h > 12){
                h = h - 12;
                amPm = "pm";
                horaSeparada[0] = h + "";
                if(h < 10)
                    horaSeparada[0] = "0" + h + "";
            } else if(h == 12){
                // mediodía
                amPm = "pm";
            }

            // si no se quieren mostrar los segundos, quitamos el tercer elemento
            if(!doceAmPm && horaSeparada.length == 3){
                horaSeparada = new String[]{
                        horaSeparada[0],
                        horaSeparada[1],
                };
            }
            // Parts are joined again with ':' and the trailing ':' is cut before the am/pm suffix.
            String newHora = "";
            for(String parte: horaSeparada){
                newHora = newHora + parte + ":";
            }
            newHora = newHora.substring(0, newHora.length() - 1) + " " + amPm;
            return newHora;
        } catch (Exception e) {
            // A non-numeric hour ends up here, and the input is returned as is.
            Log.v(TAG, "Error al formatear hora " + hora + "  error: " + e.getClass() + "  " + e.getMessage());
        }
        return hora;
    }

    /**
     * Expects "yyyy-MM-dd HH:mm[:ss]" and returns {day, month abbreviation, 12-hour time without
     * seconds}. For example "...-07-15 14:30:00" gives {"15", "JUL", "02:30 pm"}. On bad input the
     * fields not yet filled stay "".
     */
    public static String[] getFormatDiaMesHora(String fechaHora){
        String[] parts = new String[3];
        parts[0] = ""; // días
        parts[1] = ""; // mes en formato literal
        parts[2] = ""; // la hora
        try {
            String[] fechaHoraSeparada = fechaHora.split(" ");
            String fechaSola = fechaHoraSeparada[0];
            String hora = fechaHoraSeparada[1];

            String[] diaMesAnio = fechaSola.split("-");
            parts[0] = diaMesAnio[2];
            parts[1] = FechaUtils.getMes(Integer.parseInt(diaMesAnio[1]));
            parts[2] = FechaUtils.horaTo12(hora, false);
        }catch (Exception e){
            Log.e(TAG, "Error al formatar fecha " + fechaHora + " para recycler de actas "+ e.getClass() + " " + e.getMessage());
        }
        return parts;
    }

    /**
     * Da el formato a la fecha información de la metadata
     * @param fecha fecha tal cual obtenida de la información de la metadata
     */
    public static String formatearFechaTomadaMetaData(String fecha) throws ArrayIndexOutOfBoundsException{
        // EXIF DateTime also uses ':' in the date, as in "yyyy:MM:dd HH:mm:ss". The digits are
        // joined as "yyyyMMddHHmmss", the same layout as the lastModified fallback. A missing part
        // throws ArrayIndexOutOfBoundsException.
        String partefecha = fecha.split(" ")[0];
        String parteHora = fecha.split(" ")[1];

        String[] porPartes = partefecha.split(":");
        String anio = porPartes[0];
        String mes = porPartes[1];
        String dia = porPartes[2];

        porPartes = parteHora.split(":");
        String hora = porPartes[0];
        String min = porPartes[1];
        String segundos = porPartes[2];

        fecha = anio+mes+dia+hora+min+segundos;
        return fecha;
    }

    /**
     * Tries EXIF first, then the file modification time, then the current time.
     */
    public static String extraerFechaTomadaImagen(String rutaImagen){
        String fecha = null;
        String fechaExif = null;
        try {
            ExifInterface exif = new ExifInterface(rutaImagen);
            fechaExif = exif.getAttribute(ExifInterface.TAG_DATETIME);
            Log.v(TAG, "Fecha imagen tomada exif: " + fechaExif);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // File.lastModified returns 0 for a missing file, so this branch never leaves fecha null.
        if(fechaExif == null) { /// no se pudo obtener la fecha de la meta-data, entonces se obtiene de la fecha de modificaion
            File file = new File(rutaImagen);
            Date fechaTomadaDate = new Date(file.lastModified());
            fecha = new SimpleDateFormat("yyyyMMddHHmmss",
                    Locale.getDefault())
                    .format(fechaTomadaDate);
            Log.v(TAG, "Fecha imagen tomada file.lastModified: " + fecha);
        }else {
            try {
                fecha = formatearFechaTomadaMetaData(fechaExif);
            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
        // Reached only when the EXIF text could not be split. This format adds "-" and
        // milliseconds, so its length differs from the other two.
        if(fecha == null) {
            fecha = new SimpleDateFormat("yyyyMMddHHmmss-SSSS",
                    Locale.getDefault())
                    .format(new Date());
        }
        return fecha;
    }
}
