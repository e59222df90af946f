/*
 * Plain record of a tile's position, size, grid cell, value and two flags.
 */
package unnamed;

public final class Tile {
   public int x;
   public int y;
   public int width;
   public int height;
   public int column;
   public int row;
   public int value;
   public boolean visible;
   public boolean selected;

   /**
    * Arguments run x, y, row, value, width, height, column; visible is never set here and starts
    * false.
    */
   public Tile(int x, int y, int row, int value, int width, int height, int column, int reserved, boolean selected) {
      this.x = x;
      this.y = y;
      this.width = width;
      this.height = height;
      this.column = column;
      this.row = row;
      this.value = value;
      this.selected = selected;
   }
}
