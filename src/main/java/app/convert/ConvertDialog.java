/*
 * Builds and shows the convert dialog for a media item, then hands the slow probing to a
 * background ConvertInfoLoader. The source comes from a VideoTrimFragment's current player item,
 * or from a Context plus a URI string. The constructor inflates the layout and keeps each settings
 * widget in a final field. It then wires the save, settings, cancel, positive and dismiss
 * listeners, shows the dialog and only then starts the loader. The loader's results land in fields
 * such as extension and streamFlags.
 */
package app.convert;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import app.media.task.CacheFileUtil;

import java.io.File;
import java.util.Formatter;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.R;

import app.player.DismissActionListener;
import app.player.DeleteClickListener;
import app.util.DialogLabels;
import app.click.AlertBuilder;
import app.click.AlertDialogHolder;

public final class ConvertDialog{
    public final Context context;
    /**
     * Set only when the dialog is opened from a VideoTrimFragment; null otherwise.
     */
    public VideoTrimFragment trimFragment;

    /**
     * On the trim path, both sourceFile and sourceUri are copied from source; from a Context, only
     * one of them is set, depending on whether src starts with "file".
     */
    public File sourceFile;
    public Uri sourceUri;

    /**
     * Null when the dialog is opened from a Context, which is what makes the constructor show the
     * portion control.
     */
    public MediaSource source;

    public final String mimeType;
    public String currentSize;

    public int width;
    public int height;

    public boolean madeChanges;
    /**
     * The chosen aspect ratio as {width, height}, set from RatioItem entries by RatioMenuListener
     * or CustomRatioTask.
     */
    public int[] ratio;

    public long durationMs;
    public final StringBuilder formatBuilder=new StringBuilder();
    /**
     * Output written through formatter is appended to formatBuilder, using the default locale.
     */
    public final Formatter formatter=new Formatter(formatBuilder, Locale.getDefault());

    public final String savedType;
    public ConvertOptions convertOptions;
    /** The output's extension with its dot, chosen by ConvertInfoLoader from the job type. */
    public String extension;
    /** What the probe found about the source's streams (copy decisions). */
    public StreamFlags streamFlags;
    /** Set when the dialog is dismissed, so the loader's late results are not applied. */
    public boolean dismissed;

    public final TextView resolutionText;
    public final TextView durationText;
    public final TextView sizeText;
    public final EditText nameInput;
    public final View progressBar;
    public final View settingsPanel;
    public final ImageView thumbnail;

    public final EditText widthInput;
    public final TextView aspectRatioValue;
    public final EditText heightInput;
    public final EditText fpsInput;

    public final View scrollView;
    public final View fpsContainer;
    public final View resizeContainer;
    public final View aspectRatioContainer;
    public final View aspectRatioClick;
    public final View resizeTitle;

    public final CheckBox proportionCheck;

    public static int SMALL_DIM=120;
    public static int MEDIUM_DIM=380;
    public static int LARGE_DIM=480;
    public static int XLARGE_DIM=720;

    public ConvertDialog(Object o, String src, String mimeType, int mediaType, String type, Callable callable, DialogLabels options) {
        this.savedType=type;
        this.mimeType=mimeType;

        // The first argument doubles as the source: a VideoTrimFragment supplies its context and
        // current MediaSource, while anything else must be a Context, and then src is parsed
        // instead.
        if (o instanceof VideoTrimFragment) {
            this.trimFragment=(VideoTrimFragment)o;
            context=this.trimFragment.context;

            source=(MediaSource)this.trimFragment.playerHolder.player.I0().p.w;
            sourceFile=source.file;
            sourceUri=source.uri;

        } else  {
            context = (Context) o;

            if(src.startsWith("file")){
                sourceFile=new File(Uri.parse(src).getPath());

            } else {
                sourceUri=Uri.parse(src);
            }
        }

        View view = LayoutInflater.from(this.context).inflate(R.layout.hvid_convert_dia, null);

        ((TextView) view.findViewById(R.id.hvid_convert_dia_title)).setText((String) options.title);
        scrollView=view.findViewById(R.id.hvid_convert_scroller);

        progressBar=view.findViewById(R.id.hvid_convert_pb);
        settingsPanel =view.findViewById(R.id.hvid_convert_dia_settings);

        fpsContainer=view.findViewById(R.id.hvid_convert_gif_fps_cont);
        resizeContainer=view.findViewById(R.id.hvid_convert_resize_cont);
        TextView targetResolutionText=(TextView)view.findViewById(R.id.hvid_convert_ar);

        proportionCheck=(CheckBox)view.findViewById(R.id.hvid_convert_resize_proportion);

        resizeTitle=view.findViewById(R.id.hvid_convert_resize_title);
        aspectRatioContainer=view.findViewById(R.id.hvid_convert_resize_aspect_ratio);
        aspectRatioValue=(TextView)view.findViewById(R.id.hvid_convert_resize_aspect_ratio_val);
        aspectRatioClick=view.findViewById(R.id.hvid_convert_resize_aspect_ratio_click);

        fpsInput=(EditText)fpsContainer.findViewById(R.id.hvid_convert_gif_fps);

        widthInput=(EditText)resizeContainer.findViewById(R.id.hvid_convert_resize_width);
        heightInput =(EditText)resizeContainer.findViewById(R.id.hvid_convert_resize_height);

        ((ImageButton)view.findViewById(R.id.hvid_convert_dia_save)).setOnClickListener(new MenuClickListener(this,0));
        // Only the progress bar shows until ConvertInfoLoader fills in the settings.
        progressBar.setVisibility(View.VISIBLE);
        settingsPanel.setVisibility(View.GONE);
        scrollView.setVisibility(View.GONE);

        // media type 4 gets the unsupported-format notice
        if (mediaType == 4) {
            TextView txtView = view.findViewById(R.id.hvid_convert_unsupported_text);

            txtView.setVisibility(View.VISIBLE);
        }

        settingsPanel.setOnClickListener(new MenuClickListener(this,1));
        thumbnail= view.findViewById(R.id.hvid_convert_img);
        // Clipping to the outline lets a rounded background shape round the thumbnail too.
        thumbnail.setClipToOutline(true);
        resolutionText=(TextView)view.findViewById(R.id.hvid_convert_resolution);
        durationText=(TextView)view.findViewById(R.id.hvid_convert_duration);
        nameInput=(EditText)view.findViewById(R.id.hvid_convert_name);
        sizeText = (TextView) view.findViewById(R.id.hvid_convert_size);

        AlertBuilder builder=new AlertBuilder(this.context).setView(view);
        // No listener is given here; the real handler is attached to the button after show()
        // below.
        builder.setPositiveButton((String) options.positiveText, null);
        // Cancel runs app.player.ActionClickListener in mode 1 with the caller's callable.
        builder.setNegativeButton("Cancel",new app.player.ActionClickListener(this,callable,1));

        AlertDialogHolder dialog = builder.create();

        // DismissActionListener receives the view and the callable whenever the dialog closes.
        dialog.setOnDismissListener(new DismissActionListener(this,view,callable));

        dialog.show();

        // getButton only returns the button once the dialog is shown, so this must stay after
        // show().
        dialog.getButton(AlertDialogHolder.BUTTON_POSITIVE).setOnClickListener(new ConvertClickListener(this, o, view, dialog, options));

        // Only a dialog opened from a Context, with no trim source, offers the portion control.
        if (this.source == null) {
            View view1 = view.findViewById(R.id.hvid_convert_portion);
            view1.setOnClickListener(new DeleteClickListener(this, view, dialog));
            view1.setVisibility(View.VISIBLE);
        }

        // The shared CacheFileUtil executor is created on first use with 50 threads and is reused
        // by later dialogs.
        if (CacheFileUtil.executor == null)
            CacheFileUtil.executor = Executors.newFixedThreadPool(50);

        // Started last, so the loader sees the fully built dialog and all its widget fields.
        CacheFileUtil.executor.execute(new ConvertInfoLoader(this, this.context, this.source));
    }

    /**
     * True for the job types "resize", "video" and "mp4"; any other string gives false, and so
     * does null, since each equals call is made on the literal.
     */
    public static boolean isVideoOutput(String s) {
        if (!"resize".equals(s) && !"video".equals(s)) {
            return "mp4".equals(s);
        } else {
            return true;
        }
    }
}
