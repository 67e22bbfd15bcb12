package config;

/**
 * Settings handed to every check; the checks read none of them yet.
 */
public final class ScanConfig {
}
