/*
 * Lists the images still waiting to be sent, lets the user replace a deleted one, and starts the
 * upload service. onViewCreated loads the images from the database and wires the adapter so row
 * taps come back here, then registers a local receiver. The send button starts
 * EnvioImagenesIntentService, whose broadcasts show or hide a progress dialog, reload the list, or
 * on success notify the host through DialogListener.inFinish(-1) and close. Replacing an image is
 * split across two calls: tomarImg stores the target in imagenCambiar and launches the signature
 * screen or the gallery, and onActivityResult writes the new path, marks the image "no_enviada"
 * and updates both the database row and the adapter.
 */
package sas.sipremcol.co.conpesm.dialogs;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kosalgeek.android.photoutil.GalleryPhoto;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import org.apache.commons.io.FileUtils;

import sas.sipremcol.co.conpesm.R;
import sas.sipremcol.co.conpesm.activities.FirmaActivity;
import sas.sipremcol.co.conpesm.activities.ImagenActivity;
import sas.sipremcol.co.conpesm.adapters.ImagenesAdapter;
import sas.sipremcol.co.conpesm.database.AppDbManager;
import sas.sipremcol.co.conpesm.modelos.imagenes.Imagen;
import sas.sipremcol.co.conpesm.services.intentservices.EnvioImagenesIntentService;
import sas.sipremcol.co.conpesm.utilidades.Constantes;
import sas.sipremcol.co.conpesm.utilidades.ManipuladorImagen;

import timber.log.Timber;

public class SendImagesDialog extends DialogFragment implements ImagenesAdapter.ImagenesListener {
    /**
     * The two request codes let onActivityResult tell a signature result from a gallery pick.
     */
    private static final int COD_FIRMAR = 455, INTENT_GALERIA = 951;
    private ProgressDialog progressDialog;
    private ArrayList<Imagen> imagenes;
    private ImagenesAdapter adapterImgs;
    private GalleryPhoto galleryPhoto;
    private AppDbManager appDbManager;
    /**
     * The image being replaced. It is set in tomarImg, read in onActivityResult, and reset to null
     * after an update attempt.
     */
    private Imagen imagenCambiar;
    private SyncDataReceiver syncDataReceiver;

    /**
     * The argument bundle is empty; the dialog loads everything it shows from the database.
     */
    public static SendImagesDialog getInstance() {
        SendImagesDialog listMaterialDialog = new SendImagesDialog();
        Bundle args = new Bundle();
        listMaterialDialog.setArguments(args);
        return listMaterialDialog;
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_send_images, container, false);
        // Unlike the material dialogs, back or an outside tap may close this one, which also
        // unregisters the receiver in onDestroyView.
        setCancelable(true);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null)
            Objects.requireNonNull(getDialog().getWindow()).setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        instanceObjects(view);
        instanceBroadcast();
    }

    private void instanceObjects(View view) {
        // The progress dialog cannot be closed by the user; only the receiver dismisses it, on
        // success, on either error, or when sending orders ends.
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Procesando, espere un momento por favor...");
        RecyclerView rvImages = view.findViewById(R.id.recyclerview_images);
        Button sendButton = view.findViewById(R.id.materialbutton_send_images);
        // The service is started with an explicit intent plus an action; its progress comes back
        // only as local broadcasts to SyncDataReceiver.
        sendButton.setOnClickListener(view1 -> {
            Intent intent = new Intent(getContext(), EnvioImagenesIntentService.class);
            intent.setAction("com.example.contador.manipularimagen.services.action.RUN_SERVICE_IMAGES");
            Objects.requireNonNull(getContext()).startService(intent);
        });
        appDbManager = new AppDbManager(getActivity());
        // The same list object is handed to the adapter; ACCION_ACTUALIZAR_LISTA_IMAGENES later
        // reloads it and swaps it in.
        imagenes = appDbManager.getImagenesParaEnviar();
        rvImages.setLayoutManager(new LinearLayoutManager(getContext()));
        rvImages.setNestedScrollingEnabled(false);

        adapterImgs = new ImagenesAdapter(getContext(), imagenes, ImagenesAdapter.TIPO_HORIZONTAL);
        // Row taps reach the dialog's own clickImg and clickAddImgBorrada.
        adapterImgs.setListener(this);

        rvImages.setAdapter(adapterImgs);


    }


    /**
     * Registers on LocalBroadcastManager, so only broadcasts sent in this process through the same
     * manager arrive here. onDestroyView unregisters it.
     */
    private void instanceBroadcast() {
        // Each action here must match a case in SyncDataReceiver.onReceive to have any effect
        // beyond the log line.
        IntentFilter intentExtras = new IntentFilter();
        intentExtras.addAction("com.example.contador.manipularimagen.services.extra.RUN_SYNC");
        intentExtras.addAction("com.example.contador.manipularimagen.services.extra.FIN_EXITOSO_SYNC");
        intentExtras.addAction("com.example.contador.manipularimagen.services.extra.INICIO_SYNC");
        intentExtras.addAction("com.example.contador.manipularimagen.services.extra.ERROR_PERMISOS_SYNC");
        intentExtras.addAction("com.example.contador.manipularimagen.services.extra.ERROR_SYNC");
        intentExtras.addAction("com.example.contador.manipularimagen.services.extra.ACCION_ACTUALIZAR_LISTA_IMAGENES");
        intentExtras.addAction("com.example.contador.manipularimagen.services.extra.ACCION_FIN_ENVIAR_ORDENES");
        intentExtras.addAction("com.example.contador.manipularimagen.services.extra.INICIO_ENVIAR_ORDENES");
        syncDataReceiver = new SyncDataReceiver();
        LocalBroadcastManager.getInstance(Objects.requireNonNull(getContext())).registerReceiver(syncDataReceiver, intentExtras);
    }

    @Override
    public void onDestroyView() {
        // Once closed the dialog is gone (getDialog() null), so the receiver must stop with it.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(syncDataReceiver);
        super.onDestroyView();
    }

    @Override
    public void clickImg(Imagen img, int posicion) {
        // Opens the full image by its stored path.
        Intent intent = new Intent(getContext(), ImagenActivity.class);
        intent.putExtra("arg_ruta_imagen", img.getRuta());
        startActivity(intent);
    }

    @Override
    public void clickAddImgBorrada(Imagen img, int posicion) {
        tomarImg(img);
    }

    private void tomarImg(Imagen img) {
        // Kept in a field because the result arrives later, in onActivityResult.
        this.imagenCambiar = img;
        // Signature images are retaken through the signature screen, others come from the gallery
        if (img.getNombre().equals("Tecnico") || img.getNombre().equals("Usuario") || img.getNombre().equals("Testigo")) {
            Intent act = new Intent(getContext(), FirmaActivity.class);
            // The lowercased name tells FirmaActivity whose signature to take, e.g. "Tecnico"
            // becomes "tecnico"; the image's order goes along with it.
            act.putExtra("quien", img.getNombre().toLowerCase());
            act.putExtra("orden", img.getOrden());
            startActivityForResult(act, COD_FIRMAR);
        } else {
            // Held in a field because onActivityResult needs this object to turn the returned URI
            // into a file path.
            galleryPhoto = new GalleryPhoto(getContext());
            startActivityForResult(galleryPhoto.openGalleryIntent(), INTENT_GALERIA);

        }
    }

    /**
     * A signature result with a path is written straight to the image and returns early. A gallery
     * pick is rejected when its size reads 0 KB; otherwise its path is copied into the image
     * folder under the replaced image's file name and then stored. A null path, or no image
     * awaiting replacement, shows a toast instead.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Stays null when the result is not OK or when the signature screen sent no path, which
        // leads to the null-path toast below.
        String rutaImg = null;
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case COD_FIRMAR:
                    rutaImg = data.getStringExtra("rutaFirma");
                    if (rutaImg != null) {

                        imagenCambiar.setDb(appDbManager);
                        imagenCambiar.setRuta(rutaImg);
                        imagenCambiar.setEstado("no_enviada");

                        if (imagenCambiar.actualizarImagen()) {
                            if (adapterImgs.actualizarImagen(imagenCambiar)) {
                                Toast.makeText(getContext(), "Imagen insertada", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(getContext(), "La imagen no pudo ser actualizada", Toast.LENGTH_SHORT).show();
                        }
                        imagenCambiar = null;
                        // After a signature is saved, the paths kept in the "firmas" preferences
                        // are blanked; commit writes them synchronously before the early return.
                        SharedPreferences firmasPers = Objects.requireNonNull(getContext()).getSharedPreferences("firmas", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = firmasPers.edit();
                        editor.putString("rutaFirmaUsuario", "");
                        editor.putString("rutaFirmaTecnico", "");
                        editor.putString("rutaFirmaTestigo", "");
                        editor.putString("rutaImgFinal", "");
                        editor.commit();

                        return;
                    }
                    break;
                case INTENT_GALERIA:

                    // Resolves the picked URI into a file path so its size can be checked and the
                    // file copied.
                    galleryPhoto.setPhotoUri(data.getData());
                    long pesoOrg = ManipuladorImagen.pesoKBytesFile(galleryPhoto.getPath());
                    if (pesoOrg == 0) {
                        Toast.makeText(getContext(), "La imagen que eligió no es valida.", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    rutaImg = galleryPhoto.getPath();
                    break;
            }

            // Both values are required: the new file path and the image it replaces.
            if (rutaImg != null && imagenCambiar != null) {
                Constantes.crearRutaCarpetaImg();
                String ruta = imagenCambiar.getRuta();
                // File name of the current image, without folder or extension
                final int lastIndex = ruta.lastIndexOf('/');
                // Example: "/fotos/orden_12.jpg" gives lastIndex 6 and puntoIndex 15, so nombreImg
                // is "orden_12". A path whose slash is at index 0, or one with no dot, leaves the
                // name empty, and nothing is copied or stored.
                final int puntoIndex = ruta.lastIndexOf('.');
                String nombreImg = "";
                if (lastIndex > 0 && puntoIndex > 0 && ruta.length() > lastIndex && ruta.length() > puntoIndex)
                    nombreImg = ruta.substring(lastIndex + 1, puntoIndex);
                if (nombreImg.trim().length() > 0) {
                    try {
                        final File destinoFinal = Constantes.getRutaDestinoImg(nombreImg);
                        final File origen = new File(rutaImg);
                        // The copy keeps the stored path inside the app's image folder instead of
                        // the gallery source, and reuses the old name so the replacement takes the
                        // deleted image's place.
                        FileUtils.copyFile(origen, destinoFinal);
                        rutaImg = destinoFinal.getAbsolutePath();
                        imagenCambiar.setDb(appDbManager);
                        imagenCambiar.setRuta(rutaImg);
                        imagenCambiar.setEstado("no_enviada");

                        if (imagenCambiar.actualizarImagen()) {
                            if (adapterImgs.actualizarImagen(imagenCambiar)) {
                                Toast.makeText(getContext(), "Imagen insertada", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(getContext(), "La imagen no pudo ser actualizada", Toast.LENGTH_SHORT).show();
                        }
                        imagenCambiar = null;

                    } catch (IOException e) {
                        e.printStackTrace();
                        Timber.e("carga imagen error");
                        Toast.makeText(getContext(), "No se pudo guardar la imagen, " +
                                "revise su almacenamiento y reintente.", Toast.LENGTH_SHORT).show();
                        // The failure is recorded in the database with the current date, time,
                        // exception class and message; imagenCambiar is left set and the adapter
                        // is not changed.
                        String fecha = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
                        String hora = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date());
                        appDbManager.insertarExcepcion("", "", fecha,
                                hora, String.valueOf(e.getClass()), e.getMessage(), "No se pudo copiar la imagen a la carpeta" +
                                        " sipremImagnes en el login al agregar imagen borrada", "Ruta original " + imagenCambiar.getRuta());

                    }
                }
            } else {
                Toast.makeText(getContext(), "La ruta de la imagen es nula, intente de nuevo.", Toast.LENGTH_SHORT).show();

            }

        }
        // Runs regardless of the branch above: request code 0 with RESULT_OK (-1) shows a
        // password-change message, though no launch in this class uses code 0.
        if (requestCode == 0 && resultCode == -1) {
            Toast.makeText(getContext(), "El cambio de contraseña se realizó correctamente.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Registered only between onViewCreated and onDestroyView, so it touches the progress dialog,
     * adapter and database manager only while they exist.
     */
    private class SyncDataReceiver extends BroadcastReceiver {

        SyncDataReceiver() {
        }

        // Called when the BroadcastReceiver gets an Intent it's registered to receive
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction() != null) {
                Timber.v("Se recibio un intent de SyncService accion: %s", intent.getAction());
                switch (intent.getAction()) {
                    case "com.example.contador.manipularimagen.services.extra.INICIO_SYNC":
                    case "com.example.contador.manipularimagen.services.extra.INICIO_ENVIAR_ORDENES":
                        // The receiver lives only while the view does, so getDialog() is set here.
                        if (Objects.requireNonNull(SendImagesDialog.this.getDialog()).isShowing())
                            progressDialog.show();
                        break;
                    case "com.example.contador.manipularimagen.services.extra.FIN_EXITOSO_SYNC":
                        // Only a visible dialog notifies the host, which must implement
                        // DialogListener; the dialog is dismissed in either case.
                        if (Objects.requireNonNull(SendImagesDialog.this.getDialog()).isShowing()) {
                            progressDialog.dismiss();
                            DialogListener listener = (DialogListener) getActivity();
                            Objects.requireNonNull(listener).inFinish(-1);
                        }
                        SendImagesDialog.this.dismiss();
                        break;
                    case "com.example.contador.manipularimagen.services.extra.ERROR_SYNC":
                        if (Objects.requireNonNull(SendImagesDialog.this.getDialog()).isShowing())
                            progressDialog.dismiss();
                        // The receiver's own context is used for these toasts.
                        Toast.makeText(context, "Error al sincronizar, intente de nuevo.", Toast.LENGTH_SHORT).show();
                        break;
                    case "com.example.contador.manipularimagen.services.extra.ERROR_PERMISOS_SYNC":
                        if (Objects.requireNonNull(SendImagesDialog.this.getDialog()).isShowing())
                            progressDialog.dismiss();
                        Toast.makeText(context, "Debe conceder los permisos.", Toast.LENGTH_SHORT).show();

                        break;
                    case "com.example.contador.manipularimagen.services.extra.ACCION_ACTUALIZAR_LISTA_IMAGENES":
                        // Re-reads the pending images so rows the service has finished with are
                        // dropped from the list.
                        imagenes = appDbManager.getImagenesParaEnviar();
                        adapterImgs.setImagenes(imagenes);

                        break;
                    case "com.example.contador.manipularimagen.services.extra.ACCION_FIN_ENVIAR_ORDENES":
                        if (Objects.requireNonNull(SendImagesDialog.this.getDialog()).isShowing())
                            progressDialog.dismiss();
                        break;
                }
            }
        }
    }

    /**
     * The host activity must implement this; the success broadcast casts getActivity() to it.
     */
    public interface DialogListener {
        void inFinish(int option);
    }


}
