package app.emoji;

import android.text.Editable;

/**
 * emoji2 views helper's EmojiEditableFactory: one factory shared by every emoji edit text,
 * created once under lock. The library's span-watcher-aware builder is hidden, so the editables
 * are the platform's.
 */
public final class EditableFactory extends Editable.Factory {

    public static final Object lock = new Object();
    /**
     * Set under lock; volatile so a read outside the lock sees the published factory.
     */
    public static volatile EditableFactory instance;
}
