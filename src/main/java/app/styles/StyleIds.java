/*
 * Two static arrays of raw attribute ids; because the arrays are shared, an element written
 * anywhere changes for all readers.
 */
package app.styles;

public abstract class StyleIds {
    public static final int[] primaryAttrs = new int[]{
            2130969216,
            2130969655
    };
    public static final int[] secondaryAttrs = new int[]{
            16842931,
            2130969228,
            2130969229,
            2130969230,
            2130969279,
            2130969289,
            2130969290
    };
}
