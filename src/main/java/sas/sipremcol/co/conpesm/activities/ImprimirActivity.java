package sas.sipremcol.co.conpesm.activities;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.UUID;

import sas.sipremcol.co.conpesm.R;
import sas.sipremcol.co.conpesm.adapters.DispositivosAdapter;
import sas.sipremcol.co.conpesm.database.AppDbManager;
import sas.sipremcol.co.conpesm.modelos.impresion.DatosImprimir;
import sas.sipremcol.co.conpesm.models.forRecyclerview.ItemDispositivo;
import sas.sipremcol.co.conpesm.models.printed.ManoObra;
import sas.sipremcol.co.conpesm.models.printed.MaterialInstalado;
import sas.sipremcol.co.conpesm.utilidades.Constantes;
import sas.sipremcol.co.conpesm.utilidades.ImpresionBluetooth;

/**
 * Prints the act of an executed order (extra "numorden") on a paired Bluetooth printer (58 mm,
 * ESC/POS over the serial port profile).
 */
public class ImprimirActivity extends AppCompatActivity implements DispositivosAdapter.ListenerClick {

    private static final UUID UUID_SPP = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private static final int COD_ACTIVAR_BLUETOOTH = 581;

    private String numOrden;
    private AppDbManager db;
    private DispositivosAdapter dispositivosAdapter;
    // Socket of the connected printer; null while none is connected.
    private volatile BluetoothSocket socket;
    // Guards socket and intentoConexion; each desconectar starts a new attempt number.
    private final Object bloqueoSocket = new Object();
    private int intentoConexion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imprimir);

        numOrden = getIntent().getStringExtra("numorden");
        db = new AppDbManager(this);

        ((TextView) findViewById(R.id.txt_orden_imprimir)).setText("Orden " + numOrden);
        RecyclerView recyclerDispositivos = findViewById(R.id.recycler_dispositivos_imprimir);
        recyclerDispositivos.setLayoutManager(new LinearLayoutManager(this));
        dispositivosAdapter = new DispositivosAdapter(this, listarDispositivos());
        recyclerDispositivos.setAdapter(dispositivosAdapter);
        findViewById(R.id.btn_imprimir_acta).setOnClickListener(v -> imprimir());
    }

    /**
     * Paired devices, all disconnected. With Bluetooth off it asks to turn it on and lists them
     * when it is.
     */
    private ArrayList<ItemDispositivo> listarDispositivos() {
        ArrayList<ItemDispositivo> dispositivos = new ArrayList<>();
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) {
            Toast.makeText(this, "Este equipo no tiene Bluetooth", Toast.LENGTH_SHORT).show();
            return dispositivos;
        }
        if (!bluetoothAdapter.isEnabled()) {
            startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), COD_ACTIVAR_BLUETOOTH);
            return dispositivos;
        }
        for (BluetoothDevice device : bluetoothAdapter.getBondedDevices()) {
            dispositivos.add(new ItemDispositivo(device.getName(), device.getAddress(),
                    ItemDispositivo.States.ESTADO_DESCONECTADO));
        }
        if (dispositivos.isEmpty()) {
            Toast.makeText(this, "Vincule la impresora en los ajustes de Bluetooth", Toast.LENGTH_LONG).show();
        }
        return dispositivos;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == COD_ACTIVAR_BLUETOOTH && resultCode == RESULT_OK) {
            dispositivosAdapter.setDispositivos(listarDispositivos());
        }
    }

    @Override
    public void clickConectar(ItemDispositivo dispositivo, int index) {
        desconectar();
        final int intento;
        synchronized (bloqueoSocket) {
            intento = intentoConexion;
        }
        final String direccion = dispositivo.getDireccion();
        dispositivosAdapter.cambiarEstadoItem(direccion, ItemDispositivo.States.ESTADO_CARGANDO);
        new Thread(() -> {
            try {
                BluetoothSocket nuevoSocket = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(direccion)
                        .createRfcommSocketToServiceRecord(UUID_SPP);
                nuevoSocket.connect();
                boolean vigente;
                synchronized (bloqueoSocket) {
                    vigente = intento == intentoConexion;
                    if (vigente) {
                        socket = nuevoSocket;
                    }
                }
                if (!vigente) {
                    try {
                        nuevoSocket.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    return;
                }
                runOnUiThread(() -> dispositivosAdapter.cambiarEstadoItem(direccion, ItemDispositivo.States.ESTADO_CONECTADO));
            } catch (IOException e) {
                runOnUiThread(() -> {
                    dispositivosAdapter.cambiarEstadoItem(direccion, ItemDispositivo.States.ESTADO_DESCONECTADO);
                    Toast.makeText(this, "No se pudo conectar con la impresora", Toast.LENGTH_SHORT).show();
                });
            }
        }).start();
    }

    @Override
    public void clickDesconectar(ItemDispositivo dispositivo, int index) {
        desconectar();
    }

    /**
     * Closes the socket, if any, and shows every device as disconnected.
     */
    private void desconectar() {
        synchronized (bloqueoSocket) {
            intentoConexion++;
            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                socket = null;
            }
        }
        for (ItemDispositivo item : dispositivosAdapter.getDispositivos()) {
            if (!item.getEstado().equals(ItemDispositivo.States.ESTADO_DESCONECTADO)) {
                dispositivosAdapter.cambiarEstadoItem(item.getDireccion(), ItemDispositivo.States.ESTADO_DESCONECTADO);
            }
        }
    }

    private void imprimir() {
        final BluetoothSocket socketImpresora = socket;
        if (socketImpresora == null || dispositivosAdapter.getDispositivoConectado() == null) {
            Toast.makeText(this, "Conecte una impresora", Toast.LENGTH_SHORT).show();
            return;
        }
        final byte[] acta = construirActa();
        new Thread(() -> {
            String resultado = "Acta enviada a la impresora";
            try {
                socketImpresora.getOutputStream().write(acta);
                socketImpresora.getOutputStream().flush();
            } catch (IOException e) {
                resultado = "No se pudo imprimir: " + e.getMessage();
            }
            final String mensaje = resultado;
            runOnUiThread(() -> Toast.makeText(this, mensaje, Toast.LENGTH_SHORT).show());
        }).start();
    }

    /**
     * Builds the ESC/POS bytes of the act: heading (the act type of the order's line of action),
     * order, client, meter, materials, workforce, observations and the technician's signature.
     */
    private byte[] construirActa() {
        DatosImprimir datos = db.getDatosImprimir(numOrden);
        ByteArrayOutputStream acta = new ByteArrayOutputStream();
        acta.write(27);
        acta.write(64); // ESC @: reinicia la impresora

        // Headings in the large font (32 characters a line, as getTipoActa lays its titles out),
        // the body in the small one (42, as formatearTexto wraps).
        escribir(acta, centrar(texto(datos.getEmpresa())), ImpresionBluetooth.CON_NEGRITA, ImpresionBluetooth.FUENTE_GRANDE);
        String tipoActa = Constantes.getTipoActa(texto(datos.getLineaAccion()));
        escribir(acta, (tipoActa.isEmpty() ? centrar(texto(datos.getTipo())) : tipoActa + "\n") + "\n",
                ImpresionBluetooth.CON_NEGRITA, ImpresionBluetooth.FUENTE_GRANDE);
        escribir(acta, "ORDEN: " + numOrden + "\n", ImpresionBluetooth.CON_NEGRITA, ImpresionBluetooth.FUENTE_GRANDE);

        StringBuilder cuerpo = new StringBuilder();
        cuerpo.append(linea("Acta", datos.getActa()))
                .append(linea("Fecha", datos.getFecha()))
                .append(linea("Hora", texto(datos.getHoraInicio()) + " - " + texto(datos.getHoraFin())))
                .append("\nCLIENTE\n")
                .append(linea("NIC", datos.getNic()))
                .append(linea("Cliente", datos.getUsuarioCliente()))
                .append(linea("Tipo", datos.getTipoCliente()))
                .append(linea("Direccion", datos.getDireccion()))
                .append(linea("Barrio", datos.getBarrio()))
                .append(linea("Ciudad", datos.getCiudad()))
                .append(linea("MT / CT", texto(datos.getMt()) + " / " + texto(datos.getCt())))
                .append("\nMEDIDOR\n")
                .append(linea("Numero", datos.getNumeroMedidor()))
                .append(linea("Lectura", datos.getLecturaMedidor()))
                .append(linea("Censo (kW)", datos.getCenso()));
        if (datos.getIdNuevoMedidor() != -1) {
            cuerpo.append(linea("Medidor nuevo", texto(datos.getNumeroNuevoMedidor()) + " " + texto(datos.getMarcaNuevoMedidor())))
                    .append(linea("Lectura nuevo", datos.getLecturaNuevoMedidor() + ""));
        }

        if (!datos.getMaterialesInstalados().isEmpty()) {
            cuerpo.append("\nMATERIALES INSTALADOS\n");
            for (MaterialInstalado material : datos.getMaterialesInstalados()) {
                cuerpo.append(material.getCantidad()).append(" x ").append(material.getDescripcion()).append("\n");
            }
        }
        if (!datos.getManoObras().isEmpty()) {
            cuerpo.append("\nMANO DE OBRA\n");
            for (ManoObra manoObra : datos.getManoObras()) {
                cuerpo.append("- ").append(manoObra.getTipo()).append(" ").append(manoObra.getDescripcion()).append("\n");
            }
        }
        cuerpo.append("\nOBSERVACIONES\n")
                .append(ImpresionBluetooth.formatearTexto(texto(datos.getObservacion()))).append("\n\n")
                .append(linea("Tecnico", datos.getTecnico()));
        escribir(acta, cuerpo.toString(), ImpresionBluetooth.SIN_NEGRITA, ImpresionBluetooth.FUENTE_PEQUENA);

        String rutaFirma = db.getRutaFirmaTectino(numOrden);
        Bitmap firma = rutaFirma != null ? BitmapFactory.decodeFile(rutaFirma) : null;
        if (firma != null) {
            byte[] bytesFirma = ImpresionBluetooth.getBytesBitmap(firma, ImpresionBluetooth.ANCHO_IMG_58_MM,
                    ImpresionBluetooth.MODE_PRINT_IMG, 0, this);
            acta.write(bytesFirma, 0, bytesFirma.length);
            escribir(acta, centrar("Firma del tecnico"), ImpresionBluetooth.SIN_NEGRITA, ImpresionBluetooth.FUENTE_GRANDE);
        }

        escribir(acta, "\n" + linea("Usuario", datos.getUsuario()) + linea("C.C.", datos.getCcUsuario())
                + linea("Clave", datos.getClave()) + "\n\n\n", ImpresionBluetooth.SIN_NEGRITA, ImpresionBluetooth.FUENTE_PEQUENA);
        return acta.toByteArray();
    }

    private void escribir(ByteArrayOutputStream acta, String cadena, int negrita, int fuente) {
        byte[] bytes = ImpresionBluetooth.getByteString(cadena, negrita, fuente, ImpresionBluetooth.TAMANO_NIVEL_1);
        if (bytes != null) {
            acta.write(bytes, 0, bytes.length);
        }
    }

    /**
     * centrarTexto only adds the line break when the text is shorter than the line.
     */
    private String centrar(String cadena) {
        String centrada = ImpresionBluetooth.centrarTexto(cadena, ImpresionBluetooth.TAMANO_NIVEL_1);
        return centrada.endsWith("\n") ? centrada : centrada + "\n";
    }

    private String linea(String etiqueta, String valor) {
        return etiqueta + ": " + texto(valor) + "\n";
    }

    private String texto(String valor) {
        return valor != null ? valor : "";
    }

    @Override
    protected void onDestroy() {
        desconectar();
        super.onDestroy();
    }
}
