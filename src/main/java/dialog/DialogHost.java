package dialog;

/**
 * What android.support.v4.media.h_2 holds in host for FileEntry's dialog role (type 19); the app
 * calls none of its members.
 */
public interface DialogHost {
}
