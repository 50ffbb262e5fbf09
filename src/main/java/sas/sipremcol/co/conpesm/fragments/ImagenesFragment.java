/*
 * Shows, in a two-column grid, the database images whose state is not "enviada", with an
 * empty-state label when none are left. Tapping an image opens ImagenActivity. The list is
 * reloaded after the view is built and again in every onResume. Each reload sends the count to the
 * host activity when the host implements ComunicadorConActivity. The fragment registers itself as
 * the adapter's tap listener.
 */
package sas.sipremcol.co.conpesm.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import sas.sipremcol.co.conpesm.R;
import sas.sipremcol.co.conpesm.activities.ImagenActivity;
import sas.sipremcol.co.conpesm.adapters.ImagenesAdapter;
import sas.sipremcol.co.conpesm.database.AppDbManager;
import sas.sipremcol.co.conpesm.modelos.imagenes.Imagen;

public class ImagenesFragment extends Fragment implements ImagenesAdapter.ImagenesListener {

    private RecyclerView recyclerImagenes;
    private TextView txtNoHayImgs;
    private ImagenesAdapter adapterImgs;
    private AppDbManager dbManager;
    private ArrayList<Imagen> imagenes;

    /**
     * Stays null when the host does not implement the interface, and then counts are not reported.
     */
    private ComunicadorConActivity comunicadorConActivity;

    public interface ComunicadorConActivity {
        public void cambioNumImagenes(int cantidad);
    }

    public ImagenesFragment() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The failed cast is swallowed, so a host without the interface still works and only
        // misses the counts.
        try {
            comunicadorConActivity = (ComunicadorConActivity) context;
        } catch (ClassCastException e) {
        }
    }

    /**
     * The older Activity overload assigns the same reference, so running both overloads does no
     * harm.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            comunicadorConActivity = (ComunicadorConActivity) activity;
        } catch (ClassCastException e) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_imagenes, container, false);

        txtNoHayImgs = view.findViewById(R.id.txt_no_hay_imgs);
        recyclerImagenes = view.findViewById(R.id.recycler_imagenes);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(),2);

        recyclerImagenes.setLayoutManager(gridLayoutManager);
        recyclerImagenes.setHasFixedSize(true);

        dbManager = new AppDbManager(getContext());

        // On first creation imagenes is still null here. The adapter gets the real list through
        // setImagenes in the next call.
        adapterImgs = new ImagenesAdapter(getContext(), imagenes, ImagenesAdapter.TIPO_GRILLA);
        adapterImgs.setListener(this);

        // Needs dbManager, txtNoHayImgs and adapterImgs, which are all assigned above.
        extraerAndMostrarImagenes();

        recyclerImagenes.setAdapter(adapterImgs);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads every time the fragment comes back, so changes made while another screen was on
        // top are shown. It also runs right after the first onCreateView.
        extraerAndMostrarImagenes();
    }

    public void extraerAndMostrarImagenes(){
        // Replaces the list each time. "enviada" is bound as the query argument for the state
        // filter.
        imagenes = dbManager.getImagenes("estado != ?", new String[]{"enviada"});

        if(comunicadorConActivity != null){
            comunicadorConActivity.cambioNumImagenes(imagenes.size());
        }

        if(imagenes.size() == 0) {
            txtNoHayImgs.setVisibility(View.VISIBLE);
        } else {
            txtNoHayImgs.setVisibility(View.GONE);
        }

        adapterImgs.setImagenes(imagenes);
    }

    @Override
    public void clickImg(Imagen imagen, final int posicion) {
        Intent intent = new Intent(getContext(), ImagenActivity.class);
        // Only the image path goes to ImagenActivity, and the position is not used.
        intent.putExtra("arg_ruta_imagen", imagen.getRuta());
        startActivity(intent);
    }

    @Override
    public void clickAddImgBorrada(Imagen imagen, int posicion) {

    }
}
