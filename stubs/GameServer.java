/*
 * Stand-in game server (not the game's real server, which is not rebuilt here).
 * Listens on 127.0.0.1 (port 19128 unless given), speaks the client's framing [byte type][int length][payload],
 * keeps the accounts registered with it in memory, answers login (-2), registration (-25) and the new-account
 * request (-12), answers the resource, level and image requests (70-75, 51, 100-102, 104, 117, -98) from the tables
 * and the one picture it holds, sends the player's unit (51) and a small room (91) when the client loads its map
 * (76), places and moves the other players in the room (51, 84, 54, 85), relays chat (55) and answers the lobby (1).
 * It refuses every code typed in the code prompt (-88, answered as a -25 text), sends the client back to the world
 * (the state command -1 9) on a status request (50), a list choice (93) and the grid's leave (114), and keeps an item
 * grid per client: a request (113) for a level makes that level's cells, a selection (111) marks its cell selected
 * (and held when a text came with it), a score (110) becomes the price of the cells of its type; each of these and
 * reload (112) is answered with the grid's cells (113).
 * Every packet received is logged with its decoded fields. Each line typed on its standard input is sent to the
 * clients logged in: the message's type, then its fields as kind:value (kinds as in SPECS), e.g. "-1 b:12".
 * Run: java stubs/GameServer.java [port]
 */
import java.io.*;
import java.net.*;
import java.util.*;

public class GameServer {
    /** Layouts of the client's requests: type name field:kind ... (b byte, s short, i int, z boolean, U utf, N byte count + bytes). */
    static final String[] SPECS = {
        "50 status i:b j:b width:s height:s", "54 position x:s y:s dir:b speed:s", "55 chat text:U", "77 chat text:U",
        "-21 select index:i", "-19 join id:i flag:z", "58 trade slot:i quantity:s mode:b", "59 target id:i value:s",
        "-22 interaction id:i", "60 state value:b", "-38 short value:s", "84 bytes prefix:z data:N", "85 heartbeat",
        "-68 byteInt kind:b value:i", "-77 intBytes id:i a:b b:b", "-78 intByteShort id:i type:b variant:s",
        "89 indexedInt index:b value:i", "93 listChoice mode:b index:b", "1 lobby", "51 checkKey key:U", "-12 newAccount",
        "-55 log channel:b message:U", "-1 state state:b",
        "-17 systemInfo version:b memoryKB:i platform:U storeKB:i width:i height:i touch:z scale:b text:U info:U build:U status:U",
        "-79 config text:U", "-2 login name:U password:U a:U b:U c:U d:U", "-25 register name:U password:U email:U flag:b",
        "34 select value:i", "61 index value:b", "-6 namedIndex value:i name:U", "-35 itemIds category:b items:N",
        "-36 shortByte first:s second:b", "-47 count value:i", "-48 start value:s flag:b", "-51 flag value:b",
        "-49 debugCode value:b", "-52 commit value:i", "-53 open value:b", "-59 triple first:i second:b third:b",
        "-60 textEntry slot:i flag:b name:U", "-61 idCode id:i", "-56 strings user:U pass:U nick:U", "-62 pair key:U value:U",
        "-64 shortInt type:s detail:s", "-72 idText id:i text:U", "-81 quad a:i b:b c:s d:b", "-83 intPair id:s value:i",
        "-58 byteCode value:b", "-88 text kind:b text:U", "-90 key value:b", "-89 mixed a:b b:s c:s", "-92 optional value:b",
        "-94 signal value:b", "-95 taggedShort type:b zero:b value:s", "-97 spriteRequest id:s", "-98 iconRequest id:s",
        "-99 idAction value:b", "5 idPair user:b target:i", "2 small value:b", "-102 value value:i", "-106 one value:b",
        "123 true flag:z", "-107 byteShort a:b b:s",
        "100 useItem item:s", "101 levelSlots", "102 levelUnits", "103 levelLoaded", "104 imageRequest id:s",
        "105 tradeOffer item:s kind:b count:i", "106 moveItem from:i to:i item:s", "107 removeItem item:s",
        "110 submitScore level:b type:b score:i", "111 selection level:b item:b text:U", "112 reload",
        "113 requestItems level:b", "114 leave", "70 imageRequest id:s", "71 framesRequest", "72 entriesRequest",
        "73 rankRequest", "74 itemDefsRequest", "75 extraDefsRequest", "76 loadMap id:i",
        "115 selectStage stage:b", "116 setView view:b", "117 spriteRequest id:s",
    };
    /** The room it serves: # wall (100), . floor (0), S seat (79), B bed (67). */
    static final String[] ROOM = {
        "############", "#..........#", "#.S........#", "#..........#", "#..........#",
        "#..........#", "#..........#", "#........B.#", "#..........#", "############",
    };

    static int tile(char c) { return c == '#' ? 100 : c == 'S' ? 79 : c == 'B' ? 67 : 0; }

    /** The resource tables it serves (frames 71 .. extra defs 75, slots 101, units 102) and its one picture (image 1,
     *  a plain figure): frame 0 cuts image 1; entry 0 is a label, entry 1 the outfit every player wears (its 15 layers
     *  all frame 0); the other tables are empty (a 0 count). */
    static final Map<Integer, byte[]> TABLES = new HashMap<>();
    static {
        for (int t : new int[] {73, 74, 75, 101}) TABLES.put(t, new byte[2]);
        TABLES.put(102, new byte[12]);
        TABLES.put(71, bytes(w -> { w.writeShort(1); w.writeShort(0); w.writeShort(1); w.writeByte(0); w.writeByte(0); w.writeByte(16); w.writeByte(28); }));
        TABLES.put(72, bytes(w -> {
            w.writeShort(2);
            w.writeShort(0); w.writeInt(0); w.writeShort(0); w.writeShort(-2); w.writeUTF(""); w.writeByte(0); w.writeShort(0);
            w.writeShort(1); w.writeInt(0); w.writeShort(0); w.writeShort(-1); w.writeUTF("outfit"); w.writeByte(0); w.writeByte(0); w.writeByte(0); w.writeByte(0); w.writeShort(0);
            for (int k = 0; k < 15; k++) { w.writeShort(0); w.writeByte(0); w.writeByte(0); }
        }));
    }

    static byte[] bytes(Session.Body body) {
        try {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            body.write(new DataOutputStream(b));
            return b.toByteArray();
        } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    /** Image 1 is the figure (16x28, filled); any other id is blank. */
    static byte[] png(int id) throws IOException {
        java.awt.image.BufferedImage i = new java.awt.image.BufferedImage(id == 1 ? 16 : 24, id == 1 ? 28 : 24, java.awt.image.BufferedImage.TYPE_INT_ARGB);
        if (id == 1) { java.awt.Graphics g = i.getGraphics(); g.setColor(java.awt.Color.BLUE); g.fillRect(0, 0, 16, 28); }
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(i, "png", b);
        return b.toByteArray();
    }

    static Session.Body unit(Account a) {
        return w -> {
            w.writeInt(a.id); w.writeUTF(a.name); w.writeByte(1); w.writeShort(1);
            w.writeShort(100); w.writeShort(10); w.writeByte(0); w.writeByte(0); w.writeShort(-1); w.writeShort(-1);
        };
    }

    static Session.Body cell(Account a) { return w -> { w.writeInt(a.id); w.writeShort((a.y / 24 << 8) + a.x / 24); }; }

    /** A cell of the item grid it serves. */
    static class Cell {
        byte number, kind, slot; boolean held, selected; int price; String label;
    }

    static class Account {
        int id; String name, password, email; int x = 5 * 24 + 12, y = 5 * 24 + 12; // world units, 24 per tile
        Account(int id, String name, String password, String email) { this.id = id; this.name = name; this.password = password; this.email = email; }
    }

    final Map<String, Account> accounts = new LinkedHashMap<>();
    final List<Session> sessions = new ArrayList<>();
    final PrintStream log;
    final ServerSocket socket;
    int boards;

    public GameServer(int port, PrintStream log) throws IOException {
        this.log = log;
        socket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
    }

    public static void main(String[] args) throws IOException {
        GameServer server = new GameServer(args.length > 0 ? Integer.parseInt(args[0]) : 19128, System.out);
        server.log.println("stand-in server on 127.0.0.1:" + server.socket.getLocalPort());
        new Thread(() -> server.console(new BufferedReader(new InputStreamReader(System.in)))).start();
        server.serve();
    }

    /** Sends each line read to the clients logged in: "type kind:value ...", a U value running to the next field. */
    void console(BufferedReader in) {
        try {
            for (String line; (line = in.readLine()) != null;) {
                String[] f = line.trim().split("\\s+(?=[bsizU]:)");
                byte[] data;
                int type;
                try {
                    type = Integer.parseInt(f[0]);
                    data = bytes(w -> {
                        for (int k = 1; k < f.length; k++) {
                            String v = f[k].substring(2);
                            switch (f[k].charAt(0)) {
                                case 'b': w.writeByte(Integer.parseInt(v)); break;
                                case 's': w.writeShort(Integer.parseInt(v)); break;
                                case 'i': w.writeInt(Integer.parseInt(v)); break;
                                case 'z': w.writeBoolean(Boolean.parseBoolean(v)); break;
                                default: w.writeUTF(v);
                            }
                        }
                    });
                } catch (RuntimeException e) {
                    log.println("not a message: " + line);
                    continue;
                }
                for (Session s : snapshot()) if (s.account != null) s.send(type, w -> w.write(data));
            }
        } catch (IOException e) {
            log.println("console closed");
        }
    }

    List<Session> snapshot() { synchronized (this) { return new ArrayList<>(sessions); } }

    public void serve() {
        try {
            while (true) {
                Session s = new Session(socket.accept());
                synchronized (this) { sessions.add(s); }
                new Thread(s).start();
            }
        } catch (IOException e) {
            log.println("server stopped");
        }
    }

    static String decode(byte type, byte[] data) {
        String spec = null;
        for (String sp : SPECS) if (sp.startsWith(type + " ")) spec = sp;
        StringBuilder b = new StringBuilder("recv " + type);
        if (spec == null) return b.append(" unknown ").append(hex(data)).toString();
        String[] f = spec.split(" ");
        b.append(' ').append(f[1]);
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
        try {
            for (int k = 2; k < f.length; k++) {
                String[] nk = f[k].split(":");
                Object v;
                switch (nk[1].charAt(0)) {
                    case 'b': v = in.readByte(); break;
                    case 's': v = in.readShort(); break;
                    case 'i': v = in.readInt(); break;
                    case 'z': v = in.readBoolean(); break;
                    case 'U': v = in.readUTF(); break;
                    default:
                        byte[] n = new byte[in.readUnsignedByte() * (type == -35 ? 2 : 1)];
                        in.readFully(n);
                        v = hex(n);
                }
                b.append(' ').append(nk[0]).append('=').append(v);
            }
            if (in.available() > 0) b.append(" extra=").append(in.available());
        } catch (IOException e) {
            b.append(" (short packet)");
        }
        return b.toString();
    }

    static String hex(byte[] d) {
        StringBuilder b = new StringBuilder("[");
        for (byte x : d) b.append(String.format("%02x", x));
        return b.append(']').toString();
    }

    class Session implements Runnable {
        final Socket s;
        DataOutputStream out;
        Account account;
        boolean inRoom;
        byte gridLevel;
        final List<Cell> grid = new ArrayList<>();

        Session(Socket s) { this.s = s; }

        public void run() {
            log.println("client connected " + s.getRemoteSocketAddress());
            try (DataInputStream in = new DataInputStream(new BufferedInputStream(s.getInputStream()))) {
                out = new DataOutputStream(new BufferedOutputStream(s.getOutputStream()));
                while (true) {
                    byte type = in.readByte();
                    byte[] data = new byte[in.readInt()];
                    in.readFully(data);
                    log.println(decode(type, data));
                    handle(type, new DataInputStream(new ByteArrayInputStream(data)));
                }
            } catch (IOException e) {
                log.println("client left " + s.getRemoteSocketAddress());
            }
            synchronized (GameServer.this) { sessions.remove(this); }
            if (inRoom) for (Session o : others()) {
                try { o.send(85, w -> w.writeInt(account.id)); } catch (IOException e) { }
            }
        }

        void handle(byte type, DataInputStream in) throws IOException {
            switch (type) {
                case -25: {
                    String name = in.readUTF(), pass = in.readUTF(), email = in.readUTF();
                    synchronized (GameServer.this) {
                        if (name.length() == 0 || accounts.containsKey(name)) {
                            send(-25, w -> w.writeUTF("The name " + name + " is taken"));
                        } else {
                            accounts.put(name, new Account(accounts.size() + 1, name, pass, email));
                            send(-25, w -> w.writeUTF("Account " + name + " registered"));
                        }
                    }
                    break;
                }
                case -2: {
                    String name = in.readUTF(), pass = in.readUTF();
                    Account a;
                    synchronized (GameServer.this) { a = accounts.get(name); }
                    if (a == null || !a.password.equals(pass)) {
                        send(-2, w -> { w.writeBoolean(false); w.writeUTF("Wrong name or password for " + name); });
                        break;
                    }
                    account = a;
                    send(-2, w -> { w.writeBoolean(true); w.writeInt(a.id);
                        w.writeByte(1); w.writeShort(1); w.writeShort(1); // the images it holds: id 1, version 1
                        for (int k = 0; k < 5; k++) w.writeInt(1); });
                    break;
                }
                case 76: {
                    Account a = account;
                    if (a == null || in.readInt() != a.id) break;
                    send(51, unit(a));
                    send(91, w -> {
                        w.writeInt(1); w.writeShort(a.x / 24); w.writeShort(a.y / 24); w.writeByte(ROOM.length);
                        for (String row : ROOM) {
                            w.writeShort(row.length());
                            for (char c : row.toCharArray()) w.writeByte(tile(c));
                        }
                    });
                    inRoom = true;
                    for (Session o : others()) {
                        send(51, unit(o.account));
                        send(84, cell(o.account));
                        o.send(51, unit(a));
                        o.send(84, cell(a));
                    }
                    break;
                }
                case -12: {
                    Account a;
                    synchronized (GameServer.this) {
                        int id = accounts.size() + 1;
                        a = new Account(id, "guest" + id, Integer.toString(100000 + new Random().nextInt(900000)), "");
                        accounts.put(a.name, a);
                    }
                    send(-12, w -> { w.writeUTF(a.name); w.writeUTF(a.password); });
                    break;
                }
                case 70: {
                    short id = in.readShort();
                    byte[] png = png(id);
                    send(70, w -> { w.writeShort(id); w.writeShort(1); w.write(png); });
                    break;
                }
                case 71: case 72: case 73: case 74: case 75: case 101: case 102:
                    send(type, w -> w.write(TABLES.get((int) type)));
                    break;
                case 117: case -98: case 104: {
                    short id = in.readShort();
                    byte[] png = png(id);
                    send(type, w -> { w.writeShort(id); w.write(png); });
                    break;
                }
                case 100: {
                    short index = in.readShort();
                    byte[] png = png(0);
                    send(100, w -> { w.writeShort(index); w.writeShort(index); w.write(png); });
                    break;
                }
                case 51:
                    in.readUTF();
                    send(51, w -> { w.writeByte(0); w.writeInt(1); w.writeInt(1); });
                    break;
                case 54:
                    if (account != null) {
                        Account a = account;
                        a.x = in.readShort(); a.y = in.readShort();
                        for (Session o : others()) o.send(54, w -> { w.writeInt(a.id); w.writeShort(a.x); w.writeShort(a.y); });
                    }
                    break;
                case 55:
                case 77: {
                    String text = in.readUTF();
                    int id = account == null ? 0 : account.id;
                    for (Session o : snapshot()) o.send(55, w -> { w.writeInt(id); w.writeUTF(text); });
                    break;
                }
                case -88:
                    in.readByte();
                    String code = in.readUTF();
                    send(-25, w -> w.writeUTF("The code " + code + " is not valid"));
                    break;
                case 50: case 93: case 114:
                    send(-1, w -> w.writeByte(9));
                    break;
                case 113: {
                    gridLevel = in.readByte();
                    grid.clear();
                    for (int k = 0; k < 3; k++) {
                        Cell c = new Cell();
                        c.number = (byte) (gridLevel * 10 + k + 1); c.kind = (byte) k; c.slot = (byte) (k + 1);
                        c.price = 10 * (k + 1); c.label = "item " + c.number;
                        grid.add(c);
                    }
                    sendGrid();
                    break;
                }
                case 111: {
                    in.readByte();
                    byte number = in.readByte();
                    boolean text = in.readUTF().length() > 0;
                    for (Cell c : grid) {
                        c.selected = c.number == number;
                        c.held |= c.selected && text;
                    }
                    sendGrid();
                    break;
                }
                case 110: {
                    in.readByte();
                    byte kind = in.readByte();
                    int score = in.readInt();
                    for (Cell c : grid) if (c.kind == kind) c.price = score;
                    sendGrid();
                    break;
                }
                case 112:
                    sendGrid();
                    break;
                case 1: {
                    List<String> names = new ArrayList<>();
                    for (Session o : snapshot()) if (o.account != null) names.add(o.account.name);
                    int board;
                    synchronized (GameServer.this) { board = ++boards; }
                    send(1, w -> { w.writeByte(board); w.writeByte(names.size()); for (String n : names) w.writeUTF(n); });
                    break;
                }
            }
        }

        void sendGrid() throws IOException {
            send(113, w -> {
                w.writeByte(gridLevel); w.writeByte(grid.size());
                for (Cell c : grid) {
                    w.writeByte(c.number); w.writeByte(c.kind); w.writeByte(c.slot); w.writeBoolean(c.held);
                    w.writeBoolean(c.selected); w.writeInt(c.price); w.writeUTF(c.label);
                }
            });
        }

        /** The other players in the room. */
        List<Session> others() {
            List<Session> l = snapshot();
            l.removeIf(o -> o == this || !o.inRoom);
            return l;
        }


        interface Body { void write(DataOutputStream w) throws IOException; }

        synchronized void send(int type, Body body) throws IOException {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            body.write(new DataOutputStream(buf));
            out.writeByte(type);
            out.writeInt(buf.size());
            buf.writeTo(out);
            out.flush();
            log.println("sent " + type + " " + hex(buf.toByteArray()));
        }
    }
}
