/*
 * Lists the supported languages, each with a code and a display name. getCodes and getDisplayNames
 * build arrays in declaration order, so index i of both arrays refers to the same language.
 */
package net.jalnevan.core;

import java.util.ArrayList;
import java.util.List;

public enum Language {

	ENGLISH("en", "English"),
	TURKISH("tr", "T\u00fcrk\u00e7e");
	
	private String code;
	private String displayName;
	
	Language(final String code, final String displayName) {
		this.code = code;
		this.displayName = displayName;
	}
	
	/**
	 * The order follows values(): ENGLISH and then TURKISH, which gives {"en", "tr"}.
	 */
	public static CharSequence[] getCodes() {
		
		List<String> dataset = new ArrayList<String>();
		
		for (Language lang : Language.values()) {
			dataset.add(lang.getCode());
		}

		CharSequence[] entryValues = new CharSequence[dataset.size()];
		dataset.toArray(entryValues);
		
		return entryValues;
	}
	
	public static CharSequence[] getDisplayNames() {
	
		List<String> dataset = new ArrayList<String>();
		
		for (Language lang : Language.values()) {
			dataset.add(lang.getDisplayName());
		}

		CharSequence[] entries = new CharSequence[dataset.size()];
		dataset.toArray(entries);
		
		return entries;
	}
	
	public String getCode() {
		return code;
	}
	
	public String getDisplayName() {
		return displayName;
	}
}
