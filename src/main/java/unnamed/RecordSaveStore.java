/*
 * Keeps the game's downloaded resources in RMS record stores and static fields: the image cache,
 * frame table, entry definitions, rank records, item definitions and marker definitions.
 * mergeAndLoad compares stored versions with the ones passed in. It loads current data from
 * storage, asks MapManager for the rest, and counts each request in pendingOps. Each matching
 * callback decrements that count, and flushIfIdle runs once it reaches zero: it writes the version
 * header, persists and decodes images, builds mirrored copies where transforms are avoided, then
 * notifies the player and world screen. Lookup helpers and the sprite and icon caches serve the
 * loaded data and request missing items on first use. Separate helpers save and load preferences
 * and the server table.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.rms.RecordStore;

import main.GameMidlet;

/**
 * Every member is static, so the fields form one shared store for the whole program.
 */
public final class RecordSaveStore {
    /**
     * This and the other four *Version fields hold the version last stored for each resource.
     * mergeAndLoad reads them from the header record and replaces one with the caller's value when
     * that resource is re-requested. flushIfIdle writes all five back.
     */
    private static int framesVersion;
    private static int entriesVersion;
    private static int rankVersion;
    /**
     * Frame definitions indexed by frameId; slots for ids with no frame stay null.
     */
    public static FrameDef[] frames;
    /**
     * Entry definitions indexed by their index field, built by indexByCode. getEntryDef serves ids
     * of 2000 and above from placeholders instead of this array.
     */
    public static AnimSprite[] entries;
    public static Vector rankRecords;
    /**
     * Image entries being merged during a load. flushIfIdle sets this to null once images are
     * decoded, so findPending and updateEntry work only while a load is in progress.
     */
    private static Vector cacheEntries;
    /**
     * Decoded images keyed by the decimal string of the image id; flushIfIdle fills it and
     * getEntry reads it.
     */
    private static Hashtable entryById;
    /**
     * Mirrored copies of images, keyed like entryById. Created only when MainCanvas flags no
     * transform support or transform avoidance; otherwise it stays null.
     */
    private static Hashtable mirroredImages;
    /**
     * Number of outstanding resource requests. It starts at -1 so flushIfIdle does nothing before
     * mergeAndLoad resets it to 0. Each request increments it, each matching callback decrements
     * it, and the flush happens at exactly zero.
     */
    public static int pendingOps;
    public static Vector itemDefs;
    private static int itemDefsVersion;
    private static int extraDefsVersion;
    public static Vector extraDefs;
    public static Vector sharedList;
    /**
     * Sprite images keyed by decimal id string; an empty entry is created on first request and
     * filled later by setCachedImage.
     */
    public static Hashtable spriteCache;
    /**
     * Icon images with the same keying and life cycle as spriteCache.
     */
    public static Hashtable iconCache;
    /**
     * Temporary definitions for entry ids of 2000 or more, created by getEntryDef while the real
     * definition is requested.
     */
    public static Hashtable placeholders;
    public static Vector tableEntries;
    /**
     * Loaded from storage in mergeAndLoad, derived from timeToken when absent, and saved again
     * together with the image cache.
     */
    public static String checkKey;
    /**
     * Rebuilt on every readEntryStore call and read only when checkKey has to be derived.
     */
    private static String timeToken;
    private static int initFlag;

    /**
     * Deletes every record store of the suite. Any exception ends the loop silently, so stores
     * after a failing one remain.
     */
    public static void deleteAllStores() {
        try {
            String[] stores;
            if ((stores = RecordStore.listRecordStores()) != null) {
                for (int n = 0; n < stores.length; n++) {
                    RecordStore.deleteRecordStore(stores[n]);
                }
            }
        }
        catch (Exception ex2) {}
    }

    /**
     * The parameters carry the current versions and image list and shadow the same-named static
     * fields, which hold the stored values. Each resource group is loaded from storage when
     * present and current; otherwise it is requested and pendingOps incremented. Example: stored
     * frames version 3, passed 4: frames are requested, framesVersion becomes 4, pendingOps
     * becomes 1, and the flush waits for loadFrames.
     */
    public static void mergeAndLoad(final Vector cacheEntries, final int framesVersion, final int entriesVersion, final int rankVersion, final int itemDefsVersion, final int extraDefsVersion) {
        Geometry.saveString(StringDecoder.decode("", 85), StringDecoder.decode("", 17));
        try {
            // Reset so that only requests issued by this call are counted; this also lifts the -1
            // set by the static initializer.
            RecordSaveStore.pendingOps = 0;
            byte[] data;
            // Version header of five ints in the order entries, itemDefs, frames, rank, extraDefs,
            // matching the order flushIfIdle writes them. When the record is absent, the static
            // versions keep their current values.
            if ((data = Geometry.loadRecord(StringDecoder.decode("", 46))) != null) {
                final ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(data);
                final DataInputStream dataInputStream;
                RecordSaveStore.entriesVersion = (dataInputStream = new DataInputStream(byteArrayInputStream)).readInt();
                RecordSaveStore.itemDefsVersion = dataInputStream.readInt();
                RecordSaveStore.framesVersion = dataInputStream.readInt();
                RecordSaveStore.rankVersion = dataInputStream.readInt();
                RecordSaveStore.extraDefsVersion = dataInputStream.readInt();
            }
            // readEntryStore must run before loadEntryTableWithKey because it sets timeToken,
            // which the key derivation reads.
            if (!readEntryStore()) {
                // No stored cache: the caller's list becomes the working list and every image in
                // it is requested.
                RecordSaveStore.cacheEntries = cacheEntries;
                for (int i = 0, size = cacheEntries.size(); i < size; ++i) {
                    final ImageEntry imageEntry;
                    MapManager.getInstance().requestImage((imageEntry = (ImageEntry) cacheEntries.elementAt(i)).offsetX);
                    ++RecordSaveStore.pendingOps;
                }
            }
            else {
                // Stored cache present: the caller's list is merged into it by image id.
                for (int j = 0, size2 = cacheEntries.size(); j < size2; ++j) {
                    final ImageEntry imageEntry2 = (ImageEntry) cacheEntries.elementAt(j);
                    final ImageEntry pending;
                    // An unknown id is appended and requested. A known id with a different offsetY
                    // is requested again, and updateEntry later copies the new data over the
                    // stored entry. A known id with the same offsetY keeps the stored data with no
                    // request.
                    if ((pending = findPending(imageEntry2.offsetX)) == null) {
                        RecordSaveStore.cacheEntries.addElement(imageEntry2);
                        MapManager.getInstance().requestImage(imageEntry2.offsetX);
                        ++RecordSaveStore.pendingOps;
                    }
                    else if (imageEntry2.offsetY != pending.offsetY) {
                        MapManager.getInstance().requestImage(imageEntry2.offsetX);
                        ++RecordSaveStore.pendingOps;
                    }
                }
            }
            data = Geometry.loadRecord(StringDecoder.decode("", 76));
            // Loaded before loadEntryTableWithKey, so a stored key is kept and only a missing one
            // is derived.
            RecordSaveStore.checkKey = Geometry.loadString(StringDecoder.decode("", 66));
            boolean b;
            if (data == null) {
                b = false;
            }
            else {
                RecordSaveStore.frames = parseFrames(data);
                b = true;
            }
            // Frames are requested when no record exists or when the stored version differs. In
            // both cases the static version takes the caller's value, so the next header write
            // records it.
            if (!b) {
                RecordSaveStore.framesVersion = framesVersion;
                MapManager.getInstance().requestFrames();
                ++RecordSaveStore.pendingOps;
            }
            else if (RecordSaveStore.framesVersion != framesVersion) {
                RecordSaveStore.framesVersion = framesVersion;
                MapManager.getInstance().requestFrames();
                ++RecordSaveStore.pendingOps;
            }
            // The entry table is linked here only when the stored copy is current; after a fresh
            // download, loadEntryTable does the linking.
            if (!loadEntryTableWithKey()) {
                RecordSaveStore.entriesVersion = entriesVersion;
                MapManager.getInstance().requestEntries();
                ++RecordSaveStore.pendingOps;
            }
            else {
                if (RecordSaveStore.entriesVersion != entriesVersion) {
                    RecordSaveStore.entriesVersion = entriesVersion;
                    MapManager.getInstance().requestEntries();
                    ++RecordSaveStore.pendingOps;
                }
                else {
                    linkEntries();
                }
            }
            boolean b2;
            if ((data = Geometry.loadRecord(StringDecoder.decode("", 81))) == null) {
                b2 = false;
            }
            else {
                // parseRankRecords replaces rankRecords itself, so no assignment is needed here.
                parseRankRecords(data);
                b2 = true;
            }
            if (!b2) {
                RecordSaveStore.rankVersion = rankVersion;
                MapManager.getInstance().requestRankRecords();
                ++RecordSaveStore.pendingOps;
            }
            else if (RecordSaveStore.rankVersion != rankVersion) {
                RecordSaveStore.rankVersion = rankVersion;
                MapManager.getInstance().requestRankRecords();
                ++RecordSaveStore.pendingOps;
            }
            boolean b3;
            if ((data = Geometry.loadRecord(StringDecoder.decode("", 89))) == null) {
                b3 = false;
            }
            else {
                // Item definitions follow the same missing-or-outdated rule as frames and rank
                // records.
                RecordSaveStore.itemDefs = parseItemDefs(data);
                b3 = true;
            }
            if (!b3) {
                RecordSaveStore.itemDefsVersion = itemDefsVersion;
                MapManager.getInstance().requestItemDefs();
                ++RecordSaveStore.pendingOps;
            }
            else if (RecordSaveStore.itemDefsVersion != itemDefsVersion) {
                RecordSaveStore.itemDefsVersion = itemDefsVersion;
                MapManager.getInstance().requestItemDefs();
                ++RecordSaveStore.pendingOps;
            }
            boolean b4;
            if ((data = Geometry.loadRecord(StringDecoder.decode("", 123))) == null) {
                b4 = false;
            }
            else {
                // parseExtraDefs assigns extraDefs itself.
                parseExtraDefs(data);
                b4 = true;
            }
            if (!b4) {
                RecordSaveStore.extraDefsVersion = extraDefsVersion;
                MapManager.getInstance().requestExtraDefs();
                ++RecordSaveStore.pendingOps;
            }
            else if (RecordSaveStore.extraDefsVersion != extraDefsVersion) {
                RecordSaveStore.extraDefsVersion = extraDefsVersion;
                MapManager.getInstance().requestExtraDefs();
                ++RecordSaveStore.pendingOps;
            }
            // Finishes loading now if nothing was requested; otherwise the last callback to bring
            // pendingOps to zero does.
            flushIfIdle();
        }
        catch (Exception ex) {
            // An exception skips the remaining steps; requests already issued stay counted in
            // pendingOps.
            ex.printStackTrace();
        }
    }

    public static void updateEntry(final ImageEntry imageEntry) {
        // Callback for one requested image: the count drops even when no working entry matches the
        // id and nothing is copied.
        --RecordSaveStore.pendingOps;
        for (int i = 0, size = RecordSaveStore.cacheEntries.size(); i < size; ++i) {
            final ImageEntry imageEntry2;
            // Only the first entry with the matching id is updated; its pixel data, offsetY and
            // frameTime are replaced.
            if ((imageEntry2 = (ImageEntry) RecordSaveStore.cacheEntries.elementAt(i)).offsetX == imageEntry.offsetX) {
                imageEntry2.pixelData = imageEntry.pixelData;
                imageEntry2.offsetY = imageEntry.offsetY;
                imageEntry2.frameTime = imageEntry.frameTime;
                break;
            }
        }
        flushIfIdle();
    }

    /**
     * Record layout: short count, then per entry short id (offsetX), short frameTime, int byte
     * length, the bytes, short offsetY; readEntryStore reads the same order. It must run while
     * pixelData is still set, so flushIfIdle calls it before clearing the bytes.
     */
    private static void saveEntries() {
        final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        final DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);
        try {
            dataOutputStream.writeShort(RecordSaveStore.cacheEntries.size());
            for (int i = 0; i < RecordSaveStore.cacheEntries.size(); ++i) {
                final ImageEntry imageEntry;
                final ImageEntry imageEntry2 = imageEntry = (ImageEntry) RecordSaveStore.cacheEntries.elementAt(i);
                dataOutputStream.writeShort(imageEntry.offsetX);
                dataOutputStream.writeShort(imageEntry2.frameTime);
                dataOutputStream.writeInt(imageEntry2.pixelData.length);
                dataOutputStream.write(imageEntry2.pixelData);
                dataOutputStream.writeShort(imageEntry2.offsetY);
            }
            Geometry.saveRecord(StringDecoder.decode("", 95), byteArrayOutputStream.toByteArray());
            dataOutputStream.close();
            // checkKey is stored alongside the cache; any write failure is ignored.
            Geometry.saveString(StringDecoder.decode("", 66), RecordSaveStore.checkKey);
        }
        catch (Exception ex) {}
    }

    /**
     * Reads the image cache written by saveEntries into a new cacheEntries vector. It returns
     * false when the record is absent, or when reading fails, in which case the store is deleted.
     * The time token is built first, even when nothing is stored.
     */
    private static boolean readEntryStore() {
        final DataInputStream openStream = openStream(StringDecoder.decode("", 95));
        // Whole days from currentTimeMillis (86400000 ms per day), minus 15340.
        final int n = (int)(System.currentTimeMillis() / 86400000L - 15340L);
        final String string = new StringBuffer(String.valueOf(n)).toString();
        final String s = new StringBuffer(String.valueOf(string.length())).toString();
        // token: digit count of the day number, the current time in ms, then the day number
        RecordSaveStore.timeToken = new StringBuffer(String.valueOf(s)).append(System.currentTimeMillis()).append(string).toString();
        if (openStream == null) {
            return false;
        }
        try {
            final short count = openStream.readShort();
            RecordSaveStore.cacheEntries = new Vector();
            for (int i = 0; i < count; ++i) {
                final ImageEntry imageEntry = new ImageEntry();
                imageEntry.offsetX = openStream.readShort();
                imageEntry.frameTime = openStream.readShort();
                // The int length prefix sizes the byte array before it is filled.
                openStream.read(imageEntry.pixelData = new byte[openStream.readInt()]);
                imageEntry.offsetY = openStream.readShort();
                RecordSaveStore.cacheEntries.addElement(imageEntry);
            }
            openStream.close();
            return true;
        }
        catch (Exception ex) {
            deleteStore(StringDecoder.decode("", 95));
            return false;
        }
    }

    /**
     * Builds an array indexed by each element's index field, sized by the largest index plus one.
     * Example: indices 0 and 3 give length 4 with slots 1 and 2 null; an empty list gives one null
     * slot. A later element with a duplicate index replaces the earlier one.
     */
    private static AnimSprite[] indexByCode(final Vector vector) {
        short n = 0;
        for (int i = 0; i < vector.size(); ++i) {
            if (((AnimSprite) vector.elementAt(i)).index > n) {
                n = ((AnimSprite) vector.elementAt(i)).index;
            }
        }
        final AnimSprite[] array = new AnimSprite[n + 1];
        for (int j = 0; j < vector.size(); ++j) {
            final AnimSprite spriteRenderer;
            array[(spriteRenderer = (AnimSprite) vector.elementAt(j)).index] = spriteRenderer;
        }
        return array;
    }

    /**
     * Each record: short index, int param0, short param1, short parent, then a tail chosen by
     * parent. Parent -2 gives a LabelSprite (name, category byte, extra short). Parent -1 gives a
     * SpriteSequence (name, category, unit, flags, layer, extra, then 15 triples). Any other value
     * gives a RefSprite with one short refId. With b true there is no count prefix and exactly one
     * record is read.
     */
    public static Vector parseEntries(final byte[] array, final boolean b) throws IOException {
        final ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(array);
        final DataInputStream dataInputStream = new DataInputStream(byteArrayInputStream);
        short count = 1;
        if (!b) {
            count = dataInputStream.readShort();
        }
        final Vector vector = new Vector();
        for (int i = 0; i < count; ++i) {
            final short index = dataInputStream.readShort();
            final int param0 = dataInputStream.readInt();
            final short param1 = dataInputStream.readShort();
            final short parent;
            if ((parent = dataInputStream.readShort()) == -2) {
                final LabelSprite labelSprite = new LabelSprite();
                labelSprite.index = index;
                labelSprite.params[0] = param0;
                labelSprite.params[1] = param1;
                labelSprite.parent = parent;
                labelSprite.name = dataInputStream.readUTF();
                labelSprite.category = dataInputStream.readByte();
                labelSprite.extra = dataInputStream.readShort();
                vector.addElement(labelSprite);
            }
            else if (parent == -1) {
                final SpriteSequence spriteSequence = new SpriteSequence();
                spriteSequence.index = index;
                spriteSequence.params[0] = param0;
                spriteSequence.params[1] = param1;
                spriteSequence.parent = parent;
                spriteSequence.name = dataInputStream.readUTF();
                spriteSequence.category = dataInputStream.readByte();
                spriteSequence.unit = dataInputStream.readByte();
                spriteSequence.flags = dataInputStream.readByte();
                spriteSequence.layer = dataInputStream.readByte();
                spriteSequence.extra = dataInputStream.readShort();
                spriteSequence.spriteIds = new short[15];
                spriteSequence.offsetX = new byte[15];
                spriteSequence.offsetY = new byte[15];
                // Each of the 15 slots is a short sprite id plus byte x and y offsets.
                // buildMirroredImage uses every id as an index into frames.
                for (int j = 0; j < 15; ++j) {
                    spriteSequence.spriteIds[j] = dataInputStream.readShort();
                    spriteSequence.offsetX[j] = dataInputStream.readByte();
                    spriteSequence.offsetY[j] = dataInputStream.readByte();
                }
                vector.addElement(spriteSequence);
            }
            else {
                final RefSprite refSprite = new RefSprite();
                refSprite.index = index;
                refSprite.params[0] = param0;
                refSprite.params[1] = param1;
                refSprite.parent = parent;
                refSprite.refId = dataInputStream.readShort();
                vector.addElement(refSprite);
            }
        }
        return vector;
    }

    /**
     * Callback for a downloaded entry table. It parses and indexes the data, then stores the raw
     * bytes under the record name loadEntryTableWithKey reads. Parent fields are copied into
     * children before the flush attempt.
     */
    public static void loadEntryTable(final byte[] array) throws IOException {
        --RecordSaveStore.pendingOps;
        RecordSaveStore.entries = indexByCode(parseEntries(array, false));
        Geometry.saveRecord(StringDecoder.decode("", 50), array);
        linkEntries();
        flushIfIdle();
    }

    /**
     * Derives checkKey when none was stored, then loads the stored entry table; returns false when
     * there is none.
     */
    private static boolean loadEntryTableWithKey() throws IOException {
        final byte[] data = Geometry.loadRecord(StringDecoder.decode("", 50));
        if (RecordSaveStore.checkKey == null) {
            // key: digit count of the digit sum at odd positions, then the token with that sum spliced in after five characters
            int n = 0;
            final char[] charArray = RecordSaveStore.timeToken.toCharArray();
            // Example: token 41234567. Indices 1, 3 and 5 hold 1, 3 and 5, and the last character
            // is excluded, so the sum is 9. The key is "1" + "41234" + "9" + "567" = 1412349567.
            for (int i = 1; i < charArray.length - 1; i += 2) {
                n += Integer.parseInt(new StringBuffer(String.valueOf(charArray[i])).toString());
            }
            final String s = new StringBuffer(String.valueOf(n)).toString();
            RecordSaveStore.checkKey = new StringBuffer(String.valueOf(s.length())).append(RecordSaveStore.timeToken.substring(0, 5)).append(n).append(RecordSaveStore.timeToken.substring(5, RecordSaveStore.timeToken.length())).toString();
        }
        if (data == null) {
            return false;
        }
        RecordSaveStore.entries = indexByCode(parseEntries(data, false));
        return true;
    }

    /**
     * For each entry with a non-negative parent, copies name, category, unit and extra from the
     * entry at that parent index; entries with parent -1 or -2 keep their own fields. Each parent
     * index must lie within entries and hold a non-null entry.
     */
    private static void linkEntries() {
        for (int i = 0; i < RecordSaveStore.entries.length; ++i) {
            if (RecordSaveStore.entries[i] != null && RecordSaveStore.entries[i].parent >= 0) {
                final AnimSprite animSprite = RecordSaveStore.entries[RecordSaveStore.entries[i].parent];
                RecordSaveStore.entries[i].name = animSprite.name;
                RecordSaveStore.entries[i].category = animSprite.category;
                RecordSaveStore.entries[i].unit = animSprite.unit;
                RecordSaveStore.entries[i].extra = animSprite.extra;
            }
        }
    }

    /**
     * Record: short count, then per record short id, UTF title, a second UTF, int value, byte
     * tier, short rank. Replaces rankRecords with a new vector.
     */
    private static void parseRankRecords(final byte[] array) throws IOException {
        final ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(array);
        final DataInputStream dataInputStream;
        final short count = (dataInputStream = new DataInputStream(byteArrayInputStream)).readShort();
        RecordSaveStore.rankRecords = new Vector();
        for (int i = 0; i < count; ++i) {
            final RankRecord rankRecord = new RankRecord();
            rankRecord.id = dataInputStream.readShort();
            rankRecord.title = dataInputStream.readUTF();
            // Read and discarded so that the following fields stay aligned.
            dataInputStream.readUTF();
            rankRecord.values[0] = dataInputStream.readInt();
            rankRecord.tier = dataInputStream.readByte();
            rankRecord.rank = dataInputStream.readShort();
            RecordSaveStore.rankRecords.addElement(rankRecord);
        }
    }

    /**
     * Callback for rank data; a parse exception propagates before the bytes are stored or the
     * flush runs.
     */
    public static void applyRankData(final byte[] array) throws IOException {
        --RecordSaveStore.pendingOps;
        parseRankRecords(array);
        Geometry.saveRecord(StringDecoder.decode("", 81), array);
        flushIfIdle();
    }

    /**
     * Record: short count, then per frame short frameId, short imageId, unsigned byte srcX and
     * srcY (0 to 255), signed byte width and height. The result is indexed by frameId the same way
     * indexByCode does, with gaps left null.
     */
    private static FrameDef[] parseFrames(final byte[] array) throws IOException {
        final ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(array);
        final DataInputStream dataInputStream;
        final short count = (dataInputStream = new DataInputStream(byteArrayInputStream)).readShort();
        final Vector vector = new Vector();
        for (int i = 0; i < count; ++i) {
            final FrameDef frameDef = new FrameDef();
            vector.addElement(frameDef);
            frameDef.frameId = dataInputStream.readShort();
            frameDef.imageId = dataInputStream.readShort();
            frameDef.srcX = (short)dataInputStream.readUnsignedByte();
            frameDef.srcY = (short)dataInputStream.readUnsignedByte();
            frameDef.width = dataInputStream.readByte();
            frameDef.height = dataInputStream.readByte();
        }
        short n = 0;
        for (int j = 0; j < vector.size(); ++j) {
            if (((FrameDef) vector.elementAt(j)).frameId > n) {
                n = ((FrameDef) vector.elementAt(j)).frameId;
            }
        }
        final FrameDef[] array2 = new FrameDef[n + 1];
        for (int k = 0; k < vector.size(); ++k) {
            final FrameDef frameDef2;
            array2[(frameDef2 = (FrameDef) vector.elementAt(k)).frameId] = frameDef2;
        }
        return array2;
    }

    /**
     * Writes three strings, each value built from a program value followed by an idSuffix.
     * Geometry.recordName is the value prefix in the second write and the key in the third.
     */
    public static void saveSettings() {
        Geometry.saveString(Painter.settingsKey, new StringBuffer(String.valueOf(GameMidlet.extraInfo)).append(ItemPanel.idSuffix).toString());
        Geometry.saveString(GameMidlet.sessionKey, new StringBuffer(String.valueOf(Geometry.recordName)).append(WorldScreen.idSuffix).toString());
        Geometry.saveString(Geometry.recordName, new StringBuffer(String.valueOf(GameMidlet.counter)).append(BuildInfo.idSuffix).toString());
    }

    /**
     * Callback for the frame table; the raw bytes go to the record mergeAndLoad reads frames from.
     */
    public static void loadFrames(final byte[] array) throws IOException {
        --RecordSaveStore.pendingOps;
        RecordSaveStore.frames = parseFrames(array);
        Geometry.saveRecord(StringDecoder.decode("", 76), array);
        flushIfIdle();
    }

    /**
     * Record: short count, then per definition short id, UTF name, a discarded UTF, short group,
     * short itemRef, byte level, byte slot, short timeout, short cost, byte count, then a byte
     * step count followed by that many x,y byte pairs.
     */
    private static Vector parseItemDefs(final byte[] array) throws IOException {
        final ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(array);
        final DataInputStream dataInputStream;
        final short count = (dataInputStream = new DataInputStream(byteArrayInputStream)).readShort();
        final Vector vector = new Vector();
        for (int b = 0; b < count; ++b) {
            final ObjectDef objectDef = new ObjectDef();
            vector.addElement(objectDef);
            objectDef.id = dataInputStream.readShort();
            objectDef.name = dataInputStream.readUTF();
            dataInputStream.readUTF();
            objectDef.group = dataInputStream.readShort();
            objectDef.itemRef = dataInputStream.readShort();
            objectDef.level = dataInputStream.readByte();
            objectDef.slot = dataInputStream.readByte();
            objectDef.timeoutMs = dataInputStream.readShort();
            // 32767 means no timeout and becomes -1. Other non-negative values are seconds
            // converted to ms, e.g. 5 becomes 5000. Other negative values pass through unchanged.
            if (objectDef.timeoutMs == 32767) {
                objectDef.timeoutMs = -1;
            }
            if (objectDef.timeoutMs >= 0) {
                objectDef.timeoutMs *= 1000;
            }
            objectDef.cost = dataInputStream.readShort();
            objectDef.count = dataInputStream.readByte();
            objectDef.steps = new Vector();
            for (byte b2 = dataInputStream.readByte(), b3 = 0; b3 < b2; ++b3) {
                final PathStep pathStep = new PathStep();
                objectDef.steps.addElement(pathStep);
                pathStep.x = dataInputStream.readByte();
                pathStep.y = dataInputStream.readByte();
            }
        }
        return vector;
    }

    public static void loadItemDefs(final byte[] array) throws IOException {
        --RecordSaveStore.pendingOps;
        // The old vector is emptied before being replaced, so code still holding the old reference
        // sees an empty list.
        RecordSaveStore.itemDefs.removeAllElements();
        RecordSaveStore.itemDefs = parseItemDefs(array);
        Geometry.saveRecord(StringDecoder.decode("", 89), array);
        flushIfIdle();
    }

    /**
     * Record: short count, then per marker short x, short y, and bytes for type, color and alpha.
     * The count is also printed to standard output.
     */
    private static void parseExtraDefs(final byte[] array) throws IOException {
        final ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(array);
        final DataInputStream dataInputStream = new DataInputStream(byteArrayInputStream);
        RecordSaveStore.extraDefs = new Vector();
        final short count = dataInputStream.readShort();
        System.out.println(new StringBuffer(StringDecoder.decode("", 108)).append(count).toString());
        for (int b = 0; b < count; ++b) {
            final MarkerEntry markerEntry = new MarkerEntry();
            markerEntry.posX = dataInputStream.readShort();
            markerEntry.posY = dataInputStream.readShort();
            markerEntry.type = dataInputStream.readByte();
            markerEntry.color = dataInputStream.readByte();
            markerEntry.alpha = dataInputStream.readByte();
            RecordSaveStore.extraDefs.addElement(markerEntry);
        }
    }

    public static void loadExtraDefs(final byte[] array) throws IOException {
        --RecordSaveStore.pendingOps;
        // As in loadItemDefs, the old vector is emptied, and parseExtraDefs then installs a new
        // one.
        RecordSaveStore.extraDefs.removeAllElements();
        parseExtraDefs(array);
        Geometry.saveRecord(StringDecoder.decode("", 123), array);
        flushIfIdle();
    }

    /**
     * Runs only when pendingOps is exactly zero. The version header is written first, and
     * saveEntries persists pixel data before it is cleared. Images are then decoded. entryById is
     * filled before mirrored images are built, because buildMirroredImage reads through getEntry.
     * The working list is released last, before the player and world screen are told the resources
     * are ready.
     */
    private static void flushIfIdle() {
        if (RecordSaveStore.pendingOps != 0) {
            return;
        }
        final ByteArrayOutputStream byteArrayOutputStream;
        final DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream = new ByteArrayOutputStream());
        try {
            dataOutputStream.writeInt(RecordSaveStore.entriesVersion);
            dataOutputStream.writeInt(RecordSaveStore.itemDefsVersion);
            dataOutputStream.writeInt(RecordSaveStore.framesVersion);
            dataOutputStream.writeInt(RecordSaveStore.rankVersion);
            dataOutputStream.writeInt(RecordSaveStore.extraDefsVersion);
            Geometry.saveRecord(StringDecoder.decode("", 46), byteArrayOutputStream.toByteArray());
            dataOutputStream.close();
        }
        catch (Exception ex) {}
        saveEntries();
        for (int i = 0, size = RecordSaveStore.cacheEntries.size(); i < size; ++i) {
            final ImageEntry imageEntry;
            // A frameTime other than -1 names another image id. This entry's bytes are copied over
            // the start of that image's buffer, and the entry then uses that buffer for decoding.
            // The referenced entry must be in the working list, and its buffer must be at least as
            // long.
            if ((imageEntry = (ImageEntry) RecordSaveStore.cacheEntries.elementAt(i)).frameTime != -1) {
                final byte[] pixelData = findPending(imageEntry.frameTime).pixelData;
                System.arraycopy(imageEntry.pixelData, 0, pixelData, 0, imageEntry.pixelData.length);
                imageEntry.pixelData = pixelData;
            }
            imageEntry.image = Geometry.decodeImage(imageEntry.pixelData);
        }
        // Mirrored copies are built only when one of these two flags is set; drawEntry checks the
        // same flags.
        if (MainCanvas.noTransformSupport || MainCanvas.avoidsTransforms) {
            RecordSaveStore.mirroredImages = new Hashtable();
        }
        for (int j = 0; j < RecordSaveStore.cacheEntries.size(); ++j) {
            final ImageEntry imageEntry2;
            (imageEntry2 = (ImageEntry) RecordSaveStore.cacheEntries.elementAt(j)).pixelData = null;
            RecordSaveStore.entryById.put(new StringBuffer().append(imageEntry2.offsetX).toString(), imageEntry2);
        }
        for (int k = 0; k < RecordSaveStore.cacheEntries.size(); ++k) {
            final ImageEntry imageEntry3 = (ImageEntry) RecordSaveStore.cacheEntries.elementAt(k);
            if (RecordSaveStore.mirroredImages != null) {
                buildMirroredImage(imageEntry3);
            }
        }
        // After this, findPending and updateEntry must not be called until readEntryStore or
        // mergeAndLoad sets a working list again.
        RecordSaveStore.cacheEntries.removeAllElements();
        RecordSaveStore.cacheEntries = null;
        GameMidlet.player.onResourcesLoaded();
        WorldScreen.getInstance().refresh();
    }

    /**
     * Builds a copy of one image with each of its frame regions drawn using TRANS_MIRROR, for
     * drawEntry to use instead of a transformed draw. frames, entries and entryById must already
     * be loaded.
     */
    private static void buildMirroredImage(final ImageEntry imageEntry) {
        final Image mutableImage = Image.createImage(imageEntry.image.getWidth(), imageEntry.image.getHeight());
        final Graphics graphics = mutableImage.getGraphics();
        // 16711935 is 0xFF00FF, the same color passed below to applyColorKey as -65281
        // (0xFFFF00FF), so areas no frame covers match that key.
        graphics.setColor(16711935);
        graphics.fillRect(0, 0, mutableImage.getWidth(), mutableImage.getHeight());
        for (int n = 0; n < RecordSaveStore.frames.length; ++n) {
            if (imageEntry.offsetX == RecordSaveStore.frames[n].imageId) {
                // Source coordinates are scaled by UiScreen.scale, while the destination uses the
                // unscaled srcX and srcY.
                graphics.drawRegion(imageEntry.image, RecordSaveStore.frames[n].srcX * UiScreen.scale, RecordSaveStore.frames[n].srcY * UiScreen.scale, RecordSaveStore.frames[n].width * UiScreen.scale, RecordSaveStore.frames[n].height * UiScreen.scale, Sprite.TRANS_MIRROR, RecordSaveStore.frames[n].srcX, RecordSaveStore.frames[n].srcY, 0);
            }
        }
        for (int i = 0; i < RecordSaveStore.entries.length; ++i) {
            // For entries with index below 2000 and a parent, each sprite id of the parent
            // sequence selects a frame. That frame is drawn when the entry's refId equals this
            // image id.
            if (RecordSaveStore.entries[i] != null && RecordSaveStore.entries[i].parent >= 0 && RecordSaveStore.entries[i].index < 2000) {
                final SpriteSequence spriteSequence = (SpriteSequence) getEntryDef(RecordSaveStore.entries[i].parent);
                for (int j = 0; j < spriteSequence.spriteIds.length; ++j) {
                    final FrameDef frameDef = RecordSaveStore.frames[spriteSequence.spriteIds[j]];
                    if (((RefSprite) RecordSaveStore.entries[i]).refId == imageEntry.offsetX) {
                        graphics.drawRegion(getEntry(imageEntry.offsetX).image, frameDef.srcX * UiScreen.scale, frameDef.srcY * UiScreen.scale, frameDef.width * UiScreen.scale, frameDef.height * UiScreen.scale, Sprite.TRANS_MIRROR, frameDef.srcX, frameDef.srcY, 0);
                    }
                }
            }
        }
        // The copy keeps the source entry's id, frameTime and offsetY and is stored under the same
        // id key that entryById uses.
        final Image gImage = Geometry.applyColorKey(mutableImage, -65281);
        final ImageEntry imageEntry2;
        (imageEntry2 = new ImageEntry()).frameTime = imageEntry.frameTime;
        imageEntry2.offsetX = imageEntry.offsetX;
        imageEntry2.image = gImage;
        imageEntry2.offsetY = imageEntry.offsetY;
        RecordSaveStore.mirroredImages.put(new StringBuffer().append(imageEntry2.offsetX).toString(), imageEntry2);
    }

    /**
     * The source rectangle is given in unscaled units and multiplied by UiScreen.scale; e.g. srcX
     * 10 at scale 2 reads from x 20. The destination x, y is used as given, with anchor 0.
     */
    public static void drawEntry(final Graphics graphics, final int imageId, final int srcX, final int srcY, final int width, final int height, final int x, final int y, final int transform, final int anchor) {
        // where transformed drawing is not used, pre-built images stand in for transformed regions
        if (transform == 0 || !(MainCanvas.noTransformSupport || MainCanvas.avoidsTransforms)) {
            graphics.drawRegion(getEntry(imageId).image, srcX * UiScreen.scale, srcY * UiScreen.scale, width * UiScreen.scale, height * UiScreen.scale, transform, x, y, 0);
            return;
        }
        // On these devices any non-zero transform draws the pre-mirrored copy untransformed, at
        // the same scaled coordinates.
        graphics.drawRegion(((ImageEntry) RecordSaveStore.mirroredImages.get(new StringBuffer().append(imageId).toString())).image, srcX * UiScreen.scale, srcY * UiScreen.scale, width * UiScreen.scale, height * UiScreen.scale, 0, x, y, 0);
    }

    /**
     * Wraps a stored record in a stream; returns null when the record is absent, which callers use
     * to detect a missing store.
     */
    public static DataInputStream openStream(final String s) {
        final byte[] data;
        if ((data = Geometry.loadRecord(s)) == null) {
            return null;
        }
        return new DataInputStream(new ByteArrayInputStream(data));
    }

    /**
     * Layout: one byte appVersion, then UTF configText, read back in the same order by loadPrefs.
     * Errors are only printed.
     */
    public static void savePrefs() {
        final ByteArrayOutputStream byteArrayOutputStream;
        final DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream = new ByteArrayOutputStream());
        try {
            dataOutputStream.writeByte(GameMidlet.appVersion);
            dataOutputStream.writeUTF(GameMidlet.configText);
            Geometry.saveRecord(StringDecoder.decode("", 31), byteArrayOutputStream.toByteArray());
            dataOutputStream.close();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Leaves both values unchanged when no record exists. A failed read after the first byte
     * leaves appVersion updated and configText not.
     */
    public static void loadPrefs() {
        final DataInputStream openStream;
        if ((openStream = openStream(StringDecoder.decode("", 31))) == null) {
            return;
        }
        try {
            GameMidlet.appVersion = openStream.readByte();
            GameMidlet.configText = openStream.readUTF();
            openStream.close();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Layout: byte option index, byte row count, then per row a byte column count and UTF row
     * name, followed per column by UTF name, UTF host and int port. Each serverNames row is one
     * element longer than its hosts row: slot 0 is the row name and slot j+1 names column j.
     */
    public static void saveTables() {
        final ByteArrayOutputStream byteArrayOutputStream;
        final DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream = new ByteArrayOutputStream());
        try {
            dataOutputStream.writeByte(PlayerData.getInstance().options[4]);
            dataOutputStream.writeByte(GameMidlet.serverHosts[PlayerData.getInstance().options[4]].length);
            for (int i = 0; i < GameMidlet.serverHosts[PlayerData.getInstance().options[4]].length; ++i) {
                dataOutputStream.writeByte(GameMidlet.serverHosts[PlayerData.getInstance().options[4]][i].length);
                dataOutputStream.writeUTF(GameMidlet.serverNames[PlayerData.getInstance().options[4]][i][0]);
                for (int j = 0; j < GameMidlet.serverHosts[PlayerData.getInstance().options[4]][i].length; ++j) {
                    dataOutputStream.writeUTF(GameMidlet.serverNames[PlayerData.getInstance().options[4]][i][j + 1]);
                    dataOutputStream.writeUTF(GameMidlet.serverHosts[PlayerData.getInstance().options[4]][i][j]);
                    dataOutputStream.writeInt(GameMidlet.serverPorts[PlayerData.getInstance().options[4]][i][j]);
                }
            }
            Geometry.saveRecord(StringDecoder.decode("", 52), byteArrayOutputStream.toByteArray());
            dataOutputStream.close();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void loadTables() {
        final DataInputStream openStream;
        if ((openStream = openStream(StringDecoder.decode("", 85))) == null) {
            return;
        }
        try {
            final byte storedIndex;
            // A table saved under a different option index is ignored.
            if ((storedIndex = openStream.readByte()) != PlayerData.getInstance().options[4]) {
                return;
            }
            final byte rowCount;
            // Arrays are reallocated with a first dimension of 2, so options[4] must be 0 or 1,
            // and the rows for the other index become null. A zero row count deletes a store
            // instead of loading.
            if ((rowCount = openStream.readByte()) != 0) {
                GameMidlet.serverNames = new String[2][rowCount][];
                GameMidlet.serverHosts = new String[2][rowCount][];
                GameMidlet.serverPorts = new int[2][rowCount][];
                for (int i = 0; i < rowCount; ++i) {
                    final byte columnCount = openStream.readByte();
                    GameMidlet.serverNames[PlayerData.getInstance().options[4]][i] = new String[columnCount + 1];
                    GameMidlet.serverNames[PlayerData.getInstance().options[4]][i][0] = openStream.readUTF();
                    GameMidlet.serverHosts[PlayerData.getInstance().options[4]][i] = new String[columnCount];
                    GameMidlet.serverPorts[PlayerData.getInstance().options[4]][i] = new int[columnCount];
                    for (int j = 0; j < columnCount; ++j) {
                        GameMidlet.serverNames[PlayerData.getInstance().options[4]][i][j + 1] = openStream.readUTF();
                        GameMidlet.serverHosts[PlayerData.getInstance().options[4]][i][j] = openStream.readUTF();
                        GameMidlet.serverPorts[PlayerData.getInstance().options[4]][i][j] = openStream.readInt();
                    }
                }
                openStream.close();
                return;
            }
            deleteStore(StringDecoder.decode("", 100));
        }
        catch (IOException ex) {
            ex.printStackTrace();
            deleteStore(StringDecoder.decode("", 42));
        }
    }

    /**
     * Linear search of the working list by image id; returns null when no entry has that id.
     */
    private static ImageEntry findPending(final int imageId) {
        for (int i = 0, size = RecordSaveStore.cacheEntries.size(); i < size; ++i) {
            final ImageEntry imageEntry;
            if ((imageEntry = (ImageEntry) RecordSaveStore.cacheEntries.elementAt(i)).offsetX == imageId) {
                return imageEntry;
            }
        }
        return null;
    }

    /**
     * Keys by the decimal string of the id, as flushIfIdle does; returns null before the flush or
     * for an unknown id.
     */
    public static ImageEntry getEntry(final int imageId) {
        return (ImageEntry) RecordSaveStore.entryById.get(new StringBuffer().append(imageId).toString());
    }

    /**
     * Linear search; returns the first definition with that id, or null.
     */
    public static ObjectDef findItemDef(final int id) {
        for (int i = 0, size = RecordSaveStore.itemDefs.size(); i < size; ++i) {
            if (((ObjectDef) RecordSaveStore.itemDefs.elementAt(i)).id == id) {
                return (ObjectDef) RecordSaveStore.itemDefs.elementAt(i);
            }
        }
        return null;
    }

    public static void setSharedList(final Vector sharedList) {
        RecordSaveStore.sharedList = sharedList;
    }

    /**
     * True only for 10, 20, 30, 40 and 50.
     */
    public static boolean isValidLevel(final int unit) {
        return unit == 10 || unit == 20 || unit == 30 || unit == 40 || unit == 50;
    }

    /**
     * Returns the first SpriteSequence among the items' definitions whose unit matches; returns
     * null for a null vector or no match. An id of 2000 or more can trigger a request through
     * getEntryDef.
     */
    public static SpriteSequence findSequenceByUnit(final Vector vector, final int unit) {
        if (vector != null) {
            for (int i = 0; i < vector.size(); ++i) {
                final ItemInfo itemInfo;
                final AnimSprite entryDef = getEntryDef((itemInfo = (ItemInfo) vector.elementAt(i)).itemId);
                if (itemInfo != null && entryDef instanceof SpriteSequence && ((SpriteSequence) entryDef).unit == unit) {
                    return (SpriteSequence) entryDef;
                }
            }
            return null;
        }
        return null;
    }

    /**
     * Returns the first item with that itemId, or null.
     */
    public static ItemInfo findItemInfoById(final Vector vector, final int itemId) {
        for (int i = 0, size = vector.size(); i < size; ++i) {
            final ItemInfo itemInfo;
            if ((itemInfo = (ItemInfo) vector.elementAt(i)).itemId == itemId) {
                return itemInfo;
            }
        }
        return null;
    }

    /**
     * Compares the unit of each item's definition. For ids of 2000 or more this may be an empty
     * placeholder until its definition arrives.
     */
    public static ItemInfo findItemInfoByUnit(final int unit, final Vector vector) {
        for (int i = 0, size = vector.size(); i < size; ++i) {
            final ItemInfo itemInfo;
            if (getEntryDef((itemInfo = (ItemInfo) vector.elementAt(i)).itemId).unit == unit) {
                return itemInfo;
            }
        }
        return null;
    }

    /**
     * Ids of 2000 and above come from placeholders. The first lookup creates a SpriteSequence with
     * index -1, stores it and requests the real definition; later lookups return that same object.
     * Lower ids index entries directly, so they must be within its length.
     */
    public static AnimSprite getEntryDef(final short id) {
        if (id >= 2000) {
            final short key;
            AnimSprite animSprite;
            if ((animSprite = (AnimSprite) RecordSaveStore.placeholders.get(new StringBuffer().append(key = id).toString())) == null) {
                (animSprite = new SpriteSequence()).index = -1;
                RecordSaveStore.placeholders.put(new StringBuffer().append(key).toString(), animSprite);
                ClientRequests.getInstance().requestEntryDef(key);
            }
            return animSprite;
        }
        return RecordSaveStore.entries[id];
    }

    /**
     * Child entries report their parent's name instead of their own.
     */
    public static String getEntryName(final AnimSprite animSprite) {
        if (animSprite.parent >= 0) {
            return getEntryDef(animSprite.parent).name;
        }
        return animSprite.name;
    }

    /**
     * The first getSpriteCached call also creates and requests a missing entry. The image is drawn
     * only when lastUsed is not -1; setCachedImage sets lastUsed to the current second.
     */
    public static void drawEntryImage(final Graphics graphics, final int n, final int n2, final int n3, final int n4) {
        if (getSpriteCached((short) n).lastUsed != -1) {
            graphics.drawImage(getSpriteCached((short) n).image, n2, n3, n4);
        }
    }

    /**
     * On a miss, an empty entry is cached at once and the icon requested, so later misses for the
     * same id do not repeat the request. On a hit with lastUsed of 0 or more, the timestamp is
     * refreshed in whole seconds.
     */
    public static CacheEntry getIconCached(final short n) {
        CacheEntry cacheEntry;
        if ((cacheEntry = (CacheEntry) RecordSaveStore.iconCache.get(new StringBuffer().append(n).toString())) == null) {
            RecordSaveStore.iconCache.put(new StringBuffer().append(n).toString(), cacheEntry = new CacheEntry());
            ClientRequests.getInstance().requestIcon(n);
        }
        else if (cacheEntry.lastUsed >= 0) {
            cacheEntry.lastUsed = (int)(System.currentTimeMillis() / 1000L);
        }
        return cacheEntry;
    }

    /** An image the server sent for a sprite, icon or level cache: stored and marked used now. */
    public static void setCachedImage(final Hashtable cache, final short n, final byte[] png) {
        CacheEntry cacheEntry;
        if ((cacheEntry = (CacheEntry) cache.get(new StringBuffer().append(n).toString())) == null) {
            cache.put(new StringBuffer().append(n).toString(), cacheEntry = new CacheEntry());
        }
        // Replaces any earlier image for the id and records its width and height.
        cacheEntry.image = Geometry.decodeImage(png);
        cacheEntry.width = cacheEntry.image.getWidth();
        cacheEntry.height = cacheEntry.image.getHeight();
        cacheEntry.lastUsed = (int)(System.currentTimeMillis() / 1000L);
    }

    /**
     * Same pattern as getIconCached, but the request goes through MapManager.
     */
    public static CacheEntry getSpriteCached(final short n) {
        CacheEntry cacheEntry;
        if ((cacheEntry = (CacheEntry) RecordSaveStore.spriteCache.get(new StringBuffer().append(n).toString())) == null) {
            RecordSaveStore.spriteCache.put(new StringBuffer().append(n).toString(), cacheEntry = new CacheEntry());
            MapManager.getInstance().requestSprite(n);
        }
        else if (cacheEntry.lastUsed >= 0) {
            cacheEntry.lastUsed = (int)(System.currentTimeMillis() / 1000L);
        }
        return cacheEntry;
    }

    /**
     * Each cache is swept only when it holds more than 50 entries. Entries with lastUsed -1 are
     * kept; others are removed when idle longer than MainCanvas.gcThreshold seconds. Example:
     * threshold 60, lastUsed 1000, now 1061: 61 > 60, so the entry is removed.
     */
    public static void evictCaches() {
        if (RecordSaveStore.spriteCache.size() > 50) {
            final Enumeration keys = RecordSaveStore.spriteCache.keys();
            while (keys.hasMoreElements()) {
                final String s;
                final CacheEntry cacheEntry;
                if ((cacheEntry = (CacheEntry) RecordSaveStore.spriteCache.get(s = (String) keys.nextElement())).lastUsed != -1 && System.currentTimeMillis() / 1000L - cacheEntry.lastUsed > MainCanvas.gcThreshold) {
                    RecordSaveStore.spriteCache.remove(s);
                }
            }
        }
        if (RecordSaveStore.iconCache.size() <= 50) {
            return;
        }
        final Enumeration keys2 = RecordSaveStore.iconCache.keys();
        while (keys2.hasMoreElements()) {
            final String s2;
            final CacheEntry cacheEntry2;
            if ((cacheEntry2 = (CacheEntry) RecordSaveStore.iconCache.get(s2 = (String) keys2.nextElement())).lastUsed != -1 && System.currentTimeMillis() / 1000L - cacheEntry2.lastUsed > MainCanvas.gcThreshold) {
                RecordSaveStore.iconCache.remove(s2);
            }
        }
    }

    /**
     * Returns the layer of the entry's own sequence, or of its parent's for child entries; the
     * definition read must be a SpriteSequence.
     */
    public static int getLevel(final AnimSprite animSprite) {
        int n = 0;
        if (animSprite.parent >= 0) {
            n = ((SpriteSequence) getEntryDef(animSprite.parent)).layer;
        }
        else {
            n = ((SpriteSequence) animSprite).layer;
        }
        return n;
    }

    /**
     * Linear search of tableEntries by the flags value; returns null when none matches.
     */
    public static SpriteRenderer findTableEntry(final short n) {
        for (int i = 0; i < RecordSaveStore.tableEntries.size(); ++i) {
            final SpriteRenderer spriteRenderer;
            if ((spriteRenderer = (SpriteRenderer) RecordSaveStore.tableEntries.elementAt(i)).flags == n) {
                return spriteRenderer;
            }
        }
        return null;
    }

    /**
     * The store name is the decoded prefix followed by s; failures such as a missing store are
     * ignored.
     */
    public static void deleteStore(final String s) {
        try {
            RecordStore.deleteRecordStore(new StringBuffer(StringDecoder.decode("", 82)).append(s).toString());
        }
        catch (Exception ex) {}
    }

    static {
        // Runs once at class load, creating the empty containers the other methods expect to be
        // non-null.
        RecordSaveStore.cacheEntries = new Vector();
        RecordSaveStore.entryById = new Hashtable();
        RecordSaveStore.pendingOps = -1;
        RecordSaveStore.itemDefs = new Vector();
        RecordSaveStore.extraDefs = new Vector();
        RecordSaveStore.spriteCache = new Hashtable();
        RecordSaveStore.iconCache = new Hashtable();
        RecordSaveStore.placeholders = new Hashtable();
        RecordSaveStore.tableEntries = new Vector();
        RecordSaveStore.initFlag = 0;
    }
}
