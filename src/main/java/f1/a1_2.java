package f1;

import androidx.media3.common.Player;

/**
 * media3's Player.Commands, under the name the shrunk build gave it. The real class is final, so
 * this holds one. o is its flag set, whose a(...) asks whether any of the commands is available.
 */
public final class a1_2 {

    public final Player.Commands commands;
    public final Flags o;

    public a1_2(Player.Commands commands) {
        this.commands = commands;
        // o wraps the same commands, so b and o.a answer from the one set passed in.
        this.o = new Flags(commands);
    }

    /** contains(command). */
    public final boolean b(int command) {
        return commands.contains(command);
    }

    /** The commands' FlagSet, read through its containsAny. */
    public static final class Flags {

        public final Player.Commands commands;

        public Flags(Player.Commands commands) {
            this.commands = commands;
        }

        /** containsAny(commands). */
        public final boolean a(int... flags) {
            // True if any one of the given commands is present; with no arguments it is false.
            return commands.containsAny(flags);
        }

    }

}
