package app.convert;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import app.media.task.MediaTask;
import app.player2.ArtworkCache;

import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.R;

/**
 * The trimmer's crop box over the preview (the measure box: four shaded edge views around the box)
 * and the touch layer over the preview. With no crop shown, a tap shows the header (hiding it again
 * after a delay) or hides it; with a crop shown, dragging inside the box moves it and dragging an
 * edge resizes it, keeping the chosen ratio.
 */
public final class WindowTouchListener implements View.OnTouchListener {
    public final VideoTrimFragment fragment;
    /** The measure box, sized to the video's shown rectangle. */
    public final View containerView;
    public View topEdgeView;
    public View bottomEdgeView;
    public View leftEdgeView;
    public View rightEdgeView;
    /** The crop box itself, between the four edges. */
    public View cropBox;
    /** The shown crop's ratio ({0, 0} for a free crop); null while no crop is shown. */
    public int[] activeRatio;
    public CropLayout cropLayout;
    /** The header holder whose view a tap shows and hides. */
    public final ArtworkCache overlay;

    public WindowTouchListener(VideoTrimFragment fragment, View view) {
        this.fragment = fragment;
        this.containerView = view.findViewById(R.id.hvid_measure_box);
        // Hidden until applyRatio sizes it, so no box shows before a ratio is chosen.
        this.containerView.setVisibility(View.GONE);
        this.overlay = new ArtworkCache(fragment.i(), view);
    }

    /**
     * Shows a crop box of ratio (null: free) over a video of videoWidth x videoHeight: the measure
     * box is sized to where the video shows in the preview, and CropLayout is built once that size
     * is laid out (MediaTask 16).
     */
    public final void applyRatio(int videoWidth, int videoHeight, int[] ratio) {
        View player = fragment.playerView;
        int viewWidth = player.getWidth();
        int viewHeight = player.getHeight();
        // An unknown video size or a preview not yet laid out returns early and leaves the current
        // crop state as it is.
        if (videoWidth <= 0 || videoHeight <= 0 || viewWidth <= 0 || viewHeight <= 0) {
            return;
        }
        // Fit-inside scale. Example: 1920x1080 in a 1080x1920 view gives min(0.5625, 1.78) =
        // 0.5625, a 1080x608 box, placed 656 px below the view's top.
        float scale = Math.min(viewWidth / (float) videoWidth, viewHeight / (float) videoHeight);
        ViewGroup.LayoutParams params = containerView.getLayoutParams();
        params.width = Math.round(videoWidth * scale);
        params.height = Math.round(videoHeight * scale);
        containerView.setLayoutParams(params);
        containerView.setX(player.getX() + (viewWidth - params.width) / 2f);
        containerView.setY(player.getY() + (viewHeight - params.height) / 2f);
        // A null ratio is stored as {0, 0}, so a non-null activeRatio always marks a crop as
        // shown.
        activeRatio = ratio != null ? ratio : new int[]{0, 0};
        // The old layout is dropped, so touches go to the header branch until MediaTask 16 builds
        // the new one.
        cropLayout = null;
        // INVISIBLE still lays the box out, so its size is known when MediaTask 16 runs.
        containerView.setVisibility(View.INVISIBLE);
        containerView.post(new MediaTask(this, ratio, 16, 0));
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        CropLayout layout = this.cropLayout;
        // Any one of these conditions means no crop is active, so taps toggle the header instead.
        if (activeRatio == null || layout == null || containerView.getVisibility() != View.VISIBLE) {
            // Only ACTION_UP toggles, so a tap toggles once. Down and move events are consumed
            // with no effect.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                View header = (View) overlay.owner;
                if (header != null) {
                    if (header.getVisibility() == View.VISIBLE) {
                        // Cancels the pending delayed hide, so it cannot hide the header soon
                        // after a later tap shows it again.
                        header.removeCallbacks((Runnable) overlay.state);
                        overlay.hide();
                    } else {
                        header.setVisibility(View.VISIBLE);
                        overlay.hideAfterDelay();
                    }
                }
            }
            // Returning true consumes the touch, so views under this layer never receive it.
            return true;
        }
        // Adding v's position gives parent coordinates, so the drag offset stays steady even if v
        // moves during the drag.
        float x = v.getX() + event.getX();
        float y = v.getY() + event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                layout.touchX = x;
                layout.touchY = y;
                layout.updateDragEdges(true);
                // Edge sizes at touch-down are the base every move measures from, so rounding does
                // not build up across moves.
                layout.dragStartTop = topEdgeView.getHeight();
                layout.dragStartBottom = bottomEdgeView.getHeight();
                layout.dragStartLeft = leftEdgeView.getWidth();
                layout.dragStartRight = rightEdgeView.getWidth();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Deltas are measured from the down point, not from the previous move.
                drag(layout, Math.round(x - layout.touchX), Math.round(y - layout.touchY));
                return true;
            // Up and cancel need no work, because the edge sizes already hold the final box.
            default:
                return true;
        }
    }

    /** Applies a drag of (dx, dy) from the touch-down state to the edge views. */
    public final void drag(CropLayout layout, int dx, int dy) {
        int width = containerView.getWidth();
        int height = containerView.getHeight();
        int min = layout.minCrop;
        int top = layout.dragStartTop;
        int bottom = layout.dragStartBottom;
        int left = layout.dragStartLeft;
        int right = layout.dragStartRight;
        if (layout.insideCrop) {
            // Moving the whole box: dx stays within the margins, so left + right and the box width
            // stay constant. Example: left 30 and right 50 allow dx from -30 to 50.
            dx = Math.max(-left, Math.min(dx, right));
            dy = Math.max(-top, Math.min(dy, bottom));
            left += dx;
            right -= dx;
            top += dy;
            bottom -= dy;
        } else {
            boolean fixed = layout.ratio != null;
            // Only one edge moves per drag. If more than one flag is set, left wins, then right,
            // then top.
            if (layout.leftEdge) {
                // The upper bound keeps the box at least min px wide. Example: width 600, right
                // 100 and min 80 allow left up to 420.
                left = clamp(left + dx, 0, width - right - min);
            } else if (layout.rightEdge) {
                right = clamp(right - dx, 0, width - left - min);
            } else if (layout.topEdge) {
                top = clamp(top + dy, 0, height - bottom - min);
            } else if (layout.bottomEdge) {
                bottom = clamp(bottom - dy, 0, height - top - min);
            } else {
                // A touch neither inside the box nor on an edge is ignored.
                return;
            }
            if (fixed) {
                // The other axis follows the ratio, centred on the box's old centre, and the box
                // shrinks back when that does not fit.
                int boxWidth = width - left - right;
                int boxHeight = height - top - bottom;
                if (layout.leftEdge || layout.rightEdge) {
                    // ratio is {width, height}. Example: {16, 9} with a 320 px box width wants a
                    // height of 180.
                    int wanted = Math.round(boxWidth * layout.ratio[1] / (float) layout.ratio[0]);
                    // Too tall: the height is capped, and the moved edge is pulled back to the
                    // width that matches the ratio.
                    if (wanted > height) {
                        wanted = height;
                        int fitWidth = Math.round(height * layout.ratio[0] / (float) layout.ratio[1]);
                        if (layout.leftEdge) {
                            left = width - right - fitWidth;
                        } else {
                            right = width - left - fitWidth;
                        }
                    }
                    // The centre comes from the touch-down margins, so repeated moves do not drift
                    // the box. Example: height 400, top 100 and bottom 100 give 200.
                    int centre = layout.dragStartTop + (height - layout.dragStartTop - layout.dragStartBottom) / 2;
                    top = clamp(centre - wanted / 2, 0, height - wanted);
                    bottom = height - top - wanted;
                } else {
                    int wanted = Math.round(boxHeight * layout.ratio[0] / (float) layout.ratio[1]);
                    if (wanted > width) {
                        wanted = width;
                        int fitHeight = Math.round(width * layout.ratio[1] / (float) layout.ratio[0]);
                        if (layout.topEdge) {
                            top = height - bottom - fitHeight;
                        } else {
                            bottom = height - top - fitHeight;
                        }
                    }
                    int centre = layout.dragStartLeft + (width - layout.dragStartLeft - layout.dragStartRight) / 2;
                    left = clamp(centre - wanted / 2, 0, width - wanted);
                    right = width - left - wanted;
                }
            }
        }
        CropLayout.setViewHeight(topEdgeView, top);
        CropLayout.setViewHeight(bottomEdgeView, bottom);
        CropLayout.setViewWidth(leftEdgeView, left);
        CropLayout.setViewWidth(rightEdgeView, right);
    }

    private static int clamp(int value, int min, int max) {
        // A max below min collapses the range to min, so clamp(-5, 0, -10) gives 0 and a margin
        // never goes negative.
        return Math.max(min, Math.min(value, Math.max(min, max)));
    }
}
