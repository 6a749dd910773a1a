package app.menu;

import android.content.Context;

import androidx.appcompat.view.SupportMenuInflater;

/**
 * AppCompat's SupportMenuInflater: inflates a menu resource into a MenuBuilder.
 */
public class SupportInflater extends SupportMenuInflater {

    /**
     * context supplies the resources the menu XML is read from.
     */
    public SupportInflater(Context context) {
        super(context);
    }
}
