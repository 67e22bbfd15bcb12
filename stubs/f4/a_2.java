// Stand-in for Flutter's DartExecutor (io.flutter.embedding.engine.dart.DartExecutor), the engine's
// messenger. Host and plugins run in one process here, so a message sent on a channel name goes
// straight to the handler set for that name.
package f4;

import java.util.HashMap;
import java.util.Map;

import r4.b_2;
import r4.j_2;

public class a_2 implements b_2 {
    private final Map<String, MessageHandler> handlers = new HashMap<>();

    @Override
    public void setMessageHandler(String channel, MessageHandler handler) {
        handlers.put(channel, handler);
    }

    @Override
    public void send(String channel, Object message, j_2.d_2 reply) {
        MessageHandler handler = handlers.get(channel);
        if (handler != null) {
            handler.onMessage(message, reply);
        } else if (reply != null) {
            // Nobody listens on this channel.
            reply.c();
        }
    }
}
