// Stand-in for the native security library, which cannot be had here: each method does on this
// machine the check its callers' names ask for.
package com.aheaditec.talsec_security.security;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

public final class Natives {
    public static final class a_5 {
        /** Whether any of the given files exists. */
        public static boolean b(String[] paths) {
            for (String path : paths) {
                if (new File(path).exists()) {
                    return true;
                }
            }
            return false;
        }

        /** Hook: whether a tracer is attached to this process. */
        public static boolean d() {
            String tracer = status("TracerPid:");
            return tracer != null && !tracer.equals("0");
        }

        /** The packages whose files b() looks for; the library's own list cannot be had, so none. */
        public static String[] h() {
            return new String[0];
        }

        /** Whether an su binary lies on the PATH. */
        public static boolean i() {
            String path = System.getenv("PATH");
            if (path != null) {
                for (String dir : path.split(File.pathSeparator)) {
                    if (new File(dir, "su").exists()) {
                        return true;
                    }
                }
            }
            return false;
        }

        /** Root: whether this process runs as user 0. */
        public static boolean j() {
            String uid = status("Uid:");
            return uid != null && uid.split("\\s+")[0].equals("0");
        }

        /** Emulator: whether the processor reports running under a hypervisor. */
        public static boolean k() {
            try {
                return new String(Files.readAllBytes(Paths.get("/proc/cpuinfo"))).contains(" hypervisor");
            } catch (IOException e) {
                return false;
            }
        }

        private static String status(String field) {
            try {
                for (String line : Files.readAllLines(Paths.get("/proc/self/status"))) {
                    if (line.startsWith(field)) {
                        return line.substring(field.length()).trim();
                    }
                }
            } catch (IOException ignored) {
            }
            return null;
        }
    }
}
