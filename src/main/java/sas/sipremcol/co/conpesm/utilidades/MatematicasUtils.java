/*
 * Rounds a value to n decimals by scaling by 10^n: 3.14159 with 2 gives 3.14.
 */
package sas.sipremcol.co.conpesm.utilidades;

public class MatematicasUtils {


    public static double redondearDecimales(double valorInicial, int numeroDecimales) {
        double potencia = Math.pow(10.0, numeroDecimales);
        return Math.round(valorInicial * potencia) / potencia;
    }
}
