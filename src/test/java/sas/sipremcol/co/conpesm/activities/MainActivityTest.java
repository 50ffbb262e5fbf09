package sas.sipremcol.co.conpesm.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import sas.sipremcol.co.conpesm.PruebaConServidor;
import sas.sipremcol.co.conpesm.R;
import sas.sipremcol.co.conpesm.fragments.PeticionesOrdenesFragment;
import sas.sipremcol.co.conpesm.models.data.PeticionOrden;
import sas.sipremcol.co.conpesm.modelos.imagenes.Imagen;
import sas.sipremcol.co.conpesm.utilidades.ManagerOrden;

/** The main screen's tabs after a login sync: orders, map, images, materials and order requests. */
public class MainActivityTest extends PruebaConServidor {

    private static final int ORDENES = 1, MAPA = 2, IMAGENES = 3, MATERIALES = 4, PETICIONES = 5;

    private MainActivity abrirPestana(int posicion) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) activity.findViewById(R.id.tabs_main)).getTabAt(posicion).select();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String pestana(Activity activity, int posicion) {
        return ((TabLayout) activity.findViewById(R.id.tabs_main)).getTabAt(posicion).getText().toString();
    }

    /** The texts of views {@code idsTexto} (joined by " | ") in each row of the list, as its adapter binds them, sorted. */
    @SuppressWarnings("unchecked")
    private static List<String> textos(RecyclerView lista, int... idsTexto) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = lista.getAdapter();
        List<String> textos = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder fila = adapter.createViewHolder(lista, adapter.getItemViewType(i));
            adapter.bindViewHolder(fila, i);
            StringBuilder texto = new StringBuilder();
            for (int idTexto : idsTexto) {
                texto.append(texto.length() > 0 ? " | " : "").append(((TextView) fila.itemView.findViewById(idTexto)).getText());
            }
            textos.add(texto.toString());
        }
        Collections.sort(textos);
        return textos;
    }

    private static View fila(RecyclerView lista, int posicion) {
        shadowOf(Looper.getMainLooper()).idle();
        return lista.findViewHolderForAdapterPosition(posicion).itemView;
    }

    @Test
    public void ordersTabListsTheUsersOrdersSearchesByNicAndOpensTheTappedOrder() {
        sincronizarComoElLogin();
        MainActivity activity = abrirPestana(ORDENES);
        RecyclerView lista = activity.findViewById(R.id.recyclerOrdenes);
        esperarHasta("la lista de órdenes", () -> lista.getAdapter().getItemCount() > 0);

        assertEquals(Arrays.asList("310045871", "310045872"), textos(lista, R.id.txt_item_orden));
        assertEquals("Órdenes (2)", pestana(activity, ORDENES));

        shadowOf(activity).clickMenuItem(R.id.item_buscar);
        AlertDialog buscarPor = (AlertDialog) ShadowDialog.getLatestDialog();
        buscarPor.getListView().performItemClick(null, 1, 1);
        buscarPor.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Toolbar toolbar = activity.findViewById(R.id.toolbar_main);
        SearchView buscador = (SearchView) toolbar.getMenu().findItem(R.id.item_buscar).getActionView();
        buscador.setQuery("7012346", false);
        assertEquals(Collections.singletonList("310045872"), textos(lista, R.id.txt_item_orden));

        fila(lista, 0).performClick();
        Intent siguiente = shadowOf(activity).getNextStartedActivity();
        assertEquals(VerOrdenMovilActivity.class.getName(), siguiente.getComponent().getClassName());
        assertEquals("310045872", ManagerOrden.getOrden(app));

        buscador.setQuery("", false);
        assertEquals(2, textos(lista, R.id.txt_item_orden).size());
    }

    @Test
    public void mapTabPutsOneMarkerPerOrderAndItsPanelOpensTheOrder() {
        sincronizarComoElLogin();
        MainActivity activity = abrirPestana(MAPA);
        GoogleMap[] mapa = new GoogleMap[1];
        ((MapView) activity.findViewById(R.id.mapview_fragment_map)).getMapAsync(m -> mapa[0] = m);
        esperarHasta("el mapa", () -> mapa[0] != null);

        List<String> ordenes = new ArrayList<>();
        Marker marcador = null;
        for (Marker m : mapa[0].getMarkers()) {
            ordenes.add(m.getTitle());
            if (m.getTitle().equals("310045871")) {
                marcador = m;
            }
        }
        Collections.sort(ordenes);
        assertEquals(Arrays.asList("310045871", "310045872"), ordenes);
        assertEquals(10.9935, marcador.getPosition().latitude, 1e-6);
        assertEquals(-74.8053, marcador.getPosition().longitude, 1e-6);

        mapa[0].performMarkerClick(marcador);
        assertEquals("310045871", ((TextView) activity.findViewById(R.id.txt_det_orden)).getText().toString());
        activity.findViewById(R.id.layout_detalles).performClick();
        assertEquals(VerOrdenMovilActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("310045871", ManagerOrden.getOrden(app));
    }

    @Test
    public void imagesTabListsTheImagesNotSentAndOpensOne() throws Exception {
        sincronizarComoElLogin();
        File archivo = escribirFoto(new File(app.getFilesDir(), "o-310045871_1.jpg"));
        new Imagen(db, "Foto fachada", "1", archivo.getAbsolutePath(), "", "no_enviada", "2024-03-01", "", "310045871").insertarImagen();
        new Imagen(db, "Foto medidor", "1", "/no/existe.jpg", "", "enviada", "2024-03-01", "", "310045871").insertarImagen();

        MainActivity activity = abrirPestana(IMAGENES);
        RecyclerView lista = activity.findViewById(R.id.recycler_imagenes);

        assertEquals(Collections.singletonList("Foto fachada"), textos(lista, R.id.item_txt_orden));
        assertEquals("Imágenes (1)", pestana(activity, IMAGENES));

        fila(lista, 0).performClick();
        Intent siguiente = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImagenActivity.class.getName(), siguiente.getComponent().getClassName());
        ImagenActivity imagen = Robolectric.buildActivity(ImagenActivity.class, siguiente).setup().get();
        ImageView vista = imagen.findViewById(R.id.img_imagen_completa);
        esperarHasta("la imagen cargada", () -> vista.getDrawable() != null);
    }

    @Test
    public void materialsTabListsTheTechniciansStock() {
        sincronizarComoElLogin();
        MainActivity activity = abrirPestana(MATERIALES);
        RecyclerView lista = activity.findViewById(R.id.recyclerview);

        List<String> filas = textos(lista, R.id.textview_name, R.id.textview_stock);
        assertEquals(contar("SELECT COUNT(*) FROM articuloscliente"), filas.size());
        assertTrue(filas.toString(), filas.contains("AFINIA - MEDIDOR MONOFASICO ELECTRONICO 5(60)A | 2")
                && filas.contains("CABLE CONCENTRICO 2X8 AWG CONPES (METRO) | 100"));
    }

    @Test
    public void requestsTabListsTheRequestsAndOpensTheirDetails() {
        sincronizarComoElLogin();
        MainActivity activity = abrirPestana(PETICIONES);
        RecyclerView lista = activity.findViewById(R.id.recycler_peticiones_ordenes);

        assertEquals(Collections.singletonList("7019999"), textos(lista, R.id.item_txt_nic));
        assertEquals(View.GONE, activity.findViewById(R.id.layout_no_hay_peticiones_ordenes).getVisibility());

        fila(lista, 0).findViewById(R.id.cont_item).performClick();
        Intent siguiente = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetallesPeticionOrdenActivity.class.getName(), siguiente.getComponent().getClassName());

        DetallesPeticionOrdenActivity detalles = Robolectric.buildActivity(DetallesPeticionOrdenActivity.class, siguiente).setup().get();
        List<String> datos = textos(detalles.findViewById(R.id.recycler_datos), R.id.txt_contenido);
        assertTrue(datos.toString(), datos.contains("7019999") && datos.contains("CL 58 # 44-20") && datos.contains("Gestionada"));
        assertEquals(Collections.singletonList("PUENTE EN BORNERA"), textos(detalles.findViewById(R.id.recycler_irregularidades), R.id.item_texto));
        GoogleMap[] mapa = new GoogleMap[1];
        ((MapView) detalles.findViewById(R.id.mapview)).getMapAsync(m -> mapa[0] = m);
        esperarHasta("el mapa de la petición", () -> mapa[0] != null);
        assertEquals(1, mapa[0].getMarkers().size());
        assertEquals(10.9936, mapa[0].getMarkers().get(0).getPosition().latitude, 1e-6);
    }

    @Test
    public void requestsTabFollowsTheStateChangesItIsToldOf() {
        sincronizarComoElLogin();
        MainActivity activity = abrirPestana(PETICIONES);
        RecyclerView lista = activity.findViewById(R.id.recycler_peticiones_ordenes);
        assertEquals(Collections.singletonList("Gestionada"), textos(lista, R.id.item_txt_estado));

        db.actualizarEstadoPeticion(1, PeticionOrden.States.GENERADA, "310099001", "Orden generada");
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent(PeticionesOrdenesFragment.Acciones.ACTUALIZAR_LISTA_PETICIONES));

        assertEquals(Collections.singletonList("Generada"), textos(lista, R.id.item_txt_estado));
        assertEquals(Collections.singletonList("310099001"), textos(lista, R.id.item_txt_orden));
    }
}
