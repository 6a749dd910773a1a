// Stand-in for Play Core's asset-pack session registry (a renamed class of the shrunk build): the
// extraction sessions by id. The app has no asset packs, so it stays empty.
package assetpack;

import android.os.Bundle;

import java.util.HashMap;

import app.media.task.SerialExecutor;

public class SessionRegistry {

    public final HashMap sessions = new HashMap();

    /** The pack a session bundle is about. */
    public static String packNameOf(Bundle bundle) {
        return SerialExecutor.getPackName(bundle);
    }
}
