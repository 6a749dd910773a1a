/*
 * Checks the delete order PathLengthComparator gives: a file, its folder and that folder's parent,
 * handed in mixed up, must come out deepest first.
 */
package app.filebrowser;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PathLengthComparatorTest {

    /** A delete walks this order, so a folder is only removed once its contents are gone. */
    @Test
    public void deleteOrderPutsNestedEntriesBeforeTheirFolders() {
        File root = new File("/sdcard/Movies");
        File child = new File(root, "trip");
        File leaf = new File(child, "a.mp4");
        // Starts as root, leaf, child, which is neither ascending nor descending.
        List<File> files = new ArrayList<>(Arrays.asList(root, leaf, child));
        Collections.sort(files, new PathLengthComparator());
        // The expected order falls in path length: 25, 19, then 14 characters.
        assertEquals(Arrays.asList(leaf, child, root), files);
    }
}
