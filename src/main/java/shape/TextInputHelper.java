package shape;

import android.content.pm.PackageManager;
import android.content.pm.Signature;

/**
 * emoji2's DefaultEmojiCompatConfig helper: reads the signatures of the package providing the
 * emoji font, which the font request is made with. androidx.emoji2.text.c_2 and d_2 are its API 19
 * and API 28 forms.
 */
public class TextInputHelper {

    public final int kind;

    public TextInputHelper(int kind) {
        this.kind = kind;
    }

    public Signature[] getSignatures(PackageManager packageManager, String packageName)
            throws PackageManager.NameNotFoundException {
        // This throws NameNotFoundException when packageName is not installed. kind does not
        // change the lookup.
        return packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
    }
}
