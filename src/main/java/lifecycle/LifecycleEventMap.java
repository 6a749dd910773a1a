/*
 * Builds a table from lifecycle event ordinal to case numbers 1 to 4, for create, resume, stop and
 * destroy; every other event maps to 0. Each entry is set in its own try block, so a missing enum
 * constant only leaves that entry at 0.
 */
package lifecycle;

import androidx.lifecycle.Lifecycle;

/**
 * Maps lifecycle events to the case numbers used by switch statements.
 */
public abstract class LifecycleEventMap {

    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    static {
        int[] map = new int[Lifecycle.Event.values().length];
        try {
            map[Lifecycle.Event.ON_CREATE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[Lifecycle.Event.ON_RESUME.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[Lifecycle.Event.ON_STOP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[Lifecycle.Event.ON_DESTROY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = map;
    }
}
