/*
 * Validates a typed trim time and applies it to one end of the trim selection. onShow sets this
 * listener on the positive button after the dialog is shown, so a click on that button runs
 * onClick and a refused time leaves the dialog open. onClick turns the four fields into
 * milliseconds and checks the time against the media length and the other end. It then writes the
 * time into the MediaSource and moves that drag handle to the matching x. Last, it refreshes the
 * bounds, shade, labels and player position, then dismisses the dialog.
 */
package app.convert;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import app.click.AlertDialogHolder;
import app.media.task.CacheFileUtil;

import ui.ActivityUtils;

/**
 * The typed trim time dialog: once shown, its confirm button reads h:m:s.ms, refuses a time past
 * the media's end or across the other end of the selection, and otherwise moves that end there
 * (range, handle, shade and labels) and closes the dialog.
 */
public final class TrimDialogShowListener implements DialogInterface.OnShowListener, View.OnClickListener {
    public final AlertDialogHolder dialog;
    public final EditText hourEdit;
    public final EditText minuteEdit;
    public final EditText secondEdit;
    public final EditText msEdit;
    public final Context context;
    public final VideoTrimFragment fragment;
    public final boolean isLeft;
    public final MediaSource video;
    public final String label;
    public final long duration;

    public TrimDialogShowListener(AlertDialogHolder dialog, EditText hourEdit, EditText minuteEdit, EditText secondEdit,
            EditText msEdit, Context context, VideoTrimFragment fragment, boolean isLeft, MediaSource video, String label,
            long duration) {
        this.dialog = dialog;
        this.hourEdit = hourEdit;
        this.minuteEdit = minuteEdit;
        this.secondEdit = secondEdit;
        this.msEdit = msEdit;
        this.context = context;
        this.fragment = fragment;
        this.isLeft = isLeft;
        this.video = video;
        this.label = label;
        this.duration = duration;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        dialog.getButton(AlertDialogHolder.BUTTON_POSITIVE).setOnClickListener(this);
    }

    private static long field(EditText edit) {
        String text = edit.getText().toString().trim();
        // An empty field counts as zero, and a negative parsed value is raised to zero.
        return text.isEmpty() ? 0L : Math.max(0, CacheFileUtil.toInt(text));
    }

    @Override
    public void onClick(View v) {
        // For example, 1 h 2 m 3 s 4 ms gives ((1*60+2)*60+3)*1000+4 = 3723004 ms.
        long time = ((field(hourEdit) * 60L + field(minuteEdit)) * 60L + field(secondEdit)) * 1000L + field(msEdit);
        String error = null;
        if (time > duration) {
            error = label + " cannot be later than the end of the media.";
        } else if (isLeft && time >= video.getEnd()) {
            error = label + " must be before the trim end time.";
        } else if (!isLeft && time <= video.getStart()) {
            error = label + " must be after the trim start time.";
        }
        if (error != null) {
            ActivityUtils.showAlert(context, "Error", error);
            return;
        }
        VideoTrimFragment f = fragment;
        DragHandleListener handles = f.dragListener;
        // The pixels a handle can travel: the track width minus one handle width, widened by the
        // handle adjustment on both sides.
        float span = handles.rightEdge - handles.leftEdge - handles.dragWidth + f.dragHandleAdjust * 2;
        // A zero or negative duration would give an infinite or NaN position, so the fraction is 0
        // then.
        float fraction = duration <= 0L ? 0f : time / (float) duration;
        if (isLeft) {
            video.startMs = time;
            f.dragLeft.setX(handles.leftEdge + fraction * span);
        } else {
            video.endMs = time;
            // At fraction 1 this gives leftEdge + dragWidth - 2*adjust + span = rightEdge, and at
            // fraction 0 the left handle sits at leftEdge.
            f.dragRight.setX(handles.leftEdge + handles.dragWidth - f.dragHandleAdjust * 2 + fraction * span);
        }
        // Runs after the handle has moved, because the bounds and the shade are computed from both
        // handles' current x.
        DragHandleListener.applyHandleBounds(f, handles, f.dragLeft.getX(), f.dragRight.getX());
        DragHandleListener.resizeOverlay(f, handles, isLeft);
        f.alignMiddleDrag(true);
        f.playerHolder.showTime(time, isLeft);
        f.updateTimeLabels(video.getEnd() - video.getStart());
        // Seeks to the selection's start even when the right end changed, so the preview plays the
        // trimmed range.
        f.playerHolder.player.seekTo(video.getStart());
        dialog.dismiss();
    }
}
