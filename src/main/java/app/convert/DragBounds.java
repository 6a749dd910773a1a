/*
 * Works out, once per touch gesture, the horizontal limits within which the selected trim handle
 * may be dragged, using the current handle positions. It also takes the media range from the
 * player. Creating it clears the time tags on all three handles.
 */
package app.convert;

public final class DragBounds {

    public final float span;
    public final MediaSource range;
    public float minX;
    public float maxX;

    public DragBounds(DragHandleListener dragHandles) {
        VideoTrimFragment layout = dragHandles.layout;
        range = (MediaSource) layout.playerHolder.player.I0().p.w;
        if (dragHandles.middleActive) {
            float leftX = layout.dragLeft.getX();
            float rightX = layout.dragRight.getX();
            float dragHalf = dragHandles.dragWidth / 2f;
            float padding = dragHandles.pointerWidth / 2f;
            minX = leftX + dragHandles.dragWidth - dragHalf + padding - layout.dragHandleAdjust;
            maxX = rightX - dragHandles.dragWidth + dragHalf - padding + layout.dragHandleAdjust;
        } else if (dragHandles.leftActive) {
            minX = dragHandles.leftEdge;
            maxX = dragHandles.rightEdge - dragHandles.dragWidth + layout.dragHandleAdjust * 2;
        } else if (dragHandles.rightActive) {
            minX = dragHandles.leftEdge +  dragHandles.dragWidth - layout.dragHandleAdjust * 2;
            maxX = dragHandles.rightEdge;
        }
        // If no handle is active, minX and maxX keep their default 0, so span is 0.
        span = maxX - minX;
        
        layout.dragMiddle.setTag(null);
        layout.dragLeft.setTag(null);
        layout.dragRight.setTag(null);
    }
}
