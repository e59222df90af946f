/*
 * A single shared overlay menu. showList or setItems fills it, resets scrolling and installs it as
 * MainCanvas.overlay; after that, update handles keys and touches, animate moves the slide-in and
 * the scrolling, and paint draws it. Picking an item by key, command or tap clears the overlay,
 * then calls the entry's listener, else its action, else the current screen's handleCommand.
 * Closing without a pick runs the static closeAction. Each open call resets closeAction and
 * slotIds, so they belong to the list opened last.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * A shared overlay list with two layouts, chosen by iconStrip: showList builds a horizontal strip of
 * icons (iconStrip true) and setItems builds a vertical list of text rows (iconStrip false). Touch
 * offsets, hit tests and painting all branch on iconStrip.
 */
public final class ScrollList extends DefaultScene
{
    /**
     * Created lazily by getInstance and reused for every list.
     */
    private static ScrollList instance;
    private Vector items;
    private int cursorIndex, pendingIndex;
    public int listX, listY, listWidth, listHeight;
    /**
     * Top edge of the row list, used for hit tests and painting; animate sets it to listY.
     */
    private int baseY;
    public int itemSize;
    public static SpriteSheet spriteSheet;
    private boolean iconStrip = false;
    /**
     * paint draws at scrollPos; drags and flings drive scrollTarget; scrollRemainder carries the
     * easing step's fraction; maxScroll is the largest in-range offset; slideOffset is the
     * slide-in shift.
     */
    private int scrollPos, scrollTarget, scrollRemainder, scrollForce, maxScroll, slideOffset, itemCount = 0;
    private static MenuEntry lastEntry;
    public static Action closeAction;
    /**
     * Optional sprite id per row, drawn before that row's label in the row list; -1 or a missing
     * sprite leaves the label at its normal indent.
     */
    public static short slotIds[];
    /**
     * Fling speed set on release; animate applies a tenth of it each frame and lets it decay.
     */
    private int scrollVelocity;
    /**
     * Length of the scrolling axis, listWidth for the strip and listHeight for rows; it centres
     * the cursor and limits overscroll.
     */
    private int viewSize;
    /**
     * scrollTarget at the moment of the press; drag offsets are added to it.
     */
    private int scrollBase = 0;
    /**
     * Pointer Y at the last drag sample, taken every third frame and used for the fling.
     */
    private int sampleY;
    private boolean touchHeld = false;
    /**
     * touchStartTime is in hundredths of a second (currentTimeMillis / 10); frameCounter counts
     * update calls.
     */
    private long touchStartTime, frameCounter, sampleFrame;

    public static ScrollList getInstance()
    {
        if(instance == null)
            return instance = new ScrollList();
        else
            return instance;
    }

    public ScrollList()
    {
        init();
    }

    /**
     * Button 0 selects the item under the cursor. Button 1 closes the overlay and then runs
     * closeAction if one was set.
     */
    public final void commandSelected(int button)
    {
        switch (button)
        {
            default: break;
            case 0: selectItem(); break;

            case 1:
                iconStrip = false;
                MainCanvas.overlay = null;

                if (closeAction != null)
                    closeAction.perform();
                break;
        }
    }

    public final void init()
    {
        // Button 0 (select) is offered only in gameMode 0; button 1 (close) is always set.
        if (MainCanvas.gameMode == 0)
            leftCommand = new MenuEntry(ConstantStrings.text41, 0);

        super.rightCommand = new MenuEntry(ConstantStrings.text04, 1);
    }

    /**
     * Lays out a horizontal strip of equal cells centred on x above the soft keys; an empty vector
     * returns at once and leaves the previous state.
     */
    public final void showList(Vector items, int x, int itemWidth, int itemHeight)
    {
        if (items.size() == 0)
            return;

        if (MainCanvas.gameMode > 0)
            super.hideSelection = true;

        itemCount = items.size();
        // Starting one screen height down lets animate (run each frame) slide the list in by halving this offset
        // each frame.
        slideOffset = MainCanvas.screenHeight;
        iconStrip = true;
        // Cells plus two borders plus 4 pixels of padding: 4 cells of 30 with border 3 give 120 +
        // 6 + 4 = 130, capped at the screen width.
        listWidth = itemCount * itemWidth + (UiScreen.border << 1) + 4;

        if (listWidth > MainCanvas.screenWidth)
            listWidth = MainCanvas.screenWidth;

        listX = x - listWidth/2;
        listHeight = itemHeight + (UiScreen.border << 1) + 4;

        if (listX < 0)
            listX = 0;

        listY = MainCanvas.fullHeight
        - MainCanvas.softKeyHeight - listHeight
        - (UiScreen.border << 1);

        baseY = listY;
        itemSize = itemHeight;
        this.items = items;
        clampCursor();

        // Content width minus inner width: 10 cells of 30 in a 130-wide strip give 300 - 120 =
        // 180.
        maxScroll = (itemCount * itemSize)
        - (listWidth - (UiScreen.border << 1)
        - 4);

        if (maxScroll < 0)
            maxScroll = 0;

        viewSize = listWidth;
        // Clears the per-use extras, so a caller must set closeAction or slotIds after this
        // call, not before.
        lastEntry = null;
        closeAction = null;
        slotIds = null;
        MainCanvas.overlay = this;
    }

    /**
     * Any index below 0 and any index at or past itemCount both become 0, so a touch beyond the
     * last item selects the first.
     */
    private void clampCursor()
    {
        if (cursorIndex < 0)
            cursorIndex = 0;

        if (cursorIndex >= itemCount)
            cursorIndex = 0;
    }

    /**
     * Lays out a vertical list of text rows sized to the widest label; align 0 is left, 1 is right
     * and any other value centres.
     */
    public final void setItems(Vector items, int align)
    {
        if(items.size() == 0)
            return;

        if (MainCanvas.gameMode > 0)
            super.hideSelection = true;

        itemSize = UiScreen.rowHeight;
        slotIds = null;
        slideOffset = MainCanvas.screenHeight;
        pendingIndex = 0;
        this.items = items;
        itemCount = this.items.size();
        listHeight = 0;
        listWidth = 0;

        for (int i = 0; i < itemCount; i++)
        {
            MenuEntry entry = (MenuEntry)this.items.elementAt(i);
            int chars;

            // A row needs its label width plus 20 pixels, so an 80-pixel label needs 100; the
            // final width stays between a third of the screen and the screen width minus 4.
            if ((chars = 20 + MainCanvas.textFont.measureString(entry.label)) > listWidth)
                listWidth = chars;

            listHeight += itemSize;
        }

        if (listWidth < MainCanvas.screenWidth / 3)
            listWidth = MainCanvas.screenWidth / 3;

        if (listWidth > MainCanvas.screenWidth - 4)
            listWidth = MainCanvas.screenWidth - 4;

        listHeight += 4;
        if (align == 0)
            listX = 2 * (MainCanvas.gameMode != 0 ? 2 : 1);
        else if (align == 1)
            listX = MainCanvas.screenWidth - listWidth - 2;
        else
            listX = (MainCanvas.screenWidth >> 1) - (listWidth >> 1);

        // At most five rows show: with 8 rows of 20 the height is 104 and maxScroll below is 60.
        if (itemCount > 5)
            listHeight = UiScreen.rowHeight * 5 + 4;

        // listY is set above the soft keys, then moved by battle placement, then dropped 10 pixels
        // on screens under 200 high; gameMode above 0 overrides all of these.
        listY = MainCanvas.screenHeight - listHeight
                - UiScreen.border
                - MainCanvas.softKeyHeight;

        if (BattleScreen.inBattle)
            listY = MainCanvas.fullHeight - MainCanvas.softKeyHeight - listHeight - 5;

        if (MainCanvas.screenHeight < 200)
            listY += 10;

        // Rows start low at screenHeight - itemSize, and animate brings baseY to listY.
        baseY = MainCanvas.screenHeight - itemSize;

        if (MainCanvas.gameMode > 0)
        {
            listY = MainCanvas.fullHeight - listHeight - UiScreen.border - 3;

            if (MainCanvas.gameMode == 1)
                listY -= 7;

            leftCommand = null;
        }

        iconStrip = false;
        cursorIndex = 0;
        maxScroll = (itemCount - 5) * itemSize;

        if (maxScroll < 0)
            maxScroll = 0;

        scrollPos = 0;
        scrollTarget = 0;
        lastEntry = null;

        // Clears a pending release, so update does not take the tap that opened the list as a tap
        // outside and close it at once.
        if (MainCanvas.pointerReleased)
            MainCanvas.clearReleased();

        closeAction = null;
        viewSize = listHeight;
        MainCanvas.overlay = this;
    }

    /**
     * The overlay is cleared before dispatch, so a handler that opens another list keeps it open;
     * a listener takes priority over an action, and with neither the current screen gets commandId
     * and data.
     */
    private void selectItem()
    {
        iconStrip = false;
        MainCanvas.overlay = null;
        MenuEntry entry = (MenuEntry)items.elementAt(cursorIndex);

        if (entry.listener != null)
            entry.listener.commandSelected(entry.commandId);
        else if (entry.action != null)
            entry.action.perform();
        else
            MainCanvas.currentScreen.handleCommand(entry.commandId, entry.data);
    }

    public final void update()
    {
        super.update();
        ++frameCounter;
        boolean valueChanged = false;

        // Codes 2 or 4 move back and 8 or 6 move forward, wrapping at both ends; either one shows
        // the highlight and asks for re-centring below.
        if (MainCanvas.consumeKey(2) || MainCanvas.consumeKey(4))
        {
            cursorIndex--;

            if (cursorIndex < 0)
                cursorIndex = itemCount - 1;

            hideSelection = false;
            valueChanged = true;
        }
        else if(MainCanvas.consumeKey(8) || MainCanvas.consumeKey(6))
        {
            cursorIndex++;

            if (cursorIndex > itemCount - 1)
                cursorIndex = 0;

            hideSelection = false;
            valueChanged = true;
        }
        // A press counts inside the panel rectangle, which reaches 2 pixels past each side, 7
        // above baseY and 8 below the rows.
        if (MainCanvas.pointerPressed && MainCanvas.pointInRect(listX - 2, baseY - 7,
                listWidth + 4, listHeight + 15))
        {
            MainCanvas.pointerPressed = false;
            scrollBase = scrollTarget;
            touchStartTime = System.currentTimeMillis() / 10L;
            touchHeld = true;
        }

        if (touchHeld)
        {
            // Drag offset since the press: vertical for rows, horizontal for the strip.
            int offset = MainCanvas.pressDeltaY();

            if (iconStrip)
                offset = MainCanvas.pressDeltaX();

            long elapsed = System.currentTimeMillis()
                    / 10L
                    - touchStartTime;

            if (MainCanvas.pointerDown)
            {
                // sample the drag position every third frame for the fling speed
                if (MainCanvas.frameCount % 3 == 0)
                {
                    sampleY = MainCanvas.pointerY;
                    sampleFrame = frameCounter;
                }

                scrollVelocity = 0;

                // While the drag stays under 20 × UiScreen.scale pixels the cursor follows the
                // finger: scrollPos 40, a pointer 65 below baseY and rows of 20 give (40 + 65) /
                // 20 = 5.
                if (Math.abs(offset) < 20 * UiScreen.scale)
                {
                    int hitIndex = (scrollPos + MainCanvas.pointerY
                                     - baseY)
                                     / itemSize;

                    if (iconStrip)
                        hitIndex = (scrollPos + MainCanvas.pointerX
                                         - listX)
                                         / itemSize;

                    cursorIndex = hitIndex;
                    clampCursor();
                }

                // A longer drag hides the highlight; holding still for 0.1 to 0.2 seconds shows it
                // again.
                if (Geometry.abs(offset) >= 20 * UiScreen.scale)
                    hideSelection = true;
                else if (elapsed > 10L && elapsed < 20L)
                    hideSelection = false;

                scrollPos = scrollBase + offset;

                // drag with resistance beyond the ends
                if (scrollPos < 0 || scrollPos > maxScroll)
                    scrollPos = scrollBase + offset / 3;

                scrollTarget = scrollPos;
            }

            if (MainCanvas.pointerReleased && MainCanvas.pointInRect(
                    listX - 2, baseY - 7,
                    listWidth + 4,
                    listHeight + 15
                    ))
            {
                // A release more than 40 pixels from the last sample, within 10 frames and inside
                // the range, flings at dragDistance / releaseFrames × 10: 60 over 3 frames gives
                // 200.
                int releaseFrames = (int)(frameCounter - sampleFrame);
                int dragDistance;

                if (Geometry.abs(dragDistance = sampleY
                                - MainCanvas.pointerY) > 40
                                && releaseFrames < 10
                                && scrollPos > 0 
                                && scrollPos < maxScroll)
                {
                    scrollVelocity = dragDistance / releaseFrames * 10;
                }

                sampleFrame = -1L;
                // A short drag released within 0.1 seconds, or while the highlight shows, picks
                // the item under the pointer.
                if (Math.abs(offset) < 20 * UiScreen.scale)
                {
                    if (elapsed <= 10L)
                        hideSelection = false;

                    if (!hideSelection)
                    {
                        int selectedIndex = (scrollPos + MainCanvas.pointerY
                                         - baseY)
                                         / itemSize;

                        if (iconStrip)
                            selectedIndex = (scrollPos + MainCanvas.pointerX
                                         - listX)
                                         / itemSize;

                        cursorIndex = selectedIndex;
                        clampCursor();
                        selectItem();
                    }
                }
                // Consuming the release here keeps the check below from closing the list.
                MainCanvas.pointerReleased = false;
                touchHeld = false;
            }

        }

        // A release with no press started inside the panel closes the list and runs closeAction; a
        // drag that started inside but ended outside only ends the hold.
        if (MainCanvas.pointerReleased)
        {
            if (!touchHeld)
            {
                iconStrip = false;
                MainCanvas.overlay = null;

                if (closeAction != null)
                    closeAction.perform();
            }

            touchHeld = false;
            MainCanvas.pointerReleased = false;
        }

        if (valueChanged)
        {
            // Centres the cursor cell in viewSize (the strip's width, the list's height). Cursor 5,
            // cell 30 and width 190 give 150 - 95 + 15 = 70, which is then kept within 0..maxScroll.
            scrollPos = (cursorIndex * itemSize)
                        - viewSize / 2
                        + itemSize / 2;

            if (scrollPos > maxScroll)
            {
                scrollPos = maxScroll;
                return;
            }

            if (scrollPos < 0)
                scrollPos = 0;
        }
    }

    public final void paint(Graphics g)
    {
        // Everything is drawn shifted down by slideOffset, and the base scene is painted last.
        g.translate(0, slideOffset);

        if (iconStrip)
        {
            MainCanvas.resetGraphics(g);
            MainCanvas.layout.drawPanel(g, listX, listY,
                listWidth, listHeight);

            // The origin moves to the strip's inner corner and the clip to one row of cells, so
            // cell i draws at i × itemSize shifted by -scrollPos.
            g.translate(listX + 2 + UiScreen.border, listY + 2 + UiScreen.border);
            g.setClip(0, 0, listWidth - (UiScreen.border << 1) - 4, itemSize);
            g.translate(-scrollPos, 0);

            int firstIndex, lastIndex;

            // Only cells in view are drawn: scrollPos 95 with cells of 30 starts at cell 3 and, in
            // a 130-wide strip, stops before cell 3 + 4 + 2 = 9 or at itemCount.
            if ((firstIndex = scrollPos / itemSize) < 0)
                firstIndex = 0;

            lastIndex = firstIndex + listWidth / itemSize + 2;

            if (lastIndex > itemCount)
                lastIndex = itemCount;

            if (!hideSelection)
                Painter.fillHighlight(g, cursorIndex * itemSize, 0, itemSize, itemSize);

            for (int i = firstIndex; i < lastIndex; i++)
                ((MenuEntry)items.elementAt(i)).drawIcon(g,
                                                         i * itemSize
                                                         + itemSize / 2,
                                                         itemSize / 2);

            if (cursorIndex >= 0 && cursorIndex < items.size())
            {
                MenuEntry entry = (MenuEntry)items.elementAt(cursorIndex);
                // The clip is widened so the label above the strip is not cut off.
                g.setClip(scrollPos - 50,
                          -100,
                          scrollPos + MainCanvas.screenWidth + 100,
                          listHeight + 200);

                int halfWidth,
                    x;

                x = cursorIndex * itemSize + itemSize / 2;

                // keep the label of the selected icon on screen
                if (itemCount * itemSize + (UiScreen.border << 1) + 10 > MainCanvas.screenWidth)
                {
                    // When the strip is wider than the screen, the label centre is pulled in so
                    // half the label stays between scrollPos and 15 pixels short of the right
                    // screen edge.
                    halfWidth = MainCanvas.titleFont.measureString(entry.label) / 2;

                    if (x - halfWidth < scrollPos)
                        x = scrollPos + halfWidth;
                    else if(x + halfWidth > MainCanvas.screenWidth
                            + scrollPos
                            - 15)
                    {
                        x = MainCanvas.screenWidth
                                    + scrollPos
                                    - halfWidth
                                    - 15;
                    }
                }

                // Anchor 2 centres the label on x in drawString; its y places it above the strip,
                // 15 pixels higher at scale 2.
                MainCanvas.titleFont.drawString(g,
                                                entry.label,
                                                x,
                                                -UiScreen.titleOffset
                                                - UiScreen.border
                                                - 6
                                                - (UiScreen.scale == 2 ? 15 : 0),
                                                2);
            }

            MainCanvas.resetGraphics(g);
        }
        else if(itemCount != 0)
        {
            // Undoing all translation drops the slideOffset shift, so the rows draw straight at
            // their final place.
            g.translate(-g.getTranslateX(), -g.getTranslateY());
            MainCanvas.resetGraphics(g);

            // The panel covers the same rectangle that update uses for touches.
            if (BattleScreen.inBattle)
                MainCanvas.layout.drawAltPanel(g, listX - 2, baseY - 7, listWidth + 4, listHeight + 15);
            else
                MainCanvas.layout.drawPanel(g, listX - 2, baseY - 7,
                    listWidth + 4, listHeight + 15);
            g.setClip(listX, baseY, listWidth, listHeight);
            g.translate(listX + 3, baseY + 1);
            g.translate(0, -scrollPos);

            // Centres text vertically in each row: rows of 20 with a 12-pixel font leave a 4-pixel
            // top gap.
            int j = (itemSize - UiScreen.fontHeight) / 2;
            short c;

            for (int i = 0; i < itemCount; i++)
            {
                g.setColor(0);
                if (!hideSelection)
                    if (i == cursorIndex)
                        if(BattleScreen.inBattle)
                        {
                            g.setColor(35217);
                            g.fillRect(0, i * itemSize, listWidth - 6, itemSize);
                        }
                        else
                            MainCanvas.layout.drawHighlight(g, 0, i * itemSize, listWidth - 6, itemSize);

                c = 0;

                // A row with a slot sprite draws it at x 3 and moves its label right by the
                // sprite's width.
                if (slotIds != null
                    && i < slotIds.length
                    && slotIds[i] != -1
                    && RecordSaveStore.getSpriteCached(slotIds[i]) != null)
                {
                    c = (short) RecordSaveStore.getSpriteCached(slotIds[i]).width;
                    RecordSaveStore.drawEntryImage(g,
                                                   slotIds[i],
                                                   3,
                                                   i * itemSize + j + 1,
                                                   0);
                }

                if (BattleScreen.inBattle)
                    MainCanvas.titleFont.drawString(g,
                                                    ((MenuEntry)items.elementAt(i)).label,
                                                    c + 5,
                                                    i * itemSize + j,
                                                    0);
                else
                    MainCanvas.layout.drawText(g,
                             ((MenuEntry)items.elementAt(i)).label,
                             c + 5,
                             i * itemSize + j,
                             0);
            }
        }

        super.paint(g);
    }

    public final void animate()
    {
        // From 320 the offset halves to 160, 80 and on down to 1, then 0.
        if (slideOffset != 0)
            slideOffset += -slideOffset >> 1;

        // -1 would stay -1 because -(-1) >> 1 is 0, so it is snapped to zero.
        if (slideOffset == -1)
            slideOffset = 0;

        // fling: decay the velocity and stop it past the ends
        if (scrollVelocity != 0)
        {
            // Past either end the fling loses a quarter of its speed each frame and moves only a
            // twentieth of it, and stops once scrollVelocity / 10 is 1 or less.
            if (scrollTarget < 0 || scrollTarget > maxScroll)
            {
                scrollVelocity -= scrollVelocity / 4;
                scrollTarget += scrollVelocity / 20;

                if ((scrollVelocity / 10) <= 1)
                    scrollVelocity = 0;
            }

            if (scrollTarget < 0)
            {
                // Overscroll is capped at half the view; there the list snaps to the end and the
                // fling stops.
                if (scrollTarget < -viewSize / 2)
                {
                    scrollTarget = -viewSize / 2;
                    scrollPos = 0;
                    scrollVelocity = 0;
                }
            }
            else if (scrollTarget > maxScroll)
            {
                if (scrollTarget > maxScroll + viewSize / 2)
                {
                    scrollTarget = maxScroll + viewSize / 2;
                    scrollPos = maxScroll;
                    scrollVelocity = 0;
                }
            }
            else
            {
                // Inside the range the target moves a tenth of the velocity, then the velocity
                // loses a tenth: 200 moves 20, then 180 moves 18.
                scrollTarget += scrollVelocity / 10;
            }

            scrollPos = scrollTarget;
            scrollVelocity -= scrollVelocity / 10;

            // The fling stops once the speed is below 10.
            if ((scrollVelocity / 10) == 0)
                scrollVelocity = 0;
        }
        else if (scrollTarget < 0)
            scrollPos = 0;
        else if (scrollTarget > maxScroll)
            scrollPos = maxScroll;

        // ease the shown position toward the wanted one in 1/16 steps
        if (scrollTarget != scrollPos)
        {
            // The shift applies after the subtraction, so a gap of 40 gives force 160 and moves
            // scrollTarget 10 pixels toward scrollPos, a quarter of the gap; the low 4 bits carry
            // the fraction to the next frame.
            scrollForce = scrollPos - scrollTarget << 2;
            scrollRemainder += scrollForce;
            scrollTarget += scrollRemainder >> 4;
            scrollRemainder &= 0xf;
        }

        if (baseY > listY)
        {
            int amount = baseY - listY >> 2;
            if (amount <= 0)
                amount = 1;

            baseY -= amount;
        }

        // baseY leaves every call equal to listY, whatever the step above did.
        baseY = listY;
    }
}
