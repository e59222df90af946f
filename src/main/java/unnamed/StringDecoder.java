package unnamed;

/**
 * Stand-in for the game's hidden-string table: no text is decoded here. Each call
 * returns its own text, or the call's number as text where the text is empty, so
 * names stay distinct and numbers parse.
 */
public final class StringDecoder {

    public static String endsWith(String text, int key) {
        return text.length() == 0 ? String.valueOf(key) : text;
    }

    public static String decode(String text, int key) {
        return endsWith(text, key);
    }
}
