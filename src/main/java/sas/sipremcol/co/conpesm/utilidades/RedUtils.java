package sas.sipremcol.co.conpesm.utilidades;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

import okhttp3.HttpUrl;

/**
 * Metodos para saber si el telefono esta conectado a una red y si el servidor de la app responde.
 */
public class RedUtils {

    private static final int TIEMPO_CONEXION_MS = 3000;

    public static boolean estaNetDisponible(Context context) {
        NetworkInfo info = getRedActiva(context);
        return info != null && info.isConnected();
    }

    public static boolean estaConectadoWifi(Context context) {
        NetworkInfo info = getRedActiva(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean estaConectadoDatosMobiles(Context context) {
        NetworkInfo info = getRedActiva(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /**
     * Abre y cierra una conexion al host y puerto de Constantes.getBaseUrl(); no debe llamarse en
     * el hilo principal.
     */
    public static boolean isOnlineNet() {
        HttpUrl url = HttpUrl.get(Constantes.getBaseUrl());
        Socket socket = new Socket();
        try {
            socket.connect(new InetSocketAddress(url.host(), url.port()), TIEMPO_CONEXION_MS);
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    private static NetworkInfo getRedActiva(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo();
    }
}
