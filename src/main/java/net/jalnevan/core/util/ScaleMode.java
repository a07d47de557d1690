/*
 * CROP fills the view and trims the overflow; FIT shows the whole image inside the view.
 */
package net.jalnevan.core.util;

public enum ScaleMode {CROP, FIT}
