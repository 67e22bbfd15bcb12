package app.system;

import java.util.HashMap;
import java.util.Map;

/**
 * Message channel for the system.
 * 用于转发系统相关信息的 Dart 通道。
 */
public class SystemChannel {

    /**
     * Sends with the r4.e_2.a codec; the name "flutter/system" must match the channel the Dart
     * side listens on.
     */
    public final r4.a_2<Object> channel;

    /**
     * Constructs a SystemChannel.
     * 创建一个SystemChannel。
     * @param messenger The messenger. 消息传递。
     */
    public SystemChannel(f4.a_2 messenger) {
        channel = new r4.a_2<>(messenger, "flutter/system", r4.e_2.a);
    }

    /**
     * Sends a memory pressure warning via the [channel] to Dart.
     * 通过 [channel] 将系统发送的内存压力警报转发给 Dart。
     */
    public void sendMemoryPressureWarning() {
        c4.b_2.e("SystemChannel", "Sending memory pressure warning to Flutter.");
        // Capacity 1 because the message holds a single "type" entry.
        Map<String, Object> message = new HashMap<>(1);
        message.put("type", "memoryPressure");
        channel.c(message);
    }
}
