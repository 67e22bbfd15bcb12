/*
 * Runs a set of device-integrity checks and reports their combined outcome through
 * DetectorBase.report, with check() leading to checkResult, which calls every check. These are
 * three native queries, plus checks of installed packages, a class loaded from a file, native
 * methods in the app's own classes, the current call stack and library names read from a file tied
 * to the process id. Most checks return one of two shared arrays, detectedMarker or cleanMarker,
 * and callers compare them by identity, so their contents never matter. Searched-for names are
 * kept as byte arrays and turned into strings by decode, which XORs them with xorKey.
 */
package app.detect;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import app.crypto.XorCipher;

import dalvik.system.DexClassLoader;
import dalvik.system.DexFile;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import config.ScanConfig;

import prefs.PrefStore;

import scan.EventLog;
import scan.ScanResult;

public class RootDetector extends DetectorBase {
    static {
        XorCipher.decode("EAD6FCB23088792796A551D1F89A82");
        XorCipher.decode("EDDBEDB438AF5E2E94BC60C7D69B8DD241F6D252BC5EF7C6961DDE0E652FC4C4ECD3F6A322");
        XorCipher.decode("EAD6FCB230956C329CB860EEFC8D8FCE64EB");
        XorCipher.decode("EAD6FCB2309D7F2798AB72CCEB9294");
        XorCipher.decode("E0CDC1A134A86822A3AB77D0F09689E076F9DF74BC4EE8EF");
        XorCipher.decode("A6CDE0A22FBE606993BC64CEFC8E88D36BB7EE68B25FE1EEBB0ED30F660384E3E8CC");
        XorCipher.decode("EAD2F6A23E88793490AF68");
        XorCipher.decode("FCD0F4B028B05E3287A76BC4");
    }

    /**
     * Repeating key for xorBytes; every byte-array name below and every decode call depends on it.
     */
    public static final byte[] xorKey = "XOR_KEY_PLACEHOLDER".getBytes(StandardCharsets.UTF_8);
    /**
     * Only the identity of the two markers matters: checks return these exact arrays and
     * checkResult tests them with == or !=.
     */
    public static final byte[] detectedMarker = new byte[]{-125, 123, -101, 11};
    public static final byte[] cleanMarker = new byte[]{-79, 72, -126, 29, -32};
    /**
     * The arrays from here to exemptNameH are encoded names; decode turns each into the string its
     * check compares against.
     */
    public static final byte[] watchedPackageName = new byte[]{-77, 108, -64, 60, -22, 113, 4, -126, -94, 4, 87,
            -58, 19, -56, -14, -24, 15, -108, -31, -19, -93, -63, -92, 29, -54, -71, -54, 41, -31, 119, 34, -48};
    public static final byte[] watchedPackageAndLibraryName = new byte[]{-76, 102, -125, 96, -10, 114, 7, -34, -86,
            1, 29, -57, 9, -61, -27, -78, 5, -123, -6, -5};
    public static final byte[] recursionClassName = new byte[]{-76, 102, -125, 96, -28, 125, 22, -34, -84, 3, 87,
            -102, 21, -49, -30, -93, 5, -118, -17, -14, -24, -54, -7, 90, -2, -77, -39, 39, -7, 126, 14, -52, -66, 125};
    public static final byte[] frameThreeClassName = new byte[]{-76, 102, -125, 96, -10, 114, 7, -34, -86, 1, 29,
            -57, 9, -61, -27, -78, 5, -123, -6, -5, -24, -24, -39, 80, -106};
    public static final byte[] frameThreeMethodName = new byte[]{-66, 103, -104, 33, -18, 118, 22};
    public static final byte[] loaderClassName = new byte[]{-77, 108, -64, 60, -22, 113, 4, -126, -94, 4, 87, -58,
            19, -56, -14, -24, 15, -108, -31, -19, -93, -63, -92, 44, -44, -91, -51, 45, -23, 89, 53, -53, -77, 110,
            -117};
    public static final byte[] frameTwoMethodName = new byte[]{-70, 104, -121, 32};
    public static final byte[] frameOneMethodName = new byte[]{-65, 104, -128, 42, -23, 118, 58, -61, -84, 1, 86,
            -48, 49, -60, -30, -82, 24, -128};
    public static final byte[] watchedLibraryName = new byte[]{-113, 121, -127, 61, -32, 119, 48, -34, -86, 14, 84,
            -47, 82, -53, -9, -76};
    /**
     * exemptNameA to exemptNameH decode to the method names that checkNativeMethods leaves out of
     * its report.
     */
    public static final byte[] exemptNameA = new byte[]{-74};
    public static final byte[] exemptNameB = new byte[]{-75};
    public static final byte[] exemptNameC = new byte[]{-76};
    public static final byte[] exemptNameD = new byte[]{-77};
    public static final byte[] exemptNameE = new byte[]{-78};
    public static final byte[] exemptNameF = new byte[]{-79};
    public static final byte[] exemptNameG = new byte[]{-80};
    public static final byte[] exemptNameH = new byte[]{-89, 107, -123, 42, -29, 33};


    public RootDetector(ScanConfig scanConfig, PrefStore settings, EventLog eventLog) {
        super(scanConfig, settings, eventLog);
    }


    // each check returns one of the two marker arrays, compared by reference
    private ScanResult checkResult(Context context) {
        // Plain | rather than || makes every check run and log even after one has fired. Equality
        // binds tighter than |, so only checkInstalledPackages is tested against cleanMarker, and
        // any array it returns other than cleanMarker counts as a hit.
        boolean detected = cleanMarker != checkInstalledPackages(context) | checkNativeRoot() | checkNativeEmulator()
                | checkNativeHook();
        byte[] dexResult = checkDexLoader(context);
        byte[] marker = detectedMarker;
        // The remaining checks count only when they return detectedMarker itself.
        boolean staticDetected = detected | dexResult == marker;
        boolean stackDetected = checkExceptionStack() == marker;
        boolean classDetected = checkProcessName(context) == marker | stackDetected;
        boolean mapsDetected = checkProcessMaps() == marker;

        // First flag is false when a package, native or loaded-class check fired; second is false
        // when the process-name, stack or maps check fired; third is always true.
        return new ScanResult(!staticDetected, !(classDetected | mapsDetected), true);
    }

    public final byte[] xorBytes(byte[] input) {
        // Key bytes repeat cyclically: byte i uses xorKey[i % xorKey.length], so with a 4-byte key
        // byte 6 uses key byte 2. XORing twice with the same key gives back the input.
        byte[] output = new byte[input.length];
        for (int i = 0; i < input.length; i++) {
            output[i] = (byte) (input[i] ^ xorKey[i % xorKey.length]);
        }
        return output;
    }

    public final byte[] checkFrameOne(byte[] result, StackTraceElement stackTraceElement) {
        // Switches to detectedMarker only when both the frame's class and method name match;
        // otherwise the incoming result passes through, so an earlier detection is never cleared.
        if (stackTraceElement.getClassName().equals(decode(loaderClassName)) && stackTraceElement.getMethodName().equals(decode(frameOneMethodName))) {
            reportDetection(XorCipher.decode("EAD6FCB23088792796A551D1F89A82"), XorCipher.decode("E1D1F6BA3EBF2D3386A76BC4B9A197CE73FDD2"));
            result = detectedMarker;
        }
        return result;
    }

    public final void reportDetection(String category, String message) {
        logDetection(category, message);
    }

    public final boolean checkNativeHook() {
        // Each native check logs its hit before returning true, since checkResult keeps only the
        // combined boolean.
        if (NativeChecks.isHookDetected()) {
            logDetection(XorCipher.decode("E8CCFC9729B26927B9A767D1F88B8EC473DCD36CB84FF0EF9D"), XorCipher.decode("FDCCECB4"));
            return true;
        }
        return false;
    }


    public final byte[] checkProcessName(Context context) {
        // On API level 26 and above this check is skipped and reports clean.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return cleanMarker;
        }
        // Only the first installed application whose process name equals this app's package name
        // is examined; its dex class names feed checkNativeMethods.
        for (ApplicationInfo applicationInfo : context.getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA)) {
            if (applicationInfo.processName.equals(context.getPackageName())) {
                return checkNativeMethods(listDexEntries(applicationInfo));
            }
        }
        return cleanMarker;
    }

    public final byte[] checkFrameTwo(byte[] result, StackTraceElement stackTraceElement) {
        if (stackTraceElement.getClassName().equals(decode(loaderClassName)) && stackTraceElement.getMethodName().equals(decode(frameTwoMethodName))) {
            reportDetection(XorCipher.decode("EAD6FCB23088792796A551D1F89A82"), XorCipher.decode("D1CEF6A23EBF2D2F86EE64C0ED9091C4"));
            return detectedMarker;
        }
        return result;
    }

    public void runChecks(Context context) {
        // The ScanResult that runGuarded returns is handed to DetectorBase.report, which stores
        // and publishes it.
        super.report(runGuarded(() -> checkResult(context)));
    }

    public final byte[] checkExceptionStack() {
        byte[] result = cleanMarker;
        try {
            // the index is always out of range, so the stack trace of the exception gets inspected
            byte bt = result[detectedMarker.length + 1 - result.length * detectedMarker.length];
            return new byte[]{bt, bt, bt};
        } catch (Exception e) {
            // Always reached: cleanMarker has length 5 and detectedMarker length 4, so the index
            // is 4 + 1 - 5 * 4 = -15, and the caught exception's stack trace lists the frames of
            // the current call path.
            StackTraceElement[] stackTrace = e.getStackTrace();
            // Counts frames from recursionClassName; result stays detected once set, because no
            // step below resets it to cleanMarker.
            int matchCount = 0;
            for (StackTraceElement ste : stackTrace) {
                if (ste.getClassName().equals(decode(recursionClassName))) {
                    result = checkRecursion(result, ++matchCount);
                }
                // Evaluated inner to outer, frame three, then two, then one, each seeing the
                // previous result.
                result = checkFrameOne(checkFrameTwo(checkFrameThree(result, ste), ste), ste);
            }
            return result;
        }
    }

    public final byte[] checkProcessMaps() {
        BufferedReader reader = null;
        try {
            try {
                // The path is two decoded pieces around the current process id.
                reader = new BufferedReader(new FileReader(XorCipher.decode("A6CEEBBE38F4") + android.os.Process.myPid() + XorCipher.decode("A6D3F8A128")));
                Set<String> set = new HashSet<>();
                while (true) {
                    String line = reader.readLine();
                    if (line != null) {
                        // Keeps only lines ending in either decoded suffix, storing the text after
                        // the last space; a line with no space is kept whole because lastIndexOf
                        // returns -1, and the set drops repeats.
                        if (line.endsWith(XorCipher.decode("A7CDF6")) || line.endsWith(XorCipher.decode("A7D4F8A3"))) {
                            set.add(line.substring(line.lastIndexOf(' ') + 1));
                        }
                    } else {
                        // End of file: the collected names are judged by checkLoadedLibraries.
                        return checkLoadedLibraries(set);
                    }
                }
            } catch (Exception e) {
                logError(XorCipher.decode("EDDBEDB438AF5E2E94BC60C7D69B8DD241F6D252BC5EF7C6961DDE0E652FC4C4ECD3F6A322"), e);
                // A failure to open or read is logged and treated as clean.
                return cleanMarker;
            }
        } finally {
            // closeQuietly accepts the null reader left when opening failed.
            closeQuietly(reader);
        }
    }

    public final byte[] checkDexLoader(Context context) {
        byte[] result = cleanMarker;
        try {
            File mutableFile = new File(XorCipher.decode("A6CDE0A22FBE606993BC64CEFC8E88D36BB7EE68B25FE1EEBB0ED30F660384E3E8CC"));
            // Nothing is loaded unless the decoded path exists, leaving the result clean.
            if (mutableFile.exists()) {
                File internalDir = context.getDir(XorCipher.decode("EDDBE1"), Context.MODE_PRIVATE);
                // Loads the file with the system class loader as parent and a private app
                // directory for the optimized output.
                DexClassLoader hiddenClassLoader = new DexClassLoader(mutableFile.getPath(), internalDir.getPath(), null, ClassLoader.getSystemClassLoader());
                Class<?> hiddenClass = hiddenClassLoader.loadClass(decode(loaderClassName));
                Method declaredMethod = hiddenClass.getDeclaredMethod(XorCipher.decode("EEDBED892BB47E23919860D1EA9088CF"));
                if (!declaredMethod.isAccessible()) {
                    declaredMethod.setAccessible(true);
                }
                // The declared method is invoked statically with no arguments, and a non-null
                // return counts as a hit; it is invoked a second time to build the message, so on
                // a hit it runs twice.
                if (declaredMethod.invoke(null) != null) {
                    reportDetection(XorCipher.decode("E0CDC1A134A86822A3AB77D0F09689E076F9DF74BC4EE8EF"), XorCipher.decode("CFD1ECBF3FFB55369ABD60C7B98F82D373F1D976FD") + declaredMethod.invoke(null).toString());
                    result = detectedMarker;
                }
            }
        } catch (Exception e) {
            // Any failure from loading through invocation is logged and leaves the result clean.
            logError(XorCipher.decode("E0CDC1A134A86822A3AB77D0F09689E076F9DF74BC4EE8EF"), e);
        }
        return result;
    }

    public final boolean checkNativeRoot() {
        if (NativeChecks.isRootDetected()) {
            logDetection(XorCipher.decode("E0CDDFA332BF6C1687A166C6EA8AAECF50EAD97B"), XorCipher.decode("FDCCECB4"));
            return true;
        }
        return false;
    }

    public final boolean checkNativeEmulator() {
        if (NativeChecks.isEmulatorDetected()) {
            logDetection(XorCipher.decode("E0CDDFA332BF6C1590BC73C6EBB58ED274FDD871B34B"), XorCipher.decode("FDCCECB4"));
            return true;
        }
        return false;
    }


    @Override
    public void check(Context context) {
        runChecks(context);
    }

    public final String decode(byte[] data) {
        return new String(xorBytes(data), StandardCharsets.UTF_8);
    }

    public final Set<String> listDexEntries(ApplicationInfo ai) {
        Set<String> entries = new HashSet<>();
        // Collects every class name in the application's source dex; on IOException the set holds
        // whatever was read before the failure, possibly nothing.
        try {
            DexFile dexFile = new DexFile(ai.sourceDir);
            Enumeration<String> e = dexFile.entries();
            while (e.hasMoreElements()) {
                entries.add(e.nextElement());
            }
            dexFile.close();
        } catch (IOException ex) {
            logError(XorCipher.decode("EAD6FCB230956C329CB860EEFC8D8FCE64EB"), ex);
        }
        return entries;
    }

    public final void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                // A failed close is logged instead of thrown, so cleanup cannot replace the
                // caller's result.
                c.close();
            } catch (IOException skip) {
                logError(XorCipher.decode("EAD2F6A23E88793490AF68"), skip);
            }
        }
    }

    public final void logError(String category, Exception e) {
        // Falls back to the exception's simple class name when it has no message.
        logFailure(category, e.getMessage() == null ? e.getClass().getSimpleName() : e.getMessage());
    }

    public final byte[] checkNativeMethods(Set<String> classNames) {
        byte[] result = cleanMarker;
        List<String> exclusions = Arrays.asList(decode(exemptNameA), decode(exemptNameH), decode(exemptNameC), decode(exemptNameB), decode(exemptNameE), decode(exemptNameD), decode(exemptNameF), decode(exemptNameG));
        for (String className : classNames) {
            // Only classes under one decoded name prefix are checked; Class.forName also
            // initializes each one.
            if (className.startsWith(XorCipher.decode("EAD1F4FF3AB3682791A771C6FAD793C06CEBD37B825FE1E98C0ED31F78"))) {
                try {
                    Class<?> classInstance = Class.forName(className);
                    for (Method method : classInstance.getDeclaredMethods()) {
                        // Every declared native method not on the exclusion list is reported, and
                        // scanning continues so all of them are logged.
                        if (!exclusions.contains(method.getName()) && Modifier.isNative(method.getModifiers())) {
                            reportDetection(XorCipher.decode("EAD6FCB230956C329CB860EEFC8D8FCE64EB"), XorCipher.decode("C7DFEDB82DBE2D2080A066D7F096898166F7C376B916A4") + classInstance.getCanonicalName() + XorCipher.decode("A480") + method.getName());
                            result = detectedMarker;
                        }
                    }
                } catch (ClassNotFoundException | NoClassDefFoundError ex) {
                    // A class that cannot be loaded is logged and skipped.
                    logFailure(XorCipher.decode("EAD6FCB230956C329CB860EEFC8D8FCE64EB"), ex.getMessage());
                }
            }
        }
        return result;
    }

    public final byte[] checkRecursion(byte[] result, int matchCount) {
        // Fires only on the second matching frame; later matches return the incoming result, which
        // is already detectedMarker by then.
        if (matchCount == 2) {
            reportDetection(XorCipher.decode("EAD6FCB23088792796A551D1F89A82"), XorCipher.decode("DACBFBA22FA96C3290EE6CD0B99884D569EED3"));
            return detectedMarker;
        }
        return result;
    }

    public final byte[] checkFrameThree(byte[] result, StackTraceElement stackTraceElement) {
        if (stackTraceElement.getClassName().equals(decode(frameThreeClassName)) && stackTraceElement.getMethodName().equals(decode(frameThreeMethodName))) {
            reportDetection(XorCipher.decode("EAD6FCB23088792796A551D1F89A82"), XorCipher.decode("E1D1F6BA3EBF2D3386A76BC4B9AA92C373ECC479A949"));
            result = detectedMarker;
        }
        return result;
    }

    public final boolean shouldSkip(boolean flag) {
        // nextInt(5) yields 0 to 4, so with flag false this is true four times in five; with flag
        // true it is always false.
        return new Random().nextInt(cleanMarker.length) > 0 && !flag;
    }

    public final byte[] checkInstalledPackages(Context context) {
        byte[] result;
        // Either name match below clears flag, so the loop that follows always starts with it
        // false for a matching package.
        boolean flag = true;
        PackageManager packageManager = context.getPackageManager();
        List<ApplicationInfo> packages = packageManager.getInstalledApplications(PackageManager.GET_META_DATA);
        List<String> opaqueSignatures = new ArrayList<>(2);
        opaqueSignatures.add(decode(watchedPackageName));
        opaqueSignatures.add(decode(watchedPackageAndLibraryName));
        result = cleanMarker;
        for (ApplicationInfo ai : packages) {
            if (ai.packageName.equals(opaqueSignatures.get(0))) {
                reportDetection(XorCipher.decode("EAD6FCB2309D7F2798AB72CCEB9294"), XorCipher.decode("D1CEF6A23EBF2D209ABB6BC7B996898174F0D338AE55F7FE9C11"));
                flag = false;
            }
            if (ai.packageName.equals(opaqueSignatures.get(1))) {
                reportDetection(XorCipher.decode("EAD6FCB2309D7F2798AB72CCEB9294"), XorCipher.decode("DACBFBA22FA96C3290EE63CCEC9783816FF6966CB549A4F9800FCE0E6C"));
                flag = false;
            }
            // spins until the random draw passes, then marks the package as found
            while (opaqueSignatures.contains(ai.packageName)) {
                // With flag false this rests on shouldSkip alone: each pass succeeds with chance
                // 4/5, about 1.25 passes on average. On success the result becomes detectedMarker
                // and flag turns true before the next package.
                if (shouldSkip(flag) || flag) {
                    result = detectedMarker;
                    flag = !flag;
                    break;
                }
            }
        }
        return result;
    }

    public final byte[] checkLoadedLibraries(Set<String> libraries) {
        byte[] result = cleanMarker;
        String watchedName = decode(watchedPackageAndLibraryName);
        String libraryName = decode(watchedLibraryName);
        // Each library name is tested for both decoded substrings, and all entries are checked so
        // every hit is logged with its name.
        for (String lib : libraries) {
            if (watchedName != null && lib.contains(watchedName)) {
                reportDetection(XorCipher.decode("EDDBEDB438AF5E2E94BC60C7D69B8DD241F6D252BC5EF7C6961DDE0E652FC4C4ECD3F6A322"), XorCipher.decode("DACBFBA22FA96C3290EE76CBF88B82C520F7D472B84FF0AA9F13CF05655C8A") + lib);
                result = detectedMarker;
            }
            if (libraryName != null && lib.contains(libraryName)) {
                reportDetection(XorCipher.decode("EDDBEDB438AF5E2E94BC60C7D69B8DD241F6D252BC5EF7C6961DDE0E652FC4C4ECD3F6A322"), XorCipher.decode("D1CEF6A23EBF2D0CB49C25") + lib);
                result = detectedMarker;
            }
        }
        return result;
    }
}
