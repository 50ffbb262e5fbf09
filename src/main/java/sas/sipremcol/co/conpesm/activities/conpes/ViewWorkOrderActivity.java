/*
 * Shows one stored work order read-only, looked up by the order number passed in the launching
 * intent's extras, and lets the user open it for editing or delete it. onCreate reads the extras
 * and builds the progress dialog, then instanceObjects does all the loading in one pass: the order
 * state, the main record, its work forces, images and installed and retired materials. Each of
 * these is read through AppDbManager queries and pushed straight into text views and RecyclerView
 * adapters. The state and location loaded there are later read by onMapReady, goToGoogleMaps and
 * zoomMap. deleteOrder returns installed material quantities to inventory before removing every
 * row tied to the order.
 */
package sas.sipremcol.co.conpesm.activities.conpes;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Objects;

import sas.sipremcol.co.conpesm.R;
import sas.sipremcol.co.conpesm.activities.MapsActivity;
import sas.sipremcol.co.conpesm.adapters.ImagesAdapter;
import sas.sipremcol.co.conpesm.adapters.MaterialeslAdapter;
import sas.sipremcol.co.conpesm.adapters.TextWithDescAdapter;
import sas.sipremcol.co.conpesm.database.AppDbManager;
import sas.sipremcol.co.conpesm.helpers.DbInstancesHelper;
import sas.sipremcol.co.conpesm.models.data.PosOrden;
import sas.sipremcol.co.conpesm.modelos.recyclerview.ItemMateriales;
import sas.sipremcol.co.conpesm.models.android.Imagen;

public class ViewWorkOrderActivity extends AppCompatActivity implements OnMapReadyCallback {

    /**
     * Display values for the order; every one except order is filled from the conpes_principal row
     * in instanceObjects, with blanks swapped for placeholders.
     */
    private String order, acta, department, city, district, address, observations;

    /**
     * Order status from conpes_prinest; 0 when no row exists. It decides whether modify and delete
     * are offered and which marker icon onMapReady draws.
     */
    private int state;

    /**
     * Stays null until a conpes_principal row is read. onMapReady checks for null before placing a
     * marker.
     */
    private Location location;

    private Toolbar toolbar;

    private TextView textViewOrder, textViewActa, textViewDepartment, textViewCity, textViewDistrict, textViewAddress,
            textViewObservations;

    private MapView mapView;

    private AppDbManager appDbManager;

    private ImagesAdapter imagesAdapter;

    private TextView textViewMaterialsEmpty, textViewImagesEmpty;

    private RecyclerView recyclerViewWorkForces, recyclerViewMaterials, recyclerViewImages;

    private ProgressDialog progressDialog;

    /**
     * List sources for the three RecyclerViews. They are filled once in instanceObjects and handed
     * to the adapters by reference.
     */
    private ArrayList<String> manoObra = new ArrayList<>();
    private ArrayList<Imagen> imagenes = new ArrayList<>();
    private ArrayList<ItemMateriales> itemMateriales = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_work_order);

        Bundle b = getIntent().getExtras();

        // The activity requires an extras bundle: requireNonNull throws at once if it was started
        // without one, and the whole screen is keyed on this order number.
        order = Objects.requireNonNull(b).getString("order");

        appDbManager = new AppDbManager(this);

        // Non-cancelable so the user cannot back out while the edit or delete flow is running;
        // onDestroy dismisses it if it is still showing.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Cargando, por favor espere un momento...");

        // The saved state is passed along so that mapView.onCreate receives it.
        instanceObjects(savedInstanceState);
    }

    private void instanceObjects(Bundle savedInstanceState) {

        toolbar = findViewById(R.id.toolbar);
        recyclerViewWorkForces = findViewById(R.id.recyclerview_workforces);

        mapView = findViewById(R.id.mapview);

        textViewOrder = findViewById(R.id.textview_order);
        textViewActa = findViewById(R.id.textview_acta);
        textViewDepartment = findViewById(R.id.textview_department);
        textViewCity = findViewById(R.id.textview_city);
        textViewDistrict = findViewById(R.id.textview_district);
        textViewAddress = findViewById(R.id.textview_address);
        textViewObservations = findViewById(R.id.textview_observations);

        textViewMaterialsEmpty = findViewById(R.id.textview_not_are_materials);
        textViewImagesEmpty = findViewById(R.id.textview_not_are_images);

        recyclerViewMaterials = findViewById(R.id.recyclerview_materials);
        recyclerViewImages = findViewById(R.id.recyclerview_images);

        Button buttonModify = findViewById(R.id.button_modify);
        // Opens the editor at the step the order last reached, read from conpes_prinest.paso, and
        // finishes this screen. The editor therefore starts with no stale read-only view left
        // beneath it.
        buttonModify.setOnClickListener(v -> {
            progressDialog.show();
            Cursor cursor =
                    appDbManager.realizarQuery("SELECT paso FROM conpes_prinest WHERE num_orden = ? LIMIT 1", new String[]{order});
            if (cursor.moveToFirst()) {
                Intent in = new Intent(this, AddWorkOrderActivity.class);
                in.putExtra("action", "modify");
                in.putExtra("step", cursor.getInt(cursor.getColumnIndex("paso")));
                in.putExtra("order", order);
                startActivity(in);
                finish();
            }
            cursor.close();
        });

        Button buttonDelete = findViewById(R.id.button_delete);
        buttonDelete.setOnClickListener(v -> {
            // The dialog is shown before the confirmation so the screen stays blocked. Both the
            // cancel button and a back-press cancel dismiss it. The positive button leaves it up,
            // because deleteOrder ends by finishing the activity.
            progressDialog.show();
            AlertDialog alertDialog = new AlertDialog.Builder(this)
                    .setTitle("Eliminar Orden")
                    .setMessage("\u00bfeliminar la orden junto con toda la informaci\u00f3n ingresada?")
                    .setNegativeButton("cancelar", (dialog, which) -> progressDialog.dismiss())
                    .setOnCancelListener(dialog -> progressDialog.dismiss())
                    .setPositiveButton("Si, eliminar", (dialog, which) -> {
                        deleteOrder(order);
                    }).create();
            alertDialog.show();
        });

        CardView cardViewZoomInMap = findViewById(R.id.cardview_zoom_map);
        cardViewZoomInMap.setOnClickListener(v -> zoomMap());

        CardView cardViewGoToGoogleMaps = findViewById(R.id.cardview_google_maps);
        cardViewGoToGoogleMaps.setOnClickListener(v -> goToGoogleMaps());

        toolbar.setTitle("Orden de Trabajo");
        toolbar.setTitleTextColor(getResources().getColor(android.R.color.black));
        toolbar.setSubtitle("Orden: " + order);
        toolbar.setSubtitleTextColor(getResources().getColor(R.color.colorMaterialGrayLight));
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_close_black_24dp));

        toolbar.setNavigationOnClickListener(v -> finish());

        Cursor cursorState =
                appDbManager.realizarQuery("SELECT * FROM conpes_prinest WHERE num_orden = ?", new String[]{order});

        // If several prinest rows match, the loop leaves the estado of the last row read in state.
        state = 0;

        if (cursorState.moveToFirst()) {
            do {
                state = cursorState.getInt(cursorState.getColumnIndex("estado"));

            } while (cursorState.moveToNext());
        }

        // Solo en estado 2 se permite modificar o eliminar la orden
        if (state == 2) {
            buttonModify.setVisibility(View.VISIBLE);
            buttonDelete.setVisibility(View.VISIBLE);
        } else {
            buttonModify.setVisibility(View.GONE);
            buttonDelete.setVisibility(View.GONE);
        }

        cursorState.close();

        // Each matching row overwrites the fields below. With no row, the fields stay null and
        // location stays null.
        Cursor cursor =
                appDbManager.realizarQuery("SELECT * FROM conpes_principal WHERE num_orden = ?", new String[]{order});
        if (cursor.moveToFirst()) {
            do {

                Cursor cursor_man_obra =
                        appDbManager.realizarQuery("SELECT * FROM conpes_mano_obra WHERE id in (SELECT mano_obra_id FROM "
                                + "conpes_principal_mano_obra WHERE num_orden = ?)", new String[]{order});

                if (cursor_man_obra.moveToFirst()) {
                    do {
                        manoObra.add(cursor_man_obra.getString(cursor_man_obra.getColumnIndex("descripcion")));
                    } while (cursor_man_obra.moveToNext());
                }

                this.acta = cursor.getString(cursor.getColumnIndex("acta"));
                // A missing acta is shown as an empty string, while the other text fields fall
                // back to "n/a" when null or empty.
                if (acta == null) this.acta = "";

                this.department = cursor.getString(cursor.getColumnIndex("departamento"));
                if (department == null || department.isEmpty()) this.department = "n/a";

                this.city = cursor.getString(cursor.getColumnIndex("ciudad"));
                if (city == null || city.isEmpty()) this.city = "n/a";

                this.district = cursor.getString(cursor.getColumnIndex("barrio"));
                if (district == null || district.isEmpty()) this.district = "n/a";

                this.address = cursor.getString(cursor.getColumnIndex("direccion_referencia"));
                if (address == null || address.isEmpty()) this.address = "n/a";

                this.observations = cursor.getString(cursor.getColumnIndex("observaciones"));
                if (observations == null || observations.isEmpty()) this.observations = "n/a";

                // Blank coordinates become 0. For example, latitud "10.4" with an empty longitud
                // gives the point (10.4, 0.0). A non-numeric value makes Double.parseDouble throw
                // NumberFormatException.
                location = new Location("OrderPosition");
                String latitude = cursor.getString(cursor.getColumnIndex("latitud"));
                location.setLatitude(latitude == null || latitude.isEmpty() ? 0d : Double.parseDouble(latitude));
                String longitude = cursor.getString(cursor.getColumnIndex("longitud"));
                location.setLongitude(longitude == null || longitude.isEmpty() ? 0d : Double.parseDouble(longitude));

            } while (cursor.moveToNext());
        }

        // Only the work-force descriptions are passed; the second list is empty and the third
        // argument is null.
        TextWithDescAdapter adapter = new TextWithDescAdapter(manoObra, new ArrayList<>(), null, this);

        recyclerViewWorkForces.setAdapter(adapter);
        recyclerViewWorkForces.setLayoutManager(new LinearLayoutManager(this));

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        recyclerViewWorkForces.addItemDecoration(dividerItemDecoration);
        recyclerViewWorkForces.setNestedScrollingEnabled(false);

        // By this point state and location are already set, so the map callback can read them.
        mapView.getMapAsync(this);
        mapView.onCreate(savedInstanceState);

        textViewOrder.setText(order);
        textViewActa.setText(acta);
        textViewDepartment.setText(department);
        textViewCity.setText(city);
        textViewDistrict.setText(district);
        textViewAddress.setText(address);
        textViewObservations.setText(observations);

        //Load images adapter
        Cursor cursor_images = appDbManager.realizarQuery("SELECT * FROM imagenes WHERE num_orden = ?", new String[]{order});
        if(cursor_images.moveToFirst()){
            do {
                // Each image row is copied column by column into an Imagen, with all values read
                // as strings, including paso and estado.
                imagenes.add(new Imagen(cursor_images.getString(cursor_images.getColumnIndex("nombre")),
                        cursor_images.getString(cursor_images.getColumnIndex("paso")),
                        cursor_images.getString(cursor_images.getColumnIndex("ruta")),
                        cursor_images.getString(cursor_images.getColumnIndex("ruta_comprimida")),
                        cursor_images.getString(cursor_images.getColumnIndex("estado")),
                        cursor_images.getString(cursor_images.getColumnIndex("fecha_guardada")),
                        cursor_images.getString(cursor_images.getColumnIndex("fecha_borrada")),
                        cursor_images.getString(cursor_images.getColumnIndex("num_orden"))));

            } while (cursor_images.moveToNext());
        }
        imagesAdapter = new ImagesAdapter(imagenes, null, getSupportFragmentManager(), this);
        imagesAdapter.notifyDataSetChanged();

        recyclerViewImages.setAdapter(imagesAdapter);
        recyclerViewImages.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        recyclerViewImages.setNestedScrollingEnabled(false);

        // The "no images" placeholder shows only when the order has no image rows; otherwise the
        // horizontal list takes its place.
        if(imagenes.size() == 0) textViewImagesEmpty.setVisibility(View.VISIBLE);
        else textViewImagesEmpty.setVisibility(View.GONE);

        cursor_images.close();

        // Selects catalog articles whose codigoucc appears among this order's installed materials.
        // The inner query then fetches a quantity for each article, and the item is labeled
        // "Instalado".
        Cursor cursorA = appDbManager.realizarQuery("SELECT * FROM articulos WHERE codigoucc in (SELECT "
                + "material_coducc FROM conpes_dato_material WHERE num_orden = ?)", new String[]{order});

        if (cursorA.moveToFirst()) {
            do {
                // The quantity comes from the first conpes_dato_material row for this code within
                // this order.
                Cursor cursor_art =
                        appDbManager.realizarQuery("SELECT * FROM conpes_dato_material WHERE material_coducc = ? AND num_orden = ? LIMIT 1",
                                new String[]{cursorA.getString(cursorA.getColumnIndex("codigoucc")), order});

                if (cursor_art.moveToFirst()) {
                    // The description and reference come from the articulos row and the quantity
                    // from conpes_dato_material. An article with no quantity row is skipped.
                    ItemMateriales item = new ItemMateriales(cursorA.getString(cursorA.getColumnIndex("descripcion")),
                            cursor_art.getString(cursor_art.getColumnIndex("material_cant")), "Instalado",
                            cursorA.getString(cursorA.getColumnIndex("referencia")));
                    itemMateriales.add(item);
                }
                cursor_art.close();
            } while (cursorA.moveToNext());
        }

        cursorA.close();

        // Same lookup against conpes_dato_material_ret: one item per matching article, its
        // quantity taken from the first retired-material row for that code in this order. These
        // items are labeled "Retirado" and appended after the installed ones.
        Cursor cursorARet = appDbManager.realizarQuery("SELECT * FROM articulos WHERE codigoucc in (SELECT "
                + "material_coducc FROM conpes_dato_material_ret WHERE num_orden = ?)", new String[]{order});

        if (cursorARet.moveToFirst()) {
            do {
                Cursor cursor_art_ret =
                        appDbManager.realizarQuery("SELECT * FROM conpes_dato_material_ret WHERE material_coducc = ? AND num_orden = ? LIMIT 1",
                                new String[]{cursorARet.getString(cursorARet.getColumnIndex("codigoucc")), order});

                if (cursor_art_ret.moveToFirst()) {
                    ItemMateriales item = new ItemMateriales(cursorARet.getString(cursorARet.getColumnIndex("descripcion")),
                            cursor_art_ret.getString(cursor_art_ret.getColumnIndex("material_cant")), "Retirado",
                            cursorARet.getString(cursorARet.getColumnIndex("referencia")));
                    itemMateriales.add(item);
                }
                cursor_art_ret.close();
            } while (cursorARet.moveToNext());
        }

        // The list is passed to the constructor and then set again with setMateriales, so the
        // adapter gets the fully built list either way.
        MaterialeslAdapter materialeslAdapter = new MaterialeslAdapter(itemMateriales, null);
        recyclerViewMaterials.setAdapter(materialeslAdapter);
        recyclerViewMaterials.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewMaterials.setNestedScrollingEnabled(false);
        recyclerViewMaterials.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        materialeslAdapter.setMateriales(itemMateriales);

        // The "no materials" placeholder covers installed and retired items together.
        if(itemMateriales.size() == 0) textViewMaterialsEmpty.setVisibility(View.VISIBLE);
        else textViewMaterialsEmpty.setVisibility(View.GONE);
    }

    /**
     * Builds a directions request whose destination parameter is "latitude,longitude". For
     * example, 10.4 and -75.5 give "daddr=10.4,-75.5". Any app that handles ACTION_VIEW for that
     * URI can open it. It uses the location loaded in instanceObjects.
     */
    private void goToGoogleMaps() {
        String uri = "http://maps.google.com/maps?daddr=" + location.getLatitude() + "," + location.getLongitude();
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                Uri.parse(uri));
        startActivity(intent);
    }

    /**
     * Opens the full-screen map with a PosOrden that carries the order number and its coordinates
     * as the "pos_orden" extra.
     */
    private void zoomMap() {

        Intent in = new Intent(this, MapsActivity.class);
        in.putExtra("pos_orden", new PosOrden(order, location.getLatitude(), location.getLongitude()));
        startActivity(in);

    }

    /**
     * The inventory adjustment must run before the deletes, because it reads the
     * conpes_dato_material rows that the first delete removes. Only installed materials are added
     * back to inventory. Retired-material rows are deleted without touching articuloscliente.
     */
    private void deleteOrder(String order) { //Eliminar la orden junto con su informacion asociada

        // One row per installed material line of the order; each line is added to inventory
        // separately, so repeated codes are added more than once.
        Cursor cursor_get_dm =
                appDbManager.realizarQuery("SELECT material_coducc, material_cant FROM conpes_dato_material WHERE num_orden = ?",
                        new String[]{order});
        if(cursor_get_dm.moveToFirst()){ //Actualizar cantidad de material en inventario cuando se borra la orden

            int cantidad = 0;
            do {

                //VERIFICAR ACTUAL CANTIDAD DEL ARTICULO
                Cursor actual =
                        appDbManager.realizarQuery("SELECT cantidad_material FROM articuloscliente WHERE codigo_material = "
                                        + "(SELECT codarticulo FROM articulos WHERE codigoucc = ?) LIMIT 1",
                                new String[]{cursor_get_dm.getString(cursor_get_dm.getColumnIndex("material_coducc"))});

                // Reads the article's current stock through the codigoucc to codarticulo mapping
                // in articulos. For example, stock 5 plus an order quantity of 3 writes 8 back.
                if(actual.moveToFirst()) cantidad = actual.getInt(actual.getColumnIndex("cantidad_material"));
                // Devolver al inventario la cantidad usada en la orden
                cantidad += Integer.parseInt(cursor_get_dm.getString(cursor_get_dm.getColumnIndex("material_cant")));

                ContentValues cv = new ContentValues();
                cv.put("cantidad_material", cantidad);

                // The update uses the same codigoucc to codarticulo subquery as the read above, so
                // it hits the row whose stock was just read.
                appDbManager.realizarUpdate(DbInstancesHelper.TABLE_ARTICULOSCLIENTE,
                        cv, "codigo_material = (SELECT codarticulo FROM articulos WHERE codigoucc = ?)",
                        new String[]{cursor_get_dm.getString(cursor_get_dm.getColumnIndex("material_coducc"))});

            } while (cursor_get_dm.moveToNext());

        }

        //BORRAR DATA EN LAS TABLAS
        appDbManager.ejecutarDelete(DbInstancesHelper.TABLE_CONPES_DATO_MATERIAL, "num_orden = ?", new String[]{order});
        // Six tables are cleared by num_orden. The last two use ca_orden as their order key.
        appDbManager.ejecutarDelete(DbInstancesHelper.TABLE_CONPES_DATO_MATERIAL_RET, "num_orden = ?", new String[]{order});
        appDbManager.ejecutarDelete(DbInstancesHelper.TABLE_CONPES_PRINCIPAL, "num_orden = ?", new String[]{order});
        appDbManager.ejecutarDelete(DbInstancesHelper.TABLE_CONPES_PRINCIPAL_MANO_OBRA, "num_orden = ?", new String[]{order});
        appDbManager.ejecutarDelete(DbInstancesHelper.TABLE_CONPES_PRINEST, "num_orden = ?", new String[]{order});
        appDbManager.ejecutarDelete(DbInstancesHelper.TABLE_IMAGENES, "num_orden = ?", new String[]{order});
        appDbManager.ejecutarDelete(DbInstancesHelper.TABLE_PRINCIPAL_ENCUESTA, "ca_orden = ?", new String[]{order});
        appDbManager.ejecutarDelete(DbInstancesHelper.TABLE_PRINCIPAL_CONTROL, "ca_orden = ?", new String[]{order});

        // Closing the activity also leaves the blocking progress dialog for onDestroy to dismiss.
        finish();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Enables the map toolbar; the scroll-gesture call only reads the current setting.
        UiSettings uiSettings = googleMap.getUiSettings();
        uiSettings.isScrollGesturesEnabled();
        uiSettings.setMapToolbarEnabled(true);

        // Picks the marker icon from the order state: 0 and 1 share the not-executed icon, 2
        // through 5 each have their own icon, and any other value gets the unassigned icon.
        int resource;
        switch (state){
            case 0:
                resource = R.drawable.ic_marker_sin_ejecutar;
                break;
            case 1:
                resource = R.drawable.ic_marker_sin_ejecutar;
                break;
            case 2:
                resource = R.drawable.ic_marker_en_ejecucion;
                break;
            case 3:
                resource = R.drawable.ic_marker_ejecutada;
                break;
            case 4:
                resource = R.drawable.ic_marker_comprometida;
                break;
            case 5:
                resource = R.drawable.ic_marker_enviada;
                break;
            default:
                resource = R.drawable.ic_marker_desasignada;
        }

        // Centers the camera on the order at zoom 15. No marker or camera move happens when no
        // conpes_principal row was found.
        if (location != null) {
            googleMap.addMarker(new MarkerOptions().position(new LatLng(location.getLatitude(), location.getLongitude()))
                    .icon(BitmapDescriptorFactory.fromResource(resource)));
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                    new LatLng(location.getLatitude(), location.getLongitude()), 15f));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MapView does not follow the activity lifecycle by itself, so each lifecycle event that
        // is handled here is forwarded to it.
        mapView.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a dialog left showing by the modify or delete flow so it does not outlive the
        // activity's window.
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
    }
}
