// Stand-in for mapsforge 0.5, written for this project (not the real library).
package org.mapsforge.map.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.mapsforge.core.graphics.Canvas;
import org.mapsforge.core.model.BoundingBox;
import org.mapsforge.core.model.Dimension;
import org.mapsforge.core.model.LatLong;
import org.mapsforge.core.model.MapPosition;
import org.mapsforge.core.model.Point;
import org.mapsforge.core.util.MercatorProjection;
import org.mapsforge.map.layer.Layer;
import org.mapsforge.map.layer.LayerManager;
import org.mapsforge.map.model.Model;
import org.mapsforge.map.scalebar.MapScaleBar;

/**
 * Draws its layers bottom to top around the map position and hands a single tap to them from the
 * top down until one takes it. It has no panning, zooming or zoom controls.
 */
public class MapView extends View {
	private final Model model;
	private final LayerManager layerManager;
	/**
	 * The scale bar is only held so callers can reach it; onDraw never draws it, while mapsforge's
	 * map view draws it over the map.
	 */
	private final MapScaleBar mapScaleBar = new MapScaleBar();
	private final int touchSlop;
	private float downX;
	private float downY;
	private boolean tapping;

	public MapView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		Runnable redrawer = new Runnable() {
			@Override
			public void run() {
				postInvalidate();
			}
		};
		model = new Model(redrawer);
		layerManager = new LayerManager(redrawer, model.displayModel);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public Model getModel() {
		return model;
	}

	public LayerManager getLayerManager() {
		return layerManager;
	}

	public MapScaleBar getMapScaleBar() {
		return mapScaleBar;
	}

	/**
	 * The stand-in shows no zoom controls.
	 */
	public void setBuiltInZoomControls(boolean builtInZoomControls) {
	}

	/**
	 * Nothing to release: the layers are destroyed by their owner.
	 */
	public void destroy() {
	}

	@Override
	protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
		super.onSizeChanged(width, height, oldWidth, oldHeight);
		model.mapViewDimension.setDimension(new Dimension(width, height));
	}

	/**
	 * A single finger put down and lifted without moving further than the touch slop is a tap.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				downX = event.getX();
				downY = event.getY();
				tapping = true;
				break;
			case MotionEvent.ACTION_MOVE:
				tapping &= Math.hypot(event.getX() - downX, event.getY() - downY) <= touchSlop;
				break;
			case MotionEvent.ACTION_UP:
				if (tapping) {
					tap(event.getX(), event.getY());
				}
				tapping = false;
				break;
			default:
				tapping = false;
		}
		return true;
	}

	@Override
	protected void onDraw(android.graphics.Canvas androidCanvas) {
		androidCanvas.drawColor(0xFFB5D0D0);
		MapPosition mapPosition = model.mapViewPosition.getMapPosition();
		Point topLeft = topLeft(mapPosition);
		BoundingBox boundingBox = new BoundingBox(latitude(topLeft.y + getHeight(), mapPosition),
				longitude(topLeft.x, mapPosition), latitude(topLeft.y, mapPosition),
				longitude(topLeft.x + getWidth(), mapPosition));
		Canvas canvas = new Canvas(androidCanvas);
		// Layers draw here on the UI thread straight onto the view's canvas; mapsforge draws them
		// on its layer manager's own thread into a frame buffer.
		for (Layer layer : layerManager.getLayers()) {
			layer.draw(boundingBox, mapPosition.zoomLevel, canvas, topLeft);
		}
	}

	private void tap(float x, float y) {
		MapPosition mapPosition = model.mapViewPosition.getMapPosition();
		Point topLeft = topLeft(mapPosition);
		LatLong tapLatLong = new LatLong(latitude(topLeft.y + y, mapPosition), longitude(topLeft.x + x, mapPosition));
		List<Layer> layers = new ArrayList<Layer>();
		for (Layer layer : layerManager.getLayers()) {
			layers.add(layer);
		}
		Collections.reverse(layers);
		for (Layer layer : layers) {
			Point layerXY = null;
			if (layer.getPosition() != null) {
				Point pixels = toPixels(layer.getPosition(), mapPosition);
				layerXY = new Point(pixels.x - topLeft.x, pixels.y - topLeft.y);
			}
			if (layer.onTap(tapLatLong, layerXY, new Point(x, y))) {
				return;
			}
		}
	}

	/**
	 * @return the view's top left corner in map pixels at the position's zoom level
	 */
	private Point topLeft(MapPosition mapPosition) {
		Point center = toPixels(mapPosition.latLong, mapPosition);
		return new Point(center.x - getWidth() / 2.0, center.y - getHeight() / 2.0);
	}

	private Point toPixels(LatLong latLong, MapPosition mapPosition) {
		return MercatorProjection.toPixels(latLong, mapPosition.zoomLevel, model.displayModel.getTileSize());
	}

	private double latitude(double pixelY, MapPosition mapPosition) {
		return MercatorProjection.pixelYToLatitude(pixelY, mapPosition.zoomLevel, model.displayModel.getTileSize());
	}

	private double longitude(double pixelX, MapPosition mapPosition) {
		return MercatorProjection.pixelXToLongitude(pixelX, mapPosition.zoomLevel, model.displayModel.getTileSize());
	}
}
