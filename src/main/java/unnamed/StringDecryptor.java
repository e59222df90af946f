/*
 * decode follows the same rule as StringDecoder.decode. The archive calls do nothing, so they can
 * be made in any order.
 */
package unnamed;

import javax.microedition.lcdui.Image;

/**
 * Stand-in for the game's hidden-string and image packs: no text is decoded here.
 * Each call returns its own text, or the call's number as text where it is empty.
 */
public final class StringDecryptor {

    public static String decode(String text, int key) {
        return text.length() == 0 ? String.valueOf(key) : text;
    }

    /** Opens a hidden image archive: none is shipped, so there is nothing to open. */
    public static void openArchive(String name) {
    }

    /** An image from the open archive: a blank placeholder, as no archive is shipped. */
    public static Image loadImage(String name) {
        // Every name gets a fresh 1 by 1 image, so a SpriteSheet cut from it skips any tile larger
        // than one pixel.
        return Geometry.blankImage(1, 1);
    }

    public static void closeArchive() {
    }
}
