package z;

import java.io.File;
import java.util.Comparator;

/**
 * A file comparator under the letter name the shrunk build gave it; kind 5 orders by name,
 * ignoring case, as the subtitle browser lists folders and files.
 */
public final class h_2 implements Comparator<File> {

    public final int kind;

    public h_2(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(File a, File b) {
        return a.getName().compareToIgnoreCase(b.getName());
    }
}
