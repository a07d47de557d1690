// Stand-in for mapsforge 0.5, written for this project (not the real library).
package org.mapsforge.map.layer;

import org.mapsforge.map.model.DisplayModel;

public class LayerManager {
	private final Layers layers;

	/**
	 * @param redrawer redraws the map view
	 */
	public LayerManager(Runnable redrawer, DisplayModel displayModel) {
		layers = new Layers(redrawer, displayModel);
	}

	public Layers getLayers() {
		return layers;
	}
}
