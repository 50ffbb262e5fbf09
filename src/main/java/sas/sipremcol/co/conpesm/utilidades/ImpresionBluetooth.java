package sas.sipremcol.co.conpesm.utilidades;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.Log;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

import zj.com.customize.sdk.Other;

/**
 * Builds byte commands for a Bluetooth receipt printer: styled text, bitmaps, centering and line
 * wrapping.
 */
public class ImpresionBluetooth
{
    private final static String TAG = "ImpresionBlue";
    /**
     * Characters per line at each size level; centrarTexto picks one of these by level.
     */
    private static final int LIMITE_CARACTERES_POR_LINEA_TAM_1 = 32;
    private static final int LIMITE_CARACTERES_POR_LINEA_TAM_2 = 16;
    private static final int LIMITE_CARACTERES_POR_LINEA_TAM_3 = 10;
    private static final int LIMITE_CARACTERES_POR_LINEA_TAM_4 = 8;

    public static final int ANCHO_IMG_58_MM = 384;



    /*Valores usados para tamaño del texto impreso por el método {@link #getByteString}*/
    public static final int TAMANO_NIVEL_1 = 0;
    public static final int TAMANO_NIVEL_2 = 1;
    public static final int TAMANO_NIVEL_3 = 2;
    public static final int TAMANO_NIVEL_4 = 3;

    /*Valores usados para establecer la fuente del texto impreso por el método {@link #getByteString}*/
    public static final int FUENTE_GRANDE = 0;
    public static final int FUENTE_PEQUENA = 1;

    /*Valores usados para poner en negrita el texto impreso por el método {@link #getByteString}*/
    public static final int CON_NEGRITA = 1;
    public static final int SIN_NEGRITA = 0;

    public static final int MODE_PRINT_IMG = 0;

    /**
     * Este método convierte una cadena en un array de bytes pensado para imprimir con tamaño y fuente
     * específicos
     * @param cadena cadena que se quiere imprimir
     * @param enNegrita un entero que indica como se quiere la negrita, se usa las cons CON_NEGRITA y
     *                  SIN_NEGRITA
     * @param tipoDeFuente Entero que indica si se quiere la fuente grande o pequeña, se usan las
     *                     constantes FUENTE_GRANDE y FUENTE PEQUEÑA
     * @param nivelTamTexto Entero que indica el tamaño del texto, se usan las constantes
     *                      {@link #TAMANO_NIVEL_1}, {@link #TAMANO_NIVEL_2}, {@link #TAMANO_NIVEL_3},
     *                      {@link #TAMANO_NIVEL_4}
     * @return Un array de bytes listo para ser printado, y el cual contiene información sobre el
     * tamaño de texto seleccionado y el tipo de fuente
     */
    public static byte[] getByteString(String cadena, int enNegrita, int tipoDeFuente, int nivelTamTexto)
    {
        byte[] stringBytes = null;
        try
        {
            // iso-8859-1 keeps one byte per character; characters outside it become '?'.
            stringBytes = cadena.getBytes("iso-8859-1");
        }
        catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
            return null;
        }

        // Three 3-byte commands come before the text, hence the 9 extra bytes.
        byte[] cmdBytes = new byte[stringBytes.length + 9];
        int j = 0;

        cmdBytes[j++] = 27;
        cmdBytes[j++] = 69;
        cmdBytes[j++] = (byte) enNegrita;

        cmdBytes[j++] = 27;
        cmdBytes[j++] = 77;
        cmdBytes[j++] = (byte) tipoDeFuente;

        cmdBytes[j++] = 29;
        // nivelTamTexto must be 0 to 3 or the lookup throws ArrayIndexOutOfBoundsException. Level
        // 2 gives 32 + 2 = 34, which puts 2 in both nibbles.
        cmdBytes[j++] = 33;
        // el nibble alto es el ancho y el bajo el alto del carácter
        cmdBytes[j++] = (byte) ((new byte[]{0, 16, 32, 48})[nivelTamTexto] + (new byte[]{0, 1, 2, 3})[nivelTamTexto]);

        System.arraycopy(stringBytes, 0, cmdBytes, j, stringBytes.length);

        return cmdBytes;
    }

    /**
     * Convierte un mapa de bits en bytes preparados para ser enviados a una impresora, este método
     * también realiza las custom operaciones requeridas
     * @param originalBitmap el mapa de bits
     * @param targetWidth es el ancho de impresión como tal, generalmente es el mismo ancho de la
     *                    imagen, a menos que se manejen márgenes
     * @param mode La forma en la cual se dividirá la imagen para crear la cadena de printado. Es
     *             un valor entero. Actualmente solo se maneja un modo, el {@link #MODE_PRINT_IMG}
     * @param angulosRotar grados que se rota la imagen antes de imprimirla, si es mayor a 0
     * @param context contexto para la transformación de rotación
     * @return los bytes de la imagen listos para imprimir
     */
    public static byte[] getBytesBitmap(Bitmap originalBitmap, int targetWidth, int mode, int angulosRotar, final Context context)
    {
        Bitmap rotacionVertical = originalBitmap;
        // Only positive angles rotate; zero or negative values print the bitmap as is.
        if(angulosRotar > 0)
        {
            TransformacionRotarBitmap trb = new TransformacionRotarBitmap(context, angulosRotar) {
                @Override
                public void updateDiskCacheKey(MessageDigest messageDigest) {}
            };

            // The pool argument is null. This works only because this transform never uses the
            // pool.
            rotacionVertical = trb.transform(null, originalBitmap, 0, 0);
        }


        // Width is rounded up to a multiple of 8, so 380 becomes 384.
        targetWidth = (targetWidth + 7) / 8 * 8;


        // Height keeps the aspect ratio and is rounded up the same way: a 600x400 source at width
        // 384 gives 256.
        int targetHeight = rotacionVertical.getHeight() * targetWidth / rotacionVertical.getWidth();
        targetHeight = (targetHeight + 7) / 8 * 8;

        Bitmap resizeBitmap = rotacionVertical;
        // Resizing is skipped when the width already matches.
        if (rotacionVertical.getWidth() != targetWidth)
            resizeBitmap = Other.resizeImage(rotacionVertical, targetWidth, targetHeight);

        Bitmap grayScaleBitmap = Other.toGrayscale(resizeBitmap);
        byte[] data = Other.thresholdToBWPic(grayScaleBitmap);
        byte[] cmdbuffer = Other.eachLinePixToCmd(data, targetWidth, mode);

        return cmdbuffer;
    }



    /**
     * Agrega espacios en blanco a una cadena para compensar la diferencia y generar un centrado del texto
     * @param msg cadena en la cual se quiere centrar el texto
     * @param tamTexto Nivel de tamaño del texto, se usan las constantes {@link #TAMANO_NIVEL_1},
     *                 {@link #TAMANO_NIVEL_2}, {@link #TAMANO_NIVEL_3}, {@link #TAMANO_NIVEL_4}
     * @return La cadena con espacios en blanco "virtuales" para generar el efecto de centrado, o una
     * cadena vacía si el tamaño no es válido
     */
    public static String centrarTexto(String msg, int tamTexto){
        int tam = 0;
        switch (tamTexto){ //seleccionamos el ancho maximo dependiendo del tamaño seleccionado
            case TAMANO_NIVEL_1:
                tam = LIMITE_CARACTERES_POR_LINEA_TAM_1 ;
                break;
            case TAMANO_NIVEL_2:
                tam = LIMITE_CARACTERES_POR_LINEA_TAM_2 ;
                break;
            case TAMANO_NIVEL_3:
                tam = LIMITE_CARACTERES_POR_LINEA_TAM_3 ;
                break;
            case TAMANO_NIVEL_4:
                tam = LIMITE_CARACTERES_POR_LINEA_TAM_4 ;
                break;
            // An unknown level drops the text entirely by returning "".
            default:
                return "";
        }

        return llenarConEspaciosParaCentrar(msg, tam);
    }

    /**
     * Le agrega espacios vacíos a la izquierda de la cadena hasta llegar a lo equivalente a la mitad
     * de nuestro ancho máximo teoricamente contemplado, esto genera un efecto de centrado del texto
     * @param msg cadena a centrar
     * @param anchoLineaMaximoTexto el ancho (caracteres) que se espera que compline una linea, para
     *                              el cálculo de cuantos espacios meter a la izquierda
     * @return La cadena con los espacio a la izquierda
     */
    private static String llenarConEspaciosParaCentrar(String msg, int anchoLineaMaximoTexto){
        // Text as long as the line or longer comes back unchanged and without the trailing
        // newline. Halves use integer division: width 32 with "HOLA" gives 16 - 2 = 14 spaces.
        if(msg.length() < anchoLineaMaximoTexto) {
            // comvertimos a entero la division para que se haga una division entera y de esta forma se generen espacios enteros que encajen con el tamaño
            int espacios = (int)((anchoLineaMaximoTexto/2) - (msg.length()/2));
            // le agregamos los espacios necesarios
            for(int i = 0; i < espacios; i++){
                msg = " " + msg;
            }
            msg = msg + "\n";
        }
        return msg;
    }


    /**
     * Metodo para separar los mensajes, evitará que se corten las palabras por mitad o que se deje ninguna
     * linea en blanco.
     *
     * Se toman 42 caracteres por linea.
     * @param msg el mensaje a trabajar
     * @return la cadena limpia.
     */
    public static String formatearTexto(String msg){
        //Message recibirá el mensaje.
        StringBuilder message = new StringBuilder(msg);
        // posicion donde empieza la linea actual
        int inicioLinea = 0;
        // Lines are 42 characters. When a line ends on a non-space and a space follows, that space
        // is deleted so the next line does not start with it. Otherwise the last space before i
        // becomes a newline and inicioLinea restarts after it. The loop works on the live builder,
        // so length changes take effect at once.
        for (int i = 0; i < message.length(); i++) {
            // a partir de pos 41; me dará la linea que se va a imprimir
            if(i >= 41){
                // si la pos actual, contada desde el inicio de la linea, es multiplo de 42 quiere decir que es el final de la linea
                if((i - inicioLinea + 1)%42==0 && i+1 < message.length() && message.charAt(i) != ' '){
                    Log.v(TAG, "Caracter " + message.charAt(i)+", pos: " + i);
                    // si en la pos siguiente es un espacio; significa que se dejo una sola linea en blanco.
                    if (message.charAt(i+1) == ' '){
                        // aqui eliminare la posicion siguiente.
                        Log.e(TAG, " >>> Encontramos un caracter en blanco en la posicion " + (i+1) + " en la linea " + ((i/42) + 1));
                        message.deleteCharAt(i+1);
                    }
                    // si en la pos siguiente es diferente de espacio; significa llegamos hasta el final de la linea y estamos dividiendo una palabra
                    else if(message.charAt(i+1) != ' '){
                        Log.e(TAG, " === Encontramos una palabra cortada en la posicion " + (i+1) + " en la linea " + ((i/42) + 1));
                        // aqui revisaremos desde la posicion actual que esta en final del parrafo
                        // y retrocedemos hasta encontrar el espacio anterior y lo reemplazo por el salto de linea
                        for (int j = i; j > 0; j--) {
                            if(message.charAt(j) == ' '){
                                message.replace(j,j+1,"\n");
                                inicioLinea = j + 1;
                                // una vez remplazado salgo del for, no es necesario que siga verificando
                                // si hay mas espacios
                                break;
                            }
                        }
                    }
                }
            }
        }
        return message.toString();
    }

    /**
     * Rotates by anguloRotar with a Matrix; angles that are not multiples of 90 enlarge the bitmap
     * bounds. It has the same name as the package interface it implements, so that interface is
     * written fully qualified.
     */
    private static abstract class TransformacionRotarBitmap extends BitmapTransformation implements sas.sipremcol.co.conpesm.utilidades.TransformacionRotarBitmap
    {
        private float anguloRotar = 0;
        public TransformacionRotarBitmap(Context context, float rotateRotationAngle) {
            this.anguloRotar = rotateRotationAngle;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight)
        {

            Matrix matrix = new Matrix();
            matrix.postRotate(anguloRotar);
            return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
        }

        @Override
        public String getId() {
            // The cache key depends only on the angle.
            return "rotar" + anguloRotar;
        }


    }
}
