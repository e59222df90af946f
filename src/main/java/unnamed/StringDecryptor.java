package unnamed;

/**
 * Stand-in for the game's hidden-string and image packs: no text is decoded here.
 * Each call returns its own text, or the call's number as text where it is empty.
 */
public final class StringDecryptor {

    public static String endsWith(String text, int key) {
        return text.length() == 0 ? String.valueOf(key) : text;
    }
}
