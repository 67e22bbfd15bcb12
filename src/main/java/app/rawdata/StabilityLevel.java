/*
 * Stability grades a DataItem can carry; only one is defined.
 */
package app.rawdata;

public enum StabilityLevel {
    OPTIMAL
}
