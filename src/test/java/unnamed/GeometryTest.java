/*
 * Checks Geometry's record-store helpers and its integer angle, sine, cosine and distance helpers
 * inside the booted game. For stores, the last write wins and an absent or empty store reads null.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

public class GeometryTest extends EmulatorBase {

    @Test
    public void recordsReadBackLastWriteAndMissingOrEmptyReadNull() throws Exception {
        assertNull(Geometry.loadRecord("gt-absent"));
        assertNull(Geometry.loadString("gt-absent"));
        // The second save replaces the first, so only {3} reads back.
        Geometry.saveRecord("gt-rec", new byte[] {1, 2});
        Geometry.saveRecord("gt-rec", new byte[] {3});
        assertArrayEquals(new byte[] {3}, Geometry.loadRecord("gt-rec"));
        Geometry.saveString("gt-str", "v1");
        assertEquals("v1", Geometry.loadString("gt-str"));
        // A store that exists but holds no record also reads as null.
        RecordStore.openRecordStore(StringDecoder.decode("", 82) + "gt-empty", true).closeRecordStore();
        assertNull(Geometry.loadRecord("gt-empty"));
    }

    @Test
    public void angleAndSinCosPointTheSameWay() {
        // Each row is {dx, dy, expected degrees}; angles grow from +x towards +y, so (0, 10) gives
        // 90.
        int[][] dirs = {{10, 0, 0}, {0, 10, 90}, {-10, 0, 180}, {0, -10, 270}, {5, 5, 45}, {-3, -3, 225}};
        for (int i = 0; i < dirs.length; i++) {
            int a = Geometry.angle(dirs[i][0], dirs[i][1]);
            assertEquals(dirs[i][2], a);
            // cos(0) is 1024, so dividing by 16 turns any value under 16 in size into 0: at 90
            // degrees the cosine must lie between -15 and 15.
            assertEquals(Integer.signum(dirs[i][0]), Integer.signum(Geometry.cos(a) / 16));
            assertEquals(Integer.signum(dirs[i][1]), Integer.signum(Geometry.sin(a) / 16));
        }
        assertEquals(1024, Geometry.cos(0));
        // A 3-4-5 triangle: dx 3 and dy 4.
        assertEquals(5, Geometry.distance(1, 1, 4, 5));
    }
}
