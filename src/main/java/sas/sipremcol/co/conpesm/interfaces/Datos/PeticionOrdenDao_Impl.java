package sas.sipremcol.co.conpesm.interfaces.Datos;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

import sas.sipremcol.co.conpesm.models.data.PeticionOrden;

/**
 * Room DAO for the `peticion_orden` table; each write runs in its own transaction. The lists,
 * position, usuario and empresa of a PeticionOrden are not columns and are not written.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PeticionOrdenDao_Impl implements PeticionOrdenDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PeticionOrden> __insertionAdapterOfPeticionOrden;

  private final EntityDeletionOrUpdateAdapter<PeticionOrden> __deletionAdapterOfPeticionOrden;

  private final EntityDeletionOrUpdateAdapter<PeticionOrden> __updateAdapterOfPeticionOrden;

  public PeticionOrdenDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPeticionOrden = new EntityInsertionAdapter<PeticionOrden>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `peticion_orden` (`id`,`id_server`,`orden`,`numMedidorMarca`,`nic`,`nic_referencia`,`direccion`,`direccion_referencia`,`fecha`,`hora`,`observaciones_analista`,`latitud`,`longitud`,`estado`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PeticionOrden value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getIdServer());
        if (value.getOrden() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getOrden());
        }
        if (value.getNumMedidorMarca() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNumMedidorMarca());
        }
        if (value.getNic() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getNic());
        }
        if (value.getNicReferencia() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getNicReferencia());
        }
        if (value.getDireccion() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDireccion());
        }
        if (value.getDireccionReferencia() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDireccionReferencia());
        }
        if (value.getFecha() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getFecha());
        }
        if (value.getHora() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getHora());
        }
        if (value.getObservacionDeAnalista() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getObservacionDeAnalista());
        }
        if (value.getLatitud() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getLatitud());
        }
        if (value.getLongitud() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getLongitud());
        }
        stmt.bindLong(14, value.getEstado());
      }
    };
    this.__deletionAdapterOfPeticionOrden = new EntityDeletionOrUpdateAdapter<PeticionOrden>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `peticion_orden` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PeticionOrden value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfPeticionOrden = new EntityDeletionOrUpdateAdapter<PeticionOrden>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `peticion_orden` SET `id` = ?,`id_server` = ?,`orden` = ?,`numMedidorMarca` = ?,`nic` = ?,`nic_referencia` = ?,`direccion` = ?,`direccion_referencia` = ?,`fecha` = ?,`hora` = ?,`observaciones_analista` = ?,`latitud` = ?,`longitud` = ?,`estado` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PeticionOrden value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getIdServer());
        if (value.getOrden() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getOrden());
        }
        if (value.getNumMedidorMarca() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNumMedidorMarca());
        }
        if (value.getNic() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getNic());
        }
        if (value.getNicReferencia() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getNicReferencia());
        }
        if (value.getDireccion() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDireccion());
        }
        if (value.getDireccionReferencia() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDireccionReferencia());
        }
        if (value.getFecha() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getFecha());
        }
        if (value.getHora() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getHora());
        }
        if (value.getObservacionDeAnalista() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getObservacionDeAnalista());
        }
        if (value.getLatitud() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getLatitud());
        }
        if (value.getLongitud() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getLongitud());
        }
        stmt.bindLong(14, value.getEstado());
        stmt.bindLong(15, value.getId());
      }
    };
  }

  @Override
  public long insert(final PeticionOrden peticionOrden) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfPeticionOrden.insertAndReturnId(peticionOrden);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final PeticionOrden peticionOrden) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfPeticionOrden.handle(peticionOrden);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final PeticionOrden peticionOrden) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfPeticionOrden.handle(peticionOrden);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
