package media;

import notification.BuilderAccessor;
import notification.NotificationStyle;

/**
 * Implementation of the Media notification style
 */
public final class MediaStyle extends NotificationStyle {

    public int[] compactViewActions = null;

    @Override
    public void makeContentView() {

    }

    @Override
    public void makeBigContentView() {

    }

    @Override
    public void apply(BuilderAccessor accessor) {
        // No session token is passed, so only the compact view actions are set. Without them, the
        // style carries neither setting.
        MediaNotificationHelper.setStyle(accessor.builder,
                MediaNotificationHelper.populateMediaStyle(MediaNotificationHelper.createMediaStyle(),
                 compactViewActions, null));
    }

    /**
     * Sets which actions should be visible in compact notification view.
     *
     * @param actions indices of the actions to show
     */
    public void setCompactViewActions(int... actions) {
        // The array is kept by reference. Changes the caller makes to it later show up in the next
        // apply.
        compactViewActions = actions;
    }

}
