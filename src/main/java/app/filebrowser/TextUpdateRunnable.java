/*
 * Writes one progress step into a holder's two text views. For example, file "clip.mp4", label
 * "Copying", index 3 and total 10 give "clip.mp4 [Copying]" in one view and "3/10" in the other.
 */
package app.filebrowser;

import android.widget.TextView;

import java.io.File;

public final class TextUpdateRunnable implements Runnable {

    public final File file;
    public final String label;
    public final int index;
    public final int total;
    /**
     * Both c and b are cast to TextView when run is called.
     */
    public final androidx.appcompat.widget.w_2 holder;

    public TextUpdateRunnable(androidx.appcompat.widget.w_2 holder, File file, String label, int index, int total) {
        this.holder = holder;
        this.file = file;
        this.label = label;
        this.index = index;
        this.total = total;
    }

    @Override
    public final void run() {
        androidx.appcompat.widget.w_2 holder = this.holder;
        ((TextView) holder.c).setText(file.getName() + " [" + label + "]");
        ((TextView) holder.b).setText(index + "/" + total);
    }
}
