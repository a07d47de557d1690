// Stand-in for mapsforge 0.5, written for this project (not the real library).
package org.mapsforge.map.android;

import android.content.SharedPreferences;

import org.mapsforge.map.model.common.PreferencesFacade;

/**
 * Settings in SharedPreferences: a byte is kept as an int, a double as its long bits.
 */
public class AndroidPreferences implements PreferencesFacade {
	private final SharedPreferences sharedPreferences;
	private final SharedPreferences.Editor editor;

	public AndroidPreferences(SharedPreferences sharedPreferences) {
		this.sharedPreferences = sharedPreferences;
		this.editor = sharedPreferences.edit();
	}

	@Override
	public boolean getBoolean(String key, boolean defaultValue) {
		return sharedPreferences.getBoolean(key, defaultValue);
	}

	@Override
	public byte getByte(String key, byte defaultValue) {
		return (byte) sharedPreferences.getInt(key, defaultValue);
	}

	@Override
	public double getDouble(String key, double defaultValue) {
		return sharedPreferences.contains(key)
				? Double.longBitsToDouble(sharedPreferences.getLong(key, 0)) : defaultValue;
	}

	@Override
	public int getInt(String key, int defaultValue) {
		return sharedPreferences.getInt(key, defaultValue);
	}

	@Override
	public String getString(String key, String defaultValue) {
		return sharedPreferences.getString(key, defaultValue);
	}

	@Override
	public void putByte(String key, byte value) {
		editor.putInt(key, value);
	}

	@Override
	public void putDouble(String key, double value) {
		editor.putLong(key, Double.doubleToLongBits(value));
	}

	@Override
	public void putInt(String key, int value) {
		editor.putInt(key, value);
	}

	@Override
	public void putString(String key, String value) {
		editor.putString(key, value);
	}

	@Override
	public void save() {
		editor.commit();
	}
}
