/*
 * Runs the world screen. One lazily made instance becomes MainCanvas.currentScreen through show().
 * Each frame it reads the local player's keys and taps, steps MainCanvas.world, and paints the
 * world beneath the UiScreen layer. The send helpers forward to PacketSender, and reset clears the
 * event pair and the selection that WorldController.setPair and others set.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameMidlet;

/**
 * The world screen: each frame it steps and draws MainCanvas.world. Its statics carry the local
 * player's sends and the state of a two-player event.
 */
public final class WorldScreen extends UiScreen {
    public static WorldScreen mainScreen;
    public static boolean inEvent;
    /**
     * -1 means no event player, and reset restores it.
     */
    public static int hostId = -1;
    public static int guestId = -1;
    public static Character selected;
    public static boolean useAltValue;
    public static boolean skipSoundMenu;
    public static String idSuffix = "";
    public static String text = "";

    public static WorldScreen getInstance() {
        if (mainScreen == null) {
            mainScreen = new WorldScreen();
        }
        return mainScreen;
    }

    public static void sendPosition(int x, int y, int direction, int elevation) {
        PacketSender.getInstance().sendPositionUpdate(x, y, direction, elevation);
    }

    public static void sendState(byte state) {
        PacketSender.getInstance().sendState(state);
    }

    public static void sendInteraction(Character partner) {
        PacketSender.getInstance().sendInteraction(partner.id);
    }

    public static String getHint() {
        return ConstantStrings.softKeyHint;
    }

    // back to the world screen
    public final void show() {
        MainCanvas.currentScreen = this;
    }

    // ends any two-player event
    public final void reset() {
        inEvent = false;
        hostId = -1;
        guestId = -1;
        selected = null;
        World.focused = null;
    }

    // the local player's keys (fire jumps) and taps (walk there), then the world's step
    public final void update() {
        Character player = GameMidlet.player;
        if (MainCanvas.consumeKey(5)) {
            // The jump state is set and sent before handleInput and the world step, all within the
            // same frame.
            player.setState((byte)10);
            sendState(player.state);
        }
        player.handleInput();
        if (MainCanvas.pointerReleased) {
            // The tap comes in screen pixels, and adding the camera's x and y gives the world
            // point: a tap at (20, 30) with the camera at (100, 200) targets (120, 230).
            player.destination = new PathStep(Camera.getInstance().x + MainCanvas.pointerX, Camera.getInstance().y + MainCanvas.pointerY);
            player.walkToDestination();
        }
        MainCanvas.world.update();
        super.update();
    }

    public final void paint(Graphics g) {
        // Background first, then the overlay, then the UiScreen layer, so interface elements cover
        // the world.
        MainCanvas.world.paintBackground(g);
        MainCanvas.world.paintOverlay(g);
        super.paint(g);
    }
}
