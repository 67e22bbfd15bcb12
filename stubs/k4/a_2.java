// Stand-in for Flutter's ActivityAware (io.flutter.embedding.engine.plugins.activity.ActivityAware):
// a plugin told when an Activity comes and goes.
package k4;

public interface a_2 {
    // attached to an activity
    void f(c_2 binding);

    // reattached after a configuration change
    void g(c_2 binding);

    // detached from the activity
    void i();

    // detached for a configuration change
    void j();
}
