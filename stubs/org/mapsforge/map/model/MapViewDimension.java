// Stand-in for mapsforge 0.5, written for this project (not the real library).
package org.mapsforge.map.model;

import org.mapsforge.core.model.Dimension;

public class MapViewDimension {
	private Dimension dimension;

	/**
	 * @return the map view's size once it has been laid out, else null.
	 */
	public Dimension getDimension() {
		return dimension;
	}

	public void setDimension(Dimension dimension) {
		this.dimension = dimension;
	}
}
