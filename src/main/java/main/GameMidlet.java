/*
 * Starts the MIDlet and keeps its process-wide state in static fields. The constructor reads a
 * version number and a config text from bundled resources, then loads or saves preferences
 * depending on whether a version was parsed. It next creates the canvas, player character and
 * network manager, runs startup init, lays out and shows the canvas, and registers the packet
 * router with the state registry. Last, it deletes every record store unless a stored string
 * matches an expected value. The static block fills the server tables and menu labels, and static
 * helpers quit, open a URL, fetch over HTTP or send an SMS on a worker thread.
 */
package main;

import MrAn.WorkerThread;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.io.Connector;
import javax.microedition.io.ContentConnection;
import javax.microedition.io.HttpConnection;
import javax.microedition.io.InputConnection;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.Character;
import unnamed.Geometry;
import unnamed.MainCanvas;
import unnamed.NetworkManager;
import unnamed.RecordSaveStore;
import unnamed.SmsSender;
import unnamed.StartupService;
import unnamed.PacketRouter;
import unnamed.StateRegistry;
import unnamed.StringDecoder;

public class GameMidlet extends MIDlet {
    public static String[][][] serverNames;
    public static String[][][] serverHosts;
    public static int[][][] serverPorts;
    public static final String[][] menuLabels;
    /**
     * Starts at 8; PacketSender.sendChat checks for 10 to choose its opcode.
     */
    public static int gameState = 8;
    /**
     * -1 means no version was read; the constructor uses this to choose between loading and saving
     * preferences.
     */
    public static byte appVersion = -1;
    public static String configText = "";
    private static MainCanvas gameCanvas;
    /**
     * Set by the constructor; quit, openUrl and destroyApp go through it, so they need the MIDlet
     * to exist first.
     */
    public static GameMidlet instance;
    public static Character player;
    public static NetworkManager network;
    public static Vector messages;
    private static Display display;
    public static int counter;
    public static String sessionKey;
    public static String extraInfo;
    public static String dataKey = StringDecoder.decode("", 37);

    public GameMidlet() {
        instance = this;
        StringBuffer stringbuffer = new StringBuffer();
        InputStream inputstream = getClass().getResourceAsStream(StringDecoder.decode("", 107));
        try {
            int i;
            // Each byte becomes one char, so the resource is read as single-byte text; "3" parses
            // to 3, while non-digits or a value outside -128..127 make parseByte throw and leave
            // -1.
            while ((i = inputstream.read()) != -1) {
                stringbuffer.append((char) i);
            }
            inputstream.close();
            appVersion = Byte.parseByte(stringbuffer.toString());
        } catch (Exception ex) {
        }
        // the version stays -1 when the resource is missing or not a number
        if (appVersion == -1) {
            RecordSaveStore.loadPrefs();
        }
        StringBuffer stringbuffer1 = new StringBuffer();
        // Read the same byte-per-char way; on any failure configText keeps its initial empty
        // value.
        InputStream inputstream1 = Geometry.openResource(StringDecoder.decode("", 121));
        try {
            int j;
            while ((j = inputstream1.read()) != -1) {
                stringbuffer1.append((char) j);
            }
            inputstream1.close();
            configText = stringbuffer1.toString();
        } catch (Exception ex) {
        }
        // When a version was read, preferences are saved only after configText has been filled.
        if (appVersion != -1) {
            RecordSaveStore.savePrefs();
        }
        gameCanvas = new MainCanvas();
        gameCanvas.startLoop();
        player = new Character();
        network = new NetworkManager();
        StartupService.getInstance().init();
        // The layout code is driven directly here, before the canvas is made current below.
        gameCanvas.sizeChanged(0, 0);
        gameCanvas.relayout();
        Display.getDisplay(this).setCurrent(gameCanvas);
        StateRegistry.getInstance().register(PacketRouter.getInstance());
        String s;
        // A missing stored string counts the same as a different one: both wipe all stores, so
        // stores survive only on an exact match.
        if ((s = Geometry.loadString(StringDecoder.decode("", 85))) == null || !s.equals(StringDecoder.decode("", 17))) {
            RecordSaveStore.deleteAllStores();
        }
    }

    public void destroyApp(boolean flag) {
        // Ignores the flag and only tells the platform the MIDlet has finished.
        instance.notifyDestroyed();
    }

    public static void quit() {
        try {
            // Any exception from shutdown is swallowed, so callers never see a failure.
            instance.destroyApp(true);
        } catch (Exception exception) {
        }
    }

    public void pauseApp() {
    }

    public void startApp() {
        // Runs on every start or resume, so the canvas is shown again each time the platform
        // restarts the MIDlet.
        display = Display.getDisplay(this);
        display.setCurrent(gameCanvas);
    }

    public final String readResource(String fileName) {
        byte[] byteArray;
        try {
            // A missing resource gives a null stream, which throws here and makes the method
            // return null like any other read failure.
            InputStream inputStream = getClass().getResourceAsStream(fileName);
            // The buffer is sized from available() and filled with a single read call before
            // decoding with the named charset.
            byteArray = new byte[inputStream.available()];
            inputStream.read(byteArray);
            inputStream.close();
            return new String(byteArray, StringDecoder.decode("", 94));
        } catch (Exception e) {
            return null;
        }
    }

    public static void sendSms(String url, String params) {
        (new WorkerThread(new SmsSender(url, params))).start();
    }

    public static String httpGet(String url) {
        InputStream inputStream = null;
        HttpConnection connection = null;
        try {
            // Gives null for a non-200 status or an IOException; otherwise the body, decoded with
            // the platform default charset.
            connection = (HttpConnection) Connector.open(url);
            connection.setRequestMethod(StringDecoder.decode("", 97));
            connection.setRequestProperty(StringDecoder.decode("", 120), StringDecoder.decode("", 3));
            connection.setRequestProperty(StringDecoder.decode("", 64), StringDecoder.decode("", 59));
            if (connection.getResponseCode() != HttpConnection.HTTP_OK) {
                return null;
            }
            String responseString = "";
            inputStream = ((InputConnection) connection).openInputStream();
            int dataLength;
            byte[] buffer;
            // the body is only read when the server reports its length
            if ((dataLength = (int) ((ContentConnection) connection).getLength()) != -1) {
            buffer = new byte[dataLength];
            // readFully blocks until exactly dataLength bytes have arrived, unlike a single read
            // that may return fewer.
            new DataInputStream(inputStream).readFully(buffer);
            responseString = new String(buffer);
            return responseString;
            }
            return responseString;
        } catch (IOException e) {
            return null;
        } finally {
            // Runs on every exit path, including the early null returns, so stream and connection
            // are always released.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (connection != null) {
                    connection.close();
                }
            } catch (IOException e) {
            }
        }
    }

    public static void openUrl(final String url) {
        try {
            // The platform is asked to handle the URL and the MIDlet then ends; if no handler
            // exists the exception is swallowed and the app keeps running.
            instance.platformRequest(url);
            instance.notifyDestroyed();
        } catch (ConnectionNotFoundException e) {
        }
    }

    static {
        // Indexed as [group][list][entry]: the first group has lists of 8 and 4 names, the second
        // one list of 2.
        serverNames = new String[][][]{
                {{StringDecoder.decode("", 124), StringDecoder.decode("", 8), StringDecoder.decode("", 11), StringDecoder.decode("", 10), StringDecoder.decode("", 113), StringDecoder.decode("", 80), StringDecoder.decode("", 102), StringDecoder.decode("", 82)}, {StringDecoder.decode("", 40), StringDecoder.decode("", 75), StringDecoder.decode("", 109), StringDecoder.decode("", 50)}},
                {{StringDecoder.decode("", 49), StringDecoder.decode("", 82)}}
        };
        // Same [group][list][entry] nesting, with lists of 7 and 3 hosts in the first group and 1
        // in the second.
        serverHosts = new String[][][]{
                {{StringDecoder.decode("", 61), StringDecoder.decode("", 44), StringDecoder.decode("", 63), StringDecoder.decode("", 48), StringDecoder.decode("", 68), StringDecoder.decode("", 55), StringDecoder.decode("", 39)}, {StringDecoder.decode("", 99), StringDecoder.decode("", 74), StringDecoder.decode("", 30)}},
                {{StringDecoder.decode("", 124)}}
        };
        // Lists of 9, 3 and 1 ports; every one is 19128 except the last of the first group's
        // second list, which is 18128.
        serverPorts = new int[][][]{
                {
                        {19128, 19128, 19128, 19128, 19128, 19128, 19128, 19128, 19128}, {19128, 19128, 18128}
                },
                {
                        {19128}
                }
        };
        // Two rows of two labels each.
        menuLabels = new String[][]{
                {StringDecoder.decode("", 84), StringDecoder.decode("", 46)},
                {StringDecoder.decode("", 28), StringDecoder.decode("", 5)}
        };
    }
}
