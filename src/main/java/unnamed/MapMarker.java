/*
 * A world object of kind 1 placed at tile coordinates, drawn by scaling its tile position by
 * UiScreen.scale and choosing a sprite or icon from its type code. Negative types are skipped when
 * they lie outside the camera's horizontal view. Path types -8 and -7 look up the matching path
 * step and its spot icon.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameMidlet;

public class MapMarker extends WorldObject {
	public int type;
	public short size;

	public MapMarker() {
		this.kind = 1;
	}

	public MapMarker(int type, int tileX, int tileY, int size) {
		this.kind = 1;

		this.type = type;
		super.x = tileX;
		this.y = tileY;
		this.size = (short) size;
	}

	public void draw(Graphics g) {
		// Culling applies only to negative types and uses half of size as horizontal extent: for
		// example, tileX 10, scale 16 and size 20 span 150..170, compared against camera x through
		// x plus screenWidth.
		if (this.type < 0) {
			if (super.x * UiScreen.scale + this.size / 2 < Camera.getInstance().x
					|| super.x * UiScreen.scale - this.size / 2 > Camera.getInstance().x + MainCanvas.screenWidth) {
				return;
			}
		}

		int x;
		int y;
		x = super.x * UiScreen.scale;
		y = this.y * UiScreen.scale;

		switch (this.type) {
		case -10:
		case -3:
			g.drawImage(ItemPanel.cursorImage, x, y, 40);
			break;
		case -9:
			if(MainCanvas.tutorialBox != null) {
				g.drawImage(World.markerImage, x, y, 3);
				// The icon sits 10 pixels above the marker and moves with the tutorial box's
				// markerBob.
				RecordSaveStore.drawEntryImage(g, 900, x,
						y + MainCanvas.tutorialBox.markerBob - 10, 33);
			}
			break;
		case -8:
			drawMarkers(g, x, y, ItemPanel.playerPaths);
			break;
		case -7:
			drawMarkers(g, x, y, ItemPanel.enemyPaths);
			break;
		case -6:
			ItemPanel.playerSprites.drawFrame(0, x, y, 0, 3, g);
			if (Gauge.value != -1) {
				ItemPanel.playerSprites.drawFrame(1, x, y, 0, 3, g);
			}
			break;
		case -5:
			ItemPanel.npcSprites.drawFrame(0, x, y, 0, 3, g);
			if (Banner.id != -1) {
				ItemPanel.npcSprites.drawFrame(2, x, y, 0, 3, g);
			}
			break;
		case -2:
			if (ItemPanel.activeItem != -1) {
				// Transform 2 mirrors the item sprite when the player faces left.
				ItemPanel.itemSprites.drawFrame(ItemPanel.selectedIndex, x, y, ((Actor) GameMidlet.player).direction == Actor.LEFT ? 2 : 0, 3, g);
			}
			break;
		case 0:
			RecordSaveStore.drawEntryImage(g, 243, x, y, 33);
			break;
		}
	}
	
	/**
	 * Draws the spot icon for the path step whose scaled position equals the marker's. It then
	 * overlays the active icon and returns at the first unit with that code and a positive count.
	 */
	private static void drawMarkers(Graphics g, int x, int y, Vector paths) {
		for (int i = 0; i < paths.size(); i++) {
			PathStep path;
			if ((path = (PathStep) paths.elementAt(i)).x * UiScreen.scale == x
					&& path.y * UiScreen.scale == y) {
				Spot spot;
				if ((spot = LevelData.findPoint(path.code)).iconId != -1) {
					RecordSaveStore.drawEntryImage(g, spot.iconId, x, y, 3);
				}
				for (int j = 0; j < ItemPanel.unitList.size(); j++) {
					Unit unit;
					if ((unit = (Unit) ItemPanel.unitList.elementAt(j)).typeId == path.code
							&& unit.count > 0) {
						RecordSaveStore.drawEntryImage(g, spot.activeIconId, x,
								y, 3);
						return;
					}
				}
			}
		}
	}
}
