/*
 * Runs the sign-in and sign-up screen drawn over an animated world view. The screen starts in a
 * start list of two or three rows held in menuLabels, and activateSelected turns the chosen row
 * into a login, a LoginAction, or an OpenRegistrationAction. In form mode, update moves focusIndex
 * between the fields and the remember toggle, onKeyInput sends keys to the focused field, and
 * animate picks the soft keys. sendLogin and submitRegistration pass credentials to
 * ClientRequests. saveState and loadState keep settings, and optionally the typed credentials, in
 * one record written and read in the same fixed field order. Static flags such as loggedIn,
 * needsSync and startListShown are shared with that record and with other callers.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import main.GameMidlet;

public final class LoginScreen extends UiScreen {
    /**
     * Created on first getInstance call and reused after that; saveState and sendLogin read fields
     * through it.
     */
    public static LoginScreen instance;

    public TextEditor nameField;
    public TextEditor passwordField;
    public TextEditor confirmField;

    public TextEditor emailField;

    /**
     * Focused form row: 0 is the name field and 1 the password field. Row 2 is the remember
     * toggle, or the confirm field while registering. Row 3 is the email field, which can only be
     * reached while registering.
     */
    private int focusIndex;
    /**
     * Current logo height; animate moves it half the remaining distance toward logoTargetY on each
     * frame.
     */
    private int logoY;

    /**
     * layout sets this to originY / 2 once the panel has been arranged.
     */
    private int logoTargetY;

    private MenuEntry rememberMenu;
    public MenuEntry loginMenu;
    private MenuEntry cancelMenu;
    public MenuEntry registerMenu;
    /**
     * Decides whether saveState writes the typed name and password; toggleRemember flips it and
     * swaps the rememberMenu label to match.
     */
    private boolean rememberLogin = true;
    public MenuEntry mainMenu;

    /**
     * While true, the form shows the confirm and email fields, the focus cycle has four rows, and
     * animate keeps cancelMenu on the right soft key.
     */
    public boolean registering = false;

    /**
     * Saved and restored with the record and replaceable through setHomepage. When it is
     * non-empty, it is drawn under the form and case 8 of handleCommand opens it instead of
     * sending a log request. sendLogin sends its hashCode.
     */
    private String homepage = StringDecoder.decode("", 121);

    public int originX;
    public int originY;
    public int panelWidth;
    public int panelHeight;
    public int toggleX;
    public int toggleY;
    public int buttonHeight;
    public int startY;
    /**
     * Time of the last login activity. loadAssets and a registration that passes validation reset
     * it, and animate compares it against the five-minute limit.
     */
    public long lastTime;
    public static int savedCount;
    public static String pendingMessage;
    public static String lastLogin = "";
    /**
     * loadState deletes the saved record when this is false after reading, so the record only
     * lasts while this stays true.
     */
    public static boolean loggedIn;
    public static boolean startListShown;
    /**
     * Set when a login goes out with the saved credentials rather than typed ones. While it is
     * set, row 0 of a three-row list starts LoginController directly.
     */
    public static boolean needsSync;
    /**
     * Start-list rows. Their count, 2 or 3, decides what each row index does in activateSelected
     * and sendLogin.
     */
    private String[] menuLabels;
    /**
     * Height of one start-list row, used both for drawing and for touch hit-testing.
     */
    public int rowHeight;
    public int listOffset;
    /**
     * Highlighted start-list row, or -1 for none; it is a byte, so index values are cast back when
     * wrapping.
     */
    private byte selectedRow;
    /**
     * Credentials from setSavedLogin. sendLogin uses them when the name field is empty and clears
     * them when typed credentials are sent.
     */
    private String savedUser;
    private String savedPass;
    /**
     * True from a touch landing on a row until it is released; the row runs only on release, and
     * only if the pointer is still on it.
     */
    private boolean awaitingRelease;

    public static LoginScreen getInstance() {
        if (instance == null) {
            instance = new LoginScreen();
        }
        return instance;
    }

    /**
     * Rebuilds the soft-key menus before the base entry logic runs, then goes back to the start
     * list with registerMenu on the right key.
     */
    public final void onEnter() {
        createMenus();
        super.onEnter();
        MainCanvas.closePopup();
        // On touch devices no row starts highlighted; key devices keep the previous row.
        if (MainCanvas.hasPointerEvents) {
            selectedRow = -1;
        }
        startListShown = true;
        ((UiScreen) this).rightCommand = registerMenu;
        // With no saved user and an empty name field the list has two rows. Otherwise it has
        // three, and the first row adds the typed name when there is one.
        if (savedUser.equals("") && nameField.getText().equals("")) {
            menuLabels = new String[]{
                StringDecoder.decode("", 106),
                StringDecoder.decode("", 68)
            };
        } else {
            menuLabels = new String[]{
                new StringBuffer(StringDecoder.decode("", 72))
                    .append(!nameField.getText().equals("") ? new StringBuffer(StringDecoder.decode("", 43)).append(nameField.getText()).toString() : "").toString(),
                StringDecoder.decode("", 4),
                StringDecoder.decode("", 29)
            };
        }
    }

    /**
     * Loads the logo under a loading message, then loads the world and places the player and
     * camera for the backdrop.
     */
    public final void loadAssets() {
        lastTime = System.currentTimeMillis();
        StringDecoder.showLoading(ConstantStrings.text75);
        try {
            // Version 6 uses one fixed image path; other versions build the path behind the tag
            // from ConstantStrings.getTag().
            if (GameMidlet.appVersion == 6) {
                UiScreen.logoImage = Image.createImage(StringDecoder.decode("", 42));
            } else {
                UiScreen.logoImage = Image.createImage(new StringBuffer().append(ConstantStrings.getTag()).append(StringDecoder.decode("", 58)).toString());
            }
        } catch (IOException error) {
            // A 1x1 blank image is used if the logo cannot be read, so drawPanel always has an
            // image to draw.
            UiScreen.logoImage = Geometry.blankImage(1, 1);
        }
        StringDecoder.hideLoading();
        logoY = -50;
        MainCanvas.world.load(26);
        Character player = GameMidlet.player;
        // Sets targetY together with y so the player does not move afterwards; for example,
        // tileSize 16 gives 16*24/2+30 = 222.
        player.targetY = player.y = World.tileSize * 24 / 2 + 30;
        Camera camera = Camera.getInstance();
        Camera.getInstance().rangeX = 200;
        camera.rangeY = 200;
        nameField.setFocused(true);
        passwordField.setFocused(false);
        focusIndex = 0;
        nameField.setFocused(true);
    }

    /**
     * Makes new MenuEntry objects on each call; their numeric ids line up with the commandSelected
     * cases of the same number. loginMenu and registerMenu share a label but carry ids 1 and 104.
     */
    public final void createMenus() {
        mainMenu = new MenuEntry(ConstantStrings.text03, 0);
        cancelMenu = new MenuEntry(ConstantStrings.cancelText, 3);
        loginMenu = new MenuEntry(ConstantStrings.text41, 1);
        rememberMenu = new MenuEntry(ConstantStrings.text131, 2);
        registerMenu = new MenuEntry(ConstantStrings.text41, 104);
        super.leftCommand = mainMenu;
    }

    public LoginScreen() {
        lastTime = 0L;
        menuLabels = new String[]{
            StringDecoder.decode("", 79),
            StringDecoder.decode("", 107),
            StringDecoder.decode("", 89)
        };
        savedUser = "";
        savedPass = "";
        nameField = new TextEditor();
        passwordField = new TextEditor();
        confirmField = new TextEditor();
        emailField = new TextEditor();
        layout();
        nameField.setFocused(true);
        nameField.setMode(0);
        passwordField.setMode(2);
        confirmField.setMode(2);
        emailField.setMode(0);
        emailField.hint = StringDecoder.decode("", 77);
        focusIndex = 0;
        // If no settings record can be loaded, default settings are saved so that one exists.
        if (Geometry.loadRecord(Geometry.settingsRecord) == null) {
            RecordSaveStore.saveSettings();
        }
    }

    /**
     * Sizes the buttons from the screen width, arranges the panel, and then pins the logo to its
     * final height with no slide-in.
     */
    public final void layout() {
        if (MainCanvas.screenHeight > 200) {
            logoTargetY = MainCanvas.centerY - 80;
        } else {
            logoTargetY = MainCanvas.centerY - 65;
        }
        logoY = -50;
        // The width minus 30 is clamped to 70..99. For example, width 176 gives 146, which clamps
        // to 99, and then startY = (77>>1)+29 = 67.
        buttonHeight = MainCanvas.screenWidth - 30;
        if (buttonHeight < 70) {
            buttonHeight = 70;
        }
        if (buttonHeight > 99) {
            buttonHeight = 99;
        }
        startY = (MainCanvas.screenWidth - buttonHeight >> 1) + 29;
        // Screens 128 wide or less use a fixed 80; width 128 gives startY = (48>>1)+20 = 44.
        if (MainCanvas.screenWidth <= 128) {
            buttonHeight = 80;
            startY = (MainCanvas.screenWidth - buttonHeight >> 1) + 20;
        }
        // Each scale step above 1 raises the start by 40.
        startY -= (UiScreen.scale - 1) * 40;
        MainCanvas.layout.arrange(this);
        // Replaces the screen-height based value set above, now that arrange has set originY.
        logoTargetY = originY / 2;
        logoY = logoTargetY;
        Camera.getInstance().target = GameMidlet.player;
        Camera.getInstance().snapToTarget();
    }

    /**
     * Cases 2 and 4 to 9 match the ids of the options list built in commandSelected case 0; cases
     * 0 and 1 switch the form between registration and login and re-run arrange.
     */
    public final void handleCommand(int action, int value) {
        switch (action) {
            case 0:
                registering = true;
                MainCanvas.layout.arrange(this);
                return;
            case 1:
                registering = false;
                MainCanvas.layout.arrange(this);
                return;
            case 2:
                // The confirmation's follow-up id 54 makes commandSelected quit.
                MainCanvas.showYesCancel(ConstantStrings.text42, 54);
                return;
            case 3:
                // Follow-up id 55 clears loggedIn, saves, deletes the record and quits.
                MainCanvas.showOk(ConstantStrings.text228, 55, null);
                return;
            case 4:
                // The prompt's follow-up id 100 hands its text to CodeInputAction.
                MainCanvas.prompt.show(ConstantStrings.text133, 100, 3);
                return;
            case 5:
                PlayerData.getInstance().showScreen();
                return;
            case 6:
                GameMidlet.openUrl(new StringBuffer(StringDecoder.decode("", 120)).append(GameMidlet.appVersion).toString());
                return;
            case 7:
                GameMidlet.openUrl(new StringBuffer(StringDecoder.decode("", 56)).append(GameMidlet.appVersion).append(StringDecoder.decode("", 126)).append(GameMidlet.configText).toString());
                return;
            case 8:
                // With no homepage, the client either warns that it is offline or shows the wait
                // dialog, and log request 5 is sent in both cases.
                if (!homepage.equals("")) {
                    GameMidlet.openUrl(new StringBuffer(StringDecoder.decode("", 29)).append(homepage).toString());
                    return;
                } else {
                    if (!NetworkStatus.getInstance().connected) {
                        MainCanvas.showDialog(ConstantStrings.text39);
                        MainCanvas.clearDialog();
                    } else {
                        MainCanvas.showWait();
                    }
                    ClientRequests.getInstance().writeLog((byte) 5, null);
                }
                return;
            case 9:
                MainCanvas.showNotice(new StringBuffer().append(ConstantStrings.text138).append(ConstantStrings.text137).toString());
                // Shows the notice first, then wipes every record store.
                RecordSaveStore.deleteAllStores();
                return;
        }
    }

    private final void toggleRemember() {
        if (!rememberLogin) {
            rememberLogin = true;
            rememberMenu.label = ConstantStrings.text140;
            return;
        }
        rememberLogin = false;
        rememberMenu.label = ConstantStrings.text131;
    }

    /**
     * Receives soft-key, option-list, dialog and prompt ids. Most ids from 50 up are follow-ups of
     * dialogs opened elsewhere in this class.
     */
    public final void commandSelected(int index) {
        switch (index) {
            case 0:
                // Entries 6 and 8 appear only when options[4] is 0; the exit entry, id 2, is
                // always last.
                Vector entries = new Vector<MenuEntry>();
                MenuEntry exitEntry = new MenuEntry(ConstantStrings.text24, 2);
                entries.addElement(new MenuEntry(ConstantStrings.text132, 4));
                entries.addElement(new MenuEntry(ConstantStrings.text54, 5));
                if (PlayerData.getInstance().options[4] == 0) {
                    entries.addElement(new MenuEntry(ConstantStrings.text134, 6));
                }
                entries.addElement(new MenuEntry(ConstantStrings.text135, 7));
                if (PlayerData.getInstance().options[4] == 0) {
                    entries.addElement(new MenuEntry(ConstantStrings.text136, 8));
                }
                entries.addElement(new MenuEntry(ConstantStrings.text137, 9));
                entries.addElement(exitEntry);
                ScrollList.getInstance().setItems(entries, 0);
                return;
            case 1:
                // Goes back to the start list with row 0 selected, always with three rows, even
                // where onEnter would build two.
                startListShown = true;
                super.leftCommand = mainMenu;
                ((UiScreen) this).rightCommand = registerMenu;
                selectedRow = 0;
                menuLabels = new String[]{
                    new StringBuffer(StringDecoder.decode("", 123))
                        .append(!nameField.getText().equals("") ? new StringBuffer(StringDecoder.decode("", 13)).append(nameField.getText()).toString() : "").toString(),
                    StringDecoder.decode("", 70),
                    StringDecoder.decode("", 47)
                };
                return;
            case 2:
                toggleRemember();
                return;
            case 3:
                // Validation stops at the first failure, checking in order an empty name, an empty
                // password, an empty confirmation, and a mismatch; each has its own notice.
                if (nameField.getText().equals("")) {
                    MainCanvas.showNotice(ConstantStrings.textArray06[0]);
                    return;
                }
                if (passwordField.getText().equals("")) {
                    MainCanvas.showNotice(ConstantStrings.textArray06[1]);
                    return;
                }
                if (confirmField.getText().equals("")) {
                    MainCanvas.showNotice(ConstantStrings.textArray06[2]);
                    return;
                }
                if (!passwordField.getText().equals(confirmField.getText())) {
                    MainCanvas.showNotice(ConstantStrings.textArray06[3]);
                    return;
                }
                MainCanvas.closePopup();
                lastTime = System.currentTimeMillis();
                // A non-empty email first asks a yes/cancel question whose id 102 leads to
                // showUpgradeMenu; an empty email goes there directly.
                if (!emailField.getText().equals("")) {
                    MainCanvas.showYesCancel(StringDecoder.decode("", 66), 102);
                    return;
                }
                showUpgradeMenu();
                return;
            case 50:
                MainCanvas.showNotice(ConstantStrings.text139);
                return;
            case 51:
                submitRegistration();
                return;
            case 52:
                return;
            case 53:
                GameMidlet.openUrl(StringDecoder.decode("", 53));
                return;
            case 54:
                GameMidlet.quit();
                return;
            case 55:
                loggedIn = false;
                saveState();
                RecordSaveStore.deleteStore(StringDecoder.decode("", 80));
                GameMidlet.quit();
                return;
            case 100:
                String selection;
                // An empty prompt does nothing.
                if ((selection = MainCanvas.prompt.getText()).equals("")) {
                    return;
                }
                CodeInputAction inputAction = new CodeInputAction(this, selection);
                inputAction.perform();
                return;
            case 101:
                submitRegistration();
                return;
            case 102:
                showUpgradeMenu();
                return;
            case 103:
                return;
            case 104:
                activateSelected();
                return;
        }
    }

    /**
     * Sends the name and password lowercased and the email as typed, then leaves registration
     * mode. Because registering is false, animate stops forcing cancelMenu and loginMenu stays on
     * the right key.
     */
    private final void submitRegistration() {
        MainCanvas.showWait();
        MainCanvas.clearDialog();
        ClientRequests.getInstance().sendRegistration(nameField.getText().toLowerCase(), passwordField.getText().toLowerCase(), emailField.getText());
        registering = false;
        ((UiScreen) this).rightCommand = loginMenu;
        MainCanvas.layout.arrange(this);
    }

    /**
     * Offers three choices: id 51 submits the registration, 52 does nothing, and 53 opens a fixed
     * link.
     */
    private static void showUpgradeMenu() {
        Vector entries;
        (entries = new Vector<MenuEntry>()).addElement(new MenuEntry(ConstantStrings.text05, 51));
        entries.addElement(new MenuEntry(ConstantStrings.text141, 52));
        entries.addElement(new MenuEntry(ConstantStrings.text142, 53));
        MainCanvas.showDialogOptions(ConstantStrings.text143, entries);
    }

    public final void animate() {
        // Close the application after five minutes without a login attempt
        if ((System.currentTimeMillis() - lastTime) / 1000L > 300L) {
            ((MIDlet) GameMidlet.instance).notifyDestroyed();
        }
        // The fields only tick and supply the middle soft key while the form is showing, this
        // screen is current and no overlay is up; otherwise the middle key is cleared.
        if (!startListShown && this == MainCanvas.currentScreen && MainCanvas.overlay == null) {
            nameField.tick();
            passwordField.tick();
            if (registering) {
                confirmField.tick();
                emailField.tick();
            }
            if (nameField.isFocused()) {
                super.middleCommand = nameField.getSoftKeyItem();
            } else if (passwordField.isFocused()) {
                super.middleCommand = passwordField.getSoftKeyItem();
            } else if (confirmField.isFocused()) {
                super.middleCommand = confirmField.getSoftKeyItem();
            } else if (emailField.isFocused()) {
                super.middleCommand = emailField.getSoftKeyItem();
            }
        } else {
            super.middleCommand = null;
        }
        if (logoTargetY != logoY) {
            // Moves half the remaining gap each frame; from -50 toward 40, the height goes -5, 17,
            // 28, 34.
            logoY += logoTargetY - logoY >> 1;
        }
        // Runs after the field soft keys are set, so registering forces cancel on the right, and
        // focus on the toggle replaces the middle key with rememberMenu.
        if (registering) {
            ((UiScreen) this).rightCommand = cancelMenu;
        } else if (focusIndex == 2) {
            super.middleCommand = rememberMenu;
        }
        MainCanvas.world.update();
    }

    public final void onKeyInput(int key) {
        // Only the focused field receives the key; the base screen handles it afterwards.
        if (nameField.isFocused()) {
            nameField.handleKey(key);
        } else if (passwordField.isFocused()) {
            passwordField.handleKey(key);
        } else if (confirmField.isFocused()) {
            confirmField.handleKey(key);
        } else if (emailField.isFocused()) {
            emailField.handleKey(key);
        }
        super.onKeyInput(key);
    }

    public final void paint(Graphics graphics) {
        // Draws the world and panel first, then the base screen's drawing, then
        // MainCanvas.drawBackground, in that order.
        drawPanel(graphics);
        super.paint(graphics);
        MainCanvas.drawBackground(graphics);
    }

    public final void drawPanel(Graphics graphics) {
        MainCanvas.world.paintBackground(graphics);
        MainCanvas.world.paintOverlay(graphics);
        MainCanvas.resetGraphics(graphics);
        if (startListShown) {
            MainCanvas.layout.drawPanel(graphics, originX, originY, panelWidth, panelHeight, 0);
            // Moves the origin so that rows are drawn relative to the panel's top-left corner plus
            // listOffset; the highlight is inset 5*scale on each side.
            graphics.translate(originX, originY + listOffset);
            if (selectedRow != -1) {
                MainCanvas.layout.drawHighlight(graphics, 5 * UiScreen.scale, selectedRow * rowHeight, panelWidth - 10 * UiScreen.scale, rowHeight);
            }
            for (int index = 0; index < menuLabels.length; index++) {
                // Centres each label vertically in its row: the text top for row i is i*rowHeight
                // + rowHeight/2 - charHeight/2.
                MainCanvas.textFont.drawString(graphics, menuLabels[index], panelWidth / 2, (index * rowHeight) + (rowHeight / 2) - (MainCanvas.textFont.getCharHeight() / 2), 2);
            }
        } else if (MainCanvas.popup == null && this == MainCanvas.currentScreen) {
            MainCanvas.layout.drawPanel(graphics, originX, originY, panelWidth, panelHeight, 0);
            // Clips to the panel with a 4-pixel inset.
            graphics.setClip(originX + 4, originY + 4, panelWidth - 8, panelHeight - 8);
            if (!homepage.equals("") && PlayerData.getInstance().options[4] == 0) {
                MainCanvas.layout.drawText(graphics, new StringBuffer(StringDecoder.decode("", 24)).append(homepage).toString(), (originX + panelWidth) - 4 - 4, (originY + panelHeight) - UiScreen.fontHeight - 6 + 2, 1);
            }
            nameField.paint(graphics);
            graphics.setClip(originX + 4, originY + 4, panelWidth - 8, panelHeight - 8);
            int labelX;
            int labelWidth;
            // All labels share labelX. Each label is centred in the gap left of the name field if
            // it fits there; otherwise it ends 5 pixels before the field. For example, a 40-pixel
            // label with the field 100 pixels in gives 30 + textOffset.
            if ((labelWidth = MainCanvas.textFont.measureString(new StringBuffer().append(ConstantStrings.text144).toString())) < nameField.left - originX) {
                labelX = ((nameField.left - originX - labelWidth) / 2) + UiScreen.textOffset;
            } else {
                labelX = nameField.left - labelWidth - 5;
            }
            MainCanvas.layout.drawText(graphics, ConstantStrings.text144, originX + labelX, nameField.top + (nameField.height / 2) - (UiScreen.fontHeight / 2), 0);
            MainCanvas.layout.drawText(graphics, new StringBuffer().append(ConstantStrings.text145).toString(), originX + labelX, passwordField.top + (nameField.height / 2) - (UiScreen.fontHeight / 2), 0);
            // In login mode the remember toggle is drawn; while registering, two-line labels sit
            // at the middle of the confirm and email fields instead.
            if (!registering) {
                MainCanvas.layout.drawToggle(graphics, toggleX, toggleY, focusIndex, rememberLogin);
            } else {
                MainCanvas.layout.drawText(graphics, ConstantStrings.text187, originX + labelX, confirmField.top + (nameField.height / 2) - UiScreen.fontHeight, 0);
                MainCanvas.layout.drawText(graphics, new StringBuffer().append(ConstantStrings.text145).toString(), originX + labelX, confirmField.top + (nameField.height / 2), 0);
                MainCanvas.layout.drawText(graphics, StringDecoder.decode("", 78), originX + labelX, emailField.top + (nameField.height / 2) - UiScreen.fontHeight, 0);
                MainCanvas.layout.drawText(graphics, StringDecoder.decode("", 109), originX + labelX, emailField.top + (nameField.height / 2), 0);
                confirmField.paint(graphics);
                emailField.paint(graphics);
            }
            passwordField.paint(graphics);
        }
        MainCanvas.resetGraphics(graphics);
        // Drawn last so the logo sits over the panel; anchor 3 (HCENTER|VCENTER) centres it on
        // centerX and logoY.
        graphics.drawImage(UiScreen.logoImage, MainCanvas.centerX, logoY, 3);
    }

    public final void update() {
        if (startListShown) {
            // Keys 2 and 8 move the selection back and forward with wrapping; with three rows,
            // going back from 0 lands on 2.
            if (MainCanvas.consumeKey(2)) {
                selectedRow--;
                if (selectedRow < 0) {
                    selectedRow = (byte) (menuLabels.length - 1);
                }
            } else if (MainCanvas.consumeKey(8)) {
                selectedRow++;
                if (selectedRow >= menuLabels.length) {
                    selectedRow = 0;
                }
            }
            // A press on a row selects it and consumes the press so the base update does not see
            // it.
            if (MainCanvas.pointerPressed) {
                for (int index = 0; index < menuLabels.length; index++) {
                    if (MainCanvas.pointInRect(originX, originY + listOffset + index * rowHeight, panelWidth, rowHeight)) {
                        selectedRow = (byte) index;
                        MainCanvas.pointerPressed = false;
                        awaitingRelease = true;
                        break;
                    }
                }
            }
            if (awaitingRelease) {
                // Dragging off the pressed row clears the selection, so the release then runs
                // nothing.
                if (MainCanvas.pointerDown && !MainCanvas.pointInRect(originX, originY + listOffset + selectedRow * rowHeight, panelWidth, rowHeight)) {
                    selectedRow = -1;
                }
                if (MainCanvas.pointerReleased) {
                    MainCanvas.pointerReleased = false;
                    awaitingRelease = false;
                    if (selectedRow != -1) {
                        activateSelected();
                    }
                }
            }
            super.update();
            return;
        }
        // The toggle's touch area starts 10 pixels left of toggleX and is 70 pixels wide and
        // toggleSize*scale+10 tall.
        if (MainCanvas.pointerReleased && MainCanvas.isTouchedIn(0, 0, MainCanvas.screenWidth, MainCanvas.screenHeight) && MainCanvas.isTouchedIn(toggleX - 10, toggleY, 70, (UiScreen.toggleSize * UiScreen.scale) + 10)) {
            toggleRemember();
        }
        // Focus wraps over 0..2, or 0..3 while registering; going back from 0 while registering
        // lands on 3.
        if (MainCanvas.keyDown[2]) {
            if (focusIndex > 0) {
                focusIndex--;
            } else if (registering) {
                focusIndex = 3;
            } else {
                focusIndex = 2;
            }
        }
        if (MainCanvas.keyDown[8]) {
            if (focusIndex < (registering ? 3 : 2)) {
                focusIndex++;
            } else {
                focusIndex = 0;
            }
        }
        // After a move, key presses are cleared and field focus follows focusIndex. On row 2 the
        // name and password fields lose focus, and the confirm field gains it only while
        // registering.
        if (MainCanvas.keyDown[2] || MainCanvas.keyDown[8]) {
            MainCanvas.clearKeyPresses();
            if (focusIndex == 0) {
                nameField.setFocused(true);
                passwordField.setFocused(false);
                confirmField.setFocused(false);
                emailField.setFocused(false);
            } else if (focusIndex == 1) {
                nameField.setFocused(false);
                passwordField.setFocused(true);
                confirmField.setFocused(false);
                emailField.setFocused(false);
            } else if (focusIndex == 2) {
                nameField.setFocused(false);
                passwordField.setFocused(false);
                super.middleCommand = null;
                if (registering) {
                    confirmField.setFocused(true);
                    emailField.setFocused(false);
                }
            } else {
                nameField.setFocused(false);
                passwordField.setFocused(false);
                confirmField.setFocused(false);
                emailField.setFocused(true);
            }
        }
        super.update();
    }

    // Runs the entry of the start menu at the selected row
    private final void activateSelected() {
        System.out.println(new StringBuffer(StringDecoder.decode("", 19)).append(needsSync).append(StringDecoder.decode("789:", 55)).append(selectedRow).toString());
        // With two rows, row 0 runs LoginAction and row 1 opens registration. With three rows, row
        // 0 logs in, row 1 runs LoginAction (after a yes/cancel when a saved user exists and no
        // name is typed), and row 2 opens registration.
        switch (selectedRow) {
            case 0:
                if (menuLabels.length == 2) {
                    LoginAction supportAction = new LoginAction(this);
                    supportAction.perform();
                    return;
                }
                if (needsSync) {
                    LoginController.getInstance().start();
                    return;
                }
                // An empty name does nothing; a name without a password moves focus to the
                // password field instead of logging in.
                String name = nameField.getText().toLowerCase().trim();
                String password = passwordField.getText();
                if (!name.equals("")) {
                    if (password.equals("")) {
                        focusIndex = 1;
                        nameField.setFocused(false);
                        passwordField.setFocused(true);
                        return;
                    }
                    LoginController.getInstance().start();
                }
                return;
            case 1:
                if (menuLabels.length != 2) {
                    Action loginAction = new LoginAction(this);
                    if (savedUser.equals("") || !nameField.getText().equals("")) {
                        loginAction.perform();
                        return;
                    }
                    MainCanvas.showYesCancel(StringDecoder.decode("", 29), loginAction);
                    return;
                } else {
                    openRegistration();
                    return;
                }
            case 2:
                openRegistration();
                return;
        }
    }

    private final void openRegistration() {
        Action action = new OpenRegistrationAction(this);
        // Asks a yes/cancel question first when a saved user exists and no name is typed;
        // otherwise it runs straight away.
        if (!savedUser.equals("") && nameField.getText().equals("")) {
            MainCanvas.showYesCancel(StringDecoder.decode("", 79), action);
            return;
        }
        action.perform();
    }

    /**
     * Writes fields in the exact order loadState reads them: version, selected index, homepage,
     * saved pair, remember flag, optional typed pair, count, loggedIn, needsSync. Any change has
     * to be made in both methods.
     */
    public final void saveState() {
        System.out.println(StringDecoder.decode("", 28));
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        DataOutputStream dataStream = new DataOutputStream(stream);
        try {
            dataStream.writeUTF(StringDecoder.decode("", 47));
            // Stored as a single byte, so readByte returns it in the range -128..127.
            dataStream.writeByte(super.selectedIndex);
            dataStream.writeUTF(homepage);
            dataStream.writeUTF(savedUser);
            dataStream.writeUTF(savedPass);
            dataStream.writeBoolean(rememberLogin);
            // Name and password are only kept when the remember option is on
            if (rememberLogin) {
                dataStream.writeUTF(getInstance().nameField.getText());
                dataStream.writeUTF(getInstance().passwordField.getText());
            }
            dataStream.writeInt(savedCount);
            dataStream.writeBoolean(loggedIn);
            dataStream.writeBoolean(needsSync);
            // DataOutputStream writes straight into the byte array, so the bytes are complete
            // before close. On any exception the trace is printed and no record is saved.
            Geometry.saveRecord(StringDecoder.decode("", 80), stream.toByteArray());
            dataStream.close();
        } catch (Exception error) {
            error.printStackTrace();
        }
    }

    public final void loadState() {
        DataInputStream stream;
        // With no record, every field keeps its current value.
        if ((stream = RecordSaveStore.openStream(StringDecoder.decode("", 80))) == null) {
            return;
        }
        String saveVersion = "";
        try {
            saveVersion = stream.readUTF();
            super.selectedIndex = stream.readByte();
            homepage = stream.readUTF();
            savedUser = stream.readUTF();
            savedPass = stream.readUTF();
            rememberLogin = stream.readBoolean();
            if (rememberLogin) {
                nameField.setText(stream.readUTF());
                passwordField.setText(stream.readUTF());
            }
            savedCount = stream.readInt();
            loggedIn = stream.readBoolean();
            needsSync = stream.readBoolean();
            stream.close();
        } catch (Exception error) {
            RecordSaveStore.deleteStore(StringDecoder.decode("", 80));
        }
        // Runs even after a successful read, so the record survives only while loggedIn is true at
        // this point.
        if (!loggedIn) {
            RecordSaveStore.deleteStore(StringDecoder.decode("", 80));
        }
        // A version mismatch wipes every record store, not just this one.
        if (!StringDecoder.decode("", 47).equals(saveVersion)) {
            RecordSaveStore.deleteAllStores();
        }
    }

    public final void setHomepage(String homepage) {
        this.homepage = homepage;
    }

    public final void sendLogin() {
        MainCanvas.clearDialog();
        // The homepage hash is sent before any login message.
        ClientRequests.getInstance().writeCommit(getInstance().homepage.hashCode());
        System.out.println(new StringBuffer(StringDecoder.decode("", 105)).append(startListShown).append(StringDecoder.decode("hijk", 104)).append(selectedRow).toString());
        // The rows that run LoginAction in activateSelected (row 0 of two, row 1 of three) send
        // only a message opened with code -12 instead of credentials.
        if (startListShown && ((selectedRow == 0 && menuLabels.length == 2) || (selectedRow == 1 && menuLabels.length == 3))) {
            DataWriter writer = ClientRequests.getInstance();
            System.out.println(StringDecoder.decode("", 103));
            writer.open((byte) -12);
            writer.flush();
            return;
        }
        // An empty name sends the saved pair and sets needsSync. Otherwise the typed pair is sent
        // lowercased, the saved pair is cleared and needsSync is reset.
        if (nameField.getText().equals("")) {
            ClientRequests.getInstance().sendLogin(savedUser, savedPass, StringDecoder.decode("", 44));
            needsSync = true;
            return;
        }
        needsSync = false;
        savedUser = "";
        savedPass = "";
        ClientRequests.getInstance().sendLogin(nameField.getText().toLowerCase(), passwordField.getText().toLowerCase(), StringDecoder.decode("", 84));
    }

    /**
     * startListShown is cleared before sendLogin so its start-list branch is skipped; with the
     * name field just emptied, the saved pair is what gets sent. The log line masks the password.
     */
    public final void setSavedLogin(String name, String password) {
        System.out.println(new StringBuffer(StringDecoder.decode("", 57)).append(name).append(StringDecoder.decode("", 116)).append("***").toString());
        savedUser = name;
        savedPass = password;
        nameField.setText("");
        passwordField.setText("");
        needsSync = true;
        startListShown = false;
        sendLogin();
    }
}
