package example;

/** Test helper: the caller's end of a method channel, keeping how it was answered. */
public final class Reply implements r4.j_2.d_2 {
    // null until answered, then "success", "error" or "notImplemented"
    public String kind;
    // the success value, or the error code
    public Object value;

    public static Reply call(r4.b_2 messenger, String channel, String method, Object arguments) {
        Reply reply = new Reply();
        new r4.j_2(messenger, channel).invokeMethod(method, arguments, reply);
        return reply;
    }

    @Override
    public void a(String code, String message, Object details) {
        kind = "error";
        value = code;
    }

    @Override
    public void b(Object result) {
        kind = "success";
        value = result;
    }

    @Override
    public void c() {
        kind = "notImplemented";
    }
}
