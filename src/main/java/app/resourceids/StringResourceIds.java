/*
 * Holds four int ids as compile-time constants, which javac inlines into every class that reads
 * them.
 */
package app.resourceids;

// Resource id constants.
public final class StringResourceIds {

    public static final int firstId = 2131755012;
    public static final int secondId = 2131755255;
    public static final int thirdId = 2131755267;
    public static final int fourthId = 2131755268;
}
