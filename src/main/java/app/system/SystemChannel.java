package app.system;

import java.util.HashMap;
import java.util.Map;

import io.flutter.Log;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.JSONMessageCodec;

/**
 * Message channel for the system.
 * 用于转发系统相关信息的 Dart 通道。
 */
public class SystemChannel {

    /**
     * Sends with the JSONMessageCodec.INSTANCE codec; the name "flutter/system" must match the
     * channel the Dart side listens on.
     */
    public final BasicMessageChannel<Object> channel;

    /**
     * Constructs a SystemChannel.
     * 创建一个SystemChannel。
     * @param messenger The messenger. 消息传递。
     */
    public SystemChannel(DartExecutor messenger) {
        channel = new BasicMessageChannel<>(messenger, "flutter/system", JSONMessageCodec.INSTANCE);
    }

    /**
     * Sends a memory pressure warning via the [channel] to Dart.
     * 通过 [channel] 将系统发送的内存压力警报转发给 Dart。
     */
    public void sendMemoryPressureWarning() {
        Log.e("SystemChannel", "Sending memory pressure warning to Flutter.");
        // Capacity 1 because the message holds a single "type" entry.
        Map<String, Object> message = new HashMap<>(1);
        message.put("type", "memoryPressure");
        channel.send(message);
    }
}
