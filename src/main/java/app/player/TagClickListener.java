/*
 * Records the clicked choice by storing which as an Integer tag on the checkbox, where later code
 * can read it; both modes do the same.
 */
package app.player;

import android.content.DialogInterface;
import android.widget.CheckBox;

public final class TagClickListener implements DialogInterface.OnClickListener {
	public final int mode;
	public final CheckBox checkBox;

	public TagClickListener(CheckBox checkBox, int mode) {
		this.mode = mode;
		this.checkBox = checkBox;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		switch (mode) {
			case 0:
				checkBox.setTag(Integer.valueOf(which));
				return;
			default:
				checkBox.setTag(Integer.valueOf(which));
		}
	}
}
