package sas.sipremcol.co.conpesm.modelos;

/**
 * A client material with its stock, for the materials list. codeLocation 9999 marks CONPES stock.
 */
public class Material {
    private String description;
    private int reference;
    private int stock;
    private int codeLocation;

    public Material(String description, int reference, int stock, int codeLocation) {
        this.description = description;
        this.reference = reference;
        this.stock = stock;
        this.codeLocation = codeLocation;
    }

    public String getDescription() {
        return description;
    }

    public int getReference() {
        return reference;
    }

    public int getStock() {
        return stock;
    }

    public int getCodeLocation() {
        return codeLocation;
    }
}
