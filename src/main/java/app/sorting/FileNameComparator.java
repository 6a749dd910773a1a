package app.sorting;

import java.io.File;
import java.util.Comparator;

/**
 * Orders files by name, ignoring case (kind 5), as the subtitle browser lists folders and files.
 */
public final class FileNameComparator implements Comparator<File> {

    public final int kind;

    public FileNameComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(File a, File b) {
        // Case is ignored, so "b.srt" sorts before "C.srt" and names differing only in case
        // compare equal.
        return a.getName().compareToIgnoreCase(b.getName());
    }
}
