// Stand-in for Flutter's BinaryMessenger: the engine's message pipe between the Dart side and the
// plugins, by channel name.
package io.flutter.plugin.common;

public interface BinaryMessenger {
    // Sets (or, with null, clears) the handler that receives messages sent on the channel name.
    void setMessageHandler(String channel, MessageHandler handler);

    // Hands message to the channel's handler; reply (may be null) gets the handler's answer.
    void send(String channel, Object message, MethodChannel.Result reply);

    interface MessageHandler {
        void onMessage(Object message, MethodChannel.Result reply);
    }
}
