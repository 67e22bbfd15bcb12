package scan;

import android.app.Application;

import example.PluginsExample;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import props.CheckProperties;

/**
 * The README's start: runs every check, then the Flutter plugins, on Robolectric's application.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        Application app = RuntimeEnvironment.getApplication();
        new SecurityScan(app, SecurityScanTest.props(app, "")).run(app, System.out);
        PluginsExample.run(app, System.out);
    }
}
