/*
 * Every method does nothing except decode and loadTable. decode returns its text, or the key in
 * decimal when the text is empty. loadTable always returns a new zero-length array, so callers
 * must cope with empty tables.
 */
package unnamed;

/**
 * Stand-in for the game's hidden-string table: no text is decoded here. Each call
 * returns its own text, or the call's number as text where the text is empty, so
 * names stay distinct and numbers parse.
 */
public final class StringDecoder {

    /**
     * A null text throws NullPointerException from length().
     */
    public static String decode(String text, int key) {
        return text.length() == 0 ? String.valueOf(key) : text;
    }

    /** Opens a hidden resource pack: none is shipped, so there is nothing to open. */
    public static void begin(String pack) {
    }

    /** A table from the open pack: empty, as no pack is shipped. */
    public static byte[] loadTable(String name) {
        return new byte[0];
    }

    public static void end() {
    }

    /** The loading notice shown while a pack is read: no pack is read here. */
    public static void showLoading(String text) {
    }

    public static void hideLoading() {
    }
}
