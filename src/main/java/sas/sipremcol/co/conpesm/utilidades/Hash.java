package sas.sipremcol.co.conpesm.utilidades;

import android.util.Log;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Calcula hash
 */

public class Hash {


    /**
     * Calcula un hash desde una cadena en un tipo específico
     * @param palabra la palabra que se quiere transformar a hash
     * @param tipoHash Tipo del hash, de los cuales validamos estos
     *                 -MD5
     *                 -SHA1
     * @return representación texto del hash
     */
    private static String getHash(String palabra, String tipoHash){
        try{
            MessageDigest md = MessageDigest.getInstance(tipoHash);
            // getBytes uses the platform default charset, so non-ASCII input can hash differently
            // between platforms.
            byte[] thedigest = md.digest(palabra.getBytes());
            StringBuffer result = new StringBuffer();
            for (int i=0;i<thedigest.length ;i++){
                // OR-ing with 0x100 forces three hex digits, so substring(1,3) keeps a leading
                // zero: byte 0x0a gives "10a", then "0a".
                result.append(Integer.toHexString(0x100 | thedigest[i] & 0xff).substring(1, 3));
            }
            return result.toString();
        }catch (NoSuchAlgorithmException e){
            Log.e("Hash Error","parametro de tipo incorrecto -> " + tipoHash);
            e.printStackTrace();
            // Callers get null for an unsupported algorithm name.
            return null;
        }
    }

    /**
     * Obtiene el hash equivalente
     * @param palabra palabra a ser transformada
     * @return hash equivalente en texto
     */
    public static String md5(String palabra){
        return getHash(palabra, "MD5");
    }


    public static String sha1(String palabra){
        return getHash(palabra, "SHA1");
    }


}
