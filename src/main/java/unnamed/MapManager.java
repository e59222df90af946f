/*
 * Singleton writer for map and resource requests: each method opens a packet with its command id,
 * writes any arguments and flushes, so every call sends one request. unload() empties the world's
 * character and marker lists and the effect list kept here, which addEffect fills. PacketRouter
 * reads the answers to ids 70 to 75 and 117.
 */
package unnamed;

import java.util.Vector;

/**
 * Requests for the world's map and its resources. Command ids 70-76, 115-117.
 */
public final class MapManager extends DataWriter {
    private static MapManager instance;
    public Vector effects = new Vector();

    public static MapManager getInstance() {
        if (instance == null) {
            instance = new MapManager();
        }
        return instance;
    }

    // asks for the room of the player with this id
    public final void loadMap(int actorId) {
        this.open((byte)76);
        this.writeInt(actorId);
        this.flush();
    }

    /**
     * Only clears client-side lists; nothing is sent to the server.
     */
    public final void unload() {
        World.characters.removeAllElements();
        World.markers.removeAllElements();
        this.effects.removeAllElements();
    }

    public final void selectStage(int stage) {
        this.open((byte)115);
        this.writeByte(stage);
        this.flush();
    }

    public final void setView(int view) {
        this.open((byte)116);
        this.writeByte(view);
        this.flush();
    }

    public final void addEffect(Effect effect) {
        this.effects.addElement(effect);
    }

    /**
     * The id goes out as a short, so only its low 16 bits are sent.
     */
    public final void requestImage(int id) {
        this.open((byte)70);
        this.writeShort(id);
        this.flush();
    }

    public final void requestFrames() {
        this.open((byte)71);
        this.flush();
    }

    public final void requestEntries() {
        this.open((byte)72);
        this.flush();
    }

    public final void requestRankRecords() {
        this.open((byte)73);
        this.flush();
    }

    public final void requestItemDefs() {
        this.open((byte)74);
        this.flush();
    }

    public final void requestExtraDefs() {
        this.open((byte)75);
        this.flush();
    }

    public final void requestSprite(int id) {
        this.open((byte)117);
        this.writeShort(id);
        this.flush();
    }
}
