/*
 * Shows the start screen with the app logo and the version string from resources.
 */
package sas.sipremcol.co.conpesm.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

import sas.sipremcol.co.conpesm.R;

/**
 * A simple {@link Fragment} subclass.
 */
public class InicioFragment extends Fragment {

    private ImageView imgLogo;
    private TextView txtVersion;

    public InicioFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_inicio, container, false);

        imgLogo = view.findViewById(R.id.imageViewLogo);
        txtVersion = view.findViewById(R.id.txt_version);
        // The version label comes from the app_version string resource.
        txtVersion.setText(getContext().getString(R.string.app_version));

        // Glide.with(this) ties the load to this fragment's lifecycle.
        Glide.with(this)
                .load(getLogo())
                .into(imgLogo);

        return view;
    }

    public int getLogo() {
        // Looks up the drawable by name at run time. getIdentifier returns 0 if no drawable has
        // that name. It needs an attached activity for the package name.
        return getResources().getIdentifier("logo_sipremcol_grande", "drawable", getActivity().getPackageName());
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
