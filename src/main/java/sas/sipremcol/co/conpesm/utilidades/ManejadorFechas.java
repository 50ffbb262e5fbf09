/*
 * Date helpers over "yyyy-MM-dd" strings: one reports whether the current date is strictly later
 * than a stored one, the other renders a date as a Spanish phrase.
 */
package sas.sipremcol.co.conpesm.utilidades;

import android.util.Log;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class ManejadorFechas {

    /**
     * Index 0 is empty so month numbers 1 to 12 index the array directly.
     */
    private static String[] meses = {"","Enero","Febrero","Marzo","Abril","Mayo","Junio","Julio","Agosto",
    "Septiembre","Octubre","Noviembre","Diciembre"};

    public static boolean haPasadoUnDia(String ultimaFecha,String fechaActual)
    {
        Log.e("ultimaFecha",ultimaFecha);
        Log.e("fechaActual",fechaActual);
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CANADA);

        Date ultimaFechaDate = null;
        Date fechaActualDate = null;
        try {
            ultimaFechaDate = dateFormat.parse(ultimaFecha);
            fechaActualDate = dateFormat.parse(fechaActual);
        } catch (ParseException e) {
           Log.e("haPasadoUnDia","Parametros no parseables a Date");
            e.printStackTrace();
            // Either string failing to parse makes the method report that no day has passed.
            return false;
        }
        Log.e("ultimaFechaDate",ultimaFechaDate.toString());
        Log.e("fechaActualDate",fechaActualDate.toString());
        /* obtiene un calendario usando la configuración por defecto y
        obtiene el time zone y 'locale' */
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(ultimaFechaDate);

        Log.v("fechaActual","Es mayor que fecha ultima fecha "+fechaActualDate.compareTo(ultimaFechaDate));
        // Both dates parse to midnight, so any later calendar day gives true and the same day
        // gives false, however many days apart.
        return fechaActualDate.compareTo(ultimaFechaDate) > 0;
    }

    public static String describirFecha(String fecha){

        // Expects year, month and day separated by dashes; month "03" parses to 3 and selects
        // "Marzo", while the day text is used as written, leading zero included.
        String array[] = fecha.split("-");
        int num_mes = Integer.parseInt(array[1]);
        String descripcion = array[2]+" días del mes de "+meses[num_mes]+" del año "+array[0];
        return descripcion;
    }
}
