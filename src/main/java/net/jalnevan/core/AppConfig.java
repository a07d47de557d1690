package net.jalnevan.core;

/**
 * App wide settings and configurations are defined here.
 * 
 * 
 */
public class AppConfig {

	// Ad unit ids of the place and event detail screens, read from const.json at start.
	public static String poiDetailAdUnitId = null;
	
	/**
	 * Null until then, which shows no banner.
	 */
	public static String eventDetailAdUnitId = null;
	
	/**
	 * Zoom level passed to the shared tile cache when it is created.
	 */
	public static int zoomLevel = 4;
	
	public static int databaseVersion = 1;
	
	public static boolean overwriteDatabase = true;

	public static int versionCode;
	
	public static String packageName;
	
	public static String databasePath = null;

	public static String placeName;
	
	public static String infoAdUnitId;
	
	// Line separator. This value is the same as \n in linux
	public static final String NEW_LINE = java.lang.System.getProperty("line.separator");
}
