/*
 * Plain data holder for one marker: its position as shorts, and its type, colour and alpha bytes.
 */
package unnamed;

/** A map marker definition, as read by RecordSaveStore.parseExtraDefs. */
public final class MarkerEntry {
    public short posX, posY;
    public byte type, color, alpha;
}
