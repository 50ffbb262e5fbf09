/*
 * Screen shown before step 7 that lets the user link workforces (mano de obra) and installed
 * materials to the current order, then moves on to Paso7Activity. Each change is written to SQLite
 * through AppDbManager straight away. Adding a material takes its quantity out of the
 * articuloscliente stock, and deleting an installed one puts it back. Everything is keyed by the
 * order string read in onCreate. That string, the two lists and their adapters are shared by every
 * method, so instanceObjects must build the adapters before mainProcess or loadMaterials fill
 * them. Dialog callbacks (onFinish, onAdd) and row callbacks feed the private add and remove
 * helpers.
 */
package sas.sipremcol.co.conpesm.activities.conpes;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;

import sas.sipremcol.co.conpesm.R;
import sas.sipremcol.co.conpesm.activities.Paso7Activity;
import sas.sipremcol.co.conpesm.adapters.ArticlesAdapter;
import sas.sipremcol.co.conpesm.adapters.WorkforcesAdapter;
import sas.sipremcol.co.conpesm.database.AppDbManager;
import sas.sipremcol.co.conpesm.dialogs.FindWorkforceDialog;
import sas.sipremcol.co.conpesm.dialogs.InstallMaterialDialog;
import sas.sipremcol.co.conpesm.models.conpes.ConpesManoObra;
import sas.sipremcol.co.conpesm.models.conpes.ConpesPrincipalManoObra;
import sas.sipremcol.co.conpesm.models.forRecyclerview.ArticleForAdapter;
import sas.sipremcol.co.conpesm.utilidades.ManagerOrden;

import timber.log.Timber;

public class BeforeStep7Activity extends AppCompatActivity implements View.OnClickListener, ArticlesAdapter.AdapterListener, FindWorkforceDialog.DialogListener, InstallMaterialDialog.DialogListener {

    private AppDbManager appDbManager;
    private Button buttonAddAction;
    private Button buttonAddMaterial;
    private TextView textViewNotAreWorkforces;
    private TextView textViewNotAreMaterials;
    private RecyclerView recyclerViewWorkforces;
    private WorkforcesAdapter workforcesAdapter;
    private ArrayList<ConpesManoObra> workforcesArrayList;
    private ArticlesAdapter articlesAdapter;
    /**
     * Backing list of the materials adapter; loadMaterials swaps in a new instance on every
     * reload, so the add and delete helpers always work on the latest loaded list.
     */
    private ArrayList<ArticleForAdapter> articleForAdapterArrayList;
    /**
     * Order number that scopes every query, insert and delete on this screen; it is set once in
     * onCreate.
     */
    private String order;
    /**
     * Value passed through unchanged to Paso7Activity under the same "anomalia" key.
     */
    private String anomaly;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_before_step7);

        Bundle extras = getIntent().getExtras();
        // Stays empty when the Intent has no extras; with extras but no "anomalia" key, getString
        // yields null instead.
        anomaly = "";
        if (extras != null) {
            anomaly = extras.getString("anomalia");
            Timber.e("%s", anomaly);
        }

        appDbManager = new AppDbManager(this);
        workforcesArrayList = new ArrayList<>();
        // The order must be read before mainProcess, because both the workforce and material
        // queries filter on it.
        order = ManagerOrden.getOrden(this);
        instanceObjects();
        mainProcess();
    }

    private void instanceObjects() {
        buttonAddAction = findViewById(R.id.button_add_workforces);
        buttonAddAction.setOnClickListener(this);
        buttonAddMaterial = findViewById(R.id.button_add_material);
        buttonAddMaterial.setOnClickListener(this);
        Button buttonContinue = findViewById(R.id.button_continue);
        buttonContinue.setOnClickListener(this);
        textViewNotAreWorkforces  = findViewById(R.id.textview_not_are_workforces);
        textViewNotAreMaterials = findViewById(R.id.textview_not_are_materials);
        recyclerViewWorkforces = findViewById(R.id.recyclerview_workforces);
        RecyclerView recyclerViewMaterials = findViewById(R.id.recyclerview_materials);

        // Tapping a workforce row asks for confirmation and then removes it by its description,
        // not by position, so removeWorkforce looks it up again and drops every list entry with
        // that id.
        workforcesAdapter = new WorkforcesAdapter(workforcesArrayList, obra -> new AlertDialog.Builder(BeforeStep7Activity.this).setTitle("¿Desea eliminar la mano de obra seleccionada?").setNegativeButton("cancelar", null).setPositiveButton("Si, eliminar", (dialog, which) -> removeWorkforce(obra.getDescripcion())).create().show());
        recyclerViewWorkforces.setAdapter(workforcesAdapter);
        recyclerViewWorkforces.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewWorkforces.setNestedScrollingEnabled(false);
        recyclerViewWorkforces.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        articleForAdapterArrayList = new ArrayList<>();
        // This activity is the adapter's listener, so long presses on material rows arrive in
        // onLongClick.
        articlesAdapter = new ArticlesAdapter(articleForAdapterArrayList, this, 1);
        recyclerViewMaterials.setAdapter(articlesAdapter);
        recyclerViewMaterials.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewMaterials.setNestedScrollingEnabled(false);
        recyclerViewMaterials.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // The workforce list starts hidden; mainProcess shows it only when the order already has
        // workforces.
        recyclerViewWorkforces.setVisibility(View.GONE);
    }

    private void mainProcess() {
        try {
            // addAll appends to the list created in onCreate, so this is only run once per
            // activity instance.
            workforcesArrayList.addAll(appDbManager.conpesManoObra().getAllByOrder(order));
            workforcesAdapter.setConpesManoObraArrayList(workforcesArrayList);

            if (workforcesArrayList.isEmpty()) {
                textViewNotAreWorkforces.setVisibility(View.VISIBLE);
                recyclerViewWorkforces.setVisibility(View.GONE);
            } else {
                textViewNotAreWorkforces.setVisibility(View.GONE);
                recyclerViewWorkforces.setVisibility(View.VISIBLE);
            }

            // loadMaterials sits inside the try, so a failing workforce query also skips the
            // material load until onResume reloads it.
            loadMaterials();

        } catch (Exception e) {
            // Errors are only printed, so the screen stays up with whatever was loaded before the
            // failure.
            e.printStackTrace();
        }
    }

    private void addWorkforce(String description) {
        // The dialog only returns a description, so the full row, including the id needed for the
        // link table, is fetched here.
        ConpesManoObra conpesManoObra = appDbManager.conpesManoObra().getByDescription(description);
        Timber.w("[addWorkforce] - Mano Obra ID: %s, description: %s", conpesManoObra.getId(), conpesManoObra.getDescripcion());
        // Each call appends without checking; picking the same workforce twice lists it twice and
        // inserts two link rows.
        workforcesArrayList.add(conpesManoObra);
        appDbManager.conpesPrincipalManoObra().insert(new ConpesPrincipalManoObra(conpesManoObra.getId(), order));
        workforcesAdapter.setConpesManoObraArrayList(workforcesArrayList);
        if (workforcesArrayList.isEmpty()) {
            textViewNotAreWorkforces.setVisibility(View.VISIBLE);
            recyclerViewWorkforces.setVisibility(View.GONE);
        } else {
            textViewNotAreWorkforces.setVisibility(View.GONE);
            recyclerViewWorkforces.setVisibility(View.VISIBLE);
        }

        // Materials are reloaded from the database so the list reflects the order's current rows.
        loadMaterials();
    }

    /**
     * Deletes the workforce from the list and the link table. It then returns the stock of each
     * installed material of the order whose mano_obra_id matches through deleteMaterialFromAdapter
     * with type 2. Finally it deletes this workforce's installed and retired rows for the order and
     * reloads the materials.
     */
    private void removeWorkforce(String description) {
        ConpesManoObra conpesManoObra = appDbManager.conpesManoObra().getByDescription(description);
        Timber.w("[removeWorkforce] - Mano Obra ID: %s, description: %s", conpesManoObra.getId(), conpesManoObra.getDescripcion());
        // An explicit Iterator is used so entries can be removed while looping; every entry with
        // the same id is dropped, not just the first.
        for (Iterator<ConpesManoObra> iterator = workforcesArrayList.iterator(); iterator.hasNext();) {
            ConpesManoObra workforce = iterator.next();
            if (workforce.getId() == conpesManoObra.getId()) iterator.remove();
        }
        // Unlinks the workforce from this order in the link table; the returned count is only
        // logged.
        long result = appDbManager.conpesPrincipalManoObra().remove(conpesManoObra.getId(), this.order);
        Timber.w("[removeWorkforce] - Result: %s", result);
        workforcesAdapter.setConpesManoObraArrayList(workforcesArrayList);
        if (workforcesArrayList.isEmpty()) {
            textViewNotAreWorkforces.setVisibility(View.VISIBLE);
            recyclerViewWorkforces.setVisibility(View.GONE);
        } else {
            textViewNotAreWorkforces.setVisibility(View.GONE);
            recyclerViewWorkforces.setVisibility(View.VISIBLE);
        }

        String query = "SELECT * FROM conpes_dato_material WHERE mano_obra_id = ? AND num_orden = ?";
        String selectorAtgs[] = {String.valueOf(conpesManoObra.getId()), this.order};
        Cursor cursor = appDbManager.realizarQuery(query, selectorAtgs);

        // For each installed row tied to this workforce, a fresh entry is built with that row's
        // quantity. It is passed to deleteMaterialFromAdapter so the quantity goes back to stock,
        // e.g. material_cant 3 with 10 in stock leaves 13.
        if (cursor.moveToFirst()) {
            do {
                String queryArticulos = "SELECT * FROM articulos WHERE codigoucc = ? LIMIT 1";
                String selectorAtgsArticulos[] = {cursor.getString(cursor.getColumnIndex("material_coducc"))};
                Cursor cursorArticulos = appDbManager.realizarQuery(queryArticulos, selectorAtgsArticulos);

                // Rows whose code has no match in articulos are skipped, and their quantity is not
                // returned to stock.
                if (cursorArticulos.moveToFirst()) {
                    ArticleForAdapter articleForAdapter = new ArticleForAdapter();
                    articleForAdapter.setArticulo(appDbManager.articulos().getByCodeUcc(cursorArticulos.getString(cursorArticulos.getColumnIndex("codigoucc"))));
                    articleForAdapter.setQuantity(cursor.getInt(cursor.getColumnIndex("material_cant")));
                    articleForAdapter.setState("Instalado");
                    // Type 2 deletes no row and returns this row's quantity to stock.
                    deleteMaterialFromAdapter(articleForAdapter, 2);
                }

                cursorArticulos.close();

            } while (cursor.moveToNext());
        }
        cursor.close();

        String whereClause = "mano_obra_id = ? AND num_orden = ?";
        String whereArgs[] = {String.valueOf(conpesManoObra.getId()), this.order};
        // Row deletion happens after the stock loop, since that loop reads these very rows to
        // learn the quantities.
        appDbManager.ejecutarDelete("conpes_dato_material_ret", whereClause, whereArgs);
        appDbManager.ejecutarDelete("conpes_dato_material", whereClause, whereArgs);
        cursor.close();
        loadMaterials();
    }

    private void loadMaterials() {
        // A new list instance is built each time, and the adapter is handed the new reference.
        articleForAdapterArrayList = new ArrayList<>();
        articleForAdapterArrayList.addAll(appDbManager.articulos().getAllArticlesForAdapterByOrder(order));
        articlesAdapter.setArticlesForAdapters(articleForAdapterArrayList);
        // Only the empty-state text is toggled; the materials RecyclerView itself is never hidden.
        if (articleForAdapterArrayList.isEmpty()) {
            textViewNotAreMaterials.setVisibility(View.VISIBLE);
        } else {
            textViewNotAreMaterials.setVisibility(View.GONE);
        }
    }

    /**
     * Adds the entry on screen, stores an installed row for the order, then takes its quantity out
     * of stock.
     */
    private void addMaterialToAdapter(ArticleForAdapter articleForAdapter) {
        articleForAdapterArrayList.add(articleForAdapter);
        articlesAdapter.setArticlesForAdapters(articleForAdapterArrayList);
        textViewNotAreMaterials.setVisibility(View.GONE);
        ContentValues contentValues = new ContentValues();
        contentValues.put("material_coducc", articleForAdapter.getArticulo().getCodigoUcc());
        contentValues.put("material_cant", articleForAdapter.getQuantity());
        contentValues.put("mano_obra_id", "");
        contentValues.put("num_orden", this.order);
        // Row is inserted before stock is touched, so a stock update that matches no row still
        // leaves the material recorded.
        appDbManager.realizarInsert("conpes_dato_material", contentValues);

        //Obtenemos la cantidad de stock restante al del material
        String query = "SELECT cantidad_material FROM articuloscliente WHERE codigo_material = (SELECT codarticulo FROM articulos WHERE codigoucc = ?) LIMIT 1";
        String selectorArgs[] = {articleForAdapter.getArticulo().getCodigoUcc()};
        Cursor cursor = appDbManager.realizarQuery(query, selectorArgs);
        int cantidadadapter = 0;
        // Without a stock row the count stays 0, but the update below then matches no row either,
        // so nothing is written.
        if (cursor.moveToFirst()) cantidadadapter = cursor.getInt(cursor.getColumnIndex("cantidad_material"));
        cursor.close();

        query = "SELECT * FROM articulos WHERE codigoucc = ?";
        selectorArgs = new String[]{articleForAdapter.getArticulo().getCodigoUcc()};
        Cursor cursor_ = appDbManager.realizarQuery(query, selectorArgs);

        if (cursor_.moveToFirst()) {
            // The result is not clamped: 2 in stock minus 5 stores -3.
            int newQuantity_ = cantidadadapter - articleForAdapter.getQuantity();

            ContentValues contentValues1 = new ContentValues();
            contentValues1.put("cantidad_material", newQuantity_);

            String whereClause = "codigo_material = (SELECT codarticulo FROM articulos WHERE codigoucc = ?)";
            String whereArgs[] = {cursor_.getString(cursor_.getColumnIndex("codigoucc"))};
            appDbManager.realizarUpdate("articuloscliente", contentValues1, whereClause, whereArgs);
        }

        cursor_.close();
    }

    /**
     * The type selects the table: 0 deletes this entry's row (code, order and quantity) from
     * conpes_dato_material, 1 deletes from conpes_dato_material_ret and 2 from neither. Only 0 and
     * 2 put the quantity back into articuloscliente stock, so a retired item (1) never changes
     * stock.
     */
    private void deleteMaterialFromAdapter(ArticleForAdapter articleForAdapter, int type_) { //Tipo-> 0: uccc   1: ret
        articleForAdapterArrayList.remove(articleForAdapter);
        articlesAdapter.setArticlesForAdapters(articleForAdapterArrayList);

        if (type_ == 0) {
            // rowid with LIMIT 1 deletes a single row, so if two identical rows (same code, order
            // and quantity) exist, only one goes per deletion.
            String whereClause = "rowid IN (SELECT rowid FROM conpes_dato_material WHERE material_coducc = ? AND num_orden = ? AND material_cant = ? LIMIT 1)";
            String whereArgs[] = {articleForAdapter.getArticulo().getCodigoUcc(), this.order, String.valueOf(articleForAdapter.getQuantity())};
            appDbManager.ejecutarDelete("conpes_dato_material", whereClause, whereArgs);
        } else if (type_ == 1) {
            // Unlike type 0, this removes every retired row with this code for the order, whatever
            // the quantity.
            String whereClause = "material_coducc = ? AND num_orden = ?";
            String whereArgs[] = {articleForAdapter.getArticulo().getCodigoUcc(), this.order};
            appDbManager.ejecutarDelete("conpes_dato_material_ret", whereClause, whereArgs);
        }

        // For an article whose serie is 1, all rows in these three tables for the whole order are
        // cleared, not just ones tied to this entry.
        if (articleForAdapter.getArticulo().getSerie() == 1) {
            String whereArgs[] = {this.order};
            appDbManager.ejecutarDelete("openr_nuevoapa", "NUM_OS = ?", whereArgs);
            appDbManager.ejecutarDelete("openr_conapanu", "NUM_OS = ?", whereArgs);
            appDbManager.ejecutarDelete("principal_nuevo_medidor", "ca_orden = ?", whereArgs);
        }

        if (type_ == 0 || type_ == 2) {

            //Devolver el material al stock

            String query = "SELECT cantidad_material FROM articuloscliente WHERE codigo_material = (SELECT codarticulo FROM articulos WHERE codigoucc = ?) LIMIT 1";
            String selectorArgs[] = {articleForAdapter.getArticulo().getCodigoUcc()};
            Cursor cursor = appDbManager.realizarQuery(query, selectorArgs);
            int quantity = 0;

            // With no stock row, quantity starts from 0, and the update below matches nothing.
            if (cursor.moveToFirst())
                quantity = cursor.getInt(cursor.getColumnIndex("cantidad_material"));
            // For example, 6 in stock plus an entry of 4 writes 10 back.
            quantity += articleForAdapter.getQuantity();

            ContentValues contentValues = new ContentValues();
            contentValues.put("cantidad_material", quantity);
            String whereClause = "codigo_material = (SELECT codarticulo FROM articulos WHERE codigoucc = ?)";
            String whereArgs[] = {articleForAdapter.getArticulo().getCodigoUcc()};
            appDbManager.realizarUpdate("articuloscliente", contentValues, whereClause, whereArgs);
            cursor.close();
        }

        loadMaterials();
    }

    @Override
    protected void onResume() {
        // Buttons disabled in onClick are re-enabled here as well as in the dialog callbacks.
        // onResume also runs right after onCreate, so materials load twice at start.
        super.onResume();
        buttonAddAction.setEnabled(true);
        buttonAddMaterial.setEnabled(true);
        loadMaterials();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_add_workforces:
                // Disabling the button until onFinish or onResume stops a second dialog from being
                // opened on a double tap.
                buttonAddAction.setEnabled(false);
                FindWorkforceDialog.getInstance(this.order).show(getSupportFragmentManager(), "DIALOG_FIND_WORKFORCE");
                break;

            case R.id.button_add_material:
                buttonAddMaterial.setEnabled(false);
                // Button stays disabled until onAdd or onResume runs.
                InstallMaterialDialog.getInstance(this, 3, this.order, this.order, new ArrayList<Integer>()).show(getSupportFragmentManager(), "INSTALL_MATERIAL_DIALOG");
                break;

            case R.id.button_continue:
                Intent intent = new Intent(this, Paso7Activity.class);
                intent.putExtra("anomalia", anomaly);
                startActivity(intent);
                // finish removes this screen from the back stack, so Back from step 7 does not
                // return here.
                finish();
                break;
        }
    }

    @Override
    public void onLongClick(ArticleForAdapter articleForAdapter, int position) {

        // Deletion happens only after confirmation; the entry's state decides between the
        // installed table (type 0, stock returned) and the retired table (type 1, stock
        // unchanged).
        AlertDialog alertDialog = new AlertDialog.Builder(this)
            .setMessage("¿Desea eliminar el material instalado?")
            .setNegativeButton("cancelar", null)
            .setPositiveButton("Si, eliminar", (dialog, which) -> {

                //Validar si el material es instalado o retirado
                if (articleForAdapter.getState().equals("Instalado")) {
                    // Only the exact "Instalado" string takes this branch; any other state is
                    // treated as retired.
                    deleteMaterialFromAdapter(articleForAdapter, 0);
                } else {
                    deleteMaterialFromAdapter(articleForAdapter, 1);
                }
            }).create();

        alertDialog.show();
    }

    @Override
    public void onFinish(String workforce, int source) {
        // The button is re-enabled even when nothing was chosen.
        buttonAddAction.setEnabled(true);
        // A workforce is added only with a non-null description and a source of 0 or more.
        if (workforce != null && source > -1) {
            addWorkforce(workforce);
        }
    }

    @Override
    public void onAdd(String articuloDescripcion, String codigoUCC, int cantidad) {
        // Re-enabled on every callback, including a cancelled or invalid one.
        buttonAddMaterial.setEnabled(true);
        // All three values must be present and the quantity must be positive; otherwise the list
        // is just reloaded.
        if (articuloDescripcion != null && codigoUCC != null && cantidad > 0) {
            // New additions are always marked "Instalado", so a later long press deletes them as
            // type 0 and returns their stock.
            ArticleForAdapter articleForAdapter = new ArticleForAdapter();
            articleForAdapter.setArticulo(appDbManager.articulos().getByCodeUcc(codigoUCC));
            articleForAdapter.setState("Instalado");
            articleForAdapter.setQuantity(cantidad);
            addMaterialToAdapter(articleForAdapter);

        } else {
            loadMaterials();
        }
    }
}
