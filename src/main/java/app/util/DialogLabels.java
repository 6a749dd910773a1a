package app.util;

/**
 * The convert dialog's labels: its title and the text of its positive button. kind is the tag the
 * callers pass (always 26 for this role).
 */
public final class DialogLabels {
    public final Object title;
    public final Object positiveText;
    public final int kind;

    /**
     * title and positiveText are stored as given; nothing here checks or converts them.
     */
    public DialogLabels(Object title, Object positiveText, int kind) {
        this.title = title;
        this.positiveText = positiveText;
        this.kind = kind;
    }
}
