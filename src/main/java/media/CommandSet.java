package media;

import com.google.common.collect.ImmutableList;

/** Guava's ImmutableList as the background service names a list of command buttons. */
public class CommandSet<E> extends p8.m0_2<E> {

    /**
     * The list is handed to p8.m0_2 as it is.
     */
    public CommandSet(ImmutableList<E> list) {
        super(list);
    }

}
