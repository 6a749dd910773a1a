package callbacks;

import android.app.Activity;

import androidx.emoji2.text.s_2;

import app.tasks.CompleteCallback;
import app.util.ReviewManagerHolder;

import prefs.PrefsUtil;
import review.ReviewClient;

/**
 * The end of an in-app review request (kind 9). A granted request launches the review flow
 * through the holder; when that ends, or when the request fails (no Play Store), the time is
 * stored under key, so the prompt is not asked again before the remote config's in_app_review
 * interval has passed.
 */
public final class TaskListener implements CompleteCallback {
    public final Object holder;
    public final Activity activity;
    public final String key;
    public final int kind;

    public TaskListener(Object holder, Activity activity, String key, int kind) {
        this.holder = holder;
        this.activity = activity;
        this.key = key;
        this.kind = kind;
    }

    @Override
    public void onComplete(s_2 task) {
        // A non-null d() is only logged, then falls through, so the time is still stored.
        if (task.d() != null) {
            android.util.Log.d("InAppReview", String.valueOf(task.d()));
        } else if (holder != null) {
            // The flow's own end comes back here with no holder.
            ((ReviewClient) ((ReviewManagerHolder) holder).client).launchReviewFlow(activity, task.c())
                    .a(new TaskListener(null, activity, key, kind));
            // Returning here stores the time once, from the follow-up listener, not before the
            // flow ends.
            return;
        }
        // Stored as millisecond text under key; it is written on both the failure path and the
        // flow's end.
        PrefsUtil.stringPref(activity, key, String.valueOf(System.currentTimeMillis()));
    }
}
