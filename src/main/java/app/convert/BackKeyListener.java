/*
 * Key handling for dialogs, chosen by mode: mode 0 turns a released Enter key into a click on the
 * dialog's positive button. Any other mode makes Back walk a folder-browser dialog up one
 * directory. In folder mode, Back moves to the parent of getCurrentPath(), redirecting to
 * storageRootPath when the parent is excluded or restricted. It cancels the dialog when there is
 * no parent to move to. The return value tells Android whether the key was consumed.
 */
package app.convert;

import android.content.DialogInterface;
import android.view.KeyEvent;

import java.io.File;

import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.phfm.PhfmFolderActivity;

import app.filebrowser.FolderDialogs;
import app.click.AlertDialogHolder;
import storage.PathUtils;
import app.util.AppUtils;

public final class BackKeyListener implements DialogInterface.OnKeyListener {
    public final int mode;
    /**
     * An AlertDialogHolder in mode 0 and a FolderDialogs in any other mode; the casts in onKey
     * fail if these are mixed.
     */
    public final Object target;

    public BackKeyListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        boolean handled = false;
        switch (this.mode) {
            case 0:
                // Fires once, on release.
                if (keyEvent.getAction() != KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    ((AlertDialogHolder) this.target).getButton(AlertDialogHolder.BUTTON_POSITIVE).performClick();
                    handled = true;

                    break;
                }

                break;
            default:
                // ACTION_DOWN returns false unhandled; all the work happens on the matching
                // ACTION_UP.
                if (keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
                    // On release, Back climbs to the parent unless already at rootPath.
                    if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                        FolderDialogs folderDialogs = (FolderDialogs) this.target;

                        String currentPath = folderDialogs.getCurrentPath();

                        // A null path or one equal to storageRootPath has nowhere to go up to, so
                        // control falls through to cancelling the dialog.
                        if (currentPath != null && !currentPath.equals(PhfmFolderActivity.storageRootPath)) {
                            File file = new File(currentPath);

                            String parentPath = file.getParent();

                            if (parentPath != null) {
                                // Excluded parent directories are replaced by rootPath when no
                                // path is set or the parent can be listed; a restricted parent
                                // jumps straight to rootPath.
                                if (folderDialogs.currentPath == null || !PathUtils.isRestricted(parentPath)) {
                                    // Example: leaving /a/b/c gives the parent /a/b; if /a/b is
                                    // listed in excludedDirs, the dialog goes to storageRootPath
                                    // instead.
                                    for (String s : PhfmFolderActivity.excludedDirs) {
                                        if (s.equals(parentPath)) {
                                            parentPath = PhfmFolderActivity.storageRootPath;

                                            break;
                                        }
                                    }
                                } else {
                                    parentPath = PhfmFolderActivity.storageRootPath;
                                }

                                // Hands the target path and the path being left to
                                // AppUtils.loadFolder, together with FolderDialogs.lastSelected.
                                AppUtils.loadFolder(FolderDialogs.lastSelected, parentPath, currentPath, folderDialogs);

                                handled = true;
                            }
                        }
                    }
                    // Reached when Back was not consumed, for example at the root or with no
                    // parent; the dialog is cancelled, but false is still returned.
                    if (!handled && keyCode == KeyEvent.KEYCODE_BACK) {
                        dialogInterface.cancel();
                    }
                }

                break;
        }
        return handled;
    }
}
