/*
 * Material app-bar scrolling behavior subclass that adds nothing of its own.
 */
package app.filebrowser;

 public final class ToolbarBehavior extends com.google.android.material.appbar.AppBarLayout.Behavior {
}
