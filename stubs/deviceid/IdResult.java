// Stands in for the outside device-identifier service's fetch result, which cannot be had.
package deviceid;

public final class IdResult {
  private final DeviceIdentity identity;
  private final String aaid;

  public IdResult(final DeviceIdentity identity, final String aaid) {
    this.identity = identity;
    this.aaid = aaid;
  }

  public DeviceIdentity getIdentity() {
    return identity;
  }

  public String getAaid() {
    return aaid;
  }
}
