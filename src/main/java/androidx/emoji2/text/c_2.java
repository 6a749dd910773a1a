package androidx.emoji2.text;

/**
 * DefaultEmojiCompatConfig's API 19 helper under its shrunk name.
 */
public class c_2 extends shape.TextInputHelper {

    /**
     * Fixed at 19, the API level this helper is for.
     */
    public c_2() {
        super(19);
    }
}
