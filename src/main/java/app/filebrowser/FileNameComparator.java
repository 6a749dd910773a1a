/*
 * Orders File objects by name length, shortest first, with equal lengths tied; mode 0 and every
 * other mode compare alike.
 */
package app.filebrowser;

import java.io.File;
import java.util.Comparator;

public final class FileNameComparator
	implements Comparator{

	public final int mode;

    public final int compareNameLength(File file, File file1)
    {
    	// Starts at 1 so that a longer first name returns 1; "a.mp4" (5) against "clip.mp4" (8)
    	// gives -1, and "b.mp4" against "a.mp4" gives 0.
    	int i = 1;
        switch (mode) {
            case 0:
            {
            	int length = file.getName().length();
            	int length1 = file1.getName().length();
            	if(length == length1)
            		i = 0;
            	else
            	if(length < length1)
            		i = -1;
            	return i;
            }
            default:
            {
            	int length = file.getName().length();
            	int length1 = file1.getName().length();
            	if(length == length1)
            		i = 0;
            	else
            	if(length < length1)
            		i = -1;
            	return i;
            }
        }
    }

    @Override
    public final int compare(Object file, Object file1)
    {
        switch (this.mode) {
            case 0:
                return compareNameLength((File) file, (File) file1);

            default:
            	return compareNameLength((File) file, (File) file1);
        }
    
    }
    
    public FileNameComparator(int i)
    {
    	mode = i;
    }
}
