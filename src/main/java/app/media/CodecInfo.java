/*
 * Pairs a codec name with its capability list; the fields are final, but the list is kept as
 * passed in, not copied.
 */
package app.media;

import java.util.List;

/**
 * A codec's name and capabilities, as MediaCodecList reports them.
 */
public final class CodecInfo {
    public final String name;
    public final List<String> capabilities;

    public CodecInfo(String name, List<String> capabilities) {
        this.name = name;
        this.capabilities = capabilities;
    }

    public final String getName() {
        return this.name;
    }

    public final List<String> getCapabilities() {
        return this.capabilities;
    }
}
