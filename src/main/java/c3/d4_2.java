package c3;

import androidx.media3.session.SessionCommand;
import androidx.media3.session.SessionCommands;

import com.google.common.collect.ImmutableSet;

import java.util.Collection;

import app.media.q0_2;

/**
 * media3's SessionCommands, under the name the shrunk build gave it. The real class is final, so
 * this holds one; o is its set of commands, as c4_2.
 */
public final class d4_2 {

    public final SessionCommands commands;
    public final q0_2<c4_2> o;

    public d4_2(SessionCommands commands) {
        this.commands = commands;
        // The ImmutableSet drops wrappers of equal commands, relying on c4_2's equality, and keeps
        // the order in which commands were first seen.
        ImmutableSet.Builder<c4_2> set = ImmutableSet.builder();
        for (SessionCommand command : commands.commands) {
            set.add(new c4_2(command));
        }
        this.o = new q0_2<>(set.build());
    }

    /** The commands in the given collection of c4_2. */
    public d4_2(Collection<?> commands) {
        this(build(commands));
    }

    private static SessionCommands build(Collection<?> commands) {
        SessionCommands.Builder builder = new SessionCommands.Builder();
        for (Object command : commands) {
            // Every element must be a c4_2; any other element throws ClassCastException.
            builder.add(((c4_2) command).command);
        }
        return builder.build();
    }

}
