/*
 * Holds seven OS build readings as an immutable value that extends RawData: fingerprint, Android
 * version, SDK version, kernel version, media codec list, encryption status and security provider
 * pairs. Each of the seven item methods wraps one field in an anonymous DataItem whose toString
 * renders that field as plain text, flattening the list fields into one string. equals and
 * hashCode compare and mix the same seven fields, so two instances built from the same readings
 * behave as equal keys.
 */
package app.device;

import app.media.CodecInfo;
import app.rawdata.DataItem;
import app.rawdata.RawData;
import app.rawdata.StabilityLevel;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;

import kotlin.Pair;

public final class OsBuildRawData extends RawData {
    public final String fingerprint;
    public final String androidVersion;
    public final String sdkVersion;
    public final String kernelVersion;
    /**
     * Each entry adds its name followed by its capabilities to the codecsListItem text.
     */
    public final List<CodecInfo> codecList;
    public final String encryptionStatus;
    /**
     * securityProvidersItem renders each pair first-then-second, with no separator.
     */
    public final List<Pair<String, String>> securityProvidersData;

    /**
     * Every argument must be non-null. checkNotNullParameter throws, naming the parameter, before
     * any field is assigned.
     */
    public OsBuildRawData(String fingerprint, String androidVersion, String sdkVersion, String kernelVersion, List<CodecInfo> codecList, String encryptionStatus, List<Pair<String, String>> securityProvidersData) {
        Intrinsics.checkNotNullParameter(fingerprint, "fingerprint");
        Intrinsics.checkNotNullParameter(androidVersion, "androidVersion");
        Intrinsics.checkNotNullParameter(sdkVersion, "sdkVersion");
        Intrinsics.checkNotNullParameter(kernelVersion, "kernelVersion");
        Intrinsics.checkNotNullParameter(codecList, "codecList");
        Intrinsics.checkNotNullParameter(encryptionStatus, "encryptionStatus");
        Intrinsics.checkNotNullParameter(securityProvidersData, "securityProvidersData");
        this.fingerprint = fingerprint;
        this.androidVersion = androidVersion;
        this.sdkVersion = sdkVersion;
        this.kernelVersion = kernelVersion;
        this.codecList = codecList;
        this.encryptionStatus = encryptionStatus;
        this.securityProvidersData = securityProvidersData;
    }

    public final DataItem<String> androidVersionItem() {
        // The item's toString reads the field through the getter when it is called. The field is
        // final, so this matches the value passed to the constructor.
        return new DataItem<String>(2, null, StabilityLevel.OPTIMAL, "androidVersion", "Android version", androidVersion) {
            @Override
            public String toString() {
                return OsBuildRawData.this.getAndroidVersion();
            }
        };
    }

    public final DataItem<List<CodecInfo>> codecsListItem() {
        return new DataItem<List<CodecInfo>>(2, null, StabilityLevel.OPTIMAL, "codecsList", "Codecs list", codecList) {
            @Override
            public String toString() {
                // Parts are concatenated with no separators, so the boundaries are lost. A codec
                // "aac" with capabilities ["x","y"], followed by a codec "opus" with no
                // capabilities, yields "aacxyopus".
                StringBuilder sb = new StringBuilder();
                Iterator<CodecInfo> it = OsBuildRawData.this.getCodecList().iterator();
                while (it.hasNext()) {
                    CodecInfo next = it.next();
                    sb.append(next.getName());
                    Iterator<String> iterator = next.getCapabilities().iterator();
                    while (iterator.hasNext()) {
                        sb.append(iterator.next());
                    }
                }
                return sb.toString();
            }
        };
    }

    public final DataItem<String> encryptionStatusItem() {
        return new DataItem<String>(2, null, StabilityLevel.OPTIMAL, "encryptionStatus", "Encryption status", encryptionStatus) {
            @Override
            public String toString() {
                return OsBuildRawData.this.getEncryptionStatus();
            }
        };
    }

    public final DataItem<String> fingerprintItem() {
        // The other items pass 2 and null as their first two arguments, while the fingerprint item
        // passes 1 and 2.
        return new DataItem<String>(1, 2, StabilityLevel.OPTIMAL, "fingerprint", "Fingerprint", fingerprint) {
            @Override
            public String toString() {
                return OsBuildRawData.this.getFingerprint();
            }
        };
    }

    public final String getAndroidVersion() {
        return this.androidVersion;
    }

    @Override
    public boolean equals(Object obj) {
        // Identity returns true at once. Otherwise obj must be an OsBuildRawData with all seven
        // fields equal by Intrinsics.areEqual, which calls equals and treats two nulls as equal.
        if (this != obj) {
            if (obj instanceof OsBuildRawData) {
                OsBuildRawData osBuildRawData = (OsBuildRawData) obj;
                // Both lists are compared with List.equals, so the same elements in a different
                // order make the objects unequal.
                if (Intrinsics.areEqual(this.fingerprint, osBuildRawData.fingerprint) && Intrinsics.areEqual(this.androidVersion, osBuildRawData.androidVersion) && Intrinsics.areEqual(this.sdkVersion, osBuildRawData.sdkVersion) && Intrinsics.areEqual(this.kernelVersion, osBuildRawData.kernelVersion) && Intrinsics.areEqual(this.codecList, osBuildRawData.codecList) && Intrinsics.areEqual(this.encryptionStatus, osBuildRawData.encryptionStatus) && Intrinsics.areEqual(this.securityProvidersData, osBuildRawData.securityProvidersData)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final List<CodecInfo> getCodecList() {
        return this.codecList;
    }

    public final String getEncryptionStatus() {
        return this.encryptionStatus;
    }

    public final String getFingerprint() {
        return this.fingerprint;
    }

    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier fold over the same seven fields as equals, in declaration
        // order, so equal objects get equal hashes. The constructor rejects null, so the null-to-0
        // branches never apply to its instances.
        String str = this.fingerprint;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.androidVersion;
        int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.sdkVersion;
        int hashCode3 = (hashCode2 + (str3 != null ? str3.hashCode() : 0)) * 31;
        String str4 = this.kernelVersion;
        int hashCode4 = (hashCode3 + (str4 != null ? str4.hashCode() : 0)) * 31;
        List<CodecInfo> list = this.codecList;
        int hashCode5 = (hashCode4 + (list != null ? list.hashCode() : 0)) * 31;
        String str5 = this.encryptionStatus;
        int hashCode6 = (hashCode5 + (str5 != null ? str5.hashCode() : 0)) * 31;
        List<Pair<String, String>> list2 = this.securityProvidersData;
        return hashCode6 + (list2 != null ? list2.hashCode() : 0);
    }

    public final String getKernelVersion() {
        return this.kernelVersion;
    }

    public final String getSdkVersion() {
        return this.sdkVersion;
    }

    public final List<Pair<String, String>> getSecurityProvidersData() {
        return this.securityProvidersData;
    }

    public final DataItem<String> kernelVersionItem() {
        return new DataItem<String>(2, null, StabilityLevel.OPTIMAL, "kernelVersion", "Kernel version", kernelVersion) {
            @Override
            public String toString() {
                return OsBuildRawData.this.getKernelVersion();
            }
        };
    }

    public final DataItem<String> sdkVersionItem() {
        return new DataItem<String>(2, null, StabilityLevel.OPTIMAL, "sdkVersion", "SDK version", sdkVersion) {
            @Override
            public String toString() {
                return OsBuildRawData.this.getSdkVersion();
            }
        };
    }

    public final DataItem<List<Pair<String, String>>> securityProvidersItem() {
        return new DataItem<List<Pair<String, String>>>(2, null, StabilityLevel.OPTIMAL, "securityProviders", "Security providers", securityProvidersData) {
            @Override
            public String toString() {
                // Pairs are appended first then second with no delimiter. For example, ("P1","a")
                // followed by ("P2","b") gives "P1aP2b".
                StringBuilder sb = new StringBuilder();
                Iterator<Pair<String, String>> it = OsBuildRawData.this.getSecurityProvidersData().iterator();
                while (it.hasNext()) {
                    Pair<String, String> next = it.next();
                    sb.append(next.getFirst());
                    sb.append(next.getSecond());
                }
                return sb.toString();
            }
        };
    }

    @Override
    public String toString() {
        // The two lists print through their own toString, so the codecList part depends on how
        // CodecInfo renders itself.
        return "OsBuildRawData(fingerprint=" + this.fingerprint + ", androidVersion=" + this.androidVersion + ", sdkVersion=" + this.sdkVersion + ", kernelVersion=" + this.kernelVersion + ", codecList=" + this.codecList + ", encryptionStatus=" + this.encryptionStatus + ", securityProvidersData=" + this.securityProvidersData + ")";
    }
}
