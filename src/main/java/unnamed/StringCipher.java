/*
 * decode never transforms its text: it returns the input as given, or, when the input is empty,
 * the key's char code as decimal digits.
 */
package unnamed;

/**
 * Stand-in for the game's hidden strings: no text is decoded here. Each call returns
 * its own text, or the call's number as text where the text is empty.
 */
public final class StringCipher {

    public static String decode(String text, char key) {
        return text.length() == 0 ? String.valueOf((int) key) : text;
    }
}
