/*
 * Lazily creates one random UUID string and returns that same value for as long as the class stays
 * loaded, without persisting it.
 */
package deviceidentity;

import java.util.UUID;

public class UuidHolder {
  public static volatile String cachedUuid;

  public static String getUuid() {
    if (cachedUuid == null) {
      // The volatile field and the second check inside the lock make concurrent first callers all
      // receive one value.
      synchronized (UuidHolder.class) {
        if (cachedUuid == null) {
          cachedUuid = UUID.randomUUID().toString();
        }
      }
    }
    return cachedUuid;
  }
}
