package notification;

import android.app.Notification;

import androidx.core.app.NotificationBuilderWithBuilderAccessor;

/**
 * NotificationCompat's NotificationBuilderWithBuilderAccessor: the platform builder a style is
 * applied to, read by styles as the field builder.
 */
public final class BuilderAccessor implements NotificationBuilderWithBuilderAccessor {

    public final Notification.Builder builder;

    public BuilderAccessor(Notification.Builder builder) {
        this.builder = builder;
    }

    @Override
    public Notification.Builder getBuilder() {
        // Returns the builder passed in, not a copy, so a style's changes land on the notification
        // being built.
        return builder;
    }
}
