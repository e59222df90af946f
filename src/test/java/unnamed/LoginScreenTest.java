/*
 * Drives the real LoginScreen with keys and direct calls while ClientRequests' sends are collected
 * as PacketBuffers in sent. Before each test, enter puts the screen back on its start list with
 * empty fields, cleared dialogs and row 0. After each test, leave does the same and puts the real
 * sender back. Private members are read and written through field and get, so tests can check
 * rows, labels, masks and toggles that the screen keeps to itself.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.lang.reflect.Field;
import java.util.Vector;

import javax.microedition.rms.RecordStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The login screen's start list, its forms and fields, the code prompt and the popup menu, in the running game. */
public class LoginScreenTest extends EmulatorBase {
    /**
     * Unlike ListDialogTest.sent, holds the PacketBuffer objects themselves, so a test can read
     * their bytes.
     */
    static final Vector sent = new Vector();
    LoginScreen s;
    /**
     * Whatever sender the last call of enter found in place.
     */
    Object link;

    static Field field(Class c, String name) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    static Object get(Object o, String name) throws Exception {
        // Looks the field up on the object's own class, so inherited fields are not found.
        return field(o.getClass(), name).get(o);
    }

    /** Sends of the login screen's writer are recorded instead of going to the link. */
    @Before
    public void enter() throws Exception {
        // Read before being replaced; when a test calls enter again, this picks up the recorder.
        link = field(DataWriter.class, "sender").get(ClientRequests.getInstance());
        field(DataWriter.class, "sender").set(ClientRequests.getInstance(), new PacketListener() {
            public void handle(PacketBuffer p) {
                sent.addElement(p);
            }
        });
        MainCanvas.popup = null;
        MainCanvas.dialog = null;
        MainCanvas.overlay = null;
        MainCanvas.tutorialBox = null;
        // The shared text-input modes are reset, so every test starts from the same key handling.
        MainCanvas.hasQwerty = false;
        TextEditor.alphaMode = false;
        TextEditor.caseMode = 0;
        s = LoginScreen.getInstance();
        s.registering = false;
        TextEditor[] f = {s.nameField, s.passwordField, s.confirmField, s.emailField};
        for (int i = 0; i < f.length; i++) {
            f[i].setText("");
        }
        field(LoginScreen.class, "savedUser").set(s, "");
        s.onEnter();
        // Row 0 is set after onEnter, so every test starts on the first row.
        field(LoginScreen.class, "selectedRow").setByte(s, (byte) 0);
        MainCanvas.currentScreen = s;
        // Frames run before sent is cleared, so anything sent while entering is dropped.
        waitFrames(2);
        sent.removeAllElements();
    }

    /** Leaves the shared game on the start list with its link back. */
    @After
    public void leave() throws Exception {
        Object real = link;
        // enter overwrites link with the recorder, so the real sender is held in a local first.
        enter();
        field(DataWriter.class, "sender").set(ClientRequests.getInstance(), real);
    }

    byte row() throws Exception {
        return field(LoginScreen.class, "selectedRow").getByte(s);
    }

    @Test
    public void startListMovesWithWrapAndItsRowsOpenTheForms() throws Exception {
        // Down from row 0 gives 1, down again wraps to 0 and up from 0 wraps to 1: the list has
        // two rows here.
        press(-2);
        waitFrames(3);
        assertEquals(1, row());
        press(-2);
        waitFrames(3);
        assertEquals(0, row());
        press(-1);
        waitFrames(3);
        assertEquals(1, row());
        // The right soft key on row 1 opens registration; after enter, on row 0 it opens the login
        // form.
        press(-7);
        waitFrames(3);
        assertFalse(LoginScreen.startListShown);
        assertTrue(s.registering);
        enter();
        press(-7);
        waitFrames(3);
        assertFalse(LoginScreen.startListShown);
        assertFalse(s.registering);
        // the login form's right soft key goes back to the list, whose first row now names the typed account
        s.nameField.setText("ann");
        press(-7);
        waitFrames(3);
        assertTrue(LoginScreen.startListShown);
        assertEquals(3, ((String[]) get(s, "menuLabels")).length);
    }

    @Test
    public void registrationWithAnEmptyFieldOrTwoPasswordsShowsItsMessageAndSendsNothing() throws Exception {
        // With every field empty, the form's right soft key shows message 0 of textArray06.
        new OpenRegistrationAction(s).perform();
        waitFrames(2);
        press(-7);
        waitFrames(3);
        assertSame(MainCanvas.messageBox, MainCanvas.popup);
        assertEquals(ConstantStrings.textArray06[0], get(MainCanvas.messageBox, "message"));
        // Fire closes the message box.
        press(-5);
        waitFrames(3);
        assertNull(MainCanvas.popup);
        s.nameField.setText("ann");
        s.passwordField.setText("pw1");
        // Two different passwords give message 3 and send nothing.
        s.confirmField.setText("pw2");
        press(-7);
        waitFrames(3);
        assertEquals(ConstantStrings.textArray06[3], get(MainCanvas.messageBox, "message"));
        assertEquals(0, sent.size());
        press(-5);
        // Matching passwords now.
        s.confirmField.setText("pw1");
        press(-7);
        waitFrames(3);
        // the send choice is the first row of the question that follows
        press(-5);
        waitFrames(3);
        // One packet is sent, and the screen leaves registration mode.
        assertEquals(1, sent.size());
        assertFalse(s.registering);
    }

    @Test
    public void formFieldsTakeMultiTapAndQwertyKeysAndThePasswordIsMasked() throws Exception {
        new LoginAction(s).perform();
        waitFrames(2);
        // Two presses of '2' act on one character; after 25 frames the name holds the second
        // letter of key 2's list, in lower case.
        press('2');
        press('2');
        waitFrames(25);
        String keys = ((String[]) field(TextEditor.class, "multiKeyChars").get(null))[2];
        assertEquals(String.valueOf(java.lang.Character.toLowerCase(keys.charAt(1))), s.nameField.getText());
        press(-2);
        waitFrames(3);
        // Down moves focus from the name to the password.
        assertTrue(s.passwordField.isFocused());
        press('3');
        waitFrames(25);
        assertEquals(1, s.passwordField.getText().length());
        // The password shows one '*' for its one typed character.
        assertEquals("*", get(s.passwordField, "maskedText"));
        press(-1);
        waitFrames(3);
        // With a keyboard and alpha mode on, 'x' is added and 127 takes a character off, so the
        // name is back at length 1.
        MainCanvas.hasQwerty = true;
        TextEditor.alphaMode = true;
        press('x');
        press(127);
        waitFrames(2);
        assertEquals(1, s.nameField.getText().length());
        // the row under the password is the remember-me toggle: fire flips it
        boolean remember = field(LoginScreen.class, "rememberLogin").getBoolean(s);
        // Two downs from the name field reach the password, then the remember-me row.
        press(-2);
        waitFrames(2);
        press(-2);
        waitFrames(3);
        press(-5);
        waitFrames(3);
        assertEquals(!remember, field(LoginScreen.class, "rememberLogin").getBoolean(s));
        // Put back so the shared screen keeps its setting for other tests.
        field(LoginScreen.class, "rememberLogin").setBoolean(s, remember);
    }

    @Test
    public void codePromptSendsTheTypedCodeOnOkAndNothingOnCancel() throws Exception {
        // Command 4 opens the code prompt; the right soft key cancels it without sending.
        s.handleCommand(4, 0);
        assertSame(MainCanvas.prompt, MainCanvas.dialog);
        press(-7);
        waitFrames(3);
        assertNull(MainCanvas.dialog);
        s.handleCommand(4, 0);
        press('5');
        // Twenty frames let the '5' be taken before OK is pressed.
        waitFrames(20);
        press(-6);
        waitFrames(3);
        assertNull(MainCanvas.dialog);
        assertEquals(1, sent.size());
        // After the send, the message box waits.
        assertTrue(MainCanvas.messageBox.waiting);
    }

    @Test
    public void savedLoginWithRememberMeOffKeepsNoNameButReadsTheRest() throws Exception {
        Field remember = field(LoginScreen.class, "rememberLogin");
        s.nameField.setText("ann");
        remember.setBoolean(s, false);
        LoginScreen.savedCount = 5;
        LoginScreen.loggedIn = true;
        // Saved with remember-me off, a count of 5 and loggedIn true; every value is then changed
        // before loading.
        s.saveState();
        s.nameField.setText("");
        remember.setBoolean(s, true);
        LoginScreen.savedCount = 0;
        s.loadState();
        // The name is not kept, but the count and the off toggle are read back.
        assertEquals("", s.nameField.getText());
        assertEquals(5, LoginScreen.savedCount);
        assertFalse(remember.getBoolean(s));
        remember.setBoolean(s, true);
        // The shared statics and the toggle are reset for later tests.
        LoginScreen.loggedIn = false;
    }

    void pick(int cmd) throws Exception {
        // The left soft key opens the popup list.
        press(-6);
        waitFrames(3);
        ScrollList list = ScrollList.getInstance();
        assertSame(list, MainCanvas.overlay);
        Vector items = (Vector) get(list, "items");
        for (int i = 0; i < items.size(); i++) {
            if (((MenuEntry) items.elementAt(i)).commandId == cmd) {
                // The cursor goes straight to the entry with the command id; if several entries
                // match, the last one wins.
                field(ScrollList.class, "cursorIndex").setInt(list, i);
            }
        }
        press(-6);
        waitFrames(3);
        assertNull(MainCanvas.overlay);
    }

    @Test
    public void popupMenuPicksDeleteDataAskBeforeExitAndOpenSettings() throws Exception {
        // A store is made so the delete has something to remove.
        RecordStore.openRecordStore("t", true).closeRecordStore();
        pick(9);
        // listRecordStores returns null once no store is left.
        assertNull(RecordStore.listRecordStores());
        MainCanvas.popup = null;
        pick(2);
        Vector options = (Vector) get(MainCanvas.messageBox, "options");
        // Before exit the game asks first: the question's first option carries command 54.
        assertEquals(54, ((MenuEntry) options.elementAt(0)).commandId);
        MainCanvas.popup = null;
        pick(5);
        // Command 5 makes PlayerData.instance the current screen.
        assertSame(PlayerData.instance, MainCanvas.currentScreen);
    }

    /** Reads the second text (the password) of a sent packet. */
    static String password(Object packet) throws Exception {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(((PacketBuffer) packet).getBytes()));
        // The first text is skipped.
        in.readUTF();
        return in.readUTF();
    }

    /** A password registered with capitals and typed the same way at login is sent alike both times. */
    @Test
    public void passwordRegisteredWithCapitalsIsSentAlikeAtLogin() throws Exception {
        new LoginAction(s).perform();
        // Run on the game thread, so the sends happen inside a frame, as they would in the game.
        onGameThread(() -> {
            s.nameField.setText("ann");
            s.passwordField.setText("PwX");
            s.commandSelected(51);
            s.sendLogin();
        });
        String[] pass = new String[2];
        // Keeps the password of the last packet of type -25 and of type -2; packets of other types
        // are skipped.
        for (int i = 0; i < sent.size(); i++) {
            PacketBuffer p = (PacketBuffer) sent.elementAt(i);
            if (p.type == -25 || p.type == -2) {
                pass[p.type == -25 ? 0 : 1] = password(p);
            }
        }
        // The -25 packet must have been sent; if the -2 one is missing, the equality check fails.
        assertNotNull(pass[0]);
        assertEquals(pass[0], pass[1]);
    }

    /** Edits in a field act at the cursor: dash twice, the same key after a cursor move, the symbol key's cycle, a delete during it. */
    @Test
    public void textEditsActAtTheCursor() throws Exception {
        final String cycle = (String) field(TextEditor.class, "cycleChars").get(null);
        final int symbolKey = field(TextEditor.class, "symbolKey").getInt(null);
        onGameThread(() -> {
            TextEditor e = new TextEditor();
            e.setFocused(true);
            TextEditor.alphaMode = true;
            e.setText("ab");
            // The cursor sits between a and b, so both dashes act there, giving a_b.
            e.cursor = 1;
            e.handleKey('-');
            e.handleKey('-');
            assertEquals("a_b", e.getText());
            TextEditor.alphaMode = false;
            e.setText("ab");
            e.handleKey('2');
            // Setting keyDown[4] and ticking makes the next '2' start a new character: two letters
            // follow 'ab', for a length of 4.
            MainCanvas.keyDown[4] = true;
            e.tick();
            e.handleKey('2');
            assertEquals(4, e.getText().length());
            assertTrue(e.getText().startsWith("ab"));
            // the symbol key turns a character through the variants of its own group of six
            e.setText(cycle.substring(3, 4));
            for (int i = 0; i < 4; i++) {
                e.handleKey(symbolKey);
            }
            assertTrue(cycle.substring(0, 1).equals(e.getText()));
            TextEditor f = new TextEditor();
            // The last character is cycled and then deleted; the symbol press after that leaves
            // the remaining character, from the next group, unchanged.
            f.setText(cycle.substring(6, 7) + cycle.charAt(0));
            f.handleKey(symbolKey);
            f.deleteChar();
            f.handleKey(symbolKey);
            assertTrue(cycle.substring(6, 7).equals(f.getText()));
        });
    }
}
