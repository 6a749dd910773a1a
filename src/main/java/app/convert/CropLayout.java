/*
 * Sizes and tracks a crop box drawn over the video container. The constructor fits the largest box
 * of an optional width:height ratio into the container, less measureAdjust. It centres that box by
 * sizing the four edge views around it as margins. updateDragEdges turns the last touch point into
 * flags that say whether the box or one of its sides is being dragged. The static
 * handleCropSelection maps a crop button to a ratio for the fragment's WindowTouchListener;
 * showCustomCropDialog asks for a typed ratio, and gcd reduces screen sizes.
 */
package app.convert;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.R;

import app.player.ActionTask;
import app.player.CancelClickListener;
import app.player.DialogDismissListener;
import app.click.AlertBuilder;
import app.click.AlertDialogHolder;
import app.player2.ArtworkCache;
import compat.ResourceHolder;

public final class CropLayout {
    public final int minCrop;
    public final int measureAdjust;

    public final WindowTouchListener host;

    public boolean leftEdge, topEdge, bottomEdge, rightEdge, insideCrop;
    public int dragStartTop, dragStartBottom, dragStartLeft, dragStartRight;
    public int cropTop, cropLeft;
    /**
     * Container size captured once in the constructor; the container must already be laid out for
     * these to be nonzero.
     */
    public final int cropWidth, cropHeight;
    /**
     * Width and height units of the locked ratio, or null for a box that fills the container less
     * measureAdjust.
     */
    public final int[] ratio;

    public float touchX, touchY;

    public CropLayout(WindowTouchListener host, int[] ratio) {
        this.host = host;
        minCrop = host.fragment.getResources().
                getDimensionPixelSize(R.dimen.hvid_min_crop);
        measureAdjust = host.fragment.getResources().
                getDimensionPixelSize(R.dimen.hvid_measure_crop_adjust);
        this.ratio = ratio;
        View view = host.containerView;
        cropWidth = view.getWidth();
        cropHeight = view.getHeight();
        int w = cropWidth - measureAdjust;
        int h = cropHeight - measureAdjust;
        // Fits the ratio. With 1000 by 600 left after the adjust and a 16:9 ratio, size is
        // floor(1000/16) = 62, and 62*9 = 558 fits under 600, so the box is 992 by 558. Had it not
        // fit, size would come from the height instead.
        if (ratio != null) {
            int size = (int) Math.floor(w / (ratio[0] * 1f));
            if (size * ratio[1] > h)
                size = (int) Math.floor(h / (ratio[1] * 1f));
            w = size * ratio[0];
            h = size * ratio[1];
        }
        // Half the unused space goes on each side, so the box is centred; an odd leftover loses
        // one pixel to integer division.
        int xAdjust = (cropWidth - w) / 2;
        int yAdjust = (cropHeight - h) / 2;
        View topEdgeView = host.topEdgeView;
        View bottomEdgeView = host.bottomEdgeView;
        // Top and bottom edge views get the vertical margin as height, and left and right get the
        // horizontal margin as width, leaving the box between them.
        setViewHeight(topEdgeView, yAdjust);
        setViewHeight(bottomEdgeView, yAdjust);

        View leftEdgeView = host.leftEdgeView;
        View rightEdgeView = host.rightEdgeView;
        setViewWidth(leftEdgeView, xAdjust);
        setViewWidth(rightEdgeView, xAdjust);
    }

    /**
     * Writes the modified params back so the view is laid out at the new size; the view must
     * already have layout params.
     */
    public static void setViewHeight(View v, int height) {
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        lp.height = height;
        v.setLayoutParams(lp);
    }

    public static void setViewWidth(View v, int width) {
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        lp.width = width;
        v.setLayoutParams(lp);
    }

    // Decides whether the touch grabs the inside of the crop box or one of its edges
    public final void updateDragEdges(boolean initDirection) {
        topEdge = leftEdge = bottomEdge = rightEdge = insideCrop = false;
        float x = touchX - host.containerView.getX();
        float y = touchY - host.containerView.getY() + measureAdjust;
        if (initDirection) {
            int top = host.cropBox.getTop();
            int bottom = host.cropBox.getBottom();
            int left = host.cropBox.getLeft();
            int right = host.cropBox.getRight();
            // Inside means more than measureAdjust away from every side, so a touch just inside a
            // side still counts as that side. Touches outside the box pick a side in a fixed
            // order: below, above, left, right. A touch below and left of the box therefore counts
            // as the bottom edge.
            if (x > left + measureAdjust && x < right - measureAdjust
                    && y > top + measureAdjust && y < bottom - measureAdjust) {
                insideCrop = true;
            } else if (y > bottom) {
                bottomEdge = true;
            } else if (y < top) {
                topEdge = true;
            } else if (x < left) {
                leftEdge = true;
            } else if (x > right) {
                rightEdge = true;
            } else {
                // Within the measureAdjust band inside the box, the nearest side wins, and ties go
                // to left, then right, top, bottom. For example, 3 px from the left and 5 px from
                // the top gives leftEdge.
                float xLength1 = Math.abs(x - left);
                float xLength2 = Math.abs(x - right);
                float yLength1 = Math.abs(y - top);
                float yLength2 = Math.abs(y - bottom);
                float minLength = Math.min(xLength1, xLength2);
                minLength = Math.min(minLength, yLength1);
                minLength = Math.min(minLength, yLength2);

                if (minLength == xLength1) {
                    leftEdge = true;
                } else if (minLength == xLength2) {
                    rightEdge = true;
                } else if (minLength == yLength1) {
                    topEdge = true;
                } else if (minLength == yLength2) {
                    bottomEdge = true;
                }
            }
        }
    }

    public static void handleCropSelection(final VideoTrimFragment f, View p) {
        WindowTouchListener crop = f.windowTouchListener;
        int id = p.getId();
        View cropView = p.findViewById(R.id.hvid_play_crop_img);
        int[] ratio = null;
        // Each button id fixes a ratio; ids that match no case leave ratio null and reach
        // applyRatio that way.
        switch (id) {
            case R.id.hvid_crop_rectangle: {
                ratio = new int[]{16, 9};
                break;
            }
            case R.id.hvid_crop_rectangle_portrait: {
                ratio = new int[]{9, 16};
                break;
            }
            case R.id.hvid_crop_square: {
                ratio = new int[]{1, 1};
                break;
            }
            // Uses the screen's reduced ratio: 1080 by 1920 has gcd 120, giving 9 and 16, so
            // landscape becomes {16, 9} and portrait {9, 16} whatever the screen orientation.
            case R.id.hvid_crop_landscape:
            case R.id.hvid_crop_portrait: {
                int width = f.screenWidth;
                int height = f.screenHeight;
                int divider = gcd(height, width);
                int w = width / divider, h = height / divider;
                boolean isPortrait = id == R.id.hvid_crop_portrait;
                int longer = Math.max(w, h);
                int shorter = Math.min(w, h);
                ratio = isPortrait ? new int[]{shorter, longer} : new int[]{longer, shorter};
                break;
            }
            case R.id.hvid_crop_set_own: {
                // The custom path ends with the dialog; this click returns without hiding the
                // ratio panel or applying a ratio.
                TaskWrapper w = new TaskWrapper();
                w.task = new ActionTask(f, w, 3);
                showCustomCropDialog(f.context, w);
                return;
            }
            case R.id.hvid_play_crop: {
                // The crop panel counts as shown when the ratio view is visible or a ratio is
                // active. Clicking while it is shown hides it and drops any active ratio and its
                // CropLayout.
                boolean isCropShow = f.cropRatioView != null;
                if (isCropShow) {
                    isCropShow = (f.cropRatioView.getVisibility() == View.VISIBLE)
                            || crop.activeRatio != null;
                }

                if (isCropShow) {
                    if (crop.activeRatio != null) {
                        crop.containerView.setVisibility(View.GONE);
                        crop.activeRatio = null;
                        crop.cropLayout = null;
                    }
                    f.cropRatioView.setVisibility(View.GONE);
                    ArtworkCache.setHighlighted(cropView, false);
                } else {
                    f.cropRatioView.setVisibility(View.VISIBLE);
                    cropView.setBackgroundColor(ResourceHolder.getColor(p.getContext(),
                            R.color.lxfm_music_color));
                }
                return;
            }
        }
        // A chosen ratio closes the ratio panel before it is applied against the video's display
        // size.
        f.cropRatioView.setVisibility(View.GONE);
        MediaSource video = (MediaSource) f.playerHolder.player
                .I0().p.w;
        // The video's displayed size comes from ThumbnailTask.
        crop.applyRatio(video.displayWidth, video.displayHeight, ratio);
    }

    /**
     * OK gets no listener at build time. After show(), the positive button is fetched from the
     * dialog and wired to ConvertClickListener with both edits, the dialog and the wrapper.
     */
    public static void showCustomCropDialog(Context context,
                                            TaskWrapper w) {
        View root = LayoutInflater.from(context)
                .inflate(R.layout.hvid_crop_custom, null);
        EditText widthEdit
                = (EditText) root.findViewById(R.id.hvid_crop_custom_width);
        EditText heightEdit
                = (EditText) root.findViewById(R.id.hvid_crop_custom_height);
        AlertBuilder alertBuilder = new AlertBuilder(context).setView(root);
        alertBuilder.setPositiveButton("OK", null);
        CancelClickListener negative
                = new CancelClickListener(12);
        alertBuilder.setNegativeButton("Cancel", negative);
        DialogDismissListener dismissListener
                = new DialogDismissListener(context, root, 3);
        alertBuilder.params.onDismissListener = dismissListener;
        AlertDialogHolder dialog = alertBuilder.create();
        dialog.setOnKeyListener(new BackKeyListener(0, dialog));
        dialog.show();
        Button b = dialog.getButton(AlertDialogHolder.BUTTON_POSITIVE);
        b.setOnClickListener(new ConvertClickListener(widthEdit, heightEdit, context, dialog, w));
        widthEdit.requestFocus();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * Euclid's algorithm by remainders; n must not be 0 on entry, since m % 0 throws
     * ArithmeticException. For gcd(1920, 1080) the remainders are 840, 240, 120 and 0, so it
     * returns 120.
     */
    public static int gcd(int m, int n) {
        int temp;
        do {
            temp = m % n;
            m = n;
            n = temp;
        } while (n != 0);
        return m;
    }
}
