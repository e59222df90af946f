/*
 * An empty abstract lcdui Canvas subclass that adds no members of its own.
 */
package unnamed;

public abstract class BaseCanvas extends javax.microedition.lcdui.Canvas {
}
