/*
 * Builds the common JSON payload of an event from the app id and version, a fixed marker value,
 * nested device build details, device identifiers, an optional user id and a local-time timestamp.
 * toJson creates a new DeviceBuildInfo and IdentifierInfo on each call, so identifiers are read
 * from the IdentifierSource when the event is serialized, not when it is constructed.
 */
package deviceidentity;

import android.os.Build;

import app.crypto.XorCipher;

import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseEvent {
  public final IdentifierSource identifiers;
  public final String appId;
  public final String appVersion;
  public final String userId;

  static {
    XorCipher.decode("E0D0EAA53AB56E23BCAA");
    XorCipher.decode("FADAF2873EA97E2F9AA0");
    XorCipher.decode("EDDBEFB838BE442893A1");
    XorCipher.decode("EDDBEFB838BE4422");
    XorCipher.decode("F9D2F8A53DB47F2B");
    XorCipher.decode("E6DDFAA429BE632590");
    XorCipher.decode("ECC6EDB429B56C2ABCAA");
    XorCipher.decode("F0C7E0A87696406B91AA22F7BEB1AF9B6DF58C6BAE02D7D9AA2FE9385B");
  }

  public BaseEvent(final String appVersion, final String appId, final String userId,
                   final IdentifierSource identifiers) {
    this.appId = appId;
    this.userId = userId;
    this.appVersion = appVersion;
    this.identifiers = identifiers;
  }

  /**
   * The current instant is formatted in the system default time zone.
   */
  public final String formatTimestamp() {
    return DateTimeFormatter
            .ofPattern(XorCipher.decode("F0C7E0A87696406B91AA22F7BEB1AF9B6DF58C6BAE02D7D9AA2FE9385B"))
            .withZone(ZoneId.systemDefault())
            .format(Instant.now());
  }

  /**
   * Older devices use this path, with the same decoded pattern string and the current time from a
   * default-zone Calendar.
   */
  public final String formatLegacyTimestamp() {
    Calendar calendar = Calendar.getInstance();
    return new SimpleDateFormat(XorCipher.decode("F0C7E0A87696406B91AA22F7BEB1AF9B6DF58C6BAE02D7D9AA2FE9385B"))
            .format(calendar.getTime());
  }

  public JSONObject toJson() throws JSONException {
    JSONObject base = new JSONObject();

    base.put(XorCipher.decode("E0D0EAA53AB56E23BCAA"), appId);
    base.put(XorCipher.decode("FADAF2873EA97E2F9AA0"), appVersion);
    // The value is a fixed decoded constant, the same in every event.
    base.put(XorCipher.decode("F9D2F8A53DB47F2B"), XorCipher.decode("C8D0FDA334B269"));

    base.put(XorCipher.decode("EDDBEFB838BE442893A1"), new DeviceBuildInfo().toJson());
    base.put(XorCipher.decode("EDDBEFB838BE4422"), new IdentifierInfo(identifiers).toJson());

    // When userId is null, the key is left out entirely rather than written with a null value.
    if (userId != null) {
      base.put(XorCipher.decode("ECC6EDB429B56C2ABCAA"), userId);
    }

    // java.time is only available from API 26 (O), so older devices take the SimpleDateFormat
    // branch.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      base.put(XorCipher.decode("E6DDFAA429BE632590"), formatTimestamp());
    } else {
      base.put(XorCipher.decode("E6DDFAA429BE632590"), formatLegacyTimestamp());
    }

    return base;
  }
}
