/*
 * Browses folders and a home view of videos: onCreate reads per-process preference caches, builds
 * the list or grid layout, and hands the chosen start path to a FolderLoadTask on the load
 * executor. The current folder path lives as the tag of storageScroll, and nearly every action
 * reads it back through getCurrentPath and refuses to act at storageRootPath. The copy panel keeps
 * the selected items in fileAdapter.pending between a copy or cut click and the paste or cancel
 * click, and cpSourceIndex marks a cut as a move. Results from the search screen arrive in
 * onActivityResult and are consumed once by the following onResume, which picks between reopening
 * a folder, refreshing the home view and scanning for missing files. onDestroy shuts down the
 * shared executors and saves the last path and scroll state.
 */
package ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.phfm;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.MemoryCategory;
import com.bumptech.glide.d_2;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.internal.ads.dj0;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import helper.ActionDispatcher;
import app.util.AppUtils;

import app.media.task.CacheFileUtil;

import androidx.appcompat.app.ActionBar;
import app.click.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.concurrent.ExecutorService;
import java.util.regex.Pattern;

import accountcommon.PlayerSettings;

import app.media.FutureUtil;
import app.media.NotificationHelper;

import app.player2.ArtworkCache;

import prefs.PrefsUtil;

import app.player.AdManager;
import app.player.PromoInfo;

import app.actions.MultiCallback;

import app.filebrowser.ScrollbarTouchHandler;
import app.filebrowser.FileItem;
import app.filebrowser.FolderAdapter;
import app.filebrowser.FolderDialogs;
import app.filebrowser.FolderLoadTask;
import app.filebrowser.MissingFileScanner;
import app.filebrowser.FolderModel;
import app.filebrowser.FabController;
import app.filebrowser.NavigationClickListener;

import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.R;

import storage.MathUtils;
import app.storage.StorageRoots;

/**
 * Also serves as the base for PhfmFolderActivitySearch, which the instanceof checks below treat
 * differently: it gets no data-folder warning and is always shown as a list.
 */
public class PhfmFolderActivity extends BaseActivity {

   /**
    * Overwritten in onCreate with dj0.w, and the navigation holder fabController is only built
    * when that value is non-null.
    */
   public static String videoUrlJson = "https://videoapp.example/static/video_url.json";

   /**
    * Per-process caches of preferences and dimensions; -1 means not read yet, so onCreate loads
    * each one only once per process. itemSizePx is recomputed by updateItemSize from the screen
    * density and the layout type.
    */
   public static int fileOrder = -1, copyMoveMode = -1, copyMoveAsk = -1, showHiddenPref = -1, showPlaybackPref = -1, savedLayoutType = -1,
         marginPx = -1, rvWidthPx = -1, rvHeightPx = -1, itemSizePx = 0, lastItemId;

   /**
    * glideConfigured makes the Glide memory category change run once per process; pendingRefresh
    * is read and cleared by onResume when the home view is showing.
    */
   public static boolean glideConfigured, pendingRefresh, listChanged;
   /** The stored video durations (dur_file.txt, dur_tmp.txt) were read in this process. */
   public static boolean durationsRead;
   /** The storage volumes of the last scan (FutureUtil.initialize); null before the first. */
   public static ArrayList storageVolumes;
   /**
    * The path of the top-level storage listing: back navigation stops there, storage_home opens
    * it, and most menu actions show alertUnsupported when it is the current path.
    */
   public static String storageRootPath;
   /**
    * When the parent reached by back navigation equals one of these, the storage root is opened
    * instead.
    */
   public static String[] excludedDirs = new String[0];

   /**
    * searchTokens holds data for the search screen under random double keys; only the key travels
    * in the intent extra, and the search screen looks the object up by it.
    */
   public static final HashMap durationCache = new HashMap<>(), searchTokens = new HashMap<>();

   /**
    * A player result waiting to be applied; onResume clears it before calling scrollToIntentItem,
    * so it is used at most once.
    */
   public static Intent pendingIntent;
   /**
    * Set from the search screen's result (request 10) and reset by the next onResume; -1 means no
    * token was returned.
    */
   public double searchData = -1;
   public String searchClick, searchAction;
   /**
    * hideSearchMenu hides the select-all and search menu items; needsReload is set when MediaStore
    * write access is granted; forceRefresh makes a non-home onResume reopen the current folder.
    */
   public boolean hideSearchMenu, needsReload, forceRefresh;
   public CoordinatorLayout mainLayout;
   /**
    * scrollerEnabled is read in onCreate to decide whether the fast-scroll handler is attached;
    * saveLastPath and restoreRvState come from the launching intent and are applied in onDestroy.
    */
   public boolean scrollerEnabled = true, saveLastPath, restoreRvState;
   public View finishButton;

   public TextView infoText, warningText;
   public String labelInfo;
   /**
    * layoutType is 1 for list and 2 for grid. cpSourceIndex is -1 for a copy and holds
    * fileAdapter.updateCount at the time of a cut. rvMarkedPos is the marked row restored from
    * saved state. showHiddenState is compared with the global showHiddenPref in onResume to spot a
    * settings change.
    */
   public int showHiddenState = 0, sortOrder = -1, layoutType = -1, cpSourceIndex = -1, gridCellWidth = 0, rvMarkedPos = -1;
   public String startPath;

   /**
    * Buttons of the copy panel; cp_click toggles their visibility between the select step and the
    * paste step.
    */
   public LinearLayout cpContainer, copyButton, cutButton, selectAllButton, pasteButton, newFolderButton, cancelButton;
   public FabController fabController;
   /**
    * When non-null with isHome set, the activity runs as the home view, with bottom navigation,
    * extra menu items and different back and resume behaviour.
    */
   public FolderModel homeState;

   public ArrayList entries;
   public ProgressBar loadingBar;

   public BottomNavigationView homeNav;
   public FolderAdapter fileAdapter;

   public HorizontalScrollView storageScroll;
   public RecyclerView recyclerView;
   public ScrollbarTouchHandler scrollListener;
   public ArtworkCache adHolder;

   public Menu optionsMenu;
   public Timer refreshTimer;

   public int maxRvWidth = 0, tempHorizontalPadding = 0;
   /** Grid cell height; gridCellWidth is its width (NotificationHelper.gridSpanCount sets both). */
   public int gridCellHeight;
   /** MediaStore write access was granted (request 19213) for renaming media rows. */
   public boolean writeAccessGranted;
   /** Posts the browser's delayed work (a home refresh after a media scan) to the main thread. */
   public final android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());
   /** Files moved away by the last transfer, for the search screen's report. */
   public ArrayList movedFiles;

   /**
    * The manual-back extra shows the finish button, the rv-state extra makes onDestroy cache the
    * scroll state, and the label extra is only added when setLabel is true.
    */
   public static void startFolder(Context context, String startPath, boolean saveLastPath, boolean setLabel) {
      Intent i = new Intent(context, PhfmFolderActivity.class);
      i.putExtra("dir_path", startPath);
      i.putExtra("intent_manual_back", true);
      i.putExtra("intent_rv_state", true);
      if (setLabel) {
         i.putExtra("intent_label_info", "All videos edited/cropped/trimmed/gif etc. will be saved here. You can change this location from the app settings page. ");
      }
      i.putExtra("intent_save_last_path", saveLastPath);
      context.startActivity(i);
   }

   /**
    * Shown when an action is attempted at the storage root listing, where folder operations do not
    * apply.
    */
   public static void alertUnsupported(Context context) {
      PlayerSettings.showAlert(context, "Alert", "This operation is not supported on the current directory.");
   }

   /**
    * Truncates density times 50 times a factor: 0.70 in list mode and 0.5 in grid mode. At 440 dpi
    * a list gives 440*50*0.70 = 15400 and a grid gives 11000. It has to run again whenever
    * layoutType changes.
    */
   public final void updateItemSize() {
      double value;
      if (layoutType == 1) {
         value = 0.70;
      } else {
         value = 0.5;
      }
      int dpi = getResources().getDisplayMetrics().densityDpi;
      itemSizePx = (int) (dpi * 50 * value);
   }

   /**
    * The current folder is stored as the tag of storageScroll, so this returns null until a folder
    * has been shown.
    */
   public final String getCurrentPath() {
      return storageScroll != null
              ? (String) storageScroll.getTag() : null;
   }

   /**
    * Shows the warning only while the current folder lies under this app's own Android/data
    * directory, matched case-insensitively. Pattern.quote makes the dots literal, and ".+"
    * requires at least one character before the match, so
    * /storage/emulated/0/Android/data/<package>/files matches. If the path is missing or does not
    * exist, the visibility is left as it was.
    */
   public final void updateWarningVisibility() {
      if (!(this instanceof PhfmFolderActivitySearch)) {
         String path = currentExistingPath();
         if (path != null) {
            String pat = Pattern.quote("/Android/data/ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle");
            int visibility = path.matches("(?i).+" + pat + ".*") ? View.VISIBLE : View.GONE;
            warningText.setVisibility(visibility);
         }
      }
   }

   /**
    * Like getCurrentPath, but it also returns null when the folder no longer exists on disk.
    */
   public final String currentExistingPath() {
      String path = getCurrentPath();
      if (path != null && new File(path).exists()) return path;
      return null;
   }

   /**
    * Click handler shared by all copy-panel buttons. It does nothing at the storage root, and it
    * expects a current path to be set.
    */
   @SuppressLint("NonConstantResourceId")
   public void cp_click(View v) {
      final String path = getCurrentPath();
      if (path.equals(storageRootPath)) {
         return;
      }

      Uri uri = null;
      boolean error = false;

      switch (v.getId()) {
         case R.id.lxfm_cp_copy:
         case R.id.lxfm_cp_cut:
            // A cut needs write access to the source, because the source files are removed later.
            // If access is missing and the storage-access request returns no uri, the panel stays
            // as it is. A plain copy skips this check, and is no move whatever an earlier cut left.
            cpSourceIndex = -1;
            if (v.getId() == R.id.lxfm_cp_cut) {
               if (CacheFileUtil.useDocumentApi()) {
                  error = NotificationHelper.isStorageRoot(path, StorageRoots.roots) == false
                          && MathUtils.requestTreeUri(this, path, false, false) == null;
               } else {
                  error = MathUtils.hasWriteAccess(path) == false
                          && MathUtils.requestTreeUri(this, path, false, false) == null;
               }

               if (error) {
                  return;
               }
               // Remembers the adapter's update counter; cancel restores the cut items only if the
               // counter has not changed since, and paste treats any value other than -1 as a
               // move.
               cpSourceIndex = fileAdapter.updateCount;
            }
            copyButton.setVisibility(View.GONE);
            cutButton.setVisibility(View.GONE);
            selectAllButton.setVisibility(View.GONE);
            pasteButton.setVisibility(View.VISIBLE);
            newFolderButton.setVisibility(View.VISIBLE);
            cancelButton.setVisibility(View.VISIBLE);
            // The selection is captured before any items are removed or unmarked, and it stays in
            // pending until paste or cancel.
            fileAdapter.pending = FutureUtil.collectSelectedItems(fileAdapter, null, -1);

            // For a cut, the chosen items disappear from the list at once. The scroll state is
            // taken before removal, and if the folder becomes empty it is cached under the current
            // path so it can be restored later.
            if (cpSourceIndex != -1) {
               RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
               Parcelable state = lm.onSaveInstanceState();

               CacheFileUtil.removeItems(fileAdapter, fileAdapter.pending);
               NotificationHelper.unmarkAll(fileAdapter);
               if (fileAdapter.itemCount == 0) {
                  FolderAdapter.folderCache.put(getCurrentPath(), state);
               }
            }

            // Ends the selection action mode, because the selection now lives in pending.
            if (fileAdapter.actionMode != null) {
               fileAdapter.actionMode.finish();
            }

            break;
         case R.id.lxfm_cp_select_all:
            NotificationHelper.selectAll(fileAdapter);
            break;
         case R.id.lxfm_cp_paste:
         case R.id.lxfm_cp_cancel:
            if (v.getId() == R.id.lxfm_cp_paste) {
               // A paste is a move only when the panel was opened by a cut.
               String operation = cpSourceIndex != -1 ? "cp_move" : "cp_copy";

               // With the document API, pasting at a storage root opens a folder chooser and
               // returns with the panel still shown. Elsewhere, a tree uri is requested unless the
               // target lies inside some root's Downloads directory; if no uri is granted, the
               // method returns and nothing is pasted.
               if (CacheFileUtil.useDocumentApi()) {
                  boolean copyOp = operation.equals("cp_copy");
                  if (NotificationHelper.isStorageRoot(path, StorageRoots.roots) == false) {
                     // a folder inside a Downloads directory is pasted without a document uri
                     boolean inDownloads = false;
                     // Example: with root /storage/emulated/0, a target of
                     // /storage/emulated/0/Download/a counts as inside Downloads, so uri stays
                     // null.
                     for (String sdCard : StorageRoots.roots) {
                        String downloadsPath = new File(sdCard, Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
                        if (MathUtils.isInside(path, downloadsPath)) {
                           inDownloads = true;
                           break;
                        }
                     }

                     if (inDownloads == false) {
                        uri = MathUtils.requestTreeUri(this, path, false, false);
                        if (uri == null) {
                           return;
                        }
                     }
                  } else {
                     NotificationHelper.showFolderChooser(this, copyOp ? "Copy To..." : "Move To...",
                             NotificationHelper.buildProgressTitle(copyOp ? "Copying" : "Moving"), StorageRoots.roots, path, "_from_cp", this);
                     return;
                  }
               } else if (MathUtils.hasWriteAccess(path) == false) {
                  uri = MathUtils.requestTreeUri(this, path, false, false);
                  if (uri == null) {
                     return;
                  }
               }
               // The paste uses pending as its source, the current folder as its target and
               // copyMoveAsk for its confirmation behaviour; pending is not cleared here.
               NotificationHelper.startPaste(new File(path), fileAdapter, operation, copyMoveAsk, uri);
            } else {
               // Cut items come back into the list only if the list has not been reloaded since
               // the cut. After a copy, cpSourceIndex is -1 and normally differs from the counter.
               if (cpSourceIndex == fileAdapter.updateCount) {
                  CacheFileUtil.restoreItems(fileAdapter, fileAdapter.pending);
                  NotificationHelper.unmarkAll(fileAdapter);
               }

               fileAdapter.pending = null;
            }
            // Reached after a paste has started or a cancel; the early returns above keep the
            // panel open.
            hideCopyPanel();
            break;
         case R.id.lxfm_cp_new_folder:
            FolderDialogs.showRenameOrCreateDialog(this, null, path, null);
            break;
      }
   }

   /**
    * Hides the panel and puts the bottom margins of the FAB container and the finish button back
    * to the standard lxfm_margin.
    */
   public final void hideCopyPanel() {
      cpContainer.setVisibility(View.GONE);

      int margin = getResources().getDimensionPixelSize(R.dimen.lxfm_margin);
      ViewGroup.MarginLayoutParams params = (CoordinatorLayout.LayoutParams) fabController.fabContainer.getLayoutParams();
      params.bottomMargin = margin;
      fabController.fabContainer.setLayoutParams(params);

      params = (CoordinatorLayout.LayoutParams) finishButton.getLayoutParams();
      params.bottomMargin = margin;
      finishButton.setLayoutParams(params);
   }

   /**
    * Steps are tried in order: collapse expanded FAB labels, switch the home view back to a folder
    * tab, climb to the parent folder, and only then the greeting dialog or the default back
    * behaviour.
    */
   @Override
   public void onBackPressed() {
      boolean processed = false;
      if (((View) fabController.mainButtons[1].getParent()).getVisibility() == View.VISIBLE) {
         fabController.collapseLabels();
         return;
      }

      if (homeState != null && homeState.isHome) {
         String s = PlayerSettings.stringPref(this, "sp_home_which", null);
         // On the home view, any stored tab other than the two known ones is replaced by Video
         // Folders, and back goes there instead of leaving.
         if (("All Videos".equals(s) || "Video Folders".equals(s)) == false) {
            PlayerSettings.stringPref(this, "sp_home_which", "Video Folders");
            CacheFileUtil.openFolder(d_2.l("Video Folders"), "back", fileAdapter);
            return;
         }
      }

      String tempPath = getCurrentPath();
      // At the storage root, or when the path has no parent, processed stays false and the
      // fallbacks below run.
      if (tempPath != null && tempPath.equals(storageRootPath) == false) {
         File fileObject = new File(tempPath);
         String parentPath = fileObject.getParent();
         processed = parentPath != null;
         if (processed) {
            // Example: leaving /storage/emulated/0/X when /storage/emulated/0 is listed in
            // excludedDirs opens storageRootPath instead of that parent.
            for (String info : excludedDirs) {
               if (parentPath.equals(info)) {
                  parentPath = storageRootPath;
                  break;
               }
            }

            // Passes the folder being left as the second argument, next to the folder to open.
            CacheFileUtil.openFolder(parentPath, tempPath, fileAdapter);
         }
      }

      if (processed == false) {
         // Back has nothing left to climb: the home view shows the promo greeting when one is
         // loaded, otherwise the activity closes.
         if (homeState != null && homeState.isHome && PromoInfo.current != null) {
            AppUtils.showGreetingsDialog(this, PromoInfo.current);
         } else {
            super.onBackPressed();
         }
      }
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      if (!glideConfigured) {
         glideConfigured = true;
         Glide.get(this).setMemoryCategory(MemoryCategory.HIGH);
      }

      // Refreshes the storage volume list (see storageVolumes) before any path is resolved.
      FutureUtil.initialize(this);

      // A leftover conversion output file is deleted only while no conversion is running, so an
      // active conversion keeps its file.
      if (CacheFileUtil.isConverting() == false) {
         String cachePath = PrefsUtil.stringPref(this, "sp_conv_file", null);
         if (cachePath != null) {
            new File(cachePath).delete();
         }
      }

      Intent $intent = getIntent();

      // Must come before every findViewById below.
      setContentView(R.layout.phfm_activity);

      new PlayerSettings();

      videoUrlJson = dj0.w;
      if (videoUrlJson != null) {
         // The navigation holder is created only when this value is non-null. onBackPressed and
         // the home layout dereference fabController without a null check.
         fabController = new FabController(this);
      }

      // The path from the intent is the default start; saved state and the home tab can replace it
      // further down.
      startPath = $intent.getStringExtra("dir_path");
      saveLastPath = $intent.getBooleanExtra("intent_save_last_path", false);
      restoreRvState = $intent.getBooleanExtra("intent_rv_state", false);

      finishButton = findViewById(R.id.lxfm_id_finish);
      // The finish button is shown only for launches that ask for manual back, such as
      // startFolder.
      if ($intent.getBooleanExtra("intent_manual_back", false)) {
         finishButton.setVisibility(View.VISIBLE);
         finishButton.setOnClickListener(new NavigationClickListener(this, 1));
      }

      Resources r = getResources();
      maxRvWidth = r.getDimensionPixelSize(R.dimen.lxfm_rv_max_width);

      labelInfo = $intent.getStringExtra("intent_label_info");
      infoText = findViewById(R.id.lxfm_act_info);
      warningText = findViewById(R.id.lxfm_fol_act_warning);

      // Dimensions are read once per process into the static caches.
      if (marginPx == -1) {
         marginPx = r.getDimensionPixelSize(R.dimen.lxfm_margin);
      }
      if (rvWidthPx == -1) {
         rvWidthPx = r.getDimensionPixelSize(R.dimen.lxfm_rv_width);
      }
      if (rvHeightPx == -1) {
         rvHeightPx = r.getDimensionPixelSize(R.dimen.lxfm_rv_height);
      }

      mainLayout = findViewById(R.id.lxfm_fol_act_main_layout);
      loadingBar = findViewById(R.id.lxfm_fol_act_load);
      storageScroll = findViewById(R.id.lxfm_fol_act_sto_sv);
      recyclerView = findViewById(R.id.lxfm_folder_activity_rv);

      cpContainer = findViewById(R.id.lxfm_cp_cont);
      copyButton = findViewById(R.id.lxfm_cp_copy);
      cutButton = findViewById(R.id.lxfm_cp_cut);
      selectAllButton = findViewById(R.id.lxfm_cp_select_all);
      pasteButton = findViewById(R.id.lxfm_cp_paste);
      newFolderButton = findViewById(R.id.lxfm_cp_new_folder);
      cancelButton = findViewById(R.id.lxfm_cp_cancel);
      View storageButton = findViewById(R.id.lxfm_fol_act_home_btn);

      // homeState is only read here, so a hidden home button depends on it being set before
      // onCreate runs.
      if (homeState != null && homeState.hideHomeButton) {
         storageButton.setVisibility(View.GONE);
         View view = findViewById(R.id.adjustment);
         view.setVisibility(View.VISIBLE);
      }

      Toolbar myToolbar = findViewById(R.id.lxfm_folder_activity_toolbar);
      setSupportActionBar(myToolbar);

      ActionBar ab = getSupportActionBar();
      ab.setTitle("Files");
      // Launches flagged as media directories get no up arrow.
      ab.setDisplayHomeAsUpEnabled(!$intent.getBooleanExtra("intent_dir_media", false));

      if (scrollerEnabled) {
         LinearLayout scrollerLayout = findViewById(R.id.lxfm_fol_act_rv_scroller);
         scrollListener = new ScrollbarTouchHandler(recyclerView, scrollerLayout);
         scrollerLayout.setOnTouchListener(scrollListener);
      }

      // Each preference follows the same pattern: load it only if the static is still -1, and
      // treat a stored -1 as unset. The defaults are order 0, copy/move mode 10, ask 1, hidden
      // files 0 and layout 1 (list).
      if (fileOrder == -1) {
         fileOrder = PrefsUtil.intPref(this, "file_order_key", -1);
         if (fileOrder == -1) {
            fileOrder = 0;
         }
      }
      sortOrder = fileOrder;

      if (copyMoveMode == -1) {
         copyMoveMode = PrefsUtil.intPref(this, "copy_move", -1);
         if (copyMoveMode == -1) {
            copyMoveMode = 10;
         }
      }

      if (copyMoveAsk == -1) {
         copyMoveAsk = PrefsUtil.intPref(this, "copy_move_ask", -1);
         if (copyMoveAsk == -1) {
            copyMoveAsk = 1;
         }
      }

      // If the newer key is unset, the older sp_show_playback key is tried before the default of
      // 1.
      if (showPlaybackPref == -1) {
         showPlaybackPref = PrefsUtil.intPref(this, "sp_media_auto", -1);
         if (showPlaybackPref == -1) {
            showPlaybackPref = PrefsUtil.intPref(this, "sp_show_playback", -1);
            if (showPlaybackPref == -1) {
               showPlaybackPref = 1;
            }
         }
      }

      if (showHiddenPref == -1) {
         showHiddenPref = PrefsUtil.intPref(this, "show_hidden_key", -1);
         if (showHiddenPref == -1) {
            showHiddenPref = 0;
         }
      }
      showHiddenState = showHiddenPref;

      if (savedLayoutType == -1) {
         savedLayoutType = PrefsUtil.intPref(this, "rv_layout", -1);
         if (savedLayoutType == -1) {
            savedLayoutType = 1;
         }
      }
      layoutType = savedLayoutType;

      // The search screen always uses the list layout, whatever the saved choice is.
      if (this instanceof PhfmFolderActivitySearch) {
         layoutType = 1;
      }

      updateItemSize();

      // Layout 1 gets a vertical list; any other value gets a grid whose span count comes from
      // NotificationHelper.gridSpanCount.
      if (layoutType == 1) {
         RecyclerView.LayoutManager gLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
         recyclerView.setLayoutManager(gLayoutManager);
      } else {
         GridLayoutManager gLayoutManager = new GridLayoutManager(this, NotificationHelper.gridSpanCount(this));
         recyclerView.setLayoutManager(gLayoutManager);
      }
      // Priority order: intent path, then the path saved before recreation, then, on the home
      // view, the path of the selected tab.
      String targetPath = startPath;
      if (savedInstanceState != null) {
         String savedPath = savedInstanceState.getString("saved_instance_path");
         if (savedPath != null) {
            targetPath = savedPath;
         }
         rvMarkedPos = savedInstanceState.getInt("st_rv_marked", -1);
      }

      boolean go2Start = false;
      ArrayList homeEntries = null;
      if (homeState != null) {
         go2Start = homeState.isHome;
         homeEntries = homeState.entries;
         // On the home view, the FAB container is anchored to the top end of the bottom navigation
         // so it sits above the bar.
         if (go2Start) {
            View view = fabController.fabContainer;
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) view.getLayoutParams();
            // setAnchorId also drops the resolved anchor views.
            params.setAnchorId(R.id.lxfm_nav_home);
            params.anchorGravity = Gravity.END | Gravity.TOP;
            params.gravity = Gravity.TOP;
            view.setLayoutParams(params);

            homeNav = findViewById(R.id.lxfm_nav_home);
            homeNav.setVisibility(View.VISIBLE);
            // With no stored tab, Video Folders is chosen and stored, so the back logic later
            // finds a known value.
            String which = PrefsUtil.stringPref(this, "sp_home_which", null);
            if (which == null) {
               which = "Video Folders";
               PlayerSettings.stringPref(this, "sp_home_which", "Video Folders");
            }

            if (which.equals("All Videos")) {
               homeNav.setSelectedItemId(R.id.lxfm_home_media);
            } else {
               homeNav.setSelectedItemId(R.id.lxfm_home_folder);
            }
            targetPath = d_2.l(which);
            homeNav.setOnItemSelectedListener(new MultiCallback(24, this));
         }
      }

      // Extra background work is queued on the task executor only while AppUtils.sCachedFlag is
      // false.
      if (AppUtils.sCachedFlag == false) {
         CacheFileUtil.getTaskExecutor().execute(new androidx.activity.f_2(25, this));
      }

      // Banners rotate across launches. The index wraps to 0 once it reaches the array length and
      // is post-incremented, so with 3 banners a stored 3 loads banner 0 and stores 1.
      if (AdManager.instance != null) {
         AdManager.instance.loadInterstitials(this);
         adHolder = new ArtworkCache(findViewById(R.id.ads_container_layout), AdManager.instance.bannerSize);
         int index = AdManager.instance.bannerIndex;
         if (index >= AdManager.instance.rotatingBanners.length) {
            AdManager.instance.bannerIndex = 0;
         }
         index = AdManager.instance.bannerIndex++;
         AdManager.instance.loadBanner(this, adHolder, AdManager.instance.rotatingBanners[index]);
      }

      // Started last, once the views, layout manager and home state are ready for the task to
      // fill.
      CacheFileUtil.getLoadExecutor().execute(new FolderLoadTask(targetPath, homeEntries, this, go2Start));
   }


   /**
    * Applies a player result: if the item at the returned position still has the returned file
    * name, the mark moves to it. The list then scrolls a few rows past it so it is not left at the
    * edge.
    */
   public final void scrollToIntentItem(Intent intent) {
      if (intent == null) return;
      int exoPosition = intent.getIntExtra("intent_exo_pos", -1);
      String exoPlayerPathName = intent.getStringExtra("intent_exo_pname");

      if (fileAdapter == null || exoPosition < 0 || exoPlayerPathName == null)
         return;

      if (exoPosition >= fileAdapter.itemCount)
         return;

      // The name check guards against a list that changed while the player was open; a mismatch
      // leaves the view untouched.
      FileItem fe = fileAdapter.items.get(exoPosition);
      if (fe.file.getName().equals(exoPlayerPathName) == false) {
         return;
      }

      int previous = fileAdapter.selectedIndex;
      if (previous != exoPosition) {
         FileItem feTemp = previous >= 0 ? fileAdapter.items.get(previous) : null;
         if (feTemp != null && feTemp.marked) {
            feTemp.marked = false;
            fileAdapter.notifyItemChanged(previous);
         }

         fileAdapter.selectedIndex = exoPosition;
         fe.marked = true;
         fileAdapter.notifyItemChanged(exoPosition);
         fileAdapter.saveScrollPosition(exoPosition, fe.file);
      }

      RecyclerView.LayoutManager lManager;
      // Falls back to the previously marked index when layoutType is neither list nor grid.
      int first = previous;
      if (layoutType == 1) {
         lManager = recyclerView.getLayoutManager();
         first = ((LinearLayoutManager) lManager).findFirstVisibleItemPosition();
      } else if (layoutType == 2) {
         lManager = recyclerView.getLayoutManager();
         first = ((GridLayoutManager) lManager).findFirstVisibleItemPosition();
      }

      // Moving forward, the target advances up to 2 rows in list mode or 3 in grid mode, without
      // passing the last item. Example: list, position 10, first visible 4, 50 items: the loop
      // ends at 12.
      if (exoPosition > first) {
         int limit = fileAdapter.itemCount;
         for (int visible = 0; exoPosition + 1 < limit; visible++, exoPosition++) {
            if (fileAdapter.gridMode) {
               if (visible >= 3) {
                  break;
               }
            } else {
               if (visible >= 2) {
                  break;
               }
            }
         }
      } else if (exoPosition < previous) {
         // Moving backward, the target drops by up to 2 (list) or 3 (grid) but never below 1.
         // Example: list mode, position 10, previous 20: the loop ends at 8.
         for (int v = 0; exoPosition - 1 > 0; ) {
            exoPosition--;
            if (fileAdapter.gridMode) {
               if (++v >= 3) {
                  break;
               }
            } else {
               if (++v >= 2) {
                  break;
               }
            }
         }
      }
      recyclerView.scrollToPosition(exoPosition);
   }

   @Override
   public final void onActivityResult(int requestCode, int resultCode, Intent data) {
      // Only successful results are handled. Request 42 stores the granted folder access, 263
      // applies a player return, 19203 refreshes the home view, and 10 records the search screen's
      // choice.
      if (resultCode == Activity.RESULT_OK) {

         if (requestCode == 42) {
            if (CacheFileUtil.useDocumentApi()) {
               NotificationHelper.onDocumentTreeResult(this, data);
            } else {
               MathUtils.saveTreeUri(this, data);
            }
         } else if (requestCode == 263) {
            scrollToIntentItem(data);
         } else if (requestCode == 19203) {
            if (homeState != null && homeState.isHome) {
               d_2.q(this, sortOrder, true);
            }
         } else if (requestCode == 10) {
            // These fields are read and cleared by the onResume that follows this callback.
            searchData = data.getDoubleExtra("search_data", -1);
            searchClick = data.getStringExtra("search_click");
            searchAction = data.getStringExtra("search_action");
         } else if (requestCode == 19213) {
            // MediaStore granted the write request: the rename can now change the row.
            writeAccessGranted = true;
            needsReload = true;
         }


      }
      super.onActivityResult(requestCode, resultCode, data);
   }

   @Override
   public final void onConfigurationChanged(Configuration newConfig) {
      super.onConfigurationChanged(newConfig);
      if (scrollListener != null) {
         scrollListener.hide();
      }
   }

   /**
    * Hides the toggle for the active layout, so only the option to switch is offered. The home
    * view gets extra items, and any homeState hides create-folder.
    */
   @Override
   public final boolean onCreateOptionsMenu(Menu menu) {
      // Inflate the menu; this adds items to the action bar if it is present.
      getMenuInflater().inflate(R.menu.fileqwert_activity_qw, menu);
      optionsMenu = menu;

      MenuItem item;
      if (layoutType == 1) {
         item = menu.findItem(R.id.lxfm_fol_act_menu_list);
      } else {
         item = menu.findItem(R.id.lxfm_fol_act_menu_grid);
      }

      item.setVisible(false);

      if (homeState != null) {
         if (homeState.isHome) {
            menu.findItem(R.id.lxfm_fol_act_menu_special).setVisible(true);
            menu.findItem(R.id.lxfm_fol_act_menu_share).setVisible(true);
            menu.findItem(R.id.lxfm_fol_act_menu_refresh).setVisible(true);
         }
         menu.findItem(R.id.lxfm_fol_act_menu_cnew).setVisible(false);
      }

      if (hideSearchMenu) {
         menu.findItem(R.id.lxfm_fol_act_menu_select_all).setVisible(false);
         menu.findItem(R.id.lxfm_fol_act_menu_search).setVisible(false);
      }
      return true;
   }

   /**
    * Folder actions return false when there is no current path and show alertUnsupported at the
    * storage root.
    */
   @Override
   public final boolean onOptionsItemSelected(MenuItem item) {
      final String path = getCurrentPath();
      int id = item.getItemId();
      switch (id) {
         case android.R.id.home:
            finish();
            return true;
         case R.id.lxfm_fol_act_menu_settings:
            startActivity(new Intent(this, PhfmFolderActivitySettings.class));
            return true;
         case R.id.lxfm_fol_act_menu_special:
            String editSavePath = AppUtils.getEditSavePath(this);
            PhfmFolderActivity.startFolder(this, editSavePath, false, true);
            return true;
         case R.id.lxfm_fol_act_menu_share:
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, "Hi, download this awesome video player. It has many cool features, and I'm sure you're gonna love it as much as I love it. https://play.google.com/store/apps/details?id=ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle");
            sendIntent.setType("text/plain");
            startActivity(Intent.createChooser(sendIntent, "Send To"));
            return true;
         case R.id.lxfm_fol_act_menu_cnew:
            if (path == null) {
               return false;
            }

            if (path.equals(storageRootPath)) {
               alertUnsupported(this);
               return false;
            }

            if (new File(path).exists() == false) {
               PlayerSettings.showAlert(this, null,
                        "You can't create folder in this directory");
               return true;
            }

            FolderDialogs.showRenameOrCreateDialog(this, null, path, null);
            return true;
         case R.id.lxfm_fol_act_menu_sort:
            if (path == null) {
               return false;
            }
            if (path.equals(storageRootPath)) {
               alertUnsupported(this);
               return false;
            }

            // Anchors the sort popup to whichever layout toggle is visible in the toolbar, falling
            // back to the grid toggle.
            View listToggle = findViewById(R.id.lxfm_fol_act_menu_list);
            View gridToggle = findViewById(R.id.lxfm_fol_act_menu_grid);
            View target = listToggle;
            if (target == null || target.getVisibility() != View.VISIBLE) {
               target = gridToggle;
            }

            PopupMenu popup = new PopupMenu(this, target);
            popup.getMenuInflater().inflate(R.menu.fileqwert_sort_activity_qw, popup.getMenu());

            int menuId;
            // Sort order 1 or 2 checks the popup item with the same index; any other value checks
            // item 0.
            if (sortOrder == 1) {
               menuId = 1;
            } else if (sortOrder == 2) {
               menuId = 2;
            } else {
               menuId = 0;
            }
            popup.getMenu().getItem(menuId).setChecked(true);

            popup.setOnMenuItemClickListener(new ActionDispatcher(this, path, 27));
            popup.show();
            return true;
         case R.id.lxfm_fol_act_menu_select_all:
            if (path == null) {
               return false;
            }

            if (path.equals(storageRootPath)) {
               alertUnsupported(this);
               return false;
            }
            NotificationHelper.selectAll(fileAdapter);
            return true;
         case R.id.lxfm_fol_act_menu_list:
         case R.id.lxfm_fol_act_menu_grid:
            if (path == null) {
               return false;
            }

            if (path.equals(storageRootPath)) {
               alertUnsupported(this);
               return false;
            }
            // USE THE ITEM PARAMETER TO ADD/REMOVE VIEWS
            item.setVisible(false);
            if (id == R.id.lxfm_fol_act_menu_list) {
               item = optionsMenu.findItem(R.id.lxfm_fol_act_menu_grid);
               item.setVisible(true);
            } else {
               item = optionsMenu.findItem(R.id.lxfm_fol_act_menu_list);
               item.setVisible(true);
            }

            if (scrollListener != null) {
               // force the scrollbar to go away
               scrollListener.hide();
            }
            // The scroll state is taken from the old manager and restored on the new one after
            // notifyDataSetChanged, so switching layouts keeps the position. The choice is also
            // saved as the rv_layout preference.
            RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
            Parcelable state = lm.onSaveInstanceState();

            if (id == R.id.lxfm_fol_act_menu_list) {
               layoutType = 1;

               updateItemSize();

               LinearLayoutManager gLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
               recyclerView.setLayoutManager(gLayoutManager);
               fileAdapter.notifyDataSetChanged();
               gLayoutManager.onRestoreInstanceState(state);
               savedLayoutType = 1;
               PrefsUtil.intPref(this, "rv_layout", 1);
            } else {
               layoutType = 2;

               updateItemSize();

               GridLayoutManager gLayoutManager = new GridLayoutManager(this,
                        NotificationHelper.gridSpanCount(this)
                           );

               recyclerView.setLayoutManager(gLayoutManager);
               fileAdapter.notifyDataSetChanged();
               gLayoutManager.onRestoreInstanceState(state);
               savedLayoutType = 2;
               PrefsUtil.intPref(this, "rv_layout", 2);
            }
            return true;
         case R.id.lxfm_fol_act_menu_refresh:
            if (path == null) {
               return false;
            }
            loadingBar.setVisibility(View.VISIBLE);
            d_2.q(this, sortOrder, true);
            return true;
         case R.id.lxfm_fol_act_menu_search:
            if (path == null) {
               return false;
            }
            if (path.equals(storageRootPath)) {
               alertUnsupported(this);
               return false;
            }

            // On the home view, the search screen gets snapshots of the shown files, media ids
            // keyed by lower-cased path, and each folder's file list. Each one is passed through
            // searchTokens under its own random key.
            Class<?> cls = PhfmFolderActivitySearch.class;

            Intent intent = new Intent(this, cls);
            intent.putExtra("dir_path", path);
            if (homeState != null) {
               if (homeState.isHome) {
                  ArrayList array = new ArrayList();
                  HashMap mediaIdMap = new HashMap();
                  HashMap folderIdMap = new HashMap();

                  for (FileItem fe : (ArrayList<FileItem>) fileAdapter.items) {
                     File file = fe.file;
                     String tempPath = file.getAbsolutePath().toLowerCase();
                     if (file.isDirectory()) {
                        folderIdMap.put(tempPath, (ArrayList) homeState.mFileMap.get(tempPath));
                     } else {
                        mediaIdMap.put(tempPath, fe.mediaId);
                     }
                     array.add(file);
                  }
                  double cRand = Math.random();
                  searchTokens.put(cRand, array);
                  intent.putExtra("array_db_token", cRand);

                  cRand = Math.random();
                  searchTokens.put(cRand, mediaIdMap);
                  intent.putExtra("media_id", cRand);

                  cRand = Math.random();
                  searchTokens.put(cRand, folderIdMap);
                  intent.putExtra("media_folder", cRand);

               } else {
                  // Outside the home view, only existing search results are passed on, if there
                  // are any.
                  if (homeState.searchResults != null) {
                     double cRand = Math.random();
                     searchTokens.put(cRand, homeState.searchResults);
                     intent.putExtra("array_db_token", cRand);
                  }
               }
            }
            // Request code 10 sends the user's choice back through onActivityResult.
            startActivityForResult(intent, 10);
            return true;
         default:
            return super.onOptionsItemSelected(item);
      }
   }

   /**
    * Shuts down the three shared executors and clears their static references, stops the refresh
    * timer and destroys whichever banner view type is shown.
    */
   @Override
   public final void onDestroy() {
      ExecutorService executorService = CacheFileUtil.loadService;
      if (executorService != null) {
         executorService.shutdown();
         CacheFileUtil.loadService = null;
      }

      executorService = CacheFileUtil.taskService;
      if (executorService != null) {
         executorService.shutdown();
         CacheFileUtil.taskService = null;
      }

      executorService = CacheFileUtil.mediaService;
      if (executorService != null) {
         executorService.shutdown();
         CacheFileUtil.mediaService = null;
      }

      if (refreshTimer != null) {
         refreshTimer.cancel();
         refreshTimer.purge();
         refreshTimer = null;
      }

      if (adHolder != null) {
         View adView = (View) adHolder.sink;
         if (adView instanceof AdView) {
            ((AdView) adView).destroy();
         } else if (adView instanceof com.facebook.ads.AdView) {
            ((com.facebook.ads.AdView) adView).destroy();
         }
         adHolder = null;
      }

      // Saves the last path when requested; the storage root is stored as "_remove" rather than as
      // a path.
      String path = getCurrentPath();
      if (saveLastPath && path != null) {
         if (path.equals(storageRootPath)) {
            PrefsUtil.stringPref(this, "sp_explorer_last_path", "_remove");
         } else {
            PrefsUtil.stringPref(this, "sp_explorer_last_path", path);
         }
      }

      // Caches the scroll state under the current path, which can be null if no folder was ever
      // shown.
      if (restoreRvState && recyclerView != null) {
         RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
         Parcelable state = lm.onSaveInstanceState();
         FolderAdapter.folderCache.put(path, state);
      }

      super.onDestroy();
   }

   /**
    * Opens the storage root listing, passing the current folder as the one being left; it does
    * nothing before a folder is shown.
    */
   public void storage_home(View view) {
      String currentPath = getCurrentPath();
      if (currentPath == null) {
         return;
      }
      CacheFileUtil.openFolder(storageRootPath, currentPath, fileAdapter);
   }

   @Override
   public final void onResume() {
      super.onResume();
      if (homeState != null) {
         homeState.resumed = true;
      }

      // Search results are copied and cleared first, so each one is applied by only one resume.
      String clickTag = searchAction;
      String oldPath = searchClick;
      double oldDbToken = searchData;
      searchAction = null;
      searchClick = null;
      searchData = -1;

      String currentPath = getCurrentPath();
      if (currentPath == null) return;

      if (pendingIntent != null) {
         Intent intent = pendingIntent;
         pendingIntent = null;
         scrollToIntentItem(intent);
      }

      if (layoutType != -1) {
         updateItemSize();
      }

      // Outside the home view: a forced refresh or a changed hidden-files setting reopens the
      // current folder (the setting change counts only when homeState is null). A search click
      // opens the chosen path; otherwise the folder is checked for missing files.
      if (homeState == null || homeState.isHome == false) {
         boolean refresh = forceRefresh;
         if (showHiddenState != showHiddenPref) {
            showHiddenState = showHiddenPref;
            if (homeState == null) {
               refresh = true;
            }
         }

         if (refresh) {
            CacheFileUtil.openFolder(currentPath, currentPath, fileAdapter);
         } else if (oldPath != null) {
            CacheFileUtil.openFolder(oldPath, currentPath, fileAdapter);
         } else {
            loadingBar.setVisibility(View.VISIBLE);
            CacheFileUtil.getLoadExecutor().execute(new MissingFileScanner(this, oldDbToken));
         }
         return;
      }

      // On the home view, a refresh is triggered by the pending flag, by any search action or
      // token, or by d_2.o. A used search token is removed from pendingResults, and without a
      // refresh a missing-file scan runs.
      boolean refresh = pendingRefresh;
      pendingRefresh = false;
      if (clickTag != null || oldDbToken != -1) {
         loadingBar.setVisibility(View.VISIBLE);
         if (oldDbToken != -1) {
            PhfmFolderActivitySearch.pendingResults.remove(oldDbToken);
         }
         refresh = true;
      }

      if (refresh == false && d_2.o) {
         loadingBar.setVisibility(View.VISIBLE);
         refresh = true;
      }

      if (refresh) {
         d_2.q(this, sortOrder, refresh);
      } else {
         loadingBar.setVisibility(View.VISIBLE);
         CacheFileUtil.getLoadExecutor().execute(new MissingFileScanner(this, -1.0));
      }
   }

   @Override
   public final void onPause() {
      super.onPause();
      // Tracks whether the home state belongs to a screen in the foreground.
      if (homeState != null) {
         homeState.resumed = false;
      }
   }

   @Override
   public void onSaveInstanceState(Bundle outState) {
      // Saves the current path, plus the index of the last marked item (later matches overwrite
      // earlier ones), which onCreate reads back as the target path and rvMarkedPos.
      String path = getCurrentPath();
      if (path != null) {
         outState.putString("saved_instance_path", path);

         FileItem fe;
         for (int i = 0, s = fileAdapter.items.size(); i < s; i++) {
            fe = ((ArrayList<FileItem>) fileAdapter.items).get(i);
            if (fe.marked == true) {
               outState.putInt("st_rv_marked", i);
            }
         }
      }
      // call superclass to save any view hierarchy
      super.onSaveInstanceState(outState);
   }

   @Override
   public final void onRequestPermissionsResult(int requestCode,
                                          String[] permissions, int[] grantResults) {
      // Passes permission results to CacheFileUtil before the default handling.
      CacheFileUtil.onPermissionsResult(this,
              requestCode, permissions, grantResults);
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
   }
}
