// Stand-in for mapsforge 0.5, written for this project (not the real library).
package org.mapsforge.map.rendertheme;

public enum InternalRenderTheme implements XmlRenderTheme {
	OSMARENDER
}
