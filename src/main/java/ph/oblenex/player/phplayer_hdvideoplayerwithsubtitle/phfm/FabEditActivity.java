package ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.phfm;

import android.net.Uri;
import android.os.Bundle;

import java.io.File;

import app.click.BaseActivity;
import app.convert.CountdownView;
import app.convert.VideoTrimFragment;
import app.media.FutureUtil;

import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.R;

/**
 * The trim and crop editor opened from the folder screen's floating buttons: hosts one
 * VideoTrimFragment for the file in intent_file, with intent_to_type as the job ("gif", or null
 * for a trim/crop of the same type). The countdown overlay of a started conversion shows over it.
 */
public class FabEditActivity extends BaseActivity {

    /** Flags FabController reads before building the intent; none are needed. */
    public static int intentFlags = 0;

    /**
     * Non-null only while a started conversion's countdown overlay shows. While set, back goes to
     * the countdown and never reaches the editor.
     */
    public CountdownView countdownView;
    public VideoTrimFragment trimFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hvid_fab_edit_activity);
        String path = getIntent().getStringExtra("intent_file");
        // Without a file there is nothing to edit, so the screen closes before any fragment is
        // added.
        if (path == null) {
            finish();
            return;
        }
        // On recreation this returns before a new fragment is built, which would replace the
        // restored editor and lose its state.
        if (savedInstanceState != null) {
            // The fragment manager restores the editor itself.
            trimFragment = (VideoTrimFragment) getSupportFragmentManager().findFragmentById(R.id.hvid_edit_container);
            return;
        }
        File file = new File(path);
        String mimeType = FutureUtil.getMimeType(file.getName());
        Bundle args = new Bundle();
        args.putString("bundle_data", Uri.fromFile(file).toString());
        args.putString("bundle_type", mimeType != null ? mimeType : "video/*");
        args.putString("bundle_name", file.getName());
        // Null when intent_to_type is absent, which the fragment takes as a trim or crop to the
        // same type.
        args.putString("bundle_to_type", getIntent().getStringExtra("intent_to_type"));
        trimFragment = new VideoTrimFragment();
        trimFragment.setArguments(args);
        // replace, not add, so the container only ever holds this one editor.
        getSupportFragmentManager().beginTransaction().replace(R.id.hvid_edit_container, trimFragment).commit();
    }

    @Override
    public void onBackPressed() {
        // While a countdown runs, back is consumed here whether or not it does anything.
        if (countdownView != null) {
            // While the countdown runs, back only acts once its close button shows.
            if (countdownView.settingsButton != null && countdownView.settingsButton.getVisibility() == android.view.View.VISIBLE) {
                countdownView.settingsButton.performClick();
                // Cleared so the next back goes to the editor again.
                countdownView = null;
            }
            return;
        }
        // The editor gets back first and returns true when it consumed it. Only then does the
        // activity skip finishing.
        if (trimFragment != null && trimFragment.handleBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Drops the references to the view and fragment so the activity no longer holds them.
        countdownView = null;
        trimFragment = null;
        super.onDestroy();
    }
}
