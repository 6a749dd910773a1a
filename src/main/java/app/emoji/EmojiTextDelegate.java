package app.emoji;

import android.text.InputFilter;
import android.widget.TextView;

import support.TextInputHelper;

public final class EmojiTextDelegate extends TextInputHelper {

    /**
     * <code>EmojiTextHelper</code> instance powering the work this delegation class is passing on.
     */
    public final EmojiTextHelper helper;

    public EmojiTextDelegate(final TextView textView) {
        super(16);
        this.helper = new EmojiTextHelper(textView);
    }

    @Override
    public final void refreshTransformation(boolean refresh) {
        // Does nothing until emoji support is initialized.
        if (EmojiCompatHolder.instance == null)
            return;
        helper.refreshTransformation(refresh);
    }

    /**
     * While emoji support is not initialized, only the enabled state is recorded,
     * without changing filters or the transformation method.
     */
    @Override
    public final void setEnabled(final boolean enabled) {
        if (EmojiCompatHolder.instance == null)
            helper.enabled = enabled;
        else
            helper.setEnabled(enabled);
    }

    @Override
    public final InputFilter[] getFilters(final InputFilter[] filters) {
        // Before initialization, filters pass through unchanged.
        return (EmojiCompatHolder.instance == null)
                ? filters
                : helper.getFilters(filters);
    }
}
