package feature;

import android.os.Bundle;

import d6.k_2;

public final class FeatureChecker {
  public static final FeatureChecker INSTANCE = new FeatureChecker();

  public final boolean hasFeature(Bundle $this$hasFeature, Feature feature) {
    k_2.d(feature, "feature");
    // A null Bundle or a missing key both count as the feature being absent.
    return  ($this$hasFeature != null) ? $this$hasFeature.getBoolean(
            feature.getKey(), false) : false;
  }
}
