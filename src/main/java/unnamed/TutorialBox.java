/*
 * Runs a scripted tutorial overlay, one level at a time. Each show method picks the next text for
 * its level, usually adds a map marker and pins the camera, then passes the wrapped pages to
 * MainCanvas.tutorialBox through setPages. nextPage is run from the left soft key. It moves
 * through the pages and, on a last page, uses sceneId to chain the next step, drop the box or
 * leave it inactive. update and paint act only while targetScreen is the current screen with no
 * overlay or popup, and they mask held keys and pointer input there. isKeyAllowed checks input
 * against expectedKeys using the step counter of the current level, so a show method must run
 * before any key is checked.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Tutorial text box drawn over a game screen. Page text lives per instance, but the step counters,
 * markers and expected keys are static, so a new instance carries on the same tutorial.
 */
public final class TutorialBox extends UiScreen {
	/**
	 * The screen this box belongs to. Input masking and drawing happen only while it is
	 * MainCanvas.currentScreen.
	 */
	public static Screen targetScreen;

	/**
	 * True while the box takes input and draws steadily. When false, paint blinks the box until
	 * setPages or nextPage sets it again.
	 */
	public static boolean boxActive = false;

	/**
	 * Set by showResult and cleared by the constructor and by reset, so creating any new box
	 * clears a shown result.
	 */
	public static boolean completed = false;

	/**
	 * Marker x positions in unscaled world units, rebuilt by the show methods for their level.
	 * Camera moves mostly multiply them by UiScreen.scale.
	 */
	private static short[] markerX;

	/**
	 * Marker y positions, parallel to markerX on the levels that set both.
	 */
	private static short[] markerY;

	/**
	 * Index of the next intro text. nextIntro uses it as its end check.
	 */
	private static int introStep = 0;

	private static int stepIndexUnused;

	/**
	 * Count of step texts shown on scene 9. isKeyAllowed reads expectedKeys at stepIndex - 1,
	 * which is the step just shown.
	 */
	public static int stepIndex = 0;

	/**
	 * Count of score texts shown on scene 23. It is read the same way as stepIndex.
	 */
	private static int scoreStep = 0;

	/**
	 * Count of stage texts shown on scene 25.
	 */
	public static int stageStep = 0;

	/**
	 * Count of info texts shown. Only showInfo advances it, and reset leaves it unchanged.
	 */
	private static int infoStep = 0;

	/**
	 * Count of phase texts shown on scene 24. createNext and nextPage read it to decide whether to
	 * open another box.
	 */
	private static int phaseStep = 0;

	/**
	 * Count of level texts shown on scene 57.
	 */
	private static int levelStep = 0;

	/**
	 * Count of help texts shown on scene 13.
	 */
	public static int helpStep = 0;

	private String[][] introTexts;

	private String[][] stepTexts;

	private String[][] scoreTexts;

	private String[][] stageTexts;

	private String[][] infoTexts;

	private String[][] phaseTexts;

	private String[][] levelTexts;

	private String[][] helpTexts;

	/**
	 * Wrapped lines of the current text, one array per page. While it is null, paint draws an
	 * empty box and update leaves keys and pointer input alone.
	 */
	private String[][] pages;

	public byte markerBob = 0;

	/**
	 * Side inset of the box. The box is screenWidth - 2 * margin wide, so a 240-wide screen gives
	 * 220.
	 */
	private int margin;

	private int boxY;

	private int boxHeight;

	/**
	 * Page of pages being shown. Only nextPage advances it, and setPages leaves it as it is.
	 */
	private int pageIndex;

	/**
	 * Per-step key codes, set by the show methods. isKeyAllowed indexes it by the current level's
	 * step counter minus one.
	 */
	private static byte[] expectedKeys;

	/**
	 * BuildInfo phase values, applied one per intro step. Their count decides when nextIntro ends
	 * the tutorial.
	 */
	private static byte[] introPhases = { 3, 7, 4, 1, 5 };

	/**
	 * Every new box clears completed and starts active. The left soft key runs NextPageAction and
	 * the right one runs ConfirmSkipTutorialAction.
	 */
	public TutorialBox() {
		super();
		completed = false;
		boxActive = true;
		this.margin = 10;
		this.pageIndex = 0;
		this.leftCommand = new MenuEntry("", new NextPageAction(this));
		this.rightCommand = new MenuEntry(ConstantStrings.softKeyLabel, new ConfirmSkipTutorialAction(this));
	}

	public final void noop() {
	}

	@Override
	public final void update() {
		// The base class's own update runs only while the box is active. An inactive box still
		// draws, but blinking.
		if (boxActive) {
			super.update();
		}

		// Input masking applies only when this box's screen is on top with no overlay or popup.
		if (boxActive && targetScreen == MainCanvas.currentScreen
				&& MainCanvas.overlay == null && MainCanvas.popup == null) {
			if (this.pages != null) {
				// While text is shown, the held flags for keys 2, 4, 6 and 8 are cleared every
				// frame, so holding those keys has no effect under the box.
				MainCanvas.keyHeld[2] = MainCanvas.keyHeld[4] = MainCanvas.keyHeld[6] = MainCanvas.keyHeld[8] = false;
			}

			// block pointer input while further pages remain
			if (this.pages != null
					&& this.pageIndex < this.pages.length - 1
					&& MainCanvas.currentScreen != InfoPanel.getScreen()) {
				// On the last page, or on InfoPanel's screen, pointer flags are left as they are,
				// so taps reach the screen.
				MainCanvas.pointerReleased = false;
				MainCanvas.pointerDown = false;
				MainCanvas.pointerPressed = false;
			}
		}
	}

	private final void sizeBox() {
		// Height is lines * lineHeight + 2 * padding, with at least two lines. For example, with
		// lineHeight 10 and padding 4, a one-line page gives 18, which is raised to 28.
		this.boxHeight = this.pages[this.pageIndex].length * UiScreen.lineHeight + (UiScreen.padding << 1);
		if (this.boxHeight < (UiScreen.lineHeight << 1) + (UiScreen.padding << 1)) {
			this.boxHeight = (UiScreen.lineHeight << 1) + (UiScreen.padding << 1);
		}

		// The top is fixed; only the height follows the page.
		this.boxY = 5;
	}

	public final void paint(Graphics g4) {
		if (targetScreen == MainCanvas.currentScreen && MainCanvas.overlay == null
				&& MainCanvas.popup == null) {
			// The graphics are reset, then moved down by the message-bar offset. super.paint
			// further down draws with every translation made in this method.
			MainCanvas.resetGraphics(g4);
			g4.translate(0, MainCanvas.messageBarOffset);
			// the box blinks while inactive
			if (boxActive || MainCanvas.frameCount % 20 > 2) {
				TextBox.drawBox(g4, this.margin, this.boxY, MainCanvas.screenWidth - (this.margin << 1),
						this.boxHeight, 16777215, 1, (byte) 0);
				if (this.pages != null && this.pages[this.pageIndex] != null) {
					int i = 0;
					if (this.pages[this.pageIndex].length == 1) {
						// A single-line page is drawn 2 pixels higher than centred.
						i = 2;
					}

					for (int line = 0; line < this.pages[this.pageIndex].length; line++) {
						// Lines are centred on the box width, and the block is centred vertically
						// at boxY + boxHeight/2 - lines*lineHeight/2 + line*lineHeight. For
						// example, boxY 5, boxHeight 28 and two lines of height 10 give y 9 and
						// 19.
						MainCanvas.labelFont.drawString(g4, this.pages[this.pageIndex][line],
								this.margin + (MainCanvas.screenWidth - (this.margin << 1)) / 2,
								this.boxY + this.boxHeight / 2
										- this.pages[this.pageIndex].length
										* UiScreen.lineHeight / 2 + line * UiScreen.lineHeight - i,
								2);
					}

					// markerBob cycles through 0 to 7, one step per painted frame.
					this.markerBob++;
					if (this.markerBob >= 8) {
						this.markerBob = 0;
					}

					// Shifts the origin by the scroll or camera offset for the drawing that
					// follows. This happens only when a page exists.
					if (MainCanvas.currentScreen == BuildInfo.introScreen) {
						g4.translate(-BuildInfo.scrollX + BuildInfo.getInstance().offsetX,
								-BuildInfo.scrollY + BuildInfo.getInstance().offsetY);
					} else {
						g4.translate(-Camera.getInstance().x, -Camera.getInstance().y);
					}
				}
			}

			if (boxActive) {
				super.paint(g4);
				// The hint shows 4 frames out of every 10, or all the time when gameMode is above
				// 0.
				if (MainCanvas.frameCount % 10 > 5 || MainCanvas.gameMode > 0) {
					TextRenderer font = MainCanvas.titleFont;
					if (MainCanvas.gameMode > 0) {
						font = MainCanvas.infoFont;
					}

					// The hint is centred on the second soft-key area and raised by half the font
					// height.
					font.drawString(g4, ConstantStrings.softKeyHint,
							MainCanvas.softKeyAreas[1].x + GameScreen.softKeyWidth / 2,
							MainCanvas.softKeyAreas[1].y + MainCanvas.softKeyHeight / 2 - UiScreen.fontHeight / 2,
							2);
				}
			}
		}
	}

	/**
	 * introTexts needs introPhases.length + 1 entries. The last text keeps the current phase, and
	 * the call after it ends the tutorial.
	 */
	public final void nextIntro() {
		if (introStep == introPhases.length + 1) {
			MainCanvas.tutorialBox = null;
			MainCanvas.tutorialActive = false;
			return;
		}

		// Texts are loaded once per instance, so a freshly created box loads them again.
		if (this.introTexts == null) {
			this.introTexts = ConstantStrings.getIntroTexts();
		}

		targetScreen = BuildInfo.introScreen;
		boxActive = true;
		if (introStep < introPhases.length) {
			BuildInfo.getInstance().phase = introPhases[introStep];
		}

		// This goes to MainCanvas.tutorialBox, not to this instance, so tutorialBox must already be set.
		MainCanvas.tutorialBox.setPages(this.introTexts[introStep]);
		introStep++;
	}

	/**
	 * Makes one page per string, wrapped to screenWidth - 2 * margin - 35 * scale. For example, 240
	 * - 20 - 35 = 185 at scale 1. pageIndex is not reset here.
	 */
	private final void setPages(String[] strings2) {
		this.pages = new String[strings2.length][];
		int a = 0;
		while (true) {
			if (a < this.pages.length) {
				this.pages[a] = MainCanvas.labelFont.wrapLinesArray(strings2[a],
						MainCanvas.screenWidth - (this.margin << 1) - 35 * UiScreen.scale);
				a++;
			} else {
				// sizeBox reads pages[pageIndex], so the kept pageIndex must be within the new
				// page count.
				this.sizeBox();
				boxActive = true;
				break;
			}
		}
	}

	public final void showStepText() {
		if (this.stepTexts == null) {
			this.stepTexts = ConstantStrings.getStepTexts();
		}

		targetScreen = WorldScreen.mainScreen;
		// markerX is rebuilt on every call and replaces any other level's positions.
		TutorialBox.markerX = new short[3];
		TutorialBox.markerX[0] = 180;
		TutorialBox.markerX[1] = 312;
		TutorialBox.markerX[2] = 720;
		// Step 0 sets no marker or camera. Steps 1 and 2 use markerX[step], and step 3 ends with
		// the result.
		TutorialBox.expectedKeys = new byte[] { 108, 100, 107 };
		if (stepIndex != 0) {
			// When stepIndex reaches 3, the result is shown and stepIndex is not advanced, so any
			// later call shows the result again.
			if (stepIndex == TutorialBox.markerX.length) {
				this.showResult(288, 150);
				return;
			}

			// The camera goes to the marker x times scale. For example, step 1 at scale 2 moves it
			// to 624, 40.
			Camera.getInstance().moveTo(TutorialBox.markerX[stepIndex] * UiScreen.scale, 20 * UiScreen.scale);
			Camera.pinned = true;
		}

		if (stepIndex != 0) {
			MapMarker marker = new MapMarker(-9, TutorialBox.markerX[stepIndex], 50, 20);
			World.markers.addElement(marker);
			// Re-sorting after each insert keeps the marker list in ascending y.
			World.sortByY(World.markers);
		}

		MainCanvas.tutorialBox.setPages(this.stepTexts[stepIndex]);
		stepIndex++;
	}

	public final void showScoreText() {
		if (this.scoreTexts == null) {
			this.scoreTexts = ConstantStrings.getScoreTexts();
		}

		targetScreen = WorldScreen.mainScreen;
		TutorialBox.markerX = new short[3];
		TutorialBox.markerX[0] = 865;
		TutorialBox.markerX[1] = 445;
		TutorialBox.markerX[2] = 95;
		// isKeyAllowed reads this list at scoreStep - 1, the score text just shown.
		TutorialBox.expectedKeys = new byte[] { 57, 104, 58, 100, 107 };
		// Earlier markers are not removed here, so each step adds one more.
		if (scoreStep != 0) {
			if (scoreStep == TutorialBox.markerX.length) {
				this.showResult(640, 150);
				return;
			}

			Camera.getInstance().moveTo(TutorialBox.markerX[scoreStep] * UiScreen.scale, 20 * UiScreen.scale);
			Camera.pinned = true;
			MapMarker marker = new MapMarker(-9, TutorialBox.markerX[scoreStep], 50, 20);
			World.markers.addElement(marker);
			World.sortByY(World.markers);
		}

		MainCanvas.tutorialBox.setPages(this.scoreTexts[scoreStep]);
		scoreStep++;
	}

	// true if the key is the one expected at the current step of the level's tutorial
	public static boolean isKeyAllowed(int key) {
		if (completed) {
			return true;
		}

		// Each level checks its own counter, which its show method has already moved past the step
		// just shown; hence the - 1. For example, after showStepText shows step 1, stepIndex is 2,
		// so the key must equal expectedKeys[1], which is 100. Scenes without a case reject every
		// key until completed.
		switch (World.sceneId) {
			case 9:
				if (stepIndex - 1 < expectedKeys.length && key == expectedKeys[stepIndex - 1]) {
					return true;
				}
				break;
			case 23:
				if (scoreStep - 1 < expectedKeys.length && key == expectedKeys[scoreStep - 1]) {
					return true;
				}
				break;
			case 25:
				if (stageStep <= expectedKeys.length && key == expectedKeys[stageStep - 1]) {
					return true;
				}
				break;
			case 57:
				if (levelStep <= expectedKeys.length && key == expectedKeys[levelStep - 1]) {
					return true;
				}
				break;
			default:
				break;
		}
		return false;
	}

	/**
	 * Level 25's texts walk markerX and markerY slot by slot. Step 0 fills them, and each step
	 * adds a marker and pins the camera at x times scale, with y fixed at 20 times scale.
	 */
	public final void showStageText(GameScreen screen) {
		if (this.stageTexts == null) {
			this.stageTexts = ConstantStrings.getStageTexts();
		}

		targetScreen = screen;
		if (stageStep == 0) {
			// Slots 1 and 2 hold -1 in all three arrays.
			TutorialBox.markerX = new short[] { 372, -1, -1, 220 };
			TutorialBox.markerY = new short[] { 25, -1, -1, 25 };
			TutorialBox.expectedKeys = new byte[] { 52, -1, -1, 24 };
		} else if (stageStep == this.stageTexts.length) {
			// Once every stage text is shown, the result replaces them and stageStep stays at the
			// text count.
			this.showResult(170, 150);
			return;
		}

		// Removes the step-0 marker before step 1 adds its own.
		if (stageStep == 1) {
			TutorialBox.removeMarkers();
		}

		MapMarker marker = new MapMarker(-9, TutorialBox.markerX[stageStep], TutorialBox.markerY[stageStep], 20);
		World.markers.addElement(marker);
		World.sortByY(World.markers);
		Camera.getInstance().moveTo(TutorialBox.markerX[stageStep] * UiScreen.scale, 20 * UiScreen.scale);
		Camera.pinned = true;
		MainCanvas.tutorialBox.setPages(this.stageTexts[stageStep]);
		stageStep++;
	}

	/**
	 * Shows only the next info text. It sets no target screen, marker or camera, so the box stays
	 * on whichever screen targetScreen already names.
	 */
	public final void showInfo() {
		if (this.infoTexts == null) {
			this.infoTexts = ConstantStrings.getInfoTexts();
		}

		MainCanvas.tutorialBox.setPages(this.infoTexts[TutorialBox.infoStep]);
		TutorialBox.infoStep++;
	}

	private final void showPhaseItem() {
		if (this.phaseTexts == null) {
			this.phaseTexts = ConstantStrings.getPhaseTexts();
		}

		targetScreen = ItemPanel.screen;
		// Marker positions are read from the panel layout only on the first phase step.
		if (phaseStep == 0) {
			TutorialBox.markerX = new short[] {
					(short) (ItemPanel.getPanel().items[0].x * World.cellWidth + 12),
					(short) (ItemPanel.firstButton.x + 12),
					(short) ItemPanel.listX,
					(short) ((WorldObject) ItemPanel.selectedItem).x,
					(short) (ItemPanel.lastButton.x + 12) };
			// The third marker sits 15 below the list height, and the others sit on row 36.
			TutorialBox.markerY = new short[] { 36, 36, (short) (ItemPanel.listHeight + 15), 36, 36 };
		}

		// map the phase step to its marker slot
		int a;
		// Steps 0 to 2 share slot 0, and steps 3 to 6 use slots 1 to 4. Later steps keep their own
		// value, which is past the five slots.
		if ((a = phaseStep) < 3) {
			a = 0;
		} else if (a == 3) {
			a = 1;
		} else if (a == 4) {
			a = 2;
		} else if (a == 5) {
			a = 3;
		} else if (a == 6) {
			a = 4;
		}

		// Steps 3 and 6 move the camera but add no marker.
		if (phaseStep < 3 || phaseStep == 4 || phaseStep == 5) {
			MapMarker marker = new MapMarker(-9, TutorialBox.markerX[a], TutorialBox.markerY[a], 20);
			World.markers.addElement(marker);
			World.sortByY(World.markers);
		}

		// Camera y is always 36 times scale, whatever the slot.
		Camera.getInstance().moveTo(TutorialBox.markerX[a] * UiScreen.scale, 36 * UiScreen.scale);
		Camera.pinned = true;
		MainCanvas.tutorialBox.setPages(this.phaseTexts[phaseStep]);
		// After advancing, the panel's right command is set to null, so the panel shows no right
		// soft key during this step.
		phaseStep++;
		((UiScreen) ItemPanel.getPanel()).rightCommand = null;
	}

	public final void showLevelText(GameScreen screen) {
		if (this.levelTexts == null) {
			this.levelTexts = ConstantStrings.getLevelTexts();
		}

		targetScreen = screen;
		// Step 0 places its marker 12 to the right of markerX and moves the camera there, with x
		// not multiplied by scale. Later steps only pin the camera where it is.
		if (levelStep == 0) {
			TutorialBox.markerX = new short[] { 192 };
			TutorialBox.expectedKeys = new byte[] { 56 };
			MapMarker marker = new MapMarker(-9, TutorialBox.markerX[levelStep] + 12, 135, 20);
			World.markers.addElement(marker);
			World.sortByY(World.markers);
			Camera.getInstance().moveTo(TutorialBox.markerX[levelStep] + 12, 130 * UiScreen.scale);
		} else {
			if (levelStep == this.levelTexts.length) {
				this.showResult(180, 240);
				return;
			}

			Camera.pinned = true;
		}

		MainCanvas.tutorialBox.setPages(this.levelTexts[levelStep]);
		levelStep++;
	}

	public final void showHelp() {
		if (this.helpTexts == null) {
			this.helpTexts = ConstantStrings.getHelpTexts();
		}

		targetScreen = WorldScreen.mainScreen;
		// Step 0 only sets the expected key. Steps 1 to 3 point at markers, and later steps turn
		// the camera off.
		if (helpStep == 0) {
			TutorialBox.expectedKeys = new byte[] { 56 };
		} else {
			if (helpStep == this.helpTexts.length) {
				this.showResult(170, 170);
				return;
			}

			// Help steps 1 to 3 use slots 0 to 2 through helpStep - 1. For example, helpStep 2 at
			// scale 2 moves the camera to 960, 220.
			if (helpStep < 4) {
				TutorialBox.markerX = new short[] { 12, 480, 230 };
				TutorialBox.markerY = new short[] { 110, 110, 12 };
				Camera.getInstance().moveTo(
						TutorialBox.markerX[helpStep - 1] * UiScreen.scale,
						TutorialBox.markerY[helpStep - 1] * UiScreen.scale);
				Camera.pinned = true;
				MapMarker marker = new MapMarker(-9,
						TutorialBox.markerX[helpStep - 1], TutorialBox.markerY[helpStep - 1], 20);
				World.markers.addElement(marker);
				World.sortByY(World.markers);
			} else {
				Camera.pinned = false;
			}
		}

		MainCanvas.tutorialBox.setPages(this.helpTexts[helpStep]);
		helpStep++;
	}

	private static void removeMarkers() {
		// i is stepped back after a removal because the following elements shift down one place.
		for (int i = 0; i < World.markers.size(); i++) {
			WorldObject item;
			// Only objects of kind 1 are cast to MapMarker and checked for type -9; other kinds in
			// the list stay.
			if ((item = (WorldObject) World.markers.elementAt(i)).kind == 1
					&& ((MapMarker) item).type == -9) {
				World.markers.removeElement(item);
				i--;
			}
		}

	}

	private final void showResult(int x, int y) {
		// setPages keeps pageIndex, so it is reset here for the result text.
		this.pageIndex = 0;
		// completed makes isKeyAllowed accept every key and stops further help or result chaining.
		TutorialBox.completed = true;
		// All kind-1, type -9 markers are cleared, so the result marker added next is the only one
		// of that type.
		TutorialBox.removeMarkers();
		MapMarker marker = new MapMarker(-9, x, y, 20);
		World.markers.addElement(marker);
		World.sortByY(World.markers);
		Camera.getInstance().moveTo(x * UiScreen.scale, y * UiScreen.scale);
		Camera.pinned = true;
		// The result text is the same set of entries on every level.
		String[] singleEntries = ConstantStrings.getSingleEntries();
		MainCanvas.tutorialBox.setPages(singleEntries);
	}

	/**
	 * Uses the same step-to-slot mapping as showPhaseItem. markerX must already be set.
	 */
	public static void createNext() {
		int a;
		if ((a = phaseStep) < 3) {
			a = 0;
		} else if (a == 3) {
			a = 1;
		} else if (a == 4) {
			a = 2;
		}

		// A new box replaces MainCanvas.tutorialBox, and its constructor clears completed.
		// showPhaseItem then fills that same box. Nothing happens when the slot is past markerX.
		if (a < TutorialBox.markerX.length) {
			(MainCanvas.tutorialBox = new TutorialBox()).showPhaseItem();
		}
	}

	/**
	 * scoreStep and infoStep are left unchanged here.
	 */
	public static void reset() {
		MainCanvas.tutorialActive = true;
		TutorialBox.phaseStep = 0;
		TutorialBox.stageStep = 0;
		TutorialBox.helpStep = 0;
		TutorialBox.stepIndex = 0;
		TutorialBox.introStep = 0;
		TutorialBox.levelStep = 0;
		TutorialBox.completed = false;
		// The new run starts inactive, so the box blinks until a show method calls setPages.
		TutorialBox.boxActive = false;
	}

	/**
	 * Advances to the next page. On the last page, it decides per level whether to chain the next
	 * text, close the box, or only deactivate the box.
	 */
	public static void nextPage(TutorialBox m) {
		// pages must already be set by a show call; the first branch is taken on every page except
		// the last.
		if (m.pageIndex < m.pages.length - 1) {
			m.pageIndex++;
			TutorialBox.boxActive = true;
			m.sizeBox();
			// Scene 23: on reaching the last page of the first score text, the camera moves to
			// markerX[0] and a marker is added there.
			if (World.sceneId == 23) {
				if (TutorialBox.scoreStep == 1 && m.pageIndex == m.pages.length - 1) {
					// Only the x for this camera move is unscaled.
					Camera.getInstance().moveTo(TutorialBox.markerX[0], 20);
					Camera.pinned = true;
					MapMarker marker = new MapMarker(-9, TutorialBox.markerX[TutorialBox.scoreStep - 1], 50, 20);
					World.markers.addElement(marker);
					World.sortByY(World.markers);
					return;
				}
			} else if (World.sceneId == 9
					&& (TutorialBox.stepIndex == 1 && m.pageIndex == m.pages.length - 1)) {
				// Scene 9: on reaching the last page of step 0's text, the step 1 text starts at
				// its first page.
				m.pageIndex = 0;
				m.showStepText();
				return;
			}
		} else if (m.pageIndex == m.pages.length - 1) {
			Camera.pinned = false;
			// Scene 100 drops the box entirely instead of leaving it inactive.
			if (100 == World.sceneId) {
				MainCanvas.tutorialBox = null;
				return;
			}

			// introStep equals introTexts.length only after the final intro text, so nextIntro
			// then reaches its end check. Earlier intro texts are not chained here and end with
			// the box inactive.
			if (MainCanvas.currentScreen == BuildInfo.introScreen
					&& (m.introTexts != null && TutorialBox.introStep == m.introTexts.length)) {
				m.nextIntro();
				return;
			}

			if (World.sceneId == 24) {
				// On level 24, phase steps 3 to 6 each open a fresh box. Step 7 shows the result
				// once.
				if (phaseStep == 3 || phaseStep == 4 || phaseStep == 5 || phaseStep == 6) {
					TutorialBox.removeMarkers();
					(MainCanvas.tutorialBox = new TutorialBox()).showPhaseItem();
					boxActive = true;
					return;
				}

				// The result is shown once: completed then blocks this branch, and each later
				// dismissal only deactivates the box.
				if (phaseStep == 7 && boxActive && !completed) {
					m.showResult(470, 168);
					return;
				}
			} else if (World.sceneId == 25) {
				// Scene 25: dismissing the second-to-last stage text drops the box; other stage
				// texts leave it inactive.
				if (TutorialBox.stageStep == m.stageTexts.length - 1) {
					MainCanvas.tutorialBox = null;
				}
			} else if (World.sceneId == 13) {
				// On level 13, each help text starts at its first page, and the next help text
				// follows until completed.
				m.pageIndex = 0;
				if (!completed) {
					m.showHelp();
					return;
				}
			}

			m.boxY = 5;
			// Falls through to here when no level rule chained or closed, leaving the box up but
			// inactive.
			boxActive = false;
		}
	}
}
