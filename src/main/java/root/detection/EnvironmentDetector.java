/*
 * Runs a set of device checks through runDetection, which calls runAllChecks and passes its
 * ScanResult to the inherited report. Each check probes one source (build tags, file paths and
 * permissions, environment directories, running processes, recent app usage, installed packages,
 * shell command output, or native calls), logs its first match through logFinding and returns
 * true. The checks fall into three groups whose ORed booleans become the three ScanResult flags,
 * and lookup lists come from Indicators. The process helpers execForOutput, execPresetCommand and
 * canExecute run commands, and readStream reads the first token of their output.
 */
package root.detection;

import android.app.ActivityManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Scanner;

import app.crypto.XorCipher;
import config.ScanConfig;
import prefs.PrefStore;
import scan.EventLog;
import scan.ScanResult;

public class EnvironmentDetector extends DetectorBase {
    public EnvironmentDetector(ScanConfig config, PrefStore storage, EventLog reporter) {
        super(config, storage, reporter);
    }

    @Override
    public void run(Context context) {
        runDetection(context);
    }

    // Every check runs; the three groups give the three flags of the result.
    private ScanResult runAllChecks(Context context) {
        // The non-short-circuit |= keeps later checks running after a hit, so each check that
        // matches logs its own finding.
        boolean found = checkBuildTags();
        found |= checkNativePackages(context);
        found |= checkCommandEquals(XorCipher.decode("FBD1B7A23EB8783490"), XorCipher.decode("B9"));
        found |= checkFilePaths();
        found |= checkFileNames();
        found |= checkEnvDirectories();
        found |= checkRunningProcesses(context);

        // The usage-stats query is made only on API level 22 and above; on older devices this
        // group simply skips that check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            found |= checkRecentUsage(context);
        }

        found |= checkCommandOutput(XorCipher.decode("F9CD"));
        found |= checkCommandOutput(XorCipher.decode("F9CDB9FC1A"));
        found |= checkCommandOutput(XorCipher.decode("F9CDB9FC3E"));

        found |= checkInstalledPackages(context);
        found |= checkMarkerFileMissing();
        found |= checkWritableDirs();

        boolean runtimeFound = checkNativeFlag();
        runtimeFound |= checkPrefixedCommand(XorCipher.decode("FACB"));
        runtimeFound |= checkFixedOutput();
        runtimeFound |= checkCommandValue();
        runtimeFound |= checkKnownCommandValues();
        runtimeFound |= checkPresetCommandResult();

        boolean programFound = checkFileInDirs(XorCipher.decode("EBCBEAA839B475"));
        programFound |= checkExecutable(XorCipher.decode("EBCBEAA839B475"));
        programFound |= checkPrefixedCommand(XorCipher.decode("EBCBEAA839B475"));

        // Each flag is negated, so a true argument means that group found nothing; for example,
        // runtimeFound true with the other two false gives ScanResult(true, false, true).
        return new ScanResult(!found, !runtimeFound, !programFound);
    }

    public void runDetection(Context context) {
        // runSafely comes from BaseTask, and whatever it returns for the lambda is what report
        // stores and counts.
        super.report(runSafely(() -> runAllChecks(context)));
    }

    public final boolean checkWritableDirs() {
        // Stops at the first path that File.canWrite accepts, so list order decides which path is
        // logged; a missing path gives false rather than an error.
        for (String dir : Indicators.writeCheckPaths) {
            if (new File(dir).canWrite()) {
                logFinding(XorCipher.decode("E8CCFC9734B7692387BD52D1F08D86C36CFD"), dir);
                return true;
            }
        }
        return false;
    }

    public final boolean checkRunningProcesses(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(XorCipher.decode("E8DDEDB82DB2793F"));
        // A missing service yields false for this check instead of failing the whole run.
        if (am == null) return false;

        // Every process name is tested for three substrings, and the scan ends at the first name
        // that contains any of them.
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            String processName = info.processName;
            if (processName.contains(XorCipher.decode("FACBE9B429A878"))
                    || processName.contains(XorCipher.decode("FACBE9B429AE7E2387"))
                    || processName.contains(XorCipher.decode("E4DFFEB828B0"))) {
                logFinding(XorCipher.decode("E0CDCBA435B56428929D70F3EB9684C473EBD36B9C4FF0E38F15CE124C07C4E8EEDBEB"), processName);
                return true;
            }
        }
        return false;
    }

    public final boolean checkRecentUsage(Context context) {
        UsageStatsManager usm = (UsageStatsManager) context.getSystemService(XorCipher.decode("FCCDF8B63EA8792781BD"));
        if (usm == null) return false;

        long endTime = System.currentTimeMillis();
        // The window is 10 * 10000 * 1000 = 100,000,000 ms, about 27.8 hours back from now; the
        // product fits in an int before it is widened to long.
        long startTime = endTime - 10 * 10000 * 1000;

        // Daily buckets that overlap the window are returned; without usage-access permission the
        // list is empty and the check returns false.
        List<UsageStats> applist = usm.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, startTime, endTime);

        for (UsageStats info : applist) {
            String name = info.getPackageName();
            if (name.contains(XorCipher.decode("FACBE9B429A878"))
                    || name.contains(XorCipher.decode("FACBE9B429AE7E2387"))
                    || name.contains(XorCipher.decode("E4DFFEB828B0"))) {
                logFinding(XorCipher.decode("E0CDCBA435B56428929D70F3EB9684C473EBD36B8E58E5FE8A31DB056001CFFB"), name);
                return true;
            }
        }
        return false;
    }

    public final boolean checkFileInDirs(String query) {
        for (String dir : Indicators.searchDirectories) {
            // The path is the plain concatenation dir + query with no separator added, so each
            // searchDirectories entry must end with one for this to name a child file.
            if (new File(dir + query).exists()) {
                logFinding(XorCipher.decode("E8CCFC9332B56C349CAB76F3EB9C94C46EEC"), dir + query);
                return true;
            }
        }
        return false;
    }

    public final boolean checkExecutable(String query) {
        boolean found = canExecute(query);
        if (found) {
            logFinding(XorCipher.decode("EADFF79423BE6E3381AB46CCF49486CF64"), query);
        }
        return found;
    }

    public final boolean checkPrefixedCommand(String query) {
        // For each prefix, the command is the prefix, a fixed separator string, then query; any
        // output token at all counts as found, whatever its content.
        for (String prefix : Indicators.commandPrefixes) {
            if (execForOutput(prefix + XorCipher.decode("A9") + query) != null) {
                logFinding(XorCipher.decode("EADFF79423BE6E3381AB46CCF49486CF64CDC571B34BD3E2901FD2"), prefix + XorCipher.decode("A9") + query);
                return true;
            }
        }
        return false;
    }

    public final boolean checkCommandOutput(String command) {
        // The three substrings are matched against the single token that readStream returns, not
        // against the whole output.
        String result = execForOutput(command);
        boolean found = result != null && (result.contains(XorCipher.decode("FACBE9B429A878")) || result.contains(XorCipher.decode("FACBE9B429AE7E2387")) || result.contains(XorCipher.decode("E4DFFEB828B0")));
        if (found) {
            logFinding(XorCipher.decode("E0CDCBA435B56428929D70F3EB9684C473EBD36B8D7F"), command);
        }
        return found;
    }

    public final boolean checkPresetCommandResult() {
        String out = execPresetCommand();
        // The output is trimmed before the exact comparison with one fixed value; null output from
        // a failed run gives false.
        if (out != null && out.trim().equals(XorCipher.decode("B8"))) {
            logFinding(XorCipher.decode("EAD6FCB2308B7F2985AB77D7E0BD82C375FFD179BF40E1"), XorCipher.decode("FDCCECB4"));
            return true;
        }
        return false;
    }

    public final boolean checkEnvDirectories() {
        String pathEnv = System.getenv(XorCipher.decode("D9FFCD99"));
        // String.split treats the separator as a regular expression, and each resulting directory
        // is checked for one fixed child name; the first existing child ends the search.
        for (String path : pathEnv.split(XorCipher.decode("B3"))) {
            if (new File(path, XorCipher.decode("FACB")).exists()) {
                logFinding(XorCipher.decode("E0CDCAA414B55D2781A6"), path);
                return true;
            }
        }
        return false;
    }

    public final boolean checkFixedOutput() {
        String out;
        try {
            out = execForOutput(XorCipher.decode("EEDBEDB435BD623496AB"));
        } catch (NoSuchElementException ex) {
            logError(XorCipher.decode("E0CDCA9437B263338D876BF3FC8B8AC873F1C07D9043E0EF"), ex.getClass().getSimpleName());
            out = null;
        }
        // A match needs exact equality with a fixed value; readStream has already trimmed the
        // token.
        boolean found = out != null && out.equals(XorCipher.decode("D9DBEBBC32A87E2F83AB"));
        if (found) {
            logFinding(XorCipher.decode("E0CDCA9437B263338D876BF3FC8B8AC873F1C07D9043E0EF"), out);
        }
        return found;
    }

    public final boolean checkKnownCommandValues() {
        String expectedValue = XorCipher.decode("FACAF6A12BBE69");
        // Unlike runAllChecks, || here stops at the first command whose output equals its expected
        // value, so the commands after it do not run.
        return checkCommandEquals(XorCipher.decode("E0D0F0A575A87B25DBA364C4F08A8CFE70FEC5"), expectedValue)
                || checkCommandEquals(XorCipher.decode("E0D0F0A575A87B25DBA364C4F08A8CFE70FEC57C"), expectedValue)
                || checkCommandEquals(XorCipher.decode("E0D0F0A575A87B25DBA364C4F08A8CFE73FDC46EB44FE1"), expectedValue)
                || checkCommandEquals(XorCipher.decode("F9DBEBA232A8796898AF62CAEA92C9C969FCD3"), XorCipher.decode("B8"));
    }

    public final boolean checkFileNames() {
        // Each name is tried in every search directory before the next name is tried, so the
        // earliest directory that holds the first matching name is the one logged.
        for (String fileName : Indicators.fileNames) {
            if (checkFileInDirs(fileName))
                return true;
        }
        return false;
    }

    public final boolean checkCommandValue() {
        return checkCommandEquals(XorCipher.decode("FBD1B7B32EB26122DBBD60CFF09792D9"), XorCipher.decode("B9"));
    }

    public final boolean checkFilePaths() {
        boolean found = false;
        // The break keeps only the first existing path, so listed order decides which one is
        // logged.
        for (String file : Indicators.filePaths) {
            if (new File(file).exists()) {
                logFinding(XorCipher.decode("E8CCFC9732B76835A5BC60D0FC9793"), file);
                found = true;
                break;
            }
        }
        return found;
    }

    public final boolean checkInstalledPackages(Context context) {
        PackageManager pm = context.getPackageManager();
        for (String aPackage : Indicators.packageNames) {
            try {
                // getApplicationInfo throws NameNotFoundException for a package that is not
                // installed, so reaching the next line means the package resolved.
                pm.getApplicationInfo(aPackage, 0);
                logFinding(XorCipher.decode("E1DFEA8334B4792F9BA955C2FA9286C665EBFF76AE58E5E69519DE"), XorCipher.decode("FDCCECB4"));
                return true;
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        return false;
    }

    // Reports a finding when the file is absent.
    public final boolean checkMarkerFileMissing() {
        boolean found = !(new File(XorCipher.decode("A6DBEDB274A8682580BC6CD7E0D688D561FBD36AA95FAAF0900C")).exists());
        if (found) {
            logFinding(XorCipher.decode("E0CDD6A53A98683481A763CAFA9893C44DF1C56BB442E3"), XorCipher.decode("A6DBEDB274A8682580BC6CD7E0D688D561FBD36AA95FAAF0900C"));
        }
        return found;
    }

    public final boolean checkNativeFlag() {
        if (NativeBridge.isDetectedNative()) {
            logFinding(XorCipher.decode("FBD1F6A515BA792F83AB"), XorCipher.decode("FDCCECB4"));
            return true;
        }
        return false;
    }

    public final boolean checkBuildTags() {
        String buildTags = Build.TAGS;
        // A null Build.TAGS is treated as not found; otherwise a substring match anywhere in the
        // tag string counts.
        boolean found = buildTags != null && buildTags.contains(XorCipher.decode("FDDBEAA576B0683F86"));
        if (found) {
            logFinding(XorCipher.decode("E8CCFC853EA8790D90B776E6F79885CD65FC"), buildTags);
        }
        return found;
    }

    public final ApplicationInfo getAppInfoOrNull(Context context, String aPackage) {
        try {
            // Flags 0 asks for no extra metadata; absent packages map to null instead of throwing.
            return context.getPackageManager().getApplicationInfo(aPackage, 0);
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return null;
    }

    public final String[] getSourceDirs(Context context, String[] packageNames) {
        List<String> list = new ArrayList<>();

        for (String packageName : packageNames) {
            ApplicationInfo appInfo = getAppInfoOrNull(context, packageName);
            // Packages that are not installed are dropped, so the array can be shorter than
            // packageNames, though the found ones keep their order.
            if (appInfo != null) {
                list.add(appInfo.sourceDir);
            }
        }

        return list.toArray(new String[list.size()]);
    }

    public final boolean checkNativePackages(Context context) {
        // The native side supplies the package names, which are turned into installed base-APK
        // paths and handed back to the native verifier.
        boolean found = NativeBridge.verifyPackages(getSourceDirs(context, NativeBridge.getPackageNames()));
        if (found) {
            logFinding(XorCipher.decode("E8CCFC902BB07E0783AF6CCFF89B8BC4"), XorCipher.decode("E7DFEDB82DBE"));
        }
        return found;
    }

    /**
     * Returns null when exec throws IOException or readStream finds no token; the process is
     * not waited for, and is destroyed once its output is read.
     */
    public final String execForOutput(String cmd) {
        try {
            // Runtime.exec(String) splits the command on whitespace and starts it directly,
            // without a shell, so quoting, pipes and redirection are not interpreted.
            Process process = Runtime.getRuntime().exec(cmd);
            try {
                InputStream inputStream = process.getInputStream();
                return inputStream != null ? readStream(inputStream) : null;
            } finally {
                process.destroy();
            }
        } catch (IOException ignored) {
        }
        return null;
    }

    public final String execPresetCommand() {
        try {
            // This catches every Exception, not just IOException, so any failure to start the
            // process or read from it yields null.
            Process process = Runtime.getRuntime().exec(XorCipher.decode("EEDBEDA129B47D6687A12BC7FC9B92C667F9D474B8"));
            try {
                InputStream inputStream = process.getInputStream();
                return inputStream != null ? readStream(inputStream) : null;
            } finally {
                process.destroy();
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * True whenever exec starts the process; its output is never read, and the process is
     * destroyed at once.
     */
    public final boolean canExecute(String cmd) {
        try {
            Process process = Runtime.getRuntime().exec(cmd);
            InputStream inputStream = process.getInputStream();
            process.destroy();
            return inputStream != null;
        } catch (IOException ignored) {
        }
        return false;
    }

    @SuppressWarnings("resource")
    public final String readStream(InputStream inputStream) {
        try {
            // Scanner reads up to the first delimiter match, so only the first token is returned;
            // Scanner hides read errors as end of input, which also ends in no token and null.
            return new Scanner(inputStream).useDelimiter(XorCipher.decode("D5FF")).next().trim();
        } catch (NoSuchElementException ignored) {
        }
        return null;
    }

    public final boolean checkCommandEquals(String cmd, String expected) {
        // The command is a fixed prefix string joined to cmd, and the trimmed output must equal
        // expected exactly; the logged detail joins cmd and expected with a fixed separator.
        String out = execForOutput(XorCipher.decode("EEDBEDA129B47D66") + cmd);
        boolean found = out != null && out.equals(expected);
        if (found) {
            logFinding(XorCipher.decode("E0CDCAA828AF682BA5BC6AD3FC8B93D845E9C379B178EB"), cmd + XorCipher.decode("A984B9") + expected);
        }
        return found;
    }
}
