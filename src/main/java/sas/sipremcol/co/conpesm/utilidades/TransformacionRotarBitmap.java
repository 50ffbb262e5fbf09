/*
 * Declares a package-private interface whose implementations supply a string identifier.
 */
package sas.sipremcol.co.conpesm.utilidades;

interface TransformacionRotarBitmap {

    String getId();

}
