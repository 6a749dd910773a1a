/*
 * Turns a popup menu choice into a control click. The item id goes into the anchor's tag and onto
 * a fresh View passed to the player's onControlClick, so one handler serves both menu items and
 * buttons. The tag lets ExoPopupDismissListener see which item closed the menu.
 */
package app.player;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.PappExo;

public final class ExoMenuItemListener implements PopupMenu.OnMenuItemClickListener{

	public final PappExo player;
	public final View anchorView;
	
	public ExoMenuItemListener(View anchorView, PappExo player) {
		this.player = player;
		this.anchorView = anchorView;
	}

	@Override
	public boolean onMenuItemClick(MenuItem menuitem) {
		final int itemId = menuitem.getItemId();
		
		final View itemView = new View(player);
		itemView.setId(itemId);
		anchorView.setTag(itemId);
		
		player.artworkCache.onControlClick(itemView);
		return true;
	}
	
}
