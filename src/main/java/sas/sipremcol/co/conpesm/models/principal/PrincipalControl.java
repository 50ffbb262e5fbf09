/*
 * Model for one row of the principal control table: a ca_orden string and four int columns, con1
 * to con4, that can read and write its own row. toContentValues builds the column map that insert
 * and update use, while fromCursor and getByOrder turn a row back into an object. Each database
 * method first calls an inherited init method with the stored context and then uses the inherited
 * sqLiteDatabase, so a context must be supplied before any of them runs.
 */
package sas.sipremcol.co.conpesm.models.principal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.io.Serializable;

import sas.sipremcol.co.conpesm.database.AppDatabaseAccess;
import sas.sipremcol.co.conpesm.helpers.DbInstancesHelper;

public class PrincipalControl extends AppDatabaseAccess implements Serializable
{
	private int id;
	private String caOrden;
	private int con1;
	private int con2;
	private int con3;
	private int con4;
	/**
	 * Marked transient, so serialization skips it; a deserialized copy has a null context and
	 * needs setContext before insert, update or getByOrder.
	 */
	private transient Context context;

	/**
	 * Leaves context null, which is enough for fromCursor and for passing values around, but not
	 * for the database methods.
	 */
	public PrincipalControl()
	{

	}

	public PrincipalControl(Context context)
	{
		this.context = context;
	}

	public int getId()
	{
		return id;
	}

	public void setId(int id)
	{
		this.id = id;
	}

	public String getCaOrden()
	{
		return caOrden;
	}

	public void setCaOrden(String caOrden)
	{
		this.caOrden = caOrden;
	}

	public int getCon1()
	{
		return con1;
	}

	public void setCon1(int con1)
	{
		this.con1 = con1;
	}

	public int getCon2()
	{
		return con2;
	}

	public void setCon2(int con2)
	{
		this.con2 = con2;
	}

	public int getCon3()
	{
		return con3;
	}

	public void setCon3(int con3)
	{
		this.con3 = con3;
	}

	public int getCon4()
	{
		return con4;
	}

	public void setCon4(int con4)
	{
		this.con4 = con4;
	}

	public Context getContext()
	{
		return context;
	}

	public void setContext(Context context)
	{
		this.context = context;
	}

	/**
	 * Leaves id out, so insert does not write it and update never changes it; the keys must match
	 * the table's column names.
	 */
	public ContentValues toContentValues()
	{
		ContentValues contentValues = new ContentValues();
		contentValues.put("ca_orden", this.caOrden);
		contentValues.put("con1", this.con1);
		contentValues.put("con2", this.con2);
		contentValues.put("con3", this.con3);
		contentValues.put("con4", this.con4);

		return contentValues;
	}

	/**
	 * Builds the same map as the instance method, but through the getters; the two must change
	 * together.
	 */
	public static ContentValues toContentValues(PrincipalControl control)
	{
		ContentValues contentValues = new ContentValues();
		contentValues.put("ca_orden", control.getCaOrden());
		contentValues.put("con1", control.getCon1());
		contentValues.put("con2", control.getCon2());
		contentValues.put("con3", control.getCon3());
		contentValues.put("con4", control.getCon4());

		return contentValues;
	}

	/**
	 * Reads only the cursor's current row, so the caller must already have moved the cursor onto a
	 * row and still owns closing it; the result carries no context.
	 */
	public static PrincipalControl fromCursor(Cursor cursor)
	{
		PrincipalControl control = new PrincipalControl();
		control.setId(cursor.getInt(cursor.getColumnIndex("id")));
		control.setCaOrden(cursor.getString(cursor.getColumnIndex("ca_orden")));
		control.setCon1(cursor.getInt(cursor.getColumnIndex("con1")));
		control.setCon2(cursor.getInt(cursor.getColumnIndex("con2")));
		control.setCon3(cursor.getInt(cursor.getColumnIndex("con3")));
		control.setCon4(cursor.getInt(cursor.getColumnIndex("con4")));

		return control;
	}

	public void insert()
	{
		initWriteableDatabase(this.context);

		sqLiteDatabase.insert(DbInstancesHelper.TABLE_PRINCIPAL_CONTROL, null, toContentValues());
	}

	public void update()
	{
		initWriteableDatabase(this.context);

		// Matches on ca_orden, so every row that shares this order value receives the same con1 to
		// con4.
		sqLiteDatabase.update(DbInstancesHelper.TABLE_PRINCIPAL_CONTROL, toContentValues(), "ca_orden = ?" , new String[]{this.caOrden});
	}

	/**
	 * Never returns null: when no row matches, the new object comes back with id 0, caOrden null
	 * and con1 to con4 at 0. The result also has no context of its own.
	 */
	public PrincipalControl getByOrder(String order)
	{
		PrincipalControl control = new PrincipalControl();

		initReadableDatabase(context);

		// The order value is passed as a bind argument rather than joined into the SQL, and LIMIT
		// 1 keeps only the first matching row.
		Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM " + DbInstancesHelper.TABLE_PRINCIPAL_CONTROL + " WHERE ca_orden = ? LIMIT 1", new String[]{ order });

		if (cursor.moveToFirst())
		{
			// Same column mapping as fromCursor; a column rename must be made in both places.
			control.setId(cursor.getInt(cursor.getColumnIndex("id")));
			control.setCaOrden(cursor.getString(cursor.getColumnIndex("ca_orden")));
			control.setCon1(cursor.getInt(cursor.getColumnIndex("con1")));
			control.setCon2(cursor.getInt(cursor.getColumnIndex("con2")));
			control.setCon3(cursor.getInt(cursor.getColumnIndex("con3")));
			control.setCon4(cursor.getInt(cursor.getColumnIndex("con4")));
		}

		cursor.close();

		return control;
	}

}
