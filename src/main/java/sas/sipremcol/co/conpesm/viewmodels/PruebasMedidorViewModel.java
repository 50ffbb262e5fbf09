/*
 * Keeps form state in plain fields of an androidx ViewModel, so stored values outlive recreation
 * of the hosting screen while the ViewModel's owner stays alive. Six strings, four lists of
 * PruebasRST, six ints and five lists of Imagen each have a getter and setter with no validation
 * or derived logic. No field depends on another, so a getter simply returns whatever the last
 * matching setter stored.
 */
package sas.sipremcol.co.conpesm.viewmodels;

import androidx.lifecycle.ViewModel;

import java.util.ArrayList;

import sas.sipremcol.co.conpesm.modelos.imagenes.Imagen;
import sas.sipremcol.co.conpesm.models.forRecyclerview.PruebasRST;

public class PruebasMedidorViewModel extends ViewModel {

    /**
     * Text is kept exactly as passed in, with no parsing or format check, and stays null until its
     * setter runs.
     */
    private String corrienteN, corrienteFN, voltajeNT, voltajeRS, voltajeST, voltajeRT;

    /**
     * These lists start null, so callers must set them before use or check for null.
     */
    private ArrayList<PruebasRST> pruebasCarga, pruebasPorAlta, pruebasPorBaja, pruebasDosificacion;

    /**
     * These ints default to 0 before any setter runs, so a stored 0 can't be told apart from never
     * set.
     */
    private int posConexiones, posContinuidad, posPruebasPuentes, posDisplay, posEstadoIntegrador, posRequiereRevision;

    /**
     * Like the test lists, these are null until set and hold the caller's own list reference.
     */
    private ArrayList<Imagen> imagenesCargas, imagenesPruebasPorAlta, imagenesPruebasPorBaja, imagenesDosificacion, imagenesFuncionamiento;

    /**
     * The default ViewModel factory needs this empty no-argument constructor to create the class
     * by reflection.
     */
    public PruebasMedidorViewModel() {

    }

    /*
     * ********************************
     * * GETTERS Y SETTERS
     * ********************************
     */

    public String getCorrienteN() { return corrienteN; }

    /**
     * The setters store the argument directly, including null or an empty string.
     */
    public void setCorrienteN(String corrienteN) {
        this.corrienteN = corrienteN;
    }

    public String getCorrienteFN() {
        return corrienteFN;
    }

    public void setCorrienteFN(String corrienteFN) {
        this.corrienteFN = corrienteFN;
    }

    public String getVoltajeNT() {
        return voltajeNT;
    }

    public void setVoltajeNT(String voltajeNT) {
        this.voltajeNT = voltajeNT;
    }

    public String getVoltajeRS() {
        return voltajeRS;
    }

    public void setVoltajeRS(String voltajeRS) {
        this.voltajeRS = voltajeRS;
    }

    public String getVoltajeST() {
        return voltajeST;
    }

    public void setVoltajeST(String voltajeST) {
        this.voltajeST = voltajeST;
    }

    public String getVoltajeRT() {
        return voltajeRT;
    }

    public void setVoltajeRT(String voltajeRT) {
        this.voltajeRT = voltajeRT;
    }

    /**
     * Returns the stored list itself, so items added or removed through the result show up in
     * later reads.
     */
    public ArrayList<PruebasRST> getPruebasCarga() {
        return pruebasCarga;
    }

    /**
     * Keeps the caller's reference rather than a copy, so changes the caller later makes to that
     * list are seen here too.
     */
    public void setPruebasCarga(ArrayList<PruebasRST> pruebasCarga) {
        this.pruebasCarga = pruebasCarga;
    }

    public ArrayList<PruebasRST> getPruebasPorAlta() {
        return pruebasPorAlta;
    }

    public void setPruebasPorAlta(ArrayList<PruebasRST> pruebasPorAlta) {
        this.pruebasPorAlta = pruebasPorAlta;
    }

    public ArrayList<PruebasRST> getPruebasPorBaja() {
        return pruebasPorBaja;
    }

    public void setPruebasPorBaja(ArrayList<PruebasRST> pruebasPorBaja) {
        this.pruebasPorBaja = pruebasPorBaja;
    }

    public ArrayList<PruebasRST> getPruebasDosificacion() {
        return pruebasDosificacion;
    }

    public void setPruebasDosificacion(ArrayList<PruebasRST> pruebasDosificacion) {
        this.pruebasDosificacion = pruebasDosificacion;
    }

    /**
     * Returns 0 if setPosConexiones has never been called.
     */
    public int getPosConexiones() {
        return posConexiones;
    }

    public void setPosConexiones(int posConexiones) {
        this.posConexiones = posConexiones;
    }

    public int getPosContinuidad() {
        return posContinuidad;
    }

    public void setPosContinuidad(int posContinuidad) {
        this.posContinuidad = posContinuidad;
    }

    public int getPosPruebasPuentes() {
        return posPruebasPuentes;
    }

    public void setPosPruebasPuentes(int posPruebasPuentes) {
        this.posPruebasPuentes = posPruebasPuentes;
    }

    public int getPosDisplay() {
        return posDisplay;
    }

    public void setPosDisplay(int posDisplay) {
        this.posDisplay = posDisplay;
    }

    public int getPosEstadoIntegrador() {
        return posEstadoIntegrador;
    }

    public void setPosEstadoIntegrador(int posEstadoIntegrador) {
        this.posEstadoIntegrador = posEstadoIntegrador;
    }

    public int getPosRequiereRevision() {
        return posRequiereRevision;
    }

    public void setPosRequiereRevision(int posRequiereRevision) {
        this.posRequiereRevision = posRequiereRevision;
    }

    /**
     * Shares the stored instance in the same way as the test-list getters.
     */
    public ArrayList<Imagen> getImagenesCargas() {
        return imagenesCargas;
    }

    public void setImagenesCargas(ArrayList<Imagen> imagenesCargas) {
        this.imagenesCargas = imagenesCargas;
    }

    public ArrayList<Imagen> getImagenesPruebasPorAlta() {
        return imagenesPruebasPorAlta;
    }

    public void setImagenesPruebasPorAlta(ArrayList<Imagen> imagenesPruebasPorAlta) {
        this.imagenesPruebasPorAlta = imagenesPruebasPorAlta;
    }

    public ArrayList<Imagen> getImagenesPruebasPorBaja() {
        return imagenesPruebasPorBaja;
    }

    public void setImagenesPruebasPorBaja(ArrayList<Imagen> imagenesPruebasPorBaja) {
        this.imagenesPruebasPorBaja = imagenesPruebasPorBaja;
    }

    public ArrayList<Imagen> getImagenesDosificacion() {
        return imagenesDosificacion;
    }

    public void setImagenesDosificacion(ArrayList<Imagen> imagenesDosificacion) {
        this.imagenesDosificacion = imagenesDosificacion;
    }

    public ArrayList<Imagen> getImagenesFuncionamiento() {
        return imagenesFuncionamiento;
    }

    /**
     * Replaces the stored reference; passing null clears it, and the getter then returns null.
     */
    public void setImagenesFuncionamiento(ArrayList<Imagen> imagenesFuncionamiento) {
        this.imagenesFuncionamiento = imagenesFuncionamiento;
    }
}
