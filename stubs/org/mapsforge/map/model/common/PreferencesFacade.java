// Stand-in for mapsforge 0.5, written for this project (not the real library).
package org.mapsforge.map.model.common;

/**
 * Key-value store for settings; puts take effect on save().
 */
public interface PreferencesFacade {

	boolean getBoolean(String key, boolean defaultValue);

	byte getByte(String key, byte defaultValue);

	double getDouble(String key, double defaultValue);

	int getInt(String key, int defaultValue);

	String getString(String key, String defaultValue);

	void putByte(String key, byte value);

	void putDouble(String key, double value);

	void putInt(String key, int value);

	void putString(String key, String value);

	void save();
}
