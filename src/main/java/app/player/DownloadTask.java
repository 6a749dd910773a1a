/*
 * Runs one of two jobs chosen by mode, using generic fields whose meaning depends on the
 * constructor that filled them. Mode 0 binds now-playing details into an image view and two text
 * views, and does nothing once the activity is dead. Mode 1 downloads a subtitle file into the
 * subtitle directory. It picks a numbered name when the file exists and refuses any name that
 * resolves outside that directory. It then posts the final file and an error string (null on
 * success) to the UI thread through TaskRunnable. Mode 1 performs blocking network I/O, so it must
 * not run on the main thread.
 */
package app.player;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.internal.ads.za1;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import accountcommon.PlayerSettings;
import app.click.AlertDialogHolder;
import app.util.AppUtils;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.PappAudioServiceAct;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.PappExo;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.ServerUrls;

public final class DownloadTask implements Runnable {
    /**
     * 0 binds the now-playing views; any other value runs the subtitle download.
     */
    public final int mode;
    public final Object source;
    public final KeyEvent.Callback target;
    /**
     * Holds the progress bar in mode 1 but a second TextView in mode 0.
     */
    public final View progressBar;
    public final TextView label;
    /**
     * A Button in mode 1, the player controller in mode 0.
     */
    public final Object button;
    /**
     * The AlertDialog in mode 1, the audio activity in mode 0. run() itself never reads it, but
     * TaskRunnable receives this task.
     */
    public final Object downloadInfo;

    public DownloadTask(ProgressBar progressBar, Button button, TextView v4TextView, AlertDialog alertDialogHolder, PappExo pappExo, SubtitleFile subtitleFile) {
        this.mode = 1;
        source = subtitleFile;
        target = pappExo;
        this.progressBar = progressBar;
        this.label = v4TextView;
        this.button = button;
        downloadInfo = alertDialogHolder;
    }

    public DownloadTask(PappAudioServiceAct pappAudioServiceAct, Context context, ImageView imageView, TextView textView, TextView textView2, c3.a0_2 listenableFuture) {
        this.mode = 0;
        this.downloadInfo = pappAudioServiceAct;
        this.source = context;
        this.target = imageView;
        this.label = textView;
        this.progressBar = textView2;
        this.button = listenableFuture;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                Context context = (Context) source;
                // Views are bound only while the activity is still alive.
                if (!PlayerSettings.isActivityDead(context)) {
                    ImageView imageView = (ImageView) target;
                    TextView textView = (TextView) progressBar;
                    session.PlayerController listenableFuture = (session.PlayerController) button;
                    PappAudioServiceAct.bindNowPlaying(context, imageView, label, textView, listenableFuture);
                }
                break;
            default:

                File folder = new File(PappExo.getSubtitleDir());
                SubtitleFile subtitleFile = (SubtitleFile) source;
                File targetFile = new File(folder, subtitleFile.name);
                if (targetFile.exists()) {
                    String name = subtitleFile.name;
                    // A blank name makes targetFile the folder itself, which exists, so it reaches
                    // this branch and is renamed from the base "file" with no extension.
                    String baseName = (name == null || name.trim().equals("")) ? "file" : name.trim();
                    String extension;
                    // lastIndexOf keeps only the final extension: "a.b.srt" splits into "a.b" and
                    // ".srt", and a name with no dot gets an empty extension.
                    int dotIndex = baseName.lastIndexOf(".");
                    if (dotIndex != -1) {
                        extension = baseName.substring(dotIndex);
                        baseName = baseName.substring(0, dotIndex);
                    } else {
                        extension = "";
                    }
                    // Drop an existing "(n)" suffix, then take the first free numbered name
                    String stem = baseName.replaceAll("\\(\\d*\\)$", "");
                    targetFile = new File(folder, za1.q(stem, "(1)", extension));
                    int i = 1;
                    // If the first numbered candidate is taken, counting goes on from 2. For
                    // example, if movie.srt, that candidate and movie(2).srt all exist, the
                    // download is saved as movie(3).srt.
                    while (targetFile.exists()) {
                        i++;
                        targetFile = new File(folder, stem + "(" + i + ")" + extension);
                    }
                }
                String fileId = String.valueOf(subtitleFile.fileId);
                // The file id is URL-encoded for the fid parameter and also passed to
                // AppUtils.createSignedToken for the t parameter.
                String url = ServerUrls.of("https://files.example:9000/download?fid=") + AppUtils.urlEncode(fileId) + "&t=" + AppUtils.createSignedToken(fileId);
                PappExo activity = (PappExo) target;
                // Checked after renaming, so the final name is tested. A name containing ".." or
                // separators that leads outside folder is refused before any connection opens.
                if (!isInsideFolder(folder, targetFile)) {
                    activity.runOnUiThread(new android.support.v4.media.TaskRunnable(this, targetFile, "Invalid file name", 13));
                    return;
                }

                String err = null;
                InputStream inputStream = null;
                OutputStream outputStream = null;
                HttpURLConnection httpURLConnection = null;
                try {
                    httpURLConnection = (HttpURLConnection) new URL(url).openConnection();
                    // getResponseCode sends the request. Only a 200 reply is copied, and the
                    // output file is created only in that branch, so other codes leave no new
                    // file.
                    int responseCode = httpURLConnection.getResponseCode();
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        inputStream = httpURLConnection.getInputStream();
                        outputStream = new FileOutputStream(targetFile);
                        // Each pass writes only the byte count returned by read, so a short final
                        // read does not copy stale buffer bytes.
                        byte[] buffer = new byte[5120];
                        while (true) {
                            int read = inputStream.read(buffer);
                            // a fileId of -1 means the download was cancelled
                            if (read == -1 || subtitleFile.fileId == -1L) {
                                break;
                            }
                            outputStream.write(buffer, 0, read);
                        }
                    } else {
                        err = "HTTP response code - " + responseCode;
                    }
                } catch (MalformedURLException e) {
                    err = "MalformedURLException on Http[@HTTP_CALL]";
                } catch (IOException e) {
                    e.printStackTrace();
                    err = "IOException on Http[@HTTP_CALL]";
                } finally {
                    // Streams are closed and the connection released on every path, including the
                    // cancel break and exceptions. Close errors are swallowed so they cannot
                    // replace err.
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException ignored) {
                        }
                    }
                    if (outputStream != null) {
                        try {
                            outputStream.close();
                        } catch (IOException ignored) {
                        }
                    }
                    if (httpURLConnection != null) {
                        httpURLConnection.disconnect();
                    }
                }
                // err is null here only when a 200 reply was read to its end or cancelled.
                activity.runOnUiThread(new android.support.v4.media.TaskRunnable(this, targetFile, err, 13));
        }
    }

    /**
     * Compares canonical paths, which resolve ".." and symbolic links. The separator is appended
     * so a folder named subs does not accept a file under subs2. The folder itself is rejected
     * too, and any IOException counts as outside.
     */
    private static boolean isInsideFolder(File folder, File file) {
        try {
            String base = folder.getCanonicalPath();
            if (!base.endsWith(File.separator)) {
                base = base + File.separator;
            }
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }
}
