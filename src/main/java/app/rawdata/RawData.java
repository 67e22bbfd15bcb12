package app.rawdata;

/**
 * Base of the raw data sets; each one hands out its values as DataItems.
 */
public abstract class RawData {
}
