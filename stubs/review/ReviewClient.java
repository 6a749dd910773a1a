// Stand-in for Play Core's in-app review client (a renamed class of the shrunk build, behind
// ReviewManagerFactory.create).
package review;

import android.content.Context;

import playcore.Logger;
import playcore.ServiceConnector;

/**
 * The real client binds to the Play Store's review service when the Play Store is installed;
 * this build has none, so connector stays null and AppUtils.requestInAppReview ends the flow with
 * its "Play Store not installed" error without showing anything.
 */
public final class ReviewClient {

    public static final Logger LOGGER = new Logger("ReviewService");

    public final String packageName;
    public final ServiceConnector connector;

    public ReviewClient(Context context) {
        this.packageName = context.getPackageName();
        this.connector = null;
    }
}
