package unnamed;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

// On-screen touch keypad placed beside or below the screen area for text entry
public final class TouchKeypad {
	private int left;
	private int top;
	private int width;
	private int height;
	private int cellWidth;
	private int cellHeight;
	private int gridLeft;
	private int gridTop;
	private int gridRowHeight;
	private int gridCellWidth;
	private int columns;
	private int rows;
	private int gridColumns;
	private int gridRows;
	private String[] labels;
	private String[] defaultLabels;
	private String[] upperLabels;
	private String[] digitLabels;
	private String[] activeLabels;
	private byte[] keyCodes;
	private int selectedIndex = -1;
	public boolean expanded = false;
	private boolean pressPending = false;
	private long pressStartTime;
	private String[] specialLabels = new String[] {
		StringDecryptor.decode("\u0011)7", 101), StringDecryptor.decode("W{bx", 19), StringDecryptor.decode("Nfbq", 2), StringDecryptor.decode("Pjcmr", 34)
	};
	private byte[] specialCodes = new byte[] {4, 7, 0, 2};

	public TouchKeypad() {
		if (MainCanvas.screenHeight >= MainCanvas.screenWidth) {
			MainCanvas.effectsEnabled = false;
			this.height = MainCanvas.screenHeight / 6 << 1;
			MainCanvas.screenHeight -= this.height;
			this.left = 0;
			this.top = MainCanvas.screenHeight + 4;
			this.height -= 4;
			this.width = MainCanvas.screenWidth;
			this.cellWidth = this.width / 4;
			this.cellHeight = this.height / 2;
			this.gridLeft = this.left;
			this.gridTop = this.top;
			this.gridRowHeight = this.height / 3;
			this.gridCellWidth = this.width / 4;
			this.columns = 4;
			this.rows = 2;
			this.gridColumns = 4;
			this.gridRows = 3;
			this.labels = new String[] {
				"-", StringDecryptor.decode("\r5+", 121), StringDecryptor.decode("MOM", 12), "-", StringDecryptor.decode("Gikz", 11), StringDecryptor.decode("\u000e$;#", 74), StringDecryptor.decode("\u000f78(5", 93), StringDecryptor.decode("\u000e\t", 65)
			};
			this.defaultLabels = new String[] {
				StringDecryptor.decode("twc|o", 90), StringDecryptor.decode("oms#", 46), StringDecryptor.decode("22>j", 118), ConstantStrings.text106, StringDecryptor.decode("aoa=", 38), StringDecryptor.decode("5+-w", 95), StringDecryptor.decode("31o7", 126), ConstantStrings.text181, StringDecryptor.decode("**..i", 90), StringDecryptor.decode("jjv9", 30), StringDecryptor.decode("bnnb ", 53), "0"
			};
			this.upperLabels = new String[12];

			for (int i = 0; i < 12; ++i) {
				this.upperLabels[i] = this.defaultLabels[i].toUpperCase();
			}

			this.upperLabels[3] = this.defaultLabels[3];
			this.digitLabels = new String[] {
				"1", "2", "3", ConstantStrings.text106, "4", "5", "6", ConstantStrings.text181, "7", "8", "9", "0"
			};
			this.keyCodes = new byte[] {
				-6, -1, 0, -7, -3, -2, -4, -5
			};
		} else {
			MainCanvas.effectsEnabled = true;
			this.width = MainCanvas.screenWidth / 6 << 1;
			MainCanvas.screenWidth -= this.width + 1;
			this.top = 1;
			this.height = ((Displayable)MainCanvas.instance).getHeight();
			this.left = MainCanvas.screenWidth + 4;
			this.width -= 4;
			this.cellWidth = this.width / 2;
			this.cellHeight = this.height / 4;
			this.gridLeft = this.left;
			this.gridTop = this.top;
			this.gridRowHeight = this.height / 4;
			this.gridCellWidth = this.width / 3;
			this.columns = 2;
			this.rows = 4;
			this.gridColumns = 3;
			this.gridRows = 4;
			this.labels = new String[] {
				"-", StringDecryptor.decode("\u001e\u0019", 81), StringDecryptor.decode("^\u0002\u0002", 63), StringDecryptor.decode("G{e", 19), StringDecryptor.decode("\u0016>:)", 90), StringDecryptor.decode("Skdlq", 1), "-", StringDecryptor.decode("\u0005-4*", 65)
			};
			this.defaultLabels = new String[] {
				StringDecryptor.decode("+*8)8", 37), StringDecryptor.decode("sqw'", 50), StringDecryptor.decode("..*~", 74), StringDecryptor.decode("q\u007fq-", 54), StringDecryptor.decode("+)/q", 97), StringDecryptor.decode("31/w", 94), StringDecryptor.decode("575;~", 101), StringDecryptor.decode("   o", 84), StringDecryptor.decode(">226t", 105), ConstantStrings.text181, "0", ConstantStrings.text106
			};
			this.upperLabels = new String[12];

			for (int i = 0; i < 11; ++i) {
				this.upperLabels[i] = this.defaultLabels[i].toUpperCase();
			}

			this.upperLabels[11] = this.defaultLabels[11];
			this.digitLabels = new String[] {
				"1", "2", "3", "4", "5", "6", "7", "8", "9", ConstantStrings.text181, "0", ConstantStrings.text106
			};
			this.keyCodes = new byte[] {
				-7, -5, 0, -1, -3, -4, -6, -2
			};
		}

		this.pressStartTime = (long)-1;
		this.selectLabels();
	}

	public final void update() {
		if (this.expanded) {
			if (MainCanvas.isTouchedIn(this.gridLeft, this.gridTop, this.gridCellWidth * this.gridColumns - 1, this.gridRowHeight * this.gridRows - 1)) {
				if (MainCanvas.pointerDown) {
					int column = (MainCanvas.pointerX - this.gridLeft) / this.gridCellWidth;
					this.selectedIndex = (MainCanvas.pointerY - this.gridTop) / this.gridRowHeight * this.gridColumns + column;
					int index = this.selectedIndex;
					// 49 is the key code of '1'
					if (MainCanvas.effectsEnabled && index < 9) {
						MainCanvas.instance.keyPressed(index + 49);
					} else if (!MainCanvas.effectsEnabled && index % 4 != 3) {
						MainCanvas.instance.keyPressed(index + 49 - index / 4);
					} else {
						switch (index) {
							case 3:
								submitInput();
								break;

							case 7:
							case 9:
								this.expanded = false;
								break;

							case 10:
								MainCanvas.instance.keyPressed(48);
								break;

							case 11:
								if (MainCanvas.effectsEnabled) {
									submitInput();
								} else {
									MainCanvas.instance.keyPressed(48);
								}
						}
					}

					MainCanvas.pointerDown = false;
				}

				if (MainCanvas.pointerReleased && this.selectedIndex != -1) {
					this.selectedIndex = -1;
					MainCanvas.pointerReleased = false;
				}
			}
		} else {
			if (this.pressPending && MainCanvas.pointerReleased) {
				this.pressPending = false;
				// held longer than 400 ms: cycle the case mode, otherwise open the full grid
				if (System.currentTimeMillis() / (long)10 - this.pressStartTime > (long)40) {
					TextEditor.advanceCaseMode();
					this.selectLabels();
				} else {
					this.selectedIndex = -1;
					this.expanded = true;
				}
			}

			if (MainCanvas.isTouchedIn(this.left, this.top, this.cellWidth * this.columns - 1, this.cellHeight * this.rows - 1)) {
				if (MainCanvas.pointerDown) {
					int column = (MainCanvas.pointerX - this.left) / this.cellWidth;
					this.selectedIndex = (MainCanvas.pointerY - this.top) / this.cellHeight * this.columns + column;
					int index = this.selectedIndex;
					if (index == 2) {
						this.pressStartTime = System.currentTimeMillis() / (long)10;
						this.pressPending = true;
					} else {
						MainCanvas.instance.keyPressed(this.keyCodes[index]);
					}

					MainCanvas.pointerDown = false;
				}

				if (MainCanvas.pointerReleased && this.selectedIndex != -1) {
					int index = this.selectedIndex;
					if (index != 2 && index < this.keyCodes.length) {
						MainCanvas.instance.keyReleased(this.keyCodes[index]);
					}

					this.selectedIndex = -1;
					MainCanvas.pointerReleased = false;
				}
			}
		}
	}

	private final void selectLabels() {
		switch (TextEditor.caseMode) {
			case 0:
			case 1:
				this.activeLabels = this.defaultLabels;
				break;

			case 2:
				this.activeLabels = this.upperLabels;
				break;

			case 3:
				this.activeLabels = this.digitLabels;
		}
	}

	public final void paint(Graphics g) {
		g.translate(-g.getTranslateX(), -g.getTranslateY());
		g.setClip(this.left - 4, this.top - 4, this.width + 4, this.height + 4);
		if (this.expanded) {
			g.setClip(this.gridLeft, this.gridTop, this.width, this.height);
			Painter.fillBackground(this.gridLeft, this.gridTop, this.width, this.height, 8705740, g);
			g.setColor(1);
			g.drawRect(this.gridLeft, this.gridTop, this.width - 1, this.height - 1);
			int deltaX = 0;
			for (int index = 1; index < this.gridColumns; ++index) {
				deltaX = index * this.gridCellWidth;
				g.fillRect(this.gridLeft + deltaX, this.gridTop, 1, this.height);
			}

			int verticalOffset = 0;
			for (int row = 1; row < this.gridRows; ++row) {
				verticalOffset = row * this.gridRowHeight;
				g.fillRect(this.gridLeft, this.gridTop + verticalOffset, this.width, 1);
			}

			for (int entry = 0; entry < this.upperLabels.length; ++entry) {
				verticalOffset = this.gridTop + entry / this.gridColumns * this.gridRowHeight;
				g.setClip(this.gridLeft + entry % this.gridColumns * this.gridCellWidth, verticalOffset - 5, this.gridCellWidth, this.gridRowHeight + 5);

				if (this.selectedIndex == entry) {
					g.setColor(14279153);
					g.fillRect(this.gridLeft + entry % this.gridColumns * this.gridCellWidth + 1, verticalOffset + 1, this.gridCellWidth - 2, this.gridRowHeight - 2);
				}

				deltaX = this.gridLeft + entry % this.gridColumns * this.gridCellWidth + this.gridCellWidth / 2;
				int baseVerticalOffset = this.gridRowHeight / 2;
				MainCanvas.textFont.drawString(g, this.activeLabels[entry], deltaX, verticalOffset - 5 + baseVerticalOffset, 2);
			}
		} else {
			g.setClip(this.left - 4, this.top - 4, this.width + 4, this.height + 4);
			Painter.fillBackground(this.left, this.top, this.width, this.height, 8705740, g);
			g.setColor(0);
			g.drawRect(this.left, this.top, this.width - 1, this.height - 1);
			int deltaX = 0;
			int index = 1;

			while (true) {
				if (index >= this.columns + 1) {
					for (int row = 1; row < this.rows; ++row) {
						g.fillRect(this.left, this.top + row * this.cellHeight, this.width, 1);
					}

					int entry = 0;

					while (true) {
						if (entry >= this.labels.length) {
							break;
						}

						if (this.selectedIndex == entry) {
							g.setColor(14279153);
							g.fillRect(this.left + entry % this.columns * this.cellWidth + 1, this.top + entry / this.columns * this.cellHeight + 1, this.cellWidth - 2, this.cellHeight - 2);
						}

						deltaX = this.left + entry % this.columns * this.cellWidth + this.cellWidth / 2;
						int baseVerticalOffset = this.top + entry / this.columns * this.cellHeight + this.cellHeight / 2;

						if (this.labels[entry].equals(StringDecryptor.decode("_]\u0003", 62))) {
							MainCanvas.textFont.drawString(g, TextEditor.modeLabels[TextEditor.caseMode], deltaX, baseVerticalOffset - 5, 2);
						} else {
							for (int i = 0; i < 4; ++i) {
								if (this.labels[entry].equals(this.specialLabels[i])) {
									Painter.icons.drawFrame(0, deltaX, baseVerticalOffset, this.specialCodes[i], 3, g);
								}
							}
						}

						++entry;
					}
					break;
				}

				deltaX = index * this.cellWidth;
				g.fillRect(this.left + deltaX, this.top, 1, this.height);
				++index;
			}
		}

		g.setClip(this.left - 4, this.top - 4, this.width + 4, this.height + 4);
		g.setColor(2378578);
		if (MainCanvas.effectsEnabled) {
			g.drawRect(this.left - 4, this.top, 4, this.height);
			g.setColor(6201499);
			g.fillRect(this.left - 4 + 1, this.top + 1, 3, this.height - 2);
			g.setColor(2716523);
			g.fillRect(this.left - 4 + 3, this.top + 1, 1, this.height - 1);
		} else {
			g.drawRect(this.left, this.top - 4, this.width, 4);
			g.setColor(6201499);
			g.fillRect(this.left + 1, this.top - 4 + 1, this.width - 2, 3);
			g.setColor(2716523);
			g.fillRect(this.left + 1, this.top - 4 + 3, this.width - 1, 1);
		}

	}

	// Hands the entered text on to whichever screen or editor is currently active
	private static void submitInput() {
		if (MainCanvas.gameMode > 0) {
			TextEditor.softKeyAction.perform();
			return;
		}

		if (TextInputScreen.active) {
			((UiScreen)TextInputScreen.getInstance()).middleCommand.press();
			return;
		}

		if (((UiScreen)MainCanvas.currentScreen).middleCommand != null && ((UiScreen)MainCanvas.currentScreen).middleCommand.label.equals(ConstantStrings.text106)) {
			((TextEditorAction)((UiScreen)MainCanvas.currentScreen).middleCommand.action).editor.refreshDisplay();
		}
	}
}
