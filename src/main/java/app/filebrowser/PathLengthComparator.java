/*
 * Orders files by absolute path length, longest first.
 */
package app.filebrowser;

import java.io.File;
import java.util.Comparator;

public final class PathLengthComparator implements Comparator {
    public final boolean reverse = false;

    @Override
    public final int compare(Object file1, Object file2) {
        File f1 = (File) file1;
        File f2 = (File) file2;
        int l1 = f1.getAbsolutePath().length();
        int l2 = f2.getAbsolutePath().length();
        // With reverse false, l1 < l2 returns 1, so lengths 10 and 20 sort the 20 first; equal
        // lengths tie.
        return (l1 == l2) ? 0 : ((this.reverse) ?
                (l1 > l2) : (l1 < l2)) ? 1 : -1;
    }
}
