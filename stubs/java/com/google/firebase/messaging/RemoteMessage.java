// Stand-in for Firebase Cloud Messaging's com.google.firebase.messaging.RemoteMessage (push service, not served here).
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in: one push message, kept as the extras it arrives with. The sender is under "from";
 * every other String extra that is not reserved ("google.*", "gcm.*", "from", "message_type",
 * "collapse_key") is a data field.
 */
public final class RemoteMessage {

    private final Bundle bundle;
    private Map<String, String> data;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    public String getFrom() {
        return bundle.getString("from");
    }

    public Map<String, String> getData() {
        if (data == null) {
            Map<String, String> campos = new HashMap<>();
            for (String clave : bundle.keySet()) {
                Object valor = bundle.get(clave);
                if (valor instanceof String && !esReservada(clave)) {
                    campos.put(clave, (String) valor);
                }
            }
            data = Collections.unmodifiableMap(campos);
        }
        return data;
    }

    private static boolean esReservada(String clave) {
        return clave.startsWith("google.") || clave.startsWith("gcm.") || clave.equals("from")
                || clave.equals("message_type") || clave.equals("collapse_key");
    }
}
