package app.device;

import android.content.Context;

import deviceidentity.CachedIdStore;
import deviceidentity.IdentifierProvider;
import deviceidentity.UuidHolder;

public final class DeviceIdentity {

    /**
     * The id cached in preferences; else the identifier fetched once, or the process UUID when
     * there is none, which is then cached.
     */
    public static String getDeviceId(Context context) {
        CachedIdStore store = new CachedIdStore(context);
        String id = store.getCachedId();
        if (id == null) {
            id = new IdentifierProvider(context).getOaid();
            if (id == null) {
                id = UuidHolder.getUuid();
            }
            store.putCachedId(id);
        }
        return id;
    }
}
