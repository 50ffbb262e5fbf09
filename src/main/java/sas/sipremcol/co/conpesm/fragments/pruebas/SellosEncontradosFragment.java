/*
 * Lets a user record up to five seals found on a service order. Each slot pairs a typed seal
 * number with a Sello filled in by DiligenciarSelloActivity, shown as a photo and a summary line.
 * When the view is created, the slots are filled from open_precin and then from seals saved
 * earlier, with their images. Pressing a slot's button launches the activity, and onActivityResult
 * routes the returned Sello to the slot remembered in tipoSelloDiligenciar. Saving checks the
 * slots, rewrites the five principal_2 seal columns as "number~flag", replaces the stored seals
 * and their images, and then notifies the listener.
 */
package sas.sipremcol.co.conpesm.fragments.pruebas;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import sas.sipremcol.co.conpesm.R;
import sas.sipremcol.co.conpesm.activities.DiligenciarSelloActivity;
import sas.sipremcol.co.conpesm.database.AppDbManager;
import sas.sipremcol.co.conpesm.modelos.datos.Sello;
import sas.sipremcol.co.conpesm.modelos.imagenes.Imagen;
import sas.sipremcol.co.conpesm.modelos.principales.Principal2;
import sas.sipremcol.co.conpesm.utilidades.FechaUtils;

public class SellosEncontradosFragment extends Fragment implements View.OnClickListener {

  /**
   * Bundle key under which getInstance stores the order number and onCreate reads it back.
   */
  public interface Args {
    String NUM_ORDEN = "num_orden";
  }

  /**
   * Values for the paso column of imagenes, one per slot; the same key is used to load a slot's
   * photo, to delete it and to insert it again on save.
   */
  public interface Imgs {
    String SELLO_ENC_1 = "VM_SE1";
    String SELLO_ENC_2 = "VM_SE2";
    String SELLO_ENC_3 = "VM_SE3";
    String SELLO_ENC_4 = "VM_SE4";
    String SELLO_ENC_5 = "VM_SE5";
  }

  /**
   * Request code given to startActivityForResult and matched in onActivityResult; results with any
   * other code are ignored.
   */
  private static final int COD_DILIGENCIAR_SELLO = 463;

  /**
   * Created in onCreateView, so it is null until the view exists; every query and save in the
   * fragment goes through it.
   */
  private AppDbManager db;
  /**
   * Optional callback set by setOnClickGuardarPruebasFragment and called after a successful save;
   * it may stay null.
   */
  private TabsPruebasFragment.OnClickGuardarPruebasFragment onClickGuardarPruebasFragment;

  /**
   * Order number read from the arguments; it keys every query, is stamped on each filled seal and
   * is sent to the filling activity.
   */
  private String orden;

  /**
   * Views of slot 1: typed seal number, photo, summary text and the button that opens the filling
   * activity; slots 2 to 5 repeat the same four views.
   */
  private EditText edtSello1;
  private ImageView imgSello1;
  private TextView txtDiligenciaSello1;
  private Button btnDiligenciarSello1;
  private EditText edtSello2;
  private ImageView imgSello2;
  private TextView txtDiligenciaSello2;
  private Button btnDiligenciarSello2;
  private EditText edtSello3;
  private ImageView imgSello3;
  private TextView txtDiligenciaSello3;
  private Button btnDiligenciarSello3;
  private EditText edtSello4;
  private ImageView imgSello4;
  private TextView txtDiligenciaSello4;
  private Button btnDiligenciarSello4;
  private EditText edtSello5;
  private ImageView imgSello5;
  private TextView txtDiligenciaSello5;
  private Button btnDiligenciarSello5;

  private EditText edtObservaciones;
  private Button btnGuardar;

  /**
   * Slot number, 1 to 5, of the last seal sent for filling; it is 0 until a launch happens, and it
   * is the only link between a result and its slot.
   */
  private int tipoSelloDiligenciar;

  /**
   * Filled seal per slot, null while the slot has none; validation and save read these, and a
   * non-null value is what marks a slot as done.
   */
  private Sello selloDiligenciado1;
  private Sello selloDiligenciado2;
  private Sello selloDiligenciado3;
  private Sello selloDiligenciado4;
  private Sello selloDiligenciado5;

  /**
   * Fragments need a public no-argument constructor so the framework can recreate them; the order
   * number travels in the arguments instead.
   */
  public SellosEncontradosFragment() {
  }

  /**
   * Puts the order number in the arguments bundle so it is restored with the fragment after
   * recreation.
   */
  public static SellosEncontradosFragment getInstance(String numOrden) {
    SellosEncontradosFragment fragment = new SellosEncontradosFragment();
    Bundle args = new Bundle();
    args.putString(Args.NUM_ORDEN, numOrden);
    fragment.setArguments(args);
    return fragment;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Restoring the slot number lets a result that arrives after the fragment was recreated still
    // reach the slot that launched it.
    if (savedInstanceState != null)
      tipoSelloDiligenciar = savedInstanceState.getInt("tipo_sello_diligenciar");
    if (getArguments() != null)
      orden = getArguments().getString(Args.NUM_ORDEN);
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putInt("tipo_sello_diligenciar", tipoSelloDiligenciar);
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_sellos_encontrados, container, false);

    // The database manager must exist and the views must be bound before the slots are filled,
    // since filling queries the database and writes into the views.
    db = new AppDbManager(getContext());

    enlazarXML(view);

    consultarAndLlenarCamposDeSellosEncontrados();

    return view;
  }

  /**
   * Binds the four views of each slot plus the observations field and the save button; the
   * fragment itself listens to all six buttons, and onClick tells them apart by id.
   */
  public void enlazarXML(View view) {
    edtSello1 = view.findViewById(R.id.edt_sello_1);
    imgSello1 = view.findViewById(R.id.img_sello_1);
    txtDiligenciaSello1 = view.findViewById(R.id.txt_diligencia_sello1);
    btnDiligenciarSello1 = view.findViewById(R.id.btn_diligenciar_sello1);
    btnDiligenciarSello1.setOnClickListener(this);

    edtSello2 = view.findViewById(R.id.edt_sello_2);
    imgSello2 = view.findViewById(R.id.img_sello_2);
    txtDiligenciaSello2 = view.findViewById(R.id.txt_diligencia_sello2);
    btnDiligenciarSello2 = view.findViewById(R.id.btn_diligenciar_sello2);
    btnDiligenciarSello2.setOnClickListener(this);

    edtSello3 = view.findViewById(R.id.edt_sello_3);
    imgSello3 = view.findViewById(R.id.img_sello_3);
    txtDiligenciaSello3 = view.findViewById(R.id.txt_diligencia_sello3);
    btnDiligenciarSello3 = view.findViewById(R.id.btn_diligenciar_sello3);
    btnDiligenciarSello3.setOnClickListener(this);

    edtSello4 = view.findViewById(R.id.edt_sello_4);
    imgSello4 = view.findViewById(R.id.img_sello_4);
    txtDiligenciaSello4 = view.findViewById(R.id.txt_diligencia_sello4);
    btnDiligenciarSello4 = view.findViewById(R.id.btn_diligenciar_sello4);
    btnDiligenciarSello4.setOnClickListener(this);

    edtSello5 = view.findViewById(R.id.edt_sello_5);
    imgSello5 = view.findViewById(R.id.img_sello_5);
    txtDiligenciaSello5 = view.findViewById(R.id.txt_diligencia_sello5);
    btnDiligenciarSello5 = view.findViewById(R.id.btn_diligenciar_sello5);
    btnDiligenciarSello5.setOnClickListener(this);

    edtObservaciones = view.findViewById(R.id.edt_observacion_sellos_encontrados);
    btnGuardar = view.findViewById(R.id.btn_guardar_sellos_encontrados);
    btnGuardar.setOnClickListener(this);
  }

  /**
   * Abre la actividad para diligenciar el sello correspondiente al botón pulsado
   */

  public void clickGestionarSellos(View v) {
    // Extras common to every slot; each case adds the seal number, the slot number 1 to 5 and the
    // image name suffix, which is the seal number itself.
    Intent i = new Intent(getContext(), DiligenciarSelloActivity.class);
    i.putExtra("ARG_ORDEN", orden);
    i.putExtra("ARG_TIPO_SELLO", 0);

    switch (v.getId()) {
      case R.id.btn_diligenciar_sello1:
        // Text is trimmed before the check and before it goes into the extras, so " 123 " is sent
        // as "123" and a field of only spaces counts as empty; the slot number is stored before
        // the launch so the result can be routed back.
        String sello1 = edtSello1.getText().toString().trim();
        if (!sello1.trim().isEmpty()) {
          i.putExtra("ARG_SELLO", sello1);
          i.putExtra("ARG_NUM_SELLO", 1);
          i.putExtra("ARG_POST_FIJO_NOMBRE_IMG", sello1);
          tipoSelloDiligenciar = 1;
          startActivityForResult(i, COD_DILIGENCIAR_SELLO);
        } else {
          Toast.makeText(getContext(), "Debe digitar el sello 1", Toast.LENGTH_SHORT).show();
        }
        break;
      case R.id.btn_diligenciar_sello2:
        String sello2 = edtSello2.getText().toString().trim();
        if (!sello2.trim().isEmpty()) {
          i.putExtra("ARG_SELLO", sello2);
          i.putExtra("ARG_NUM_SELLO", 2);
          i.putExtra("ARG_POST_FIJO_NOMBRE_IMG", sello2);
          tipoSelloDiligenciar = 2;
          startActivityForResult(i, COD_DILIGENCIAR_SELLO);
        } else {
          Toast.makeText(getContext(), "Debe digitar el sello 2", Toast.LENGTH_SHORT).show();
        }
        break;
      case R.id.btn_diligenciar_sello3:
        String sello3 = edtSello3.getText().toString().trim();
        if (!sello3.trim().isEmpty()) {
          i.putExtra("ARG_SELLO", sello3);
          i.putExtra("ARG_NUM_SELLO", 3);
          i.putExtra("ARG_POST_FIJO_NOMBRE_IMG", sello3);
          tipoSelloDiligenciar = 3;
          startActivityForResult(i, COD_DILIGENCIAR_SELLO);
        } else {
          Toast.makeText(getContext(), "Debe digitar el sello 3", Toast.LENGTH_SHORT).show();
        }
        break;
      case R.id.btn_diligenciar_sello4:
        String sello4 = edtSello4.getText().toString().trim();
        if (!sello4.trim().isEmpty()) {
          i.putExtra("ARG_SELLO", sello4);
          i.putExtra("ARG_NUM_SELLO", 4);
          i.putExtra("ARG_POST_FIJO_NOMBRE_IMG", sello4);
          tipoSelloDiligenciar = 4;
          startActivityForResult(i, COD_DILIGENCIAR_SELLO);
        } else {
          Toast.makeText(getContext(), "Debe digitar el sello 4", Toast.LENGTH_SHORT).show();
        }
        break;
      case R.id.btn_diligenciar_sello5:
        String sello5 = edtSello5.getText().toString().trim();
        if (!sello5.trim().isEmpty()) {
          i.putExtra("ARG_SELLO", sello5);
          i.putExtra("ARG_NUM_SELLO", 5);
          i.putExtra("ARG_POST_FIJO_NOMBRE_IMG", sello5);
          tipoSelloDiligenciar = 5;
          startActivityForResult(i, COD_DILIGENCIAR_SELLO);
        } else {
          Toast.makeText(getContext(), "Debe digitar el sello 5", Toast.LENGTH_SHORT).show();
        }
        break;
    }
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // A cancelled or failed result leaves the slot as it was.
    if (resultCode == Activity.RESULT_OK) {
      switch (requestCode) {
        case COD_DILIGENCIAR_SELLO:
          // tipoSelloDiligenciar was set just before the activity was launched and tells which of
          // the five slots this result belongs to. It is kept in the saved instance state and
          // holds only the slot of the most recent launch.
          Sello selloDiligenciado = (Sello) data.getSerializableExtra("ARG_SELLO_DILIGENCIADO");
          // Stores the returned Sello in the slot's field and redraws that slot's photo and
          // summary.
          setearDatosSelloDiligenciado(selloDiligenciado, tipoSelloDiligenciar);
          break;
      }
    }
  }

  /**
   * Stores a filled seal in slot numSello (1 to 5), stamps it with this fragment's order and
   * redraws the slot; any other number changes nothing, because the text view stays null and the
   * drawing block is skipped.
   */
  private void setearDatosSelloDiligenciado(Sello selloDiligenciado, int numSello) {
    ImageView imgSello = null;
    TextView txtDiligenciaSello = null;

    switch (numSello) {
      case 1:
        this.selloDiligenciado1 = selloDiligenciado;
        this.selloDiligenciado1.setNumOrden(orden);
        imgSello = imgSello1;
        txtDiligenciaSello = txtDiligenciaSello1;
        break;
      case 2:
        this.selloDiligenciado2 = selloDiligenciado;
        this.selloDiligenciado2.setNumOrden(orden);
        imgSello = imgSello2;
        txtDiligenciaSello = txtDiligenciaSello2;
        break;
      case 3:
        this.selloDiligenciado3 = selloDiligenciado;
        this.selloDiligenciado3.setNumOrden(orden);
        imgSello = imgSello3;
        txtDiligenciaSello = txtDiligenciaSello3;
        break;
      case 4:
        this.selloDiligenciado4 = selloDiligenciado;
        this.selloDiligenciado4.setNumOrden(orden);
        imgSello = imgSello4;
        txtDiligenciaSello = txtDiligenciaSello4;
        break;
      case 5:
        this.selloDiligenciado5 = selloDiligenciado;
        this.selloDiligenciado5.setNumOrden(orden);
        imgSello = imgSello5;
        txtDiligenciaSello = txtDiligenciaSello5;
        break;
    }

    if (txtDiligenciaSello != null) {
      // The photo is shown only when the seal has an image path and hidden otherwise. Glide skips
      // both the disk and memory caches, so a photo retaken at the same path is read from the file
      // again rather than from a cached copy.
      imgSello.setVisibility(View.VISIBLE);
      if (selloDiligenciado.getRutaImg() != null) {
        Glide.with(getContext())
            .load(selloDiligenciado.getRutaImg())
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
            .into(imgSello);
      } else {
        imgSello.setVisibility(View.GONE);
      }

      // Each code stored on the seal is an index into its string resource array, so every code
      // must be within its array's bounds. All four lookups run before the estado check, so this
      // holds even when only the estado is shown.
      String[] arrEstados = getResources().getStringArray(R.array.estados_sellos);
      String[] arrPosiciones = getResources().getStringArray(R.array.posiciones_sellos);
      String[] arrTipos = getResources().getStringArray(R.array.tipos_sellos);
      String[] arrColor = getResources().getStringArray(R.array.colores_sello);

      String estado = arrEstados[selloDiligenciado.getEstado()];
      String posicion = arrPosiciones[selloDiligenciado.getPosicion()];
      String tipo = arrTipos[selloDiligenciado.getTipo()];
      String color = arrColor[selloDiligenciado.getColor()];

      // With estado 1 or 7 the summary is only "Estado: <label>"; for any other estado it becomes
      // "Estado: <label>, Posicion: <label>, Tipo: <label>, Color: <label>".
      StringBuilder strConceptoSello = new StringBuilder("Estado: " + estado);

      if (selloDiligenciado.getEstado() != 1
          && selloDiligenciado.getEstado() != 7) {
        strConceptoSello.append(", ");
        strConceptoSello.append("Posicion: ");
        strConceptoSello.append(posicion);
        strConceptoSello.append(", ");
        strConceptoSello.append("Tipo: ");
        strConceptoSello.append(tipo);
        strConceptoSello.append(", ");
        strConceptoSello.append("Color: ");
        strConceptoSello.append(color);
      }

      txtDiligenciaSello.setText(strConceptoSello.toString());
    }
  }

  /**
   * Checks slots 1 to 5 in order and stops at the first one that has a typed number but no filled
   * seal, focusing its field and returning false. An empty slot passes whether or not it has a
   * seal, so five empty slots return true.
   */
  public boolean validarSellosEncontrados() {
    if (!edtSello1.getText().toString().trim().isEmpty() && selloDiligenciado1 == null) {
      edtSello1.requestFocus();
      Toast.makeText(getContext(), "Debe diligenciar el sello 1", Toast.LENGTH_SHORT).show();
      return false;
    }

    if (!edtSello2.getText().toString().trim().isEmpty() && selloDiligenciado2 == null) {
      edtSello2.requestFocus();
      Toast.makeText(getContext(), "Debe diligenciar el sello 2", Toast.LENGTH_SHORT).show();
      return false;
    }

    if (!edtSello3.getText().toString().trim().isEmpty() && selloDiligenciado3 == null) {
      edtSello3.requestFocus();
      Toast.makeText(getContext(), "Debe diligenciar el sello 3", Toast.LENGTH_SHORT).show();
      return false;
    }

    if (!edtSello4.getText().toString().trim().isEmpty() && selloDiligenciado4 == null) {
      edtSello4.requestFocus();
      Toast.makeText(getContext(), "Debe diligenciar el sello 4", Toast.LENGTH_SHORT).show();
      return false;
    }

    if (!edtSello5.getText().toString().trim().isEmpty() && selloDiligenciado5 == null) {
      edtSello5.requestFocus();
      Toast.makeText(getContext(), "Debe diligenciar el sello 5", Toast.LENGTH_SHORT).show();
      return false;
    }

    return true;
  }

  private void consultarAndLlenarCamposDeSellosEncontrados() {
    // Seal numbers listed for this order in open_precin give each slot its first text, in the
    // order the cursor returns them; rows past the fifth are read but not shown, and a slot with
    // no row is left empty.
    Cursor c = db.realizarQuery("SELECT NUM_PRECIN FROM open_precin WHERE NUM_OS = ?", new String[]{ orden });
    List<String> precintos = new ArrayList<>(5);
    if (c.moveToFirst()) {
      do {
        precintos.add(c.getString(0));
      } while (c.moveToNext());
    }
    c.close();

    edtSello1.setText(precintos.size() > 0 ? precintos.get(0) : "");
    edtSello2.setText(precintos.size() > 1 ? precintos.get(1) : "");
    edtSello3.setText(precintos.size() > 2 ? precintos.get(2) : "");
    edtSello4.setText(precintos.size() > 3 ? precintos.get(3) : "");
    edtSello5.setText(precintos.size() > 4 ? precintos.get(4) : "");

    // Seals already filled in for this order then overwrite the open_precin text of their own
    // slot: the one whose saved principal_2 text ("text~flag") is the seal's number. A seal that
    // matches no later slot takes the slot after the previous seal.
    Principal2 principal2 = db.verPrincipal2(orden.trim());
    // The five principal_2 columns in slot order, the same order guardarSellosEncontrados writes
    // as "text~flag". Only the text before the first "~" is kept, trimmed, and a null column is
    // read as "".
    String[] columnas = { "sello_tapa", "sello_bornera", "sello_caja", "sello_4", "sello_5" };
    String[] textos = new String[5];
    for (int i = 0; i < 5; i++) {
      String guardado = principal2.get(columnas[i]);
      textos[i] = guardado != null ? guardado.split("~")[0].trim() : "";
    }
    // A fixed-size list of five nulls; set replaces elements, and a slot left null gets no
    // restored seal.
    List<Sello> sellos = Arrays.asList(new Sello[5]);
    int ranura = 0;
    // Example: with slot texts A, B, "", "", "" and saved seals B then C, B is found at index 1
    // and placed there, so the next search starts at 2. C matches nothing from 2 on, so it takes
    // slot 2. Searches never look back, and once the slot position reaches 5 any further seals are
    // dropped.
    for (Sello guardado : db.consultarSellosEncontrados(orden)) {
      int i = ranura;
      while (i < 5 && !textos[i].equals(guardado.getSello())) i++;
      if (i < 5) ranura = i;
      if (ranura < 5) sellos.set(ranura++, guardado);
    }

    // A restored seal replaces the slot's typed text with its own number and takes the path of the
    // first image stored under the slot's paso key, or none. It is then drawn through
    // setearDatosSelloDiligenciado, which also sets its order number.
    if (sellos.get(0) != null) {
      selloDiligenciado1 = sellos.get(0);
      edtSello1.setText(selloDiligenciado1.getSello());
      ArrayList<Imagen> imgsSello1 = db
          .getImagenes("num_orden = ? AND paso = ?", new String[]{ orden, Imgs.SELLO_ENC_1 });
      if (!imgsSello1.isEmpty())
        selloDiligenciado1.setRutaImg(imgsSello1.get(0).getRuta());
      else
        selloDiligenciado1.setRutaImg(null);
      setearDatosSelloDiligenciado(selloDiligenciado1, 1);
    }
    // Slots 2 to 5 repeat the same steps with their own field, image key and slot number.
    if (sellos.get(1) != null) {
      selloDiligenciado2 = sellos.get(1);
      edtSello2.setText(selloDiligenciado2.getSello());
      ArrayList<Imagen> imgsSello2 = db
          .getImagenes("num_orden = ? AND paso = ?", new String[]{ orden, Imgs.SELLO_ENC_2 });
      if (!imgsSello2.isEmpty())
        selloDiligenciado2.setRutaImg(imgsSello2.get(0).getRuta());
      else
        selloDiligenciado2.setRutaImg(null);
      setearDatosSelloDiligenciado(selloDiligenciado2, 2);
    }
    if (sellos.get(2) != null) {
      selloDiligenciado3 = sellos.get(2);
      edtSello3.setText(selloDiligenciado3.getSello());
      ArrayList<Imagen> imgsSello3 = db
          .getImagenes("num_orden = ? AND paso = ?", new String[]{ orden, Imgs.SELLO_ENC_3 });
      if (!imgsSello3.isEmpty())
        selloDiligenciado3.setRutaImg(imgsSello3.get(0).getRuta());
      else
        selloDiligenciado3.setRutaImg(null);
      setearDatosSelloDiligenciado(selloDiligenciado3, 3);
    }
    if (sellos.get(3) != null) {
      selloDiligenciado4 = sellos.get(3);
      edtSello4.setText(selloDiligenciado4.getSello());
      ArrayList<Imagen> imgsSello4 = db
          .getImagenes("num_orden = ? AND paso = ?", new String[]{ orden, Imgs.SELLO_ENC_4 });
      if (!imgsSello4.isEmpty())
        selloDiligenciado4.setRutaImg(imgsSello4.get(0).getRuta());
      else
        selloDiligenciado4.setRutaImg(null);
      setearDatosSelloDiligenciado(selloDiligenciado4, 4);
    }
    if (sellos.get(4) != null) {
      selloDiligenciado5 = sellos.get(4);
      edtSello5.setText(selloDiligenciado5.getSello());
      ArrayList<Imagen> imgsSello5 = db
          .getImagenes("num_orden = ? AND paso = ?", new String[]{ orden, Imgs.SELLO_ENC_5 });
      if (!imgsSello5.isEmpty())
        selloDiligenciado5.setRutaImg(imgsSello5.get(0).getRuta());
      else
        selloDiligenciado5.setRutaImg(null);
      setearDatosSelloDiligenciado(selloDiligenciado5, 5);
    }
  }

  /**
   * The save button runs validation and, only if it passes, saves and calls the listener with 1.
   * clickGestionarSellos then runs for every click; the save button's id matches none of its
   * cases, so nothing more happens there.
   */
  @Override public void onClick(View v) {
    if (v.getId() == R.id.btn_guardar_sellos_encontrados) {
      if (validarSellosEncontrados()) {
        guardarSellosEncontrados();
        if (onClickGuardarPruebasFragment != null)
          onClickGuardarPruebasFragment.onFragmentClickGuardar(1);
      }
    }
    clickGestionarSellos(v);
  }

  private void guardarSellosEncontrados() {
    // A slot gets flag 1 only when it has a filled seal whose estado is neither 2 nor 7; an empty
    // slot, or one with no seal, gets 0.
    boolean legalizado1 =
        selloDiligenciado1 != null && (selloDiligenciado1.getEstado() != 2
            && selloDiligenciado1.getEstado() != 7);
    boolean legalizado2 =
        selloDiligenciado2 != null && (selloDiligenciado2.getEstado() != 2
            && selloDiligenciado2.getEstado() != 7);
    boolean legalizado3 =
        selloDiligenciado3 != null && (selloDiligenciado3.getEstado() != 2
            && selloDiligenciado3.getEstado() != 7);
    boolean legalizado4 =
        selloDiligenciado4 != null && (selloDiligenciado4.getEstado() != 2
            && selloDiligenciado4.getEstado() != 7);
    boolean legalizado5 =
        selloDiligenciado5 != null && (selloDiligenciado5.getEstado() != 2
            && selloDiligenciado5.getEstado() != 7);

    // Each column value is the field text as typed, untrimmed, plus "~" and the flag. Text "123"
    // with a seal in estado 3 gives "123~1", and an empty slot gives "~0". The last value is the
    // order number for the WHERE clause.
    String[] args = new String[]{
        edtSello1.getText().toString() + "~" + (legalizado1 ? 1 : 0),
        edtSello2.getText().toString() + "~" + (legalizado2 ? 1 : 0),
        edtSello3.getText().toString() + "~" + (legalizado3 ? 1 : 0),
        edtSello4.getText().toString() + "~" + (legalizado4 ? 1 : 0),
        edtSello5.getText().toString() + "~" + (legalizado5 ? 1 : 0),
        orden.trim()
    };
    db.ejecutarSQL("UPDATE principal_2 SET sello_tapa=?,sello_bornera=?,sello_caja=?, sello_4=?, sello_5=? WHERE ca_orden=?", args);

    // Earlier seal rows are cleared through limpiarSellosEncontrados, and the five slot images are
    // deleted by their paso keys, before the current ones are inserted. This way a second save
    // replaces the image rows instead of adding more.
    db.limpiarSellosEncontrados(orden);

    db.ejecutarSQL("DELETE FROM imagenes  WHERE num_orden = ?  AND (        paso = ?        OR paso = ?        OR paso = ?        OR paso = ?        OR paso = ?      )",
        new String[]{ orden, Imgs.SELLO_ENC_1, Imgs.SELLO_ENC_2, Imgs.SELLO_ENC_3, Imgs.SELLO_ENC_4, Imgs.SELLO_ENC_5 });

    // Only slots with a filled seal are stored. A photo row is added only when the seal has an
    // image path; it is named by the order plus the slot suffix and dated with the value
    // FechaUtils derives from that path.
    if (selloDiligenciado1 != null) {
      db.insertarSelloDiligenciado(selloDiligenciado1, 0);

      if (selloDiligenciado1.getRutaImg() != null) {
        Imagen imgSE1 = new Imagen(db, orden + " SE1", Imgs.SELLO_ENC_1, selloDiligenciado1.getRutaImg(), "",
            "temporal", FechaUtils.extraerFechaTomadaImagen(selloDiligenciado1.getRutaImg()), "", orden);
        imgSE1.insertarImagen();
      }
    }

    // Slots 2 to 5 follow the same steps with their own image key and name suffix.
    if (selloDiligenciado2 != null) {
      db.insertarSelloDiligenciado(selloDiligenciado2, 0);

      if (selloDiligenciado2.getRutaImg() != null) {
        Imagen imgSE2 = new Imagen(db, orden + " SE2", Imgs.SELLO_ENC_2, selloDiligenciado2.getRutaImg(), "",
            "temporal", FechaUtils.extraerFechaTomadaImagen(selloDiligenciado2.getRutaImg()), "", orden);
        imgSE2.insertarImagen();
      }
    }

    if (selloDiligenciado3 != null) {
      db.insertarSelloDiligenciado(selloDiligenciado3, 0);

      if (selloDiligenciado3.getRutaImg() != null) {
        Imagen imgSE3 = new Imagen(db, orden + " SE3", Imgs.SELLO_ENC_3, selloDiligenciado3.getRutaImg(), "",
            "temporal", FechaUtils.extraerFechaTomadaImagen(selloDiligenciado3.getRutaImg()), "", orden);
        imgSE3.insertarImagen();
      }
    }

    if (selloDiligenciado4 != null) {
      db.insertarSelloDiligenciado(selloDiligenciado4, 0);

      if (selloDiligenciado4.getRutaImg() != null) {
        Imagen imgSE4 = new Imagen(db, orden + " SE4", Imgs.SELLO_ENC_4, selloDiligenciado4.getRutaImg(), "",
            "temporal", FechaUtils.extraerFechaTomadaImagen(selloDiligenciado4.getRutaImg()), "", orden);
        imgSE4.insertarImagen();
      }
    }

    if (selloDiligenciado5 != null) {
      db.insertarSelloDiligenciado(selloDiligenciado5, 0);

      if (selloDiligenciado5.getRutaImg() != null) {
        Imagen imgSE5 = new Imagen(db, orden + " SE5", Imgs.SELLO_ENC_5, selloDiligenciado5.getRutaImg(), "",
            "temporal", FechaUtils.extraerFechaTomadaImagen(selloDiligenciado5.getRutaImg()), "", orden);
        imgSE5.insertarImagen();
      }
    }
  }

  /**
   * Registers the callback that is called after each successful save; passing null stops the
   * notification.
   */
  public void setOnClickGuardarPruebasFragment(TabsPruebasFragment.OnClickGuardarPruebasFragment onClickGuardarPruebasFragment) {
    this.onClickGuardarPruebasFragment = onClickGuardarPruebasFragment;
  }
}
