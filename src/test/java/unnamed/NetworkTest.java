/*
 * Runs the game client inside the emulator against a separately launched server process over
 * loopback, and checks both what the server logs as received or sent and what the client then
 * shows. The class setup starts the server, reads its port from the first output line into system
 * properties, and a background thread copies every later output line into a shared synchronized
 * log. Tests drive the client, mostly on the game thread, then poll that log and the client's
 * static state through await, which fails after 15 seconds and prints the log. Before each test,
 * settle waits for the server to refuse a fresh code, so answers to earlier requests are already
 * handled.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import main.GameMidlet;

/** The client in the emulator against the stand-in server (started as its README says) over loopback. */
public class NetworkTest extends EmulatorBase {
    /**
     * The server process is shared by all tests of the class: set once in startServer and
     * destroyed in stopServer.
     */
    static Process server;
    /**
     * Written by the reader thread and read by the test thread. Iteration must hold the list's own
     * lock, as logged and count do, or a line added meanwhile can throw
     * ConcurrentModificationException.
     */
    static final List<String> log = Collections.synchronizedList(new ArrayList<String>());
    /**
     * Static so it keeps counting across the fresh instance JUnit makes for each test. settle and
     * register both draw from it, so every code and name in one run differs, e.g. settle1, then
     * user2x…, then settle3.
     */
    static int names;

    @BeforeClass
    public static void startServer() throws Exception {
        // The server script is run with the same Java installation as the tests. Standard error is
        // merged into standard output, so the one reader below sees everything the server prints.
        server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/GameServer.java", "0")
                .redirectErrorStream(true).start();
        final BufferedReader r = new BufferedReader(new InputStreamReader(server.getInputStream()));
        // Blocks until the server prints its first line, which must end in the port after its last
        // colon. If the process dies first, this returns null and the substring call below throws.
        String first = r.readLine();
        System.setProperty("server.host", "127.0.0.1");
        System.setProperty("server.port", first.substring(first.lastIndexOf(':') + 1));
        // Closes any link opened before these properties were set, so later connections use the
        // new host and port.
        NetworkManager.close();
        // Keeps reading the server's output for the whole run. Without it the log would stay
        // empty, and a full pipe could stall the server. The loop ends when the stream closes
        // after destroy; the read error is ignored.
        new Thread() {
            public void run() {
                try {
                    for (String l; (l = r.readLine()) != null;) {
                        log.add(l);
                    }
                } catch (IOException e) {
                }
            }
        }.start();
    }

    /** Types a line on the stand-in's standard input: a message it sends to the clients logged in. */
    static void console(String line) throws IOException {
        // A newline ends each command, and flush pushes it to the process at once rather than
        // leaving it buffered.
        server.getOutputStream().write((line + "\n").getBytes());
        server.getOutputStream().flush();
    }

    @AfterClass
    public static void stopServer() {
        server.destroy();
    }

    interface Check { boolean ok() throws Exception; }

    /**
     * Polls every 20 ms. The check itself may throw, which ends the wait at once. On timeout the
     * failure message carries the whole server log, so a missing line shows what arrived instead.
     */
    static void await(String what, Check c) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!c.ok()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what + "; server log: " + log);
            }
            Thread.sleep(20);
        }
    }

    /** Waits for a server log line that starts with the text and returns it. */
    static String logged(final String start) throws Exception {
        // A one-slot array lets the anonymous check hand back the matching line, since it can only
        // capture final locals. The first matching line in log order wins, so callers clear the
        // log when older lines could match too.
        final String[] found = new String[1];
        await(start, new Check() {
            public boolean ok() {
                synchronized (log) {
                    for (String l : log) {
                        if (l.startsWith(start)) {
                            found[0] = l;
                            return true;
                        }
                    }
                }
                return false;
            }
        });
        return found[0];
    }

    /**
     * Reads the private message field by reflection. It returns null unless the message box is the
     * popup shown now, so an old text left in a hidden box never matches.
     */
    static String dialogText() throws Exception {
        Field f = MessageBox.class.getDeclaredField("message");
        f.setAccessible(true);
        return MainCanvas.popup == MainCanvas.messageBox ? (String) f.get(MainCanvas.messageBox) : null;
    }

    static void awaitDialog(final String text) throws Exception {
        await("dialog '" + text + "'", new Check() {
            public boolean ok() throws Exception {
                return text.equals(dialogText());
            }
        });
    }

    /**
     * Each test starts once the answers to what the last one sent are handled: the stand-in answers a client in
     * order, so the notice that answers a code sent now comes after them.
     */
    @Before
    public void settle() throws Exception {
        // The counter makes every code unique, so a refusal left over from an earlier test cannot
        // satisfy this wait.
        final String code = "settle" + (++names);
        onGameThread(() -> ClientRequests.getInstance().sendCode(code, (byte) 0));
        awaitDialog("The code " + code + " is not valid");
        // Closes the refusal dialog so the next test starts with no popup open.
        onGameThread(() -> MainCanvas.closePopup());
    }

    /** Fills the login screen's registration form and sends it, as its register command does. */
    static String register(String password) throws Exception {
        // Gives a name like user5x417, unique within this run through the counter.
        String name = "user" + (++names) + "x" + System.nanoTime() % 1000;
        LoginScreen s = LoginScreen.getInstance();
        onGameThread(() -> {
            s.nameField.setText(name);
            s.passwordField.setText(password);
            s.confirmField.setText(password);
            s.emailField.setText("a@b.c");
            // Runs on the game thread together with the field updates, so the command sees all
            // four fields already filled.
            s.commandSelected(51);
        });
        // Waits for the server to log the exact registration packet, type -25, with every field as
        // entered, before waiting for the client's dialog.
        logged("recv -25 register name=" + name + " password=" + password + " email=a@b.c flag=0");
        awaitDialog("Account " + name + " registered");
        return name;
    }

    /**
     * Only starts the login and returns at once: callers wait for its outcome themselves through
     * the log, a dialog or awaitWorld.
     */
    static void login(String name, String password) throws Exception {
        LoginScreen s = LoginScreen.getInstance();
        onGameThread(() -> {
            s.nameField.setText(name);
            s.passwordField.setText(password);
            LoginScreen.startListShown = false;
            LoginController.getInstance().start();
        });
    }

    /** Waits until the room the stand-in sent (91) and all before it are handled. */
    void awaitWorld() throws Exception {
        // The server has sent the room (91), but the client may not have handled it yet. settle
        // then waits for an answer queued after it, so the state check below sees the handled
        // room.
        logged("sent 91 ");
        settle();
        await("the world room", new Check() {
            public boolean ok() {
                return GameMidlet.gameState == 9 && MainCanvas.currentScreen == WorldScreen.getInstance();
            }
        });
    }

    void enterWorld() throws Exception {
        // Clearing first keeps a sent 91 line from an earlier login from ending awaitWorld before
        // this login is done.
        log.clear();
        login(register("pw"), "pw");
        awaitWorld();
        ServerMessageHandler.activate();
    }

    @Test
    public void registeredNameLogsInToTheWorldAndKeysSendThePosition() throws Exception {
        String name = register("secret");
        login(name, "secret");
        // Confirms that the login packet, type -2, carried the registered name and password before
        // waiting on the client's state.
        logged("recv -2 login name=" + name + " password=secret");
        await("the world room", new Check() {
            public boolean ok() {
                return GameMidlet.gameState == 9 && World.mapWidth == 12
                        && MainCanvas.currentScreen == WorldScreen.getInstance();
            }
        });
        assertSame(ServerMessageHandler.instance, PacketRouter.getInstance().listener);
        // The player starts in tile column 5.
        assertEquals(5, GameMidlet.player.x / World.tileSize);
        log.clear();
        // Twenty presses, each given one frame to run, then a release, after which the client is
        // expected to report its position with packet 54.
        for (int i = 0; i < 20; i++) {
            MainCanvas.instance.keyPressed(-4);
            waitFrames(1);
        }
        MainCanvas.instance.keyReleased(-4);
        String p = logged("recv 54 position x=");
        // The pattern needs a space after each number, so it relies on more fields following x and
        // y in the log line.
        int x = Integer.parseInt(p.replaceAll(".* x=(-?\\d+) .*", "$1"));
        int y = Integer.parseInt(p.replaceAll(".* y=(-?\\d+) .*", "$1"));
        // The check uses 24 pixels per tile. For example x=150 passes, since 150 > 132 and 150/24
        // = 6 < 11, and y must stay in row 5, i.e. from 120 to 143.
        assertTrue(p, x > 5 * 24 + 12 && x / 24 < 11 && y / 24 == 5);
    }

    @Test
    public void wrongPasswordAndTakenNameShowTheServersRefusal() throws Exception {
        String name = register("right");
        login(name, "wrong");
        awaitDialog("Wrong name or password for " + name);
        LoginScreen s = LoginScreen.getInstance();
        onGameThread(() -> {
            s.nameField.setText(name);
            // Registers again with the name just used, reusing the fields login left filled, so
            // the server refuses with the taken-name text.
            s.commandSelected(51);
        });
        awaitDialog("The name " + name + " is taken");
    }

    @Test
    public void sendsWhileDisconnectedAreHeldAndAFailedLinkIsReported() throws Exception {
        // A first heartbeat shows the link is up before it is broken below.
        onGameThread(() -> PacketSender.getInstance().sendHeartbeat());
        logged("recv 85 heartbeat");
        String port = System.getProperty("server.port");
        // Takes a free port and closes it again, so the next connection attempt finds nothing
        // listening there.
        ServerSocket closed = new ServerSocket(0);
        System.setProperty("server.port", String.valueOf(closed.getLocalPort()));
        closed.close();
        onGameThread(() -> {
            // Both steps run in one game-thread task: the link is closed, then a log write needs a
            // new connection that fails and brings up dialog text39.
            NetworkManager.close();
            ClientRequests.getInstance().writeLog((byte) 1, "lost");
        });
        awaitDialog(ConstantStrings.text39);
        System.setProperty("server.port", port);
        onGameThread(() -> ClientRequests.getInstance().writeLog((byte) 2, "held"));
        logged("recv -55 log channel=2 message=held");
        // After the port is restored the held message arrives, while the message written during
        // the failed link never shows up in the server's log.
        assertFalse(log.toString().contains("message=lost"));
    }

    /** The system info sent when the link comes up waits for the packet the game thread is writing. */
    @Test
    public void systemInfoOnConnectLeavesTheGameThreadsPacketWhole() throws Exception {
        onGameThread(() -> {
            NetworkManager.close();
            StatusBar.getInstance().clear(); // as at a fresh start
        });
        log.clear();
        onGameThread(() -> {
            DataWriter w = ClientRequests.getInstance();
            // Begins a -55 packet before connecting, then finishes it later, so the system info
            // sent when the link comes up meets a half-written packet.
            w.open((byte) -55);
            NetworkManager.connect();
            // Waits up to two seconds, 200 steps of 10 ms, for the link, then 300 ms more so the
            // connect-time sending is underway before the packet is completed.
            for (int i = 0; i < 200 && !NetworkStatus.getInstance().connected; i++) {
                Thread.sleep(10);
            }
            Thread.sleep(300);
            w.writeByte(4);
            w.writeUTF("whole");
            w.flush();
        });
        logged("recv -55 log channel=4 message=whole");
        logged("recv -79 config");
        String all = log.toString();
        // Holds when systemInfo appears at most once, since indexOf and lastIndexOf differ only
        // for two or more lines. Together with the next assertion it requires every packet to be
        // parsed whole, with no extra or missing bytes.
        assertEquals(all, all.indexOf("recv -17 systemInfo"), all.lastIndexOf("recv -17 systemInfo"));
        assertFalse(all, all.contains("extra=") || all.contains("short packet"));
    }

    @Test
    public void everyRequestReachesTheServerWithItsFields() throws Exception {
        log.clear();
        onGameThread(() -> {
            // All ten requests are sent in one game-thread task. The waits below scan the whole
            // log, so they do not depend on the order the server logs them in.
            PacketSender.getInstance().sendPositionUpdate(1, 2, 3, 4);
            PacketSender.getInstance().sendBytes(true, new byte[] {7, 8});
            PacketSender.getInstance().sendIntByteShort(9, 1, 300);
            ClientRequests.getInstance().writeLog((byte) 3, "boom");
            ClientRequests.getInstance().writeSystemInfo();
            ClientRequests.getInstance().writeNamedIndex(12, "n");
            PacketWriter.getInstance().sendTradeOffer((short) 5, (byte) 6, 7);
            PacketWriter.getInstance().sendMoveItem(1, 2, (short) 3);
            ItemGridRequests.getInstance().submitScore((byte) 1, (byte) 2, 300);
            ItemGridRequests.getInstance().sendSelection((byte) 4, (byte) 5, "t");
        });
        logged("recv 54 position x=1 y=2 dir=3 speed=4");
        // The server prints byte data as hex, so {7, 8} shows as [0708].
        logged("recv 84 bytes prefix=true data=[0708]");
        logged("recv -78 intByteShort id=9 type=1 variant=300");
        logged("recv -55 log channel=3 message=boom");
        // In the log, the system info request is followed by a config line (-79), awaited just
        // below.
        logged("recv -17 systemInfo version=");
        logged("recv -79 config");
        logged("recv -6 namedIndex value=12 name=n");
        logged("recv 105 tradeOffer item=5 kind=6 count=7");
        logged("recv 106 moveItem from=1 to=2 item=3");
        logged("recv 110 submitScore level=1 type=2 score=300");
        logged("recv 111 selection level=4 item=5 text=t");
        String all = log.toString();
        // Besides checking field sizes, this rejects any packet type the server does not
        // recognise.
        assertFalse(all, all.contains("extra=") || all.contains("short packet") || all.contains("unknown"));
    }

    @Test
    public void worldMessagesAreDispatched() throws Exception {
        enterWorld();
        // Sent from the test thread. The server sends the line back into the room, where it turns
        // up as a Toast in MainCanvas.messages.
        PacketSender.getInstance().sendChat("hello room");
        await("the chat line", new Check() {
            public boolean ok() {
                for (int i = 0; i < MainCanvas.messages.size(); i++) {
                    if ("hello room".equals(((Toast) MainCanvas.messages.elementAt(i)).text)) {
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Test
    public void serverStateCommandsDriveTheStateMachine() throws Exception {
        enterWorld();
        log.clear();
        PacketRouter m = PacketRouter.getInstance();
        onGameThread(() -> {
            // Reset before command 10 so the level-data path starts from this value.
            LevelData.pending = -1;
            // Packet type -1 with a single byte is handled directly on the game thread, without
            // the network. Byte 10 switches the listener to LevelDataListener and makes the client
            // send checkKey (51) and levelLoaded (103).
            m.handle(new PacketBuffer((byte) -1, new byte[] {10}));
        });
        assertSame(LevelDataListener.instance, m.listener);
        logged("recv 51 checkKey");
        logged("recv 103 levelLoaded");
        // Byte 11 sends a status request, i=21 j=0, whose answer returns the game to state 9.
        onGameThread(() -> m.handle(new PacketBuffer((byte) -1, new byte[] {11})));
        logged("recv 50 status i=21 j=0");
        await("the answer: back to the world", () -> GameMidlet.gameState == 9);
        // Gives the cache one entry so the check after byte 8 shows it was emptied.
        LevelData.cache.put("1", new CacheEntry());
        onGameThread(() -> m.handle(new PacketBuffer((byte) -1, new byte[] {8})));
        assertTrue(LevelData.cache.isEmpty());
        // Byte 9 gives the listener back to ServerMessageHandler without changing the state.
        onGameThread(() -> m.handle(new PacketBuffer((byte) -1, new byte[] {9})));
        assertSame(ServerMessageHandler.instance, m.listener);
        assertEquals(9, GameMidlet.gameState);
    }

    /**
     * Prefixes the current board and round from BoardSession, then casts each value to a byte. For
     * example, board(65, 0, 1, 4, 9) gives the bytes [board, round, 0, 1, 4, 9].
     */
    static PacketBuffer board(int type, int... bytes) {
        byte[] b = new byte[bytes.length + 2];
        b[0] = BoardSession.board;
        b[1] = BoardSession.round;
        for (int i = 0; i < bytes.length; i++) {
            b[i + 2] = (byte) bytes[i];
        }
        return new PacketBuffer((byte) type, b);
    }

    @Test
    public void lobbyOpensTheBoardAndBoardPacketsDriveIt() throws Exception {
        enterWorld();
        PartyBoard.current = null;
        // The server sends the clients a -1 packet with byte field 12; the client answers with
        // lobby (1) and opens the party board.
        console("-1 b:12");
        logged("recv 1 lobby");
        await("the board", new Check() {
            public boolean ok() {
                return PacketRouter.getInstance().listener == PartyBoardListener.instance && PartyBoard.current != null;
            }
        });
        assertEquals(12, GameMidlet.gameState);
        assertEquals(1, BoardSession.members.size());
        PacketRouter m = PacketRouter.getInstance();
        // Sends a type 21 packet through the server with this board's number. The wait below ends
        // when the last byte, 6, is in slots[0][5].
        console("21 b:" + BoardSession.board + " b:0 b:0 b:1 b:2 b:3 b:4 b:5 b:6");
        await("the board's row", new Check() {
            public boolean ok() {
                return PartyBoard.current.slots[0][5] == 6;
            }
        });
        // Sets slots[0][1] to 0 and slots[0][4] to 9.
        onGameThread(() -> m.handle(board(65, 0, 1, 4, 9)));
        assertEquals(0, PartyBoard.current.slots[0][1]);
        assertEquals(9, PartyBoard.current.slots[0][4]);
        onGameThread(() -> m.handle(board(37, 1, 2, 3)));
        assertEquals(1, BoardSession.round);
        // Built by hand with round 0 while the session's round is now 1. The winner stays -1,
        // whereas the same type built by board with the current round sets winner 0 just below.
        onGameThread(() -> m.handle(new PacketBuffer((byte) 100, new byte[] {BoardSession.board, 0, 0})));
        assertEquals(-1, PartyBoard.current.winner);
        onGameThread(() -> m.handle(board(60, 0, 2, 0, 0, 0, 7)));
        assertEquals(7, PartyBoard.current.slots[0][2]);
        onGameThread(() -> m.handle(board(100, 0)));
        assertEquals(0, PartyBoard.current.winner);
        // The finished board gives control back to ServerMessageHandler.
        assertSame(ServerMessageHandler.instance, m.listener);
    }

    @Test
    public void newAccountRequestLogsInWithTheServersAccount() throws Exception {
        LoginScreen s = LoginScreen.getInstance();
        log.clear();
        onGameThread(() -> {
            MainCanvas.currentScreen = s;
            MainCanvas.closePopup();
            s.commandSelected(1);
        });
        press(-2);
        waitFrames(2);
        onGameThread(() -> LoginController.getInstance().start());
        logged("recv -12 newAccount");
        // Takes the hex between the brackets of the server's -12 answer, then turns each pair of
        // digits into one byte, e.g. "0a" into 10.
        String hex = logged("sent -12 ").replaceAll(".*\\[|\\]", "");
        byte[] b = new byte[hex.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        java.io.DataInputStream d = new java.io.DataInputStream(new java.io.ByteArrayInputStream(b));
        // The answer starts with two UTF strings, the new account's name and password, which the
        // client must log in with next.
        logged("recv -2 login name=" + d.readUTF() + " password=" + d.readUTF() + " ");
        awaitWorld();
    }

    /**
     * Frames a packet like the client does: one type byte, an int length, then the payload. Fields
     * are written by their boxed type: String as UTF, Short, Byte, and anything else cast to
     * Integer. For example, send(o, 76, id) writes 9 bytes.
     */
    static void send(java.io.DataOutputStream o, int type, Object... fields) throws IOException {
        java.io.ByteArrayOutputStream b = new java.io.ByteArrayOutputStream();
        java.io.DataOutputStream d = new java.io.DataOutputStream(b);
        for (Object f : fields) {
            if (f instanceof String) {
                d.writeUTF((String) f);
            } else if (f instanceof Short) {
                d.writeShort((Short) f);
            } else if (f instanceof Byte) {
                d.writeByte((Byte) f);
            } else {
                d.writeInt((Integer) f);
            }
        }
        o.writeByte(type);
        o.writeInt(b.size());
        b.writeTo(o);
        o.flush();
    }

    @Test
    public void otherPlayersArriveMoveAndLeave() throws Exception {
        enterWorld();
        // A second client on a raw socket, seen by the game through the server as another player.
        Socket sock = new Socket("127.0.0.1", Integer.parseInt(System.getProperty("server.port")));
        java.io.DataOutputStream o = new java.io.DataOutputStream(sock.getOutputStream());
        java.io.DataInputStream i = new java.io.DataInputStream(sock.getInputStream());
        String name = "other" + System.nanoTime() % 1000;
        send(o, -25, name, "pw", "", (byte) 0);
        send(o, -2, name, "pw", "", "", "", "");
        int id = -1;
        // Reads whole frames, skipping every type until the -2 login answer. Bytes 1 to 4 of that
        // answer hold the new player's id.
        while (id < 0) {
            byte type = i.readByte();
            byte[] data = new byte[i.readInt()];
            i.readFully(data);
            if (type == -2) {
                id = new java.io.DataInputStream(new java.io.ByteArrayInputStream(data, 1, 4)).readInt();
            }
        }
        send(o, 76, id);
        final int other = id;
        await("the other player", new Check() {
            public boolean ok() {
                return World.findCharacter(other) != null;
            }
        });
        // Sends a move to x 200, y 150; the game sets them as the other character's target, not
        // its position.
        send(o, 54, (short) 200, (short) 150, (byte) 0, (short) 0);
        await("the other player's walk", new Check() {
            public boolean ok() {
                Character c = World.findCharacter(other);
                return c.targetX == 200 && c.targetY == 150;
            }
        });
        // Closing the socket is enough for the server to make the character leave the game's
        // world.
        sock.close();
        await("the other player's leaving", new Check() {
            public boolean ok() {
                return World.findCharacter(other) == null;
            }
        });
    }

    static void awaitNoPopup() throws Exception {
        await("the answer closing the wait box", new Check() {
            public boolean ok() {
                return MainCanvas.popup == null;
            }
        });
    }

    /** A code typed in the code prompt is answered with the server's text, which replaces the wait box. */
    @Test
    public void codePromptGetsTheServersAnswer() throws Exception {
        LoginScreen s = LoginScreen.getInstance();
        onGameThread(() -> {
            MainCanvas.currentScreen = s;
            MainCanvas.closePopup();
            s.handleCommand(4, 0);
        });
        // Types into the prompt opened by command 4, then confirms it, which sends the code as
        // text kind 0 (-88).
        ItemGridScreenTest.type("c0de");
        press(-6);
        logged("recv -88 text kind=0 text=c0de");
        awaitDialog("The code c0de is not valid");
        // The refusal must replace the wait box, leaving a plain message rather than one still
        // waiting.
        assertFalse(MainCanvas.messageBox.waiting);
        MainCanvas.closePopup();
    }

    /** The server's question (-69, typed on the stand-in's input); its OK asks for the status, whose answer frees the room. */
    @Test
    public void questionsStatusRequestIsAnswered() throws Exception {
        enterWorld();
        MainCanvas.closePopup();
        // Once the question is shown, its OK sends the status request, and that answer closes the
        // popup.
        console("-69");
        await("the question", new Check() {
            public boolean ok() {
                return MainCanvas.popup == MainCanvas.messageBox && !MainCanvas.messageBox.waiting;
            }
        });
        press(-6);
        logged("recv 50 status i=21 j=0");
        awaitNoPopup();
        assertSame(WorldScreen.getInstance(), MainCanvas.currentScreen);
    }

    /**
     * Counts matching lines while holding the list's lock, like logged.
     */
    static int count(String start) {
        int n = 0;
        synchronized (log) {
            for (String l : log) {
                n += l.startsWith(start) ? 1 : 0;
            }
        }
        return n;
    }

    /** An enabled row of the list waits under the wait box for the server's answer, which closes both; it is sent once. */
    @Test
    public void listChoiceIsSentOnceAndTheAnswerClosesTheList() throws Exception {
        enterWorld();
        log.clear();
        // Called from the test thread with two enabled rows for the player's own id. The first
        // confirm sends row 0 in mode 3.
        new GameController().showOptions(GameMidlet.player.id, (byte) 3, new String[] {"a", "b"}, "t", "m", new boolean[] {true, true});
        press(-6);
        logged("recv 93 listChoice mode=3 index=0");
        await("the answer closing the list", new Check() {
            public boolean ok() {
                return MainCanvas.overlay == null && MainCanvas.popup == null;
            }
        });
        // A second confirm after the list is closed must send nothing, so exactly one 93 line
        // stays in the log cleared above.
        press(-6);
        waitFrames(3);
        assertEquals(1, count("recv 93 "));
    }

    /** The grid's cells come from the server; a selection is marked in its answer, and leaving goes back to the room. */
    @Test
    public void gridShowsTheServersCellsAndLeavesToTheRoom() throws Exception {
        enterWorld();
        final ItemGridScreen s = ItemGridScreen.getInstance();
        // Starts from an empty list so the three items counted below can only come from the
        // server's answer.
        s.setItems(new java.util.Vector());
        s.onShow();
        // Key presses are only used once the screen's transition has ended (phase -1).
        while (MainCanvas.transitionPhase != -1) {
            waitFrames(1);
        }
        press(-6);
        waitFrames(3);
        press(-2);
        waitFrames(2);
        press(-2);
        waitFrames(2);
        press(-6);
        logged("recv 113 requestItems level=");
        awaitNoPopup();
        assertEquals(3, s.items.size());
        press(-4);
        waitFrames(3);
        // One press moves the selection from the first item to the second, index 1.
        assertEquals(1, s.selectedIndex);
        press(-5);
        // The selection packet carries the screen's current level and the chosen item's number.
        logged("recv 111 selection level=" + s.currentLevel + " item=" + ((ItemData) s.items.elementAt(1)).number);
        await("the selection marked", new Check() {
            public boolean ok() {
                return MainCanvas.popup == null && ((ItemData) s.items.elementAt(1)).selected;
            }
        });
        press(-7);
        logged("recv 114 leave");
        awaitNoPopup();
        assertSame(WorldScreen.getInstance(), MainCanvas.currentScreen);
    }

    /** Registration sends the password to the server and prints none of it on the console. */
    @Test
    public void registrationPrintsNoPassword() throws Exception {
        java.io.PrintStream out = System.out;
        java.io.ByteArrayOutputStream printed = new java.io.ByteArrayOutputStream();
        // Captures everything printed while registering. Autoflush keeps the bytes current, and
        // finally restores the real stream even if register fails.
        System.setOut(new java.io.PrintStream(printed, true));
        try {
            register("hush42");
        } finally {
            System.setOut(out);
        }
        assertFalse(printed.toString(), printed.toString().contains("hush42"));
    }

    @Test
    public void tradeActionSendsItsCount() throws Exception {
        // The action's first argument is null here; performing it must still send item 5, kind 6
        // and count 7 as packet 105.
        onGameThread(() -> new TradeOfferAction(null, 5, 6, 7).perform());
        logged("recv 105 tradeOffer item=5 kind=6 count=7");
    }

    @Test
    public void smsFailureNoticeShows() throws Exception {
        GameMidlet.sendSms("sms://5550100", "text");
        // A failed message send is reported to the player with dialog text177.
        awaitDialog(ConstantStrings.text177);
    }
}
