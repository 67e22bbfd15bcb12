// Stand-in for Flutter's MethodCall (io.flutter.plugin.common.MethodCall): a method name and its
// arguments.
package r4;

public final class i_2 {
    public final String a;
    public final Object b;

    public i_2(String method, Object arguments) {
        a = method;
        b = arguments;
    }
}
