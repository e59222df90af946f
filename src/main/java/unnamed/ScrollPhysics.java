/*
 * configure must run before step, because step divides by cellWidth and cellHeight. step runs once
 * per frame. A press inside the view starts a drag, a held pointer moves posY with the finger, and
 * a release with little movement picks the cell under it. posX, posY, targetX, targetY and offset
 * are static, so all instances share one scroll position.
 */
package unnamed;

/**
 * Touch scrolling of a ListScreen's cell grid (MainCanvas.scroll). MainCanvas eases posX/posY
 * toward targetX/targetY and brakes the fling velocity; step() follows a drag and turns a tap
 * into a cell pick. offset is the shown vertical scroll.
 */
public final class ScrollPhysics {
    public static int posX, posY, targetX, targetY, offset;
    public boolean enabled, dragging;
    public int velocity, velocityX, velocityY, maxX, maxY, accelX, accelXFrac, accelY, accelYFrac;
    public int columns = 1;
    private int left, top, cellWidth, cellHeight, count, viewWidth, viewHeight, startX, startY;

    public final void configure(int left, int top, short cellWidth, short cellHeight, int contentWidth, int contentHeight, int viewWidth, int viewHeight, int count) {
        this.left = left;
        this.top = top;
        this.cellWidth = cellWidth;
        this.cellHeight = cellHeight;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        this.count = count;
        // At least one column, so content narrower than a cell still has one: 100 / 120 gives 1.
        columns = Math.max(1, contentWidth / cellWidth);
        // The scroll limits never go below 0, so content smaller than the view cannot scroll.
        maxX = Math.max(0, contentWidth - viewWidth);
        maxY = Math.max(0, contentHeight - viewHeight);
        enabled = true;
    }

    public final void step() {
        if (MainCanvas.pointerPressed && MainCanvas.pointInRect(left, top, viewWidth, viewHeight)) {
            dragging = true;
            // The positions at the press are kept so that the drag adds the pointer's total
            // movement since the press to them.
            startX = posX;
            startY = posY;
            velocityX = velocityY = 0;
        }
        if (dragging && MainCanvas.pointerDown) {
            // Velocity is this frame's movement times 15, worked out before posY changes: a 4
            // pixel move gives 60.
            velocityY = (startY + MainCanvas.pressDeltaY() - posY) * 15;
            targetY = posY = startY + MainCanvas.pressDeltaY();
            velocity = velocityY;
        } else if (dragging && MainCanvas.pointerReleased) {
            dragging = false;
            // Movement under 10 pixels on both axes counts as a tap, not a drag.
            if (Geometry.abs(MainCanvas.pressDeltaY()) < 10 && Geometry.abs(MainCanvas.pressDeltaX()) < 10) {
                velocityY = 0;
                int column = (MainCanvas.pointerX - left) / cellWidth;
                // posY is added so the tap maps to content rows: pointer 30 below top, posY 100
                // and cell height 40 give row 3, times columns, plus the column.
                int index = (MainCanvas.pointerY - top + posY) / cellHeight * columns + column;
                // Taps right of the last column or past the last item pick nothing; a pick casts
                // currentScreen to ListScreen.
                if (column < columns && index < count) {
                    ((ListScreen) MainCanvas.currentScreen).setSelected(index, true);
                }
            }
        }
        offset = posY;
    }
}
