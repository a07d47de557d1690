// Stand-in for mapsforge 0.5, written for this project (not the real library).
package org.mapsforge.map.layer.cache;

/**
 * The stand-in's renderer draws no tiles, so the cache holds none.
 */
public class TileCache {

	public void destroy() {
	}
}
