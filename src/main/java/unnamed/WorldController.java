/*
 * Holds the world's pending state in statics beside one lazily made instance. setStatusMode
 * records a mode and a level, which sendPendingStatus later reports and clears. setPlayer merges
 * the server's player records into GameMidlet.player or World.characters. The other methods look a
 * character up by id, hand it a value, and skip ids that are not in the world. returnToWorld
 * clears the wait flag and the overlays before WorldScreen is shown.
 */
package unnamed;

import main.GameMidlet;

/**
 * The world's game controller: ServerMessageHandler hands it the players and values the server
 * sends, and GameController its pending steps.
 */
public final class WorldController {
    /**
     * Made on the first getController call; every later call returns this same object, menu entry
     * included.
     */
    private static WorldController instance;
    public static boolean enabled;
    public static boolean limitEnabled;
    /**
     * The pending fields start at -1; of them, only pendingLevel is put back to -1 in this class,
     * after sendPendingStatus reports it.
     */
    public static int pendingAction = -1;
    public static int pendingId = -1;
    public static int pendingLevel = -1;
    public static int pendingTarget = -1;
    public static int statusMode;
    public static GameScreen levelInfo;
    public static AnimSprite selectedSprite;
    public boolean waiting;
    public MenuEntry menuEntry;
    public int[] placements;

    public static WorldController getController() {
        if (instance == null) {
            instance = new WorldController();
            // the shop popup's row that asks for the item list again (ItemGridScreen command 1)
            instance.menuEntry = new MenuEntry(ConstantStrings.updateLabel, 1);
        }
        return instance;
    }

    public static void selectSprite(AnimSprite sprite) {
        selectedSprite = sprite;
    }

    // the mode the next status change reports
    public static void setStatusMode() {
        // The no-argument form resets the mode to 0 and leaves pendingLevel as it was.
        statusMode = 0;
    }

    public static void setStatusMode(int mode) {
        statusMode = mode;
    }

    public static void setStatusMode(int mode, byte value) {
        statusMode = mode;
        // The byte widens to an int with its sign, so a value of -1 leaves the level at its unset
        // -1.
        pendingLevel = value;
    }

    // reports the mode with the pending level, as the other returns to the world report theirs
    public static void sendPendingStatus() {
        PacketSender.getInstance().sendStatus(statusMode, pendingLevel);
        // Cleared after sending, so a later report with no setStatusMode(int, byte) before it
        // sends -1 rather than the old level.
        pendingLevel = -1;
    }

    // The local player takes the name, outfit and values the server sends for its id; anyone else
    // joins the room (or replaces the one with that id) at the local player's spot.
    public final void setPlayer(Character c) {
        Character player = GameMidlet.player;
        // Matched by id: the local player keeps its own object, position and state, and c is
        // dropped once its fields are copied.
        if (c.id == player.id) {
            player.setName(c.name);
            player.inventory = c.inventory;
            player.health = c.health;
            player.maxHealth = c.maxHealth;
            player.armor = c.armor;
            player.defense = c.defense;
            player.badge = c.badge;
            player.bonus = c.bonus;
            player.leftIcon = c.leftIcon;
            player.rightIcon = c.rightIcon;
            // Sorted after the inventory is swapped, so it works on the new list.
            player.sortItems();
            return;
        }
        Character old = World.findCharacter(c.id);
        // Removing the old entry first keeps one character per id in the list, and the newcomer
        // takes its place: a replaced character at (40, 56) stays at (40, 56).
        if (old != null) {
            World.removeCharacter(old);
            c.setPosition(old.x, old.y);
        } else {
            // A character seen for the first time starts where the local player stands.
            c.setPosition(player.x, player.y);
        }
        World.characters.addElement(c);
        c.sortItems();
    }

    // the two players of an event
    public final void setPair(int host, int guest) {
        WorldScreen.hostId = host;
        WorldScreen.guestId = guest;
        // inEvent stays true until WorldScreen.reset clears it together with both ids.
        WorldScreen.inEvent = true;
    }

    // back to the world, without the dialogs and the wait box over it; keys released on the
    // screen before are not the walk's
    public final void returnToWorld() {
        this.waiting = false;
        MainCanvas.overlay = null;
        MainCanvas.closePopup();
        MainCanvas.clearReleased();
        WorldScreen.getInstance().show();
    }

    /**
     * Only value is used; an id that is not in the world is ignored.
     */
    public final void setDisplayValue(int id, int value, short type, String ref, short extra) {
        Character c = World.findCharacter(id);
        if (c != null) {
            c.setDisplayValue(value);
        }
    }

    /**
     * Of the arguments only id, main, second and coins are used; an unknown id does nothing.
     */
    public final void syncStats(int id, int value, short type, String ref, int quantity, int main, int second, int coins) {
        Character c = World.findCharacter(id);
        if (c != null) {
            c.syncStats(main, second, coins);
        }
    }

    public final void setPlacements(int[] placements) {
        // The array is stored as passed; this method makes no copy.
        this.placements = placements;
    }

    public final void setPlayerValue(byte index, int value) {
        // The index must lie from 0 to values.length - 1; a negative byte or a larger one throws
        // ArrayIndexOutOfBoundsException.
        GameMidlet.player.values[index] = value;
    }
}
