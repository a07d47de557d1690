// Stand-in for mapsforge 0.5, written for this project (not the real library).
package org.mapsforge.map.android.util;

import android.content.Context;
import android.os.Looper;

import java.io.File;

import org.mapsforge.map.layer.cache.TileCache;
import org.mapsforge.map.layer.renderer.TileRendererLayer;
import org.mapsforge.map.model.MapViewPosition;
import org.mapsforge.map.reader.MapDatabase;
import org.mapsforge.map.rendertheme.XmlRenderTheme;

public final class AndroidUtil {

	public static boolean currentThreadIsUiThread() {
		return Looper.getMainLooper().getThread() == Thread.currentThread();
	}

	public static TileCache createTileCache(Context context, String id, int tileSize, float screenRatio,
			double overdraw, boolean persistent, int zoomLevel) {
		// Every argument is ignored here and an empty cache comes back; in mapsforge they set the
		// size and kind of the cache built.
		return new TileCache();
	}

	/**
	 * @throws IllegalArgumentException when the map file can't be opened
	 */
	public static TileRendererLayer createTileRendererLayer(TileCache tileCache, MapViewPosition mapViewPosition,
			File mapFile, XmlRenderTheme renderTheme, boolean hasAlpha, boolean renderLabels) {
		if (!new MapDatabase().openFile(mapFile).isSuccess()) {
			throw new IllegalArgumentException("cannot open map file " + mapFile);
		}
		return new TileRendererLayer(tileCache, mapViewPosition);
	}
}
