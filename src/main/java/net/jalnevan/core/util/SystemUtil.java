/*
 * Static helpers covering text, location, map framing, assets, dialogs and a device report. The
 * static initializer builds a lowercase table once, and normalizeLowerCase reads it.
 * getDeviceInfoText formats the pairs that buildDeviceInfoList collects, part of them from
 * StorageUtil. isOutOfBounds reads the static BaseMapActivity.mapConfig, which must be set before
 * it is called.
 */
package net.jalnevan.core.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.support.v4.util.Pair;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import net.jalnevan.core.AppConfig;
import net.jalnevan.core.BaseMapActivity;
import net.jalnevan.core.StringResources;
import net.jalnevan.core.poi.PoiPin;

public class SystemUtil {
    /**
     * Holds one string per UTF-16 code unit, so any char is a valid index. Entries are strings
     * because one override expands to two characters.
     */
    private static final String[] lowerCaseTable = new String[65536];

    static {
        for(int i = 0; i <= 65535; i++)
            lowerCaseTable[i] = Character.toString(Character.toLowerCase((char)i));
        //missing letters
        lowerCaseTable['\u00C7'] = "\u00E7";
        lowerCaseTable['\u011E'] = "\u011F";
        // These overrides replace Character.toLowerCase. Plain 'I' (U+0049) now lowers to U+0131
        // instead of 'i', and U+0130 lowers to plain 'i'.
        lowerCaseTable['\u0049'] = "\u0131";
        lowerCaseTable['\u0130'] = "i";
        lowerCaseTable['\u00D6'] = "\u00F6";
        lowerCaseTable['\u015E'] = "\u015F";
        lowerCaseTable['\u00DC'] = "\u00FC";
        // A single quote becomes two, so normalized text can be longer than its input.
        lowerCaseTable['\''] = "''";
    }

	private static double toRadians(double degrees) {
	   return ((degrees) * Math.PI / 180.0d);
	}

	/**
	 * Computes the haversine distance on a sphere of radius 6371 km, then combines it with the
	 * altitude difference by Pythagoras. Angles are in degrees and altitudes in meters.
	 */
	private static double distanceMeters(double lat1, double lon1, double lat2, double lon2, double alt1, double alt2 ) {

		Double dLat = toRadians(lat2 - lat1); 
		Double dLon = toRadians(lon2 - lon1);

		Double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) +
		        Math.cos(toRadians(lat1)) * Math.cos(toRadians(lat2)) *
		        Math.sin(dLon / 2) * Math.sin(dLon / 2);
	
		Double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
		Double d = c * 6371 * 1000d; // meters
	  
		// To include also altitude
		Double distance = Math.sqrt(Math.pow(d,2) + Math.pow(alt1 - alt2, 2));
	
		return distance;
	}

	/**
	 * Casts its argument to LocationManager, so any other type throws ClassCastException. It scans
	 * enabled providers from last to first and returns the first non-null fix, or null if no
	 * provider has one.
	 */
	public static Location getLastKnownLocation(Object lmObj) {
        LocationManager lm = (LocationManager) lmObj;
        List<String> providers = lm.getProviders(true);
        Location l = null;
        for (int i=providers.size()-1; i>=0; i--) {
                l = lm.getLastKnownLocation(providers.get(i));
                if (l != null) break;
        }
        return l;
	}

	/**
	 * Passes altitude as 0, so the distance is along the surface. Above 1000 m it prints
	 * kilometers with one decimal (1500 gives "1.5 km"), and above 1 m it prints whole meters
	 * (1000 gives "1,000 m"). Anything else gives "0 m.". Separators follow the default locale.
	 */
	public static String formatDistance(float lat1, float lon1, float lat2, float lon2) {
		double meters = distanceMeters(lat1, lon1, lat2, lon2, 0, 0);
		DecimalFormat kmF = new DecimalFormat("#,###,###,##0.0");
		DecimalFormat mF = new DecimalFormat("#,###,###,##0");

		if (meters > 1000) {
			return kmF.format(meters/1000) + " km";
		} else if (meters > 1) {
			return mF.format(meters) + " m";
		} else {
			return "0 m.";
		}
	}

	/**
	 * With count 3 this gives "?,?,?". The capacity count*2-1 equals the exact length, and a count
	 * below 1 throws.
	 */
	public static String placeholders(int count) {
        if (count < 1) {
            throw new RuntimeException("No placeholders");
        }
        StringBuilder sb = new StringBuilder(count * 2 - 1);
        sb.append("?");
        for (int i = 1; i < count; i++) {
            sb.append(",?");
        }
        return sb.toString();
    }

    public static String getDeviceInfoText(Context ctx) {
        String title = ctx.getString(StringResources.system_info) + ":" + AppConfig.NEW_LINE;
        String body = "";

        // Drops pairs whose value is null, and ends each kept "label: value" with
        // AppConfig.NEW_LINE.
        for(Pair item : (List<Pair>) buildDeviceInfoList(ctx)) {
            body += item.second != null ? item.first + ": " + item.second + AppConfig.NEW_LINE : "";
        }

        return title + body;
    }

    /**
     * Reads with the default charset and appends '\n' after every line, so line endings are
     * normalized. On IOException it returns whatever was read so far, possibly "".
     */
    public static String readAssetText(AssetManager am, String file) {
        InputStream is;
        BufferedReader br;
        InputStreamReader inputStreamReader;
        StringBuilder sb = new StringBuilder();
        String line;

        try {
            is = am.open(file);
            inputStreamReader = new InputStreamReader(is);
            br = new BufferedReader(inputStreamReader, 1024);

            while ((line = br.readLine()) != null) {
                sb.append(line).append('\n');
            }

            inputStreamReader.close();
            is.close();
            br.close();

        } catch (IOException e) {
            e.printStackTrace();
        }

        return sb.toString();
    }

    public static String normalizeLowerCase(String text) {
        return lowerCaseViaTable(text);
    }

    /**
     * Rewraps only when there are more than maxWords space-separated words, adding a break after
     * every maxWords-th word. For example, "a b c d e" with 2 gives "a b " NEW_LINE "c d "
     * NEW_LINE "e". A maxWords of zero makes the modulo throw.
     */
    public static String wrapText(String text, int maxWords) {
        String[] words = text.split(" ");

        if (words.length > maxWords) {
            String rt = "";
            for (int i = 1; i <= words.length; i++) {
                rt+=words[i-1];
                rt+=i != words.length ? " " : "";
                rt+=i % maxWords == 0 ? AppConfig.NEW_LINE : "";
            }
            return rt;
        }

        return text;
    }

    /**
     * The list must hold PoiPin objects. A single pin is centred at zoom 14. Otherwise the center
     * is the midpoint of the pins' latitude and longitude extremes, and zoomForBounds picks the
     * zoom that fits that box into mapViewDimension. An empty list leaves every bound at 0.
     */
    public static org.mapsforge.core.model.MapPosition createMapPosition(List pinList, org.mapsforge.core.model.Dimension mapViewDimension, int tileSize) {
        org.mapsforge.core.model.MapPosition mapPosition = null;
        double cFromLat = 0, cFromLon = 0;
        double cToLat = 0, cToLon = 0;

        if (pinList.size() == 1) {
            org.mapsforge.core.model.LatLong geoPoint = new org.mapsforge.core.model.LatLong(((PoiPin) pinList.get(0)).getLat(), ((PoiPin) pinList.get(0)).getLon());
            mapPosition = new org.mapsforge.core.model.MapPosition(geoPoint, (byte)14);
        } else {
            int i = 0;
            for(PoiPin pin: (List<PoiPin>) pinList) {
                // The first pin seeds both corners so that the min/max checks start from a real
                // coordinate.
                if (i == 0) {
                    cFromLat = pin.getLat();
                    cFromLon = pin.getLon();
                    cToLat = pin.getLat();
                    cToLon = pin.getLon();
                }
                i++;

                if (pin.getLat() > cToLat) {
                    cToLat = pin.getLat();
                }

                if (pin.getLat() < cFromLat) {
                    cFromLat = pin.getLat();
                }

                if (pin.getLon() > cToLon) {
                    cToLon = pin.getLon();
                }

                if (pin.getLon() < cFromLon) {
                    cFromLon = pin.getLon();
                }

            }
            org.mapsforge.core.model.LatLong geoPoint = new org.mapsforge.core.model.LatLong((cFromLat + cToLat) / 2, (cFromLon + cToLon) / 2);
            byte zoom = org.mapsforge.core.util.LatLongUtils.zoomForBounds(mapViewDimension, new org.mapsforge.core.model.BoundingBox(cFromLat, cFromLon, cToLat, cToLon), tileSize);
            mapPosition = new org.mapsforge.core.model.MapPosition(geoPoint, zoom);
        }

        return mapPosition;
    }

    public static void showInfoDialog(Context ctx, String title, String text) {
        new AlertDialog.Builder(ctx)
                .setTitle(title)
                .setMessage(text)
                .setNeutralButton(android.R.string.ok, null)
                .setIcon(android.R.drawable.ic_dialog_info)
                .show();
    }

    /**
     * Values exactly on a limit count as inside.
     */
    public static boolean isOutOfBounds(double lat, double lon) {
        return (
               lat > BaseMapActivity.mapConfig.getMaxLatitude() || lat < BaseMapActivity.mapConfig.getMinLatitude() ||
               lon < BaseMapActivity.mapConfig.getMinLongitude() || lon > BaseMapActivity.mapConfig.getMaxLongitude()
        );
    }

    /**
     * Copies the asset into the private files directory under the same name, replacing any
     * existing file. It returns true only once the whole copy is written. openFileOutput rejects
     * path separators, so the name must be bare.
     */
    public static boolean copyAsset(Context ctx, String assetFilePath) {
        boolean rt = false;

        AssetManager assetManager = ctx.getAssets();
        InputStream in = null;
        OutputStream out = null;

        try {
            in = assetManager.open(assetFilePath);
            out = ctx.openFileOutput(assetFilePath, Context.MODE_PRIVATE);

            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            out.flush();
            out.close();
            // Nulling each stream after it is closed lets the catch block close only the streams
            // still open.
            out = null;
            in.close();
            in = null;
            rt = true;
        } catch (IOException e) {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ex) {
                    Log.e("", "IOException during closing output stream.");
                }
            }

            if (in != null) {
                try {
                    in.close();
                } catch (IOException ex) {
                    Log.e("", "IOException during closing input stream.");
                }
            }
        }

        return rt;
    }

    /**
     * Adds 1 to each UTF-16 code unit, so "abc" becomes "bcd", and U+FFFF wraps to U+0000.
     * shiftCharsBackward undoes this exactly.
     */
    public static String shiftCharsForward(String str) {
        StringBuffer rt = new StringBuffer();
        char tempChar;
        for(char cc: str.toCharArray()) {
            tempChar = cc;
            tempChar++;
            rt.append(tempChar);
        }
        return rt.toString();
    }

    /**
     * Builds raw Pair(label, value) entries in display order. A null value, as System.getProperty
     * gives for a missing property, is later skipped by getDeviceInfoText.
     */
    private static List buildDeviceInfoList(Context ctx) {
        List rt = new ArrayList();

        rt.add(new Pair("Device", Build.DEVICE));
        rt.add(new Pair("Product", Build.PRODUCT));
        rt.add(new Pair("Model", Build.MODEL));
        rt.add(new Pair("Display", Build.DISPLAY));
        rt.add(new Pair("VM Version", System.getProperty("java.vm.version")));
        rt.add(new Pair("API Level", Build.VERSION.RELEASE));
        rt.add(new Pair("SDK", Build.VERSION.SDK_INT));
        rt.add(new Pair("Storage State", StorageUtil.getStorageState()));
        rt.add(new Pair("Storage Available", StorageUtil.getFreeStorageKb(ctx) + " KB"));

        // Stores the raw int result code.
        int playServiceStatus = com.google.android.gms.common.GooglePlayServicesUtil.isGooglePlayServicesAvailable(ctx);
        rt.add(new Pair("Google Play Services status", playServiceStatus));

        // Added only when that package is installed; a failed lookup is ignored.
        PackageInfo gmsInfo = null;
        try {
            gmsInfo = ctx.getPackageManager().getPackageInfo("com.google.android.gms", 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        if (gmsInfo != null) {
            rt.add(new Pair("Google Play Services version", gmsInfo.versionName + " (" + gmsInfo.versionCode + ")"));
        }

        rt.add(new Pair("Locale", ctx.getResources().getConfiguration().locale.getLanguage() + "-" + ctx.getResources().getConfiguration().locale.getCountry()));

        PackageInfo appInfo = null;
        try {
            appInfo = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
        }
        if (appInfo != null) {
            rt.add(new Pair("App Version", appInfo.versionCode));
        }



        // Integer division truncates to whole MB. maxMemory is the heap limit, and totalMemory is
        // the heap reserved now.
        rt.add(new Pair("Limit Memory", (Runtime.getRuntime().maxMemory() / (1024 * 1024)) + " MB"));
        rt.add(new Pair("Total Memory", (Runtime.getRuntime().totalMemory() / (1024 * 1024)) + " MB"));

        return rt;
    }

    public static String shiftCharsBackward(String str) {
        StringBuffer rt = new StringBuffer();
        char tempChar;
        for(char cc: str.toCharArray()) {
            tempChar = cc;
            tempChar--;
            rt.append(tempChar);
        }
        return rt.toString();
    }

    /**
     * Maps each code unit on its own, so surrogates pass through unchanged and
     * String.toLowerCase's context rules don't apply.
     */
    private static String lowerCaseViaTable(String s) {
        StringBuilder b = new StringBuilder(s.length());
        for(int i = 0; i < s.length(); i++) {
            b.append(lowerCaseTable[(int)s.charAt(i)]);
        }
        return b.toString();
    }

}
