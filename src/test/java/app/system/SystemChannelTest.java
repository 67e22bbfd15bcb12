/*
 * Checks that sendMemoryPressureWarning delivers exactly one message on "flutter/system" whose
 * UTF-8 text is the JSON {"type":"memoryPressure"}.
 */
package app.system;

import static org.junit.Assert.assertEquals;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import io.flutter.embedding.engine.dart.DartExecutor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SystemChannelTest {

    @Test
    public void memoryPressureWarningSendsJsonOnFlutterSystem() {
        DartExecutor messenger = new DartExecutor();
        List<String> received = new ArrayList<>();
        // The handler decodes the raw ByteBuffer as UTF-8 and keeps the text; the reply callback
        // is left unused.
        messenger.setMessageHandler("flutter/system",
                (message, reply) -> received.add(StandardCharsets.UTF_8.decode((ByteBuffer) message).toString()));

        new SystemChannel(messenger).sendMemoryPressureWarning();

        assertEquals(List.of("{\"type\":\"memoryPressure\"}"), received);
    }
}
