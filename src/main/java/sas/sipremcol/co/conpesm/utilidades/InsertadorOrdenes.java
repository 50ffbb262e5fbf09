package sas.sipremcol.co.conpesm.utilidades;

import android.database.sqlite.SQLiteConstraintException;
import android.util.Log;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import sas.sipremcol.co.conpesm.database.AppDbManager;
import sas.sipremcol.co.conpesm.respuestasjson.Mensaje;
import sas.sipremcol.co.conpesm.respuestasjson.RespuestaArrayOrdenes;
import sas.sipremcol.co.conpesm.respuestasjson.RespuestaPedirTablasSipremOff;
import sas.sipremcol.co.conpesm.servicioweb.ServicioWebUtils;

public class InsertadorOrdenes {
    private static String TAG = "InsertadorOrdenes";

    /**
     * Todos los objetos recibidos de tipo {@link RespuestaPedirTablasSipremOff} deben ser insertados
     * en la base de datos. Cada uno de estos objetos puede ser de una orden nueva (que nunca se le haya
     * trabajo en este dispositivo) o de una que se le haya retirado (desigando) previamente.
     * También puede guardar tablas reenviadas
     * @param dbMan una instancia funcional de un AppDbMan
     * @param ordenes Las ordenes pedidas
     * @throws SQLiteConstraintException Las ordenes son muy importantes y esto no se puede provocar,
     * pero si no se inserta bien debe generar un error para que se pida de nuevo el paquete
     */
    public static void insertar(AppDbManager dbMan, RespuestaArrayOrdenes ordenes) throws SQLiteConstraintException {
        synchronized (InsertadorOrdenes.class) {
            String[] numOrden = ordenes.getNumOrden();
            ArrayList<RespuestaPedirTablasSipremOff> datos = ordenes.getDatos();
            for (int i = 0; i < numOrden.length; i++) {
                switch (dbMan.tengoEsaOrden(numOrden[i])) {
                    case 1: // ya tenemos esa orden
                        // aqui no se hace nada porque ya tenemos esa orden, y está en uso, seguro ya esta en la ubicacion
                        break;
                    case 2: // la teniamos desasignada y vuelve a ser usada
                        dbMan.cambiaEstadoOrden(numOrden[i], 1);
                        break;
                    case 3: // la estamos enviando para ser desasignada, sobreescribimos, eliminando antes que todo las tablas reenviadas
                        dbMan.borrarTablasReenviadas();

                        // construccion de la orden
                        String[] nomTabla = datos.get(i).getTabla(); // se piden las tablas nuevas
                        String[] cadenaSql = datos.get(i).getCadena(); // se piden las cadenas sql

                        for (int j = 0; j < nomTabla.length; j++) {
                            String[] sql = sentencias(cadenaSql[j]);
                            for (String tabla : sql){
                                // se ejecuta cada sentencia de la cadena
                                dbMan.ejecutarSQL(tabla, null);
                            }
                        }
                        // una vez insertadas las tablas la orden pasa a estado 1
                        dbMan.cambiaEstadoOrden(numOrden[i], 1);
                        break;
                }
            }
        }
    }

    /**
     * Parte una cadena de sentencias SQL en cada ";" que no esté dentro de un texto entre comillas
     * simples, así un valor como 'CALLE 5; PISO 2' queda en su sentencia. Un trozo vacío queda
     * vacío (ejecutarSQL no ejecuta la cadena vacía).
     * @param cadena las sentencias separadas por ";"
     * @return cada sentencia, en orden
     */
    public static String[] sentencias(String cadena) {
        ArrayList<String> sentencias = new ArrayList<>();
        boolean enTexto = false;
        int inicio = 0;
        for (int i = 0; i < cadena.length(); i++) {
            char c = cadena.charAt(i);
            if (c == '\'') {
                enTexto = !enTexto;
            } else if (c == ';' && !enTexto) {
                sentencias.add(cadena.substring(inicio, i));
                inicio = i + 1;
            }
        }
        sentencias.add(cadena.substring(inicio));
        return sentencias.toArray(new String[0]);
    }

    /**
     * Cambia de estado de activo a desasignado a las ordenes solicitadas
     * @param dbMan manejador de base de datos
     * @param divRompimiento los números de órdenes a cambiar de estado
     * @return las ordenes efectivamente desasignadas
     */
    public static ArrayList<String> desasignar(AppDbManager dbMan, String[] divRompimiento) {
        synchronized (InsertadorOrdenes.class) {
            ArrayList<String> desasignadas = new ArrayList<>();
            if (divRompimiento != null) {

                for (String numOrden : divRompimiento) {
                    if(dbMan.getEstadoOrden(numOrden).equals("1")) {
                        dbMan.cambiaEstadoOrden(numOrden, 6); // 6: rompimientos venidos desde el servidor
                        desasignadas.add(numOrden);
                    }
                }


            }
            return desasignadas;
        }
    }

    /**
     * Envía datos hacia el servidor indicando qué ordenes fueron desasignadas y qué ordenes fueron
     * asignadas
     * @param usuario usuario en sesión
     * @param empresa la empresa de la sesión
     * @param cadena Debe llevar ya la estructura que el servidor espera, más o menos así:
     *               desasignadas = OT432;OT0994
     *               asignadas = OT2345
     */
    public static void notificar(String usuario, String empresa, String cadena){
        Log.v(TAG, "Datos a enviar  usuario: " + usuario + ", empresa: " + empresa + ", cadena: " + cadena);


        Call<Mensaje> call = ServicioWebUtils.getServicioWeb().confirmarAsignadoYDesasignado("okOrdenes", usuario, empresa, cadena);

        call.enqueue(new Callback<Mensaje>() {
            @Override
            public void onResponse(Call<Mensaje> call, Response<Mensaje> response) {
                if(response.isSuccessful()){
                    Mensaje mensaje = response.body();
                    if(mensaje != null){
                        Log.v(TAG, "Mensaje de okOrdenes: " + mensaje.getMensaje());
                    }
                }else{
                    Log.v(TAG, "okOrdenes NO isSuccesful: " + response.body());
                }
            }

            @Override
            public void onFailure(Call<Mensaje> call, Throwable t) {
                Log.v(TAG, "okOrdenes onFailure: " + t.getMessage());
            }
        });
    }
}
