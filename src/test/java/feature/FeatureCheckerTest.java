/*
 * Checks that FeatureChecker.hasFeature reports trial subscription support only when the bundle
 * holds that key set to true; an empty bundle and a null bundle both give false.
 */
package feature;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeatureCheckerTest {
    @Test
    public void featureIsSupportedOnlyWhenTheBundleSaysSo() {
        Bundle bundle = new Bundle();
        // This is the key the test expects the checker to read for CHECK_TRIAL_SUBSCRIPTION.
        bundle.putBoolean("INTENT_TRIAL_SUBSCRIPTION_SUPPORT", true);
        assertTrue(FeatureChecker.INSTANCE.hasFeature(bundle, Feature.CHECK_TRIAL_SUBSCRIPTION));
        assertFalse(FeatureChecker.INSTANCE.hasFeature(new Bundle(), Feature.CHECK_TRIAL_SUBSCRIPTION));
        assertFalse(FeatureChecker.INSTANCE.hasFeature(null, Feature.CHECK_TRIAL_SUBSCRIPTION));
    }
}
