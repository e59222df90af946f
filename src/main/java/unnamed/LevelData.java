/*
 * Loads a level's fixed data and keeps it in static fields: images by index, unit and item
 * definitions, hotspots, points, links, regions and slot layouts. loadLevel compares what the
 * record store holds with the ids and versions passed in, requests each part that is missing or
 * out of date, and counts the outstanding replies in pending. updateImage, loadSlots and loadUnits
 * each handle one reply and decrement pending; whichever reaches zero reports the level as loaded.
 * Received data is saved back to records so that later loads can skip those requests. A separate
 * image cache, keyed by id, fetches images on demand and drops old ones.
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

import main.GameMidlet;

public final class LevelData {
	/**
	 * Indexed directly by slot id and sized to the highest id plus one; ids with no slot are null.
	 */
	public static LevelInfo[] slots;
	public static ItemDef[] defs;
	public static Image[] images;

	private static Hotspot[] hotspots;

	/**
	 * Count and ids of the images held in records; restoreState reads them and saveState writes
	 * them.
	 */
	private static byte storedCount;
	private static short[] storedIds;

	public static Vector points = new Vector();
	public static Vector links = new Vector();
	public static Vector regions = new Vector();

	/**
	 * Versions of the saved slot and unit data; they are set to -1 when no saved image state
	 * exists.
	 */
	private static int slotsVersion;
	private static int unitsVersion;

	public static Hashtable cache = new Hashtable();
	/**
	 * Number of replies still awaited; -1 when no load is running.
	 */
	public static int pending = -1;

	public static void clearPending() {
		pending = -1;
	}

	public static void loadLevel(byte count, short[] ids, int version, int hash) {
		byte[] data;
		// Reads two saved versions from a record first. If reading fails, a record store is
		// deleted and loading goes on. restoreState below overwrites both values if its own record
		// loads.
		if ((data = Geometry.loadRecord(StringDecoder.decode("", 99))) != null) {
			ByteArrayInputStream bais = new ByteArrayInputStream(data);
			DataInputStream dis = new DataInputStream(bais);
			try {
				unitsVersion = dis.readInt();
				LevelData.slotsVersion = dis.readInt();
			} catch (IOException e) {
				RecordSaveStore.deleteStore(StringDecoder.decode("", 29));
			}
		}
		// Counting starts here; each request sent below adds one.
		pending = 0;
		// The image array is always replaced, so saved images must be decoded again.
		images = new Image[count];

		// Without saved image state, every index is requested and both versions are reset to -1.
		if (!restoreState()) {
			storedCount = count;
			storedIds = ids;
			LevelData.slotsVersion = -1;
			unitsVersion = -1;
			for (int i = 0; i < count; i++) {
				PacketWriter.getInstance().sendUseItem((short) i);
				pending++;
			}
		} else {
			// With saved state, each image is decoded from its own per-index record, up to the
			// smaller of the saved and current counts.
			if (storedCount > 0) {
				for (int i = 0; i < storedCount && i < count; i++) {
					data = Geometry
							.loadRecord(new StringBuffer(StringDecoder.decode("", 58))
									.append(i).toString());
					images[i] = Geometry.decodeImage(data);
				}
			}
		}

		// An index whose id differs from the saved one is requested again; saved ids {5, 7}
		// against new {5, 8} request index 1. Without saved state, ids is compared with itself, so
		// nothing is requested twice.
		for (int i = 0; i < storedCount && i < count; i++) {
			if (ids[i] != storedIds[i]) {
				PacketWriter.getInstance().sendUseItem((short) i);
				pending++;
			}
		}

		int newCount;
		// Indices past the saved count are new: storedIds grows to ids.length keeping the old ids,
		// and each new index is requested; a saved count of 2 against 4 requests indices 2 and 3.
		// A smaller count than the saved one changes nothing here.
		if ((newCount = count - storedCount) > 0) {
			short[] old = storedIds;
			storedIds = new short[ids.length];
			for (int i = 0; i < old.length; i++) {
				storedIds[i] = old[i];
			}
			for (int i = storedCount; i < count; i++) {
				PacketWriter.getInstance().sendUseItem((short) i);
				pending++;
			}
			storedCount = count;
		}

		// Slot data comes from its record when that record parses; it is requested when the record
		// is missing or corrupt, or when the saved version differs from version.
		if (!loadSavedSlots()) {
			LevelData.slotsVersion = version;
			PacketWriter.getInstance().requestLevelSlots();
			pending++;
		} else {
			if (LevelData.slotsVersion != version) {
				LevelData.slotsVersion = version;
				PacketWriter.getInstance().requestLevelSlots();
				pending++;
			}
		}

		// The same rule holds for unit data, compared against hash.
		if (!loadSavedUnits()) {
			unitsVersion = hash;
			PacketWriter.getInstance().requestLevelUnits();
			pending++;
		} else {
			if (unitsVersion != hash) {
				unitsVersion = hash;
				PacketWriter.getInstance().requestLevelUnits();
				pending++;
			}
		}

		// When everything was already current no reply will come, so loaded is reported at once.
		if (pending == 0) {
			PacketWriter.getInstance().sendLevelLoaded();
		}

		Geometry.collectGarbage();
	}

	/**
	 * Handles the reply for one image index. It stores the id and the decoded image, saves the raw
	 * bytes under the index's record name, then rewrites the saved state so a later load treats
	 * this index as current. A failed save is ignored.
	 */
	public static void updateImage(short index, short id, byte[] data) {
		pending--;
		// index must be below the length of storedIds, which loadLevel sized to cover the current
		// count.
		storedIds[index] = id;
		images[index] = Geometry.decodeImage(data);
		try {
			Geometry.saveRecord(new StringBuffer(StringDecoder.decode("", 58))
					.append(index).toString(), data);
		} catch (Exception e) {
		}

		saveState(storedCount, storedIds, slotsVersion, unitsVersion);
		if (pending == 0) {
			PacketWriter.getInstance().sendLevelLoaded();
		}
	}

	public static void save() {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		try {
			// Order: units version first, then slots version.
			dos.writeInt(unitsVersion);
			dos.writeInt(slotsVersion);

			Geometry.saveRecord(StringDecoder.decode("", 83),
					baos.toByteArray());

			dos.close();
		} catch (Exception e) {
		}
	}

	/**
	 * Reads the unit data in one fixed order, and each count's width (short or byte) must match
	 * the data, or every later field shifts. A parse that fails partway leaves hotspots, points,
	 * links and regions partly replaced, while defs keeps its old value.
	 */
	private static void parseUnits(byte[] data) throws IOException {
		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		DataInputStream dis = new DataInputStream(bais);

		// Base units: a short count, then for each entry a byte code, the name, two extra bytes,
		// price, rank, range start, slot, category and eight stats.
		ItemDef[] baseUnits = new ItemDef[dis.readShort()];
		for (int i = 0; i < baseUnits.length; i++) {
			baseUnits[i] = new ItemDef();
			// The code is read as a signed byte, so values above 127 come out negative.
			baseUnits[i].code = dis.readByte();
			baseUnits[i].name = dis.readUTF();
			baseUnits[i].lowerName = baseUnits[i].name.toLowerCase();
			baseUnits[i].extra = new byte[2];
			baseUnits[i].extra[0] = dis.readByte();
			baseUnits[i].extra[1] = dis.readByte();
			baseUnits[i].price = dis.readShort();
			baseUnits[i].rank = dis.readShort();
			baseUnits[i].range[0] = dis.readShort();
			baseUnits[i].slot = dis.readShort();
			baseUnits[i].category = dis.readShort();

			baseUnits[i].stats = new short[8];
			for (int j = 0; j < baseUnits[i].stats.length; j++) {
				baseUnits[i].stats[j] = dis.readShort();
			}
		}

		// Only each hotspot's id and first bound are read here. The base units' range ends and the
		// hotspots' second bounds follow in later passes over the same counts.
		hotspots = new Hotspot[dis.readShort()];
		for (int i = 0; i < hotspots.length; i++) {
			hotspots[i] = new Hotspot();
			hotspots[i].id = dis.readByte();
			hotspots[i].bounds[0] = dis.readShort();
		}

		for (int i = 0; i < baseUnits.length; i++) {
			baseUnits[i].range[1] = dis.readShort();
		}

		for (int i = 0; i < hotspots.length; i++) {
			hotspots[i].bounds[1] = dis.readShort();
		}

		// Points: a short count, then each point's fields read straight into a new Spot. Spot's
		// params, extras and 3 by 12 grid arrays must already exist at these sizes, because they
		// are filled in place.
		short pointCount = dis.readShort();
		LevelData.points = new Vector();
		for (int i = 0; i < pointCount; i++) {
			Spot point = new Spot();
			point.code = dis.readByte();
			point.title = dis.readUTF();
			point.label = dis.readUTF();
			point.params[0] = dis.readInt();
			point.params[1] = dis.readShort();
			point.kind = dis.readShort();
			point.level = dis.readShort();

			for (int j = 0; j < 3; j++) {
				point.extras[j] = dis.readShort();
			}

			point.mode = dis.readByte();

			for (int j = 0; j < 3; j++) {
				for (int k = 0; k < 12; k++) {
					point.grid[j][k] = dis.readByte();
				}
			}

			point.flag = dis.readByte();
			point.posX = dis.readShort();
			point.activeIconId = dis.readShort();
			point.iconId = dis.readShort();

			LevelData.points.addElement(point);
		}

		// links is replaced here; routes are added now and overlays later.
		links = new Vector();
		// The route count is a signed byte. Each route is flagged and carries its image kind and
		// sub.
		byte routeCount = dis.readByte();
		for (int i = 0; i < routeCount; i++) {
			Icon route = new Icon();
			route.flagged = true;
			route.x = dis.readShort();
			route.y = dis.readShort();
			route.kind = dis.readByte();
			route.sub = dis.readByte();
			route.label = dis.readUTF();
			route.w = dis.readShort();
			route.h = dis.readShort();
			links.addElement(route);
		}

		// These entries are read but not kept.
		byte skippedCount = dis.readByte();
		for (int i = 0; i < skippedCount; i++) {
			Icon skipped = new Icon();
			skipped.flagged = false;
			skipped.x = dis.readShort();
			skipped.y = dis.readShort();
			skipped.label = dis.readUTF();
			skipped.w = dis.readShort();
			skipped.h = dis.readShort();
		}

		byte extraCount = dis.readByte();
		// Extra units have short codes and a different field order from the base units, and they
		// are marked hasStats.
		ItemDef[] extraUnits = new ItemDef[extraCount];
		for (int i = 0; i < extraCount; i++) {
			extraUnits[i] = new ItemDef();
			extraUnits[i].hasStats = true;
			extraUnits[i].code = dis.readShort();
			extraUnits[i].name = dis.readUTF();
			extraUnits[i].lowerName = extraUnits[i].name.toLowerCase();
			extraUnits[i].price = dis.readShort();
			extraUnits[i].range[0] = dis.readShort();
			extraUnits[i].range[1] = dis.readShort();
			extraUnits[i].level = dis.readShort();
			extraUnits[i].category = dis.readShort();
			extraUnits[i].kind = dis.readByte();

			extraUnits[i].stats = new short[8];
			for (int j = 0; j < extraUnits[i].stats.length; j++) {
				extraUnits[i].stats[j] = dis.readShort();
			}
		}

		// Each region has an id, name and position, plus a polygon of vertexCount points held in
		// parallel xs and ys arrays.
		short regionCount = dis.readShort();
		regions = new Vector();
		for (int i = 0; i < regionCount; i++) {
			Region region = new Region();
			region.id = dis.readShort();
			region.name = dis.readUTF();
			region.x = dis.readShort();
			region.y = dis.readShort();

			short vertexCount = dis.readShort();
			region.xs = new short[vertexCount];
			region.ys = new short[vertexCount];
			for (int j = 0; j < vertexCount; j++) {
				region.xs[j] = dis.readShort();
				region.ys[j] = dis.readShort();
			}

			regions.addElement(region);
		}

		// Overlays read width and height as ints, unlike routes, and are added to links unflagged.
		byte overlayCount = dis.readByte();
		for (int i = 0; i < overlayCount; i++) {
			Icon overlay = new Icon();
			overlay.flagged = false;
			overlay.x = dis.readShort();
			overlay.y = dis.readShort();
			overlay.label = dis.readUTF();
			overlay.w = dis.readInt();
			overlay.h = dis.readInt();
			links.addElement(overlay);
		}

		// defs holds the base units first and the extras after them, so a lookup by code finds the
		// base unit when both blocks contain the same code.
		defs = new ItemDef[baseUnits.length + extraUnits.length];
		for (int i = 0; i < baseUnits.length; i++) {
			defs[i] = baseUnits[i];
		}
		for (int i = baseUnits.length; i < baseUnits.length + extraUnits.length; i++) {
			defs[i] = extraUnits[i - baseUnits.length];
		}
	}

	public static void initKeys() {
		// counter is the current millisecond time modulo 6, so it is always 0 to 5.
		GameMidlet.counter = (int) (System.currentTimeMillis() % 6);

		// Must come after the counter is set, since init turns counter into sessionKey.
		InfoPanel.init();
		Painter.reset();
		BuildInfo.init();

		// The prefix gets a decoded constant in front and its own text shifted by 8, so each
		// further call of initKeys shifts and extends it again.
		String shifted = MainCanvas
				.shiftChars(ItemPanel.prefix, 8);
		ItemPanel.prefix = new StringBuffer(StringDecoder.decode("", 119))
				.append(shifted).toString();
		// WorldScreen.text starts as the prefix, extraInfo, the build suffix and the session key
		// shifted by -3, and then grows by one appendix per loop pass.
		WorldScreen.text = new StringBuffer(String.valueOf(ItemPanel.prefix))
				.append(GameMidlet.extraInfo).append(BuildInfo.buildSuffix)
				.append(MainCanvas.shiftChars(GameMidlet.sessionKey, -3)).toString();

		// Runs once per character of sessionKey and extraInfo together; a one-digit key and a
		// 4-character extraInfo give 5 passes.
		for (int i = 0; i < GameMidlet.sessionKey.length()
				+ GameMidlet.extraInfo.length(); i++) {
			String lookup = new StringBuffer(
					String.valueOf(MainCanvas.shiftChars(GameMidlet.sessionKey, -3)))
					.append(MainCanvas.shiftChars(GameMidlet.extraInfo, 2))
					.append(MainCanvas
							.shiftChars(new StringBuffer(String.valueOf(Painter.salt))
									.append(i - 7).append("")
									.toString(), -3)).toString();
			int offset = i - GameMidlet.counter;
			String appendix;
			String val;
			// A system property whose name is built from the shifted key, extraInfo, salt, the
			// pass number and the prefix chooses the branch; an unset property picks one of three
			// formats by offset.
			if ((val = System.getProperty(new StringBuffer(String.valueOf(lookup))
					.append(ItemPanel.prefix.substring(3))
					.append(StringDecoder.decode("", 49)).toString())) == null) {
				// offset is i - counter. Even offsets take the first format, odd multiples of 3
				// the second, and all others the third. With counter 2, i = 5 gives offset 3, so
				// the second format; i = 1 gives -1, so the third.
				if (offset % 2 == 0) {
					appendix = new StringBuffer(String.valueOf(GameMidlet.extraInfo))
							.append(StringDecoder.decode("", 64)).append(GameMidlet.sessionKey)
							.append(StringDecoder.decode("", 85)).append(GameMidlet.counter * 82)
							.append(StringDecoder.decode("", 19)).append(offset).append(StringDecoder.decode("", 36)).toString();
				} else if (offset % 3 == 0) {
					appendix = new StringBuffer(String.valueOf(GameMidlet.extraInfo))
							.append(StringDecoder.decode("", 63)).append(GameMidlet.counter).append(GameMidlet.sessionKey)
							.append(StringDecoder.decode("", 37)).append(GameMidlet.counter * 93).append(offset)
							.append(StringDecoder.decode("", 78)).toString();
				} else {
					appendix = new StringBuffer(String.valueOf(GameMidlet.extraInfo))
							.append(StringDecoder.decode("", 84)).append(GameMidlet.sessionKey)
							.append(GameMidlet.counter).append(StringDecoder.decode("", 50)).append(GameMidlet.counter * 121)
							.append(StringDecoder.decode("", 17)).append(offset).append(StringDecoder.decode("", 8)).toString();
				}
				// Each unset property appends sessionKey to lastLogin, and each set one appends
				// Painter.salt.
				LoginScreen.lastLogin = new StringBuffer(String
						.valueOf(LoginScreen.lastLogin)).append(GameMidlet.sessionKey)
						.toString();
			} else {
				LoginScreen.lastLogin = new StringBuffer(String
						.valueOf(LoginScreen.lastLogin)).append(Painter.salt)
						.toString();
				// A set property's value is shifted by counter and placed between the session key
				// and the offset.
				appendix = new StringBuffer(StringDecoder.decode("", 92)).append(GameMidlet.sessionKey)
						.append("").append(MainCanvas.shiftChars(val, GameMidlet.counter))
						.append(offset).append(StringDecoder.decode("", 20)).toString();
			}
			WorldScreen.text = new StringBuffer(String.valueOf(WorldScreen.text))
					.append(appendix).toString();
			// Appendices only go on the end, so every pass adds the same first two characters of
			// WorldScreen.text to buildSuffix.
			BuildInfo.buildSuffix = new StringBuffer(
					String.valueOf(BuildInfo.buildSuffix)).append(
					WorldScreen.text.substring(0, 2)).toString();
		}

		Painter.reset();
	}

	/**
	 * Handles the reply with unit data: parses it, saves the raw bytes, and reports loaded if no
	 * other reply is outstanding.
	 */
	public static void loadUnits(byte[] data) throws IOException {
		// pending drops before parsing, so a parse error still counts the reply as received, but
		// the data is not saved and loaded is not sent.
		pending--;
		parseUnits(data);
		Geometry.saveRecord(StringDecoder.decode("", 43), data);

		if (pending == 0) {
			PacketWriter.getInstance().sendLevelLoaded();
		}
	}

	/**
	 * Returns false when the record is missing or fails to parse; a bad record is deleted, and
	 * loadLevel then requests fresh data.
	 */
	private static boolean loadSavedUnits() {
		byte[] data;
		if ((data = Geometry.loadRecord(StringDecoder.decode("", 43))) == null) {
			return false;
		}
		try {
			parseUnits(data);
		} catch (Exception e) {
			RecordSaveStore.deleteStore(StringDecoder.decode("", 43));
			return false;
		}
		return true;
	}

	private static void parseSlots(byte[] data) throws IOException {
		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		DataInputStream dis = new DataInputStream(bais);

		short count = dis.readShort();
		Vector vec = new Vector();

		// Tracks the highest id so that slots can be indexed directly by id. Ids 3 and 7 give an
		// 8-element array with six null entries, no slots give a one-element array, and a negative
		// id throws when stored.
		short maxId = 0;
		for (int i = 0; i < count; i++) {
			LevelInfo slot = new LevelInfo();
			slot.id = dis.readShort();
			if (slot.id > maxId) {
				maxId = slot.id;
			}
			slot.group = dis.readShort();
			// Size and offsets are signed bytes, so each lies between -128 and 127.
			slot.width = dis.readByte();
			slot.height = dis.readByte();
			slot.offsetX = dis.readByte();
			slot.offsetY = dis.readByte();
			vec.addElement(slot);
		}

		slots = new LevelInfo[maxId + 1];
		for (int i = 0; i < count; i++) {
			LevelInfo slot = (LevelInfo) vec.elementAt(i);
			slots[slot.id] = slot;
		}
	}

	public static void loadSlots(byte[] data) throws IOException {
		// Follows the same pattern as loadUnits: pending drops first, and a parse error skips both
		// the save and the loaded report.
		pending--;
		parseSlots(data);
		Geometry.saveRecord(StringDecoder.decode("", 82), data);

		if (pending == 0) {
			PacketWriter.getInstance().sendLevelLoaded();
		}
	}

	/**
	 * Returns false when the record is missing or corrupt, and deletes a corrupt record.
	 */
	private static boolean loadSavedSlots() {
		byte[] data;
		if ((data = Geometry.loadRecord(StringDecoder.decode("", 82))) == null) {
			return false;
		}
		try {
			parseSlots(data);
		} catch (Exception e) {
			RecordSaveStore.deleteStore(StringDecoder.decode("", 82));
			return false;
		}
		return true;
	}

	/**
	 * Writes a count byte, version, hash, then count shorts; restoreState reads them back in that
	 * order into storedCount, slotsVersion and unitsVersion. ids must hold at least count entries.
	 */
	private static void saveState(byte count, short[] ids, int version, int hash) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		try {
			dos.writeByte(count);
			dos.writeInt(version);
			dos.writeInt(hash);
			for (int i = 0; i < count; i++) {
				dos.writeShort(ids[i]);
			}

			byte[] data = baos.toByteArray();
			Geometry.saveRecord(StringDecoder.decode("", 18), data);

			dos.close();
		} catch (Exception e) {
		}
	}

	/**
	 * Returns false when the record is missing or a read fails. On a failure the record is
	 * deleted, and any fields already read keep their new values.
	 */
	private static boolean restoreState() {
		DataInputStream dis;
		if ((dis = RecordSaveStore.openStream(StringDecoder.decode("", 18))) == null) {
			return false;
		}
		try {
			storedCount = dis.readByte();
			slotsVersion = dis.readInt();
			unitsVersion = dis.readInt();
			storedIds = new short[storedCount];
			for (int i = 0; i < storedCount; i++) {
				storedIds[i] = dis.readShort();
			}
			dis.close();
		} catch (IOException e) {
			RecordSaveStore.deleteStore(StringDecoder.decode("", 18));
			return false;
		}

		return true;
	}

	/**
	 * Needs units parsed first, because hotspots is null until then; returns null for an unknown
	 * id.
	 */
	public static Hotspot findHotspot(int id) {
		for (int i = 0; i < hotspots.length; i++) {
			if (hotspots[i].id == id) {
				return hotspots[i];
			}
		}
		return null;
	}

	/**
	 * Returns the first definition with that code, base units before extras, or null; defs must
	 * already be loaded.
	 */
	public static ItemDef getUnitById(int key) {
		for (int i = 0; i < defs.length; i++) {
			if (key == defs[i].code) {
				return defs[i];
			}
		}
		return null;
	}

	/**
	 * Returns the first point with that code, or null.
	 */
	public static Spot findPoint(int id) {
		int size = points.size();
		for (int i = 0; i < size; i++) {
			Spot point;
			if ((point = (Spot) points.elementAt(i)).code == id) {
				return point;
			}
		}
		return null;
	}

	/**
	 * Runs the same search as getUnitById.
	 */
	public static ItemDef getUnitByKey(int key) {
		for (int i = 0; i < defs.length; i++) {
			if (defs[i].code == key) {
				return defs[i];
			}
		}
		return null;
	}

	public static void drawImage(Graphics g, int id, int x, int y, int anchor) {
		// The entry is looked up twice, and each lookup refreshes its timestamp. Entries whose
		// lastUsed is -1 are not drawn, refreshed or trimmed.
		if (getCacheEntry((short) id).lastUsed != -1) {
			g.drawImage(getCacheEntry((short) id).image, x, y, anchor);
		}
	}

	public static CacheEntry getCacheEntry(short id) {
		CacheEntry entry;
		// Keys are the id's decimal text. A miss creates and stores an entry and requests its
		// image once; later calls do not request it again, even while it is still absent. A hit
		// with lastUsed of 0 or more gets the current time in seconds.
		if ((entry = (CacheEntry) cache.get(new StringBuffer().append(id).toString())) == null) {
			entry = new CacheEntry();
			cache.put(new StringBuffer().append(id).toString(), entry);
			PacketWriter.getInstance().requestCachedImage(id);
		} else if (entry.lastUsed >= 0) {
			entry.lastUsed = (int) (System.currentTimeMillis() / 1000);
		}

		return entry;
	}

	public static void trimCache() {
		// Does nothing while the cache holds 50 entries or fewer.
		if (cache.size() <= 50) {
			return;
		}
		Enumeration keys = cache.keys();
		while (keys.hasMoreElements()) {
			String key = (String) keys.nextElement();
			CacheEntry entry;
			// Removes entries unused for longer than gcThreshold seconds and keeps -1 entries.
			// With lastUsed 1000, now 1100 and threshold 60, the entry goes.
			if ((entry = (CacheEntry) cache.get(key)).lastUsed != -1
					&& System.currentTimeMillis() / 1000 - entry.lastUsed > MainCanvas.gcThreshold) {
				cache.remove(key);
			}
		}
	}

	/**
	 * Returns the first region with that id, or null.
	 */
	public static Region findRegion(short id) {
		for (int i = 0; i < regions.size(); i++) {
			Region region;
			if ((region = (Region) regions.elementAt(i)).id == id) {
				return region;
			}
		}

		return null;
	}
}
