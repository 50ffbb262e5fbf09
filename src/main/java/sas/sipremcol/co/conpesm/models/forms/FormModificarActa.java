/*
 * Serializable holder for the values of an acta modification form: two boolean switches (energia
 * and usuarioSolicitaAsesoria) and eight text fields (estadoPredio, carga, ct, mt, personaAtiende,
 * cedulaPersona, testigo and cedula). It does no validation or conversion, so fields such as carga
 * stay strings and any text, including null, is stored as given.
 */
package sas.sipremcol.co.conpesm.models.forms;

import java.io.Serializable;

public class FormModificarActa implements Serializable{

    /**
     * Neither constructor sets it, so it is 0 until setId is called.
     */
    private int         id;
    private boolean     energia;
    private String      estadoPredio;
    private String      carga;
    private String      ct;
    private String      mt;
    private String      personaAtiende;
    private String      cedulaPersona;
    private boolean     usuarioSolicitaAsesoria;
    private String      testigo;
    private String      cedula;

    /**
     * Leaves both booleans false and every string null, to be filled through the setters.
     */
    public FormModificarActa() {
    }

    /**
     * Arguments follow the field order without id. energia and usuarioSolicitaAsesoria are the
     * only booleans, so two string arguments passed in the wrong order still compile and end up in
     * the wrong fields.
     */
    public FormModificarActa(boolean energia, String estadoPredio, String carga, String ct, String mt, String personaAtiende, String cedulaPersona, boolean usuarioSolicitaAsesoria, String testigo, String cedula) {
        this.energia                = energia;
        this.estadoPredio           = estadoPredio;
        this.carga                  = carga;
        this.ct                     = ct;
        this.mt                     = mt;
        this.personaAtiende         = personaAtiende;
        this.cedulaPersona          = cedulaPersona;
        this.usuarioSolicitaAsesoria= usuarioSolicitaAsesoria;
        this.testigo                = testigo;
        this.cedula                 = cedula;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isEnergia() {
        return energia;
    }

    public void setEnergia(boolean energia) {
        this.energia = energia;
    }

    public String getEstadoPredio() {
        return estadoPredio;
    }

    public void setEstadoPredio(String estadoPredio) {
        this.estadoPredio = estadoPredio;
    }

    public String getCarga() {
        return carga;
    }

    public void setCarga(String carga) {
        this.carga = carga;
    }

    public String getCt() {
        return ct;
    }

    public void setCt(String ct) {
        this.ct = ct;
    }

    public String getMt() {
        return mt;
    }

    public void setMt(String mt) {
        this.mt = mt;
    }

    public String getPersonaAtiende() {
        return personaAtiende;
    }

    public void setPersonaAtiende(String personaAtiende) {
        this.personaAtiende = personaAtiende;
    }

    /**
     * Separate from cedula: cedulaPersona comes right after personaAtiende in the constructor,
     * while cedula is the last argument, after testigo.
     */
    public String getCedulaPersona() {
        return cedulaPersona;
    }

    public void setCedulaPersona(String cedulaPersona) {
        this.cedulaPersona = cedulaPersona;
    }

    public boolean isUsuarioSolicitaAsesoria() {
        return usuarioSolicitaAsesoria;
    }

    public void setUsuarioSolicitaAsesoria(boolean usuarioSolicitaAsesoria) {
        this.usuarioSolicitaAsesoria = usuarioSolicitaAsesoria;
    }

    public String getTestigo() {
        return testigo;
    }

    public void setTestigo(String testigo) {
        this.testigo = testigo;
    }

    public String getCedula() {
        return cedula;
    }

    public void setCedula(String cedula) {
        this.cedula = cedula;
    }
}
