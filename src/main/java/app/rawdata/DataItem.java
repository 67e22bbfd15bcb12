package app.rawdata;

/**
 * One raw value with its description; subclasses give the value's text in toString.
 */
public abstract class DataItem<T> {
    public final int fromVersion;
    public final Integer toVersion;
    public final StabilityLevel stabilityLevel;
    public final String key;
    public final String name;
    public final T value;

    public DataItem(int fromVersion, Integer toVersion, StabilityLevel stabilityLevel, String key, String name, T value) {
        this.fromVersion = fromVersion;
        this.toVersion = toVersion;
        this.stabilityLevel = stabilityLevel;
        this.key = key;
        this.name = name;
        this.value = value;
    }
}
