package androidx.emoji2.text;

/**
 * DefaultEmojiCompatConfig's API 28 helper under its shrunk name; reads signatures as the API 19
 * one does (the library keeps GET_SIGNATURES there too).
 */
public class d_2 extends c_2 {

    /**
     * Goes through the API 19 constructor, so the level passed on is 19 here too.
     */
    public d_2() {
        super();
    }
}
