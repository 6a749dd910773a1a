/*
 * Compares entries for sorting in one of two modes fixed at construction: raw File objects when
 * sortField is non-zero, FileItem objects when it is zero. sortOrder then picks the key within
 * that mode.
 */
package app.filebrowser;

import java.io.File;
import java.util.Comparator;

public final class FileComparator implements Comparator {

    public final int sortField;
    public final int sortOrder;

    /**
     * The arguments are sortOrder first and sortField second, the reverse of the field order
     * above.
     */
    public FileComparator(int sortOrder, int sortField) {
        this.sortField = sortField;
        this.sortOrder = sortOrder;
    }

    @Override
    public final int compare(Object obj1, Object obj2) {

        if (sortField != 0) {
            File f1 = (File) obj1;
            File f2 = (File) obj2;
            int sortOrder = this.sortOrder;
            // For files, order 0 puts the newest lastModified first (an older first file returns
            // 1), and order 1 sorts by name ignoring case.
            if (sortOrder == 0) {
                long lm_1 = f1.lastModified();
                long lm_2 = f2.lastModified();
                if (lm_1 == lm_2)
                    return 0;
                else return (lm_1 < lm_2) ? 1 : -1;

            } else if (sortOrder == 1) {
                return f1.getName().compareToIgnoreCase(f2.getName());
            }
        } else {
            FileItem i1 = (FileItem) obj1;
            FileItem i2 = (FileItem) obj2;
            int sortOrder = this.sortOrder;
            // For FileItems, 0 puts the largest size first (sizes 5 and 3 give -1, so 5 leads), 1
            // sorts by name ignoring case, and 2 puts the newest lastModified first.
            if (sortOrder == 0) {
                long nn1 = i1.size;
                long nn2 = i2.size;
                if (nn1 == nn2)
                    return 0;
                else return (nn1 >= nn2) ? -1 : 1;

            } else if (sortOrder == 1) {
                return i1.name.compareToIgnoreCase(i2.name);
            } else if (sortOrder == 2) {
                long nn1 = i1.lastModified;
                long nn2 = i2.lastModified;
                if (nn1 == nn2)
                    return 0;
                else return (nn1 >= nn2) ? -1 : 1;
            }
        }
        // Any other sortOrder ranks every pair as equal.
        return 0;
    }
}
