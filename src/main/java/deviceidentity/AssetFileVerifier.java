/*
 * Copies a bundled asset into the app's private files directory and keeps the copy's absolute path
 * only when the Base64 digest of the copied bytes equals the expected hash. The constructor runs
 * the copy once and stores the result in filePath. filePath stays null when an existing file
 * cannot be deleted, when the hash does not match, or when any exception occurs.
 */
package deviceidentity;

import android.content.Context;
import android.util.Base64;

import app.crypto.XorCipher;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class AssetFileVerifier {

  /**
   * Null means no verified copy exists.
   */
  public final String filePath;

  static {
    XorCipher.decode("FDDFF5A23EB8");
    XorCipher.decode("FDDDFB");
    XorCipher.decode("E0DFE99816E85873B28A50CBD48E85E96FA0F821A46DD2FB8D06F01E3321F0F3FACFAEB329BA6836A0A0729E");
  }

  public AssetFileVerifier(final Context context, final String fileName, final String expectedHash) {
    String tempFilePath = null;
    try {
      tempFilePath = copyIfMatching(context, fileName, expectedHash);
    } catch (final Exception e) {
      // Silently handle errors
    }
    filePath = tempFilePath;
  }

  public String getFilePath() {
    return filePath;
  }

  public final String copyIfMatching(final Context context, final String fileName, final String expectedHash) {
    final File outFile = new File(context.getFilesDir(), fileName);

    // An old file is removed first so the digest covers only freshly written bytes; if that
    // deletion fails, nothing is copied and null is returned.
    if (outFile.exists() && !outFile.delete()) {
      return null;
    }

    // The asset opened is named by a decoded constant, not by fileName, which only names the
    // destination file.
    try (final InputStream in = context.getAssets().open(XorCipher.decode("FDDFF5A23EB8"));
         final OutputStream out = new FileOutputStream(outFile)) {

      // Hashing happens in the same pass as the copy, so the asset is read only once.
      final byte[] digest = copyAndDigest(in, out);
      final String base64Digest = Base64.encodeToString(digest, Base64.NO_WRAP);

      // The match is an exact, case-sensitive comparison against NO_WRAP Base64, so expectedHash
      // must contain no line breaks; a null expectedHash throws, is caught, and yields null.
      if (expectedHash.equals(base64Digest)) {
        out.flush();
        return outFile.getAbsolutePath();
      }

    } catch (final Exception e) {
      // Silently handle errors
    }
    return null;
  }

  public final byte[] copyAndDigest(final InputStream in, final OutputStream out)
          throws IOException, NoSuchAlgorithmException {

    // The algorithm name comes from a decoded constant; a name the platform lacks throws
    // NoSuchAlgorithmException to the caller.
    final MessageDigest md = MessageDigest.getInstance(XorCipher.decode("DAF6D8FC69EE3B"));
    final byte[] buffer = new byte[8192];

    int read;
    // read returns -1 at end of stream and ends the loop; each chunk is written and hashed with
    // the same length, so the file and the digest cover identical bytes.
    while ((read = in.read(buffer)) > 0) {
      out.write(buffer, 0, read);
      md.update(buffer, 0, read);
    }

    return md.digest();
  }
}
