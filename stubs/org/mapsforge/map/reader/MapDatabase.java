// Stand-in for mapsforge 0.5, written for this project (not the real library).
package org.mapsforge.map.reader;

import java.io.File;

import org.mapsforge.map.reader.header.FileOpenResult;

/**
 * Accepts any existing, readable, non-empty file as a map file; it reads no map data.
 */
public class MapDatabase {
	public static boolean wayFilterEnabled = true;
	public static int wayFilterDistance = 20;

	public FileOpenResult openFile(File mapFile) {
		return new FileOpenResult(mapFile != null && mapFile.isFile() && mapFile.canRead() && mapFile.length() > 0);
	}

	/**
	 * Nothing is held open, so there is nothing to release.
	 */
	public void closeFile() {
	}
}
