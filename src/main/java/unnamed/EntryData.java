/*
 * Plain holder for one entry record; the constructor ignores its argument, so fields stay zero or
 * null until callers assign them.
 */
package unnamed;

import java.util.Vector;

public final class EntryData {
   public int count;
   public String title;
   public String description;
   public String name;
   public String address;
   public String code;
   public Vector entries;

   public EntryData(PacketRouter owner) {
   }
}
