package app.click;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import org.json.JSONObject;

import prefs.PrefsUtil;

/**
 * The sponsored dialog's OK button: opens ok_url (when given), records the dialog's sid as seen
 * (pref sponsored_sid, so MediaTask case 5 shows only newer ones) and closes the dialog.
 */
public final class ViewFilesClickListener implements View.OnClickListener {
    public final String url;
    public final Activity activity;
    public final JSONObject sponsor;
    public final AlertDialogHolder dialog;
    /** The copy/move/delete summary's role: the files that failed and the verb ("copied"...). */
    public final java.util.ArrayList failed;
    public final String action;

    public ViewFilesClickListener(String url, Activity activity, JSONObject sponsor, AlertDialogHolder dialog) {
        this.url = url;
        this.activity = activity;
        this.sponsor = sponsor;
        this.dialog = dialog;
        // A null failed list is what sends onClick down the sponsored branch.
        this.failed = null;
        this.action = null;
    }

    /** The transfer summary's "View files not ..." button: lists the files that failed. */
    public ViewFilesClickListener(AlertDialogHolder dialog, Activity activity, java.util.ArrayList failed, String action) {
        this.url = null;
        this.activity = activity;
        this.sponsor = null;
        this.dialog = dialog;
        this.failed = failed;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        // The failed-files form never reads sponsor or url, because both are null for it.
        if (failed != null) {
            StringBuilder names = new StringBuilder();
            for (Object file : failed) {
                // One entry per line. Non-File entries fall back to String.valueOf, and the trim
                // below drops the last newline.
                names.append(file instanceof java.io.File ? ((java.io.File) file).getAbsolutePath() : String.valueOf(file)).append('\n');
            }
            app.dialogs.Dialogs.showMessage(activity, "Files not " + action, names.toString().trim());
            return;
        }
        // A missing sid reads as -1. Passing -1 would make intPref read rather than write, so that
        // case is skipped.
        int sid = sponsor.optInt("sid", -1);
        if (sid != -1) {
            PrefsUtil.intPref(activity, "sponsored_sid", sid);
        }
        // Dismissed before the viewer starts, so the dialog closes even when no app can open the
        // URL.
        dialog.dismiss();
        if (url != null) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }
}
