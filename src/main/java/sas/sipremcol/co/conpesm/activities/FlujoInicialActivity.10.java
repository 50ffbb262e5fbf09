package sas.sipremcol.co.conpesm.activities;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import sas.sipremcol.co.conpesm.adapters.AlarmasAdapter;
import sas.sipremcol.co.conpesm.adapters.ImagenesAdapter;
import sas.sipremcol.co.conpesm.adapters.OtherSupplyAdapter;
import sas.sipremcol.co.conpesm.dialogs.OtherSuplyDialog;
import sas.sipremcol.co.conpesm.modelos.imagenes.Imagen;
import sas.sipremcol.co.conpesm.modelos.principales.OtherSupply;

public class FlujoInicialActivity extends AppCompatActivity implements
        View.OnClickListener, AlarmasAdapter.Listener,
        ImagenesAdapter.ImagenesListener,
        ImagenesAdapter.ImagenesLongClickListener, OtherSuplyDialog.DialogListener {

    private OtherSupplyAdapter otherSupplyAdapter;
    private boolean guardarEnOnResumenLasPruebas;
    private Spinner spnTiposRevision;

    private LinearLayout linearPasoPruebas;

    @Override
    public void clickImg(Imagen imagen, int posicion) {
        // Only the image path is passed to the viewer; the position is unused.
        Intent intent = new Intent(this, ImagenActivity.class);
        intent.putExtra("arg_ruta_imagen", imagen.getRuta());
        startActivity(intent);
    }

    @Override
    public void clickAddImgBorrada(Imagen imagen, int posicion) {
        Toast.makeText(this, "Agregar imagen " + imagen.getNombre() + " del paso " + imagen.getPaso(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFinish(OtherSupply supply) {
        // The adapter receives the supply returned by the dialog; this assumes otherSupplyAdapter
        // was created before the dialog can finish.
        otherSupplyAdapter.setSupply(supply);
        Toast.makeText(this, "Se agregó el elemento: " + supply.getDescripcion(), Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //Guarda los datos del paso de pruebas si está visible y así se indicó
        if (linearPasoPruebas.getVisibility() == View.VISIBLE && guardarEnOnResumenLasPruebas) {
            guardarImagenesDePruebas();
            // Positions 2 and 4 of the revision-type spinner skip guardarPruebas, yet images,
            // meter, seals and census are still saved; the check uses the selected index, so
            // reordering the spinner's entries changes which types skip it.
            if (spnTiposRevision.getSelectedItemPosition() != 2 && spnTiposRevision.getSelectedItemPosition() != 4) {
                guardarPruebas();
            }
            guardarMedidor();
            guardarSellosEncontrados();
            guardarCenso();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

}
