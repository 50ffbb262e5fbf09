package sas.sipremcol.co.conpesm.utilidades;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkInfo;

import sas.sipremcol.co.conpesm.PruebaConServidor;
import stubserver.ServidorStub;

public class RedUtilsTest extends PruebaConServidor {

    private void red(NetworkInfo info) {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
    }

    private static NetworkInfo conectada(int tipo) {
        return ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, tipo, 0, true, NetworkInfo.State.CONNECTED);
    }

    @Test
    public void tellsNoNetworkWifiAndMobileApart() {
        red(null);
        assertFalse(RedUtils.estaNetDisponible(app));
        assertFalse(RedUtils.estaConectadoWifi(app));
        assertFalse(RedUtils.estaConectadoDatosMobiles(app));

        red(conectada(ConnectivityManager.TYPE_WIFI));
        assertTrue(RedUtils.estaNetDisponible(app));
        assertTrue(RedUtils.estaConectadoWifi(app));
        assertFalse(RedUtils.estaConectadoDatosMobiles(app));

        red(conectada(ConnectivityManager.TYPE_MOBILE));
        assertTrue(RedUtils.estaConectadoDatosMobiles(app));
        assertFalse(RedUtils.estaConectadoWifi(app));

        red(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                true, NetworkInfo.State.DISCONNECTED));
        assertFalse(RedUtils.estaNetDisponible(app));
        assertFalse(RedUtils.estaConectadoWifi(app));
    }

    @Test
    public void theServerIsOnlineOnlyWhileTheAddressTheSettingGivesAnswers() {
        assertTrue(RedUtils.isOnlineNet());
        ServidorStub.stop();
        assertFalse(RedUtils.isOnlineNet());
    }
}
