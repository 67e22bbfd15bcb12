/*
 * Fetches device identifiers once, at construction, through IdProvider and serves them through
 * IdentifierSource. If the fetch throws, it falls back to a DeviceIdentity built from the context
 * and a default, and aaid stays null.
 */
package deviceidentity;

import android.content.Context;

import app.crypto.XorCipher;

import deviceid.DeviceIdentity;
import deviceid.IdResult;
import deviceid.IdProvider;

import retry.RetryOptions;

public class IdentifierProvider implements IdentifierSource {
  public DeviceIdentity store;
  public String aaid;

  public IdentifierProvider(final Context context) {
    try {
      final IdResult result = IdProvider.fetch(context,
              new RetryOptions(3));

      store = result.getIdentity();
      aaid = result.getAaid();
    } catch (Exception e) {
      // store may already be set if getAaid threw after getIdentity succeeded; this check keeps
      // that fetched identity instead of replacing it.
      if (store == null) {
        store = new DeviceIdentity(
                DeviceIdentity.fallbackFromContext(context),
                DeviceIdentity.fallbackDefault());
      }
    }
  }

  @Override
  public String getOaid() {
    return store.getOaid();
  }

  @Override
  public String getVaid() {
    return store.getVaid();
  }

  @Override
  public String getAaid() {
    return aaid;
  }

  @Override
  public String toString() {
    // Each null identifier is replaced by the same decoded placeholder, and non-null values are
    // appended as they are.
    return new StringBuilder()
            .append(XorCipher.decode("ABDAFCA732B8680F91EC3FD893D9C78120B8963ABC42E0F89615DE22654490AB"))
            .append(getOaid() == null ? XorCipher.decode("A4") : getOaid())
            .append(XorCipher.decode("AB9293F17BFB2D66D5EC68C6FD9086E572F59422FF"))
            .append(getVaid() == null ? XorCipher.decode("A4") : getVaid())
            .append(XorCipher.decode("AB9293F17BFB2D66D5EC63CAF79E82D370EADF76A97AB7A8C35E"))
            .append(getAaid() == null ? XorCipher.decode("A4") : getAaid())
            .append(XorCipher.decode("ABB4"))
            .toString();
  }
}
