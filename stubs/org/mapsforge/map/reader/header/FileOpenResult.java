// Stand-in for mapsforge 0.5, written for this project (not the real library).
package org.mapsforge.map.reader.header;

public class FileOpenResult {
	private final boolean success;

	public FileOpenResult(boolean success) {
		this.success = success;
	}

	public boolean isSuccess() {
		return success;
	}
}
