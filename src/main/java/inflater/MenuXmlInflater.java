package inflater;

import android.content.Context;

import androidx.appcompat.view.SupportMenuInflater;

/**
 * AppCompat's SupportMenuInflater: inflates a menu resource into a MenuBuilder.
 */
public class MenuXmlInflater extends SupportMenuInflater {

    /**
     * Adds nothing to SupportMenuInflater; the context is handed on as given.
     */
    public MenuXmlInflater(Context context) {
        super(context);
    }
}
