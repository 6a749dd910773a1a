package app.player;

import java.io.File;

public final class SubtitleFile {

	public String path;
	public String name;

	public boolean selected;
	public boolean isSubtitle;

	public long fileId = -1L;

	/**
	 * A null file (an online result) marks the entry as a subtitle and leaves path and name null.
	 */
	public SubtitleFile(File file, String name) {

		if (file != null) {

			this.path = file.getAbsolutePath();

			this.name = (name != null) ? name : file.getName();

		} else {

			this.isSubtitle = true;
		}
	}
}
