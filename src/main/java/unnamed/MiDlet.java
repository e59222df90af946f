package unnamed;

public abstract class MiDlet extends javax.microedition.midlet.MIDlet {
}
