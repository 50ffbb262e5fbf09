/*
 * Lets the user pick a material for an order and hands it back to the host activity. The type
 * argument chooses which Familias fill a category spinner, and the chosen family fills a list of
 * Articulos. Tapping an article runs materialSelected, which rejects a repeated material or a
 * second meter and then asks for a quantity. alertDialogProcess checks that quantity through the
 * two validateQuantity steps. Serialized articles then open AgregarSerieMovilActivity, and the
 * rest go to the host's DialogListener.onAdd. The host activity must implement DialogListener,
 * since both callbacks cast getActivity() to it.
 */
package sas.sipremcol.co.conpesm.dialogs;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import sas.sipremcol.co.conpesm.R;
import sas.sipremcol.co.conpesm.activities.AgregarSerieMovilActivity;
import sas.sipremcol.co.conpesm.adapters.TextWithDescAdapter;
import sas.sipremcol.co.conpesm.database.AppDbManager;
import sas.sipremcol.co.conpesm.models.android.Articulos;
import sas.sipremcol.co.conpesm.models.android.Familias;

import timber.log.Timber;

public class InstallMaterialDialog extends DialogFragment {

    /**
     * Values for the type argument. Every switch in this class picks its tables and queries from
     * it. INPUT and INVALID have no family query, so for them the spinner shows only its
     * placeholder.
     */
    public interface Types {
        int INVALID = -1;
        int NORMAL = 0;
        int NORMAL_ONLY_ECA = 1;
        int CONPES = 2;
        int CONPES_WITHOUT_RELATION = 3;
        int INPUT = 4;
    }

    public interface Actions {
        int ADD = 0;
        int REMOVE = 1;
        int ADD_REMOVE = 2;
    }

    private Context context;
    private ArrayList<Integer> workforcesIds;
    private AppDbManager appDbManager;
    private TextWithDescAdapter adapter;
    /**
     * Last quantity parsed from the quantity prompt; reset to 1 on each onViewCreated.
     */
    private int quantity;
    private int type;
    /**
     * Order number used as the order key in every query; "-1" when no arguments exist.
     */
    private String order;
    private String act;

    /**
     * Implemented by the host activity. onAdd receives the article description, its UCC code and
     * the quantity, or null, null and -1 when the user closes the dialog.
     */
    public interface DialogListener {
        void onAdd(String description, String code, int quantity);
    }

    /**
     * The context is kept in a field and not restored by the framework. After a recreation through
     * the no-arg constructor, it is taken from the host in onViewCreated.
     */
    public InstallMaterialDialog() {
    }

    private InstallMaterialDialog(Context context) {
        this.context = context;
    }

    /**
     * Builds the dialog without a workforce list. Type, order and act are stored in the Bundle so
     * they survive recreation, while the context lives only in the field.
     */
    public static InstallMaterialDialog getInstance(Context context, int type, String order, String act) {
        InstallMaterialDialog install_material = new InstallMaterialDialog(context);
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("order", order);
        bundle.putString("act", act);
        install_material.setArguments(bundle);
        return install_material;
    }
    /**
     * Same as the other factory, plus the workforce ids that the CONPES type uses to filter both
     * families and articles.
     */
    public static InstallMaterialDialog getInstance(Context context, int type, String order, String act, ArrayList<Integer> ids) {
        InstallMaterialDialog install_material = new InstallMaterialDialog(context);
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("order", order);
        bundle.putString("act", act);
        bundle.putIntegerArrayList("workforces_ids", ids);
        install_material.setArguments(bundle);
        return install_material;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_install_material, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Falls back to the host's context when the framework recreated the dialog through the
        // no-arg constructor.
        if (context == null) {
            context = requireContext();
        }
        appDbManager = new AppDbManager(getActivity());

        // These defaults apply when no arguments are present; type INVALID then leaves the spinner
        // with only its placeholder.
        quantity = 1;
        type = Types.INVALID;
        order = "-1";
        act = "-1";
        workforcesIds = new ArrayList<>();

        if (getArguments() != null) {
            type = getArguments().getInt("type");
            order = getArguments().getString("order");
            act = getArguments().getString("act");
            // With the shorter factory no list is stored, so this replaces the empty default with
            // null; only the CONPES queries read it.
            workforcesIds = getArguments().getIntegerArrayList("workforces_ids");
        }

        // Runs after the fields are set because the family and article queries read type, order
        // and workforcesIds.
        instanceObjects(view);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Stretches the dialog to full width and makes it non-cancelable, so back presses and
        // outside touches do not close it. Without choosing a material, the toolbar close button
        // is the only way out.
        if (getDialog() !=  null){
            Objects.requireNonNull(getDialog().getWindow()).setLayout(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            getDialog().setCancelable(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Wires the toolbar, the category spinner and the material list. The close button reports a
     * cancel to the host as onAdd(null, null, -1) before dismissing.
     */
    private void instanceObjects(View view) {
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        Spinner spinner = view.findViewById(R.id.spinner_category);
        RecyclerView recyclerview = view.findViewById(R.id.recyclerview);

        toolbar.setTitle("Seleccione un Material");
        toolbar.setTitleTextColor(getResources().getColor(android.R.color.black));
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_close_black_24dp));
        toolbar.setNavigationOnClickListener(v -> {
            DialogListener dialogListener = (DialogListener) getActivity();
            Objects.requireNonNull(dialogListener).onAdd(null, null, -1);
            dismiss();
        });

        ArrayList<Familias> familias = new ArrayList<>();
        ArrayList<String> categoryList = new ArrayList<>();

        // NORMAL and NORMAL_ONLY_ECA both show only ECA families; CONPES limits families to the
        // workforce ids; CONPES_WITHOUT_RELATION shows every family; other types leave the list
        // empty.
        switch (type) {
            case Types.NORMAL:
            case Types.NORMAL_ONLY_ECA:
                familias = appDbManager.familias().getOnlyECA();
                break;
            case Types.CONPES:
                familias.addAll(appDbManager.familias().getByConpesWorkforces(workforcesIds));
                break;
            case Types.CONPES_WITHOUT_RELATION:
                familias.addAll(appDbManager.familias().getAll());
                break;
        }

        // Index 0 is a placeholder, so spinner position p maps to familias index p - 1.
        categoryList.add("Seleccionar Categoría");
        for (int i = 0; i < familias.size(); i++) {
            categoryList.add(familias.get(i).getNombre());
        }

        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(requireActivity(), android.R.layout.simple_spinner_item, categoryList);

        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        spinner.setAdapter(dataAdapter);

        // Effectively final copy so the anonymous listener can capture the list, which may have
        // been reassigned above.
        ArrayList<Familias> finalFamilias = familias;
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                // Choosing the placeholder leaves the current list in place. Example: position 3
                // loads the articles of familias.get(2). Titles are article descriptions and
                // descriptions are UCC codes, and materialSelected later receives them in that
                // order.
                if (pos > 0) {
                    final ArrayList<Articulos> articulos = queryMaterials(finalFamilias.get(pos - 1));

                    ArrayList<String> titleList = new ArrayList<>();
                    ArrayList<String> descriptionList = new ArrayList<>();
                    for (Articulos item : articulos) {
                        titleList.add(item.getDescripcion());
                        descriptionList.add(item.getCodigoUcc());
                    }

                    // Positions above 0 only come from user choices made after the dialog is
                    // shown, by which time the adapter field below has been assigned.
                    adapter.setTitles(titleList);
                    adapter.setDescriptions(descriptionList);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // The adapter starts empty and is filled by the spinner listener; a tap calls
        // materialSelected with the item's title and description.
        recyclerview.setAdapter(adapter = new TextWithDescAdapter(new ArrayList<>(), new ArrayList<>(),
                this::materialSelected, context));
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        recyclerview.addItemDecoration(new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL));
    }

    /**
     * Loads the articles of one family for the current type. For the NORMAL types the order's
     * ID_CONPES decides: "1" loads the family's ECA articles, and "2" or any other value gives an
     * empty list. Types with no case also return an empty list.
     */
    private ArrayList<Articulos> queryMaterials(Familias familia) {
        ArrayList<Articulos> articulos = new ArrayList<>();

        switch (type) {
            case Types.NORMAL:
            case Types.NORMAL_ONLY_ECA:
                String[] selectionArgs = {order};
                Cursor c = appDbManager.realizarQuery("SELECT * FROM open_ordenes WHERE NUM_OS = ? LIMIT 1", selectionArgs);

                if (c.moveToFirst()) {
                    String id_conpes = c.getString(c.getColumnIndex("ID_CONPES"));
                    // If the column is null, getString returns null here and no branch matches.
                    if ("1".equals(id_conpes)) {
                        articulos = appDbManager.articulos().getAllByFamilyECA(familia.getCodFamilia(), 1);
                    } else if ("2".equals(id_conpes)) {
                        articulos = new ArrayList<>();
                    }
                }
                c.close();
                break;
            case Types.CONPES:
                articulos = appDbManager.articulos().getAllByFamilyAndWorkforce(familia.getCodFamilia(), workforcesIds);
                break;
            case Types.CONPES_WITHOUT_RELATION:
                articulos = appDbManager.articulos().getAllByFamilyConpes(familia.getCodFamilia());
                break;
        }

        return articulos;
    }

    /**
     * Final checks after a quantity is entered; description is the article title and code is its
     * UCC code. A quantity above 1000, or of exactly 0, stops with a message. Next, the logged-in
     * user's clientes row supplies the technician code, and validateQuantityFirstStep must pass.
     * If the user has no clientes row or the article is not found, the method returns without any
     * message.
     */
    private void alertDialogProcess(String description, String code, int quantity) {
        if (quantity > 1000) {
            Toast.makeText(context, "No puede ingresar más de 1000 unidades.", Toast.LENGTH_LONG).show();
            return;
        }

        if (quantity == 0) {
            Toast.makeText(context, "Debe ingresar una cantidad mínima de 1", Toast.LENGTH_LONG).show();
            return;
        }

        int nif = appDbManager.getDatosLogin().getUsuario();
        Timber.v("nif: %s", nif);
        String[] selectionArgs = {String.valueOf(nif)};
        Cursor c = appDbManager.realizarQuery("SELECT * FROM clientes WHERE nif = ? LIMIT 1", selectionArgs);

        if (c.moveToFirst()) {
            String codtecnico = c.getString(c.getColumnIndex("codcliente"));
            Timber.v("codtecnico: %s", codtecnico);

            if (validateQuantityFirstStep(code, quantity)) {
                String[] selectionArgs2 = {code};
                Cursor c2 = appDbManager.realizarQuery("SELECT * FROM articulos WHERE codigoucc = ? LIMIT 1", selectionArgs2);

                // Reads the article again to collect the fields the serial-number screen needs.
                if (c2.moveToFirst()) {
                    int codarticulo = c2.getInt(c2.getColumnIndex("codarticulo"));
                    int codfamilia = c2.getInt(c2.getColumnIndex("codfamilia"));
                    int codubicacion = c2.getInt(c2.getColumnIndex("codubicacion"));
                    String coducc = c2.getString(c2.getColumnIndex("codigoucc"));
                    int isSeriado = c2.getInt(c2.getColumnIndex("serie"));

                    // Serialized articles are registered one unit at a time on
                    // AgregarSerieMovilActivity. Any other quantity, for example 2, only shows a
                    // message and leaves the dialog open.
                    if (isSeriado == 1) {
                        String[] selectionArgsOpenOrdenes = {order};
                        Cursor c4 = appDbManager.realizarQuery("SELECT * FROM open_ordenes WHERE NUM_OS = ?", selectionArgsOpenOrdenes);

                        // The next screen receives -1 when the order row is missing.
                        int id_conpes = -1;
                        if (c4.moveToFirst()) {
                            id_conpes = c4.getInt(c4.getColumnIndex("ID_CONPES"));
                        }

                        if (quantity == 1) {
                            Intent intent = new Intent(context, AgregarSerieMovilActivity.class);

                            intent.putExtra("cantidad", quantity);
                            intent.putExtra("codtecnico", String.valueOf(codtecnico));
                            intent.putExtra("codarticulo", String.valueOf(codarticulo));
                            intent.putExtra("codfamilia", codfamilia);
                            intent.putExtra("cod_av", "");
                            intent.putExtra("coducc", coducc);
                            intent.putExtra("cobro", 2);
                            intent.putExtra("acta", act);
                            intent.putExtra("numlote", "");
                            intent.putExtra("nisrad", "");
                            intent.putExtra("orden", order);
                            intent.putExtra("type", type);
                            intent.putExtra("type_conpes", id_conpes);
                            intent.putExtra("codubicacion", codubicacion);

                            // The dialog dismisses itself without calling onAdd, leaving
                            // registration to the started activity.
                            startActivity(intent);

                            dismiss();
                        } else {
                            Toast.makeText(context, "No se pueden ingresar más de dos medidores", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        // Non-serialized articles go straight back to the host with the title, the
                        // UCC code read from the table and the quantity.
                        DialogListener dialogListener = (DialogListener) getActivity();
                        Objects.requireNonNull(dialogListener).onAdd(description, coducc, quantity);
                        dismiss();
                    }
                }
            } else {
                Toast.makeText(context, "La cantidad ingresada es mayor a la asignada o la permitida", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * First quantity check, against the article's aviso_minimo. Example with aviso_minimo 5:
     * quantity 5 goes straight to the second step. Quantity 8 in family 7 shows a warning and
     * still goes to the second step, while quantity 8 in any other family fails. If the UCC code
     * has no article row, the result stays true.
     */
    private boolean validateQuantityFirstStep(String ucc, int quantity) {
        AtomicBoolean result = new AtomicBoolean(true);
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);

        String[] selectionArgs = {ucc};
        Cursor c = appDbManager.realizarQuery("SELECT * FROM articulos WHERE codigoucc = ? LIMIT 1", selectionArgs);

        if (c.moveToFirst()) {
            int avisoMinimo = c.getInt(c.getColumnIndex("aviso_minimo"));

            if (quantity > avisoMinimo) {
                int codFamilia = c.getInt(c.getColumnIndex("codfamilia"));

                if (codFamilia == 7) { // ONLY FAMILY = 7
                    // The warning only informs: show() does not block, so the second step runs at
                    // once and decides the result.
                    alertDialog.setMessage("El límite promedio es de " + avisoMinimo + ". está ingresando una cantidad superior a esta.")
                            .setPositiveButton("Ok", null)
                            .create().show();

                    result.set(validateQuantitySecondStep(ucc, quantity));
                } else {
                    result.set(false);
                }
            } else {
                result.set(validateQuantitySecondStep(ucc, quantity));
            }
        }

        return result.get();
    }

    /**
     * Checks stock for the current type. NORMAL needs an articuloscliente row for the article with
     * cantidad_material at least the quantity. CONPES types need a conpes_accmat row for the UCC
     * code while the article's stock is at least the quantity, and the quantity must not exceed
     * cant_limit. Example: stock 10, cant_limit 4, quantity 6 fails on the limit. NORMAL_ONLY_ECA,
     * other types and a missing articulos row all return true.
     */
    private boolean validateQuantitySecondStep(String ucc, int quantity) {
        boolean result = true;

        switch (type) {
            case Types.NORMAL:
                String[] selectionArgs1 = {ucc, String.valueOf(quantity)};
                // The subquery turns the UCC code into codarticulo before matching client stock.
                Cursor cA = appDbManager.realizarQuery("SELECT * FROM articuloscliente WHERE codigo_material = (SELECT codarticulo FROM articulos WHERE codigoucc = ?) AND cantidad_material >= ? LIMIT 1", selectionArgs1);

                if (!cA.moveToFirst()) {
                    result = false;
                }
                break;
            case Types.CONPES:
            case Types.CONPES_WITHOUT_RELATION:
                // SQL to obtain material codarticulo from his ucc code.
                String[] selectionArgs1A = {ucc};
                Cursor cB = appDbManager.realizarQuery("SELECT * FROM articulos WHERE codigoucc = ?", selectionArgs1A);

                if (cB.moveToFirst()) {
                    String codarticulo = cB.getString(cB.getColumnIndex("codarticulo"));

                    // SQL to obtain material quantity from ArticulosCliente ( A lo que tenemos en almacen ).
                    String[] selectionArgs2 = {ucc, codarticulo, String.valueOf(quantity)};
                    Cursor cC = appDbManager.realizarQuery("SELECT * FROM conpes_accmat WHERE material_coducc = ? AND (SELECT cantidad_material FROM articuloscliente WHERE codigo_material = ?) >= ? LIMIT 1", selectionArgs2);

                    if (cC.moveToFirst()) {
                        // If the requested item quantity is more than the assigned specified in 'cant_limit'
                        if (quantity > cC.getInt(cC.getColumnIndex("cant_limit"))) {
                            result = false;
                        }
                    } else {
                        result = false;
                    }
                }
                break;
        }

        return result;
    }

    /**
     * Runs when an article is tapped; title is its description and description its UCC code. It
     * stops with a message if the material is already recorded for this order, or, for family 1,
     * if the order already has a meter. Otherwise it asks for a quantity and hands it to
     * alertDialogProcess.
     */
    private void materialSelected(String title, String description) {
        Cursor d = null;

        // Types with no case leave d null, and requireNonNull below then throws.
        switch (type) {
            case Types.NORMAL:
            case Types.NORMAL_ONLY_ECA:
                d = appDbManager.realizarQuery("SELECT * FROM dato_material WHERE dm_codigo = ? AND dm_orden = ?", new String[]{description, order});
                break;
            case Types.CONPES:
            case Types.CONPES_WITHOUT_RELATION:
                d = appDbManager.realizarQuery("SELECT * FROM conpes_dato_material WHERE material_coducc = ? AND num_orden = ?", new String[]{description, order});
                break;
        }

        Objects.requireNonNull(d);

        if (!d.moveToFirst()) { // If the material doesn't exists in the table.
            Cursor e = appDbManager.realizarQuery("SELECT * FROM articulos WHERE codigoucc = ?", new String[]{description});

            if (e.moveToFirst()) {
                int codfamilia = e.getInt(e.getColumnIndex("codfamilia"));
                Cursor g;

                boolean skip = false;

                // FAMILY: 01 => Medidor
                if (codfamilia == 1) {
                    switch (type) {
                        case Types.NORMAL:
                        case Types.NORMAL_ONLY_ECA:
                            // Finds material rows for this order only when the order appears in
                            // all three meter tables; a match means a meter is already registered.
                            // Both branches of each ternary give the order field, so all three
                            // placeholders receive the same order number.
                            g = appDbManager.realizarQuery("SELECT * FROM dato_material WHERE dm_orden in (SELECT NUM_OS FROM openr_conapanu WHERE NUM_OS = ?) AND dm_orden in (SELECT NUM_OS FROM openr_nuevoapa WHERE NUM_OS = ?) AND dm_orden in (SELECT ca_orden FROM principal_nuevo_medidor WHERE ca_orden = ?)", new String[]{type == Types.INPUT ? order : this.order, type == Types.INPUT ? order : this.order, type == Types.INPUT ? order : this.order});
                            break;
                        case Types.CONPES:
                        case Types.CONPES_WITHOUT_RELATION:
                            g = appDbManager.realizarQuery("SELECT * FROM conpes_dato_material WHERE num_orden in (SELECT NUM_OS FROM conpes_conapanu WHERE NUM_OS = ?) AND num_orden in (SELECT NUM_OS FROM conpes_nuevoapa WHERE NUM_OS = ?) AND num_orden in (SELECT ca_orden FROM conpes_principal_nuevo_medidor WHERE ca_orden = ?)", new String[]{type == Types.INPUT ? order : this.order, type == Types.INPUT ? order : this.order, type == Types.INPUT ? order : this.order});
                            break;
                        default:
                            g = null;
                            break;
                    }

                    // NORMAL_ONLY_ECA shares the NORMAL query, so only INPUT or INVALID reach
                    // default and throw here.
                    Objects.requireNonNull(g);

                    if (g.moveToFirst()) {
                        skip = true;
                        Toast.makeText(context, "No puede ingresar más de un medidor", Toast.LENGTH_LONG).show();
                    }
                }

                if (!skip) {
                    View customAlertDialogView = LayoutInflater.from(context).inflate(R.layout.alertdialog_quantity, null);

                    new AlertDialog.Builder(context)
                            .setTitle("Ingrese la Cantidad")
                            .setView(customAlertDialogView)
                            .setPositiveButton("Agregar", (dialog, which) -> {
                                EditText editTextQuantity = customAlertDialogView.findViewById(R.id.edittext_quantity);

                                // Empty text shows a message, but the prompt still closes, so the
                                // user has to tap the article again to retry.
                                if (editTextQuantity != null && editTextQuantity.getText().toString().isEmpty()) {
                                    Toast.makeText(context, "Debe ingresar una cantidad válida", Toast.LENGTH_LONG).show();
                                } else {
                                    try {
                                        // Non-numeric text or a value outside int range throws
                                        // NumberFormatException, which is caught below. The parsed
                                        // value is stored in the quantity field before validation.
                                        quantity = Integer.parseInt(Objects.requireNonNull(editTextQuantity).getText().toString());
                                        alertDialogProcess(title, description, quantity);
                                    } catch (Exception exc) {
                                        exc.printStackTrace();
                                        Toast.makeText(context, "Debe ingresar una cantidad válida", Toast.LENGTH_LONG).show();
                                    }
                                }
                            })
                            .setNegativeButton("cancelar", null)
                            .create()
                            .show();
                }
            } else {
                Toast.makeText(context, "Hubo un inconveniente al instalar el material.", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(context, "No se pueden ingresar dos veces el mismo material.", Toast.LENGTH_LONG).show();
        }
    }
}
