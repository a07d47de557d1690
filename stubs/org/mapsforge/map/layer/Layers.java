// Stand-in for mapsforge 0.5, written for this project (not the real library).
package org.mapsforge.map.layer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.mapsforge.map.model.DisplayModel;

/**
 * The layers of a map view in drawing order, bottom first. Iteration runs over a copy, so layers
 * may be added or removed meanwhile.
 */
public class Layers implements Iterable<Layer> {
	private final List<Layer> layers = new ArrayList<Layer>();
	private final Runnable redrawer;
	private final DisplayModel displayModel;

	Layers(Runnable redrawer, DisplayModel displayModel) {
		this.redrawer = redrawer;
		this.displayModel = displayModel;
	}

	/**
	 * Puts the layer on top; a null layer is left out.
	 */
	public synchronized void add(Layer layer) {
		// Mapsforge throws IllegalArgumentException for a null layer instead.
		if (layer != null) {
			layer.setDisplayModel(displayModel);
			layer.redrawer = redrawer;
			layers.add(layer);
			layer.onAdd();
			redrawer.run();
		}
	}

	public synchronized void remove(Layer layer) {
		if (layers.remove(layer)) {
			redrawer.run();
		}
	}

	@Override
	public synchronized Iterator<Layer> iterator() {
		return new ArrayList<Layer>(layers).iterator();
	}
}
