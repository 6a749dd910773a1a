package app.filebrowser;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;

import app.click.ClickDispatcher;
import app.media.task.MediaTask;
import compat.ResourceHolder;

import java.io.File;

import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.R;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.phfm.FabEditActivity;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.phfm.PhfmFolderActivity;

/**
 * Drives the folder screen's floating buttons: six buttons, their labels, and the expanded or
 * collapsed styling.
 */
public final class FabController	
{
	public int selectedIndex;
	public final PhfmFolderActivity activity;
	public final View mainButtons[];
    public final View labelViews[];
    public final View fabContainer;
    public final View scrollView;
    public final View appBarLayout;
    /** The view under the list (the banner slot); the buttons may grow up to the app bar from it. */
    public final View bottomView;
    /** Height of the expanded buttons, measured once after the first layout (MediaTask 17). */
    public int viewHeight;
    
    public FabController(PhfmFolderActivity phfmFolderActivity)
    {
        selectedIndex = 0;
        activity = phfmFolderActivity;
        View view = phfmFolderActivity.findViewById(R.id.lxfm_fab_btns);
        fabContainer = view;
        View expandButton = view.findViewById(R.id.lxfm_fab_exapnd);
        View cropButton = fabContainer.findViewById(R.id.lxfm_fab_crop);
        View mp3Button = fabContainer.findViewById(R.id.lxfm_fab_mp3);
        View mp4Button = fabContainer.findViewById(R.id.lxfm_fab_mp4);
        View resizeButton = fabContainer.findViewById(R.id.lxfm_fab_resize);
        View gifButton = fabContainer.findViewById(R.id.lxfm_fab_gif);
        View cropLabel = fabContainer.findViewById(R.id.lxfm_fab_crop_text);
        View mp3Label = fabContainer.findViewById(R.id.lxfm_fab_mp3_text);
        View mp4Label = fabContainer.findViewById(R.id.lxfm_fab_mp4_text);
        View resizeLabel = fabContainer.findViewById(R.id.lxfm_fab_resize_text);
        View gifLabel = fabContainer.findViewById(R.id.lxfm_fab_gif_text);
        scrollView = fabContainer.findViewById(R.id.lxfm_fab_scroll);
        appBarLayout = phfmFolderActivity.findViewById(R.id.lxfm_fol_act_app_bar);
        bottomView = phfmFolderActivity.findViewById(R.id.ads_container_layout);
        View scrollLinear = fabContainer.findViewById(R.id.lxfm_fab_scroll_linear);
        // Posted so the task runs later on the UI thread, not inside the constructor.
        MediaTask mediaTask = new MediaTask(this, scrollLinear, 17, 0);
        scrollLinear.post(mediaTask);
        View buttons[] = new View[6];
        buttons[0] = expandButton;
        buttons[1] = cropButton;
        buttons[2] = mp3Button;
        buttons[3] = mp4Button;
        buttons[4] = resizeButton;
        buttons[5] = gifButton;
        mainButtons = buttons;
        // Slot 0 holds the expand button itself, not a label, so both arrays line up by index;
        // label styling skips index 0.
        View labels[] = new View[6];
        labels[0] = expandButton;
        labels[1] = cropLabel;
        labels[2] = mp3Label;
        labels[3] = mp4Label;
        labels[4] = resizeLabel;
        labels[5] = gifLabel;
        labelViews = labels;
        // Each button gets its own ClickDispatcher bound to this controller.
        for(int i = 0; i < mainButtons.length; i++)
        {
            View button = mainButtons[i];
            ClickDispatcher clickDispatcher = new ClickDispatcher(10, this);
			button.setOnClickListener(clickDispatcher);
        }
    
    }

    /**
     * Starts FabEditActivity with the file's absolute path and targetType as the extras
     * "intent_file" and "intent_to_type".
     */
    public static void openEditor(PhfmFolderActivity phfmFolderActivity, File file, String targetType)
    {
        String path = file.getAbsolutePath();
        int flags = FabEditActivity.intentFlags;
        Intent intent = new Intent(phfmFolderActivity, FabEditActivity.class);
        intent.putExtra("intent_file", path);
        intent.putExtra("intent_to_type", targetType);
        phfmFolderActivity.startActivity(intent);
    }
    

    /** The expanded height is known: the buttons start collapsed. */
    public final void applyHeight()
    {
        collapseLabels();
    }

    /**
     * Shrinks the scroll area to wrap its content and hides the container of every button except
     * the expand button.
     */
    public final void collapseLabels()
    {
    	View view = scrollView;
    	ViewGroup.LayoutParams layoutparams = view.getLayoutParams();
        layoutparams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        view.setLayoutParams(layoutparams);
        View buttons[] = mainButtons;
        int length = buttons.length;
        for(int i = 0; i < length; i++)
        {
        	View button = buttons[i];
        	// Index 0 stays visible; the parents of the other buttons are set to GONE.
        	if(i != 0)
        	{
        		((View)button.getParent()).setVisibility(View.GONE);
        	}
        }

    }

    /**
     * Returns the selected file only while the selection bar is open, exactly one position is
     * selected, and the item at that position is marked with that position; otherwise
     * null.
     */
    public final File getSelectedFile()
    {
    	FolderAdapter folderAdapter = activity.fileAdapter;
    	if(folderAdapter.actionMode != null)
    	{
	        if(folderAdapter.positions.size() == 1)
	        {
	            int i = folderAdapter.positions.get(0);
	            FileItem item = folderAdapter.items.get(i);
	            if(item.position == i)
	                return item.file;
	        }
    	}
    	return null;
   }

    /**
     * The expand button's tag marks the expanded state. Resetting collapses the labels, clears the
     * tag, tints all buttons with pappFab and sets the fab_bg background on labels past index 0.
     */
    public final void applyTheme()
    {
        // Nothing to reset while the buttons are not expanded
        if(mainButtons[0].getTag() == null)
            return;
        collapseLabels();
        mainButtons[0].setTag(null);
        int color = activity.getResources().getColor(R.color.pappFab);
        View buttons[] = mainButtons;
        int length = buttons.length;
        for(int i = 0; i < length; i++)
        {
            View view = buttons[i];
            ColorStateList colorStateList = ColorStateList.valueOf(color);
            view.setBackgroundTintList(colorStateList);
        }

        Object lock = ResourceHolder.lock;
        View labels[] = labelViews;
        int j = labels.length;
        for(int k = 0; k < j; k++)
        {
            // Each label gets its own Drawable: one instance keeps the bounds and callback of one view.
            if(k != 0)
                labels[k].setBackground(ResourceHolder.getDrawable(activity, R.drawable.fab_bg));
        }
    }
}
