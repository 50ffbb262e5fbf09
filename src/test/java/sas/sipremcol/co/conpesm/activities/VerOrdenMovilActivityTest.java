package sas.sipremcol.co.conpesm.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import sas.sipremcol.co.conpesm.PruebaConServidor;
import sas.sipremcol.co.conpesm.R;
import sas.sipremcol.co.conpesm.models.data.PosOrden;
import sas.sipremcol.co.conpesm.utilidades.ManagerOrden;

/** An order's detail screen, opened as the orders list and the map open it. */
public class VerOrdenMovilActivityTest extends PruebaConServidor {

    private VerOrdenMovilActivity abrirOrden(String numOrden) throws Exception {
        ManagerOrden.setOrden(app, numOrden);
        return Robolectric.buildActivity(VerOrdenMovilActivity.class, new Intent(app, VerOrdenMovilActivity.class)).setup().get();
    }

    /** Label to value of each row of the order's data list, as its adapter binds them. */
    @SuppressWarnings("unchecked")
    private static Map<String, String> datos(VerOrdenMovilActivity activity) {
        RecyclerView lista = activity.findViewById(R.id.recyclerVerOrdenMovil);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = lista.getAdapter();
        Map<String, String> datos = new HashMap<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder fila = adapter.createViewHolder(lista, adapter.getItemViewType(i));
            adapter.bindViewHolder(fila, i);
            datos.put(((TextView) fila.itemView.findViewById(R.id.texto_descriptivo)).getText().toString(),
                    ((TextView) fila.itemView.findViewById(R.id.txt_contenido)).getText().toString());
        }
        return datos;
    }

    private static GoogleMap mapa(MapView vista) {
        GoogleMap[] mapa = new GoogleMap[1];
        vista.getMapAsync(m -> mapa[0] = m);
        esperarHasta("el mapa", () -> mapa[0] != null);
        return mapa[0];
    }

    @Test
    public void showsTheOrdersDataAndItsPositionAndEnlargesTheMap() throws Exception {
        sincronizarComoElLogin();
        VerOrdenMovilActivity activity = abrirOrden("310045871");

        Map<String, String> datos = datos(activity);
        assertEquals("310045871", datos.get("N° ORDEN"));
        assertEquals("3910", datos.get("TIPO CONPES"));
        assertEquals("7012345", datos.get("NIC"));
        assertEquals("CALLE 58 # 44-12", datos.get("DIRECCIÓN"));
        assertEquals("M4578123", datos.get("MEDIDOR"));
        assertEquals("Comprometer Orden", ((Button) activity.findViewById(R.id.btn_modificar)).getText().toString());
        LatLng enMapa = mapa(activity.findViewById(R.id.mapview_orden)).getMarkers().get(0).getPosition();
        assertEquals(10.9935, enMapa.latitude, 1e-6);
        assertEquals(-74.8053, enMapa.longitude, 1e-6);

        activity.findViewById(R.id.imgbtn_ir_mapsactivity).performClick();
        Intent siguiente = shadowOf(activity).getNextStartedActivity();
        assertEquals(MapsActivity.class.getName(), siguiente.getComponent().getClassName());
        assertEquals("310045871", ((PosOrden) siguiente.getSerializableExtra("pos_orden")).getNumOrden());
        MapsActivity mapaGrande = Robolectric.buildActivity(MapsActivity.class, siguiente).setup().get();
        GoogleMap mapa = mapa(mapaGrande.findViewById(R.id.mapview_maps));
        assertEquals(1, mapa.getMarkers().size());
        assertEquals(enMapa, mapa.getMarkers().get(0).getPosition());
        assertEquals(enMapa, mapa.getCameraPosition().target);
    }

    @Test
    public void anOrderWithoutPositionHidesTheMap() throws Exception {
        sincronizarComoElLogin();
        db.realizarDelete("posicion_orden", "num_orden = ?", "310045872");

        VerOrdenMovilActivity activity = abrirOrden("310045872");

        assertEquals("310045872", datos(activity).get("N° ORDEN"));
        assertEquals(View.GONE, activity.findViewById(R.id.card_mapa).getVisibility());
    }

    @Test
    public void theSupportPhotoButtonTakesAPictureAndStoresItForTheOrder() throws Exception {
        sincronizarComoElLogin();
        db.ejecutarSQL("UPDATE open_ordenes SET ESTADO2 = '2' WHERE NUM_OS = ?", new String[]{"310045871"});
        VerOrdenMovilActivity activity = abrirOrden("310045871");

        activity.findViewById(R.id.btn_add_img_soporte).performClick();
        contestarCamara(activity);

        assertEquals("o-310045871_RI1.png", new File(valor(
                "SELECT ruta FROM imagenes WHERE num_orden = ? AND paso = 'RI_S' AND nombre = ?", "310045871", "310045871 S1")).getName());
    }
}
