// Stand-in for Play Core's in-app review client (a renamed class of the shrunk build, behind
// ReviewManagerFactory.create).
package review;

import android.app.Activity;
import android.content.Context;

import androidx.emoji2.text.s_2;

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

    /**
     * launchReviewFlow: the Play Store shows its review card for the request's result. Without a
     * Play Store no request succeeds, so nothing calls this here; it ends at once, shown nothing.
     */
    public s_2 launchReviewFlow(Activity activity, Object reviewInfo) {
        s_2 flow = new s_2(0);
        flow.f(null);
        return flow;
    }
}
