/*
 * Handles the subtitle dialog's navigation buttons: mode 0 reloads subtitles for the folder shown
 * in the title, and any other mode moves to the parent folder. Both ignore clicks until the
 * dialog's adapter is set.
 */
package app.player;

import android.view.View;

import java.io.File;

import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.PappExo;

public final class SubtitleItemClickListener implements View.OnClickListener{

	public final int mode;public final SubtitleDialog owner;public final PappExo player;
	
	public SubtitleItemClickListener(final SubtitleDialog owner, final PappExo player, int mode) {
		this.mode = mode;
		this.owner = owner;
		this.player = player;
	}
	
	public void onClick(View v) {switch (mode) {
	
	case 0:
		
		if( !owner.adapterSet ) return;
		
		final String selectedFileName = SubtitleDialog.getSelectedFileName(player, "Storage");
		final String currentDir = owner.titleView.getText().toString();
		// The title holds the current directory path and only its last segment is used, so
		// /storage/emulated/0/Movies gives Movies.
		final String folderName = new File(currentDir).getName();
		
		SubtitleDialog.loadSubtitles("Storage", selectedFileName, folderName, owner, false);
		
		break;
		
	default:
		
		if( !owner.adapterSet ) return;
		
		SubtitleDialog.openParentDirectory(player, owner);
		
	}
}

}
