package sas.sipremcol.co.conpesm.models.android;

/**
 * A municipality of a department (table and_municipios).
 */
public class Municipio {
    private int id;
    private int departmentId;
    private String name;
    private String code;

    public Municipio(int id, int departmentId, String name, String code) {
        this.id = id;
        this.departmentId = departmentId;
        this.name = name;
        this.code = code;
    }

    public int getId() {
        return id;
    }

    public int getDepartmentId() {
        return departmentId;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
