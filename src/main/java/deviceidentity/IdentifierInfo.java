/*
 * Snapshots the three device identifiers from an IdentifierSource at construction and writes them
 * into a JSON object, leaving out each identifier that is null.
 */
package deviceidentity;

import app.crypto.XorCipher;

import org.json.JSONException;
import org.json.JSONObject;

public final class IdentifierInfo {
  public final String oaid;
  public final String vaid;
  public final String aaid;

  static {
    XorCipher.decode("E8D0FDA334B2690F91");
    XorCipher.decode("E4DBFDB83A9F7F2B");
    XorCipher.decode("EFD7F7B63EA97D349CA071F5AA");
  }

  /**
   * Each getter is read once, so later changes in the source are not reflected; a null source
   * throws NullPointerException.
   */
  public IdentifierInfo(final IdentifierSource identifiers) {
    oaid = identifiers.getOaid();
    vaid = identifiers.getVaid();
    aaid = identifiers.getAaid();
  }

  public JSONObject toJson() throws JSONException {
    JSONObject identifiers = new JSONObject();

    // If all three identifiers are null, the result is an empty object.
    if (oaid != null) {
      identifiers.put(XorCipher.decode("E8D0FDA334B2690F91"), oaid);
    }
    if (vaid != null) {
      identifiers.put(XorCipher.decode("E4DBFDB83A9F7F2B"), vaid);
    }
    if (aaid != null) {
      identifiers.put(XorCipher.decode("EFD7F7B63EA97D349CA071F5AA"), aaid);
    }

    return identifiers;
  }
}
