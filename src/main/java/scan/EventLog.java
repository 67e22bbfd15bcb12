package scan;

import java.util.ArrayList;
import java.util.List;

/**
 * Events the checks raise, in order, as "level tag".
 */
public final class EventLog {
    public final List<String> entries = new ArrayList<>();

    public void record(int level, String tag) {
        entries.add(level + " " + tag);
    }

    public void report(int level, String tag) {
        record(level, tag);
    }

    public void append(int level, String tag) {
        record(level, tag);
    }
}
