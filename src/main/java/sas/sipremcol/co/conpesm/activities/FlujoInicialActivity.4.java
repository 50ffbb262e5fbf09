package sas.sipremcol.co.conpesm.activities;
import android.content.Intent;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import sas.sipremcol.co.conpesm.R;
import sas.sipremcol.co.conpesm.activities.conpes.BeforeStep7Activity;
import sas.sipremcol.co.conpesm.adapters.AlarmasAdapter;
import sas.sipremcol.co.conpesm.adapters.ImagenesAdapter;
import sas.sipremcol.co.conpesm.adapters.TipoIrregularidadesAdapter;
import sas.sipremcol.co.conpesm.database.AppDbManager;
import sas.sipremcol.co.conpesm.dialogs.OtherSuplyDialog;
import sas.sipremcol.co.conpesm.modelos.datos.Sello;
import sas.sipremcol.co.conpesm.modelos.principales.Principal;
import sas.sipremcol.co.conpesm.modelos.principales.Principal2;
import sas.sipremcol.co.conpesm.modelos.recyclerview.PruebasRST;
import sas.sipremcol.co.conpesm.utilidades.ManagerOrden;

public class FlujoInicialActivity
        extends AppCompatActivity
        implements View.OnClickListener,
        AlarmasAdapter.Listener,
        ImagenesAdapter.ImagenesListener,
        ImagenesAdapter.ImagenesLongClickListener,
        OtherSuplyDialog.DialogListener {

    private LinearLayout contDatosAparatoVm, contObservacionActual, contVoltAmp1, contVoltAmp2, contVoltAmp3;
    private Principal dat2;
    private Principal2 dat3;
    private Sello selloDiligenciado1;
    private Sello selloDiligenciado2;
    private Sello selloDiligenciado3;
    private Sello selloDiligenciado4;
    private Sello selloDiligenciado5;
    private EditText edtClienteCt, edtClientePt, edtClienteFactor;
    private EditText edtLecturaVs, edtUsoEnergiaVs, edtCtVs, edtMtVs, edtCajaMedidores, edtNivelVoltaje, edtObservacion;
    private EditText edtNumMedidorVs, edtTestigoVs, edtCedulaTestigoVs, edtPersonaVs, edtCedulaVs;
    private EditText edtNombreTecnicoSolicitado, edtApellido1TecnicoSolicitado, edtCedulaTecnicoSolicitado, edtApellido2TecnicoSolicitado, edtComteTecnicoSolicidato;
    private EditText edtValorKdKh, edtDecimales, edtCorrienteMinima, edtCorrienteMaxima, edtDigitosPp;
    private TextView txtObservacionActual, edtV1, edtI1, edtV2, edtI2, edtV3, edtI3;
    private TextView txtMedidorTapaVm, txtMedidorBorneraVm, txtCajaVm, txtSello4Vm, txtSello5Vm;
    private Switch switchEstadoVs;
    private Spinner spnTiposRevision, spnMedidaCliente, spnNumeroFases, spnTecnologias, spnKdKh, spnVoltajesNominales, spnTipoAcometida;
    private Spinner spnEstadoPredioVs, spnPersonaRelacionConTitular, spnAccion;
    private LinearLayout linearVs, linearRi, linearAccion;
    private CardView cardImgPaso, cardFormIrregularidad, cardTecnicoSolicitado;
    private TipoIrregularidadesAdapter irregularidadesAdapter;
    private ImagenesAdapter imgSoporteAdapter;
    private String acta, orden, tecnico, rutaImg;
    private String rutaImgVueltaMedidor;
    private AppDbManager db;
    private int rangoDeCorrienteMedidor;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Validates the sections currently on screen. Hidden sections are skipped entirely, so what is
     * required depends on visibility set elsewhere. The method returns false at the first missing
     * value after showing a toast or a field error.
     */
    private boolean validarCampos() {
        if (linearVs.getVisibility() == View.VISIBLE) {
            if (spnEstadoPredioVs.getSelectedItemPosition() == 0) {
                Toast.makeText(this, "Debe elegir un estado del predio", Toast.LENGTH_SHORT).show();
                return false;
            }
            // A reading is required only when a meter number was entered.
            if (!edtNumMedidorVs.getText().toString().trim().isEmpty()) {
                if (edtLecturaVs.getText().toString().trim().isEmpty()) {
                    edtLecturaVs.setError(getString(R.string.campo_obligatorio));
                    edtLecturaVs.requestFocus();
                    return false;
                }
            }
            if (edtUsoEnergiaVs.getText().toString().trim().isEmpty()) {
                edtUsoEnergiaVs.setError(getString(R.string.campo_obligatorio));
                edtUsoEnergiaVs.requestFocus();
                return false;
            }
            if (edtCtVs.getText().toString().trim().isEmpty()) {
                edtCtVs.setError(getString(R.string.campo_obligatorio));
                edtCtVs.requestFocus();
                return false;
            }
            if (edtMtVs.getText().toString().trim().isEmpty()) {
                edtMtVs.setError(getString(R.string.campo_obligatorio));
                edtMtVs.requestFocus();
                return false;
            }
            if (spnMedidaCliente.getSelectedItemPosition() == 0) {
                Toast.makeText(this, "Debe seleccionar la medida del cliente", Toast.LENGTH_SHORT).show();
                spnMedidaCliente.requestFocus();
                return false;
            }
            // Spinner position 3 is the measure option that needs CT, PT and factor values. These
            // three checks test for empty text without trimming, unlike most other fields.
            if (spnMedidaCliente.getSelectedItemPosition() == 3) {
                if (edtClienteCt.getText().toString().isEmpty()) {
                    edtClienteCt.setError(getString(R.string.campo_obligatorio));
                    edtClienteCt.requestFocus();
                    return false;
                } else if (edtClientePt.getText().toString().isEmpty()) {
                    edtClientePt.setError(getString(R.string.campo_obligatorio));
                    edtClientePt.requestFocus();
                    return false;
                } else if (edtClienteFactor.getText().toString().isEmpty()) {
                    edtClienteFactor.setError(getString(R.string.campo_obligatorio));
                    edtClienteFactor.requestFocus();
                    return false;
                }
            }
            if (edtCajaMedidores.getText().toString().isEmpty()) {
                edtCajaMedidores.setError(getString(R.string.campo_obligatorio));
                edtCajaMedidores.requestFocus();
                return false;
            }
            if (edtNivelVoltaje.getText().toString().isEmpty()) {
                edtNivelVoltaje.setError(getString(R.string.campo_obligatorio));
                edtNivelVoltaje.requestFocus();
                return false;
            }
            if (edtPersonaVs.getText().toString().trim().isEmpty()) {
                edtPersonaVs.setError(getString(R.string.campo_obligatorio));
                edtPersonaVs.requestFocus();
                return false;
            }
            if (edtCedulaVs.getText().toString().trim().isEmpty()) {
                edtCedulaVs.setError(getString(R.string.campo_obligatorio));
                edtCedulaVs.requestFocus();
                return false;
            }
            if (spnPersonaRelacionConTitular.getSelectedItemPosition() == 0) {
                Toast.makeText(this, "Debe seleccionar la relacion de la persona que atiende con el titular " +
                        "del suministro", Toast.LENGTH_SHORT).show();
                return false;
            }
            // The requested-technician fields apply only while their card is shown. All five must
            // be filled.
            if (cardTecnicoSolicitado.getVisibility() == View.VISIBLE) {
                if (edtNombreTecnicoSolicitado.getText().toString().trim().isEmpty()) {
                    edtNombreTecnicoSolicitado.setError(getString(R.string.campo_obligatorio));
                    edtNombreTecnicoSolicitado.requestFocus();
                    return false;
                } else if (edtApellido1TecnicoSolicitado.getText().toString().trim().isEmpty()) {
                    edtApellido1TecnicoSolicitado.setError(getString(R.string.campo_obligatorio));
                    edtApellido1TecnicoSolicitado.requestFocus();
                    return false;
                } else if (edtApellido2TecnicoSolicitado.getText().toString().trim().isEmpty()) {
                    edtApellido2TecnicoSolicitado.setError(getString(R.string.campo_obligatorio));
                    edtApellido2TecnicoSolicitado.requestFocus();
                    return false;
                } else if (edtCedulaTecnicoSolicitado.getText().toString().trim().isEmpty()) {
                    edtCedulaTecnicoSolicitado.setError(getString(R.string.campo_obligatorio));
                    edtCedulaTecnicoSolicitado.requestFocus();
                    return false;
                } else if (edtComteTecnicoSolicidato.getText().toString().trim().isEmpty()) {
                    edtComteTecnicoSolicidato.setError(getString(R.string.campo_obligatorio));
                    edtComteTecnicoSolicidato.requestFocus();
                    return false;
                }
            }
            if (edtTestigoVs.getText().toString().trim().isEmpty()) {
                edtTestigoVs.setError(getString(R.string.campo_obligatorio));
                edtTestigoVs.requestFocus();
                return false;
            }
            if (edtCedulaTestigoVs.getText().toString().trim().isEmpty()) {
                edtCedulaTestigoVs.setError(getString(R.string.campo_obligatorio));
                edtCedulaTestigoVs.requestFocus();
                return false;
            }
        }
        // validar ACCION
        if (linearAccion.getVisibility() == View.VISIBLE) {
            // An action is required only when the spinner offers a real choice. Position 0 is the
            // placeholder, so a count of 1 means there is nothing to pick.
            if (spnAccion.getCount() > 1) {
                if (spnAccion.getSelectedItemPosition() == 0) {
                    Toast.makeText(this, "Debe elegir una acción", Toast.LENGTH_SHORT).show();
                    return false;
                }
            }
        }
        //validar lo demas
        if (linearRi.getVisibility() == View.VISIBLE) {
            // At least one irregularity must be listed before the form and the supporting images
            // are checked.
            if (irregularidadesAdapter.getItemCount() == 0) {
                Toast.makeText(this, "Debe seleccionar una irregularidad", Toast.LENGTH_SHORT).show();
                return false;
            } else {
                if (cardFormIrregularidad.getVisibility() == View.VISIBLE) {
                    if (spnTipoAcometida.getSelectedItemPosition() == 0) {
                        Toast.makeText(this, "Debe seleccionar el tipo de acometida", Toast.LENGTH_SHORT).show();
                        return false;
                    }
                    // Each voltage and current pair is required only while its row is visible. The
                    // number of visible rows follows the phases shown.
                    if (contVoltAmp1.getVisibility() == View.VISIBLE) {
                        if (edtV1.getText().toString().trim().isEmpty()) {
                            edtV1.setError("Campo requerido");
                            edtV1.requestFocus();
                            return false;
                        } else if (edtI1.getText().toString().trim().isEmpty()) {
                            edtI1.setError("Campo requerido");
                            edtI1.requestFocus();
                            return false;
                        }
                    }
                    if (contVoltAmp2.getVisibility() == View.VISIBLE) {
                        if (edtV2.getText().toString().trim().isEmpty()) {
                            edtV2.setError("Campo requerido");
                            edtV2.requestFocus();
                            return false;
                        } else if (edtI2.getText().toString().trim().isEmpty()) {
                            edtI2.setError("Campo requerido");
                            edtI2.requestFocus();
                            return false;
                        }
                    }
                    if (contVoltAmp3.getVisibility() == View.VISIBLE) {
                        if (edtV3.getText().toString().trim().isEmpty()) {
                            edtV3.setError("Campo requerido");
                            edtV3.requestFocus();
                            return false;
                        } else if (edtI3.getText().toString().trim().isEmpty()) {
                            edtI3.setError("Campo requerido");
                            edtI3.requestFocus();
                            return false;
                        }
                    }
                }
                // Supporting images are required whenever the irregularity section is shown, even
                // when the irregularity form card is hidden.
                if (imgSoporteAdapter.getItemCount() == 0) {
                    Toast.makeText(this, "Debe agregar al menos una imagen de soporte", Toast.LENGTH_SHORT).show();
                    return false;
                }
            }
        }
        if (cardImgPaso.getVisibility() == View.VISIBLE) {
            // A null path means no photo has been taken for this step yet.
            if (rutaImg == null) {
                Toast.makeText(this, "Debe tomar una imagen", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }

    /**
     * A seal whose text field is non-blank must also have its matching Sello object filled in.
     * Seals 1 to 5 map in order to cover, terminal block, box, seal 4 and seal 5. Blank seal
     * fields need nothing.
     */
    private boolean validarSellosEncontrados() {
        if (!txtMedidorTapaVm.getText().toString().trim().isEmpty()) {
            if (selloDiligenciado1 == null) {
                txtMedidorTapaVm.requestFocus();
                Toast.makeText(this, "Debe diligenciar el sello 1", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        if (!txtMedidorBorneraVm.getText().toString().trim().isEmpty()) {
            if (selloDiligenciado2 == null) {
                txtMedidorBorneraVm.requestFocus();
                Toast.makeText(this, "Debe diligenciar el sello 2", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        if (!txtCajaVm.getText().toString().trim().isEmpty()) {
            if (selloDiligenciado3 == null) {
                txtCajaVm.requestFocus();
                Toast.makeText(this, "Debe diligenciar el sello 3", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        if (!txtSello4Vm.getText().toString().trim().isEmpty()) {
            if (selloDiligenciado4 == null) {
                txtSello4Vm.requestFocus();
                Toast.makeText(this, "Debe diligenciar el sello 4", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        if (!txtSello5Vm.getText().toString().trim().isEmpty()) {
            if (selloDiligenciado5 == null) {
                txtSello5Vm.requestFocus();
                Toast.makeText(this, "Debe diligenciar el sello 5", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }

    /**
     * Checks the meter data step. The revision type is always required. The meter fields, the
     * meter-turn photo and the current range are checked only while the meter data block is
     * visible. Checks run in screen order and stop at the first failure, so the user is pointed to
     * one field at a time.
     */
    private boolean validarDatosMedidor() {
        if (spnTiposRevision.getSelectedItemPosition() == 0) {
            Toast.makeText(this, "Debe seleccionar un tipo de revisión", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (contDatosAparatoVm.getVisibility() == View.VISIBLE) {

            if (spnNumeroFases.getSelectedItemPosition() == 0) {
                Toast.makeText(this, "Debe seleccionar un numero de fase", Toast.LENGTH_SHORT).show();
                return false;
            }
            if (spnTecnologias.getSelectedItemPosition() == 0) {
                Toast.makeText(this, "Debe seleccionar una tecnología", Toast.LENGTH_SHORT).show();
                return false;
            }
            if (spnKdKh.getSelectedItemPosition() == 0) {
                Toast.makeText(this, "Debe seleccionar KH o KD", Toast.LENGTH_SHORT).show();
                return false;
            }
            if (edtValorKdKh.getText().toString().trim().isEmpty()) {
                Toast.makeText(this, "Digite el valor KD o KH", Toast.LENGTH_SHORT).show();
                edtValorKdKh.setError(getString(R.string.campo_obligatorio));
                edtValorKdKh.requestFocus();
                return false;
            }
            if (edtDecimales.getText().toString().trim().isEmpty()) {
                Toast.makeText(this, "Digite los decimales", Toast.LENGTH_SHORT).show();
                edtDecimales.setError(getString(R.string.campo_obligatorio));
                edtDecimales.requestFocus();
                return false;
            }
            if (spnVoltajesNominales.getSelectedItemPosition() == 0) {
                Toast.makeText(this, "Debe seleccionar el voltaje nominal", Toast.LENGTH_SHORT).show();
                return false;
            }

            if (edtCorrienteMinima.getText().toString().trim().isEmpty()) {
                Toast.makeText(this, "Digite la corriente minima", Toast.LENGTH_SHORT).show();
                edtCorrienteMinima.setError(getString(R.string.campo_obligatorio));
                edtCorrienteMinima.requestFocus();
                return false;
            }

            if (edtCorrienteMaxima.getText().toString().trim().isEmpty()) {
                Toast.makeText(this, "Digite la corriente maxima", Toast.LENGTH_SHORT).show();
                edtCorrienteMaxima.setError(getString(R.string.campo_obligatorio));
                edtCorrienteMaxima.requestFocus();
                return false;
            }

            if (edtDigitosPp.getText().toString().trim().isEmpty()) {
                Toast.makeText(this, "El campo de Dígitos es obligatorio", Toast.LENGTH_SHORT).show();
                edtDigitosPp.setError(getString(R.string.campo_obligatorio));
                edtDigitosPp.requestFocus();
                return false;
            }

            if (rutaImgVueltaMedidor == null) {
                Toast.makeText(this, "Debe tomar la imagen de la vuelta del medidor", Toast.LENGTH_SHORT).show();
                return false;
            }

            // Both fields were checked above as non-empty, so these parses only see trimmed,
            // non-blank text.
            int corrienteMinima = Integer.parseInt(edtCorrienteMinima.getText().toString().trim());
            int corrienteMaxima = Integer.parseInt(edtCorrienteMaxima.getText().toString().trim());
            // Equal minimum and maximum are accepted and give a range of 0. Only a maximum below
            // the minimum is rejected.
            if (corrienteMaxima < corrienteMinima) {
                Toast.makeText(this, "La corriente maxima debe ser mayor a la minima", Toast.LENGTH_SHORT).show();
                return false;
            }
            // This is stored only when validation passes. For example, a minimum of 5 and a
            // maximum of 60 store 55.
            rangoDeCorrienteMedidor = corrienteMaxima - corrienteMinima;
        }
        return true;
    }

    /**
     * Returns to the screen for a stored page number and closes this one. It returns false,
     * without navigating, for page numbers that have no screen, including 1 and 3.
     */
    public boolean irAlaPaginaDonseEstaba(int paginaNumero) {
        switch (paginaNumero) {
            case 7:
                startActivity(new Intent(this, BeforeStep7Activity.class));
                finish();
                return true;
            case 6:
                startActivity(new Intent(this, Paso6Activity.class));
                finish();
                return true;
            case 5:
                startActivity(new Intent(this, Paso5Activity.class));
                finish();
                return true;
            case 4:
                startActivity(new Intent(this, Paso4Activity.class));
                finish();
                return true;
            case 2:
                startActivity(new Intent(this, FlujoNuevoActivity.class));
                finish();
                return true;
            default:
                return false;
        }
    }

    /**
     * Rebuilds the fixed observation header shown above the observation field and limits the field
     * to the characters left out of 199. Page 1 builds the header from the visit form fields. Page
     * 2 builds it from the order's meter, seal and test records. Any other value does nothing.
     */
    private void ajustarCaracteresRestantesObservacion(int paginaSolicitante/*1: vm,2: other paril*/) {
        if (paginaSolicitante == 1) {
            SimpleDateFormat formateador = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
            String fecha = formateador.format(new Date());
            String tipoServicio = switchEstadoVs.getText().toString();
            String observacion;

            observacion = "FECHA: " + fecha + " HORA: hh:mm:ss " + "ACTA: " + acta + " TECNICO: " + tecnico
                    + "; ESTADO PREDIO: " + spnEstadoPredioVs.getSelectedItem().toString() + "; " + "ESTADO SERVICIO: " + tipoServicio + "; "
                    + "ATENDIÓ: " + edtPersonaVs.getText().toString() + "; ";
            int tamañoObservacionHeader = observacion.length();
            // The header and the typed observation share a budget of 199 characters. A header of
            // 150 characters leaves 49 for the user, and that number becomes the length filter and
            // appears in the hint.
            int caracterisAdicionar = 199 - tamañoObservacionHeader;
            InputFilter[] filter = new InputFilter[]{new InputFilter.LengthFilter(caracterisAdicionar)};

            String observacionEscrita = edtObservacion.getText().toString();
            // The header always contains fixed labels, so its length is never 0 and the header
            // block is always shown.
            if (tamañoObservacionHeader > 0) {
                contObservacionActual.setVisibility(View.VISIBLE);
                txtObservacionActual.setText(observacion);
            } else {
                contObservacionActual.setVisibility(View.GONE);
            }
            // When the header alone is 199 characters or more, there is no room left. The typed
            // text is cleared and the hint shows 0 instead of a negative count.
            if (caracterisAdicionar < 0) {
                edtObservacion.setText("");
                edtObservacion.setHint("Observación (0 caracteres)");
            } else {
                // Text typed before the header grew could exceed the new budget, so it is cut to
                // fit before the filter is applied. The filter only limits new input and does not
                // shorten existing text.
                if (observacionEscrita.length() > caracterisAdicionar) {
                    observacionEscrita = observacionEscrita.substring(0, caracterisAdicionar);
                    edtObservacion.setText(observacionEscrita);
                }
                edtObservacion.setFilters(filter);
                edtObservacion.setHint("Observaciòn (" + caracterisAdicionar + " caracteres)");
            }


        } else if (paginaSolicitante == 2) {

            String censo = "";
            // Census is appended only when it is non-zero. Both "0.0" and "0" count as zero,
            // because the stored value can appear in either form.
            if (!dat2.getCenso().equals("0.0") && !dat2.getCenso().equals("0")) {
                censo = ", CENSO: " + dat2.getCenso() + " Kw. " + ManagerOrden.getDescripcionTipoCenso(this) + "; ";
            }
            // Test id 26 provides the R, S and T values listed under "P. ALTA". Each phase is
            // added only when it has non-blank text, so missing phases are skipped rather than
            // printed empty.
            PruebasRST obtenerCurvaDeCarga = db.consultarUnaPrueba("id_prueba = ? AND ca_orden = ?", new String[]{"26", orden});
            String alta = "";
            if (obtenerCurvaDeCarga != null) {
                String R = obtenerCurvaDeCarga.getValorEdtR();
                if (R != null && !R.trim().isEmpty()) {
                    alta = " P. ALTA: R " + R;
                }
                String S = obtenerCurvaDeCarga.getValorEdtS();
                if (S != null && !S.trim().isEmpty()) {
                    alta += " S " + S;
                }
                String T = obtenerCurvaDeCarga.getValorEdtT();
                if (T != null && !T.trim().isEmpty()) {
                    alta += " T " + T;
                }
            }


            // Test id 28 contributes only its R value, under "P. BAJA".
            PruebasRST penediente = db.consultarUnaPrueba("id_prueba = ? AND ca_orden = ?", new String[]{"28", orden});
            String baja = "";
            if (penediente != null) {
                String R = penediente.getValorEdtR();
                if (R != null && !R.trim().isEmpty()) {
                    baja = " P. BAJA: " + R + " ";
                }
            }
            String sellosEncontrados = "";
            String sello1Encontrado = "";
            if (dat3.getSello_tapa() != null) {
                // Seal fields are stored as "~"-separated text, and only the part before the first
                // "~" is shown. A value without "~" is used whole.
                sello1Encontrado = dat3.getSello_tapa().split("~")[0];
                if (!sello1Encontrado.trim().isEmpty()) {
                    sellosEncontrados += " -TP " + sello1Encontrado;
                }
            }
            String sello2Encontrado;
            if (dat3.getSello_bornera() != null) {
                sello2Encontrado = dat3.getSello_bornera().split("~")[0];
                if (!sello2Encontrado.trim().isEmpty()) {
                    sellosEncontrados += " -BOR " + sello2Encontrado;
                }
            }
            String sello3Encontrado;
            if (dat3.getSello_caja() != null) {
                sello3Encontrado = dat3.getSello_caja().split("~")[0];
                if (!sello3Encontrado.trim().isEmpty()) {
                    sellosEncontrados += " -CAJ " + sello3Encontrado;
                }
            }
            String sello4Encontrado;
            if (dat3.getSello_4() != null) {
                sello4Encontrado = dat3.getSello_4().split("~")[0];
                if (!sello4Encontrado.trim().isEmpty()) {
                    sellosEncontrados += " -SE4 " + sello4Encontrado;
                }
            }
            String sello5Encontrado;
            if (dat3.getSello_5() != null) {
                sello5Encontrado = dat3.getSello_5().split("~")[0];
                if (!sello5Encontrado.trim().isEmpty()) {
                    sellosEncontrados += " -SE5 " + sello5Encontrado;
                }
            }
            // The "SELLOS ENCON." label is added only when at least one seal was found, so it
            // never appears with an empty list.
            if (!sellosEncontrados.equals("")) {
                sellosEncontrados = " SELLOS ENCON. " + sellosEncontrados;
            }
            String observacion = "MEDIDOR # " + dat2.getMed_num() + " LECTURA: " + dat2.getLectura() + " , CT: " + dat3.getCt() + " MT: " + dat3.getMt() + ", " + censo + sellosEncontrados + alta + " " + baja;

            int tamañoObservacionHeader = observacion.length();
            if (tamañoObservacionHeader > 0) {
                contObservacionActual.setVisibility(View.VISIBLE);
                txtObservacionActual.setText(observacion);
            } else {
                contObservacionActual.setVisibility(View.GONE);
            }
            // This uses the same 199-character budget as page 1. Here the header is built from
            // stored order data instead of the form, so the space left depends on how many seals
            // and test values are present.
            int caracterisAdicionar = 199 - tamañoObservacionHeader;
            InputFilter[] filter = new InputFilter[]{new InputFilter.LengthFilter(caracterisAdicionar)};
            String observacionEscrita = edtObservacion.getText().toString();
            // When nothing fits, the typed text is dropped. Otherwise existing text is trimmed to
            // the budget before the filter limits later typing.
            if (caracterisAdicionar < 0) {
                edtObservacion.setText("");
                edtObservacion.setHint("Observación (0 caracteres)");
            } else {
                if (observacionEscrita.length() > caracterisAdicionar) {
                    observacionEscrita = observacionEscrita.substring(0, caracterisAdicionar);
                    edtObservacion.setText(observacionEscrita);
                }
                edtObservacion.setFilters(filter);
                edtObservacion.setHint("Observaciòn (" + caracterisAdicionar + " caracteres)");
            }
        }

    }
}
