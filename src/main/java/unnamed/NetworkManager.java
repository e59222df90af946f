/*
 * Keeps the socket and its streams as static state shared by the game thread and one reader
 * thread; the held vector is the lock for out, connecting and the held list. connect() starts
 * run() on a new thread, which opens the socket, flushes held sends and then reads packets into
 * inbox. update() drains inbox on the game thread. close() drops the output stream, so the next
 * send reconnects.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;
import javax.microedition.lcdui.Graphics;

import main.GameMidlet;

/**
 * The socket link to the game server. Every packet travels as [byte type][int length][payload], both ways.
 * A send made while the link is down is held and starts the link; held sends go out in order once it is up.
 * The host and port are those of the selected server entry unless the properties server.host / server.port
 * name others. The game thread (MainCanvas.updatables) sends the system info once the link is up and hands
 * each packet read to the registered listener, as it makes every send.
 */
public final class NetworkManager extends UpdatableItem implements PacketListener, Runnable {
   private static NetworkManager sender;
   private static StreamConnection connection;
   private static DataOutputStream out;
   private static DataInputStream in;
   private static boolean connecting;
   private static Vector held = new Vector();
   private static Vector inbox = new Vector();
   private static boolean announce;

   public static PacketListener getInstance() {
      if (sender == null) {
         sender = new NetworkManager();
      }
      return sender;
   }

   // starts connecting unless connected or already connecting
   public static void connect() {
      synchronized (held) {
         // The check and the flag are set under one lock, so two sends racing on a dead link start
         // only one connect thread.
         if (connecting || out != null) {
            return;
         }
         connecting = true;
      }
      new Thread((Runnable)getInstance()).start();
   }

   public final void handle(PacketBuffer packet) {
      byte[] data = packet.getBytes();
      // The header is five bytes, a type byte and a four-byte length; e.g. a 10-byte payload
      // becomes a 15-byte frame.
      ByteArrayOutputStream frame = new ByteArrayOutputStream(data.length + 5);
      DataOutputStream d = new DataOutputStream(frame);
      try {
         d.writeByte(packet.type);
         d.writeInt(data.length);
         d.write(data);
         // Writing under the lock keeps frames from interleaving and orders them after any held
         // frames that run() is still flushing.
         synchronized (held) {
            if (out == null) {
               held.addElement(frame.toByteArray());
               connect();
            } else {
               out.write(frame.toByteArray());
               out.flush();
            }
         }
      } catch (IOException e) {
         // A write failure drops the link, and this frame is not held.
         close();
      }
   }

   // connects, then reads packets until the link drops and hands each to the registered listener
   public final void run() {
      DataInputStream s;
      try {
         String host = System.getProperty("server.host");
         String port = System.getProperty("server.port");
         if (host == null || port == null) {
            int world = PlayerData.getInstance().options[4];
            int stage = LevelScreen.getInstance().stageIndex;
            // selectedServer is taken as one-based, and 0 or below maps to entry 0.
            int i = Math.max(((Screen)LevelScreen.getInstance()).selectedServer - 1, 0);
            if (host == null) {
               host = GameMidlet.serverHosts[world][stage][i];
            }
            if (port == null) {
               port = String.valueOf(GameMidlet.serverPorts[world][stage][i]);
            }
         }
         StreamConnection c = (StreamConnection)Connector.open("socket://" + host + ":" + port);
         s = c.openDataInputStream();
         synchronized (held) {
            connection = c;
            in = s;
            out = c.openDataOutputStream();
            // Held frames are written before the lock is released, so handle() cannot see the new
            // out before they have gone, and send order is kept.
            for (int k = 0; k < held.size(); k++) {
               out.write((byte[])held.elementAt(k));
            }
            out.flush();
            held.removeAllElements();
            connecting = false;
         }
      } catch (Exception e) {
         // On failure every held send is discarded and the user is shown a notice; the next send
         // tries again.
         synchronized (held) {
            held.removeAllElements();
            connecting = false;
         }
         MainCanvas.showNotice(ConstantStrings.text39);
         return;
      }
      NetworkStatus.getInstance().connected = true;
      announce = true;
      // The contains check stops a reconnect from registering this object twice.
      if (!MainCanvas.updatables.contains(this)) {
         MainCanvas.updatables.addElement(this);
      }
      try {
         while (true) {
            byte type = s.readByte();
            byte[] data = new byte[s.readInt()];
            s.readFully(data);
            inbox.addElement(new PacketBuffer(type, data));
         }
      } catch (IOException e) {
         // Only the reader of the current link closes it; a reader whose stream has been replaced
         // by a newer link exits quietly.
         if (s == in) {
            close();
         }
      }
   }

   public final void update() {
      if (announce) {
         announce = false;
         MainCanvas.showServerAddress();
      }
      // Packets are taken from the front, so the listener sees them in arrival order.
      while (inbox.size() > 0) {
         PacketBuffer packet = (PacketBuffer)inbox.elementAt(0);
         inbox.removeElementAt(0);
         StateRegistry.getInstance().listener.handle(packet);
      }
   }

   public final void paint(Graphics g) {
   }

   public static void close() {
      NetworkStatus.getInstance().connected = false;
      synchronized (held) {
         out = null;
      }
      try {
         connection.close();
      } catch (Exception e) {
      }
   }
}
