/*
 * Shows one local image file in a full-screen dialog, with the file path as the toolbar subtitle
 * and a close button. newInstance stores the path in the arguments, onCreate reads it, and
 * onViewCreated loads it with Picasso as a file URI.
 */
package sas.sipremcol.co.conpesm.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import com.squareup.picasso.Picasso;

import sas.sipremcol.co.conpesm.R;

public class ViewImage extends DialogFragment {

    private String pictureDirectory;

    public static ViewImage newInstance(String pictureDirectory) {
        ViewImage viewImage = new ViewImage();

        Bundle args = new Bundle();
        args.putString("pictureDirectory", pictureDirectory);
        viewImage.setArguments(args);
        return viewImage;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The style has to be set in onCreate, before the dialog is built, for the full-screen
        // theme to apply.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialog);

        // requireArguments throws when the fragment was created without arguments, so instances
        // should come from newInstance.
        pictureDirectory = requireArguments().getString("pictureDirectory");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_view_picture, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Toolbar toolbar = view.findViewById(R.id.toolbar);
        ImageView imageView = view.findViewById(R.id.imageview_image);

        toolbar.setTitle("Vista Previa");
        toolbar.setSubtitle(pictureDirectory);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_close_white_24dp));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        String url = "file:///" + pictureDirectory;

        // A null path shows a toast and leaves the image view empty.
        if(pictureDirectory != null){
            Picasso.get().load(url).into(imageView);
        } else {
            Toast.makeText(getContext(), "Ubicación no disponible", Toast.LENGTH_SHORT).show();
        }
    }

}
