package app.filebrowser;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.media.task.CacheFileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import app.convert.BackKeyListener;

import listeners.DialogClickListener;

import loaders.FolderLoadRunnable;

import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.R;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.phfm.PhfmFolderActivity;

/**
 * Folder picker dialog and helpers for rename and folder-creation dialogs.
 */
public final class FolderDialogs {

    public static int lastSelected = -1;

    /** null, or the selection's folder followed by the selected folders, which the picker leaves out. */
    public final ArrayList excludedFolders;

    public final Context context;

    public ScrollbarTouchHandler fastScroller;

    public RecyclerView recyclerView;

    /* Shows the selected path; its tag holds the path */
    public TextView pathText;

    public StorageAdapter adapter;

    public String currentPath; //Current Path

    /** The edit save folder when the picker chooses it (settings); null when copying or moving. */
    public String savePath;

    public FolderDialogs(Context context, ArrayList excludedFolders) {
        this.context = context;
        this.excludedFolders = excludedFolders;
    }

    /**
     * The current path is read from pathText's tag, so it is null before the dialog view exists.
     */
    public final String getCurrentPath() {
        return pathText != null ? (String) pathText.getTag() : null;
    }

    public final void showStorageDialog(String rootPath, String positiveText, String currentItemTitle) {
        final Context c = this.context;

        AlertDialog.Builder builder = new AlertDialog.Builder(c);

        LayoutInflater inflater = LayoutInflater.from(c);

        final View dialoglayout = inflater.inflate(R.layout.phfm_storage_dia, null);

        final TextView curItemTitle = dialoglayout.findViewById(R.id.lxfm_sto_dia_header);
        curItemTitle.setText(currentItemTitle);

        //Variable to keep track of current directory
        pathText = dialoglayout.findViewById(R.id.lxfm_sto_dia_ptext);
        pathText.setText(rootPath);
        final ImageButton createNewFolder = dialoglayout
                .findViewById(R.id.lxfm_sto_dia_nfolder);
        final ImageButton moveUp = dialoglayout.findViewById(R.id.lxfm_sto_dia_reorder);

        final ImageButton home = dialoglayout.findViewById(R.id.lxfm_sto_dia_home);

        recyclerView = dialoglayout.findViewById(R.id.lxfm_sto_dia_lv);

        final LinearLayout fba = dialoglayout.findViewById(R.id.lxfm_sto_dia_rv_scroller);
        fastScroller = new ScrollbarTouchHandler(recyclerView, fba);
        fba.setOnTouchListener(fastScroller);

        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(c, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);

        // The positive button gets no listener here; DialogButtonBinder attaches it on show so the
        // click need not close the dialog.
        DialogInterface.OnClickListener clickListener = new DialogClickListener(5, this);

        builder.setView(dialoglayout).setCancelable(false)
                .setNegativeButton("Cancel", clickListener)
                .setOnCancelListener(new NoOpCancelListener())
                .setOnKeyListener(new BackKeyListener(1,FolderDialogs.this))
                .setPositiveButton("Confirm", null);

        moveUp.setOnClickListener(new MenuClickListener(this, 1));
        createNewFolder.setOnClickListener(new MenuClickListener(this, 2));
        home.setOnClickListener(new MenuClickListener(this, 0));


        final AlertDialog dialog = builder.create();
        dialog.setOnShowListener(new DialogButtonBinder(FolderDialogs.this, dialog,
                positiveText));
        dialog.show();

        // Folder listing loads off the main thread after the dialog is shown.
        CacheFileUtil.executor().execute(new FolderLoadRunnable(FolderDialogs.this, rootPath));
    }

    //item is the FileItem to rename, or null to create a new folder in cur
    public static void showRenameOrCreateDialog(Context context,
                                         FolderDialogs dia1, String cur, FileItem item) {

        LayoutInflater inflater = LayoutInflater.from(context);

        final View dialoglayout = inflater.inflate(R.layout.phfm_create_folder_dia, null);

        final EditText fName = dialoglayout.findViewById(R.id.lxfm_cr_fol_text);
        final TextView title = dialoglayout.findViewById(R.id.lxfm_cr_fol_title);

        //We have a valid FileItem
        // so set its name to the text field
        if (item != null) {
            String fName2 = item.file.getName();
            fName.setText(fName2);

            //Place the cursor before the extension
            final int ind = fName2.lastIndexOf(".");
            // The cursor lands before the last dot, so "clip.mp4" puts it at index 4; names
            // without a dot get it at the end.
            if (ind != -1) {
                fName.setSelection(ind);
            } else {
                fName.setSelection(fName2.length());
            }

            title.setText("Rename");
            fName.setHint("New Name");
        } else {
            title.setText("Create New Folder");
            fName.setHint("Folder Name");
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(dialoglayout)
                .setPositiveButton("Confirm", null)
                .setNegativeButton("Cancel", null);
        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnShowListener(new FolderDialogShowListener
                (context, dialog, fName, item, cur, dia1));

        dialog.show();
        fName.requestFocus();
        // Keeps the keyboard open as the dialog appears.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /*Returns a list of all the readable sub-folders of the Directory pDir*/
    public static ArrayList listSubfolders(String pDir, ArrayList dirList, int order) {

        final File fFile = new File(pDir);

        ArrayList listFolder = new ArrayList();

        //Check if pathName to the Directory exists
        if (fFile.exists()) {
            //list subfolder for the corresponding dir
            File[] fList = fFile.listFiles();

            if (fList != null) {

                //If the first entry of dirList is the listed directory,
                //the remaining entries of dirList are excluded from the result
                boolean isMoveToRequested = false;

                if (dirList != null) {
                    // dirList must be non-empty when given; get(0) throws otherwise.
                    if (((File) dirList.get(0)).getAbsolutePath().equals(pDir)) {
                        isMoveToRequested = true;
                    }
                }

                boolean hidden;

                // Dot-prefixed folders are listed only when showHidden is 1.
                if (PhfmFolderActivity.showHiddenPref == 1) {
                    hidden = true;
                } else {
                    hidden = false;
                }

                //For each fileNames in folderList
                for (File current : fList) {
                    //if the current in list is a folder
                    if (current.canRead() && current.isDirectory()) {

                        if (!hidden && current.getName().startsWith(".")) {
                            continue;
                        }

                        if (isMoveToRequested) {
                            boolean ok = true;

                            //nSize is size of excluded Items
                            int nSize = dirList.size();

                            //Excluded Folders
                            for (int j = 1; j < nSize; j++) {
                                final File excluded = (File) dirList.get(j);

                                if (excluded.getAbsolutePath().equals(current.getAbsolutePath())) {
                                    ok = false;
                                    break;
                                }
                            }

                            //Skip if okay is false
                            if (!ok) {
                                continue;
                            }
                        }

                        listFolder.add(current);
                    }
                }
                //Sort listItems
                Collections.sort(listFolder, new FileComparator(order, 1));
            }
        }

        return listFolder;
    }

}
