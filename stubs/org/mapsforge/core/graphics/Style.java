// Stand-in for mapsforge 0.5, written for this project (not the real library).
package org.mapsforge.core.graphics;

public enum Style {
	FILL, STROKE
}
