package c3;

import android.os.Bundle;

import androidx.media3.session.CommandButton;

import java.util.ArrayList;
import java.util.List;

/**
 * media3's CommandButton, under the name the shrunk build gave it. The real class is final, so
 * this holds one; o session command, p player command, q icon resource, r display name,
 * s extras.
 */
public final class c_2 {

    public final CommandButton button;
    public final c4_2 o;
    public final int p;
    public final int q;
    public final CharSequence r;
    public final Bundle s;

    public c_2(CommandButton button) {
        this.button = button;
        // A player-command button carries no session command, so o is null for it.
        this.o = button.sessionCommand == null ? null : new c4_2(button.sessionCommand);
        this.p = button.playerCommand;
        this.q = button.iconResId;
        this.r = button.displayName;
        this.s = button.extras;
    }

    /** A button for a session command, or for the player command when there is none. */
    public c_2(c4_2 sessionCommand, int playerCommand, int iconResId, CharSequence displayName, Bundle extras, boolean enabled) {
        this(build(sessionCommand, playerCommand, iconResId, displayName, extras, enabled));
    }

    private static CommandButton build(c4_2 sessionCommand, int playerCommand, int iconResId, CharSequence displayName, Bundle extras, boolean enabled) {
        CommandButton.Builder builder = new CommandButton.Builder();
        // A session command takes precedence: playerCommand is ignored whenever a session command
        // is given.
        if (sessionCommand != null) {
            builder.setSessionCommand(sessionCommand.command);
        } else {
            builder.setPlayerCommand(playerCommand);
        }
        // enabled is set on the built button, so it is fixed for the life of this wrapper.
        return builder.setIconResId(iconResId)
                .setDisplayName(displayName)
                .setExtras(extras)
                .setEnabled(enabled)
                .build();
    }

    /** Unwraps a list of these for media3. */
    public static List<CommandButton> toButtons(List<?> buttons) {
        // Sized to the input, so an empty list gives an empty result; any element that is not a
        // c_2 throws ClassCastException.
        List<CommandButton> result = new ArrayList<>(buttons.size());
        for (Object button : buttons) {
            result.add(((c_2) button).button);
        }
        return result;
    }

}
