/*
 * A multipurpose Runnable whose run() picks one of seventeen behaviours: cases 0 to 15 plus a
 * default branch for any other kind. The three Object slots carry that task's inputs, and each
 * case casts them to the types it needs. Several kinds chain into further runnables. Kind 3 runs a
 * Callable and posts a kind-2 TaskRunnable to a Handler so the ResultCallback receives the value
 * on that Handler's thread. Kind 11 copies a content Uri into the subtitle folder, stores the
 * outcome in second and hands itself to a MediaTask on the UI thread. Kind 8 reposts itself each
 * animation frame while a fling is running.
 */
package android.support.v4.media;

import android.content.ComponentName;
import android.database.Cursor;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.OverScroller;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ActionMode;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import async.ResultCallback;

import behavior.ScrollBehavior;

import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.play.core.assetpacks.zzbn;

import app.media.task.CacheFileUtil;
import app.util.FileEntry;
import app.media.task.MediaTask;
import app.media.task.SerialExecutor;
import app.media.task.SubtitleController;
import app.media.task.SubtitleService;

import app.filebrowser.FolderAdapter;
import app.filebrowser.FileItem;
import app.filebrowser.FileTransferTask;
import app.filebrowser.ScanState;

import app.common.PlayerUtils;
import app.dialogs.Dialogs;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

import layout.LayoutHelper;

import lifecycle.LifecycleFragment;



import app.util.ConnectionRequest;
import app.util.MediaLoaderAdapter;
import app.util.ServiceResult;
import model.StateUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.MainActivity;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.PappExo;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.R;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.phfm.PhfmFolderActivity;

import provider.ServiceProvider;

import app.http.HttpResult;

import app.player.DownloadTask;
import app.player2.ArtworkCache;

import subtitle.ActionClickListener;
import app.player.DialogDismissListener;
import app.player.MediaItem;
import app.player.MultiActionRunnable;
import subtitle.SaveResultTask;
import app.player.SearchCallback;
import app.player.SubtitleDialog;
import app.player.SubtitleFile;
import app.player.SubtitleSearchTask;

import t8.u_2;

import text.TypefaceCallback;

import app.click.AlertDialogHolder;
import app.click.AlertBuilder;
import app.click.ViewFilesClickListener;

import app.media.FutureUtil;
import app.media.NotificationHelper;

import work.ExecutionCallback;
import work.ServiceManager;
import work.ServiceRequest;

/**
 * Runnable that performs one of several tasks, selected by {@link #kind}.
 */
public final class TaskRunnable implements Runnable {
   /**
    * Selects the branch in run(). The values 0 to 15 each have their own case, and any other value
    * falls through to the media-scan default branch.
    */
   public final int kind;
   /**
    * The meaning of the three slots depends on kind. For example, for kind 3 first is the Handler,
    * second the Callable and third the ResultCallback.
    */
   public final Object first;
   /**
    * This slot is not final because kind 11 overwrites it with the copy error, or null, before
    * passing this runnable to the UI thread.
    */
   public Object second;
   public final Object third;

   /**
    * Stores each argument in the slot of the same name. Callers must pass values whose types match
    * the casts done for the chosen kind, or run() throws ClassCastException.
    */
   public TaskRunnable(Object first, Object second, Object third, int kind) {
      this.kind = kind;
      this.first = first;
      this.second = second;
      this.third = third;
   }

   @Override
   public void run() {
      switch (this.kind) {
         case 0: {
            // When FileEntry.debug is off, the connection is checked as current for
            // onServiceConnected. Otherwise the component name and binder are logged and the
            // browser is inspected.
            if (!FileEntry.debug) {
               ((MediaServiceConnection) this.first).checkCurrent("onServiceConnected");
               throw null;
            }
            Log.d("MediaBrowserCompat", "MediaServiceConnection.onServiceConnected name=" + (ComponentName) this.second + " binder=" + (IBinder) this.third);
            StringHelper.inspect(((MediaServiceConnection) this.first).browser);
            throw null;
         }
         case 1: {
            ArtworkCallback callback = (ArtworkCallback) this.second;
            Typeface typeface = (Typeface) this.third;
            // The typeface is delivered only when the callback still has a target. A null target
            // drops the result without notice.
            TypefaceCallback target = (TypefaceCallback) callback.target;
            if (target != null) {
               target.onTypeface(typeface);
            }
            return;
         }
         case 2:
            ((ResultCallback) this.second).onResult(this.third);
            return;
         case 3: {
            Object result;
            // Any exception from the Callable becomes a null result, so the callback cannot tell a
            // failure apart from a Callable that returned null.
            try {
               result = ((Callable) this.second).call();
            } catch (Exception e) {
               result = null;
            }

            ((Handler) this.first).post(new TaskRunnable(this, (ResultCallback) this.third, result, 2));
            return;
         }
         case 4: {
            boolean needsReschedule;
            try {
               // The cast unboxes the Boolean, so a null value would throw NullPointerException.
               // An interruption or execution failure counts as true, so the request is reported
               // as needing a reschedule.
               needsReschedule = (Boolean) ((u_2) this.first).get();
            } catch (InterruptedException | ExecutionException e) {
               needsReschedule = true;
            }

            ((ExecutionCallback) this.second).onExecuted((ConnectionRequest) this.third, needsReschedule);
            return;
         }
         case 5:
            ((ServiceManager) this.second).dispatcher.dispatch((ServiceRequest) this.third, (ServiceResult) this.first);
            return;
         case 6:
            return;
         case 7: {
            LifecycleFragment fragment = (LifecycleFragment) this.first;
            // Replays the callbacks in ascending order up to the fragment's current
            // lifecycleState. c receives the saved Bundle stored under the key in third, or null
            // when no states are saved. f runs from state 2, d from state 3 and g from state 4.
            // For example, state 3 runs c, then f, then d.
            if (fragment.lifecycleState > 0) {
               LifecycleCallback callback = (LifecycleCallback) this.second;
               Bundle savedStates = fragment.savedStates;
               callback.c(savedStates != null ? savedStates.getBundle((String) this.third) : null);
            }

            if (fragment.lifecycleState >= 2) {
               ((LifecycleCallback) this.second).f();
            }

            if (fragment.lifecycleState >= 3) {
               ((LifecycleCallback) this.second).d();
            }

            if (fragment.lifecycleState >= 4) {
               ((LifecycleCallback) this.second).g();
            }

            return;
         }
         case 8: {
            View view = (View) this.third;
            // A missing view or scroller ends the fling loop silently, and onFlingFinished is not
            // called.
            if (view == null) {
               return;
            }

            ScrollBehavior behavior = (ScrollBehavior) this.first;
            OverScroller scroller = behavior.scroller;
            if (scroller == null) {
               return;
            }

            // computeScrollOffset advances the scroller. While it reports motion, the new Y offset
            // is applied and this same runnable is reposted for the next animation frame.
            if (scroller.computeScrollOffset()) {
               behavior.setOffset((CoordinatorLayout) this.second, view, behavior.scroller.getCurrY());
               ViewCompat.postOnAnimation(view, this);
            } else {
               CoordinatorLayout parent = (CoordinatorLayout) this.second;
               ScrollBehavior baseBehavior = behavior;
               // In this branch the view must be an AppBarLayout, or the cast throws.
               AppBarLayout appBar = (AppBarLayout) view;
               baseBehavior.onFlingFinished(parent, appBar);
               // Only lift-on-scroll app bars recompute their lifted state, using the first
               // scrolling child of the parent layout.
               if (appBar.isLiftOnScroll()) {
                  appBar.setLifted(
                     ScrollBehavior.shouldLift(appBar, ScrollBehavior.findFirstScrollingChild(parent))
                  );
               }
            }

            return;
         }
         case 9:
            ((LayoutHelper) this.first).attach((View) this.second, (FrameLayout) this.third);
            return;
         case 10: {
            SubtitleController controller = (SubtitleController) this.second;
            Bundle bundle = (Bundle) this.third;
            zzbn pack = (zzbn) this.first;
            SerialExecutor executor = controller.executor;
            // Runs a kind-22 FileEntry task synchronously on the controller's serial executor.
            // Only a true result posts the kind-27 MediaTask with the pack and triggers the
            // subtitle service. A null result would throw when unboxed.
            if ((Boolean) executor.runSync(new FileEntry(executor, bundle, 22, 0))) {
               controller.handler.post(new MediaTask(controller, pack, 27, 0));
               ((SubtitleService) ((ServiceProvider) controller.serviceProvider).get()).trigger();
            }

            return;
         }
         case 11: {
            // attempt starts at -1, so the retry loop breaks when it reaches 11. That allows up to
            // 12 reopen attempts after the first open, 13 opens in total, unless a descriptor
            // arrives sooner.
            int attempt = -1;
            PappExo activity = (PappExo) this.third;
            Uri uri = (Uri) this.first;
            // The last path segment is the fallback name when the resolver returns no cursor.
            String fileName = uri.getLastPathSegment();
            // A null projection returns all columns, so the display-name and size columns can be
            // looked up by name.
            Cursor cursor = activity.getContentResolver().query(uri, null, null, null, null);
            long size = 0L;
            if (cursor != null) {
               int nameIndex = cursor.getColumnIndex("_display_name");
               int sizeIndex = cursor.getColumnIndex("_size");
               cursor.moveToFirst();
               fileName = cursor.getString(nameIndex);
               String sizeText = cursor.getString(sizeIndex);
               // A missing size leaves size at 0, which later means copy until end of stream.
               if (sizeText != null) {
                  size = Long.parseLong(sizeText);
               }

               cursor.close();
            }

            // Keeps only the final name component, so the copy lands directly inside the subtitle
            // folder.
            fileName = baseName(fileName);
            String folder = PappExo.getSubtitleDir();
            File file = new File(folder, fileName);
            if (file.exists()) {
               // When the name is already taken, NotificationHelper.uniqueFile picks another file
               // in the same folder instead of overwriting.
               file = NotificationHelper.uniqueFile(new File(folder), fileName);
            }

            // The destination path is captured before copying and is passed on whether or not the
            // copy succeeds.
            String path = file.getPath();
            ParcelFileDescriptor descriptor = null;
            FileInputStream input = null;
            FileOutputStream output = null;
            String error;

            try {
               // error is left null only after transferTo completes. A missing descriptor or any
               // IOException sets a message instead.
               descriptor = activity.getContentResolver().openFileDescriptor(uri, "r");
               // Retry opening the descriptor a limited number of times
               while (descriptor == null) {
                  descriptor = activity.getContentResolver().openFileDescriptor(uri, "r");
                  if (++attempt > 10) {
                     break;
                  }
               }

               if (descriptor == null) {
                  error = "Error - there was an error in getting ParcelFileDescriptor stream";
               } else {
                  input = new FileInputStream(descriptor.getFileDescriptor());
                  output = new FileOutputStream(file);
                  // An unknown size (0) copies the whole file.
                  input.getChannel().transferTo(0L, size > 0L ? size : Long.MAX_VALUE, output.getChannel());
                  error = null;
               }
            } catch (IOException e) {
               error = e.getMessage();
            } finally {
               try {
                  if (descriptor != null) {
                     descriptor.close();
                  }

                  if (input != null) {
                     input.close();
                  }

                  if (output != null) {
                     output.close();
                  }
               } catch (IOException e) {
                  e.printStackTrace();
               }
            }

            // Replaces the default message from the two-argument constructor with this attempt's
            // error, or null on success, before the MediaTask receives this runnable and the path.
            this.second = error;
            activity.runOnUiThread(new MediaTask(this, path, 6, 0));
            return;
         }
         case 12: {
            SubtitleSearchTask task = (SubtitleSearchTask) this.first;
            SearchCallback callback = task.callback;
            // Nothing runs once the search callback has been dismissed, so a late response cannot
            // reopen dialogs.
            if (!callback.dismissed) {
               HttpResult result = (HttpResult) this.second;
               String message = (String) result.error;
               SubtitleDialog manager = task.dialog;
               PappExo activity;
               String title;
               // A transport error finishes the callback and shows the error text under the title
               // "Error".
               if (message != null) {
                  StateUtil.finish(callback);
                  activity = manager.player;
                  title = "Error";
               } else {
                  // In debug mode the raw response body is shown before parsing.
                  if (MainActivity.debugMode) {
                     Dialogs.showMessage(manager.player, "Debug", (String) result.body);
                  }

                  ArrayList list = new ArrayList<>();
                  MediaItem item = (MediaItem) manager.player.player.I0().p.w;
                  String body = (String) ((HttpResult) this.second).body;
                  item.file.getName();
                  JSONObject response;
                  // An unparseable body leaves response null and the list empty. That falls
                  // through to the "No matching search result found." message.
                  try {
                     response = new JSONObject(body);
                  } catch (JSONException e) {
                     e.printStackTrace();
                     response = null;
                  }

                  if (response != null) {
                     JSONArray data = response.optJSONArray("data");
                     if (data != null) {
                        int length = data.length();
                        int count = 0;
                        // Each entry needs data[i].attributes.files[0] with a file_id. An entry
                        // missing any level, or with no file_id (read as -1), is skipped.
                        for (int index = 0; index < length; index++) {
                           JSONObject entry = data.optJSONObject(index);
                           if (entry == null) {
                              continue;
                           }

                           JSONObject attributes = entry.optJSONObject("attributes");
                           if (attributes == null) {
                              continue;
                           }

                           JSONArray files = attributes.optJSONArray("files");
                           if (files == null) {
                              continue;
                           }

                           JSONObject fileEntry = files.optJSONObject(0);
                           if (fileEntry == null) {
                              continue;
                           }

                           SubtitleFile subtitle = new SubtitleFile(null, null);
                           subtitle.fileId = fileEntry.optLong("file_id", -1L);
                           if (subtitle.fileId == -1L) {
                              continue;
                           }

                           // The name is trimmed. An empty value or "null", in any case, becomes
                           // "untitled.srt". A missing file_name yields "null.srt", which is kept
                           // as is.
                           subtitle.name = fileEntry.optString("file_name", "null.srt").trim();
                           String lowerName = subtitle.name.toLowerCase();
                           if (lowerName.equals("") || lowerName.equals("null")) {
                              subtitle.name = "untitled.srt";
                           }

                           // Names without a dot gain ".srt". For example, "episode" becomes
                           // "episode.srt" with the suffix ".srt".
                           int dot = subtitle.name.lastIndexOf(".");
                           String extension = ".srt";
                           if (dot == -1) {
                              subtitle.name = subtitle.name.concat(".srt");
                              dot = subtitle.name.lastIndexOf(".");
                           }

                           String suffix = subtitle.name.substring(dot);
                           boolean supported;
                           switch (suffix.toLowerCase()) {
                              case ".ass":
                              case ".srt":
                              case ".ssa":
                              case ".vtt":
                              case ".xml":
                              case ".dfxp":
                              case ".ttml":
                                 supported = true;
                                 break;
                              default:
                                 supported = false;
                                 break;
                           }

                           // Unsupported suffixes get ".srt" appended while extension stays
                           // ".srt". For example, "movie.sub" becomes "movie.sub.srt".
                           if (!supported) {
                              subtitle.name = subtitle.name.concat(".srt");
                           } else {
                              extension = suffix;
                           }

                           // Only names whose extension maps to a subtitle MIME type are listed.
                           if (SubtitleDialog.getSubtitleMimeType(extension) != null) {
                              list.add(subtitle);
                              // count is checked after each add and before it is incremented, so
                              // the loop stops once the 51st accepted entry has been added.
                              if (count >= 50) {
                                 break;
                              }
                              count++;
                           }
                        }
                     }
                  }

                  int size = list.size();
                  SearchCallback searchCallback = task.callback;
                  // With at least one result, a body whose result type is 2 is saved with the
                  // query text in third on the thread pool. The callback is then marked dismissed,
                  // the host dialog closed and the list dialog opened.
                  if (size >= 1) {
                     HttpResult searchResult = (HttpResult) this.second;
                     if (searchResult.type == 2) {
                        new SaveResultTask(manager.player, (String) this.third, (String) searchResult.body, 0)
                           .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                     }

                     searchCallback.dismissed = true;
                     task.host.dismiss();
                     SubtitleDialog.showDialog(manager, null, list);
                     return;
                  }

                  // An empty list finishes the callback and reports no matches under the title
                  // "Search".
                  StateUtil.finish(searchCallback);
                  activity = manager.player;
                  title = "Search";
                  message = "No matching search result found.";
               }

               // Shows the single message dialog for both the error case and the empty-result
               // case.
               Dialogs.showMessage(activity, title, message);
            }

            return;
         }
         case 13: {
            DownloadTask dialog = (DownloadTask) this.first;
            SubtitleFile subtitle = (SubtitleFile) dialog.source;
            // A subtitle without a file id only has its file deleted, when that file exists.
            if (subtitle.fileId == -1L) {
               if (!((File) this.second).exists()) {
                  return;
               }
            } else {
               String error = (String) this.third;
               // A null error means success. The absolute path is recorded, the subtitle button is
               // highlighted and the path is stored under a key built from the current item's file
               // and byte length. The subtitle is then applied and the download dialog dismissed.
               if (error == null) {
                  subtitle.path = ((File) this.second).getAbsolutePath();
                  KeyEvent.Callback activity = dialog.target;
                  ArtworkCache.setRippleBackground(((PappExo) activity).subtitleButton, true);
                  MediaItem item = (MediaItem) ((PappExo) activity).player.I0().p.w;
                  String key = PlayerUtils.fileKey(item.file, item.byteLength);
                  PappExo exo = (PappExo) activity;
                  PlayerUtils.putString(exo, key, subtitle.path, "sp_subtitle_modifier");
                  SubtitleDialog.applySubtitle(exo, subtitle);
                  Toast.makeText(exo, "Subtitle successfully set!", Toast.LENGTH_SHORT).show();
                  ((AlertDialog) dialog.downloadInfo).dismiss();
                  return;
               }

               // On failure the progress bar is hidden, the error text shown and the button
               // revealed. Any partly written file is then deleted.
               dialog.progressBar.setVisibility(View.GONE);
               dialog.label.setText(error);
               ((Button) dialog.button).setVisibility(View.VISIBLE);
               if (!((File) this.second).exists()) {
                  return;
               }
            }

            ((File) this.second).delete();
            return;
         }
         case 14: {
            String action = "";
            FileTransferTask operation = (FileTransferTask) this.first;
            ArrayList processed = operation.movedSources;
            FolderAdapter adapter = operation.adapter;
            // Sources recorded as moved are removed from the adapter first, so they no longer
            // appear in the folder list.
            if (processed != null) {
               CacheFileUtil.removeItems(adapter, processed);
            }

            ArrayList added = operation.createdTargets;
            PhfmFolderActivity activity = operation.activity;
            if (added != null) {
               // Every created target is inserted at the same position with isNew set. A single
               // range notification then covers all of them, and the list scrolls to the top when
               // that position is below 2.
               int position = CacheFileUtil.getInsertPosition(activity);
               for (File file : (ArrayList<File>) operation.createdTargets) {
                  FileItem item = FutureUtil.createFileItem(activity, file);
                  item.isNew = true;
                  adapter.insertOrRemove(item, position);
               }

               int count = operation.createdTargets.size();
               adapter.notifyItemRangeInserted(position, count);
               if (position < 2) {
                  activity.recyclerView.scrollToPosition(0);
               }
            }

            ((AlertDialogHolder) operation.dialogHolder.f).dismiss();
            ActionMode selectionMode = adapter.actionMode;
            if (selectionMode != null) {
               selectionMode.finish();
            }

            NotificationHelper.refreshAdapter(adapter);
            // A summary appears only when progressState.p is false, and, for deletes, only when
            // second lists failed files. It is also skipped when the target folder is the folder
            // now on screen.
            if (!operation.progressState.p && (!operation.deleteMode || !((ArrayList) this.second).isEmpty())) {
               File target = operation.targetDir;
               if (target == null || !target.getAbsolutePath().equals(activity.getCurrentPath())) {
                  // The action word stays empty when no delete, move or copy flag is set.
                  if (operation.deleteMode) {
                     action = "deleted";
                  } else if (operation.moveMode) {
                     action = "moved";
                  } else if (operation.copyMode) {
                     action = "copied";
                  }

                  ArrayList movedFiles = activity.movedFiles;
                  ArrayList movedCopy;
                  // movedFiles is copied before the field is cleared, so the delete-moved button
                  // keeps its own list.
                  if (movedFiles != null && movedFiles.size() > 0) {
                     movedCopy = new ArrayList<>(activity.movedFiles);
                  } else {
                     movedCopy = null;
                  }

                  activity.movedFiles = null;
                  String error = (String) this.third;
                  ArrayList failed = (ArrayList) this.second;
                  File targetFolder = operation.targetDir;
                  View view = LayoutInflater.from(activity).inflate(R.layout.phfm_cmd_done, null);
                  TextView titleView = view.findViewById(R.id.lxfm_cmd_dia_done_title);
                  TextView textView = view.findViewById(R.id.lxfm_cmd_dia_done_text);
                  View okButton = view.findViewById(R.id.lxfm_cmd_dia_done_ok);
                  View orLabel = view.findViewById(R.id.lxfm_cmd_dia_done_or);
                  Button noButton = view.findViewById(R.id.lxfm_cmd_dia_done_no);
                  // With no target folder there is nothing to open, so the ok button and its "or"
                  // label are hidden.
                  if (targetFolder == null) {
                     okButton.setVisibility(View.GONE);
                     orLabel.setVisibility(View.GONE);
                  }

                  if (error != null) {
                     // "Target Folder Not Found" hides all three controls. "Insufficient Storage"
                     // keeps only the ok button.
                     if (error.equalsIgnoreCase("Target Folder Not Found")) {
                        okButton.setVisibility(View.GONE);
                        orLabel.setVisibility(View.GONE);
                        noButton.setVisibility(View.GONE);
                     } else if (error.equalsIgnoreCase("Insufficient Storage")) {
                        orLabel.setVisibility(View.GONE);
                        noButton.setVisibility(View.GONE);
                     }
                  }

                  // With no failed files there is nothing to list, so the "or" label and the no
                  // button are hidden.
                  if (failed.isEmpty()) {
                     orLabel.setVisibility(View.GONE);
                     noButton.setVisibility(View.GONE);
                  }

                  AlertBuilder builder = new AlertBuilder(activity).setView(view);
                  builder.params.cancelable = false;
                  builder.setPositiveButton("dismiss", null);
                  AlertDialogHolder resultDialog = builder.create();
                  resultDialog.setOnDismissListener(new DialogDismissListener(activity, operation, 4));
                  // Click listeners are attached only to buttons that are still visible.
                  if (noButton.getVisibility() != View.GONE) {
                     noButton.setOnClickListener(new ViewFilesClickListener(resultDialog, activity, failed, action));
                     noButton.setText("View files not ".concat(action));
                  }

                  if (okButton.getVisibility() != View.GONE) {
                     okButton.setOnClickListener(new ActionClickListener(resultDialog, targetFolder, activity, 3));
                  }

                  // For example, no failures with the action "copied" and no error gives "Files
                  // successfully copied.". Failures with the error "Insufficient Storage" give
                  // "Some files not copied." followed by a line reading "ERROR : Insufficient
                  // Storage.".
                  titleView.setText(failed.isEmpty() ? "\u2713 SUCCESS" : "SOME ERROR OCCURED");
                  String summary = (failed.isEmpty() ? "Files successfully " : "Some files not ") + action + ".";
                  textView.setText(error != null ? summary + "\n\nERROR : " + error + "." : summary);
                  resultDialog.show();
                  // The delete-moved controls are revealed only when the snapshot held at least
                  // one file.
                  if (movedCopy != null) {
                     View deleteButton = view.findViewById(R.id.delete_moved_files);
                     View deleteOrLabel = view.findViewById(R.id.delete_moved_files_or);
                     deleteButton.setVisibility(View.VISIBLE);
                     deleteOrLabel.setVisibility(View.VISIBLE);
                     deleteButton.setOnClickListener(new ActionClickListener(resultDialog, activity, movedCopy));
                  }
               }
            }

            return;
         }
         case 15: {
            PhfmFolderActivity activity = ((FolderAdapter) this.second).activity;
            String name = (String) this.third;
            FileItem item = (FileItem) this.first;
            // Builds the file info text on the current thread, then posts it to the activity's
            // handler as a kind-22 MediaTask.
            String result = FutureUtil.buildFileInfo(activity, name, item.file, item.label);
            ((FolderAdapter) this.second).activity.handler.post(new MediaTask(this, result, 22, 0));
            return;
         }
         default: {
            PhfmFolderActivity activity = (PhfmFolderActivity) this.second;
            ArrayList sources = (ArrayList) this.third;
            ArrayList targets = (ArrayList) this.first;
            ArrayList paths = new ArrayList<>();
            ArrayList mimeTypes = new ArrayList<>();
            // Directories are expanded recursively through a ScanState, and each entry found is
            // offered to collectMediaFile. Plain files are offered directly. The results are
            // appended to the path and MIME lists.
            if (sources != null) {
               for (File file : (ArrayList<File>) sources) {
                  if (file.isDirectory()) {
                     ScanState scan = new ScanState(false, false, false, true);
                     CacheFileUtil.collectFiles(file, null, scan);
                     for (File child : (ArrayList<File>) scan.entries) {
                        FutureUtil.collectMediaFile(child, paths, mimeTypes);
                     }
                     continue;
                  }

                  FutureUtil.collectMediaFile(file, paths, mimeTypes);
               }
            }

            if (targets != null) {
               boolean hasVideo = false;
               boolean hasAudio = false;
               boolean hasImage = false;
               // Each target's MIME prefix before "/" flags video, audio or image. Files with no
               // known MIME type are ignored. notifyMediaChanged is then called once for each
               // flagged category.
               for (File file : (ArrayList<File>) targets) {
                  String mimeType = FutureUtil.getMimeType(file.getName());
                  if (mimeType == null) {
                     continue;
                  }

                  switch (mimeType.substring(0, mimeType.indexOf("/"))) {
                     case "audio":
                        hasAudio = true;
                        break;
                     case "image":
                        hasImage = true;
                        break;
                     case "video":
                        hasVideo = true;
                        break;
                     default:
                        break;
                  }
               }

               if (hasVideo) {
                  CacheFileUtil.notifyMediaChanged(activity, 1);
               }

               if (hasAudio) {
                  CacheFileUtil.notifyMediaChanged(activity, 2);
               }

               if (hasImage) {
                  CacheFileUtil.notifyMediaChanged(activity, 3);
               }
            }

            // The media scanner runs only when at least one path was collected. It receives the
            // paths and MIME types as arrays.
            if (paths.size() > 0) {
               MediaScannerConnection.scanFile(activity, (String[]) paths.toArray(new String[0]),
                  (String[]) mimeTypes.toArray(new String[0]), new app.filebrowser.ScanCompletedListener());
            }

            PhfmFolderActivity current = (PhfmFolderActivity) this.second;
            // While the folder screen is resumed, its list is reloaded after 3000 ms; otherwise the
            // activity is flagged to refresh later.
            if (current.homeState != null && current.homeState.resumed) {
               current.handler.postDelayed(new MultiActionRunnable(13, this), 3000L);
            } else {
               PhfmFolderActivity.pendingRefresh = true;
            }

            return;
         }
      }
   }

   /**
    * Same slots as the first constructor, but taken in the order second, third, first.
    */
   public TaskRunnable(Object second, Object third, Object first, int kind, int overload) {
      this.kind = kind;
      this.second = second;
      this.third = third;
      this.first = first;
   }

   /**
    * Keeps only the last name component, for example "a/b/c.srt" becomes "c.srt". A null name
    * stays null.
    */
   private static String baseName(String name) {
      return name == null ? null : new File(name).getName();
   }

   /**
    * Prepares a kind-11 copy of the Uri for this activity. second holds a default error message
    * until run() replaces it at the end of the copy.
    */
   public TaskRunnable(PappExo activity, Uri uri) {
      this.kind = 11;
      this.third = activity;
      this.first = uri;
      this.second = "Error - There was an error in getting the subtitle files";
   }
}
