/*
 * Maps rows of the articles table to and from Java objects and runs the queries the app uses to
 * pick articles. An instance made with a Context serves as the data-access object. Rows read back
 * are new instances built by fromCursor without a Context. Writes turn an object into
 * ContentValues, and updates and deletes are keyed on codarticulo. Every read passes a WHERE
 * clause through getBy, which opens the inherited readable database and hands the cursor to
 * fromCursor. Each public database method opens the inherited sqLiteDatabase itself before use, so
 * callers need no setup beyond the Context.
 */
package sas.sipremcol.co.conpesm.models.android;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.io.Serializable;
import java.util.ArrayList;

import sas.sipremcol.co.conpesm.database.AppDatabaseAccess;
import sas.sipremcol.co.conpesm.helpers.DbInstancesHelper;
import sas.sipremcol.co.conpesm.models.forRecyclerview.ArticleForAdapter;

import timber.log.Timber;

public class Articulos extends AppDatabaseAccess implements Serializable{

    // Fields
    private int id;
    /**
     * Key used by update and delete. toContentValues writes it as well, so an update rewrites the
     * same value it matches on.
     */
    private int codArticulo;
    private int codFamilia;
    private String referencia;
    private String descripcion;
    private int impuesto;
    private int codProveedor1;
    private int codProveedor2;
    private String descripcionCorta;
    /**
     * Compared against the literal codes 9999 and 9998 in the family queries below and in
     * Familias.
     */
    private int codUbicacion;
    private int stock;
    private int stockMinimo;
    private String avisoMinimo;
    private String datosProducto;
    private String fechaAlta;
    private int codEmbalaje;
    private int unidadesCaja;
    private String precioTicket;
    private String modificarTicket;
    private String observaciones;
    private int precioCompra;
    private int precioAlmacen;
    private int precioTienda;
    private int precioPvp;
    private int precioIva;
    private int iva;
    private String imagen;
    private String borrado;
    private int serie;
    /**
     * Links an article to the order-material and workforce tables, which hold the same code in
     * their material_coducc column.
     */
    private String codigoUcc;

    // Helper
    private Context context;

    // Empty constructor
    private Articulos() {}

    // Constructor
    public Articulos(Context context) {
        // Every database method passes this context to the inherited open calls. Instances created
        // by fromCursor never set it.
        this.context = context;
    }

    // Getters and Setters
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCodArticulo() {
        return codArticulo;
    }

    public void setCodArticulo(int codArticulo) {
        this.codArticulo = codArticulo;
    }

    public int getCodFamilia() {
        return codFamilia;
    }

    public void setCodFamilia(int codFamilia) {
        this.codFamilia = codFamilia;
    }

    public String getReferencia() {
        return referencia;
    }

    public void setReferencia(String referencia) {
        this.referencia = referencia;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public int getImpuesto() {
        return impuesto;
    }

    public void setImpuesto(int impuesto) {
        this.impuesto = impuesto;
    }

    public int getCodProveedor1() {
        return codProveedor1;
    }

    public void setCodProveedor1(int codProveedor1) {
        this.codProveedor1 = codProveedor1;
    }

    public int getCodProveedor2() {
        return codProveedor2;
    }

    public void setCodProveedor2(int codProveedor2) {
        this.codProveedor2 = codProveedor2;
    }

    public String getDescripcionCorta() {
        return descripcionCorta;
    }

    public void setDescripcionCorta(String descripcionCorta) {
        this.descripcionCorta = descripcionCorta;
    }

    public int getCodUbicacion() {
        return codUbicacion;
    }

    public void setCodUbicacion(int codUbicacion) {
        this.codUbicacion = codUbicacion;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public int getStockMinimo() {
        return stockMinimo;
    }

    public void setStockMinimo(int stockMinimo) {
        this.stockMinimo = stockMinimo;
    }

    public String getAvisoMinimo() {
        return avisoMinimo;
    }

    public void setAvisoMinimo(String avisoMinimo) {
        this.avisoMinimo = avisoMinimo;
    }

    public String getDatosProducto() {
        return datosProducto;
    }

    public void setDatosProducto(String datosProducto) {
        this.datosProducto = datosProducto;
    }

    public String getFechaAlta() {
        return fechaAlta;
    }

    public void setFechaAlta(String fechaAlta) {
        this.fechaAlta = fechaAlta;
    }

    public int getCodEmbalaje() {
        return codEmbalaje;
    }

    public void setCodEmbalaje(int codEmbalaje) {
        this.codEmbalaje = codEmbalaje;
    }

    public int getUnidadesCaja() {
        return unidadesCaja;
    }

    public void setUnidadesCaja(int unidadesCaja) {
        this.unidadesCaja = unidadesCaja;
    }

    public String getPrecioTicket() {
        return precioTicket;
    }

    public void setPrecioTicket(String precioTicket) {
        this.precioTicket = precioTicket;
    }

    public String getModificarTicket() {
        return modificarTicket;
    }

    public void setModificarTicket(String modificarTicket) {
        this.modificarTicket = modificarTicket;
    }

    public String getObservaciones() {
        return observaciones;
    }

    public void setObservaciones(String observaciones) {
        this.observaciones = observaciones;
    }

    public int getPrecioCompra() {
        return precioCompra;
    }

    public void setPrecioCompra(int precioCompra) {
        this.precioCompra = precioCompra;
    }

    public int getPrecioAlmacen() {
        return precioAlmacen;
    }

    public void setPrecioAlmacen(int precioAlmacen) {
        this.precioAlmacen = precioAlmacen;
    }

    public int getPrecioTienda() {
        return precioTienda;
    }

    public void setPrecioTienda(int precioTienda) {
        this.precioTienda = precioTienda;
    }

    public int getPrecioPvp() {
        return precioPvp;
    }

    public void setPrecioPvp(int precioPvp) {
        this.precioPvp = precioPvp;
    }

    public int getPrecioIva() {
        return precioIva;
    }

    public void setPrecioIva(int precioIva) {
        this.precioIva = precioIva;
    }

    public int getIva() {
        return iva;
    }

    public void setIva(int iva) {
        this.iva = iva;
    }

    public String getImagen() {
        return imagen;
    }

    public void setImagen(String imagen) {
        this.imagen = imagen;
    }

    public String getBorrado() {
        return borrado;
    }

    public void setBorrado(String borrado) {
        this.borrado = borrado;
    }

    public int getSerie() {
        return serie;
    }

    public void setSerie(int serie) {
        this.serie = serie;
    }

    public String getCodigoUcc() {
        return codigoUcc;
    }

    public void setCodigoUcc(String codigoUcc) {
        this.codigoUcc = codigoUcc;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    // Implementation
    public ContentValues toContentValues(final Articulos articulos) {
        // Builds the column map from the given object, not from this one, so one context-holding
        // instance can write any row. Keys must match the column names fromCursor reads back. The
        // id field is not included, and null strings are stored as SQL NULL.
        final ContentValues values = new ContentValues();
        values.put("codarticulo", articulos.getCodArticulo());
        values.put("codfamilia", articulos.getCodFamilia());
        values.put("referencia", articulos.getReferencia());
        values.put("descripcion", articulos.getDescripcion());
        values.put("impuesto", articulos.getImpuesto());
        values.put("codproveedor1", articulos.getCodProveedor1());
        values.put("codproveedor2", articulos.getCodProveedor2());
        values.put("descripcion_corta", articulos.getDescripcionCorta());
        values.put("codubicacion", articulos.getCodUbicacion());
        values.put("stock", articulos.getStock());
        values.put("stock_minimo", articulos.getStockMinimo());
        values.put("aviso_minimo", articulos.getAvisoMinimo());
        values.put("datos_producto", articulos.getDatosProducto());
        values.put("fecha_alta", articulos.getFechaAlta());
        values.put("codembalaje", articulos.getCodEmbalaje());
        values.put("unidades_caja", articulos.getUnidadesCaja());
        values.put("precio_ticket", articulos.getPrecioTicket());
        values.put("modificar_ticket", articulos.getModificarTicket());
        values.put("observaciones", articulos.getObservaciones());
        values.put("precio_compra", articulos.getPrecioCompra());
        values.put("precio_almacen", articulos.getPrecioAlmacen());
        values.put("precio_tienda", articulos.getPrecioTienda());
        values.put("precio_pvp", articulos.getPrecioPvp());
        values.put("precio_iva", articulos.getPrecioIva());
        values.put("iva", articulos.getIva());
        values.put("imagen", articulos.getImagen());
        values.put("borrado", articulos.getBorrado());
        values.put("serie", articulos.getSerie());
        values.put("codigoucc", articulos.getCodigoUcc());
        return values;
    }

    /**
     * Walks every row from the first and creates one object per row. A cursor with no rows yields
     * an empty list. The cursor is closed afterwards, so the caller must not use it again. Every
     * column name looked up here has to be present in the result, which is why getBy selects all
     * columns.
     */
    public ArrayList<Articulos> fromCursor(final Cursor cursor) {
        final ArrayList<Articulos> articulos = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                // Uses the private constructor, so each row read back carries no Context and its
                // id stays at zero.
                final Articulos articulos1 = new Articulos();
                articulos1.setCodArticulo(cursor.getInt(cursor.getColumnIndex("codarticulo")));
                articulos1.setCodFamilia(cursor.getInt(cursor.getColumnIndex("codfamilia")));
                articulos1.setReferencia(cursor.getString(cursor.getColumnIndex("referencia")));
                articulos1.setDescripcion(cursor.getString(cursor.getColumnIndex("descripcion")));
                articulos1.setImpuesto(cursor.getInt(cursor.getColumnIndex("impuesto")));
                articulos1.setCodProveedor1(cursor.getInt(cursor.getColumnIndex("codproveedor1")));
                articulos1.setCodProveedor2(cursor.getInt(cursor.getColumnIndex("codproveedor2")));
                articulos1.setDescripcionCorta(cursor.getString(cursor.getColumnIndex("descripcion_corta")));
                articulos1.setCodUbicacion(cursor.getInt(cursor.getColumnIndex("codubicacion")));
                articulos1.setStock(cursor.getInt(cursor.getColumnIndex("stock")));
                articulos1.setStockMinimo(cursor.getInt(cursor.getColumnIndex("stock_minimo")));
                articulos1.setAvisoMinimo(cursor.getString(cursor.getColumnIndex("aviso_minimo")));
                articulos1.setDatosProducto(cursor.getString(cursor.getColumnIndex("datos_producto")));
                articulos1.setFechaAlta(cursor.getString(cursor.getColumnIndex("fecha_alta")));
                articulos1.setCodEmbalaje(cursor.getInt(cursor.getColumnIndex("codembalaje")));
                articulos1.setUnidadesCaja(cursor.getInt(cursor.getColumnIndex("unidades_caja")));
                articulos1.setPrecioTicket(cursor.getString(cursor.getColumnIndex("precio_ticket")));
                articulos1.setModificarTicket(cursor.getString(cursor.getColumnIndex("modificar_ticket")));
                articulos1.setObservaciones(cursor.getString(cursor.getColumnIndex("observaciones")));
                articulos1.setPrecioCompra(cursor.getInt(cursor.getColumnIndex("precio_compra")));
                articulos1.setPrecioAlmacen(cursor.getInt(cursor.getColumnIndex("precio_almacen")));
                articulos1.setPrecioTienda(cursor.getInt(cursor.getColumnIndex("precio_tienda")));
                articulos1.setPrecioPvp(cursor.getInt(cursor.getColumnIndex("precio_pvp")));
                articulos1.setPrecioIva(cursor.getInt(cursor.getColumnIndex("precio_iva")));
                articulos1.setIva(cursor.getInt(cursor.getColumnIndex("iva")));
                articulos1.setImagen(cursor.getString(cursor.getColumnIndex("imagen")));
                articulos1.setBorrado(cursor.getString(cursor.getColumnIndex("borrado")));
                articulos1.setSerie(cursor.getInt(cursor.getColumnIndex("serie")));
                articulos1.setCodigoUcc(cursor.getString(cursor.getColumnIndex("codigoucc")));
                articulos.add(articulos1);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return articulos;
    }

    public long insert(final Articulos articulos) {
        // Opens the writable database before each write. SQLiteDatabase.insert returns the new row
        // id, or -1 when SQLite reports an error.
        initWriteableDatabase(context);
        return sqLiteDatabase.insert(DbInstancesHelper.TABLE_ARTICULOS, null, toContentValues(articulos));
    }

    public long update(final Articulos articulos) {
        // Matches on the object's own codarticulo and returns the number of rows changed. The
        // result is zero when no row has that code.
        initWriteableDatabase(context);
        return sqLiteDatabase.update(DbInstancesHelper.TABLE_ARTICULOS,
                toContentValues(articulos),
                "codarticulo = ?",
                new String[] {String.valueOf(articulos.getCodArticulo())});
    }

    public long delete(final int codArticulo) {
        // Returns how many rows with this code were removed.
        initWriteableDatabase(context);
        return sqLiteDatabase.delete(DbInstancesHelper.TABLE_ARTICULOS,
                "codarticulo = ?",
                new String[] {String.valueOf(codArticulo)});
    }

    private ArrayList<Articulos> getBy(final String clause, final String[] args) {
        initReadableDatabase(context);
        // The clause is appended after WHERE verbatim, so it may carry ORDER BY or LIMIT, as
        // getByCodeUcc does. Only the values in args are bound through the ? placeholders.
        final Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM "+DbInstancesHelper.TABLE_ARTICULOS+" WHERE "+clause,  args);
        // fromCursor closes the cursor before returning, and its list is copied into a fresh
        // ArrayList.
        return new ArrayList<>(fromCursor(cursor));
    }

    public ArrayList<Articulos> getAllByFamilyOS(final int codFamilia, final int typeInstallation) {
        // Default clause, kept for any typeInstallation other than 1 or 2. It matches the family
        // and requires a positive cantidad_material for the article in the client-article table.
        String whereClause =
                "codfamilia = ? " +
                        "AND codarticulo " +
                        "in (SELECT codigo_material " +
                        "FROM "+DbInstancesHelper.TABLE_ARTICULOSCLIENTE+" " +
                        "WHERE cantidad_material > 0)";
        String[] args = new String[]{String.valueOf(codFamilia)};
        // Type 1 rebuilds the default clause unchanged, and type 2 also requires location 9999.
        // For example, typeInstallation 5 with family 4 selects the same rows as type 1 with
        // family 4.
        switch (typeInstallation) {
            case 1:
                whereClause =
                        "codfamilia = ? " +
                                "AND codarticulo " +
                                "in (SELECT codigo_material " +
                                "FROM "+DbInstancesHelper.TABLE_ARTICULOSCLIENTE+" " +
                                "WHERE cantidad_material > 0)";
                break;
            case 2:
                whereClause =
                        "codfamilia = ? " +
                                "AND codubicacion = 9999 " +
                                "AND codarticulo " +
                                "in (SELECT codigo_material " +
                                "FROM "+DbInstancesHelper.TABLE_ARTICULOSCLIENTE+" " +
                                "WHERE cantidad_material > 0)";
                break;
        }
        // Every branch has exactly one placeholder, so the single family argument fits whichever
        // clause was chosen.
        return getBy(whereClause, args);
    }

    /**
     * Lists the materials of one order, installed ones first and withdrawn ones after. Each
     * article is paired with its quantity and a state label.
     */
    public ArrayList<ArticleForAdapter> getAllArticlesForAdapterByOrder(final String orderNumber) {
        final ArrayList<ArticleForAdapter> finalList = new ArrayList<>();
        // Tables instalaciones
        final ArrayList<Articulos> artilist = getBy(
                "codigoucc " +
                        "in (SELECT material_coducc " +
                        "FROM "+DbInstancesHelper.TABLE_CONPES_DATO_MATERIAL+" " +
                        "WHERE num_orden = ?)",
                new String[] {orderNumber});
        // The IN subquery returns each matching article once, even when the order has several
        // material rows with that code. This loop reuses the database opened by the getBy call
        // above, so that call must come first.
        for (final Articulos articulos: artilist) {
            // LIMIT 1 takes the quantity from a single matching row. If an order lists code X
            // twice, with 2 and 5 units, the entry shows whichever of those rows SQLite returns
            // first.
            Cursor cursor = sqLiteDatabase.rawQuery("SELECT * " +
                            "FROM "+DbInstancesHelper.TABLE_CONPES_DATO_MATERIAL+" " +
                            "WHERE material_coducc = ? " +
                            "AND num_orden = ? " +
                            "LIMIT 1",
                    new String[]{articulos.getCodigoUcc(), orderNumber});
            // An article with no matching row is skipped, and its cursor is still closed below.
            if (cursor.moveToFirst()) {
                final ArticleForAdapter articleForAdapter = new ArticleForAdapter();
                articleForAdapter.setArticulo(articulos);
                articleForAdapter.setQuantity(cursor.getInt(cursor.getColumnIndex("material_cant")));
                articleForAdapter.setState("Instalado");
                finalList.add(articleForAdapter);
            }
            cursor.close();
        }
        // Table retiradas
        final ArrayList<Articulos> artiRetList = getBy(
                "codigoucc " +
                        "in (SELECT material_coducc " +
                        "FROM "+DbInstancesHelper.TABLE_CONPES_DATO_MATERIAL_RET+" " +
                        "WHERE num_orden = ?)",
                new String[] {orderNumber});
        // Same lookup against the withdrawn-material table, labelled Retirado. An article found in
        // both tables appears twice, once with each state.
        for (final Articulos articulos: artiRetList) {
            Cursor cursor = sqLiteDatabase.rawQuery("SELECT * " +
                            "FROM "+DbInstancesHelper.TABLE_CONPES_DATO_MATERIAL_RET+" " +
                            "WHERE material_coducc = ? " +
                            "AND num_orden = ? " +
                            "LIMIT 1",
                    new String[]{articulos.getCodigoUcc(), orderNumber});
            if (cursor.moveToFirst()) {
                final ArticleForAdapter articleForAdapter = new ArticleForAdapter();
                articleForAdapter.setArticulo(articulos);
                articleForAdapter.setQuantity(cursor.getInt(cursor.getColumnIndex("material_cant")));
                articleForAdapter.setState("Retirado");
                finalList.add(articleForAdapter);
            }
            cursor.close();
        }
        return finalList;
    }

    /**
     * Returns the first article with this code. When none matches, get(0) on the empty list throws
     * IndexOutOfBoundsException.
     */
    public Articulos getByCodeUcc(final String codeUcc) {
        return getBy("codigoucc = ? LIMIT 1", new String[] {codeUcc}).get(0);
    }

    public ArrayList<Articulos> getAllByFamilyConpes(final int codFamilia) {
        // Selects articles of the family that have a positive client quantity and sit at location
        // 9999. These are the same rows as getAllByFamilyOS with type 2.
        return getBy(
                "codfamilia = ? " +
                        "AND codarticulo " +
                        "in (SELECT codigo_material " +
                        "FROM "+DbInstancesHelper.TABLE_ARTICULOSCLIENTE+" " +
                        "WHERE cantidad_material > 0) " +
                        "AND codubicacion = 9999",
                new String[] {String.valueOf(codFamilia)});
    }

    /**
     * Type 1 builds a clause that requires location 9998. Any other type gives the same result as
     * type 1.
     */
    public ArrayList<Articulos> getAllByFamilyECA(final int codFamilia, final int typeInstallation) {
        String whereClause = "";
        switch (typeInstallation) {
            default:
            case 1:
                whereClause =
                        "codfamilia = ? " +
                                "AND codarticulo " +
                                "in (SELECT codigo_material " +
                                "FROM "+DbInstancesHelper.TABLE_ARTICULOSCLIENTE+" " +
                                "WHERE cantidad_material > 0) " +
                                "AND codubicacion = 9998";
                break;
        }
        // Only the family code is bound; the location and quantity filters are literals in the
        // clause.
        return getBy(whereClause,
                new String[] {String.valueOf(codFamilia)});
    }

    /**
     * Starts from family articles with a positive client quantity at location 9999. It narrows
     * them to articles linked, through the access-material table, to the given workforce ids.
     * Those links must also go to workforces that share an accion_material with those ids.
     */
    public ArrayList<Articulos> getAllByFamilyAndWorkforce(final int codFamilia, final ArrayList<Integer> workforces) {
        final StringBuilder stringBuilder = new StringBuilder();
        // Workforce ids are written into the SQL as integer literals rather than placeholders, so
        // only the family code is a bound argument.
        stringBuilder
                .append("codfamilia = ? ")
                .append("AND codarticulo ")
                .append("in (SELECT codigo_material ")
                .append("FROM "+DbInstancesHelper.TABLE_ARTICULOSCLIENTE+" ")
                .append("WHERE cantidad_material > 0) ")
                .append("AND codigoucc ")
                .append("in (SELECT material_coducc ")
                .append("FROM "+DbInstancesHelper.TABLE_CONPES_ACCMAT+" ")
                .append("WHERE mano_obra_id in (").append(String.valueOf(workforces.get(0)));
        // The first id is read before this loop, so an empty list throws
        // IndexOutOfBoundsException. For ids [3, 7] the text becomes 'mano_obra_id in (3, 7', and
        // the closing parenthesis is appended next.
        for (int i = 1; i < workforces.size(); i++) {
            stringBuilder.append(", ").append(workforces.get(i));
        }
        // The second list repeats the ids inside a nested subquery, so any workforce whose
        // accion_material equals that of 3 or 7 also qualifies. mano_obra_id must satisfy both
        // lists.
        stringBuilder
                .append(") AND mano_obra_id ")
                .append("in (SELECT id ")
                .append("FROM "+DbInstancesHelper.TABLE_CONPES_MANO_OBRA+" ")
                .append("WHERE accion_material ")
                .append("in (SELECT accion_material ")
                .append("FROM "+DbInstancesHelper.TABLE_CONPES_MANO_OBRA+" ")
                .append("WHERE id in (").append(String.valueOf(workforces.get(0)));
        for (int i = 1; i < workforces.size(); i++) {
            stringBuilder.append(", ").append(workforces.get(i));
        }
        // The four parentheses close the inner id list, the accion_material subquery, the
        // mano_obra_id subquery and the codigoucc subquery, in that order.
        stringBuilder.append(")))) AND codubicacion = 9999");
        final String[] args = new String[] {String.valueOf(codFamilia)};
        // Logs the finished clause at warning level before it runs.
        Timber.w("Final String: %s", stringBuilder.toString());
        return getBy(stringBuilder.toString(), args);
    }
}
