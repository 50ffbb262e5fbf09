package sas.sipremcol.co.conpesm.models.android;

/**
 * A department of a country (table and_departamentos).
 */
public class Departamento {
    private int id;
    private int countryId;
    private String name;
    private String code;

    public Departamento(int id, int countryId, String name, String code) {
        this.id = id;
        this.countryId = countryId;
        this.name = name;
        this.code = code;
    }

    public int getId() {
        return id;
    }

    public int getCountryId() {
        return countryId;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
