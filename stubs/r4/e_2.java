// Stand-in for Flutter's JSONMessageCodec (io.flutter.plugin.common.JSONMessageCodec): encodes a
// message as UTF-8 JSON text.
package r4;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public final class e_2 {
    public static final e_2 a = new e_2();

    public ByteBuffer encode(Object message) {
        Object json = JSONObject.wrap(message);
        String text = json instanceof String ? JSONObject.quote((String) json) : String.valueOf(json);
        return ByteBuffer.wrap(text.getBytes(StandardCharsets.UTF_8));
    }
}
