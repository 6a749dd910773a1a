package c3;

import android.os.Bundle;

import androidx.media3.session.SessionCommand;

/**
 * media3's SessionCommand, under the name the shrunk build gave it. The real class is final, so
 * this holds one; o is its command code (0 for a custom command), p its custom action. Equality
 * is the real command's, so sets of these behave like sets of commands.
 */
public final class c4_2 {

    /** Read only to load the class, as the shrunk build's static initialiser was. */
    public static final Object r = new Object();

    public final SessionCommand command;
    public final int o;
    public final String p;

    /**
     * Code and action are copied out once; they mirror the wrapped command and never change.
     */
    public c4_2(SessionCommand command) {
        this.command = command;
        this.o = command.commandCode;
        this.p = command.customAction;
    }

    /** new SessionCommand(customAction, extras). */
    public c4_2(Bundle extras, String customAction) {
        // Extras come first here, the reverse of SessionCommand's own constructor order.
        this(new SessionCommand(customAction, extras));
    }

    @Override
    public boolean equals(Object other) {
        // Equal commands give equal wrappers, and hashCode delegates the same way, so wrappers
        // work as set members.
        return other instanceof c4_2 && command.equals(((c4_2) other).command);
    }

    @Override
    public int hashCode() {
        return command.hashCode();
    }

}
