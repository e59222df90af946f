/*
 * Singleton screen that keeps battle flags in statics and draws the soft key labels for every
 * scene. close and reset only clear the flags, and resume makes this the current screen again.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class BattleScreen extends UiScreen {
	public static BattleScreen instance;
	/** Set while this screen is shown. */
	public static boolean active;
	/** Set while a battle round runs. */
	public static boolean inBattle;
	/** Set after the player picks the quiet entry of the command list: no messages, no dialog button. */
	public static boolean quietMode;
	/** 0 shows the wait dialog while a status is sent. */
	public static byte mode;

	public static BattleScreen getInstance() {
		return instance == null ? (instance = new BattleScreen()) : instance;
	}

	/** Leaves any battle state, as a screen shown in its place does. */
	public static void reset() {
		active = false;
		inBattle = false;
	}

	/** Draws the soft key labels in MainCanvas.softKeyAreas (0 left, 1 right, 2 middle). */
	public static void drawCommands(Graphics g, MenuEntry left, MenuEntry middle, MenuEntry right) {
		MainCanvas.resetGraphics(g);
		drawCommand(g, left, 0);
		drawCommand(g, right, 1);
		drawCommand(g, middle, 2);
	}

	/**
	 * Each label is centred in its area: x is the middle of the area, and y is the middle lifted
	 * by half a font height, e.g. area top 300, key height 20 and font height 12 give 304. A
	 * missing entry or area draws nothing.
	 */
	private static void drawCommand(Graphics g, MenuEntry entry, int area) {
		PathStep a = MainCanvas.softKeyAreas[area];
		if (entry != null && a != null) {
			MainCanvas.buttonFont.drawString(g, entry.label, a.x + GameScreen.softKeyWidth / 2, a.y + MainCanvas.softKeyHeight / 2 - UiScreen.fontHeight / 2, 2);
		}
	}

	public final void close() {
		reset();
	}

	/** Shows this screen again after the command list. */
	public final void resume() {
		active = true;
		MainCanvas.currentScreen = this;
	}
}
