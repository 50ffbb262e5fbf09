package sas.sipremcol.co.conpesm.activities;

import android.content.Intent;
import android.database.Cursor;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.crashlytics.android.Crashlytics;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import sas.sipremcol.co.conpesm.R;
import sas.sipremcol.co.conpesm.adapters.AdapterAparatos;
import sas.sipremcol.co.conpesm.adapters.AlarmasAdapter;
import sas.sipremcol.co.conpesm.adapters.ImagenesAdapter;
import sas.sipremcol.co.conpesm.adapters.PruebaRSTAdapter;
import sas.sipremcol.co.conpesm.adapters.SpnUnaLineaAdapter;
import sas.sipremcol.co.conpesm.database.AppDbManager;
import sas.sipremcol.co.conpesm.dialogs.OtherSuplyDialog;
import sas.sipremcol.co.conpesm.modelos.datos.Principal3;
import sas.sipremcol.co.conpesm.modelos.formularios.FormVerOrdenMovil;
import sas.sipremcol.co.conpesm.modelos.imagenes.Imagen;
import sas.sipremcol.co.conpesm.modelos.open.OpenOsaccion;
import sas.sipremcol.co.conpesm.modelos.openr.OpenRPasos;
import sas.sipremcol.co.conpesm.modelos.principales.Principal;
import sas.sipremcol.co.conpesm.modelos.principales.Principal2;
import sas.sipremcol.co.conpesm.modelos.recyclerview.ItemAparato;
import sas.sipremcol.co.conpesm.modelos.recyclerview.PruebasRST;
import sas.sipremcol.co.conpesm.utilidades.Constantes;
import sas.sipremcol.co.conpesm.utilidades.ManagerLogin;
import sas.sipremcol.co.conpesm.utilidades.ManagerOrden;

import timber.log.Timber;

public class FlujoInicialActivity extends AppCompatActivity implements View.OnClickListener,
        AlarmasAdapter.Listener, ImagenesAdapter.ImagenesListener,
        ImagenesAdapter.ImagenesLongClickListener, OtherSuplyDialog.DialogListener {

    private String codEmp;
    private int codTecnico;
    private String nic;
    private String nisRad;
    private String acta;
    private String tipo;
    private String orden;
    private String tecnico;
    private OpenRPasos paso;
    private AppDbManager db;
    private String fecAlarma;
    private int idConpes;
    private int lectura;
    private String censo;
    private String hoy2;
    private int npaso;
    private String hoy;
    private int numpasos;


    private AlarmasAdapter alarmasAdapter;


    private FormVerOrdenMovil dat;
    private Principal dat2;
    private Principal2 dat3;
    private ArrayList<OpenOsaccion> osaccions;
    private ArrayList<String> sellos;
    private Cursor precin;

    private TextView txtvActa, txtvOrden;
    private TextView txtTituloFlujoInicial;
    private TextView txtMedidorTapaVm;
    private TextView txtMedidorBorneraVm;
    private TextView txtSello4Vm;
    private TextView txtSello5Vm;
    private TextView txtCajaVm;

    //TODO VISTA VS
    private LinearLayout linearVs;
    private EditText edtNumMedidorVs;
    private EditText edtLecturaVs;
    private EditText edtCtVs;
    private EditText edtMtVs;
    private EditText edtPersonaVs;
    private EditText edtCedulaVs;
    private EditText edtTestigoVs;
    private EditText edtCedulaTestigoVs;
    private Button btnOrdenAnomala;
    private TextView txtNoHayAlarmas;
    //---------

    //TODO VISTA ACCION
    private LinearLayout linearAccion;
    private TextView txtAccion;
    private Spinner spnAccion;
    private Button btnGuardar;
    private LinearLayout linearRi;
    //---------

    //TODO VISTA FOTO PASO
    private CardView cardImgPaso;
    //---------

    //TODO VISTA VM
    private Button btnContinuarFlujo;
    //---------

    //TODO VISTA PASO PRUEBAS
    private int estado;
    private LinearLayout linearPasoPruebas, contDatosAparatoVm;
    private EditText edtNumMedidorPp, edtMarcaPp, edtTipoMedidorPp, edtNFasesPp, edtLecturaPp, edtDigitosPp, edtObservacion,
            edtCorrienteMaxima, edtCorrienteMinima, edtNumCertCelebracion, edtLaboratorio, edtProtocolo,
            edtResolucionAcreditacion, edtValorKdKh, edtDecimales;
    private TextView txtvKwPp;
    private RecyclerView recyclerAparatos;
    private AdapterAparatos adapterAparatos;
    private ArrayList<ItemAparato> aparatos;
    private PruebaRSTAdapter pruebaAltasAdapter, cargasAdapter, dosificacionesAdapter, pruebasBajaAdapter;
    private String txtTipoMedidorPp;
    private String txtNFasesPp;
    private Spinner spnVoltajesNominales, spnPropiedades, spnTecnologias, spnKdKh, spnNumeroFases, spnTiposRevision;
    private ImageView imgVueltaMedidor;
    private String rutaImgVueltaMedidor;
    //---------

    private String numLote;
    private String[] campos;

    private String[] eserv;

    /**
     * Builds the screen for the order's current step from stored state and the local database. It
     * resumes a saved page first, then picks the VS, VM or action views for the step. Any
     * exception is written to the exceptions table with order, step, step count, acta and lote,
     * then sent to Crashlytics and the send-database tutorial is shown, so a failure never leaves
     * the activity half-built without a record.
     */
    private void procesamiento() {
        try {
            Log.v("flujoInicialActivity", "----------------- procesamiento: entra al metodo ----------------");

            //Validando página en la que se estaba antes de cerrar la app
            if (irAlaPaginaDonseEstaba(ManagerOrden.getPagina(FlujoInicialActivity.this))) {
                // When a saved page other than this one is restored, the rest of the setup is
                // skipped, and the page marker is not overwritten with 1.
                return; //No continua ejecutando el codigo
            }

            // Marks page 1 as the one being shown, so a later restart resumes here.
            ManagerOrden.setPagina(FlujoInicialActivity.this, 1);

            //-----------------------------DETERMINACION DEL PASO EN LA QUE ESTA EL FLUJO-----------------------------------

            //obtener el último paso en el que se quedó
            if (ManagerOrden.getNPaso(FlujoInicialActivity.this) == -1) {
                // -1 means no step has been stored for the order yet, so the flow starts at step 1
                // and that value is saved before it is read back.
                ManagerOrden.setNPaso(FlujoInicialActivity.this, 1);
                npaso = ManagerOrden.getNPaso(FlujoInicialActivity.this);
            } else
                npaso = ManagerOrden.getNPaso(FlujoInicialActivity.this);

            Log.v("flujoInicialActivity", "procesamiento: npaso: " + npaso);

            //-----------------------------------OBTENCION DE DATOS---------------------------------------------

            //obtenemos todos los datos desde la BD de cada orden
            dat = db.getVerOrdenMovil(ManagerOrden.getOrden(FlujoInicialActivity.this), ManagerLogin.getUsuarioLogueado(this));
            // Depends on dat being loaded first, because its OS type selects the acta. A null dat
            // makes this line throw, and the catch block handles it.
            dat2 = db.verActaOrden(ManagerOrden.getOrden(FlujoInicialActivity.this), dat.getTipoOs());
            dat3 = db.verPrincipal2(ManagerOrden.getOrden(FlujoInicialActivity.this));

            orden = ManagerOrden.getOrden(FlujoInicialActivity.this);

            estado = dat.getEstado();
            tecnico = db.getNombreTecnico(ManagerLogin.getUsuarioLogueado(this));
            numLote = dat.getNumLote();
            codEmp = dat.getCOD_EMP_ASIG();
            nic = dat.getNic();
            nisRad = dat.getNIS_RAD();
            acta = dat.getActa();
            tipo = dat.getTipoOs();
            hoy = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());

            //obtencion de datos del acta
            codTecnico = dat2.getCa_cod_tec();
            hoy2 = dat2.getCa_f_ejecucion();
            lectura = dat2.getLectura();
            censo = dat2.getCenso();

            //Se guarda en idConpes el id del orden
            Cursor resultado = db.realizarQuery("SELECT ID_CONPES FROM open_ordenes WHERE NUM_OS = ?", new String[]{orden});
            // With no matching row idConpes keeps its previous value, which is 0 on a fresh
            // activity.
            if (resultado.moveToFirst())
                idConpes = resultado.getInt(resultado.getColumnIndex("ID_CONPES"));
            resultado.close();


            //---------------------------------------OBTENCIÓN DE PASOS PARA TITULO DEL PASO-------------------------------------------

            Log.v("flujoInicialActivity", "procesamiento: Tipo: " + tipo);
            Log.v("flujoInicialActivity", "procesamiento: Orden: " + orden);

            // Counts steps per order and lote. The total only feeds the exception details below.
            numpasos = db.contarNumPasos(orden, numLote);//OBTIENE NUMERO DE PASOS
            // Loads the step record for npaso. Later lines call paso.getPASO() with no null check,
            // so a missing step ends up in the catch block.
            paso = db.verPasoOrden(orden, npaso);//obtiene el paso actual de la orden

            //----------------------------------------ESCUCHADOR DE LOS TEXTVIEW PARA RESTAR O SUMAR CARACTERES------------------------------------

            if (npaso == 1)
                edtPersonaVs.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        // npaso is a field, so the listener reads its current value when the text
                        // changes, not the value at the time it was attached.
                        ajustarCaracteresRestantesObservacion(npaso);

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });

            if (npaso == 2) {
                // Runs once before any listener is attached, so the remaining-character count is
                // right for text already on screen.
                ajustarCaracteresRestantesObservacion(npaso);
                txtMedidorTapaVm.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    }
                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        ajustarCaracteresRestantesObservacion(npaso);
                    }
                    @Override
                    public void afterTextChanged(Editable editable) {
                    }
                });

                txtMedidorBorneraVm.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    }
                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        ajustarCaracteresRestantesObservacion(npaso);
                    }
                    @Override
                    public void afterTextChanged(Editable editable) {
                    }
                });

                txtCajaVm.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    }
                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        ajustarCaracteresRestantesObservacion(npaso);
                    }
                    @Override
                    public void afterTextChanged(Editable editable) {
                    }
                });

                txtSello4Vm.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    }
                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        ajustarCaracteresRestantesObservacion(npaso);
                    }
                    @Override
                    public void afterTextChanged(Editable editable) {
                    }
                });

                txtSello5Vm.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    }
                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        ajustarCaracteresRestantesObservacion(npaso);
                    }
                    @Override
                    public void afterTextChanged(Editable editable) {
                    }
                });
            }

            Log.v("flujoInicialActivity", "procesamiento: PASO " + paso.getPASO());

            //------------------------------------VALIDACIONES Y REGLAS DE FLUJO-----------------------------------------

            if (dat.getEstado() != 2) {
                // This starts MainActivity and calls finish(), but the method does not return. The
                // rest of the setup still runs on the finishing activity.
                Log.v("flujoInicialActivity", "procesamiento: ir a MainActivity estado es != 2");
                startActivity(new Intent(this, MainActivity.class));
                finish();
            }


            eserv = new String[]{"Con energía", "Sin energía"};

            // ---------------------------------------------EMPEZANDO A LLENAR DATOS O ACTIVAR O DESACTIVAR VISTAS--------------------------------------------------

            txtTituloFlujoInicial.setText(Constantes.getDescripcionPaso(paso.getPASO()));
            txtvActa.setText(dat.getActa());
            txtvOrden.setText(orden);

            //---------------------------------------ACTIVAR LAS DISTINTAS VISTAS O CONTENEDORES PARA CADA PASO--------------------------------

            //Activar los linears para VS
            if (paso.getPASO().equals("VS")) {
                //TODO ASIGNAR NUMERO MAXIMO DE CARACTERES EN EDITTEXT
                InputFilter[] filtros = new InputFilter[1];
                // During VS the observation field is limited to 20 characters. Other steps keep
                // the filter set in the layout.
                filtros[0] = new InputFilter.LengthFilter(20);
                edtObservacion.setFilters(filtros);

                linearVs.setVisibility(View.VISIBLE);
                // Timestamp down to the second, taken when the VS views are opened.
                fecAlarma = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());

                alarmasAdapter.setAlarmas(db.getUltimasAlarmas(nic));

                // The "no alarms" notice is hidden only when at least one recent alarm for the NIC
                // exists.
                if (alarmasAdapter.getItemCount() > 0)
                    txtNoHayAlarmas.setVisibility(View.GONE);


                if (dat.getMedidor() != null)
                    edtNumMedidorVs.setText("" + dat.getMedidor());

                // A stored reading of 0 is treated as no reading, so the field is left empty
                // rather than showing "0".
                if (lectura == 0)
                    edtLecturaVs.setText("");
                else
                    edtLecturaVs.setText("" + lectura);

                if (dat3.getCt() != null)
                    edtCtVs.setText("" + dat3.getCt());
                if (dat3.getMt() != null)
                    edtMtVs.setText("" + dat3.getMt());
                if (dat3.getUsuario() != null)
                    edtPersonaVs.setText("" + dat3.getUsuario());
                if (dat3.getCc_usuario() != null)
                    edtCedulaVs.setText("" + dat3.getCc_usuario());
                if (dat3.getTestigo() != null)
                    edtTestigoVs.setText("" + dat3.getTestigo());
                if (dat3.getCc_testigo() != null)
                    edtCedulaTestigoVs.setText("" + dat3.getCc_testigo());

                btnOrdenAnomala.setVisibility(View.GONE);

                Log.v("flujoInicialActivity", "procesamiento: Hacemos visible VS");
            }

            // -1 is checked below as the condition for entering the tests flow. Any other stored
            // value sends VM to the action branch.
            final int flujo = ManagerOrden.getFlujo(FlujoInicialActivity.this);

            //Para activar las vistas de VM y PASO PRUEBAS
            Log.v("flujoInicialActivity", "procesamiento: antes del if de btn Continuar Flujo -> paso: " + paso.getPASO() + ", flujo: " + flujo + ", lineaac: " + dat2.getCa_lineaac());
            // Only a VM step with flujo -1 and a line other than SCR opens the meter tests screen.
            // Every other case, VS included, falls to the else branch and shows the action
            // spinner. getCa_lineaac() must not be null here.
            if (paso.getPASO().equals("VM") && flujo == -1 && !dat2.getCa_lineaac().equals("SCR")) {
                Log.v("flujoInicialActivity", "procesamiento: paso=VM flujo=-1 lienaac!=SCR");
                btnContinuarFlujo.setVisibility(View.VISIBLE);

                // Entering the tests screen sets the census type to 1, "Dictado".
                ManagerOrden.setTipoCenso(1, "Dictado", FlujoInicialActivity.this);

                ArrayList<Imagen> imagenesVueltaMedidor = db.getImagenes("paso = ? AND num_orden = ?", new String[]{"VM_VM", orden});


                // Only the first stored meter-turn photo is shown. Both caches are turned off so a
                // photo retaken at the same path is reloaded, not served stale.
                if (!imagenesVueltaMedidor.isEmpty()) {
                    rutaImgVueltaMedidor = imagenesVueltaMedidor.get(0).getRuta();


                    Glide.with(getApplicationContext())
                            .load(rutaImgVueltaMedidor)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .into(imgVueltaMedidor);
                }

                aparatos = db.getAparatosCenso(orden);
                adapterAparatos = new AdapterAparatos(aparatos);
                recyclerAparatos.setAdapter(adapterAparatos);

                // The census is shown as a kW value. A blank census is skipped, but text that is
                // not numeric makes parseDouble throw into the catch block.
                if (!dat2.getCenso().trim().isEmpty()) {
                    double censoDouble = Double.parseDouble(dat2.getCenso());
                    txtvKwPp.setText("CENSO ACTUAL " + censoDouble + " kW");
                }

                linearPasoPruebas.setVisibility(View.VISIBLE);
                consultarAndLlenarCamposDeSellosEncontrados();
                consultarAndLlenarCamposDePruebasMedidor();

                ArrayList<PruebasRST> pruebasCargas = db.consultarPruebasCargas(orden);
                // When no load tests are stored yet, rows with IDs 1 to 3 are created empty, so
                // the adapter always has its fixed set of rows.
                if (pruebasCargas.isEmpty()) {
                    //Las crea sin valores en los espacios, solo con el ID necesario.
                    //TODO es posible editar para establecer los valores maximos de los editText

                    pruebasCargas.add(new PruebasRST(1));
                    pruebasCargas.add(new PruebasRST(2));
                    pruebasCargas.add(new PruebasRST(3));

                }
                cargasAdapter.setPruebas(pruebasCargas);

                ArrayList<PruebasRST> pruebasAlta = db.consultarPruebasPorAlta(orden);
                if (pruebasAlta.isEmpty()) {
                    pruebasAlta.add(new PruebasRST(4));
                    pruebasAlta.add(new PruebasRST(6));
                    // Seeded like the other rows, but the extra flags used for 11 differ from the
                    // one-argument rows.
                    pruebasAlta.add(new PruebasRST(11, true, false, false));
                    pruebasAlta.add(new PruebasRST(26));

                }
                pruebaAltasAdapter.setPruebas(pruebasAlta);

                ArrayList<PruebasRST> pruebasBaja = db.consultarPruebasBaja(orden);
                if (pruebasBaja.isEmpty()) {
                    pruebasBaja.add(new PruebasRST(13));
                    pruebasBaja.add(new PruebasRST(14));
                    pruebasBaja.add(new PruebasRST(28));

                }
                pruebasBajaAdapter.setPruebas(pruebasBaja);

                ArrayList<PruebasRST> pruebasDosificaciones = db.consultarPruebasDosificacion(orden);
                if (pruebasDosificaciones.isEmpty()) {
                    pruebasDosificaciones.add(new PruebasRST(19, true, false, false));
                    pruebasDosificaciones.add(new PruebasRST(20, true, false, false));

                    PruebasRST dosificacion3 = new PruebasRST(21, true, false, false);
                    // Dosing rows 21 and 22 allow up to 9 characters in the R field. The other
                    // rows keep the default length.
                    dosificacion3.setMaxLengthR(9);

                    pruebasDosificaciones.add(dosificacion3);

                    PruebasRST dosificacion4 = new PruebasRST(22, true, false, false);
                    dosificacion4.setMaxLengthR(9);

                    pruebasDosificaciones.add(dosificacion4);
                    pruebasDosificaciones.add(new PruebasRST(24, true, false, false));
                }
                dosificacionesAdapter.setPruebas(pruebasDosificaciones);



                //INFORMACIÓN SOBRE EL APARATO
                if (dat2.getMed_num() != null)
                    edtNumMedidorPp.setText(dat2.getMed_num());

                if (dat.getMarca() != null)
                    edtMarcaPp.setText(dat.getMarca() != null ? dat.getMarca().replaceAll("\\\\n", "") : "");

                if (dat.getTIP_APA() != null) {
                    String tipoMedidor = db.getDescripcionOpenTipos(dat.getTIP_APA());
                    edtTipoMedidorPp.setText(tipoMedidor != null ? tipoMedidor.replaceAll("\\\\n", "") : "");
                    txtTipoMedidorPp = dat.getTIP_APA();
                }

                if (dat.getTIP_FASE() != null) {
                    String nFasesMedidor = db.getDescripcionOpenTipos(dat.getTIP_FASE());
                    edtNFasesPp.setText(nFasesMedidor != null ? nFasesMedidor.replaceAll("\\\\n", "") : "");
                    txtNFasesPp = dat.getTIP_FASE();
                }

                edtLecturaPp.setText(String.valueOf(lectura));

                //Traer digitos

                Principal2 data = db.verPrincipal2(orden);
                // A value below 0 means no digits are recorded. 0 shows a warning and leaves the
                // field blank. Only positive values fill the field, and they fill it with
                // getMed_corriente(), not getMed_digitos().
                if (data.getMed_digitos() > -1) {
                    if (data.getMed_digitos() == 0) {
                        Toast.makeText(getApplicationContext(), "ADVERTENCIA: valor de dígitos es igual a 0 (cero)", Toast.LENGTH_LONG).show();
                        edtDigitosPp.setText("");
                    } else
                        edtDigitosPp.setText(String.valueOf(data.getMed_corriente()));
                } else
                    edtDigitosPp.setText("");


                linearAccion.setVisibility(View.GONE);

                cardImgPaso.setVisibility(View.GONE);

                btnGuardar.setVisibility(View.GONE);

                Principal3 dataDos = db.consultarPrincipal3(orden);

                // Revision type 0 means none is chosen, and the detailed meter fields stay hidden.
                // Any position above 0 shows and fills them.
                spnTiposRevision.setSelection(dataDos.getTipoRev());
                if (spnTiposRevision.getSelectedItemPosition() > 0) {
                    contDatosAparatoVm.setVisibility(View.VISIBLE);

                    spnNumeroFases.setSelection(dataDos.getNumFases());//FASE.
                    spnTecnologias.setSelection(dataDos.getTecnologia());//TEC.
                    spnPropiedades.setSelection(dataDos.getPropiedad());//PRO.

                    edtNumCertCelebracion.setText(dataDos.getCertCalibracion());//CER.
                    edtLaboratorio.setText(dataDos.getLaboratorio());//LAB.
                    edtProtocolo.setText(dataDos.getProtocolo());//PROTOCOLO


                    edtResolucionAcreditacion.setText(dataDos.getResolAcreditacion());//RES

                    spnKdKh.setSelection(dataDos.getKdkh());
                    edtValorKdKh.setText(dataDos.getValorKdkh());//Valor_kdkh

                    edtDecimales.setText(dataDos.getDecimales());//DEC

                    spnVoltajesNominales.setSelection(dataDos.getVoltajeNominal());
                    edtCorrienteMinima.setText(dataDos.getcMin());//Cmin
                    edtCorrienteMaxima.setText(dataDos.getcMax());//Cmax
                }


                //Carga los sellos de la orden

                sellos = new ArrayList<>();

                // Slots 0 to 4 start with the raw order fields named in campos[0..4]. campos needs
                // at least five entries.
                sellos.add(0, dat3.get(campos[0]));
                sellos.add(1, dat3.get(campos[1]));
                sellos.add(2, dat3.get(campos[2]));
                sellos.add(3, dat3.get(campos[3]));
                sellos.add(4, dat3.get(campos[4]));

                precin = db.realizarQuery("SELECT NUM_PRECIN FROM open_precin WHERE NUM_OS = ?", new String[]{orden});
                if (precin.moveToFirst()) {
                    Log.v("flujoInicialActivity", "procesamiento: Añadirá los NUM_PRECIN al arrayList sellos");
                    int i = 0;
                    do {
                        // add(i, …) inserts rather than replaces. Each NUM_PRECIN row is placed in
                        // front of the order fields, so with two rows the list becomes [p0, p1,
                        // f0, f1, f2, f3, f4].
                        sellos.add(i, precin.getString(precin.getColumnIndex("NUM_PRECIN")));
                        ++i;
                    } while (precin.moveToNext());
                }
                precin.close();

                // This check is always true in this branch, because the outer condition already
                // requires VM.
                if (paso.getPASO().equals("VM")) {
                    for (int i = 0; i < 5; ++i) {
                        if (dat3.get(campos[i]) != null && !dat3.get(campos[i]).equals("")) {
                            // A stored seal value can look like "number~extra". Only the part
                            // before the first "~" is kept. It is inserted at index i, which
                            // pushes the earlier entries toward the end of the list.
                            String[] aux = dat3.get(campos[i]).split("~");
                            sellos.add(i, aux[0]);
                        }
                    }

                    // The five seal labels show indexes 0 to 4 of the final list, after all the
                    // insertions above. An empty or null entry keeps its label hidden.
                    if (sellos.get(0) != null && !sellos.get(0).isEmpty()) {
                        txtMedidorTapaVm.setText(sellos.get(0));
                        txtMedidorTapaVm.setVisibility(View.VISIBLE);
                    }

                    if (sellos.get(1) != null && !sellos.get(1).isEmpty()) {
                        txtMedidorBorneraVm.setText(sellos.get(1));
                        txtMedidorBorneraVm.setVisibility(View.VISIBLE);
                    }

                    if (sellos.get(2) != null && !sellos.get(2).isEmpty()) {
                        txtCajaVm.setText(sellos.get(2));
                        txtCajaVm.setVisibility(View.VISIBLE);
                    }

                    if (sellos.get(3) != null && !sellos.get(3).isEmpty()) {
                        txtSello4Vm.setText(sellos.get(3));
                        txtSello4Vm.setVisibility(View.VISIBLE);
                    }

                    if (sellos.get(4) != null && !sellos.get(4).isEmpty()) {
                        txtSello5Vm.setText(sellos.get(4));
                        txtSello5Vm.setVisibility(View.VISIBLE);
                    }

                    Log.v("flujoInicialActivity", "procesamiento: Hacemos visible VM");
                }

                Log.v("flujoInicialActivity", "procesamiento: Hacemos visible las pestañas de paso pruebas");
            } else {
                //Para activar la vista de accion y las vistas del flujo
                Cursor cursor1 = db.realizarQuery("SELECT COD_AV, IND_AV FROM openr_pasos WHERE NUM_OS = ?" +
                        " AND NO_PASO=" + npaso, new String[]{orden});

                if (cursor1.moveToFirst()) {
                    // Both columns are read and the values are dropped, so this query has no
                    // effect on the screen.
                    cursor1.getString(cursor1.getColumnIndex("COD_AV"));
                    cursor1.getString(cursor1.getColumnIndex("IND_AV"));
                }
                cursor1.close();
                txtAccion.setText("Accion " + paso.getPASO());
                osaccions = db.consultarOpenOsaccions("TIP_OS= ? AND NUM_PASO = ?", new String[]{tipo, "" + npaso});

                ArrayList<String> lista = OpenOsaccion.osaccionsToStrings(osaccions);
                Log.e("PRUEBAS", "Array: " + lista.toString());

                for (OpenOsaccion osaccion : osaccions) {
                    Timber.e("OSACCIONES: %s", osaccion.getCO_ACCEJE());
                }
                SpnUnaLineaAdapter accionesOsAdapter = new SpnUnaLineaAdapter(FlujoInicialActivity.this, R.layout.item_texto, lista);
                spnAccion.setAdapter(accionesOsAdapter);
                // With a single action it is preselected at position 1. That assumes position 0 of
                // the adapter list is a placeholder ahead of the actions.
                if (osaccions.size() == 1)
                    spnAccion.setSelection(1);

                if (paso.getPASO().equals("RI")) {
                    Log.v("flujoInicialActivity", "procesamiento: Hacemos visible RI");
                    cardImgPaso.setVisibility(View.GONE);

                    spnAccion.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                            // The RI section is shown or hidden by item count and position. With 3
                            // items, position 1 hides it and position 2 shows it. With 5 items,
                            // positions 1 and 2 hide it and 3 and 4 show it. Other counts, and
                            // position 0, leave the visibility as it was.
                            int cantidadIteams = spnAccion.getAdapter().getCount();
                            switch (cantidadIteams) {
                                case 3:
                                    if (position == 1)
                                        linearRi.setVisibility(View.GONE);

                                    if (position == 2)
                                        linearRi.setVisibility(View.VISIBLE);

                                    break;
                                case 5:
                                    if (position == 1 || position == 2)
                                        linearRi.setVisibility(View.GONE);

                                    if (position == 3 || position == 4)
                                        linearRi.setVisibility(View.VISIBLE);

                                    break;
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                }

                if (paso.getPASO().equals("MDV")) {
                    Log.v("flujoInicialActivity", "procesamiento: Hacemos visible MDV");
                    cardImgPaso.setVisibility(View.GONE);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();

            //--------------------insertar excepcion-------------
            final String FECHA_EXCEPCION = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date());
            final String HORA_EXCEPCION = new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(new Date());
            // Any of these fields can still be null or 0 if the failure happened before it was
            // assigned.
            final String MAS_INFO = "Orden: " + orden + " npaso: " + npaso + " numpasos: " + numpasos + " acta: " + acta + " lote: " + numLote;

            db.insertarExcepcion(ManagerLogin.getUsuarioLogueado(this), ManagerLogin.getEmpresa(this),
                    FECHA_EXCEPCION, HORA_EXCEPCION, String.valueOf(e.getClass()), e.getMessage(),
                    "Error en procesamiento en el flujo inicial", MAS_INFO);
            //---------------------------------------------------

            Crashlytics.logException(e);
            mostrarTutorialEnviarBD();
        }
    }


}
