package net.jalnevan.core;

/**
 * App wide settings and configurations are defined here.
 * 
 * 
 */
public class AppConfig {

	// Base map display settings....
	public static String mapPath = null;
	
	/**
	 * Path settings that start out null here.
	 */
	public static String themePath = null;
	
	/**
	 * Zoom level passed to the shared tile cache when it is created.
	 */
	public static int zoomLevel = 4;
	
	public static int scaleFactor = 1;
	
	public static boolean debugEnabled = true;

	public static int cacheSize;
	
	public static String cachePath;
	
	public static String defaultPlace = null;

	public static String placeName;
	
	public static String language;
	
	// Line separator. This value is the same as \n in linux
	public static final String NEW_LINE = java.lang.System.getProperty("line.separator");

	/**
	 * Text that the balloon puts between the POI title and its distance: a line break.
	 */
	public static final String distanceUnit = "\n";
}
