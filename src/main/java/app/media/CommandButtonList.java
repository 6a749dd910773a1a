package app.media;

import com.google.common.collect.ImmutableList;

import media.CommandSet;

/** The command buttons media3's session builder starts with: none. */
public final class CommandButtonList extends java.util.AbstractList<Integer> {

    /**
     * One shared, empty button set, built once when the class loads.
     */
    public static final CommandSet<Object> DEFAULT_BUTTONS = new CommandSet<>(ImmutableList.of());

    /**
     * The same name also stands for Guava's immutable list of track indices (a track selection
     * override's), which is what an instance is.
     */
    private final ImmutableList<Integer> items;

    /**
     * Private, so instances come only from of and copyOf, both over an immutable list.
     */
    private CommandButtonList(ImmutableList<Integer> items) {
        this.items = items;
    }

    public static CommandButtonList of(int index) {
        return new CommandButtonList(ImmutableList.of(index));
    }

    /**
     * Takes a snapshot, so later changes to indices are not seen. Guava throws
     * NullPointerException for a null element.
     */
    public static CommandButtonList copyOf(java.util.Collection<Integer> indices) {
        return new CommandButtonList(ImmutableList.copyOf(indices));
    }

    @Override
    public Integer get(int position) {
        return items.get(position);
    }

    @Override
    public int size() {
        return items.size();
    }

}
