/*
 * Shows a picker for removing material from an order: a spinner of families, a list of the chosen
 * family's articles, and a quantity prompt for the picked article. getInstance packs the type,
 * order and workforce ids into the arguments, and onViewCreated reads them back before building
 * the views, so every query relies on those fields being set first. Picking an article first
 * checks whether that code was already removed for the order. If it was not, a quantity dialog
 * opens, and an accepted amount goes to the host activity through DialogListener.onRemove before
 * the picker closes. Only types 0 and 2 have queries.
 */
package sas.sipremcol.co.conpesm.dialogs;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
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

import sas.sipremcol.co.conpesm.R;
import sas.sipremcol.co.conpesm.adapters.TextWithDescAdapter;
import sas.sipremcol.co.conpesm.database.AppDbManager;
import sas.sipremcol.co.conpesm.models.android.Articulos;
import sas.sipremcol.co.conpesm.models.android.Familias;

public class RemoveMaterialDialog extends DialogFragment {
    private AppDbManager appDbManager;
    private TextWithDescAdapter adapter;
    private Context context;
    /**
     * type picks which tables are read (0 or 2); quantity stays -1 until the user enters an
     * amount.
     */
    private int type, quantity;
    private String order;
    /**
     * Only the type 2 queries use these ids.
     */
    private ArrayList<Integer> workforcesIds;

    /**
     * The framework re-creates the dialog through this constructor; the context is then taken
     * from the host in onViewCreated.
     */
    public RemoveMaterialDialog() {
    }

    /**
     * Used only by getInstance, which keeps the caller's context for the adapter, layout manager
     * and toasts.
     */
    private RemoveMaterialDialog(Context context) {
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_install_material, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When the framework rebuilds the dialog through the public constructor, no context was
        // stored, so it is taken from the host.
        if (context == null) {
            context = requireContext();
        }
        appDbManager=new AppDbManager(getActivity());
        // The arguments exist only when the dialog was built through getInstance; requireNonNull
        // throws otherwise.
        this.type = Objects.requireNonNull(getArguments()).getInt("type");
        this.quantity = -1;
        this.order = getArguments().getString("order");
        this.workforcesIds = new ArrayList<>();
        // The bundle's list replaces the empty one made just above.
        this.workforcesIds = getArguments().getIntegerArrayList("workforces_ids");
        instanceObjects(view);
    }

    public static RemoveMaterialDialog getInstance(Context context, int type, String order, ArrayList<Integer> workforcesIds) {
        RemoveMaterialDialog listMaterialDialog = new RemoveMaterialDialog(context);
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("order", order);
        args.putIntegerArrayList("workforces_ids", workforcesIds);
        listMaterialDialog.setArguments(args);
        return listMaterialDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            // Full width, height wrapping the content. Being non-cancelable, back or an outside
            // tap cannot close it; only the toolbar close or an accepted quantity does.
            Objects.requireNonNull(getDialog().getWindow()).setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            getDialog().setCancelable(false);
        }
    }

    private void instanceObjects(View view) {
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        Spinner spinner = view.findViewById(R.id.spinner_category);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerview);
        toolbar.setTitle("Seleccione un Material");
        toolbar.setTitleTextColor(getResources().getColor(android.R.color.black));
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_close_black_24dp));
        // Closing reports through InstallMaterialDialog's listener with null values and -1, so the
        // host activity must implement that interface as well, or the cast throws.
        toolbar.setNavigationOnClickListener(v -> {
            InstallMaterialDialog.DialogListener listener=((InstallMaterialDialog.DialogListener)getActivity());
            Objects.requireNonNull(listener).onAdd(null,null,-1);
            dismiss();
        });

        ArrayList<Familias> familias = new ArrayList<>();
        ArrayList<String> itemsSpinner = new ArrayList<>();
        // Type 0 loads every family and type 2 only the families tied to the workforce ids; any
        // other type keeps the empty list, so the spinner holds just the placeholder.
        switch (type) {
            case 0:
                familias = appDbManager.familias().getAll();
                break;
            case 2:
                familias = appDbManager.familias().getByConpesWorkforces(workforcesIds);
            break;
        }
        // The placeholder sits at index 0 and shifts every family up by one, hence position - 1
        // below: position 3 maps to finalFamilias.get(2).
        itemsSpinner.add("Seleccionar Categoría");
        for (Familias familia : familias) {
            itemsSpinner.add(familia.getNombre());
        }
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(Objects.requireNonNull(getActivity()), android.R.layout.simple_spinner_item, itemsSpinner);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(arrayAdapter);
        // The anonymous listener needs an effectively final reference to the list chosen above.
        final ArrayList<Familias> finalFamilias = familias;
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // Position 0 is the "select category" placeholder
                if (position > 0) {
                    ArrayList<Articulos> articulos = queryMaterials(finalFamilias.get(position - 1));
                    ArrayList<String> materiales = new ArrayList<>();
                    ArrayList<String> cods = new ArrayList<>();
                    for (Articulos item : articulos) {
                        materiales.add(item.getDescripcion());
                        cods.add(item.getCodigoUcc());
                    }
                    // Titles and descriptions are parallel lists: index i of each belongs to the
                    // same article. adapter is assigned further down in this method.
                    adapter.setTitles(materiales);
                    adapter.setDescriptions(cods);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        ArrayList<String> materiales = new ArrayList<>();
        ArrayList<String> cods = new ArrayList<>();

        RemoveMaterialDialog aux = this;
        // The list starts empty and fills once a family is chosen; a tapped row passes its
        // description and code to materialSelected.
        recyclerView.setAdapter(adapter = new TextWithDescAdapter(materiales, cods, (description, code) -> aux.materialSelected(description, code), context));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
    }
    /**
     * Type 0 reads the order's row from open_ordenes, and its ID_CONPES value "1" or "2" selects
     * which article set to load; any other value, or no such order, gives an empty list. The
     * cursor is closed before returning. Type 2 filters by family and workforce ids.
     */
    private ArrayList<Articulos> queryMaterials(Familias familia) {
        switch (type) {

            case 0:
                ArrayList<Articulos> encontre = new ArrayList<>();
                Cursor cursor=appDbManager.realizarQuery("SELECT * FROM open_ordenes WHERE NUM_OS = ? LIMIT 1",new String[]{order});
                if(cursor.moveToFirst()){
                    if (cursor.getString(cursor.getColumnIndex("ID_CONPES")).equals("1")) {
                        encontre = appDbManager.articulos().getAllByFamilyOS(familia.getCodFamilia(), 1);

                    } else if (cursor.getString(cursor.getColumnIndex("ID_CONPES")).equals("2")) {
                        encontre = appDbManager.articulos().getAllByFamilyOS(familia.getCodFamilia(), 2);

                    }
                }
                cursor.close();
                return encontre;
            case 2:
                return appDbManager.articulos().getAllByFamilyAndWorkforce(familia.getCodFamilia(), workforcesIds);
        }
        return new ArrayList<>();
    }
    public interface DialogListener {
        void onRemove(String description, String code, int quantity);
    }

    /**
     * More than 1000 and exactly 0 are refused with a toast and the picker stays open; any other
     * parsed value goes to the host's onRemove, which requires the activity to implement
     * DialogListener, and then the picker closes.
     */
    private void alertDialogProcess(String description, String code, int quantity) {
        if(quantity>1000){
            Toast.makeText(context,"No puede ingresar más de 1000 unidades.",Toast.LENGTH_LONG).show();
        }else if(quantity==0){
            Toast.makeText(context,"Debe ingresar una cantidad mínima de 1",Toast.LENGTH_LONG).show();
        }else{
        DialogListener listener = (DialogListener) getActivity();
        Objects.requireNonNull(listener).onRemove(description, code, quantity);
        dismiss();}
    }

    /**
     * Type 0 checks dato_material_ret and type 2 checks conpes_dato_material_ret for the same code
     * and order; for other types cursor stays null and requireNonNull throws.
     */
    private void materialSelected(final String description, final String code) {
        Cursor cursor = null;
        switch (type) {
            case 0:
                cursor = appDbManager.realizarQuery("SELECT * FROM dato_material_ret WHERE dm_codigo = ? AND dm_orden = ?", new String[]{code,order});
                break;
            case 2:
                cursor = appDbManager.realizarQuery("SELECT * FROM conpes_dato_material_ret WHERE material_coducc = ? AND num_orden = ?", new String[]{code,order});
                break;
        }

        Objects.requireNonNull(cursor);
        // A material already removed for this order cannot be chosen again
        if (!cursor.moveToFirst()) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);


            // No parent is given because the AlertDialog places the view itself.
            final View alert = LayoutInflater.from(context).inflate(R.layout.alertdialog_quantity, null);
            alertDialog
                    .setTitle("Ingrese la Cantidad")
                    .setView(alert)
                    .setPositiveButton("Agregar", (dialog, id) -> {

                        EditText cantidad =  alert.findViewById(R.id.edittext_quantity);
                        // The positive button also closes the quantity prompt, so after an empty
                        // entry the user taps the article again.
                        if (cantidad != null && cantidad.getText().toString().isEmpty()) {
                            Toast.makeText(context, "Debe ingresar una cantidad válida", Toast.LENGTH_LONG).show();
                        } else {
                            try {
                                // Text that is not an int, such as "12a" or a value past the int
                                // range, ends in the catch and the same toast. The parsed amount
                                // is also stored in the quantity field.
                                quantity = Integer.parseInt(Objects.requireNonNull(cantidad).getText().toString());
                                alertDialogProcess(description, code, quantity);
                            } catch (Exception e) {
                                e.printStackTrace();

                                Toast.makeText(context, "Debe ingresar una cantidad válida", Toast.LENGTH_LONG).show();
                            }
                        }
                    })
                    .setNegativeButton("cancelar", null)
                    .create()
                    .show();

        } else {
            Toast.makeText(context, "No puede elegir dos veces el mismo artículo", Toast.LENGTH_LONG).show();
        }

    }
}
