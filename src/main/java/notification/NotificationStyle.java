package notification;

import androidx.core.app.NotificationBuilderWithBuilderAccessor;
import androidx.core.app.NotificationCompat;

/**
 * NotificationCompat.Style as the merged styles see it: content views built without arguments
 * and apply given a BuilderAccessor. A NotificationCompat.Builder applying the style reaches the
 * same apply.
 */
public abstract class NotificationStyle extends NotificationCompat.Style {

    public abstract void makeContentView();

    public abstract void makeBigContentView();

    public abstract void apply(BuilderAccessor accessor);

    @Override
    public void apply(NotificationBuilderWithBuilderAccessor builder) {
        // Wraps the compat builder's platform builder, so the one apply(BuilderAccessor) runs
        // whether a style or NotificationCompat.Builder calls it.
        apply(new BuilderAccessor(builder.getBuilder()));
    }
}
