/*
 * Touch listener that calls FutureUtil.showSeekbarAlert at most once per gesture. It fires during
 * a mostly horizontal move that starts more than 150 ms after the touch down, or otherwise on
 * release, unless the movement was mostly vertical.
 */
package app.player;

import android.view.MotionEvent;
import android.view.View;

import app.media.FutureUtil;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.PappExo;

public final class SwipeTouchListener implements View.OnTouchListener {
    public final PappExo exo;
    public float startY = 0;
    public float startX = 0;
    public float deltaY = 0;
    public float deltaX = 0;
    public boolean swiping;
    public long startTime = 0;

    public SwipeTouchListener(PappExo exo){
        this.exo = exo;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch(event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = event.getY();
                startX = event.getX();
                deltaX = deltaY = 0;
                swiping = false;
                startTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_UP:
                // A tap with no movement has both offsets 0, so it shows the alert. A drag of 80
                // px down and 10 px across does not.
                if(!swiping && deltaY <= deltaX) FutureUtil.showSeekbarAlert(exo);
                break;
            case MotionEvent.ACTION_MOVE:
                deltaY = Math.abs(event.getY() - startY);
                deltaX = Math.abs(event.getX() - startX);
                // The offsets are measured from the touch-down point, not from the last event, and
                // swiping stops a second call on release.
                if(deltaX > deltaY && !swiping && (System.currentTimeMillis() - startTime) > 150){
                    swiping = true;
                    FutureUtil.showSeekbarAlert(exo);
                }
                break;
            // ACTION_CANCEL and other actions are not consumed, so a cancelled gesture shows
            // nothing.
            default:
                return false;
        }
        return true;
    }
}
