/*
 * Two int constants: preferences is static-assigned, and searchable is an inline compile-time
 * constant.
 */
package net.jalnevan.core;

public final class XmlResources {
    public static final int preferences;

    static {
        preferences = 2131099648;
    }

    public static final int searchable = 2131099649;
}
