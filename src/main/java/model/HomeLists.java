package model;

import java.util.ArrayList;

/**
 * The home screen's two MediaStore lists, kept while the browser lives: every video, and the
 * folders holding videos (or one folder's videos once it is opened). null means build it again.
 */
public final class HomeLists {
    /**
     * Raw lists: readers cast the elements.
     */
    public ArrayList videos;
    public ArrayList folders;
}
