// Stand-in for Flutter's BinaryMessenger (io.flutter.plugin.common.BinaryMessenger): the engine's
// message pipe between the Dart side and the plugins, by channel name.
package r4;

public interface b_2 {
    // Sets (or, with null, clears) the handler that receives messages sent on the channel name.
    void setMessageHandler(String channel, MessageHandler handler);

    // Hands message to the channel's handler; reply (may be null) gets the handler's answer.
    void send(String channel, Object message, j_2.d_2 reply);

    interface MessageHandler {
        void onMessage(Object message, j_2.d_2 reply);
    }
}
