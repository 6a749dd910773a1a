package ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.phfm;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.io.File;

import app.click.BaseActivity;
import app.filebrowser.ViewerGestureListener;
import app.player.MultiActionRunnable;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.R;

/**
 * Shows an image of the browser ("intent_file") full screen. A tap shows the header with its
 * name for two seconds (ViewerGestureListener); a GIF plays its animation.
 */
public class PhfmFolderActivityImageViewer extends BaseActivity {

    /**
     * The title bar a tap shows and hideRunnable hides.
     */
    public View headerContainer;
    /** Hides the header again (MultiActionRunnable's image-viewer action). */
    public final MultiActionRunnable hideRunnable = new MultiActionRunnable(14, this);
    public boolean isGif;

    /** Hides the header and the system bars. */
    public static void hideChrome(PhfmFolderActivityImageViewer viewer) {
        // Cancels a pending timed hide, so it cannot fire after the header is already gone.
        viewer.headerContainer.removeCallbacks(viewer.hideRunnable);
        viewer.headerContainer.setVisibility(View.GONE);
        viewer.getWindow().getDecorView().setSystemUiVisibility(3846);
    }

    /** Lets the window handle a touch the tap detector did not keep. */
    public static boolean dispatchTouchToSuper(PhfmFolderActivityImageViewer viewer, MotionEvent event) {
        return viewer.getWindow().superDispatchTouchEvent(event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phfm_image_viewer);
        String path = getIntent().getStringExtra("intent_file");
        // Without a path there is nothing to show, so the viewer closes at once.
        if (path == null) {
            finish();
            return;
        }
        File file = new File(path);
        // Only the extension decides, and it is matched case-insensitively, so ".GIF" counts too.
        isGif = file.getName().toLowerCase().endsWith(".gif");
        headerContainer = findViewById(R.id.lxfm_img_header);
        ((TextView) findViewById(R.id.lxfm_img_title)).setText(file.getName());
        ImageView imageView = findViewById(R.id.lxfm_img_view);
        // Glide loads the file off the main thread and plays a GIF's frames itself.
        Glide.with(this).load(file).into(imageView);
        final GestureDetector detector = new GestureDetector(this, new ViewerGestureListener(this));
        imageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The detector's result decides whether the image keeps the touch sequence; false
                // lets it go.
                return detector.onTouchEvent(event);
            }
        });
        // The header starts visible, and hideRunnable hides it after two seconds.
        headerContainer.postDelayed(hideRunnable, 2000L);
    }
}
