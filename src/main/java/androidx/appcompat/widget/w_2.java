package androidx.appcompat.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupWindow;

import androidx.appcompat.R;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.media3.common.util.Util;
import androidx.media3.session.MediaController;
import androidx.media3.session.SessionToken;

import app.session.ServiceSessionToken;
import app.widget.MenuModel;
import app.widget.PopupHelper;

/**
 * A holder of six values whose meaning depends on its constructor. As PopupMenu (context,
 * anchor): a the context, b the menu (MenuModel), c the anchor, d the PopupHelper that shows it,
 * e the item-click listener (a PopupMenu.OnMenuItemClickListener), f the dismiss listener (a
 * PopupWindow.OnDismissListener). Callers fill the menu, set e and f, then show d.
 * As MediaController.Builder (context, session token): a the context, b the token, c the
 * connection hints, d the application looper, e the controller's listener; d() is buildAsync.
 */
public final class w_2 {
    /**
     * All fields are Object: only the constructor that built the holder tells what they are, and a
     * cast for another role throws ClassCastException.
     */
    public final Object a;
    public final Object b;
    public final Object c;
    public final Object d;
    public Object e;
    public Object f;

    /**
     * PopupMenu role. b, c and d are fixed here; e and f stay null until the caller sets them.
     */
    public w_2(Context context, View anchor) {
        this.a = context;
        this.c = anchor;
        MenuModel menu = new MenuModel(context);
        // Item clicks go to whatever listener e holds at the time of the click.
        menu.setCallback(new MenuBuilder.Callback() {
            @Override
            public boolean onMenuItemSelected(MenuBuilder builder, MenuItem item) {
                // With no listener the click is reported as not handled.
                if (e != null) {
                    return ((PopupMenu.OnMenuItemClickListener) e).onMenuItemClick(item);
                }
                return false;
            }

            @Override
            public void onMenuModeChange(MenuBuilder builder) {
            }
        });
        this.b = menu;
        PopupHelper helper = new PopupHelper(context, menu, anchor, false, R.attr.popupMenuStyle, 0);
        helper.setGravity(Gravity.NO_GRAVITY);
        // f is read at dismissal, not captured here, so it can be set or changed after the popup
        // is shown; with none set, dismissal does nothing more.
        helper.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (f != null) {
                    ((PopupWindow.OnDismissListener) f).onDismiss();
                }
            }
        });
        this.d = helper;
    }

    /**
     * As a file transfer's progress dialog (context, status text such as "Copying..."): a the
     * size text, b "index/total", c the current file, d the status, e the ProgressBar, f the
     * dialog (an AlertDialogHolder with a Cancel button that CancelButtonBinder wires up on show).
     */
    public w_2(Context context, String status) {
        android.widget.LinearLayout layout = new android.widget.LinearLayout(context);
        layout.setOrientation(android.widget.LinearLayout.VERTICAL);
        // 16dp in pixels, truncated by the cast: e.g. density 2.625 gives 42.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        android.widget.TextView statusView = new android.widget.TextView(context);
        statusView.setText(status);
        android.widget.ProgressBar bar = new android.widget.ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // Starts indeterminate; nothing here gives the bar a maximum or a progress.
        bar.setIndeterminate(true);
        android.widget.TextView nameView = new android.widget.TextView(context);
        android.widget.TextView countView = new android.widget.TextView(context);
        android.widget.TextView sizeView = new android.widget.TextView(context);
        layout.addView(statusView);
        layout.addView(bar);
        layout.addView(nameView);
        layout.addView(countView);
        // Views are shown status, bar, name, count, size, but stored in the other order: a is the
        // last one and d the first.
        layout.addView(sizeView);
        app.click.AlertDialogHolder dialog = new app.click.AlertDialogHolder(context);
        dialog.setView(layout);
        // Back and outside touches do not close it; for the user the Cancel button is the way out.
        dialog.setCancelable(false);
        // With a null listener a click on the button would just dismiss the dialog.
        dialog.setButton(android.content.DialogInterface.BUTTON_NEGATIVE, "Cancel",
                (android.content.DialogInterface.OnClickListener) null);
        this.a = sizeView;
        this.b = countView;
        this.c = nameView;
        this.d = statusView;
        this.e = bar;
        this.f = dialog;
    }

    /**
     * Session role. e stays null unless set before d(), and then the builder keeps its own
     * listener.
     */
    public w_2(Context context, ServiceSessionToken token) {
        this.a = context;
        this.b = token.token;
        // Bundle.EMPTY: no connection hints are sent to the session.
        this.c = Bundle.EMPTY;
        // The calling thread's looper, or the main one when that thread has none; the controller's
        // callbacks run on it.
        this.d = Util.getCurrentOrMainLooper();
    }

    /** Connects a MediaController to the session; the future completes once it is connected. */
    public final session.ControllerFuture d() {
        // These casts only hold when the session-token constructor made this holder.
        MediaController.Builder builder = new MediaController.Builder((Context) a, (SessionToken) b)
                .setConnectionHints((Bundle) c)
                .setApplicationLooper((android.os.Looper) d);
        if (e != null) {
            builder.setListener((MediaController.Listener) e);
        }
        // Each call builds a new controller; nothing here releases an earlier one.
        return new session.ControllerFuture(builder.buildAsync());
    }
}
