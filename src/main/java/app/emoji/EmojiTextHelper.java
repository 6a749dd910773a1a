/*
 * Keeps a TextView's transformation method and input filters in line with an enabled flag.
 * Enabling wraps the current transformation method in an EmojiTransformationMethod and appends
 * this helper's EmojiInputFilter. Disabling unwraps the method and strips emoji filters.
 * setEnabled applies both steps, while refreshTransformation reapplies only the transformation
 * method, and only when asked.
 */
package app.emoji;

import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.SparseArray;
import android.widget.TextView;

import support.TextInputHelper;

public final class EmojiTextHelper extends TextInputHelper {
    /**
     * This exact object is what getFilters looks for, by identity, when deciding whether to
     * append.
     */
    public final EmojiInputFilter filter;
    public boolean enabled;
    public final TextView textView;

    /**
     * @param textView The {@link TextView} instance backed by the helper.
     */
    public EmojiTextHelper(final TextView textView) {
        super(16);
        this.textView = textView;
        this.enabled = true;
        this.filter = new EmojiInputFilter(this.textView);
    }

    @Override
    public final void refreshTransformation(final boolean refresh) {
        if (refresh)
            updateTransformationMethod();
    }

    /**
     * @param enabled current new status of the enabled (true if ready to render emoji)
     *
     */
    @Override
    public final void setEnabled(final boolean enabled) {
        this.enabled = enabled;
        updateTransformationMethod();
        textView.setFilters(getFilters(textView.getFilters()));
    }

    public final void updateTransformationMethod() {
        boolean notIsPass;
        TransformationMethod transformationMethod = textView.getTransformationMethod();
        if (enabled) {
            // Password fields are left unwrapped, and an existing EmojiTransformationMethod is not
            // wrapped again.
            notIsPass = !(transformationMethod instanceof EmojiTransformationMethod)
                    && !(transformationMethod instanceof PasswordTransformationMethod);
            if (notIsPass)
                transformationMethod = new EmojiTransformationMethod(transformationMethod);
        } else {
            if (transformationMethod instanceof EmojiTransformationMethod)
                transformationMethod = ((EmojiTransformationMethod) transformationMethod).delegate;
        }
        textView.setTransformationMethod(transformationMethod);
    }

    @Override
    public final InputFilter[] getFilters(final InputFilter[] filters) {
        InputFilter[] finalInputFilters;
        // When disabled, every EmojiInputFilter is dropped, not only this helper's. For example
        // [A, E, B] with E an emoji filter gives [A, B]; with none present the same array comes
        // back. filters must be non-null, since its length is read at once.
        if (!enabled) {
            final SparseArray indices = new SparseArray(1);
            for (int i = 0; i < filters.length; i++) {
                final InputFilter filter = filters[i];
                if (filter instanceof EmojiInputFilter) indices.put(i, filter);
            }
            if (indices.size() != 0) {
                final int originalLength = filters.length;
                final InputFilter[] newInputFilters = new InputFilter[filters.length
                        - indices.size()];
                int newIndex = 0;
                for (int index = 0; index < originalLength; index++) {
                    // A key at this index means the slot was marked for removal, so it is skipped.
                    if (indices.indexOfKey(index) >= 0) continue;
                    newInputFilters[newIndex] = filters[index];
                    newIndex++;
                }
                return newInputFilters;
            }
            return filters;
        }
        final int originalLength = filters.length;
        // When enabled, finding this exact filter returns the array unchanged, so repeated calls
        // add no duplicates. Otherwise a copy one slot longer is built, for example [A, B] becomes
        // [A, B, filter].
        for (int index = 0; index < originalLength; index++) {
            if (filters[index] == filter)
                return filters;
        }
        final InputFilter[] newInputFilters = new InputFilter[filters.length + 1];
        System.arraycopy(filters, 0, newInputFilters, 0, originalLength);
        newInputFilters[originalLength] = filter;
        finalInputFilters = newInputFilters;
        return finalInputFilters;
    }
}
