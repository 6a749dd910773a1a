package app.click;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import androidx.core.widget.NestedScrollView;

/**
 * The parts of appcompat's AlertController (package-private there) its merged click and layout
 * code reads: the three buttons with the messages their clicks send, the dialog's handler, and
 * the two scrolling containers whose edge indicators follow the scroll position.
 */
public class AlertButtons {

    public DialogInterface dialogInterface;
    public Handler handler;

    public Button positiveButton;
    public Message positiveMessage;
    public Button negativeButton;
    public Message negativeMessage;
    public Button neutralButton;
    public Message neutralMessage;

    public NestedScrollView scrollView;
    public ListView listView;

    /** Shows each indicator only while content can scroll that way (up for top, down for bottom). */
    public static void manageScrollIndicators(View content, View topIndicator, View bottomIndicator) {
        // Either indicator may be missing from the layout, so each one is checked on its own.
        if (topIndicator != null) {
            // canScrollVertically(-1) is true while content lies above the visible part. INVISIBLE
            // keeps the indicator's space, so the layout does not shift as scrolling changes it.
            topIndicator.setVisibility(content.canScrollVertically(-1) ? View.VISIBLE : View.INVISIBLE);
        }
        if (bottomIndicator != null) {
            bottomIndicator.setVisibility(content.canScrollVertically(1) ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
