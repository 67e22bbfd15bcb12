package example;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

/** Test helper: the caller's end of a method channel, keeping how it was answered. */
public final class Reply implements MethodChannel.Result {
    // null until answered, then "success", "error" or "notImplemented"
    public String kind;
    // the success value, or the error code
    public Object value;

    public static Reply call(BinaryMessenger messenger, String channel, String method, Object arguments) {
        Reply reply = new Reply();
        new MethodChannel(messenger, channel).invokeMethod(method, arguments, reply);
        return reply;
    }

    @Override
    public void error(String code, String message, Object details) {
        kind = "error";
        value = code;
    }

    @Override
    public void success(Object result) {
        kind = "success";
        value = result;
    }

    @Override
    public void notImplemented() {
        kind = "notImplemented";
    }
}
