package android.support.v4.media;

/**
 * The host FileEntry's dialog role (type 19) is built with, next to its AlertDialog; host holds its
 * dialog.DialogHost.
 */
public class h_2 {

    /**
     * Typed as Object, so callers cast it back to the dialog host they stored.
     */
    public Object host;

    public h_2(Object host) {
        this.host = host;
    }
}
