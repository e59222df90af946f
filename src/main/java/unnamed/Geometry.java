/*
 * Stateless helpers apart from one shared Random and the record name strings. Every record read or
 * write opens its store, acts, and closes the store again in a finally block, so no store stays
 * open between calls.
 */
package unnamed;

import java.io.InputStream;
import java.util.Random;

import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

/**
 * Integer math (angles in degrees, sin/cos scaled by 1024), resource and image loading, and the
 * record-store helpers: each named record is a store (the game's store prefix + the name) holding one
 * record; a missing or refused record reads as null and a refused write is dropped.
 */
public final class Geometry {
    /**
     * The record name is decoded once at class load, and the settings record starts as that same
     * name.
     */
    public static String recordName = StringDecoder.decode("", 71);
    public static String settingsRecord = recordName;
    private static Random rnd = new Random();

    /**
     * Integer.MIN_VALUE has no positive int, so it comes back unchanged and negative.
     */
    public static int abs(int v) {
        return v < 0 ? -v : v;
    }

    /**
     * Returns 0..n-1; n must be positive, because Random.nextInt throws otherwise.
     */
    public static int random(int n) {
        return rnd.nextInt(n);
    }

    /**
     * Truncated toward zero after scaling: sin(90) is 1024 and cos(90) is 0.
     */
    public static int sin(int degrees) {
        return (int) (Math.sin(Math.toRadians(degrees)) * 1024);
    }

    public static int cos(int degrees) {
        return (int) (Math.cos(Math.toRadians(degrees)) * 1024);
    }

    /** Direction of (dx, dy) in whole degrees, 0..359, counter-clockwise from +x. */
    public static int angle(int dx, int dy) {
        // The loop climbs one degree at a time until tan(a) reaches ay/ax, capped at 90; the signs
        // then pick the quadrant. E.g. (-10, -10) stops at 45, becomes 135 for the negative x and
        // 225 for the negative y. (0, 0) returns 0.
        int ax = abs(dx), ay = abs(dy), a = 0;
        while (a < 90 && sin(a) * ax < cos(a) * ay) {
            a++;
        }
        if (dx < 0) {
            a = 180 - a;
        }
        if (dy < 0) {
            a = 360 - a;
        }
        return a % 360;
    }

    public static int distance(int x1, int y1, int x2, int y2) {
        // The squares are taken in double so that large offsets do not overflow int, and the root
        // is truncated, e.g. (0,0) to (3,4) is 5.
        return (int) Math.sqrt((double) (x2 - x1) * (x2 - x1) + (double) (y2 - y1) * (y2 - y1));
    }

    public static InputStream openResource(String name) {
        return Geometry.class.getResourceAsStream(name);
    }

    public static Image decodeImage(byte[] data) {
        // Any decode failure, including null data, gives a 1x1 image, so callers always get an
        // image back.
        try {
            return Image.createImage(data, 0, data.length);
        } catch (Exception e) {
            return Image.createImage(1, 1);
        }
    }

    /** A copy of the image with every pixel of the key colour made transparent. */
    public static Image applyColorKey(Image image, int key) {
        int w = image.getWidth(), h = image.getHeight();
        int[] rgb = new int[w * h];
        // getRGB returns ARGB, so the key must include alpha: an opaque pixel matches only a key
        // with alpha 0xFF. Matched pixels become 0, which is fully transparent.
        image.getRGB(rgb, 0, w, 0, 0, w, h);
        for (int i = 0; i < rgb.length; i++) {
            if (rgb[i] == key) {
                rgb[i] = 0;
            }
        }
        return Image.createRGBImage(rgb, w, h, true);
    }

    /** A fully transparent image: the placeholder for art that is not shipped. */
    public static Image blankImage(int w, int h) {
        return Image.createRGBImage(new int[w * h], w, h, true);
    }

    /** Placeholders for the message bar tile and the background overlay (their art is not shipped). */
    public static void setup() {
        MainCanvas.messageBar = blankImage(30, 30);
        MainCanvas.backImage = blankImage(MainCanvas.screenWidth, MainCanvas.screenHeight);
    }

    /** Frees what a batch of record writes left behind. */
    public static void collectGarbage() {
        System.gc();
    }

    public static byte[] loadRecord(String name) {
        RecordStore rs = null;
        try {
            // Record id 1 is the first record a store ever gets, the one saveRecord adds. A
            // missing store throws, and the read returns null.
            rs = RecordStore.openRecordStore(StringDecoder.decode("", 82) + name, false);
            return rs.getRecord(1);
        } catch (Exception e) {
            return null;
        } finally {
            close(rs);
        }
    }

    public static void saveRecord(String name, byte[] data) {
        RecordStore rs = null;
        try {
            rs = RecordStore.openRecordStore(StringDecoder.decode("", 82) + name, true);
            // The first save adds the record, which takes id 1; later saves overwrite it in place.
            if (rs.getNumRecords() == 0) {
                rs.addRecord(data, 0, data.length);
            } else {
                rs.setRecord(1, data, 0, data.length);
            }
        } catch (Exception e) {
        } finally {
            close(rs);
        }
    }

    private static void close(RecordStore rs) {
        try {
            rs.closeRecordStore();
        } catch (Exception e) {
        }
    }

    public static String loadString(String name) {
        byte[] data = loadRecord(name);
        // The bytes are decoded with the platform default encoding, the same one saveString uses.
        return data == null ? null : new String(data);
    }

    public static void saveString(String name, String value) {
        // A null value throws here, before any store is opened.
        saveRecord(name, value.getBytes());
    }
}
