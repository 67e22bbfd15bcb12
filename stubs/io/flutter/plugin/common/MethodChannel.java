// Stand-in for Flutter's MethodChannel: method calls on a named channel of a messenger, answered by
// the handler set on the channel.
package io.flutter.plugin.common;

public class MethodChannel {
    private final BinaryMessenger messenger;
    private final String name;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    // Sets the handler that answers calls on this channel; null clears it.
    public void setMethodCallHandler(MethodCallHandler handler) {
        messenger.setMessageHandler(name, handler == null ? null : (message, reply) -> {
            try {
                handler.onMethodCall((MethodCall) message, reply);
            } catch (Exception e) {
                // As the embedding does, a handler's exception reaches the caller as an error reply.
                reply.error("error", e.toString(), null);
            }
        });
    }

    // The caller's side: sends the call; callback gets the reply.
    public void invokeMethod(String method, Object arguments, Result callback) {
        messenger.send(name, new MethodCall(method, arguments), callback);
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result) throws Exception;
    }

    public interface Result {
        void error(String code, String message, Object details);

        void success(Object result);

        void notImplemented();
    }
}
