/*
 * Holds the program's display text in public static fields, arrays and tables. Each value comes
 * from a call to StringDecoder.decode with a string argument and an integer argument, or is set
 * directly to an empty literal. A few fields and the private gameMode-indexed array are filled by
 * static initializers when the class loads. Most fields stay null until the public constructor
 * runs and assigns them, so code must construct an instance before reading those. The static
 * getters build and decode new arrays on every call, and getTag and the two label getters branch
 * on MainCanvas.gameMode and WorldController.enabled.
 */
package unnamed;

/**
 * Every field is static, so an instance carries no state of its own. Constructing one runs the
 * constructor's assignments, which all write into the same shared static fields that every reader
 * sees.
 */
public final class ConstantStrings {

    /**
     * Numbered fields with no initializer hold null from class loading until the constructor
     * assigns them. Reading one earlier yields null, and calling a String method on it then throws
     * NullPointerException.
     */
    public static String text01;
    public static String text02;
    public static String text03;
    public static String text04;
    public static String text05;
    public static String text06;
    public static String text07;
    public static String text08;
    public static String text09;
    public static String text10;
    public static String text11;
    public static String text12;
    public static String text13;
    public static String text14;
    public static String text15;
    public static String text16;
    public static String text17;
    public static String text18;
    public static String text19;
    public static String text20;
    public static String text21;
    public static String text22;
    public static String text23;
    public static String text24;
    public static String text25;
    public static String text26;
    public static String text27;
    public static String text28;
    public static String text29;
    public static String text30;
    public static String text31;
    public static String text32;
    public static String text33;
    public static String text34;
    public static String text35;
    public static String text36;
    public static String text37;
    public static String text38;
    public static String text39;
    public static String text40;
    public static String text41;
    public static String text42;
    public static String text43;
    public static String text44;
    public static String text45;
    public static String text46;
    public static String text47;
    public static String text48;
    public static String text49;
    public static String text50;
    public static String text51;
    public static String text52;
    public static String text53;
    public static String text54;
    public static String text55;
    public static String text56;
    public static String text57;
    public static String text58;
    public static String text59;
    public static String text60;
    public static String text61;
    public static String text62;
    public static String text63;
    public static String text64;
    public static String text65;
    public static String text66;
    public static String text67;
    public static String text68;
    /**
     * Set first at class initialization from argument 92, then overwritten by the constructor with
     * the result for argument 12. Its value therefore depends on whether an instance has been
     * built yet.
     */
    public static String text69 = StringDecoder.decode("", 92);
    /**
     * This field and the others through text76 get their value only here, at class initialization.
     * The constructor never reassigns them, so they can be read before any ConstantStrings exists.
     */
    public static String text70 = StringDecoder.decode("", 96);
    public static String text71 = StringDecoder.decode("", 104);
    public static String text72 = StringDecoder.decode("", 74);
    public static String text73 = StringDecoder.decode("", 42);
    public static String text74 = StringDecoder.decode("", 53);
    public static String text75 = StringDecoder.decode("", 82);
    public static String text76 = StringDecoder.decode("", 117);
    public static String text77;
    public static String text78;
    public static String text79;
    public static String text80;
    public static String text81;
    public static String text82;
    public static String text83;
    public static String text84;
    public static String text85;
    /**
     * Like text70 to text76, these two are set only by their static initializers. The constructor
     * goes from text85 straight to text88 and leaves them untouched.
     */
    public static String text86 = StringDecoder.decode("", 81);
    public static String text87 = StringDecoder.decode("", 54);
    public static String text88;
    public static String text89;
    public static String text90;
    public static String text91;
    public static String text92;
    public static String text93;
    public static String text94;
    public static String text95;
    public static String text96;
    public static String text97;
    public static String text98;
    public static String text99;
    public static String text100;
    public static String text101;
    public static String text102;
    public static String text103;
    public static String text104;
    public static String text105;
    public static String text106;
    public static String text107;
    public static String text108;
    public static String text109;
    public static String text110;
    public static String text111;
    public static String text112;
    public static String text113;
    public static String text114;
    public static String text115;
    public static String text116;
    public static String text117;
    public static String text118;
    public static String text119;
    public static String text120;
    public static String text121;
    public static String text122;
    public static String text123;
    public static String text124;
    public static String text125;
    public static String text126;
    public static String text127;
    public static String text128;
    public static String text129;
    public static String text130;
    public static String text131;
    public static String text132;
    public static String text133;
    public static String text134;
    public static String text135;
    public static String text136;
    public static String text137;
    public static String text138;
    public static String text139;
    public static String text140;
    public static String text141;
    public static String text142;
    public static String text143;
    public static String text144;
    public static String text145;
    public static String text146;
    public static String text147;
    public static String text148;
    public static String text149;
    public static String text150;
    public static String text151;
    public static String text152;
    public static String text153;
    public static String text154;
    public static String text155;
    public static String text156;
    public static String text157;
    public static String text158;
    public static String text159;
    public static String text160;
    public static String text161;
    public static String text162;
    public static String text163;
    public static String text164;
    public static String text165;
    public static String text166;
    public static String text167;
    public static String text168;
    public static String text169;
    public static String text170;
    public static String text171;
    public static String text172;
    public static String text173;
    public static String text174;
    public static String text175;
    public static String text176;
    public static String text177;
    public static String text178;
    public static String text179;
    public static String text180;
    public static String text181;
    public static String text182;
    public static String text183;
    public static String text184;
    public static String text185;
    public static String text186;
    public static String text187;
    public static String text188;
    public static String text189;
    public static String text190;
    public static String text191;
    public static String text192;
    public static String text193;
    public static String text194;
    public static String text195;
    public static String text196;
    public static String text197;
    public static String text198;
    public static String text199;
    public static String text200;
    public static String text201;
    public static String text202;
    public static String text203;
    public static String text204;
    public static String text205;
    public static String text206;
    public static String text207;
    public static String text208;
    public static String text209;
    public static String text210;
    public static String text211;
    public static String text212;
    public static String text213;
    public static String text214;
    public static String text215;
    public static String text216;
    public static String text217;
    public static String text218;
    public static String text219;
    public static String text220;
    public static String text221;
    public static String text222;
    public static String text223;
    public static String text224;
    public static String text225;
    public static String text226;
    public static String text227;
    public static String text228;
    public static String text229;
    public static String text230;
    public static String text232;
    public static String text233;
    public static String text234;
    public static String text235;
    public static String text236;
    public static String text237;
    public static String text238;
    public static String text239;
    public static String text240;
    public static String text241;
    public static String text242;
    public static String text243;
    public static String text244;
    public static String text246;
    public static String text247;
    public static String text249;
    public static String text250;
    public static String text252;
    public static String text253;
    public static String text254;
    public static String text255;
    public static String text256;
    public static String text257;
    public static String text258;
    public static String text259;
    public static String text260;
    public static String text261;
    public static String text262;
    public static String text263;
    public static String text264;
    public static String text265;
    public static String text266;
    public static String text267;
    public static String text268;
    public static String text269;
    public static String text270;
    public static String text271;
    public static String text272;
    public static String text273;
    public static String text274;
    public static String text275;
    public static String text276;
    public static String text277;
    public static String text278;
    public static String text279;
    public static String text280;
    public static String text281;
    public static String text282;
    /**
     * The constructor assigns a fresh array to each of textArray01 to textArray21. The length
     * fixed there bounds the indices callers may use; for example textArray02 holds six entries,
     * so indices 0 to 5 are valid.
     */
    public static String[] textArray01;
    public static String[] textArray02;
    public static String[] textArray03;
    public static String[] textArray04;
    public static String[] textArray05;
    public static String[] textArray06;
    public static String[] textArray07;
    public static String[] textArray08;
    public static String[] textArray09;
    public static String[] textArray10;
    public static String[] textArray11;
    public static String[] textArray12;
    public static String[] textArray13;
    public static String[] textArray14;
    public static String[] textArray15;
    public static String[] textArray16;
    public static String[] textArray17;
    public static String[] textArray18;
    public static String[] textArray19;
    public static String[] textArray20;
    public static String[] textArray21;

    // Indexed by MainCanvas.gameMode
    private static String[] textArray22
            = {
        StringDecoder.decode("", 23),
        StringDecoder.decode("", 35),
        StringDecoder.decode("", 55)
    };

    /**
     * Gets a seven-entry array from the constructor, so it is null before construction.
     * textArray22, by contrast, is ready at class loading.
     */
    public static String[] textArray23;

    /**
     * These named labels are all assigned in one block at the very end of the constructor, after
     * every numbered field. Like the numbered fields, they read null until an instance has been
     * built.
     */
    public static String okText;
    public static String yesText;
    public static String cancelText;
    public static String continueText;
    public static String waitText;
    public static String leftSoftText;
    public static String rightSoftText;
    public static String firstUnitText;
    public static String secondUnitText;
    public static String thirdUnitText;
    public static String firstUnitAltText;
    public static String singleChoicePrompt;
    public static String doubleChoicePrompt;
    public static String touchPackName;
    public static String soundExtraLabel;
    public static String confirmText;
    public static String timeLabel;
    public static String levelLabel;
    public static String softKeyHint;
    public static String softKeyLabel;
    public static String valueSuffix;
    public static String updateLabel;
    /**
     * soundOptionLabels ends up with three entries and prefixLabels with one, so index 0 is the
     * only valid index into prefixLabels.
     */
    public static String[] soundOptionLabels;
    public static String[] prefixLabels;

    /**
     * Two-dimensional tables built by the constructor. textTable01 has three rows of two,
     * textTable02 has five rows of three, and textTable03 has two rows of two.
     */
    public static String[][] textTable01;
    public static String[][] textTable02;
    public static String[][] textTable03;

    /**
     * Each statement decodes its own literal arguments and stores the result, and no statement
     * reads another field, so reordering the statements would change no value. Calling the
     * constructor again replaces every field it sets with newly built strings and arrays.
     * References to arrays already handed out keep pointing at the old arrays, because each
     * assignment creates a new array rather than refilling the existing one.
     */
    public ConstantStrings() {
        // Assignment order here does not follow the field numbers. text01, text07, text08, text12
        // and text13 are set far below their numeric neighbours.
        text02 = StringDecoder.decode("", 80);

        text03 = StringDecoder.decode("", 89);

        text04 = StringDecoder.decode("", 105);

        text05 = StringDecoder.decode("", 33);

        text06 = StringDecoder.decode("", 89);

        text09 = StringDecoder.decode("", 93);

        // Six entries, indices 0 to 5. The second and third entries are decoded from identical
        // arguments.
        textArray02 = new String[]{
            StringDecoder.decode("", 73),
            StringDecoder.decode("", 123),
            StringDecoder.decode("", 123),
            StringDecoder.decode("", 81),
            StringDecoder.decode("", 20),
            StringDecoder.decode("", 14)
        };

        // Five entries, indices 0 to 4.
        textArray03 = new String[]{
            StringDecoder.decode("", 25),
            StringDecoder.decode("", 73),
            StringDecoder.decode("", 35),
            StringDecoder.decode("", 11),
            StringDecoder.decode("", 50)
        };

        String[] extraA = {StringDecoder.decode("", 81), StringDecoder.decode("", 63),
            StringDecoder.decode("", 120), StringDecoder.decode("", 15)};

        text10 = StringDecoder.decode("", 125);

        text11 = StringDecoder.decode("", 68);

        text14 = StringDecoder.decode("", 102);

        text15 = StringDecoder.decode("", 106);

        text16 = StringDecoder.decode("", 27);

        text17 = StringDecoder.decode("", 60);

        text18 = StringDecoder.decode("", 33);

        text19 = StringDecoder.decode("", 126);

        text20 = StringDecoder.decode("", 1);

        text21 = StringDecoder.decode("", 11);

        text22 = StringDecoder.decode("", 109);

        text23 = StringDecoder.decode("", 86);

        text24 = StringDecoder.decode("", 67);

        text25 = StringDecoder.decode("", 58);

        text26 = StringDecoder.decode("", 24);

        text27 = StringDecoder.decode("", 10);

        text28 = StringDecoder.decode("", 26);

        text29 = StringDecoder.decode("", 44);

        text30 = StringDecoder.decode("", 122);

        text31 = StringDecoder.decode("", 40);

        // Three entries, indices 0 to 2. It is assigned between text31 and text32 rather than
        // alongside the other arrays.
        textArray01 = new String[]{
            StringDecoder.decode("", 89),
            StringDecoder.decode("", 39),
            StringDecoder.decode("", 107)
        };

        text32 = StringDecoder.decode("", 18);

        text33 = StringDecoder.decode("", 25);

        text34 = StringDecoder.decode("", 75);

        text35 = StringDecoder.decode("", 37);

        text36 = StringDecoder.decode("", 8);

        text37 = StringDecoder.decode("", 63);

        text38 = StringDecoder.decode("", 75);

        text39 = StringDecoder.decode("", 71);

        text40 = StringDecoder.decode("", 43);

        text41 = StringDecoder.decode("", 17);

        text42 = StringDecoder.decode("", 8);

        text43 = StringDecoder.decode("", 126);

        text44 = StringDecoder.decode("", 84);

        text45 = StringDecoder.decode("", 69);

        // text46 is set to an empty literal directly, with no StringDecoder.decode call.
        text46 = "";

        text47 = StringDecoder.decode("", 19);

        text48 = StringDecoder.decode("", 66);

        text49 = StringDecoder.decode("", 55);

        // Four entries, indices 0 to 3.
        textArray04 = new String[]{
            StringDecoder.decode("", 50),
            StringDecoder.decode("", 32),
            StringDecoder.decode("", 39),
            StringDecoder.decode("", 48)
        };

        text50 = StringDecoder.decode("", 52);

        text51 = StringDecoder.decode("", 116);

        text52 = StringDecoder.decode("", 120);

        text53 = StringDecoder.decode("", 24);

        text54 = StringDecoder.decode("", 105);

        text55 = StringDecoder.decode("", 62);

        text56 = StringDecoder.decode("", 83);

        text57 = StringDecoder.decode("", 62);

        text58 = StringDecoder.decode("", 43);

        text59 = StringDecoder.decode("", 122);

        text60 = StringDecoder.decode("", 68);

        text61 = StringDecoder.decode("", 55);

        text62 = StringDecoder.decode("", 91);

        text63 = StringDecoder.decode("", 89);

        text64 = StringDecoder.decode("", 75);

        text65 = StringDecoder.decode("", 84);

        text66 = StringDecoder.decode("", 124);

        text67 = StringDecoder.decode("", 121);

        text68 = StringDecoder.decode("", 56);

        // Replaces the class-initialization value of text69, which came from argument 92, with the
        // result for argument 12. Code that reads text69 both before and after construction can
        // see two different values.
        text69 = StringDecoder.decode("", 12);

        text77 = StringDecoder.decode("", 114);

        text78 = StringDecoder.decode("", 59);

        text79 = StringDecoder.decode("", 1);

        text80 = StringDecoder.decode("", 62);

        text81 = StringDecoder.decode("", 38);

        text82 = StringDecoder.decode("", 98);

        text83 = StringDecoder.decode("", 82);

        text84 = StringDecoder.decode("", 104);

        // textArray16 is filled before textArray15. Both hold four entries, so indices 0 to 3 are
        // valid for each.
        textArray16 = new String[]{
            StringDecoder.decode("", 60),
            StringDecoder.decode("", 101),
            StringDecoder.decode("", 123),
            StringDecoder.decode("", 11)
        };

        text85 = StringDecoder.decode("", 40);

        text88 = StringDecoder.decode("", 26);

        text89 = StringDecoder.decode("", 26);

        text90 = StringDecoder.decode("", 41);

        text91 = StringDecoder.decode("", 63);

        text92 = StringDecoder.decode("", 105);

        textArray15 = new String[]{
            StringDecoder.decode("", 49),
            StringDecoder.decode("", 99),
            StringDecoder.decode("", 119),
            StringDecoder.decode("", 111)
        };

        text93 = StringDecoder.decode("", 89);

        text94 = StringDecoder.decode("", 19);

        text95 = StringDecoder.decode("", 67);

        text96 = StringDecoder.decode("", 36);

        text97 = StringDecoder.decode("", 101);

        text98 = StringDecoder.decode("", 88);

        text99 = StringDecoder.decode("", 18);

        // Five rows of three columns. The row at index 2 stores empty literals in its first two
        // columns and a decoded string only in its third, so reading column 0 or 1 of that row
        // gives an empty string rather than null.
        textTable02 = new String[][]{
            {StringDecoder.decode("", 103), StringDecoder.decode("", 67), StringDecoder.decode("", 39)},
            {StringDecoder.decode("", 110), StringDecoder.decode("", 104), StringDecoder.decode("", 39)},
            {"", "", StringDecoder.decode("", 24)},
            {StringDecoder.decode("", 21), StringDecoder.decode("", 105), StringDecoder.decode("", 8)},
            {StringDecoder.decode("", 100), StringDecoder.decode("", 62), StringDecoder.decode("", 116)}
        };

        text100 = StringDecoder.decode("", 11);

        text101 = StringDecoder.decode("", 6);

        text102 = StringDecoder.decode("", 33);

        text103 = StringDecoder.decode("", 19);

        text104 = StringDecoder.decode("", 68);

        text105 = StringDecoder.decode("", 32);

        text106 = StringDecoder.decode("", 1);

        // Eight entries, indices 0 to 7, tied with textArray08 as the longest single array
        // assigned here.
        textArray17 = new String[]{
            StringDecoder.decode("", 104),
            StringDecoder.decode("", 23),
            StringDecoder.decode("", 111),
            StringDecoder.decode("", 83),
            StringDecoder.decode("", 15),
            StringDecoder.decode("", 76),
            StringDecoder.decode("", 118),
            StringDecoder.decode("", 49)
        };

        text107 = StringDecoder.decode("", 125);

        text108 = StringDecoder.decode("", 82);

        text109 = StringDecoder.decode("", 109);

        text110 = StringDecoder.decode("", 70);

        text111 = StringDecoder.decode("", 121);

        text112 = StringDecoder.decode("", 71);

        text113 = StringDecoder.decode("", 93);

        text114 = StringDecoder.decode("", 37);

        text115 = StringDecoder.decode("", 57);

        text116 = StringDecoder.decode("", 38);

        text117 = StringDecoder.decode("", 92);

        text118 = StringDecoder.decode("", 63);

        text119 = StringDecoder.decode("", 23);

        text120 = StringDecoder.decode("", 45);

        text121 = StringDecoder.decode("", 115);

        text122 = StringDecoder.decode("", 8);

        text123 = StringDecoder.decode("", 85);

        text124 = StringDecoder.decode("", 110);

        text125 = StringDecoder.decode("", 45);

        text126 = StringDecoder.decode("", 124);

        text127 = StringDecoder.decode("", 30);

        text128 = StringDecoder.decode("", 115);

        text129 = StringDecoder.decode("", 81);

        text130 = StringDecoder.decode("", 49);

        text131 = StringDecoder.decode("", 48);

        // text238 is assigned here, between text131 and text132, far from its numeric place.
        // Because no statement reads another field, its position has no effect on any value.
        text238 = StringDecoder.decode("", 93);

        text132 = StringDecoder.decode("", 20);

        text133 = StringDecoder.decode("", 46);

        text134 = StringDecoder.decode("", 41);

        text135 = StringDecoder.decode("", 81);

        text136 = StringDecoder.decode("", 40);

        text137 = StringDecoder.decode("", 37);

        text138 = StringDecoder.decode("", 32);

        text139 = StringDecoder.decode("", 82);

        text140 = StringDecoder.decode("", 123);

        text141 = StringDecoder.decode("", 68);

        text142 = StringDecoder.decode("", 126);

        text143 = StringDecoder.decode("", 77);

        text144 = StringDecoder.decode("", 2);

        text145 = StringDecoder.decode("", 125);

        text146 = StringDecoder.decode("", 85);

        text147 = StringDecoder.decode("", 102);

        text148 = StringDecoder.decode("", 106);

        text149 = StringDecoder.decode("", 84);

        text150 = StringDecoder.decode("", 68);

        text151 = StringDecoder.decode("", 41);

        text152 = StringDecoder.decode("", 76);

        text153 = StringDecoder.decode("", 90);

        text154 = StringDecoder.decode("", 85);

        text155 = StringDecoder.decode("", 59);

        text156 = StringDecoder.decode("", 63);

        text157 = StringDecoder.decode("", 72);

        text158 = StringDecoder.decode("", 97);

        text159 = StringDecoder.decode("", 44);

        // Two rows of two. Column 1 of each row is an empty literal, so only column 0 carries a
        // decoded value.
        textTable03 = new String[][]{
            {
                StringDecoder.decode("", 121),
                ""
            },
            {
                StringDecoder.decode("", 73),
                ""}
        };

        // Six entries, indices 0 to 5.
        textArray12 = new String[]{
            StringDecoder.decode("", 35),
            StringDecoder.decode("", 60),
            StringDecoder.decode("", 46),
            StringDecoder.decode("", 74),
            StringDecoder.decode("", 22),
            StringDecoder.decode("", 113)
        };

        text160 = StringDecoder.decode("", 10);

        text161 = StringDecoder.decode("", 94);

        // Writing through this still targets the static field shared by all instances; the
        // qualifier does not make the array per-instance. Three entries, indices 0 to 2.
        this.textArray13 = new String[]{StringDecoder.decode("", 65),
            StringDecoder.decode("", 16),
            StringDecoder.decode("", 107)};

        // Two entries, indices 0 and 1, assigned through this to the shared static field.
        this.textArray14 = new String[]{StringDecoder.decode("", 31), StringDecoder.decode("", 20)};

        this.text162 = StringDecoder.decode("", 97);

        this.text163 = StringDecoder.decode("", 8);

        this.text164 = StringDecoder.decode("", 125);

        this.text165 = StringDecoder.decode("", 99);

        this.text166 = StringDecoder.decode("", 103);

        this.text167 = StringDecoder.decode("", 13);

        // Two entries, indices 0 and 1.
        this.textArray11
                = new String[]{
                    StringDecoder.decode("", 84),
                    StringDecoder.decode("", 40)
                };

        this.text168 = StringDecoder.decode("", 7);

        this.text169 = StringDecoder.decode("", 74);

        this.text170 = StringDecoder.decode("", 26);

        this.text171 = StringDecoder.decode("", 62);

        this.text172 = StringDecoder.decode("", 18);

        // Four entries, indices 0 to 3.
        this.textArray10 = new String[]{
            StringDecoder.decode("", 10),
            StringDecoder.decode("", 62),
            StringDecoder.decode("", 8),
            StringDecoder.decode("", 105)
        };

        this.text173 = StringDecoder.decode("", 43);

        this.text174 = StringDecoder.decode("", 126);

        text175 = StringDecoder.decode("", 8);

        text176 = StringDecoder.decode("", 27);

        text177 = StringDecoder.decode("", 122);

        text178 = StringDecoder.decode("", 98);

        // Three entries. The second and third come from identical arguments.
        textArray07 = new String[]{StringDecoder.decode("", 11),
            StringDecoder.decode("", 28),
            StringDecoder.decode("", 28)};

        // Seven entries, indices 0 to 6.
        textArray23 = new String[]{StringDecoder.decode("", 35),
            StringDecoder.decode("", 37),
            StringDecoder.decode("", 120),
            StringDecoder.decode("", 50),
            StringDecoder.decode("", 75),
            StringDecoder.decode("", 41),
            StringDecoder.decode("", 89)};

        // Eight entries, indices 0 to 7.
        textArray08 = new String[]{
            StringDecoder.decode("", 100),
            StringDecoder.decode("", 31),
            StringDecoder.decode("", 21),
            StringDecoder.decode("", 20),
            StringDecoder.decode("", 24),
            StringDecoder.decode("", 40),
            StringDecoder.decode("", 12),
            StringDecoder.decode("", 19)};

        this.text179 = StringDecoder.decode("", 122);

        this.text180 = StringDecoder.decode("", 16);

        // Three rows, each with exactly two columns, so an access [r][c] needs r in 0 to 2 and c
        // equal to 0 or 1.
        this.textTable01 = new String[][]{
            {StringDecoder.decode("", 124), StringDecoder.decode("", 83)},
            {StringDecoder.decode("", 15), StringDecoder.decode("", 37)},
            {StringDecoder.decode("", 107), StringDecoder.decode("", 72)}};

        this.text181 = StringDecoder.decode("", 94);

        // Five entries, indices 0 to 4.
        textArray09 = new String[]{
            StringDecoder.decode("", 67),
            StringDecoder.decode("", 48),
            StringDecoder.decode("", 99),
            StringDecoder.decode("", 96),
            StringDecoder.decode("", 102)
        };

        text182 = StringDecoder.decode("", 13);

        text183 = StringDecoder.decode("", 69);

        text184 = StringDecoder.decode("", 118);

        text185 = StringDecoder.decode("", 32);

        text186 = StringDecoder.decode("", 68);

        // Four entries, indices 0 to 3.
        textArray06 = new String[]{
            StringDecoder.decode("", 66),
            StringDecoder.decode("", 101),
            StringDecoder.decode("", 10),
            StringDecoder.decode("", 74)
        };

        text187 = StringDecoder.decode("", 47);

        String[] extraB = {StringDecoder.decode("", 80), StringDecoder.decode("", 122)};

        text188 = StringDecoder.decode("", 80);

        text189 = StringDecoder.decode("", 42);

        text190 = StringDecoder.decode("", 69);

        text191 = StringDecoder.decode("", 109);

        text192 = StringDecoder.decode("", 52);

        text193 = StringDecoder.decode("", 37);

        text194 = StringDecoder.decode("", 95);

        // Two entries, indices 0 and 1.
        textArray05 = new String[]{StringDecoder.decode("", 36),
            StringDecoder.decode("", 35)};

        text195 = StringDecoder.decode("", 115);

        text196 = StringDecoder.decode("", 53);

        text197 = StringDecoder.decode("", 105);

        text198 = StringDecoder.decode("", 91);

        text199 = StringDecoder.decode("", 45);

        text200 = StringDecoder.decode("", 27);

        text201 = StringDecoder.decode("", 67);

        text202 = StringDecoder.decode("", 75);

        text203 = StringDecoder.decode("", 48);

        text204 = StringDecoder.decode("", 18);

        text205 = StringDecoder.decode("", 80);

        text206 = StringDecoder.decode("", 47);

        text207 = StringDecoder.decode("", 101);

        text208 = StringDecoder.decode("", 21);

        text209 = StringDecoder.decode("", 123);

        text210 = StringDecoder.decode("", 114);

        text211 = StringDecoder.decode("", 25);

        text212 = StringDecoder.decode("", 101);

        text213 = StringDecoder.decode("", 47);

        text214 = StringDecoder.decode("", 15);

        text215 = StringDecoder.decode("", 77);

        text216 = StringDecoder.decode("", 121);

        text217 = StringDecoder.decode("", 35);

        text218 = StringDecoder.decode("", 3);

        text219 = StringDecoder.decode("", 44);

        text220 = StringDecoder.decode("", 118);

        text221 = StringDecoder.decode("", 27);

        // Like text46, text222 is an empty literal assigned without a decode call, here written
        // through this to the static field.
        this.text222 = "";

        text223 = StringDecoder.decode("", 56);

        text224 = StringDecoder.decode("", 72);

        text225 = StringDecoder.decode("", 3);

        text226 = StringDecoder.decode("", 55);

        text227 = StringDecoder.decode("", 112);

        text228 = StringDecoder.decode("", 73);

        text229 = StringDecoder.decode("", 92);

        // Five entries, indices 0 to 4.
        textArray18 = new String[]{
            StringDecoder.decode("", 28),
            StringDecoder.decode("", 112),
            StringDecoder.decode("", 46),
            StringDecoder.decode("", 48),
            StringDecoder.decode("", 6)
        };

        text230 = StringDecoder.decode("", 32);

        // text12 is assigned here, among the text230s. text13, text08, text07 and text01 also come
        // late, within the next few dozen statements.
        text12 = StringDecoder.decode("", 105);

        text232 = StringDecoder.decode("", 100);

        text233 = StringDecoder.decode("", 17);

        text234 = StringDecoder.decode("", 52);

        text235 = StringDecoder.decode("", 112);

        text236 = StringDecoder.decode("", 20);

        text237 = StringDecoder.decode("", 12);

        // Assigned through this; it still writes the shared static field.
        this.text13 = StringDecoder.decode("", 25);

        text239 = StringDecoder.decode("", 35);

        text240 = StringDecoder.decode("", 2);

        text241 = StringDecoder.decode("", 110);

        text242 = StringDecoder.decode("", 64);

        text243 = StringDecoder.decode("", 95);

        text244 = StringDecoder.decode("", 52);

        text08 = StringDecoder.decode("", 46);

        this.text246 = StringDecoder.decode("", 119);

        this.text247 = StringDecoder.decode("", 83);

        this.text07 = StringDecoder.decode("", 85);

        this.text249 = StringDecoder.decode("", 42);

        this.text250 = StringDecoder.decode("", 91);
        this.text01 = StringDecoder.decode("", 38);

        this.text252 = StringDecoder.decode("", 75);

        this.text253 = StringDecoder.decode("", 84);

        this.text254 = StringDecoder.decode("", 44);

        this.text255 = StringDecoder.decode("", 30);

        this.text256 = StringDecoder.decode("", 91);

        this.text257 = StringDecoder.decode("", 25);

        this.text258 = StringDecoder.decode("", 110);

        this.text259 = StringDecoder.decode("", 125);

        this.text260 = StringDecoder.decode("", 12);

        this.text261 = StringDecoder.decode("", 14);

        this.text262 = StringDecoder.decode("", 70);

        this.text263 = StringDecoder.decode("", 68);

        this.text264 = StringDecoder.decode("", 110);

        this.text265 = StringDecoder.decode("", 54);

        this.text266 = StringDecoder.decode("", 12);

        this.text267 = StringDecoder.decode("", 48);

        text268 = StringDecoder.decode("", 83);

        text269 = StringDecoder.decode("", 25);

        text270 = StringDecoder.decode("", 104);

        text271 = StringDecoder.decode("", 52);

        text272 = StringDecoder.decode("", 79);

        text273 = StringDecoder.decode("", 120);

        text274 = StringDecoder.decode("", 45);

        // Three entries. The first two share identical arguments.
        textArray19 = new String[]{
            StringDecoder.decode("", 39),
            StringDecoder.decode("", 39),
            StringDecoder.decode("", 114)
        };

        // Four entries, indices 0 to 3.
        textArray20 = new String[]{
            StringDecoder.decode("", 104),
            StringDecoder.decode("", 14),
            StringDecoder.decode("", 82),
            StringDecoder.decode("", 62)
        };

        text275 = StringDecoder.decode("", 105);

        text276 = StringDecoder.decode("", 86);

        // text281 is set before text277. text282 comes last among the numbered fields, just before
        // the named-label block.
        text281 = StringDecoder.decode("", 38);

        text277 = StringDecoder.decode("", 21);

        text278 = StringDecoder.decode("", 112);

        // Three entries. The first and third share identical arguments.
        textArray21 = new String[]{
            StringDecoder.decode("", 42),
            StringDecoder.decode("", 107),
            StringDecoder.decode("", 42)
        };

        text279 = StringDecoder.decode("", 72);

        text280 = StringDecoder.decode("", 22);

        text282 = StringDecoder.decode("", 30);

        // Start of the named-label block. Each label is decoded once here and keeps its value
        // until the constructor runs again.
        okText = StringDecoder.decode("", 11);

        yesText = StringDecoder.decode("", 47);

        cancelText = StringDecoder.decode("", 96);

        continueText = StringDecoder.decode("", 58);

        waitText = StringDecoder.decode("", 3);

        leftSoftText = StringDecoder.decode("", 67);

        rightSoftText = StringDecoder.decode("", 24);

        firstUnitText = StringDecoder.decode("", 115);

        secondUnitText = StringDecoder.decode("", 76);

        thirdUnitText = StringDecoder.decode("", 27);

        firstUnitAltText = StringDecoder.decode("", 52);

        singleChoicePrompt = StringDecoder.decode("", 100);

        doubleChoicePrompt = StringDecoder.decode("", 65);

        touchPackName = StringDecoder.decode("", 118);

        soundExtraLabel = StringDecoder.decode("", 6);

        confirmText = StringDecoder.decode("", 41);

        timeLabel = StringDecoder.decode("", 90);

        levelLabel = StringDecoder.decode("", 34);

        softKeyHint = StringDecoder.decode("", 13);

        softKeyLabel = StringDecoder.decode("", 69);

        valueSuffix = StringDecoder.decode("", 99);

        updateLabel = StringDecoder.decode("", 87);

        // Three entries, indices 0 to 2.
        soundOptionLabels = new String[]{
            StringDecoder.decode("", 15),
            StringDecoder.decode("", 60),
            StringDecoder.decode("", 110)
        };

        // A single entry, so index 0 is the only valid one.
        prefixLabels = new String[]{
            StringDecoder.decode("", 25)
        };
    }

    /**
     * Needs no constructed instance, because textArray22 is filled at class loading. With three
     * entries, MainCanvas.gameMode must be 0, 1 or 2. For example, gameMode 1 gives the entry
     * decoded from argument 35, while a value of 3 or a negative value throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String getTag() {
        // Returns the stored element itself, so every call with the same gameMode yields the same
        // String object.
        return textArray22[MainCanvas.gameMode];
    }

    /**
     * Builds a new ragged table on every call and decodes every entry again, so callers may change
     * the returned arrays without affecting later calls. There are six rows: the first has four
     * entries and each later row has two, so callers must check each row's own length.
     */
    public static String[][] getIntroTexts() {
        // Row 0 holds two argument pairs repeated, 50, 81, 50, 81, so entries 0 and 2 come from
        // identical arguments, as do entries 1 and 3.
        return new String[][]{
            {
                StringDecoder.decode("", 50),
                StringDecoder.decode("", 81),
                StringDecoder.decode("", 50),
                StringDecoder.decode("", 81)},
            {
                StringDecoder.decode("", 7),
                StringDecoder.decode("", 71)},
            {
                StringDecoder.decode("", 33),
                StringDecoder.decode("", 10)},
            {
                StringDecoder.decode("", 108),
                StringDecoder.decode("", 64)},
            {
                StringDecoder.decode("", 35),
                StringDecoder.decode("", 102)},
            {
                StringDecoder.decode("", 28),
                StringDecoder.decode("", 61)}
        };
    }

    /**
     * Three rows of two entries each, newly built and decoded on every call.
     */
    public static String[][] getStepTexts() {
        return new String[][]{
            {
                StringDecoder.decode("", 81),
                StringDecoder.decode("", 91)},
            {
                StringDecoder.decode("", 6),
                StringDecoder.decode("", 116)},
            {
                StringDecoder.decode("", 15),
                StringDecoder.decode("", 6)}
        };
    }

    /**
     * Three rows of two. Like the other table getters, it returns a fresh array each time, so a
     * caller that keeps the result avoids decoding again.
     */
    public static String[][] getPairTable() {
        return new String[][]{
            {
                StringDecoder.decode("", 78),
                StringDecoder.decode("", 34)},
            {
                StringDecoder.decode("", 106),
                StringDecoder.decode("", 79)},
            {StringDecoder.decode("", 100),
                StringDecoder.decode("", 108)}
        };
    }

    /**
     * One row holding one entry. Wrapping it gives the result the same two-level shape as the
     * other getters' results.
     */
    public static String[][] getInfoTexts() {
        return new String[][]{
            {
                StringDecoder.decode("", 82)
            }
        };
    }

    /**
     * Four rows: the first has three entries and the other three have two each.
     */
    public static String[][] getGroupTable() {
        return new String[][]{
            {StringDecoder.decode("", 24),
                StringDecoder.decode("", 65),
                StringDecoder.decode("", 26)},
            {
                StringDecoder.decode("", 99),
                StringDecoder.decode("", 93)},
            {
                StringDecoder.decode("", 97),
                StringDecoder.decode("", 14)},
            {
                StringDecoder.decode("", 46),
                StringDecoder.decode("", 95)}
        };
    }

    /**
     * Seven rows of uneven length: 6, 2, 2, 3, 1, 2 and 3 entries. Rows 3 and 6 share their first
     * and last arguments, 67 and 88, and differ only in the middle one. The last two entries of
     * row 0 come from identical arguments.
     */
    public static String[][] getPhaseTexts() {
        return new String[][]{
            {StringDecoder.decode("", 82),
                StringDecoder.decode("", 93),
                StringDecoder.decode("", 56),
                StringDecoder.decode("", 30),
                StringDecoder.decode("", 98),
                StringDecoder.decode("", 98)},
            {
                StringDecoder.decode("", 121),
                StringDecoder.decode("", 77)},
            {
                StringDecoder.decode("", 59),
                StringDecoder.decode("", 38)},
            {StringDecoder.decode("", 67),
                StringDecoder.decode("", 97),
                StringDecoder.decode("", 88)},
            {
                StringDecoder.decode("", 116)},
            {
                StringDecoder.decode("", 75),
                StringDecoder.decode("", 103)},
            {StringDecoder.decode("", 67),
                StringDecoder.decode("", 12),
                StringDecoder.decode("", 88)}
        };
    }

    /**
     * Two rows of two entries each, rebuilt on every call.
     */
    public static String[][] getScoreTexts() {
        return new String[][]{
            {
                StringDecoder.decode("", 29),
                StringDecoder.decode("", 111)},
            {
                StringDecoder.decode("", 123),
                StringDecoder.decode("", 98)}
        };
    }

    /**
     * Eight rows. Only the first has two entries and the rest have one each. Rows 1 and 7 are
     * decoded from the same argument, 94.
     */
    public static String[][] getHelpTexts() {
        return new String[][]{
            {
                StringDecoder.decode("", 118),
                StringDecoder.decode("", 48)},
            {
                StringDecoder.decode("", 94)},
            {
                StringDecoder.decode("", 46)},
            {
                StringDecoder.decode("", 92)},
            {
                StringDecoder.decode("", 21)},
            {
                StringDecoder.decode("", 14)},
            {
                StringDecoder.decode("", 123)},
            {
                StringDecoder.decode("", 94)}
        };
    }

    /**
     * Returns a new one-element array on each call.
     */
    public static String[] getSingleEntries() {
        return new String[]{
            StringDecoder.decode("", 86)
        };
    }

    /**
     * When WorldController.enabled is true, this decodes a new string from argument 92 on each
     * call. Otherwise it returns the shared text29 field, which is null until the constructor has
     * run.
     */
    public static String getFirstLabel() {
        // Comparing with == true behaves the same as testing the boolean directly.
        if (WorldController.enabled == true) {
            return StringDecoder.decode("", 92);
        }
        // getSecondLabel uses the same fallback, so both labels return the same object whenever
        // WorldController.enabled is false.
        return ConstantStrings.text29;
    }

    /**
     * Mirrors getFirstLabel, but decodes from argument 26 when WorldController.enabled is true.
     */
    public static String getSecondLabel() {
        if (WorldController.enabled == true) {
            return StringDecoder.decode("", 26);
        }
        return ConstantStrings.text29;
    }

    /**
     * Three rows: two entries, two entries, then one.
     */
    public static String[][] getStageTexts() {
        return new String[][]{
            {
                StringDecoder.decode("", 31),
                StringDecoder.decode("", 77)},
            {
                StringDecoder.decode("", 9),
                StringDecoder.decode("", 53)},
            {
                StringDecoder.decode("", 104)}
        };
    }

    /**
     * Two rows: the first has two entries and the second has one.
     */
    public static String[][] getLevelTexts() {
        return new String[][]{
            {
                StringDecoder.decode("", 19),
                StringDecoder.decode("", 68)},
            {
                StringDecoder.decode("", 45)}
        };
    }
}
