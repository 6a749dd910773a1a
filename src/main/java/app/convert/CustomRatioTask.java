/*
 * Callback that RatioMenuListener passes to CropLayout.showCustomCropDialog through a TaskWrapper;
 * it applies ratioHolder's width and height to the ConvertDialog.
 */
package app.convert;

import java.util.concurrent.Callable;

public final class CustomRatioTask implements Callable{
    public final RatioMenuListener menuListener;
    public final TaskWrapper ratioHolder;
    public final int itemId;

    public CustomRatioTask(RatioMenuListener menuListener, TaskWrapper ratioHolder, int itemId) {
        this.menuListener = menuListener;
        this.ratioHolder = ratioHolder;
        this.itemId = itemId;
    }

    public final Object call() {
        ConvertDialog dai = this.menuListener.dialog;
        dai.ratio = new int[]{this.ratioHolder.ratioWidth, this.ratioHolder.ratioHeight};
        StringBuilder sb = new StringBuilder();
        sb.append(this.ratioHolder.ratioWidth);
        sb.append(":");

        // Example: a ratioWidth of 5 and a ratioHeight of 4 give "5:4 Custom Ratio". Keeping that
        // suffix lets RatioMenuListener treat the replaced entry as custom again next time.
        String str = sb.toString() + this.ratioHolder.ratioHeight + " Custom Ratio";

        RatioItem menuItem = new RatioItem(str, dai.ratio);
        // Overwrites the entry at itemId in the shared list, so the menu keeps the values entered.
        RatioItem.items.set(this.itemId, menuItem);
        dai.aspectRatioValue.setText(str);

        return null;
    }
}
