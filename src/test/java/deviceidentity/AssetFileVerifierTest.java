package deviceidentity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.security.NoSuchAlgorithmException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Robolectric serves assets only from a built APK, which this Maven build has none of, and the
// digest algorithm is a hidden string: with the placeholder key no digest can be made, so filePath
// stays null.
@RunWith(RobolectricTestRunner.class)
public class AssetFileVerifierTest {
  private final Context context = RuntimeEnvironment.getApplication();

  @Test
  public void staleCopyIsDeletedAndNoPathIsGiven() throws Exception {
    File stale = new File(context.getFilesDir(), "copy.bin");
    assertTrue(stale.createNewFile());
    assertNull(new AssetFileVerifier(context, "copy.bin", "hash").getFilePath());
    assertFalse(stale.exists());
  }

  @Test
  public void copyAndDigestNeedsTheHiddenAlgorithmName() {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    assertThrows(NoSuchAlgorithmException.class, () -> new AssetFileVerifier(context, "x", "h")
        .copyAndDigest(new ByteArrayInputStream(new byte[] {1, 2, 3}), out));
    assertEquals(0, out.size());
  }
}
