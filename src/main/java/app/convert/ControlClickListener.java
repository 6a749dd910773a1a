/*
 * Handles clicks on the controls of a VideoTrimFragment. With action 0 it reads the current
 * MediaSource from the fragment's player and acts on the clicked view's id: it toggles play and
 * pause, restarts from the trim start, or opens a dialog to type a new start or end time. Any
 * other action hands the view to CropLayout.handleCropSelection. The player, pendingAction and
 * resumeOnSeek live in the fragment's PlaybackController, and the string builder and formatter
 * belong to the fragment, so this listener keeps only host and action.
 */
package app.convert;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import app.engine.PlayerEngine;

import app.player.CancelClickListener;
import app.player.DialogDismissListener;
import app.click.AlertBuilder;
import app.click.AlertDialogHolder;

import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.R;

public final class ControlClickListener implements View.OnClickListener {

    public final VideoTrimFragment host;
    /**
     * 0 selects the playback and timer buttons; every other value routes the click to the crop
     * handling.
     */
    public final int action;

    public ControlClickListener(VideoTrimFragment host, int action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        VideoTrimFragment f = host;
        switch (action) {
            case 0: {
                PlayerEngine handle = f.playerHolder.player;
                // The source is read once before the id switch and is shared by the play, previous
                // and timer cases.
                MediaSource source
                        = (MediaSource) handle.I0().p.w;
                switch (v.getId()) {
                    case R.id.hvid_play_pause: {
                        long lengthDiff = source.getEnd() - source.getStart();
                        // Nothing happens unless the trimmed range is positive; an end equal to or
                        // before the start leaves the button inert.
                        if (lengthDiff > 0) {
                            PlaybackController controller = f.playerHolder;
                            PlayerEngine player = controller.player;
                            if (player != null) {
                                // Any pending action is cancelled and dropped before the toggle,
                                // leaving pendingAction null afterwards.
                                if (controller.pendingAction != null) {
                                    controller.pendingAction.cancel();
                                    controller.pendingAction = null;
                                }
                                if (controller.isPlaying()) {
                                    player.pause();
                                } else {
                                    // When resumeOnSeek is set, playback restarts at the trim
                                    // start instead of the current position, and the flag is
                                    // cleared so this happens only once.
                                    if (controller.resumeOnSeek) {
                                        controller.resumeOnSeek = false;
                                        player.seekTo(((MediaSource)
                                                player.I0().p.w).getStart());
                                    }
                                    player.play();
                                }
                            }
                        }
                        break;
                    }
                    case R.id.hvid_play_prev: {
                        long lengthDiff = source.getEnd() - source.getStart();
                        if (lengthDiff > 0) {
                            // Jumps back to the trim start and plays, whether or not playback was
                            // paused.
                            handle.seekTo(source.getStart());
                            handle.play();
                        }
                        break;
                    }
                    case R.id.hvid_timer_left_cont:
                    case R.id.hvid_timer_right_cont: {
                        boolean isLeft = v.getId() == R.id.hvid_timer_left_cont;
                        PlaybackController controller = f.playerHolder;
                        PlayerEngine playerCore = controller.player;
                        // Playback is paused before the dialog opens, so the position stays put
                        // while a time is typed.
                        if (controller.isPlaying()) {
                            playerCore.pause();
                        }
                        final MediaSource video = (MediaSource) f.playerHolder.player
                                .I0().p.w;

                        long duration = video.totalDuration;
                        // The left timer edits the start bound and the right one the end bound;
                        // value is that bound in milliseconds.
                        long value = isLeft ? video.getStart() : video.getEnd();
                        long seconds = value / 1000;
                        // Splits the bound into fields: for 3723456 ms, seconds is 3723, giving hr
                        // 1, min 2, sec 3 and ms 456.
                        final long sec = seconds % 60,
                                min = (seconds / 60) % 60,
                                hr = seconds / 3600;
                        long ms = value % 1000;

                        Context context = f.context;
                        View root = LayoutInflater.from(context)
                                .inflate(R.layout.hvid_trimmer_dia, null);

                        final TextView sampleTime = (TextView) root.findViewById(R.id.hvid_trimmer_time);

                        TextView timeText = (TextView) root.findViewById(R.id.simple_dia_title);
                        final TextView duration_new = (TextView) root.findViewById(R.id.hvid_trimmer_new_duration);
                        final TextView duration_old = (TextView) root.findViewById(R.id.hvid_trimmer_duration);
                        final TextView trim_time = (TextView) root.findViewById(R.id.hvid_trimmer_trim);
                        View hr_layout = root.findViewById(R.id.hvid_trimmer_hr);

                        final EditText hr_edit = (EditText) root.findViewById(R.id.hvid_trimmer_hr_edit);
                        TextView activeLabel = root.findViewById(R.id.hvid_trimmer_active_label);

                        final EditText mn_edit = (EditText) root.findViewById(R.id.hvid_trimmer_mn_edit);
                        final EditText sec_edit = (EditText) root.findViewById(R.id.hvid_trimmer_sec_edit);
                        final EditText ms_edit = (EditText) root.findViewById(R.id.hvid_trimmer_ms_edit);

                        // Whole hours in the total duration; the hour row is hidden when this is
                        // 0, as for any duration below 3600000 ms.
                        long hr_max = (duration / 1000) / 3600;

                        if (hr_max < 1)
                            hr_layout.setVisibility(View.GONE);

                        hr_edit.setText(String.valueOf(hr));
                        // f.formatter is used together with f.sBuilder, which is emptied before
                        // each format call; min 2 becomes "02" and ms 45 becomes "045".
                        f.sBuilder.setLength(0);
                        mn_edit.setText(f.formatter.format("%02d", min).toString());
                        f.sBuilder.setLength(0);
                        sec_edit.setText(f.formatter.format("%02d", sec).toString());
                        f.sBuilder.setLength(0);
                        ms_edit.setText(f.formatter.format("%03d", ms).toString());

                        String label = isLeft ? "Start Time" : "End Time";
                        timeText.setText("Trim " + label);
                        activeLabel.setText("Trim " + label + ":");

                        // The dialog shows the total duration and the current trimmed length, end
                        // minus start, both formatted through the fragment's shared builder and
                        // formatter.
                        CharSequence sub1 = com.bumptech.glide.d_2.Q(f.sBuilder,
                                f.formatter, duration);
                        duration_old.setText(sub1);

                        sub1 = com.bumptech.glide.d_2.Q(f.sBuilder,
                                f.formatter, video.getEnd() - video.getStart());

                        duration_new.setText(sub1);

                        // The opposite bound is shown for reference: editing the start shows the
                        // current end, and vice versa.
                        sampleTime.setText(isLeft ? "Trim End Time:" : "Trim Start Time:");

                        long time = isLeft ? video.getEnd() : video.getStart();
                        sub1 = com.bumptech.glide.d_2.v(f.sBuilder, f.formatter, time);
                        trim_time.setText(sub1);

                        AlertBuilder alertBuilder
                                = new AlertBuilder(context).setView(root);

                        CancelClickListener negative
                                = new CancelClickListener(11);
                        alertBuilder.setNegativeButton("Cancel", negative);
                        // Confirm gets no click listener here; the show listener below receives
                        // the dialog, the four edits, the video, the side, its label and the total
                        // duration.
                        alertBuilder.setPositiveButton("Confirm", null);
                        final AlertDialogHolder dialog = alertBuilder.create();
                        dialog.setOnKeyListener(new BackKeyListener(0, dialog));

                        dialog.setOnShowListener(new TrimDialogShowListener(dialog,
                                hr_edit, mn_edit, sec_edit, ms_edit, context, f, isLeft, video,
                                label, duration));

                        DialogDismissListener d
                                = new DialogDismissListener(context, root, 3);
                        dialog.setOnDismissListener(d);

                        // Focus goes to the milliseconds field only after show(), and the soft
                        // keyboard is forced visible for typing.
                        dialog.show();
                        ms_edit.requestFocus();

                        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

                        break;
                    }
                }
                break;
            }
            default: {
                // Every action other than 0 is a crop control, and the clicked view decides the
                // ratio there.
                CropLayout.handleCropSelection(f, v);
                break;
            }
        }
    }

}
