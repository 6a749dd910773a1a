package androidx.appcompat.widget;

/**
 * PopupMenu.OnMenuItemClickListener under its letter name.
 */
public interface t2_2 extends PopupMenu.OnMenuItemClickListener {
}
