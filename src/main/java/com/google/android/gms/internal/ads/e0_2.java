package com.google.android.gms.internal.ads;

import app.convert.AspectTextWatcher;
import app.convert.ConvertDialog;
import app.convert.ProportionCheckListener;

import geometry.Dimensions;

/**
 * Not SDK code: the convert dialog's size fields, kept in proportion to the source while "keep
 * proportion" is checked. Typing a width sets the height and typing a height sets the width;
 * ticking the box recomputes the width from the height. p is raised while one field is set from
 * the other, so that update does not feed back.
 */
public final class e0_2 {
    /**
     * Raised while one field is written from the other, so the echoed text change is ignored.
     */
    public boolean p;

    public e0_2(ConvertDialog dialog) {
        // The source size is taken once, and both watchers and the checkbox keep to this ratio.
        Dimensions dimensions = new Dimensions(dialog.width, dialog.height);
        // The last argument 0 marks the width watcher, which writes the height; 1 marks the height
        // watcher, which writes the width.
        dialog.widthInput.addTextChangedListener(new AspectTextWatcher(this, dialog, dialog.widthInput, dialog.heightInput, dimensions, 0));
        dialog.heightInput.addTextChangedListener(new AspectTextWatcher(this, dialog, dialog.heightInput, dialog.widthInput, dimensions, 1));
        // Ticking the box recomputes the width from the height input.
        dialog.proportionCheck.setOnCheckedChangeListener(new ProportionCheckListener(this, dialog, dialog.heightInput, dimensions, dialog.widthInput));
    }
}
