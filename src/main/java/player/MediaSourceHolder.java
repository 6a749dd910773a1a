package player;

import java.util.ArrayList;
import java.util.List;

/**
 * media3's MediaSourceList.MediaSourceHolder: one playlist entry's source, its uid, the periods
 * created from it and where its windows start in the playlist.
 */
public final class MediaSourceHolder {

    /**
     * A fresh Object per holder, so uids compare by identity and never clash between entries.
     */
    public final Object uid = new Object();
    public final List<Object> activeMediaPeriodIds = new ArrayList<Object>();
    public int firstWindowIndexInChild;
}
