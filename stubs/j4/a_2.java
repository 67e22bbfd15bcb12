// Stand-in for Flutter's FlutterPlugin (io.flutter.embedding.engine.plugins.FlutterPlugin) and its
// FlutterPluginBinding: what a plugin gets when the engine attaches it.
package j4;

import android.content.Context;

public interface a_2 {
    // attached to the engine
    void d(b_2 binding);

    // detached from the engine
    void a(b_2 binding);

    final class b_2 {
        private final Context context;
        private final r4.b_2 messenger;

        public b_2(Context context, r4.b_2 messenger) {
            this.context = context;
            this.messenger = messenger;
        }

        public Context a() {
            return context;
        }

        public r4.b_2 b() {
            return messenger;
        }
    }
}
