/*
 * Lists feature flags, each tied to the Bundle key string that signals it.
 */
package feature;

public enum Feature {
  CHECK_TRIAL_SUBSCRIPTION("INTENT_TRIAL_SUBSCRIPTION_SUPPORT");

  public final String key;

  Feature(String key) {
    this.key = key;
  }

  public final String getKey() {
    return key;
  }
}
