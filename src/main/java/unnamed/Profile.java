/*
 * A lazily created singleton holding the board state; every accessor is static and takes the
 * instance explicitly. locateStart must run before getStartColumn or getStartRow are read, because
 * startColumn and startRow stay -1 until it does. setColumnLabel grows the label array on demand.
 */
package unnamed;

/**
 * The player's board: the home position, the chosen level and the start tile of each level
 * (kept per column with its label). LoadLevelAction and BoardUpdateAction reach its fields
 * through the static accessors.
 */
public final class Profile extends UiScreen {
    private static Profile instance;
    public static boolean hasProfile, isGuest, needsUpdate, needsRepaint;
    public int homeX, homeY;
    /**
     * -1 marks a start value that is not set. startX and startY are already tile indexes, while
     * homeX and homeY are pixels.
     */
    private int column, row, level, startX = -1, startY = -1, startColumn = -1, startRow = -1;
    private String label;
    private String[] columnLabels = new String[0];

    public static Profile getInstance() {
        if (instance == null) {
            instance = new Profile();
        }
        return instance;
    }

    /** The start tile is the one kept for the board, else the home tile. */
    public static void locateStart(Profile p) {
        // A kept start of 0 or more wins. Otherwise the home pixel position is divided by 24 to
        // give a tile, so homeX 100 gives column 4.
        p.startColumn = p.startX >= 0 ? p.startX : p.homeX / 24;
        p.startRow = p.startY >= 0 ? p.startY : p.homeY / 24;
    }

    public static int getStartColumn(Profile p) {
        return p.startColumn;
    }

    public static int getStartRow(Profile p) {
        return p.startRow;
    }

    public static void setColumn(Profile p, int column) {
        p.column = column;
    }

    public static void setRow(Profile p, int row) {
        p.row = row;
    }

    public static void setLevel(Profile p, int level) {
        p.level = level;
    }

    /**
     * Returns the column stored by setColumn, not the start tile.
     */
    public static int getTileX(Profile p) {
        return p.column;
    }

    public static int getTileY(Profile p) {
        return p.row;
    }

    public static void setStartX(Profile p, int x) {
        p.startX = x;
    }

    public static void setStartY(Profile p, int y) {
        p.startY = y;
    }

    public static void setLabel(Profile p, String label) {
        p.label = label;
    }

    public static void setColumnLabel(Profile p, int column, String label) {
        // Grows to exactly column + 1 entries and copies the old labels: setting column 3 on an
        // empty array makes 4 entries, with 0 to 2 null. A negative column throws
        // ArrayIndexOutOfBoundsException.
        if (column >= p.columnLabels.length) {
            String[] grown = new String[column + 1];
            System.arraycopy(p.columnLabels, 0, grown, 0, p.columnLabels.length);
            p.columnLabels = grown;
        }
        p.columnLabels[column] = label;
    }
}
