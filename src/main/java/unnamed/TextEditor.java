package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class TextEditor {
   public int left;
   public int top;
   public int width;
   public int height;
   private boolean focused;
   private boolean inputLocked = false;
   public boolean autoUnfocus = true;
   private static int commitDelayIndex = 1;
   private static int[] commitDelays = new int[]{18, 14, 11, 9, 6, 4, 2};
   public static int baseValue = 0;
   private static String[] multiKeyChars = new String[]{StringCipher.decode("/ ", '/'), StringCipher.decode("$'L2/P!3=79=?-22&&\"&;9~\"']\"/}zST1,#<", '\n'), StringCipher.decode("ege5\u00ea\u010a", '$'), StringCipher.decode("ffb6\u0117\u00ed", '\u0002'), StringCipher.decode("jff$", '\r'), StringCipher.decode("?=;m", 'U'), StringCipher.decode("\u007f}{#\u00e2\u01b6", '2'), StringCipher.decode("+-/-h", '{'), StringCipher.decode("}\u007f}4\u01bd", '\t'), StringCipher.decode(":66*h", 'm'), "*", "#"};
   private static String[] altKeyChars = new String[]{"0", "1", StringCipher.decode("ddd:", '\u0005'), StringCipher.decode("mom?", ')'), StringCipher.decode("-#%y", 'j'), StringCipher.decode("cag9", '\t'), StringCipher.decode("aca9", ','), StringCipher.decode("rrvv1", '\"'), StringCipher.decode("}\u007f}4", ')'), StringCipher.decode("6::>|", 'A'), "0", "0"};
   private static String[] qwertyKeyChars = new String[]{StringCipher.decode("=.", '='), StringCipher.decode(")?\u007f", 'l'), StringCipher.decode("48p", '`'), StringCipher.decode(" ?d", 'u'), StringCipher.decode("~}(", ':'), StringCipher.decode("q\u007f-", '\u0016'), StringCipher.decode("zz$", '0'), StringCipher.decode("%1\u007f", 'f'), StringCipher.decode("uv!", '\u0017'), StringCipher.decode("e0", '\b'), "0", "0", StringCipher.decode("!&s", 'p'), StringCipher.decode("`q<", '!'), StringCipher.decode("~}", '\u0004'), StringCipher.decode("qo.", '\u001e'), StringCipher.decode("a\"", '\r')};
   private String text = "";
   private String maskedText = "";
   public String displayText = "";
   public int cursor = 0;
   public int ticks = 0;
   private int maxLength = 500;
   public int scrollOffset = 0;
   // -1984 marks "no key pending"
   private static int lastKeyCode = -1984;
   public int commitTimer = 0;
   private int charIndex = 0;
   public int moveDelay = 10;
   private int mode = 0;
   public static boolean alphaMode;
   public static int caseMode = 0;
   public static int lastTickTime;
   public static final String[] modeLabels = new String[]{StringCipher.decode("z~~", ';'), StringCipher.decode("Bff", '#'), StringCipher.decode("\u0016\u001a\u001a", 'w'), StringCipher.decode("+)/", '\u001a')};
   private static int caseKey = 11;
   private static int symbolKey;
   private MenuEntry softKeyItem;
   public String hint = "";
   public static SpriteSheet skin;
   private static BaseCanvas defaultLook;
   public static int activeIndex;
   public static Action softKeyAction;
   public static boolean symbolEnabled = false;
   private int cycleAnchor = -1;
   private int cycleIndex = 0;
   private int cycleStep = 0;
   private long cycleTime = 0L;
   private static String cycleChars = StringCipher.decode(")\u00a8\u00aa\u1ee8\u00af\u1eec\u00ac\u1eea\u1ef7\u1ef8\u1ef9\u1efe\u0157\u1efa\u1ee7\u1ee4\u1eed\u1eee?\u00b2\u00b4\u1ee6\u1ee3\u1ee6\u00aa\u1efe\u1e83\u1e80\u1e81\u1e82/\u00aa\u00a4\u1e80\u0163\u1e80#\u00be\u00bc\u1e80\u00a5\u1e9c\u00a6\u1e82\u1e87\u1e80\u1e81\u1e8e\u01f9\u1e82\u1e87\u1e84\u1ebd\u1ebe+\u00a5\u00f9\u1ee6\u016b\u1ee6\u01b4\u1eec\u1eed\u1eea\u1ee7\u1ef8s\u00f6\u1eff\u1efa\u1ef7\u1efa", 'H');
   private boolean pressed = false;
   private static int[][] keyGroups = new int[][]{{32, 48}, {49, 69}, {50, 84}, {51, 85}, {52, 68}, {53, 71}, {54, 74}, {55, 67}, {56, 66}, {57, 77}, {42, 128}, {35, 137}, {33, 113}, {63, 97}, {64, 121, 122}, {46, 111}, {44, 108}};

   public static void configureKeys(int keyLayout) {
      if (keyLayout == 1) {
         multiKeyChars[0] = "0";
         multiKeyChars[10] = StringCipher.decode("/:", '/');
         multiKeyChars[11] = "#";
         caseKey = Canvas.KEY_POUND;
         symbolKey = Canvas.KEY_STAR;
      } else if (keyLayout == 0) {
         multiKeyChars[0] = StringCipher.decode(".?", '\u000e');
         multiKeyChars[10] = "*";
         multiKeyChars[11] = "#";
         caseKey = Canvas.KEY_POUND;
         symbolKey = Canvas.KEY_STAR;
      } else if (keyLayout == 2) {
         multiKeyChars[0] = "0";
         multiKeyChars[10] = "*";
         multiKeyChars[11] = StringCipher.decode("df", 'D');
         caseKey = Canvas.KEY_STAR;
         symbolKey = Canvas.KEY_POUND;
      }

   }

   public final void setFocused(boolean focus) {
      if (this.focused != focus) {
         caseMode = 0;
      }

      lastKeyCode = -1984;
      lastTickTime = MainCanvas.currentTimeSeconds();
      this.focused = focus;
   }

   public final MenuEntry getSoftKeyItem() {
      softKeyAction = this.softKeyItem.action;
      return MainCanvas.menuLevel == 0 ? this.softKeyItem : null;
   }

   public static void setAlphaMode(boolean enabled) {
      alphaMode = enabled;
      MainCanvas.infoFont.measureString(StringCipher.decode("^\u0002\u0002", '?'));
   }

   public TextEditor() {
      this.text = "";
      this.baseValue = UiScreen.lastIndex + 1;
      this.softKeyItem = new MenuEntry(ConstantStrings.text106, new TextEditorAction(this));
      if (defaultLook == null) {
         defaultLook = MainCanvas.instance;
      }

      this.setFocused(false);
      this.height = skin.tileHeight;
   }

   public final void deleteChar() {
      if (this.cursor > 0 && this.text.length() > 0) {
         this.text = new StringBuffer(String.valueOf(this.text.substring(0, this.cursor - 1))).append(this.text.substring(this.cursor, this.text.length())).toString();
         --this.cursor;
         this.cycleAnchor = -1;
         this.updateScroll(0);
         this.refreshDisplay();
      }

   }

   private final void updateScroll(int direction) {
      if (this.mode == 2) {
         this.displayText = this.maskedText;
      } else {
         this.displayText = this.text;
      }

      int cursorX = MainCanvas.infoFont.measureString(this.displayText.substring(0, this.cursor));
      if (direction == -1) {
         if (cursorX + this.scrollOffset < 15 && this.cursor > 0 && this.cursor < this.displayText.length()) {
            int offset = this.scrollOffset;
            TextRenderer font = MainCanvas.infoFont;
            String shown = this.displayText;
            int index = this.cursor;
            this.scrollOffset = offset + font.measureString(shown.substring(index, index + 1));
         }
      } else if (direction == 1) {
         if (cursorX + this.scrollOffset > this.width - 25 && this.cursor < this.displayText.length() && this.cursor > 0) {
            this.scrollOffset -= MainCanvas.infoFont.measureString(this.displayText.substring(this.cursor - 1, this.cursor));
         }
      } else {
         this.scrollOffset = -(cursorX - (this.width - 12));
      }

      if (this.scrollOffset > 0) {
         this.scrollOffset = 0;
      } else if (this.scrollOffset < 0) {
         int overflow = MainCanvas.infoFont.measureString(this.displayText) - (this.width - 12);
         if (this.scrollOffset < -overflow) {
            this.scrollOffset = -overflow;
         }
      }

   }

   private final void insertChar(int key) {
      if ((this.mode == 2 || this.mode == 3) && ((key < 48 || key > 57) && (key < 65 || key > 90) && (key < 97 || key > 122))) {
         return;
      }

      if (this.text.length() < this.maxLength) {
         String updated = new StringBuffer(String.valueOf(this.text.substring(0, this.cursor))).append((char)key).toString();
         if (this.cursor < this.text.length()) {
            updated = new StringBuffer(String.valueOf(updated)).append(this.text.substring(this.cursor, this.text.length())).toString();
         }

         this.text = updated;
         ++this.cursor;
         this.refreshDisplay();
         this.updateScroll(0);
      }

   }

   public static void advanceCaseMode() {
      ++caseMode;
      if (caseMode > 3) {
         caseMode = 0;
      }

      lastKeyCode = caseKey;
      lastTickTime = MainCanvas.currentTimeSeconds();
   }

   private final void handleDigit(int key) {
      String[] keyMap;
      int mapped;
      if (this.mode == 0 || this.mode == 2 || this.mode == 3) {
         if (MainCanvas.hasQwerty) {
            keyMap = qwertyKeyChars;
         } else if (this.mode != 2 && this.mode != 3) {
            keyMap = multiKeyChars;
         } else {
            keyMap = altKeyChars;
         }

         int code;
         if (MainCanvas.hasQwerty) {
            // map the raw key code to the digit of its key group
            code = key;
            int group = 0;

            findGroup:
            while(true) {
               if (group >= keyGroups.length) {
                  mapped = -1;
                  break;
               }

               for(int slot = 0; slot < keyGroups[group].length; ++slot) {
                  if (keyGroups[group][slot] == code) {
                     mapped = group + 48;
                     break findGroup;
                  }
               }

               ++group;
            }

            code = mapped;
            key = mapped;
            if (code == -1) {
               return;
            }
         }

         if (key == lastKeyCode) {
            this.charIndex = (this.charIndex + 1) % keyMap[key - 48].length();
            char base = keyMap[key - 48].charAt(this.charIndex);
            char typed;
            if (caseMode == 0) {
               typed = java.lang.Character.toLowerCase(base);
            } else if (caseMode == 1) {
               typed = java.lang.Character.toUpperCase(base);
            } else if (caseMode == 2) {
               typed = java.lang.Character.toUpperCase(base);
            } else {
               typed = keyMap[key - 48].charAt(keyMap[key - 48].length() - 1);
            }

            String updated = new StringBuffer(String.valueOf(this.text.substring(0, this.cursor - 1))).append(typed).toString();
            if (this.cursor < this.text.length()) {
               updated = new StringBuffer(String.valueOf(updated)).append(this.text.substring(this.cursor, this.text.length())).toString();
            }

            this.text = updated;
            this.commitTimer = commitDelays[commitDelayIndex];
            this.refreshDisplay();
         } else if (this.text.length() < this.maxLength) {
            if (caseMode == 1 && lastKeyCode != -1984) {
               caseMode = 0;
            }

            this.charIndex = 0;
            char base = keyMap[key - 48].charAt(this.charIndex);
            char typed;
            if (caseMode == 0) {
               typed = java.lang.Character.toLowerCase(base);
            } else if (caseMode == 1) {
               typed = java.lang.Character.toUpperCase(base);
            } else if (caseMode == 2) {
               typed = java.lang.Character.toUpperCase(base);
            } else {
               typed = keyMap[key - 48].charAt(keyMap[key - 48].length() - 1);
            }

            String updated = new StringBuffer(String.valueOf(this.text.substring(0, this.cursor))).append(typed).toString();
            if (this.cursor < this.text.length()) {
               updated = new StringBuffer(String.valueOf(updated)).append(this.text.substring(this.cursor, this.text.length())).toString();
            }

            this.text = updated;
            this.commitTimer = commitDelays[commitDelayIndex];
            ++this.cursor;
            this.refreshDisplay();
            this.updateScroll(0);
         }

         lastKeyCode = key;
      } else if (this.mode == 1) {
         this.insertChar(key);
         this.commitTimer = 1;
      }

   }

   public final boolean handleKey(int key) {
      if (MainCanvas.hasQwerty) {
         if (key == 8 || key == 127) {
            this.deleteChar();
            return true;
         }
      } else if (key == 8 || key == -8 || key == 204) {
         this.deleteChar();
         return true;
      }

      if (!MainCanvas.hasQwerty && key >= 65 && key <= 122) {
         alphaMode = true;
      }

      if (alphaMode && !MainCanvas.hasQwerty) {
         if (key == 45) {
            if (key == lastKeyCode && this.commitTimer < commitDelays[commitDelayIndex]) {
               this.text = new StringBuffer(String.valueOf(this.text.substring(0, this.cursor - 1))).append('_').append(this.text.substring(this.cursor)).toString();
               this.displayText = this.text;
               this.refreshDisplay();
               this.updateScroll(0);
               lastKeyCode = -1984;
               return false;
            }

            lastKeyCode = 45;
         }

         if (key >= 32) {
            this.insertChar(key);
            return false;
         }
      }

      if (!alphaMode && key == caseKey) {
         advanceCaseMode();
         this.commitTimer = 1;
         lastKeyCode = key;
         return false;
      } else if (key == symbolKey && this.mode == 0) {
         this.cycleSymbol();
         return false;
      } else {
         if (key == Canvas.KEY_STAR) {
            key = 58;
         }

         if (key == Canvas.KEY_POUND) {
            key = 59;
         }

         if (MainCanvas.hasQwerty && key >= 48) {
            if (alphaMode) {
               this.insertChar(key);
               this.commitTimer = 1;
            } else {
               this.handleDigit(key);
            }
         } else if (key >= 48 && key <= 59) {
            this.handleDigit(key);
         } else {
            this.charIndex = 0;
            lastKeyCode = -1984;
            if (key == 14) {
               if (this.cursor > 0) {
                  --this.cursor;
                  this.updateScroll(0);
                  this.moveDelay = 10;
                  return false;
               }
            } else if (key == 15) {
               if (this.cursor < this.text.length()) {
                  ++this.cursor;
                  this.updateScroll(0);
                  this.moveDelay = 10;
                  return false;
               }
            } else {
               if (key == 19) {
                  this.deleteChar();
                  return false;
               }

               lastKeyCode = key;
            }
         }

         return true;
      }
   }

   // Swaps the character at the anchor for the next of its six variants in cycleChars.
   private final void cycleSymbol() {
      this.cycleTime = System.currentTimeMillis() / 100L;
      if (this.cycleAnchor == -1) {
         int pos = this.cursor;

         while(true) {
            if (pos <= 0) {
               this.cycleAnchor = -1;
               return;
            }

            char current = this.text.charAt(pos - 1);

            for(int index = 0; index < cycleChars.length(); ++index) {
               if (current == cycleChars.charAt(index)) {
                  this.cycleIndex = index - index % 6;
                  this.cycleStep = index % 6;
                  this.cycleAnchor = pos - 1;
                  return;
               }
            }

            --pos;
         }
      } else {
         ++this.cycleStep;
         if (this.cycleStep >= 6) {
            this.cycleStep = 0;
         }

         String before = this.text.substring(0, this.cycleAnchor);
         String after = this.text.substring(this.cycleAnchor + 1);
         String symbol = cycleChars.substring(this.cycleIndex + this.cycleStep, this.cycleIndex + this.cycleStep + 1);
         this.text = new StringBuffer(String.valueOf(before)).append(symbol).append(after).toString();
      }
   }

   public final void paint(Graphics g) {
      boolean focus = this.focused;
      if (this.mode == 2) {
         this.displayText = this.maskedText;
      } else {
         this.displayText = this.text;
      }

      g.setClip(0, 0, MainCanvas.screenWidth + 20, MainCanvas.screenHeight);
      g.setColor(7829367);
      MainCanvas.layout.drawTextField(g, this.left, this.top, this.width, this.height, this, focus);
   }

   public final boolean isFocused() {
      return this.focused;
   }

   final void refreshDisplay() {
      if (this.mode == 2) {
         this.maskedText = "";

         for(int index = 0; index < this.text.length(); ++index) {
            this.maskedText = new StringBuffer(String.valueOf(this.maskedText)).append("*").toString();
         }

         if (this.commitTimer > 0 && this.cursor > 0) {
            this.maskedText = new StringBuffer(String.valueOf(this.maskedText.substring(0, this.cursor - 1))).append(this.text.charAt(this.cursor - 1)).append(this.maskedText.substring(this.cursor, this.maskedText.length())).toString();
            return;
         }
      }

   }

   public final void tick() {
      ++this.ticks;
      if (this.commitTimer > 0) {
         --this.commitTimer;
         if (this.commitTimer == 0 || caseMode > 2) {
            this.charIndex = 0;
            if (this.focused && caseMode == 1 && lastKeyCode != caseKey) {
               caseMode = 0;
            }

            lastKeyCode = -1984;
            this.refreshDisplay();
         }
      }

      if (this.moveDelay > 0) {
         --this.moveDelay;
      }

      if (MainCanvas.pointerPressed && MainCanvas.overlay == null) {
         if (MainCanvas.pointerPressed && MainCanvas.isTouchedIn(0, 0, MainCanvas.screenWidth, MainCanvas.screenHeight - MainCanvas.softKeyHeight / 2)) {
            if (MainCanvas.isTouchedIn(this.left, this.top - 6, this.width, this.height + 12)) {
               if (!this.focused) {
                  this.focused = true;
               } else {
                  if (!PlayerData.touchEnabled) {
                     this.pressed = true;
                     PlayerData.touchEnabled = true;
                     MainCanvas.instance.relayout();
                  }

                  MainCanvas.keypad.expanded = true;
               }
            } else {
               if (this.pressed) {
                  PlayerData.touchEnabled = false;
                  MainCanvas.instance.relayout();
                  this.pressed = false;
               }

               if (this.autoUnfocus) {
                  this.focused = false;
               }
            }
         }
      }

      if (this.cycleAnchor != -1 && System.currentTimeMillis() / 100L - this.cycleTime > 5L) {
         this.cycleAnchor = -1;
      }

      if (this.focused && MainCanvas.popup == null) {
         if (MainCanvas.keyDown[4]) {
            if (this.mode != 2) {
               --this.cursor;
               if (this.cursor < 0) {
                  this.cursor = 0;
               }

               lastKeyCode = -1984;
               this.updateScroll(-1);
            }

            MainCanvas.keyDown[4] = false;
         } else if (MainCanvas.keyDown[6]) {
            if (this.mode != 2) {
               ++this.cursor;
               if (this.cursor > this.text.length()) {
                  this.cursor = this.text.length();
               }

               lastKeyCode = -1984;
               this.updateScroll(1);
            }

            MainCanvas.keyDown[6] = false;
         }
      }

   }

   public final String getText() {
      return this.text;
   }

   public final void setText(String value) {
      if (value != null) {
         lastKeyCode = -1984;
         this.commitTimer = 0;
         this.charIndex = 0;
         this.text = value;
         this.displayText = value;
         this.refreshDisplay();
         this.cursor = value.length();
         this.updateScroll(0);
      }
   }

   public final void setCapacity(int capacity) {
      this.maxLength = 40;
   }

   public final void setMode(int newMode) {
      this.mode = newMode;
   }

   public static boolean isFocusedField(TextEditor editor) {
      return editor.focused;
   }
}
