/*
 * Runs the two buttons of the rename and create-folder dialog. Mode 0 hides the keyboard and
 * cancels the dialog; any other mode checks the typed name, then renames host.item or, when that
 * is null, creates a folder inside host.title. Each storage route records its outcome in one error
 * string, errorDia. A null errorDia dismisses the dialog, "error_perm" leaves it open while a
 * permission prompt or folder chooser is pending, and any other text is shown in an error dialog.
 * Success also updates the activity's lists, the search rename map, the picker list and the
 * on-screen rows.
 */
package app.filebrowser;

import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.IntentSender;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.snackbar.SnackbarContentLayout;

import app.media.task.CacheFileUtil;
import app.media.task.MediaTask;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;


import app.media.FutureUtil;
import app.media.NotificationHelper;

import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.R;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.phfm.PhfmFolderActivity;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.phfm.PhfmFolderActivitySearch;

import storage.MathUtils;
import app.storage.StorageRoots;

/**
 * One instance is bound to each dialog button, and its mode field selects the behaviour once the
 * button is clicked.
 */
public final class FolderDialogClickListener implements View.OnClickListener {

    /** The answer to a folder that could not be made. */
    static final String FOLDER_FAILED = "Error : Subfolder creation in this directory " +
            "unsuccessful.\n\nEither a same folder already exist or writing " +
            "to this directory is prohibited by the system.";

    /**
     * 0 for the Cancel button and 1 for Confirm; onClick treats any value other than 0 as Confirm.
     */
    public final int mode;

    /**
     * Supplies the context, the input field, the item being renamed (null when creating), the
     * target folder path in title and the optional picker callback.
     */
    public final FolderDialogShowListener host;

    public final DialogInterface dialog;

    public final InputMethodManager inputManager;

    //Cancel button
    public FolderDialogClickListener(FolderDialogShowListener host, InputMethodManager im, DialogInterface dialog) {
        // The argument order (host, im, dialog) selects this constructor and so mode 0. The two
        // constructors take the same types in swapped order, so swapping arguments at a call site
        // changes the button's behaviour without a compile error.
        this.mode = 0;
        this.host = host;
        this.inputManager = im;
        this.dialog = dialog;
    }

    //Confirm button (create folder or rename)
    public FolderDialogClickListener(FolderDialogShowListener host, DialogInterface dialog, InputMethodManager im) {
        // The argument order (host, dialog, im) selects mode 1.
        this.mode = 1;
        this.host = host;
        this.dialog = dialog;
        this.inputManager = im;
    }


    @Override
    public final void onClick(View view) {

        switch (mode) {
            case 0: {
                //Hide keyboard and close dialog
                IBinder iBinder = view.getWindowToken();
                // The dialog window is opened with the soft input forced visible, so the keyboard
                // is hidden explicitly before the dialog goes away.
                inputManager.hideSoftInputFromWindow(iBinder, InputMethodManager.HIDE_NOT_ALWAYS);
                // cancel rather than dismiss, so any cancel listener on the dialog also runs.
                dialog.cancel();
                break;
            }
            default: {
                //Confirm button clicked
                String errorDia = null;
                //Host activity here would be PhfmFolderActivity
                PhfmFolderActivity activity = null;
                // activity stays null for any other context; the create-folder refresh further
                // down checks it before using it.
                if (host.context instanceof PhfmFolderActivity) {
                    activity = (PhfmFolderActivity) host.context;
                    // A finishing activity rejects the click at once, before any file is touched.
                    if (activity.isFinishing()) {
                        errorDia = "Error - Please dismiss the dialog and open it again.";
                    }
                }

                if (errorDia == null) {
                    //Replace multiple whitespaces with one
                    String loc = ((EditText) host.input).getText().toString()
                            .replaceAll("\\s{1,}"," ").trim();
                    // Whitespace runs were collapsed and the ends trimmed, so "  my   clip.mp4 "
                    // becomes "my clip.mp4" and a name of only spaces becomes "" and is rejected
                    // here.
                    if (loc.equals("")) {
                        errorDia = "Error : Name cannot be left empty.";
                    } else {
                        /* Without a FileItem a folder is created, with one the item is renamed */
                        if (host.item != null) {
                            DialogInterface dia = dialog;
                            FileItem r_fitem = (FileItem) host.item;

                            // The same adapter is used after a successful rename to end the
                            // selection's action mode.
                            FolderAdapter adapter = activity.fileAdapter;

                            //The item being renamed must still be the selected one

                            if(adapter.positions.size() <= 0
                                    || adapter.positions.get(0).intValue() != r_fitem.position) {
                                // positions holds the adapter's selected positions; if nothing is
                                // selected, or the first selection is no longer this item's row,
                                // the selection changed after the dialog opened and the rename is
                                // refused.
                                errorDia = "Error : Rename failed. Please dismiss the dialog and retry again.";
                            } else {

                                File selFile = r_fitem.file;

                                //The file must still exist

                                if(!selFile.exists()) {
                                    // The file can disappear while the dialog is open, so
                                    // existence is checked again at confirm time.
                                    errorDia = "Error : The file you are trying to rename does not " +
                                            "exist anymore.";
                                } else {
                                    // The new name is resolved in the same folder as the old file,
                                    // so a rename never moves an item to another directory.
                                    String parentFilePath = selFile.getParent();
                                    /*Target file with the new name in the same directory*/
                                    File newFilePath = new File(parentFilePath, loc);
                                    //Check if newFilePath exists
                                    if (newFilePath.exists()) {
                                        // An existing target is refused rather than overwritten,
                                        // which also keeps File.renameTo from replacing another
                                        // file.
                                        errorDia = "Error : Rename failed.\n\nTheir exists a file with the same name already.";
                                    } else {
                                        //Whether the rename operation succeeded
                                        boolean isReamed = false;

                                        // Under scoped storage the rename takes one of three
                                        // routes: a MediaStore row update, a folder chooser for a
                                        // storage root, or a document rename through a tree Uri.
                                        // Each route leaves errorDia null only on success.
                                        if(CacheFileUtil.usesScopedStorage()) {

                                            //Stays set while a permission request is pending
                                            errorDia = "error_perm";

                                            // The MediaStore route applies only when the home list
                                            // was loaded from MediaStore and the item carries a
                                            // media id.
                                            if (activity.homeState != null && activity.homeState.fromMediaStore && r_fitem.mediaId != -1L) {
                                                if(activity.writeAccessGranted) {
                                                    ContentValues cv = new ContentValues();
                                                    // Only DISPLAY_NAME is written; the row keeps its
                                                    // media id, and the Uri below is built from the old
                                                    // name and that id.
                                                    cv.put(MediaStore.MediaColumns.DISPLAY_NAME, newFilePath.getName());

                                                    Uri uri = FutureUtil.getMediaContentUri(r_fitem.file.getName(), r_fitem.mediaId);

                                                    // update returns the number of rows changed, so 0
                                                    // counts as failure.
                                                    int re = activity.getContentResolver().update(uri, cv, null, null);
                                                    if(re > 0) {
                                                        errorDia = null;
                                                    } else {
                                                        errorDia = "Rename Failed";
                                                    }

                                                } else {
                                                    // Without write access a system consent request is
                                                    // started for this single Uri, with 19213 as the
                                                    // request code of the result.
                                                    Uri uri = FutureUtil.getMediaContentUri(r_fitem.file.getName(), r_fitem.mediaId);

                                                    PendingIntent pi = MediaStore.createWriteRequest(activity.getContentResolver(),
                                                            Collections.singleton(uri));
                                                    try {
                                                        // errorDia still holds "error_perm", so onClick
                                                        // returns with the dialog open and no message while
                                                        // the consent request is pending.
                                                        activity.startIntentSenderForResult(pi.getIntentSender(), 19213, null, 0, 0, 0);
                                                    } catch (IntentSender.SendIntentException e) {
                                                        // A failed send is only printed; the dialog stays
                                                        // open because errorDia is unchanged.
                                                        e.printStackTrace();
                                                    }
                                                }
                                            } else {
                                                // The tree to ask for is the item itself when a
                                                // folder is renamed, and otherwise the file's parent
                                                // folder.
                                                final String safTree = selFile.isDirectory() ? selFile.getPath() : selFile.getParent();
                                                // At a storage root a folder chooser is shown
                                                // instead, and errorDia stays "error_perm" so the
                                                // dialog remains open.
                                                if(NotificationHelper.isStorageRoot(safTree, StorageRoots.roots)) {
                                                    NotificationHelper.showFolderChooser(activity, "Rename", NotificationHelper.buildProgressTitle("Renaming"),
                                                            StorageRoots.roots, safTree, null, dia);
                                                } else {

                                                    // A null tree Uri leaves "error_perm" in place,
                                                    // which is treated as permission not granted yet.
                                                    final Uri treeUri = MathUtils.requestTreeUri(activity,
                                                            safTree, false, false);

                                                    if (treeUri != null) {
                                                        // Only the last segment of the target path is passed
                                                        // to renameDocument; for a plain name this equals
                                                        // loc.
                                                        final String loc2 = newFilePath.getName();

                                                        //Doc Uri for file
                                                        Uri docUri = com.bumptech.glide.d_2
                                                                .h(treeUri, selFile);
                                                        //Error check
                                                        if (docUri != null) {
                                                            //If rename is not successful
                                                            errorDia = "Error : [RENAME SAF]File not found.";
                                                            // errorDia is preset to "File not found" before the
                                                            // call, so a swallowed FileNotFoundException still
                                                            // ends as that error.
                                                            try {
                                                                // renameDocument returns the renamed document's Uri,
                                                                // and null is treated as a failed rename.
                                                                Uri newUri = DocumentsContract.renameDocument(activity.getContentResolver()
                                                                        , docUri, loc2);

                                                                //Check if file was renamed properly
                                                                if (newUri == null) {
                                                                    errorDia = "Error : [RENAME SAF]Rename error";
                                                                } else {
                                                                    //Rename successful
                                                                    errorDia = null;
                                                                }
                                                            } catch (FileNotFoundException ignored) {

                                                            }
                                                        } else {
                                                            // The document Uri for the file could not be found
                                                            // under the granted tree.
                                                            errorDia = "Error: [RENAME SAF]Doc uri is null";
                                                        }
                                                    } else {
                                                        errorDia = "error_perm"; //Permission isn't granted yet
                                                    }
                                                }
                                            }

                                            // Set only where some branch cleared errorDia, so a
                                            // pending permission request never counts as a rename.
                                            isReamed = errorDia == null;
                                        } else {
                                            //Check the tree and permissions
                                            if (MathUtils.hasWriteAccess(selFile.getParent())) {
                                                if(selFile.renameTo(newFilePath)) {
                                                    isReamed = true;
                                                }
                                            } else {
                                                // The same SAF fallback as above, except that it
                                                // uses the absolute path for a folder and passes loc
                                                // itself as the new display name.
                                                final String safTree = selFile
                                                        .isDirectory() ? selFile.getAbsolutePath() : parentFilePath;

                                                final Uri treeUri = MathUtils
                                                        .requestTreeUri(activity, safTree,
                                                                false, false);
                                                if (treeUri != null) {
                                                    //Doc Uri for file
                                                    Uri docUri = com.bumptech.glide.d_2
                                                            .h(treeUri, selFile);
                                                    //Error check
                                                    if (docUri != null) {
                                                        //If rename is not successful
                                                        errorDia = "Error : [RENAME SAF]File not found.";
                                                        try {
                                                            Uri newUri = DocumentsContract.renameDocument(activity.getContentResolver()
                                                                    , docUri, loc);

                                                            //Check if file was renamed properly
                                                            if (newUri == null) {
                                                                errorDia = "Error : [RENAME SAF]Rename error";
                                                            } else {
                                                                //Rename successful
                                                                errorDia = null;
                                                            }

                                                        } catch (FileNotFoundException ignored) {
                                                        }
                                                    } else {
                                                        errorDia = "Error: [RENAME SAF]Doc uri is null";
                                                    }

                                                    isReamed = errorDia == null;
                                                } else {
                                                    // No tree permission yet; the dialog stays open so
                                                    // the user can confirm again once access is granted.
                                                    errorDia = "error_perm"; //Permission isn't granted yet
                                                }
                                            }
                                        }

                                        if (isReamed) {

                                            // The new path is queued on the shared background
                                            // executor as a MediaTask; its mode value 23 is passed
                                            // as given.
                                            CacheFileUtil.executor()
                                                    .execute(new MediaTask(newFilePath, activity, 23));

                                            // homeState's lists hold File objects. The old path is
                                            // removed and the new one appended, so in those lists
                                            // the renamed entry moves to the end rather than to a
                                            // sorted place.
                                            FolderModel temp = activity.homeState;
                                            if (temp != null) {
                                                if (temp.fileList != null) {
                                                    temp.fileList.remove(selFile);
                                                    temp.fileList.add(newFilePath);
                                                }

                                                if (temp.shownList != null) {
                                                    temp.shownList.remove(selFile);
                                                    temp.shownList.add(newFilePath);
                                                }
                                            }

                                            //For Search Activity
                                            if (activity instanceof PhfmFolderActivitySearch) {
                                                // The search screen records each rename as old path
                                                // to new path in the static pendingResults map,
                                                // under the key renamesKey.
                                                PhfmFolderActivitySearch lact = (PhfmFolderActivitySearch) activity;
                                                if (PhfmFolderActivitySearch.pendingResults != null) {
                                                    final String fLoc = selFile
                                                            .getAbsolutePath();
                                                    final String nloc = newFilePath.getAbsolutePath();

                                                    // -1 marks no key yet; Math.random gives a value in
                                                    // [0, 1), which is then used as the map key for the
                                                    // rest of this search session.
                                                    if (lact.renamesKey == -1) {
                                                        //Assign a random key if none is set yet
                                                        lact.renamesKey = Math.random();
                                                    }

                                                    HashMap<String, String> sf;
                                                    sf = (HashMap<String, String>) PhfmFolderActivitySearch.pendingResults.get(lact.renamesKey);

                                                    // The per-session map is created on first use and
                                                    // stored at once, so later renames reuse the same
                                                    // map.
                                                    if (sf == null) {
                                                        sf = new HashMap<>();
                                                        PhfmFolderActivitySearch.pendingResults
                                                                .put(lact.renamesKey, sf);
                                                    }

                                                    // Chained renames collapse into one entry. A→B
                                                    // stores (A, B); renaming B→C then finds value B,
                                                    // which equals fLoc, and rewrites it to (A, C). The
                                                    // compare ignores case, and a fresh entry is added
                                                    // only when no earlier rename ended at fLoc.
                                                    String key = null;

                                                    for ( Map.Entry<String, String> entry : sf.entrySet()) {
                                                        if( entry.getValue()
                                                                .equalsIgnoreCase(fLoc) ) {
                                                            key = entry.getKey();
                                                            break;
                                                        }
                                                    }

                                                    if(key != null) {
                                                        sf.put(key, nloc);
                                                    } else {
                                                        sf.put(fLoc, nloc);
                                                    }
                                                }
                                            }

                                            //Get current position of file
                                            int pos = r_fitem.position;

                                            //Update current file object
                                            r_fitem.file = newFilePath;

                                            //Update the name
                                            r_fitem.name = loc;

                                            // The item's file and name already hold the new values
                                            // when its row position is passed to the adapter.
                                            activity.fileAdapter.e(pos);
                                            // Walks up from mainLayout to find a parent for the
                                            // confirmation bar. The first CoordinatorLayout wins;
                                            // otherwise the decor content frame is used. Each
                                            // other FrameLayout passed on the way overwrites the
                                            // fallback, so the one nearest the root is kept.
                                            View sb = activity.mainLayout;

                                            int[] attsId = messagebar.MessageBar.STYLE_ATTRS;

                                            ViewGroup viewGp = null;

                                            while (sb != null) {
                                                if (sb instanceof CoordinatorLayout) {
                                                    // We've found a CoordinatorLayout, use it
                                                    viewGp = (ViewGroup) sb;
                                                    break;
                                                } else if (sb instanceof FrameLayout) {
                                                    if (sb.getId() == android.R.id.content) {
                                                        // If we've hit the decor content view, then we didn't find a CoL in the
                                                        // hierarchy, so use it.
                                                        viewGp = (ViewGroup) sb;
                                                        break;
                                                    } else {
                                                        // It's not the content view but we'll use it as our fallback
                                                        viewGp = (ViewGroup) sb;
                                                    }
                                                }

                                                if (sb != null) {
                                                    // Else, we will loop and crawl up the view hierarchy and try to find a parent
                                                    final ViewParent parent = sb.getParent();

                                                    sb = parent instanceof View
                                                            ? (View) parent : null;
                                                } else {
                                                    sb = null;
                                                }
                                            }

                                            // Thrown when no CoordinatorLayout or FrameLayout lies
                                            // above mainLayout; at this point the rename has
                                            // already taken effect on disk and in the lists.
                                            if (viewGp == null) {
                                                throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
                                            }

                                            final Context cT = viewGp.getContext();

                                            LayoutInflater inflater = LayoutInflater.from(cT);

                                            // Index 0 of STYLE_ATTRS gives a button style and
                                            // index 1 a text style; when both resolve, the mtrl
                                            // snackbar layout is inflated, otherwise the design
                                            // layout.
                                            TypedArray ta = cT.obtainStyledAttributes(attsId);
                                            int buttonStyle = ta.getResourceId(0, -1);
                                            int textViewStyle = ta.getResourceId(1, -1);
                                            ta.recycle();

                                            final boolean sFlag = (buttonStyle != -1 && textViewStyle != -1);

                                            // Now we can create the Snackbar
                                            sb = inflater.inflate(sFlag
                                                            ? R.layout.mtrl_layout_snackbar_include
                                                            : R.layout.design_layout_snackbar_include,
                                                    viewGp,
                                                    false);

                                            // The inflated layout is passed as both content
                                            // arguments of the bar.
                                            final messagebar.MessageBar snackbar = new messagebar.MessageBar(cT, viewGp , (SnackbarContentLayout) sb, (SnackbarContentLayout) sb);
                                            TextView t22 = ((SnackbarContentLayout) snackbar.view.getChildAt(0)).getMessageView();
                                            t22.setText(" \u2713 File successfully renamed.");

                                            // The bar is given a duration of -1. On Android Q and
                                            // later any value other than -2 is passed through
                                            // TimeoutCompat.recommendedTimeout with the bar's
                                            // accessibility manager.
                                            snackbar.duration = -1;

                                            messagebar.MessageBarManager manager  = messagebar.MessageBarManager.getInstance();
                                            int duration = snackbar.duration;
                                            if (duration == -2) {
                                                duration = -2;
                                            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                                duration = accessibility.TimeoutCompat.recommendedTimeout(snackbar.accessibilityManager, duration);
                                            }

                                            messagebar.MessageBarCallback v = snackbar.managerCallback;
                                            // Under the manager's lock, a bar that is already
                                            // showing only has its duration updated and its
                                            // timeout rescheduled. Otherwise it becomes, or
                                            // updates, the next record, and showNext runs at once
                                            // when nothing is current or when cancelRecord with
                                            // reason 4 returns false.
                                            synchronized (manager.lock) {
                                                if (manager.isCurrent(v)) {
                                                    // If this snackbar is currently shown, update the duration
                                                    messagebar.MessageBarRecord c1 = manager.currentRecord;
                                                    c1.duration = duration;

                                                    // Make sure this snackbar isn't scheduled for timeout
                                                    manager.handler.removeCallbacksAndMessages(c1);

                                                    manager.scheduleTimeout(manager.currentRecord);
                                                } else {
                                                    if (manager.nextRecord != null && v != null
                                                            && manager.nextRecord.callback.get() == v) {
                                                        messagebar.MessageBarRecord val = manager.nextRecord;
                                                        val.duration = duration;
                                                    } else {
                                                        // If the callback is not part of the next record, add it
                                                        manager.nextRecord = new messagebar.MessageBarRecord(duration, v);
                                                    }

                                                    if (manager.currentRecord == null || !manager.cancelRecord(manager.currentRecord, 4)) {
                                                        manager.currentRecord = null;
                                                        manager.showNext();
                                                    }
                                                }
                                            }

                                            // Ending the action mode ends the selection that the
                                            // rename check relied on.
                                            if (adapter.actionMode != null) {
                                                adapter.actionMode.finish();
                                            }
                                        } else if (errorDia == null) {
                                            //This error is shown only when !isOperationSuccess
                                            //and errorDia is null
                                            errorDia = "Error : Rename failed.";
                                        }
                                    }
                                }
                            }
                        } else {

                            // Create-folder path: the new name is resolved inside
                            // host.title.
                            File curDir = new File(host.title); //Current Directory
                            // Create-folder path: the new folder is resolved inside the directory
                            // shown in the dialog, host.title.
                            File newLocation = new File(curDir, loc);

                            boolean successful = false;

                            // Under scoped storage a folder inside any root's Downloads directory
                            // is made with mkdir. Elsewhere a storage root opens a folder chooser,
                            // and any other folder goes through a tree Uri.
                            if(CacheFileUtil.usesScopedStorage()) {

                                DialogInterface dia = dialog;

                                //Create folder in the current directory
                                String parentPath = newLocation.getParent();

                                if(parentPath != null) {

                                    boolean ok = false;

                                    // The first root whose Downloads folder contains parentPath
                                    // decides the outcome, and the loop stops there.
                                    for(String root : StorageRoots.roots) {
                                        final File dir = new File(root, Environment.DIRECTORY_DOWNLOADS);

                                        if(!MathUtils.isInside(parentPath, dir.getAbsolutePath()))continue;

                                        //Inside a Downloads folder the folder is created directly
                                        if(newLocation.mkdir()) {
                                            errorDia = null;
                                        } else {
                                            // No permission is asked here: a taken name fails.
                                            errorDia = FOLDER_FAILED;
                                        }
                                        // ok marks that a Downloads folder handled the request, so
                                        // the chooser and SAF routes below are skipped.
                                        ok = true;
                                        break;

                                    }

                                    if(!ok) {
                                        if (NotificationHelper.isStorageRoot(parentPath, StorageRoots.roots)) {
                                            NotificationHelper.showFolderChooser(activity, "Create Folder", NotificationHelper.buildProgressTitle("Creating"),
                                                    StorageRoots.roots, parentPath, null, dia);
                                            // The chooser takes over the request, so the dialog
                                            // stays open with no message.
                                            errorDia = "error_perm";
                                        } else {
                                            Uri row = MathUtils.requestTreeUri(activity, parentPath, false, false);
                                            if (row != null) {
                                                // The return value is used directly as the error
                                                // text, with null meaning the folder was created.
                                                errorDia = com.bumptech.glide.d_2.e(activity, newLocation.getParentFile()
                                                        , row, newLocation.getName());
                                            } else {
                                                errorDia = "error_perm"; //Permission isn't granted yet
                                            }
                                        }
                                    }
                                } else {
                                    // A target with no parent path is refused.
                                    errorDia = "Invalid target folder";
                                }

                                // Any pending permission ("error_perm") or error text makes this
                                // false.
                                successful = errorDia == null;
                            } else {
                                //Can create sub-folder ?
                                if (MathUtils.hasWriteAccess(host.title)) {
                                    // Without scoped storage and with write access, mkdir decides
                                    // alone; false falls through to FOLDER_FAILED.
                                    successful = newLocation.mkdir();
                                } else {
                                    final Uri trI = MathUtils.requestTreeUri(activity,
                                            newLocation.getParent(), false, false);
                                    if (trI != null) {
                                        errorDia = com.bumptech.glide.d_2.e(activity, curDir, trI, loc);
                                        // Only a null result from the tree call counts as success.
                                        successful = errorDia == null;
                                    } else {
                                        errorDia = "error_perm"; //Permission isn't granted yet
                                    }
                                }
                            }

                            if (successful) {
                                //If FoldersDisplayed then update the list also

                                if (host.callback != null) {
                                    // host.callback is set when the dialog was opened from the
                                    // folder picker. The new folder is then inserted at the first
                                    // visible row so it appears where the user is looking.
                                    int pos;

                                    // An empty picker gives position 0.
                                    // findFirstVisibleItemPosition returns -1 when no row is laid
                                    // out, and the folder is then appended at the end.
                                    if(((FolderDialogs) host.callback).adapter.count > 0) {
                                        pos = ((LinearLayoutManager)((FolderDialogs) host.callback).recyclerView
                                                .getLayoutManager()).findFirstVisibleItemPosition();
                                    } else {
                                        pos = 0;
                                    }

                                    //Add folder to list and update the adapter
                                    int curPos = ((FolderDialogs) host.callback).adapter.selectedIndex;

                                    //Perform Fast Scroller cleanup
                                    if(((FolderDialogs) host.callback).adapter.host.fastScroller != null) {
                                        ((FolderDialogs) host.callback).adapter.host.fastScroller.reset();
                                    }

                                    // For example, with row 5 first on screen the folder is
                                    // inserted at 5, count grows by one and selectedIndex becomes
                                    // 5; the previously selected row is refreshed so it loses its
                                    // mark.
                                    ArrayList<File> folders = ((FolderDialogs) host.callback).adapter.items;
                                    if (pos != -1) {
                                        folders.add(pos, newLocation);
                                    } else {
                                        folders.add(newLocation);
                                    }
                                    ((FolderDialogs) host.callback).adapter.count = folders.size();
                                    ((FolderDialogs) host.callback).adapter.selectedIndex = pos;

                                    // -1 means nothing was selected, so no old row needs
                                    // refreshing.
                                    if(curPos != -1) {
                                        ((FolderDialogs) host.callback).adapter.e(curPos);
                                    }

                                    ((FolderDialogs) host.callback).adapter.a.e(pos, 1);

                                    // For an insert at row 0 or 1 the list is scrolled to the top
                                    // so the new folder is in view.
                                    if (pos < 2) {
                                        ((FolderDialogs) host.callback).recyclerView.scrollToPosition(0);
                                    }
                                }

                                /*
                                * Refresh List of PhfmFolderActivity also if
                                * the new folder is in its current directory
                                * */

                                if (activity != null
                                        && activity.getCurrentPath().equals(host.title)) {
                                    //Add folder to list and update the adapter
                                    FileItem newItem = FutureUtil.createFileItem(activity, newLocation);
                                    // isNew flags the row as freshly created.
                                    newItem.isNew = true;
                                    // The insert position comes from the activity's current list
                                    // and order, and the same value drives the adapter insert, the
                                    // row notification and the scroll.
                                    int insertPos = CacheFileUtil.insertPosition(activity);

                                    activity.fileAdapter.insertOrRemove(newItem, insertPos);

                                    activity.fileAdapter.a.e(insertPos, 1);

                                    NotificationHelper.refreshAdapter(activity.fileAdapter);

                                    // As in the picker, an insert near the top scrolls to the
                                    // start so the new folder is visible.
                                    if(insertPos < 2) {
                                        activity.recyclerView.scrollToPosition(0);
                                    }

                                }
                            } else if (errorDia == null) {
                                //This error is shown only when !isOperationSuccess
                                //and errorDia is null
                                errorDia = FOLDER_FAILED;
                            }
                        }
                    }

                    // Success of either operation: the keyboard is hidden, the dialog is dismissed
                    // and the switch is left without a message.
                    if (errorDia == null) {
                        //Hide the Keyboard and dismiss the dialog
                        inputManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        dialog.dismiss();
                        break;
                    } else {
                        // A pending permission, write request or folder chooser returns with the
                        // dialog still open and no message shown.
                        if (errorDia == "error_perm") {
                            return;
                        }
                    }
                }

                // Every other error, including a finishing activity or an empty name, is shown
                // over the still-open dialog so the user can edit the name and retry.
                app.dialogs.Dialogs.showMessage(host.context, "ERROR", errorDia);
                break;
            }
        }
    }
}
