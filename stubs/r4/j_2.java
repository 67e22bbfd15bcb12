// Stand-in for Flutter's MethodChannel (io.flutter.plugin.common.MethodChannel): method calls on a
// named channel of a messenger, answered by the handler set on the channel.
package r4;

public class j_2 {
    private final b_2 messenger;
    private final String name;

    public j_2(b_2 messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    // Sets the handler that answers calls on this channel; null clears it.
    public void e(c_2 handler) {
        messenger.setMessageHandler(name, handler == null ? null : (message, reply) -> {
            try {
                handler.e((i_2) message, reply);
            } catch (Exception e) {
                // As the embedding does, a handler's exception reaches the caller as an error reply.
                reply.a("error", e.toString(), null);
            }
        });
    }

    // The caller's side: sends the call; callback gets the reply.
    public void invokeMethod(String method, Object arguments, d_2 callback) {
        messenger.send(name, new i_2(method, arguments), callback);
    }

    public interface c_2 {
        void e(i_2 call, d_2 result) throws Exception;
    }

    public interface d_2 {
        // error
        void a(String code, String message, Object details);

        // success
        void b(Object result);

        // not implemented
        void c();
    }
}
