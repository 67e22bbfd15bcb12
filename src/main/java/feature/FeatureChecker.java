/*
 * Reads a feature's boolean flag from a Bundle through a single shared instance.
 */
package feature;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

public final class FeatureChecker {
  public static final FeatureChecker INSTANCE = new FeatureChecker();

  public final boolean hasFeature(Bundle bundle, Feature feature) {
    Intrinsics.checkNotNullParameter(feature, "feature");
    // A null bundle or a missing key yields false, and a null feature throws from the check above.
    return  (bundle != null) ? bundle.getBoolean(
            feature.getKey(), false) : false;
  }
}
