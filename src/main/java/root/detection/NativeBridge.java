/*
 * Static pass-throughs to the native-backed Natives.a_5 calls used by EnvironmentDetector; no
 * checks or caching happen here.
 */
package root.detection;

import com.aheaditec.talsec_security.security.Natives;

public final class NativeBridge {

  public static final boolean verifyPackages(String[] sourceDirs) {
    return Natives.a_5.b(sourceDirs);
  }

  public static final String[] getPackageNames() {
    return Natives.a_5.h();
  }

  public static final boolean isDetectedNative() {
    return Natives.a_5.i();
  }
}
