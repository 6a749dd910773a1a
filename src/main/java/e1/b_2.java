package e1;

import androidx.core.app.NotificationBuilderWithBuilderAccessor;
import androidx.media.app.NotificationCompat;

/**
 * androidx.media's NotificationCompat.MediaStyle, under the name the shrunk build gave it. The
 * provider sets b, the actions shown in the compact view, as a field; it is handed to the real
 * style when the notification is built.
 */
public class b_2 extends NotificationCompat.MediaStyle {

    public int[] b;

    @Override
    public void apply(NotificationBuilderWithBuilderAccessor builder) {
        // Left null, the library's compact-view choice stays; when set, it is applied at build
        // time.
        if (b != null) {
            setShowActionsInCompactView(b);
        }
        // b is applied before super.apply, which builds the view from the compact actions.
        super.apply(builder);
    }

}
