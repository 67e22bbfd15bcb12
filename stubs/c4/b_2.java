// Stand-in for Flutter's Log wrapper (io.flutter.Log): writes through android.util.Log.
package c4;

public final class b_2 {
    public static void e(String tag, String message) {
        android.util.Log.e(tag, message);
    }
}
