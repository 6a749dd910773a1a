package app.data;

/** Preference keys shared by more than one screen. */
public final class PrefKeys {

    /** The folder the last subtitle file was chosen from. */
    public static final String LAST_SUBTITLE_DIR = "sp_last_subtitle_dir";

    private PrefKeys() {
    }
}
