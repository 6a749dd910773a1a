package androidx.emoji2.text;

import android.content.Context;

/**
 * FontRequestEmojiCompatConfig under its letter name: EmojiCompat's configuration that loads the
 * emoji font from a font provider.
 */
public class m_2 extends FontRequestEmojiCompatConfig {

    public m_2(Context context, androidx.appcompat.widget.r_2 request) {
        super(context, request.a);
    }
}
