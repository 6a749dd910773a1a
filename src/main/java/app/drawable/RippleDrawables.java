/*
 * Builds a ripple drawable tinted from the current theme, with the ripple masked to a white oval
 * that is inset by the given amount on every side.
 */
package app.drawable;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.RippleDrawable;
import android.util.TypedValue;

import app.media.NotificationHelper;

import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.R;

import compat.ResourceHolder;

public abstract class RippleDrawables {

    public static Drawable getRippleDrawable(final Context context, final int inset) {
        return buildRippleDrawable(context, inset);
    }

    private static Drawable buildRippleDrawable(Context context, int inset) {
        GradientDrawable rippleShape = new GradientDrawable();
        rippleShape.setColor(Color.WHITE);
        rippleShape.setShape(GradientDrawable.OVAL);
        // The inset oval becomes the mask and there is no content layer, so the ripple draws only
        // inside the oval and nothing shows at rest.
        InsetDrawable insetDrawable = new InsetDrawable(rippleShape, inset, inset, inset, inset);
        ColorStateList rippleColor = ColorStateList.valueOf(Color.TRANSPARENT);
        // Resolve the ripple color from the theme's highlight attribute
        TypedValue outValue = NotificationHelper.resolveAttribute(context, R.attr.colorControlHighlight);
        if (outValue != null) {
            // An attribute that points to a resource yields that resource's color state list;
            // otherwise the inline color in data is used directly.
            rippleColor = outValue.resourceId != 0 ? ResourceHolder.getColorStateList(context, outValue.resourceId) : ColorStateList.valueOf(outValue.data);
        }
        // Transparent is the fallback when the attribute did not resolve or the resource lookup
        // gave null.
        return new RippleDrawable(rippleColor != null ? rippleColor : ColorStateList.valueOf(Color.TRANSPARENT), null, insetDrawable);
    }

}
