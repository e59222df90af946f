/*
 * Runs the game's single canvas: it owns the frame loop, turns raw key and pointer callbacks into
 * shared input flags, and paints every layer in a fixed order. The constructor probes the device
 * (font sizes, soft-key codes, a platform property, pointer support) and builds the long-lived
 * helpers; relayout repeats the size-dependent part after a resize. Each frame run advances the
 * fade transition, toasts and scroll physics, updates only the topmost of popup, dialog, overlay
 * or current screen, then repaints and sleeps out the rest of the frame. Screens read the static
 * keyDown, keyHeld and keyUp arrays, take presses with consumeKey and reset them with the clear
 * methods. Static helpers build message-box dialogs and format counts and durations.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;

import main.GameMidlet;

/**
 * Most state is static, so every screen reaches input flags, fonts and layers through the class
 * rather than through instance.
 */
public final class MainCanvas extends BaseCanvas implements Runnable, CommandListener {

    public static MainCanvas instance;
    private static boolean running;

    /**
     * Slots used by the key handlers: 2 up, 4 left, 6 right, 8 down, 5 fire, 10 star, 11 pound, 12
     * left soft key, 13 right soft key. keyDown latches a press until consumed or cleared, keyHeld
     * follows the physical key, keyUp latches a release.
     */
    public static boolean[] keyDown = new boolean[14];
    public static boolean[] keyUp = new boolean[14];
    public static boolean[] keyHeld = new boolean[14];

    /**
     * pointerPressed and pointerReleased are one-frame edges that run resets after updating;
     * pointerDown stays true for the whole touch.
     */
    public static boolean pointerDown;
    public static boolean pointerReleased;
    public static boolean pointerPressed;
    public static int pointerX;
    public static int pointerY;
    public static int pressX;
    public static int pressY;
    public static int frameCount;

    public static int screenWidth = 0;
    public static int screenHeight;
    public static int centerX;
    public static int centerY;
    public static int fullHeight;
    private static boolean backKeyPresent;

    public static Screen currentScreen;
    public static MessageBox messageBox;
    public static DefaultScene overlay;
    public static TextPrompt prompt;
    public static PopupScreen popup;
    /**
     * Tenths of a second a direction flag may stay held after its last press in command or alt-key
     * mode; the frame loop times it out, because keyReleased does not clear directions in those
     * modes.
     */
    private static int holdTicks;
    public static RecordSaveStore sound;
    public static World world;
    public static ScrollPhysics scroll;
    public static TouchKeypad keypad;
    public static DialogScreen dialog;
    public static Vector updatables = new Vector();
    /**
     * Press time in tenths of a second for up, left, right, down (indices 0 to 3, matching keyHeld
     * slots 2, 4, 6, 8); allocated only for the two modes that read it.
     */
    private static long[] keyTimes;
    public static Vector messages = new Vector();
    public static TutorialBox tutorialBox;

    public static boolean usesCommands;
    private static boolean hasAltKeys;
    public static boolean avoidsTransforms;
    public static boolean hasPointerEvents = false;
    public static boolean effectsEnabled;
    public static boolean tutorialEnabled = false;
    public static boolean hasQwerty;
    public static boolean noTransformSupport;
    public static boolean tutorialActive;
    public static int menuLevel;

    /**
     * -1 means no transition; 1 opens the black bars by 15 pixels a frame; any other value keeps
     * the bars and a spinner and stops game updates.
     */
    public static int transitionPhase = -1;

    private static Command leftCommand;
    private static Command rightCommand;
    /**
     * The loop waits on repaintLock until paint sets painted, so in command mode one frame is
     * never updated twice before it is drawn.
     */
    private static Object repaintLock = new Object();
    private static boolean painted;

    public static TextRenderer textFont;
    public static TextRenderer titleFont;
    public static TextRenderer infoFont;
    public static TextRenderer labelFont;
    public static TextRenderer buttonFont;
    public static TextRenderer smallFont;
    public static TextRenderer captionFont;
    public static TextRenderer hintFont;

    public static LayoutManager layout;
    public static int softKeyHeight = 0;
    public static int messageTimer = 0;

    private static int totalMemoryKb;
    public static int gcThreshold;
    public static int spareCounter;
    public static ConstantStrings texts;
    public static Image backImage;
    public static int gameMode = 1;

    /**
     * Counted down once per frame; reaching zero calls vibrate(0), which ends any vibration.
     */
    private int vibrateTicks;
    private static boolean threadStarted = false;
    public static Image messageBar;
    /**
     * Height in pixels of the visible message bar; it grows one pixel a frame while toasts are
     * queued and shrinks back to 0 after.
     */
    public static byte messageBarOffset = 0;
    /**
     * Set only by keyPressed within this class, so pointer input does not count as activity for
     * the idle exit in run.
     */
    private long lastInputTime = 0;
    public static Vector drawables = new Vector();
    /**
     * Half-gap between the two transition bars, measured from centerY.
     */
    private int fadeOffset;
    private int fadeFrame;
    private static Vector dragPoints;
    public static MenuEntry cancelButton;
    /**
     * Touch areas for the left, right and centre soft keys, rebuilt by relayout for the current
     * screen size.
     */
    public static PathStep[] softKeyAreas = new PathStep[3];
    public static PathStep lastTouch;

    /**
     * Order matters here: fonts must exist before their heights are copied into Screen and
     * UiScreen, and layout must exist before relayout runs.
     */
    public MainCanvas() {
        setFullScreenMode(true);
        screenWidth = getWidth();
        screenHeight = getHeight();
        fullHeight = screenHeight;
        texts = new ConstantStrings();
        UiScreen.version = 1;
        // When the stored data key cannot be loaded, the level keys are initialised first.
        if (Geometry.loadString(GameMidlet.dataKey) == null) {
            LevelData.initKeys();
        }
        gameMode = 0;
        textFont = new BitmapFont(0);
        titleFont = new BitmapFont(1);
        infoFont = new BitmapFont(2);
        labelFont = new BitmapFont(3);
        buttonFont = new BitmapFont(4);
        smallFont = new BitmapFont(5);
        captionFont = new BitmapFont(6);
        hintFont = new BitmapFont(7);
        layout = new StandardLayout();
        // Screen list rows are the body font's character height plus six pixels of padding.
        Screen.lineHeight = textFont.getCharHeight() + 6;
        UiScreen.labelHeight = (byte) labelFont.getCharHeight();
        UiScreen.messageBarHeight = (byte) titleFont.getCharHeight();
        UiScreen.fontHeight = (byte) textFont.getCharHeight();
        UiScreen.smallHeight = (byte) smallFont.getCharHeight();
        relayout();
        centerX = screenWidth / 2;
        centerY = screenHeight / 2;
        instance = this;
        System.gc();
        TextEditor.configureKeys(0);
        // A device whose FIRE game action maps to key code -20 is treated as having the alternate
        // key layout; keyPressed then works from game actions and remaps soft keys -21 and -22.
        backKeyPresent = getKeyCode(Canvas.FIRE) == -20;
        if (backKeyPresent) {
            TextEditor.configureKeys(1);
        }
        String property = System.getProperty(StringDecoder.decode("", 97));
        if (property == null) {
            property = StringDecoder.decode("", 89);
        }
        // The platform property selects device quirks: command mode (softkeys as Commands,
        // throttled repaint), alt-key mode and transform avoidance. A missing property falls back
        // to a decoded default so indexOf never runs on null.
        usesCommands = property.indexOf(StringDecoder.decode("", 107)) == 0 || property.indexOf(StringDecoder.decode("", 113)) == 0;
        hasAltKeys = property.indexOf(StringDecoder.decode("", 85)) == 0;
        avoidsTransforms = property.indexOf(StringDecoder.decode("", 97)) == 0;
        hasPointerEvents = hasPointerEvents();

        // In command mode a held direction is released after holdTicks tenths, 5 in general or 1
        // for one property prefix; alt-key mode below overrides it with 2.
        if (usesCommands) {
            holdTicks = 5;
            if (property.indexOf(StringDecoder.decode("", 64)) == 0) {
                holdTicks = 1;
            }

            TextEditor.configureKeys(3);
            setCommandListener(this);
            // The two Commands stand in for soft keys; commandAction turns them into keyDown slots
            // 12 and 13.
            rightCommand = new Command(ConstantStrings.rightSoftText, Command.BACK, 1);
            leftCommand = new Command(ConstantStrings.leftSoftText, Command.SCREEN, 1);
            addCommand(leftCommand);
            addCommand(rightCommand);
        }
        if (hasAltKeys) {
            holdTicks = 2;
        }
        if (usesCommands || hasAltKeys) {
            keyTimes = new long[4];
        }
        // Alpha text entry is enabled only when none of the ten number keys maps to a game action.
        TextEditor.setAlphaMode(getGameAction(Canvas.KEY_NUM0) == 0 && (getGameAction(Canvas.KEY_NUM1) == 0 && getGameAction(Canvas.KEY_NUM2) == 0) && (getGameAction(Canvas.KEY_NUM3) == 0 && (getGameAction(Canvas.KEY_NUM4) == 0 && getGameAction(Canvas.KEY_NUM5) == 0) && (getGameAction(Canvas.KEY_NUM6) == 0 && getGameAction(Canvas.KEY_NUM7) == 0) && (getGameAction(Canvas.KEY_NUM8) == 0 && getGameAction(Canvas.KEY_NUM9) == 0)));
        Geometry.setup();
        overlay = new ScrollList();
        messageBox = new MessageBox();
        sound = new RecordSaveStore();
        prompt = new TextPrompt();
        world = new World();
        scroll = new ScrollPhysics();
        PlayerData.getInstance().reset();
        layout.recalc();
        if (hasPointerEvents()) {
            dragPoints = new Vector();
        }
        rebuildMenus();
        // The GC threshold is a seventeenth of total heap in KB with a floor of 60; for example
        // 2048 KB gives 120, and 512 KB gives 30, raised to 60.
        totalMemoryKb = (int) (Runtime.getRuntime().totalMemory() / 1024);
        gcThreshold = totalMemoryKb / 17;
        if (gcThreshold < 60) {
            gcThreshold = 60;
        }
    }

    /**
     * Recreates the shared Cancel entry and the menu list so label text is rebuilt from
     * ConstantStrings, then lets the visible screen refresh against them.
     */
    public static void rebuildMenus() {
        cancelButton = new MenuEntry(ConstantStrings.cancelText, -1);
        ScrollList.getInstance().init();
        if (currentScreen != null) {
            currentScreen.refresh();
        }
    }

    /**
     * Full-screen mode is requested again before laying out, and relayout reads the size from
     * getWidth and getHeight rather than from the arguments.
     */
    public final void sizeChanged(int width, int height) {
        setFullScreenMode(true);
        relayout();
    }

    /**
     * Recomputes every size-dependent value and asks each open screen or panel to lay itself out
     * again; screens that cannot adapt are closed instead.
     */
    public final void relayout() {
        screenWidth = getWidth();
        screenHeight = getHeight();
        UiScreen.gap = 20;
        // Screens narrower than 176 pixels get a 4-pixel gap instead of 20.
        if (screenWidth < 176) {
            UiScreen.gap = 4;
        }
        // The on-screen keypad exists only when touch is enabled in player data and the device
        // reports pointer events; without it visual effects are switched off.
        if (PlayerData.touchEnabled && hasPointerEvents) {
            keypad = new TouchKeypad();
        } else {
            effectsEnabled = false;
            keypad = null;
        }
        fullHeight = screenHeight;
        centerX = screenWidth / 2;
        layout.recalc();
        centerY = screenHeight / 2;
        layout.rebuild();
        // Index 0 is the left corner, 1 the right corner and 2 centred; for example with width 240
        // and softKeyWidth 60 the x positions are 0, 180 and 90, all at screenHeight minus
        // softKeyHeight.
        for (int i = 0; i < 3; i++) {
            softKeyAreas[i] = new PathStep(i == 0 ? 0 : i == 1 ? screenWidth - GameScreen.softKeyWidth : centerX - GameScreen.softKeyWidth / 2, screenHeight - softKeyHeight);
        }
        // The overlay is dropped rather than resized.
        overlay = null;
        if (HudScreen.instance != null) {
            HudScreen.getInstance().layout();
        }
        Camera.getInstance().setTarget(World.cameraTarget);
        if (InfoPanel.screen != null) {
            InfoPanel.relayout();
        }
        if (Painter.instance != null) {
            Painter.getInstance().reset();
        }
        if (messageBox != null) {
            messageBox.layout();
            messageBox.setWaiting(messageBox.waiting);
        }
        if (currentScreen != null) {
            if (currentScreen == WorldMapScreen.instance) {
                WorldMapScreen.close();
            }
            if (GameModeScreen.instance == currentScreen) {
                GameModeScreen.instance.close();
            }
            if (SceneManager.current != null) {
                SceneManager.current.close();
            }
            if (BuildInfo.screen != null) {
                BuildInfo.getInstance().close();
            }
            if (SettingsScreen.instance == currentScreen) {
                SettingsScreen.instance.refreshLayout();
            }
            if (ItemGridScreen.instance == currentScreen) {
                ItemGridScreen.instance.updateScroll();
            }
        }
        if (prompt != null) {
            prompt.layout();
        }
        if (InputBox.instance != null) {
            InputBox.getInstance().layoutBox();
        }
        if (SidePanel.instance != null) {
            SidePanel.getInstance().onResize();
        }
        // Touch tables are loaded once, on the first layout with pointer events, between the
        // decoder's begin and end calls.
        if (hasPointerEvents && Screen.touchTable == null) {
            StringDecoder.begin(ConstantStrings.touchPackName);
            Screen.touchTable = StringDecoder.loadTable(StringDecoder.decode("", 8));
            Screen.touchExtraTable = StringDecoder.loadTable(StringDecoder.decode("", 88));
            StringDecoder.end();
        }
        if (currentScreen != null) {
            if (currentScreen == LevelScreen.instance) {
                LevelScreen.getInstance().rebuild();
            }
            if (currentScreen == PlayerData.instance) {
                PlayerData.getInstance().reset();
            }
            if (currentScreen == ProfileScreen.getInstance()) {
                ProfileScreen.getInstance().rebuildLayout();
            }
            if (currentScreen == StatsScreen.getInstance()) {
                StatsScreen.getInstance().updateLayout();
            }
            // Any open dialog is discarded because it was laid out for the old size.
            dialog = null;
        }
    }

    /**
     * Queues a scrolling toast unless quiet mode is on or the text is empty. The toast starts 10
     * pixels past the right edge and is removed once it passes minus its own width; with width 240
     * and text width 100 it starts at 250 and, moving 2 pixels a frame, goes after 176 frames.
     */
    public static void addMessage(String text) {
        if (BattleScreen.quietMode || text.equals("")) {
            return;
        }
        Toast toast = new Toast(text, -textFont.measureString(text));
        toast.posX = screenWidth + 10;
        messages.addElement(toast);
        // Setting the offset to 1 starts the bar sliding in; run keeps growing it until
        // messageBarHeight.
        if (messageBarOffset == 0) {
            messageBarOffset = 1;
        }
        // messageTimer is reset to 0 on every toast that is queued.
        messageTimer = 0;
    }

    /**
     * Shows the selected server's host and port in the status bar, unless it is busy. The server
     * index is selectedServer minus one, clamped to 0, and the host and port tables are indexed by
     * option 4 and the current stage.
     */
    public static void showServerAddress() {
        if (StatusBar.getInstance().isBusy()) {
            return;
        }
        int i = ((Screen) LevelScreen.getInstance()).selectedServer - 1;
        if (i < 0) {
            i = 0;
        }
        StringBuffer sb = new StringBuffer(StringDecoder.decode("", 44));
        sb.append(GameMidlet.serverHosts[PlayerData.getInstance().options[4]][LevelScreen.getInstance().stageIndex][i]).append(GameMidlet.serverPorts[PlayerData.getInstance().options[4]][LevelScreen.getInstance().stageIndex][i]);
        String string = sb.toString();
        // In command mode a suffix is added, chosen by PlayerData.useAltLabel.
        if (usesCommands) {
            string = PlayerData.useAltLabel ? new StringBuffer(String.valueOf(string)).append(StringDecoder.decode("", 125)).toString() : new StringBuffer(String.valueOf(string)).append(StringDecoder.decode("", 113)).toString();
        }
        StatusBar.getInstance().show(string);
        ClientRequests.getInstance().writeSystemInfo();
    }

    /**
     * The loop thread is started at most once; later calls only clear the status bar.
     */
    public final void startLoop() {
        if (!threadStarted) {
            new MainThreads.LoopThread(this).start();
        }
        threadStarted = true;
        StatusBar.getInstance().clear();
    }

    /**
     * Each pass is one frame; any exception inside is printed and the loop goes on with the next
     * frame, so only clearing running stops it.
     */
    @Override
    public final void run() {
        running = true;
        while (running) {
            try {
                if (vibrateTicks > 0) {
                    vibrateTicks--;
                    if (vibrateTicks == 0) {
                        Display.getDisplay(GameMidlet.instance).vibrate(0);
                    }
                }
                long curTime = System.currentTimeMillis();
                frameCount++;
                // About every 10001 frames, if no key has been pressed for 20 seconds and the HUD
                // screen is showing, the app exits.
                if (frameCount > 10000) {
                    if (System.currentTimeMillis() - lastInputTime > 20000 && (currentScreen == HudScreen.instance)) {
                        GameMidlet.instance.notifyDestroyed();
                    }
                    frameCount = 0;
                }
                // In phase 1 the bars open 15 pixels a frame and the transition ends once the gap
                // reaches centerY; with centerY 160 that takes 11 frames. In other phases only the
                // spinner frame cycles 0 to 7.
                if (transitionPhase != -1) {
                    if (transitionPhase == 1) {
                        fadeOffset += 15;
                    } else {
                        fadeFrame++;
                        if (fadeFrame >= 8) {
                            fadeFrame = 0;
                        }
                    }
                    if (fadeOffset >= centerY) {
                        fadeOffset = 0;
                        transitionPhase = -1;
                    }
                }
                // Everything below is skipped while phase is 0, so input and game state freeze
                // behind the spinner.
                if (transitionPhase != 0) {
                    if (keypad != null) {
                        keypad.update();
                    }
                    if (tutorialBox != null && popup == null) {
                        tutorialBox.update();
                    }
                    if (updatables.size() > 0) {
                        for (int i = 0; i < updatables.size(); i++) {
                            UpdatableItem item = (UpdatableItem) updatables.elementAt(i);
                            item.update();
                        }
                    }
                    if (currentScreen != null) {
                        // An active input box is hidden on every frame while a current screen is
                        // set.
                        if (InputBox.active) {
                            InputBox.getInstance().onHide();
                        }
                        if (messages.size() <= 0) {
                            if (messageBarOffset > 0) {
                                messageBarOffset--;
                            }
                        } else {
                            if (messageBarOffset < UiScreen.messageBarHeight) {
                                messageBarOffset++;
                            }
                            // Only the first toast moves, 2 pixels a frame; later toasts wait
                            // their turn.
                            Toast toast = (Toast) messages.elementAt(0);
                            toast.posX -= 2;
                            if (toast.posX < toast.endX) {
                                messages.removeElementAt(0);
                            }
                        }
                        currentScreen.animate();
                        // Kinetic scrolling runs only when no popup or overlay is open. With no
                        // velocity, a position outside 0 to max gets that bound as its target.
                        // With velocity, out-of-bounds motion is capped at plus or minus 500,
                        // damped by a fifth and zeroed once the magnitude is below 110; the
                        // position then moves by velocity/15 and velocity loses a twentieth. For
                        // example 300 in bounds moves 20 pixels and leaves 285.
                        if (scroll.enabled) {
                            ScrollPhysics physics = scroll;
                            if (popup == null && overlay == null) {
                                if (physics.velocityX == 0) {
                                    if (ScrollPhysics.posX < 0) {
                                        ScrollPhysics.targetX = 0;
                                    } else if (ScrollPhysics.posX > physics.maxX) {
                                        ScrollPhysics.targetX = physics.maxX;
                                    }
                                } else {
                                    if (ScrollPhysics.posX < 0 || ScrollPhysics.posX > physics.maxX) {
                                        if (physics.velocityX > 500) {
                                            physics.velocityX = 500;
                                        } else if (physics.velocityX < -500) {
                                            physics.velocityX = -500;
                                        }
                                        physics.velocityX -= physics.velocityX / 5;
                                        if (Geometry.abs(physics.velocityX / 10) <= 10) {
                                            physics.velocityX = 0;
                                        }
                                    }
                                    // Target follows position while velocity is non-zero, so the
                                    // spring below pulls only once the fling has stopped.
                                    ScrollPhysics.targetX = ScrollPhysics.posX += physics.velocityX / 15;
                                    physics.velocityX -= physics.velocityX / 20;
                                }
                                if (physics.velocityY == 0) {
                                    if (ScrollPhysics.posY < 0) {
                                        ScrollPhysics.targetY = 0;
                                    } else if (ScrollPhysics.posY > physics.maxY) {
                                        ScrollPhysics.targetY = physics.maxY;
                                    }
                                } else {
                                    if (ScrollPhysics.posY < 0 || ScrollPhysics.posY > physics.maxY) {
                                        if (physics.velocityY > 500) {
                                            physics.velocityY = 500;
                                        } else if (physics.velocityY < -500) {
                                            physics.velocityY = -500;
                                        }
                                        physics.velocityY -= physics.velocityY / 5;
                                        if (Geometry.abs(physics.velocityY / 10) <= 10) {
                                            physics.velocityY = 0;
                                        }
                                    }
                                    ScrollPhysics.targetY = ScrollPhysics.posY += physics.velocityY / 15;
                                    physics.velocityY -= physics.velocityY / 20;
                                }
                                // Spring toward the target with 4 fractional bits carried between
                                // frames: a gap of 10 gives accel 40, the fraction becomes 40, the
                                // position moves 2 and 8 remains in the fraction, so about a
                                // quarter of the gap closes each frame.
                                if (ScrollPhysics.posX != ScrollPhysics.targetX) {
                                    physics.accelX = ScrollPhysics.targetX - ScrollPhysics.posX << 2;
                                    physics.accelXFrac += physics.accelX;
                                    ScrollPhysics.posX += physics.accelXFrac >> 4;
                                    physics.accelXFrac &= 0xF;
                                }
                                if (ScrollPhysics.posY != ScrollPhysics.targetY) {
                                    physics.accelY = ScrollPhysics.targetY - ScrollPhysics.posY << 2;
                                    physics.accelYFrac += physics.accelY;
                                    ScrollPhysics.posY += physics.accelYFrac >> 4;
                                    physics.accelYFrac &= 0xF;
                                }
                            }
                        }
                        // Only the topmost layer updates: popup, then dialog (held while a
                        // tutorial box is shown), then overlay, then the screen itself.
                        if (popup != null) {
                            popup.update();
                        } else if (dialog != null) {
                            if (tutorialBox == null) {
                                dialog.update();
                            }
                        } else if (overlay != null) {
                            overlay.update();
                            // overlay.update may clear the overlay, hence the second null check.
                            if (overlay != null) {
                                overlay.animate();
                            }
                        } else {
                            if (dialog == null && !InputBox.active) {
                                currentScreen.update();
                            }
                            if (scroll.enabled && dialog == null) {
                                scroll.step();
                            }
                        }
                        // Once every 20 frames, on the frame whose count ends in remainder 10,
                        // caches are trimmed and a collection is forced if under 100 KB is free.
                        if (frameCount % 20 == 10) {
                            RecordSaveStore.evictCaches();
                            LevelData.trimCache();
                            int freeKb = (int) (Runtime.getRuntime().freeMemory() / 1024);
                            if (freeKb < 100) {
                                System.gc();
                            }
                        }
                    }
                    if (tutorialBox != null) {
                        tutorialBox.animate();
                    }
                    // Pointer edges are cleared after all updates, so each press or release is
                    // seen for exactly one frame.
                    pointerPressed = false;
                    pointerReleased = false;
                    int i = 0;
                    while (true) {
                        if (i >= drawables.size()) {
                            // After the drawables update, command and alt-key modes release
                            // direction flags whose last press is older than holdTicks tenths; dir
                            // 0 to 3 maps to keyHeld slots 2, 4, 6, 8. With holdTicks 5 a flag
                            // clears once six tenths have passed.
                            if (usesCommands || hasAltKeys) {
                                int dir = 0;
                                while (true) {
                                    if (dir >= 4) {
                                        break;
                                    }
                                    if (keyHeld[(dir << 1) + 2] && System.currentTimeMillis() / 100 - keyTimes[dir] > holdTicks) {
                                        keyHeld[(dir << 1) + 2] = false;
                                    }
                                    dir++;
                                }
                            }
                            break;
                        }
                        SpriteEntry entry = (SpriteEntry) drawables.elementAt(i);
                        entry.update();
                        i++;
                    }
                }
                repaint();
                // In command mode the loop waits up to a second for paint to signal; otherwise
                // serviceRepaints blocks until the paint is done.
                if (usesCommands) {
                    synchronized (repaintLock) {
                        try {
                            if (!painted) {
                                repaintLock.wait(1000);
                            }
                            painted = false;
                        } catch (InterruptedException interruptedException) {
                            interruptedException.printStackTrace();
                        }
                    }
                } else {
                    serviceRepaints();
                }
                // The frame sleeps out the rest of ClientRequests.frameMillis, and at least 1 ms
                // when the frame ran over so other threads get time.
                long elapsed = System.currentTimeMillis() - curTime;
                try {
                    if (elapsed < ClientRequests.frameMillis) {
                        MainThreads.LoopThread.sleep(ClientRequests.frameMillis - elapsed);
                    } else {
                        MainThreads.LoopThread.sleep(1);
                    }
                } catch (InterruptedException interruptedException) {
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * Key presses are ignored during a transition. Each press first goes through a device-specific
     * mapping; keys mapped in those first branches return early and are never passed to screens,
     * while the rest go to the topmost layer and then set the shared flags.
     */
    public final void keyPressed(int keyCode) {
        if (transitionPhase != -1) {
            return;
        }
        lastInputTime = System.currentTimeMillis();
        // With the alternate layout, directions and fire come from game actions; soft keys -21 and
        // -22 are rewritten to -6 and -7 so the shared switch below handles both layouts.
        if (backKeyPresent) {
            switch (getGameAction(keyCode)) {
                case Canvas.UP:
                    keyHeld[2] = true;
                    keyDown[2] = true;
                    return;
                case Canvas.LEFT:
                    keyHeld[4] = true;
                    keyDown[4] = true;
                    return;
                case Canvas.RIGHT:
                    keyHeld[6] = true;
                    keyDown[6] = true;
                    return;
                case Canvas.DOWN:
                    keyHeld[8] = true;
                    keyDown[8] = true;
                    return;
                case Canvas.FIRE:
                    keyHeld[5] = true;
                    keyDown[5] = true;
                    return;
                default:
                    if (keyCode == -21) {
                        keyCode = -6;
                    } else if (keyCode == -22) {
                        keyCode = -7;
                    }
            }
        } else if (usesCommands) {
            // Command mode records the press time in tenths for the hold timeout in run; keys 1,
            // 2, 5 and 6 map to up, left, right and down, and -8 to fire.
            long millis = System.currentTimeMillis() / 100;
            switch (keyCode) {
                case -8:
                    keyHeld[5] = true;
                    keyDown[5] = true;
                    return;
                case 1:
                    keyTimes[0] = millis;
                    keyHeld[2] = true;
                    keyDown[2] = true;
                    return;
                case 2:
                    keyTimes[1] = millis;
                    keyHeld[4] = true;
                    keyDown[4] = true;
                    return;
                case 5:
                    keyTimes[2] = millis;
                    keyHeld[6] = true;
                    keyDown[6] = true;
                    return;
                case 6:
                    keyTimes[3] = millis;
                    keyHeld[8] = true;
                    keyDown[8] = true;
                    return;
            }
        }
        // When an overlay is open nothing receives the key here, though the flags below are still
        // set.
        if (popup != null) {
            popup.onKeyInput(keyCode);
        } else if (dialog != null) {
            dialog.onKeyInput(keyCode);
        } else if (overlay == null) {
            if (InputBox.active) {
                InputBox.getInstance().insertChar(keyCode);
            } else {
                currentScreen.onKeyInput(keyCode);
            }
        }
        // Alt-key mode timestamps directions for the same timeout; the indices match keyHeld slots
        // 8, 2, 6 and 4.
        if (hasAltKeys) {
            long millis2 = System.currentTimeMillis() / 100;
            switch (keyCode) {
                case -39:
                case -2:
                    keyTimes[3] = millis2;
                    break;
                case -38:
                case -1:
                    keyTimes[0] = millis2;
                    break;
                case -4:
                    keyTimes[2] = millis2;
                    break;
                case -3:
                    keyTimes[1] = millis2;
                    break;
            }
        }
        switch (keyCode) {
            case -39:
            case -2:
                keyHeld[8] = true;
                keyDown[8] = true;
                break;
            case -38:
            case -1:
                keyHeld[2] = true;
                keyDown[2] = true;
                break;
            case -22:
            case -7:
                keyHeld[13] = true;
                keyDown[13] = true;
                return;
            case -21:
            case -6:
                keyHeld[12] = true;
                keyDown[12] = true;
                return;
            case -5:
            case 10:
                keyHeld[5] = true;
                keyDown[5] = true;
                return;
            case -4:
                keyHeld[6] = true;
                keyDown[6] = true;
                return;
            case -3:
                keyHeld[4] = true;
                keyDown[4] = true;
                return;
            case Canvas.KEY_POUND:
                keyHeld[11] = true;
                keyDown[11] = true;
                return;
            case Canvas.KEY_STAR:
                keyHeld[10] = true;
                keyDown[10] = true;
        }
    }

    /**
     * Returns true once per press: the flag is cleared as it is read, so a second call in the same
     * frame returns false.
     */
    public static boolean consumeKey(int key) {
        if (!keyDown[key]) {
            return false;
        }
        keyDown[key] = false;
        return true;
    }

    /**
     * Release always sets keyUp; directions clear keyHeld only outside command and alt-key modes,
     * where run times them out instead. In command mode key 27 is treated as the right soft key.
     */
    public final void keyReleased(int keyCode) {
        if (backKeyPresent) {
            switch (getGameAction(keyCode)) {
                case Canvas.UP:
                    keyHeld[2] = false;
                    return;
                case Canvas.LEFT:
                    keyHeld[4] = false;
                    return;
                case Canvas.RIGHT:
                    keyHeld[6] = false;
                    return;
                case Canvas.DOWN:
                    keyHeld[8] = false;
                    return;
                case Canvas.FIRE:
                    keyHeld[5] = false;
                    return;
                default:
                    if (keyCode == -21) {
                        keyCode = -6;
                    } else if (keyCode == -22) {
                        keyCode = -7;
                    }
            }
        } else if (usesCommands) {
            if (keyCode == 27) {
                keyCode = -7;
            }
        }
        switch (keyCode) {
            case -39:
            case -2:
                if (!hasAltKeys && !usesCommands) {
                    keyHeld[8] = false;
                }
                keyUp[8] = true;
                return;
            case -38:
            case -1:
                if (!hasAltKeys && !usesCommands) {
                    keyHeld[2] = false;
                }
                keyUp[2] = true;
                return;
            case -22:
            case -7:
                keyHeld[13] = false;
                keyUp[13] = true;
                return;
            case -21:
            case -6:
                keyHeld[12] = false;
                keyUp[12] = true;
                return;
            case -5:
            case 10:
                keyHeld[5] = false;
                keyUp[5] = true;
                return;
            case -4:
                if (!hasAltKeys && !usesCommands) {
                    keyHeld[6] = false;
                }
                keyUp[6] = true;
                return;
            case -3:
                if (!hasAltKeys && !usesCommands) {
                    keyHeld[4] = false;
                }
                keyUp[4] = true;
                return;
            case Canvas.KEY_POUND:
                keyHeld[11] = false;
                keyUp[11] = true;
                return;
            case Canvas.KEY_STAR:
                keyHeld[10] = false;
                keyUp[10] = true;
        }
    }

    /**
     * Drag points build up from the last press; pointerPressed empties the list.
     */
    public final void pointerDragged(int x, int y) {
        dragPoints.addElement(new PathStep(x, y));
        pointerX = x;
        pointerY = y;
    }

    public final void pointerPressed(int x, int y) {
        dragPoints.removeAllElements();
        pointerPressed = true;
        pointerDown = true;
        pressX = x;
        pressY = y;
        pointerX = x;
        pointerY = y;
    }

    public final void pointerReleased(int x, int y) {
        pointerDown = false;
        pointerReleased = true;
        pointerX = x;
        pointerY = y;
    }

    /**
     * Drops pending presses and the release edge but leaves held keys and keyUp alone.
     */
    public static void clearKeyPresses() {
        pointerReleased = false;
        for (int i = 0; i < 14; i++) {
            keyDown[i] = false;
        }
    }

    /**
     * Releases every held key and the pointer, leaving keyDown and keyUp alone.
     */
    public static void clearAllInput() {
        pointerReleased = false;
        pointerDown = false;
        for (int i = 0; i < 14; i++) {
            keyHeld[i] = false;
        }
    }

    /**
     * Drops pending releases and marks the pointer as up.
     */
    public static void clearReleased() {
        pointerDown = false;
        for (int i = 0; i < 14; i++) {
            keyUp[i] = false;
        }
    }

    /**
     * Adds offset to each character code, so ("AB", 1) gives "BC"; the string is rebuilt for each
     * character.
     */
    public static String shiftChars(String input, int offset) {
        String result = "";
        for (int i = 0; i < input.length(); i++) {
            result = new StringBuffer(String.valueOf(result)).append((char) (input.charAt(i) + offset)).toString();
        }
        return result;
    }

    /**
     * Sprite entries are updated every frame in run and drawn in camera space in paint; this one
     * has no image and no frame id.
     */
    public static void addSprite(int id, int x, int y, int unused, int flags) {
        SpriteEntry spriteEntry = new SpriteEntry(x, y, id, -1, null, flags, -1, -1);
        drawables.addElement(spriteEntry);
    }

    /**
     * Only id, position and frameId reach the entry, which gets flags 0.
     */
    public static void addSpriteFrame(int id, int x, int y, int frameSet, int unused, int frameId, int duration) {
        SpriteEntry spriteEntry = new SpriteEntry(x, y, id, -1, null, 0, frameId, -1);
        drawables.addElement(spriteEntry);
    }

    public static void addImageSprite(int id, int x, int y, int unused, Image image, int flags) {
        SpriteEntry spriteEntry = new SpriteEntry(x, y, id, -1, image, flags, -1, -1);
        drawables.addElement(spriteEntry);
    }

    public static void addTextSprite(String text, int x, int y, int unused, int style, int flags) {
        SpriteEntry spriteEntry = new SpriteEntry(x, y, text, -1, style, flags);
        drawables.addElement(spriteEntry);
    }

    public static void drawBackground(Graphics graphics) {
        // Anchor 0 is treated by MIDP as top-left, so the image's corner sits at (0, 1).
        graphics.drawImage(backImage, 0, 1, 0);
    }

    public static void drawBackgroundAlt(Graphics graphics) {
        graphics.drawImage(backImage, 0, 1, 0);
    }

    /**
     * Layer order, back to front: screen, updatables (not on the settings or item grid screens),
     * input box, dialog, popup or else overlay, tutorial box, camera-space sprites, message bar,
     * transition bars, keypad. Nothing but the bars and keypad is drawn while phase is 0.
     */
    public final void paint(Graphics graphics) {
        if (transitionPhase != 0) {
            if (currentScreen != null) {
                currentScreen.paint(graphics);
            }
            if (updatables.size() > 0) {
                if (currentScreen != SettingsScreen.instance && currentScreen != ItemGridScreen.instance) {
                    for (int i = 0; i < updatables.size(); i++) {
                        UpdatableItem item = (UpdatableItem) updatables.elementAt(i);
                        item.paint(graphics);
                    }
                }
            }
            if (InputBox.active) {
                InputBox.getInstance().paint(graphics);
            }
            if (dialog != null) {
                dialog.paint(graphics);
            }
            if (popup != null) {
                popup.paint(graphics);
            } else if (overlay != null) {
                overlay.paint(graphics);
            }
            if (tutorialBox != null) {
                tutorialBox.paint(graphics);
            }
            resetGraphics(graphics);
            // Sprites are drawn with the camera offset subtracted, so their coordinates are world
            // positions.
            graphics.translate(-Camera.getInstance().x, -Camera.getInstance().y);
            for (int i = 0; i < drawables.size(); i++) {
                ((SpriteEntry) drawables.elementAt(i)).paint(graphics);
            }
            if (messageBarOffset > 0) {
                graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
                graphics.setClip(0, 0, screenWidth, screenHeight);
                graphics.setColor(0);
                // The bar image is tiled every 30 pixels and drawn 30 pixels above the offset so
                // it slides down as the offset grows; width 240 draws 9 tiles.
                for (int i = 0; i < (screenWidth / 30) + 1; i++) {
                    graphics.drawImage(messageBar, i * 30, messageBarOffset - 30, 0);
                }
                graphics.fillRect(0, messageBarOffset, screenWidth, 1);
                if (messages.size() > 0) {
                    resetGraphics(graphics);
                    // The toast text is centred vertically in the visible part of the bar.
                    int yPos = (messageBarOffset / 2) - (UiScreen.messageBarHeight / 2);
                    graphics.setClip(0, yPos, screenWidth, UiScreen.messageBarHeight + 2);
                    Toast toast = (Toast) messages.elementAt(0);
                    titleFont.drawString(graphics, toast.text, toast.posX, yPos, 0);
                    resetGraphics(graphics);
                }
            }
        }
        if (transitionPhase != -1) {
            resetGraphics(graphics);
            graphics.setColor(1);
            // Two bars leave a gap of fadeOffset on each side of centerY; the lower one is made 2
            // pixels plus softKeyHeight taller so it covers the soft-key strip.
            graphics.fillRect(0, 0, screenWidth, centerY - fadeOffset);
            graphics.fillRect(0, centerY + fadeOffset, screenWidth, (centerY - fadeOffset) + 2 + softKeyHeight);
            if (transitionPhase != 1) {
                MessageBox.spinner.drawFrame(fadeFrame, centerX, centerY, 0, 3, graphics);
            }
        }
        if (keypad != null) {
            keypad.paint(graphics);
        }
        resetGraphics(graphics);
        // Wakes the frame loop, which in command mode is waiting for this paint to finish.
        if (usesCommands) {
            synchronized (repaintLock) {
                painted = true;
                repaintLock.notify();
            }
        } else {
            return;
        }
    }

    /**
     * Clears any translation and restores a clip covering the full height.
     */
    public static void resetGraphics(Graphics graphics) {
        graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
        graphics.setClip(0, 0, screenWidth, fullHeight);
    }

    /**
     * Also stops the message box's waiting state.
     */
    public static void closePopup() {
        messageBox.setWaiting(false);
        popup = null;
    }

    public static void clearDialog() {
        dialog = null;
    }

    public static void showNotice(String message) {
        messageBox.show(message, new MenuEntry(ConstantStrings.okText, -1), null);
    }

    /**
     * In quiet mode the message box gets no default entry; otherwise it gets an entry with id -1.
     */
    public static void showDialogOptions(String message, Vector options) {
        if (BattleScreen.quietMode) {
            messageBox.show(message, null, options);
        } else {
            messageBox.show(message, new MenuEntry("", -1), options);
        }
    }

    /**
     * Yes runs the action; Cancel is the shared cancelButton rebuilt by rebuildMenus.
     */
    public static void showYesCancel(String message, Action action) {
        Vector options = new Vector();
        MenuEntry option = new MenuEntry(ConstantStrings.yesText, action);
        options.addElement(option);
        options.addElement(cancelButton);
        showDialogOptions(message, options);
    }

    public static void showYesCancel(String message, int arg, UiScreen display) {
        Vector options = new Vector();
        MenuEntry option = new MenuEntry(ConstantStrings.yesText, arg, display);
        options.addElement(option);
        options.addElement(cancelButton);
        showDialogOptions(message, options);
    }

    public static void showOk(String message, Action action) {
        Vector options = new Vector();
        MenuEntry option = new MenuEntry(ConstantStrings.okText, action);
        options.addElement(option);
        showDialogOptions(message, options);
    }

    public static void showYesCancel(String message, int arg) {
        Vector options = new Vector();
        MenuEntry option = new MenuEntry(ConstantStrings.yesText, arg);
        options.addElement(option);
        options.addElement(cancelButton);
        showDialogOptions(message, options);
    }

    public static void showOk(String message, int arg, UiScreen display) {
        Vector options = new Vector();
        MenuEntry option = new MenuEntry(ConstantStrings.okText, arg, display);
        options.addElement(option);
        showDialogOptions(message, options);
    }

    /**
     * A message with no buttons, left in the waiting state until closePopup stops it.
     */
    public static void showDialog(String message) {
        messageBox.show(message, null, null);
        messageBox.setWaiting(true);
    }

    public static void showContinue(String message) {
        messageBox.show(message, new MenuEntry(ConstantStrings.continueText, -1), null);
    }

    public static void showWait() {
        showDialog(ConstantStrings.waitText);
    }

    /**
     * Hours and minutes are included only when positive, seconds whenever not negative, and a
     * decoded separator goes between parts already present; so (0, 5, 3) gives minutes and
     * seconds, and (0, 0, -1) gives an empty string. The result depends only on the three counts.
     */
    public static String formatDuration(int hours, int minutes, int seconds, boolean includeDecimal) {
        String result = "";
        if (hours > 0) {
            result = new StringBuffer(String.valueOf(result)).append(formatNumber(hours)).append(ConstantStrings.firstUnitText).toString();
        }
        if (minutes > 0) {
            if (hours > 0) {
                result = new StringBuffer(String.valueOf(result)).append(StringDecoder.decode("", 102)).toString();
            }
            result = new StringBuffer(String.valueOf(result)).append(formatNumber(minutes)).append(ConstantStrings.secondUnitText).toString();
        }
        if (seconds >= 0) {
            if (!result.equals("")) {
                result = new StringBuffer(String.valueOf(result)).append(StringDecoder.decode("", 38)).toString();
            }
            result = new StringBuffer(String.valueOf(result)).append(formatNumber(seconds)).append(ConstantStrings.thirdUnitText).toString();
        }
        return result;
    }

    /**
     * includeDecimal picks one of two hour unit labels; if both counts are zero or less the result
     * is empty.
     */
    public static String formatDurationShort(int hours, int minutes, boolean includeDecimal) {
        String result = "";
        if (hours > 0) {
            result = new StringBuffer(String.valueOf(result)).append(formatNumber(hours)).append(includeDecimal ? ConstantStrings.firstUnitText : ConstantStrings.firstUnitAltText).toString();
        }
        if (minutes > 0) {
            if (hours > 0) {
                result = new StringBuffer(String.valueOf(result)).append(StringDecoder.decode("", 19)).toString();
            }
            result = new StringBuffer(String.valueOf(result)).append(formatNumber(minutes)).append(ConstantStrings.secondUnitText).toString();
        }
        return result;
    }

    /**
     * Works from the low three digits up, adding a decoded prefix before each lower group chosen
     * by whether it is 0, under 10 or under 100, and writes the leading group bare. A value below
     * 1000, including any negative value, is returned as plain digits. The loop bound only needs
     * to exceed the number of groups, since the loop breaks at the leading group.
     */
    public static String formatNumber(int number) {
        String result = "";
        int thousands = (number / 1000) + 1;
        for (int i = 0; i < thousands; i++) {
            if (number < 1000) {
                result = new StringBuffer(String.valueOf(number)).append(result).toString();
                break;
            }
            int group = number % 1000;
            if (group == 0) {
                result = new StringBuffer(StringDecoder.decode("", 68)).append(result).toString();
            } else if (group < 10) {
                result = new StringBuffer(StringDecoder.decode("", 78)).append(group).append(result).toString();
            } else if (group < 100) {
                result = new StringBuffer(StringDecoder.decode("", 56)).append(group).append(result).toString();
            } else {
                result = new StringBuffer("").append(group).append(result).toString();
            }
            number /= 1000;
        }
        return result;
    }

    /**
     * Command mode routes soft keys here: leftCommand and rightCommand set keyDown slots 12 and 13
     * as if the soft keys were pressed. A null or List select command returns from a shown list;
     * any choice other than the first turns on quiet mode and resumes the battle.
     */
    public final void commandAction(Command command, Displayable displayable) {
        if (command != null && command != List.SELECT_COMMAND) {
            if (command == null) {
                if (currentScreen == EntryScreen.instance) {
                    BattleScreen.getInstance().resume();
                } else {
                    WorldScreen.getInstance().show();
                }
                Display.getDisplay(GameMidlet.instance).setCurrent(this);
                setFullScreenMode(true);
                TouchState.listShown = false;
            }
        } else {
            if (((List) displayable).getSelectedIndex() != 0) {
                BattleScreen.quietMode = true;
                BattleScreen.getInstance().resume();
            }
            TouchState.listShown = false;
            Display.getDisplay(GameMidlet.instance).setCurrent(this);
            setFullScreenMode(true);
        }
        if (command == leftCommand) {
            keyDown[12] = true;
        } else if (command == rightCommand) {
            keyDown[13] = true;
        }
    }

    /**
     * A point counts as touched only while the pointer is down or on the frame it was released.
     */
    public static boolean isTouchedIn(int x, int y, int width, int height) {
        if (pointerDown || pointerReleased) {
            return pointInRect(x, y, width, height);
        }
        return false;
    }

    /**
     * Edges are inclusive, so x 10 and width 20 accept pointer x from 10 to 30.
     */
    public static boolean pointInRect(int x, int y, int width, int height) {
        if (pointerX < x || pointerX > x + width || pointerY < y || pointerY > y + height) {
            return false;
        }
        return true;
    }

    /**
     * Builds a choice between a first and a second count. With both positive the options carry the
     * unit labels; with only one positive it is labelled yes. With one option the prompt uses that
     * count, for example (3, 0) gives " 3" plus the first unit; otherwise it names both counts.
     * Cancel is appended last, using the shared entry when no cancel action is given.
     */
    public static void showChoiceDialog(int countA, int countB, Action firstAction, Action secondAction, Action cancelAction) {
        String message = "";
        Vector options = new Vector();
        if (countA > 0) {
            options.addElement(new MenuEntry(countB <= 0 ? ConstantStrings.yesText : ConstantStrings.firstUnitText, firstAction));
            message = new StringBuffer(" ").append(countA).append(ConstantStrings.firstUnitText).toString();
        }
        if (countB > 0) {
            options.addElement(new MenuEntry(countA <= 0 ? ConstantStrings.yesText : ConstantStrings.secondUnitText, secondAction));
            message = new StringBuffer(" ").append(countB).append(ConstantStrings.secondUnitText).toString();
        }
        String str;
        if (options.size() == 1) {
            str = new StringBuffer(String.valueOf(ConstantStrings.singleChoicePrompt)).append(message).append(" ").append(ConstantStrings.cancelText).append(StringDecoder.decode("", 83)).toString();
        } else {
            str = new StringBuffer(String.valueOf(ConstantStrings.doubleChoicePrompt)).append(StringDecoder.decode("", 101)).append(countA).append(ConstantStrings.firstUnitText).append(StringDecoder.decode("", 54)).append(countB).append(" ").append(ConstantStrings.secondUnitText).toString();
        }
        if (cancelAction == null) {
            options.addElement(cancelButton);
        } else {
            options.addElement(new MenuEntry(ConstantStrings.cancelText, cancelAction));
        }
        showDialogOptions(str, options);
    }

    /**
     * Whole seconds since the epoch, cast to int.
     */
    public static int currentTimeSeconds() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    /**
     * Positive when the pointer has moved left of the press point: press at 100 and pointer at 70
     * gives 30.
     */
    public static int pressDeltaX() {
        return pressX - pointerX;
    }

    /**
     * Positive when the pointer has moved above the press point.
     */
    public static int pressDeltaY() {
        return pressY - pointerY;
    }

    /**
     * True only with no popup or overlay, none of the listed screens current, no profile and no
     * guest session, and the options screen not busy.
     */
    public static boolean canOpenMenu() {
        if (popup == null && overlay == null && (currentScreen != SceneManager.current && currentScreen != InfoPanel.getScreen()) && currentScreen != ProfileScreen.instance
                && (currentScreen != SettingsScreen.instance && (currentScreen != ItemGridScreen.instance && (currentScreen != GameClock.instance && (currentScreen != BattleScreen.instance && currentScreen != BuildInfo.screen))))
                && (currentScreen != StatsScreen.instance && (!Profile.hasProfile && !Profile.isGuest && currentScreen != TutorialScreen.instance) && (currentScreen != OptionsScreen.instance || !GameModeScreen.busy))) {
            return true;
        }
        return false;
    }

}
