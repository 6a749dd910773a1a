// Stand-in for a Play Core asset-pack internal type (renamed in the shrunk build): gives the
// application context to the pack extractor's provider.
package app.media.task;

import android.content.Context;

public interface ContextProvider {

    Context getContext();
}
