/*
 * Runs one deferred UI action picked by `kind`, either directly through `execute()` or as a
 * `Callable` that returns null. Kinds 0 to 2 request runtime permissions from an activity, each
 * with its own request code. Kind 3 hides the crop-ratio view and applies a chosen ratio against
 * the current media's display size. Kind 4 opens the system file manager, and any other kind
 * stores the parent folder of a file as the last subtitle directory. `target` and `argument` must
 * have the types the chosen kind casts them to, or `execute()` throws `ClassCastException`.
 */
package app.player;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.core.app.ActivityCompat;

import java.io.File;
import java.util.concurrent.Callable;

import app.convert.MediaSource;
import app.convert.TaskWrapper;
import app.convert.VideoTrimFragment;
import app.data.PrefKeys;
import app.media.NotificationHelper;

public final class ActionTask implements Callable<Object> {

	/**
	 * Selects the branch in `execute()`; any value other than 0 to 4 takes the default branch,
	 * which saves the subtitle directory.
	 */
	public final int kind;
    public final Object target;
    public final Object argument;

    public ActionTask(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    public void execute() {
		switch (kind) {
			case 0:
				// The single permission string is wrapped in a one-element array; the result comes
				// back to the activity under this request code.
				ActivityCompat.requestPermissions((Activity) (Context) target, new String[] { (String) argument }, 12333);
				break;
			case 1:
				ActivityCompat.requestPermissions((Activity) target, new String[] { (String) argument }, 1);
				break;
			case 2:
				// Here `argument` is already the full permission array, so several permissions are
				// asked for in one request.
				ActivityCompat.requestPermissions((Activity) target, (String[]) argument, 34);
				break;
			case 3:
				var trimmer = (VideoTrimFragment) target;
				trimmer.cropRatioView.setVisibility(View.GONE);
				// The object read from the player's current item must be a `MediaSource`, because
				// its display width and height feed the ratio below.
				var mediaItem = (MediaSource) trimmer.playerHolder.player.I0().p.w;
				// The ratio is passed as a two-element {width, height} array; for example, a 16:9
				// choice on 1920x1080 media gives {16, 9} with 1920 and 1080.
				trimmer.windowTouchListener.applyRatio(mediaItem.displayWidth, mediaItem.displayHeight, new int[] { ((TaskWrapper) argument).ratioWidth, ((TaskWrapper) argument).ratioHeight });
				break;
			case 4:
				// The APK dialog's "Open System Files": Android's file manager at the phone storage,
				// which installs the APK (argument) the app does not install itself.
				((Context) target).startActivity(new android.content.Intent(android.content.Intent.ACTION_VIEW)
						.setDataAndType(android.provider.DocumentsContract.buildRootUri("com.android.externalstorage.documents", "primary"),
								android.provider.DocumentsContract.Root.MIME_TYPE_ITEM).addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK));
				break;
			default:
				// `argument` must be a `File`; only its parent folder is saved, so the next
				// subtitle browse can start there.
				NotificationHelper.saveString(
                        (Context) target,
                        PrefKeys.LAST_SUBTITLE_DIR,
                        ((File) argument).getParent());
                break;
        }
    }

    @Override
    public Object call() {
        // Lets an executor run the action; there is no result, so null is returned.
        execute();
        return null;
    }
}
