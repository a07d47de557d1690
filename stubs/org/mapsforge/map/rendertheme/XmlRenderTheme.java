// Stand-in for mapsforge 0.5, written for this project (not the real library).
package org.mapsforge.map.rendertheme;

/**
 * A render theme; the stand-in's renderer uses none.
 */
public interface XmlRenderTheme {
}
