/*
 * Builds one tappable POI marker. selectMarker maps the numeric category to a drawable, and
 * getMarker converts it once per category into a static cache. The constructor then wraps the
 * bitmap in a PoiBalloonMarker kept in markerLayer. The balloon marker writes back into
 * balloonLayer when it shows its balloon, so this factory is where a marker and its detail balloon
 * find each other. A factory whose POI matches BaseMapActivity.pendingPoiId shows its balloon at
 * once through a tap with no points. Categories outside the switch give no marker, and
 * getMarkerLayer then returns null.
 */
package net.jalnevan.core;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import org.mapsforge.core.graphics.Bitmap;
import org.mapsforge.core.model.LatLong;

/**
 * Creates the map marker for a POI, using a bitmap chosen by its category.
 */
public class PoiMarkerFactory {
	/**
	 * Balloon currently shown for this POI. PoiBalloonMarker.showBalloon sets it, and both that
	 * marker and PoiDetailTapHandler read it to remove the balloon from the first layer manager.
	 * It is null until a balloon is first shown.
	 */
	MapLayer balloonLayer;
	/**
	 * Stays null when the constructor returns early for a category without a bitmap.
	 */
	private PoiMarker markerLayer;
	/**
	 * Shared by every factory and indexed directly by category, so a length of 89 covers the
	 * highest case, 88. Slots 0 to 7 and 10 are never filled, because those categories reach the
	 * default branch before any lookup. A slot, once set, is reused while the class stays loaded.
	 */
	private static Bitmap[] markerCache = new Bitmap[89];
	/**
	 * Holds the result of the latest selectMarker call on this factory. Because the constructor
	 * returns early on null, this is non-null when its reference count is raised.
	 */
	private Bitmap currentMarker = null;

	/**
	 * Resolves the marker bitmap for the POI category and creates the marker layer.
	 */
	public PoiMarkerFactory(LatLong geoPoint, int poiCategory, String title, Activity activity, int poiId,
	                        int textColor, int backgroundColor) {

		// Select the right marker for the POI category
		// and cache it to prevent creating markers for every entity.
		Bitmap marker = this.selectMarker(activity, poiCategory);
		// A category without a marker bitmap gets no marker layer.
		if (marker == null) {
			// Leaves markerLayer null and skips the pending-POI check and the reference counting.
			return;
		}

		// Instantiate a marker instance with passing a PoiMarkerFactory instance to customize
		PoiBalloonMarker balloonMarker = new PoiBalloonMarker(this, geoPoint, marker, 0, -(marker.getHeight()) / 2,
				activity, geoPoint, title, marker, poiId);

		 // Set the markerLayer field to the instantiated marker
		markerLayer = balloonMarker;

		 // Check if this marker belongs to pending POI
		if (poiId == BaseMapActivity.pendingPoiId) {
			 // simulate a tap on this marker to show its balloon
			balloonMarker.onTap(geoPoint, null, null);
			 // reset the pending POI id
			BaseMapActivity.pendingPoiId = 0;
		}

		// marker and currentMarker are the same cached bitmap here, because selectMarker both
		// stores and returns it. Each call adds one reference, and mapsforge releases a bitmap
		// only when its count falls to zero.
		marker.incrementRefCount();
		currentMarker.incrementRefCount();
		currentMarker.incrementRefCount();
	}
	

	/**
	 * Loads the marker bitmap from the drawable resources and caches it per category
	 * @return the cached marker bitmap for the category
	 */
	private Bitmap getMarker(int category, Activity activity, int defaultDrawableId) {

		// The first request for a category loads and converts its drawable. Later requests from
		// any factory return the same Bitmap object and ignore defaultDrawableId.
		if (markerCache[category] == null) {
			Drawable drawable = ContextCompat.getDrawable(activity, defaultDrawableId);
			// convertToBitmap turns the Android Drawable into the mapsforge Bitmap that Marker
			// needs.
			markerCache[category] = org.mapsforge.map.android.graphics.AndroidGraphicFactory.convertToBitmap(drawable);
		}
		return markerCache[category];
	}

	/**
	 * @return the marker layer created for this POI, or null when its category has no marker
	 */
	public PoiMarker getMarkerLayer() {
		// Null when the category had no bitmap, so a caller adding it to a layer list has to check
		// first.
		return markerLayer;
	}

	/**
	 * Select or create a new marker for showing on the map.
	 * @return the marker bitmap for the category, or null for an unknown category
	 */
	public Bitmap selectMarker(Activity activity, int category) {
		// Each recognised case stores its bitmap in currentMarker before the shared return. For
		// example, category 14 resolves the restaurant drawable and caches it at markerCache[14].
		// The recognised values are 8, 9 and 11 through 88.
		switch (category) {
			case 8:
				currentMarker = getMarker(category, activity, DrawableResources.sculpture);
				break;

			// No case exists between 9 and 11, so category 10 falls to the default.
			case 9:
				currentMarker = getMarker(category, activity, DrawableResources.historic_building);
				break;

			case 11:
				currentMarker = getMarker(category, activity, DrawableResources.scenic_view);
				break;

			case 12:
				currentMarker = getMarker(category, activity, DrawableResources.beach);
				break;

			case 13:
				currentMarker = getMarker(category, activity, DrawableResources.park);
				break;

			case 14:
				currentMarker = getMarker(category, activity, DrawableResources.restaurant);
				break;

			case 15:
				currentMarker = getMarker(category, activity, DrawableResources.bar);
				break;

			case 16:
				currentMarker = getMarker(category, activity, DrawableResources.cafe);
				break;

			case 17:
				currentMarker = getMarker(category, activity, DrawableResources.ice_cream_parlor);
				break;

			case 18:
				currentMarker = getMarker(category, activity, DrawableResources.club);
				break;

			case 19:
				currentMarker = getMarker(category, activity, DrawableResources.concert_hall);
				break;

			case 20:
				currentMarker = getMarker(category, activity, DrawableResources.cinema);
				break;

			case 21:
				currentMarker = getMarker(category, activity, DrawableResources.turkish_cemetery);
				break;

			case 22:
				currentMarker = getMarker(category, activity, DrawableResources.amusement_park);
				break;

			case 23:
				currentMarker = getMarker(category, activity, DrawableResources.supermarket);
				break;

			case 24:
				currentMarker = getMarker(category, activity, DrawableResources.convenience_store);
				break;

			case 25:
				currentMarker = getMarker(category, activity, DrawableResources.farmers_market);
				break;

			case 26:
				currentMarker = getMarker(category, activity, DrawableResources.bookstore);
				break;

			case 27:
				currentMarker = getMarker(category, activity, DrawableResources.jewellery_accessories);
				break;

			// Categories 28, 29, 30 and 79 all map to the hotel drawable, but each keeps its own
			// cache slot, so that image is converted once per category used.
			case 28:
				currentMarker = getMarker(category, activity, DrawableResources.hotel);
				break;

			case 29:
				currentMarker = getMarker(category, activity, DrawableResources.hotel);
				break;

			case 30:
				currentMarker = getMarker(category, activity, DrawableResources.hotel);
				break;

			case 31:
				currentMarker = getMarker(category, activity, DrawableResources.minibus);
				break;

			case 32:
				currentMarker = getMarker(category, activity, DrawableResources.tourist_info);
				break;

			case 33:
				currentMarker = getMarker(category, activity, DrawableResources.wifi_hotspot);
				break;

			case 34:
				currentMarker = getMarker(category, activity, DrawableResources.car_park);
				break;

			case 35:
				currentMarker = getMarker(category, activity, DrawableResources.atm);
				break;

			case 36:
				currentMarker = getMarker(category, activity, DrawableResources.hospital);
				break;

			case 37:
				currentMarker = getMarker(category, activity, DrawableResources.pharmacy);
				break;

			case 38:
				currentMarker = getMarker(category, activity, DrawableResources.police_station);
				break;

			case 39:
				currentMarker = getMarker(category, activity, DrawableResources.liqour_store);
				break;

			case 40:
				currentMarker = getMarker(category, activity, DrawableResources.vineyard);
				break;

			case 41:
				currentMarker = getMarker(category, activity, DrawableResources.major_street);
				break;

			case 42:
				currentMarker = getMarker(category, activity, DrawableResources.dentist);
				break;

			case 43:
				currentMarker = getMarker(category, activity, DrawableResources.internet_cafe);
				break;

			case 44:
				currentMarker = getMarker(category, activity, DrawableResources.playground);
				break;

			case 45:
				currentMarker = getMarker(category, activity, DrawableResources.go_kart);
				break;

			case 46:
				currentMarker = getMarker(category, activity, DrawableResources.billard);
				break;

			case 47:
				currentMarker = getMarker(category, activity, DrawableResources.gas_station);
				break;

			case 48:
				currentMarker = getMarker(category, activity, DrawableResources.hairdresser);
				break;

			case 49:
				currentMarker = getMarker(category, activity, DrawableResources.official_building);
				break;

			case 50:
				currentMarker = getMarker(category, activity, DrawableResources.day_care);
				break;

			case 51:
				currentMarker = getMarker(category, activity, DrawableResources.wc);
				break;

			case 52:
				currentMarker = getMarker(category, activity, DrawableResources.car_rental);
				break;

			case 53:
				currentMarker = getMarker(category, activity, DrawableResources.exchange_office);
				break;

			case 54:
				currentMarker = getMarker(category, activity, DrawableResources.bakery);
				break;

			case 55:
				currentMarker = getMarker(category, activity, DrawableResources.gift_shop);
				break;

			case 56:
				currentMarker = getMarker(category, activity, DrawableResources.art_gallery);
				break;

			case 57:
				currentMarker = getMarker(category, activity, DrawableResources.dress_shoes);
				break;

			case 58:
				currentMarker = getMarker(category, activity, DrawableResources.water_sports);
				break;

			case 59:
				currentMarker = getMarker(category, activity, DrawableResources.home);
				break;

			case 60:
				currentMarker = getMarker(category, activity, DrawableResources.dry_cleaner);
				break;

			case 61:
				currentMarker = getMarker(category, activity, DrawableResources.vet);
				break;

			case 62:
				currentMarker = getMarker(category, activity, DrawableResources.mail_service);
				break;

			case 63:
				currentMarker = getMarker(category, activity, DrawableResources.basketball_court);
				break;

			case 64:
				currentMarker = getMarker(category, activity, DrawableResources.tennis);
				break;

			case 65:
				currentMarker = getMarker(category, activity, DrawableResources.soccer_field);
				break;

			case 66:
				currentMarker = getMarker(category, activity, DrawableResources.ancient_site);
				break;

			case 67:
				currentMarker = getMarker(category, activity, DrawableResources.tailor);
				break;

			case 68:
				currentMarker = getMarker(category, activity, DrawableResources.car_wash);
				break;

			case 69:
				currentMarker = getMarker(category, activity, DrawableResources.gym);
				break;

			case 70:
				currentMarker = getMarker(category, activity, DrawableResources.golf);
				break;

			case 71:
				currentMarker = getMarker(category, activity, DrawableResources.historic_fountain);
				break;

			case 72:
				currentMarker = getMarker(category, activity, DrawableResources.bus);
				break;

			case 73:
				currentMarker = getMarker(category, activity, DrawableResources.allied_cemetery);
				break;

			case 74:
				currentMarker = getMarker(category, activity, DrawableResources.museum);
				break;

			case 75:
				currentMarker = getMarker(category, activity, DrawableResources.bastion);
				break;

			case 76:
				currentMarker = getMarker(category, activity, DrawableResources.fortress);
				break;

			case 77:
				currentMarker = getMarker(category, activity, DrawableResources.religious_place);
				break;

			case 78:
				currentMarker = getMarker(category, activity, DrawableResources.commemorative_site);
				break;

			case 79:
				currentMarker = getMarker(category, activity, DrawableResources.hotel);
				break;

			case 80:
				currentMarker = getMarker(category, activity, DrawableResources.ferry_station);
				break;

			case 81:
				currentMarker = getMarker(category, activity, DrawableResources.airport);
				break;

			case 82:
				currentMarker = getMarker(category, activity, DrawableResources.turkish_bath);
				break;

			case 83:
				currentMarker = getMarker(category, activity, DrawableResources.camp_site);
				break;

			case 84:
				currentMarker = getMarker(category, activity, DrawableResources.shopping_mall);
				break;

			case 85:
				currentMarker = getMarker(category, activity, DrawableResources.electronics_market);
				break;

			case 86:
				currentMarker = getMarker(category, activity, DrawableResources.taxi);
				break;

			case 87:
				currentMarker = getMarker(category, activity, DrawableResources.stadium);
				break;

			case 88:
				currentMarker = getMarker(category, activity, DrawableResources.cultural_center);
				break;

			// Any other value, including 10 and negatives, clears currentMarker, so the
			// constructor gets null and builds no marker. getMarker is never reached, so the array
			// is not indexed out of range.
			default:
				currentMarker = null;
		}
		// Returns the value just stored in currentMarker, so the two agree after every call.
		return currentMarker;
	}
}
