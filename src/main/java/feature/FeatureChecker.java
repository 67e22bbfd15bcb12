package feature;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

public final class FeatureChecker {
  public static final FeatureChecker INSTANCE = new FeatureChecker();

  public final boolean hasFeature(Bundle $this$hasFeature, Feature feature) {
    Intrinsics.checkNotNullParameter(feature, "feature");
    // A null Bundle or a missing key both count as the feature being absent.
    return  ($this$hasFeature != null) ? $this$hasFeature.getBoolean(
            feature.getKey(), false) : false;
  }
}
