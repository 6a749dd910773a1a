package messagebar;

import android.content.Context;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;

import com.google.android.material.R;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.SnackbarContentLayout;

/**
 * Material's Snackbar, built by its caller from a SnackbarContentLayout and queued through
 * MessageBarManager. Its callers set duration and read view, accessibilityManager and
 * managerCallback as fields. The library bar only draws it: it is shown with no timeout of its
 * own, and MessageBarManager decides when it goes.
 */
public final class MessageBar extends BaseTransientBottomBar<MessageBar> {
    /** The Material snackbar layout is used when the theme sets both styles. */
    public static final int[] STYLE_ATTRS = {R.attr.snackbarButtonStyle, R.attr.snackbarTextViewStyle};

    public final ViewGroup view;
    public final AccessibilityManager accessibilityManager;
    public final MessageBarCallback managerCallback;
    public int duration;

    public MessageBar(Context context, ViewGroup parent, SnackbarContentLayout content, SnackbarContentLayout contentViewCallback) {
        super(context, parent, content, contentViewCallback);
        // Exposes the library's protected view for the callers that read it as a field.
        this.view = super.view;
        this.accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        this.managerCallback = new MessageBarCallback() {
            @Override
            public void show() {
                // The library bar never times out by itself; MessageBarManager schedules the
                // timeout from its record and dismisses it.
                setDuration(LENGTH_INDEFINITE);
                MessageBar.super.show();
            }

            @Override
            public void dismiss(int event) {
                // Animates the bar out; its end reaches onDismissed below.
                dispatchDismiss(event);
            }
        };
        addCallback(new BaseCallback<MessageBar>() {
            @Override
            public void onShown(MessageBar bar) {
                // The manager starts the timeout only once the bar is on screen.
                MessageBarManager.getInstance().onShown(managerCallback);
            }

            @Override
            public void onDismissed(MessageBar bar, int event) {
                // Clearing the current record here is what lets a waiting bar show.
                MessageBarManager.getInstance().onDismissed(managerCallback);
            }
        });
    }
}
