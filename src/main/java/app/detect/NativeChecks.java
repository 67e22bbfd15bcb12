/*
 * Exposes three static boolean queries, each returning unchanged the result of one call on
 * Natives.a_5; loading the class creates one instance.
 */
package app.detect;

import com.aheaditec.talsec_security.security.Natives;

public final class NativeChecks {
    static {
        new NativeChecks();
    }

    public static final boolean isHookDetected() {
        return Natives.a_5.d();
    }

    public static final boolean isRootDetected() {
        return Natives.a_5.j();
    }

    public static final boolean isEmulatorDetected() {
        return Natives.a_5.k();
    }

}
