package unnamed;

public final class ConstantStrings {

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
    public static String text69 = StringDecoder.endsWith("", 92);
    public static String text70 = StringDecoder.endsWith("", 96);
    public static String text71 = StringDecoder.endsWith("", 104);
    public static String text72 = StringDecoder.endsWith("", 74);
    public static String text73 = StringDecoder.endsWith("", 42);
    public static String text74 = StringDecoder.endsWith("", 53);
    public static String text75 = StringDecoder.endsWith("", 82);
    public static String text76 = StringDecoder.endsWith("", 117);
    public static String text77;
    public static String text78;
    public static String text79;
    public static String text80;
    public static String text81;
    public static String text82;
    public static String text83;
    public static String text84;
    public static String text85;
    public static String text86 = StringDecoder.endsWith("", 81);
    public static String text87 = StringDecoder.endsWith("", 54);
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
        StringDecoder.endsWith("", 23),
        StringDecoder.endsWith("", 35),
        StringDecoder.endsWith("", 55)
    };

    public static String[] textArray23;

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
    public static String[] soundOptionLabels;
    public static String[] prefixLabels;

    public static String[][] textTable01;
    public static String[][] textTable02;
    public static String[][] textTable03;

    public ConstantStrings() {
        text02 = StringDecoder.endsWith("", 80);

        text03 = StringDecoder.endsWith("", 89);

        text04 = StringDecoder.endsWith("", 105);

        text05 = StringDecoder.endsWith("", 33);

        text06 = StringDecoder.endsWith("", 89);

        text09 = StringDecoder.endsWith("", 93);

        textArray02 = new String[]{
            StringDecoder.endsWith("", 73),
            StringDecoder.endsWith("", 123),
            StringDecoder.endsWith("", 123),
            StringDecoder.endsWith("", 81),
            StringDecoder.endsWith("", 20),
            StringDecoder.endsWith("", 14)
        };

        textArray03 = new String[]{
            StringDecoder.endsWith("", 25),
            StringDecoder.endsWith("", 73),
            StringDecoder.endsWith("", 35),
            StringDecoder.endsWith("", 11),
            StringDecoder.endsWith("", 50)
        };

        String[] extraA = {StringDecoder.endsWith("", 81), StringDecoder.endsWith("", 63),
            StringDecoder.endsWith("", 120), StringDecoder.endsWith("", 15)};

        text10 = StringDecoder.endsWith("", 125);

        text11 = StringDecoder.endsWith("", 68);

        text14 = StringDecoder.endsWith("", 102);

        text15 = StringDecoder.endsWith("", 106);

        text16 = StringDecoder.endsWith("", 27);

        text17 = StringDecoder.endsWith("", 60);

        text18 = StringDecoder.endsWith("", 33);

        text19 = StringDecoder.endsWith("", 126);

        text20 = StringDecoder.endsWith("", 1);

        text21 = StringDecoder.endsWith("", 11);

        text22 = StringDecoder.endsWith("", 109);

        text23 = StringDecoder.endsWith("", 86);

        text24 = StringDecoder.endsWith("", 67);

        text25 = StringDecoder.endsWith("", 58);

        text26 = StringDecoder.endsWith("", 24);

        text27 = StringDecoder.endsWith("", 10);

        text28 = StringDecoder.endsWith("", 26);

        text29 = StringDecoder.endsWith("", 44);

        text30 = StringDecoder.endsWith("", 122);

        text31 = StringDecoder.endsWith("", 40);

        textArray01 = new String[]{
            StringDecoder.endsWith("", 89),
            StringDecoder.endsWith("", 39),
            StringDecoder.endsWith("", 107)
        };

        text32 = StringDecoder.endsWith("", 18);

        text33 = StringDecoder.endsWith("", 25);

        text34 = StringDecoder.endsWith("", 75);

        text35 = StringDecoder.endsWith("", 37);

        text36 = StringDecoder.endsWith("", 8);

        text37 = StringDecoder.endsWith("", 63);

        text38 = StringDecoder.endsWith("", 75);

        text39 = StringDecoder.endsWith("", 71);

        text40 = StringDecoder.endsWith("", 43);

        text41 = StringDecoder.endsWith("", 17);

        text42 = StringDecoder.endsWith("", 8);

        text43 = StringDecoder.endsWith("", 126);

        text44 = StringDecoder.endsWith("", 84);

        text45 = StringDecoder.endsWith("", 69);

        text46 = "";

        text47 = StringDecoder.endsWith("", 19);

        text48 = StringDecoder.endsWith("", 66);

        text49 = StringDecoder.endsWith("", 55);

        textArray04 = new String[]{
            StringDecoder.endsWith("", 50),
            StringDecoder.endsWith("", 32),
            StringDecoder.endsWith("", 39),
            StringDecoder.endsWith("", 48)
        };

        text50 = StringDecoder.endsWith("", 52);

        text51 = StringDecoder.endsWith("", 116);

        text52 = StringDecoder.endsWith("", 120);

        text53 = StringDecoder.endsWith("", 24);

        text54 = StringDecoder.endsWith("", 105);

        text55 = StringDecoder.endsWith("", 62);

        text56 = StringDecoder.endsWith("", 83);

        text57 = StringDecoder.endsWith("", 62);

        text58 = StringDecoder.endsWith("", 43);

        text59 = StringDecoder.endsWith("", 122);

        text60 = StringDecoder.endsWith("", 68);

        text61 = StringDecoder.endsWith("", 55);

        text62 = StringDecoder.endsWith("", 91);

        text63 = StringDecoder.endsWith("", 89);

        text64 = StringDecoder.endsWith("", 75);

        text65 = StringDecoder.endsWith("", 84);

        text66 = StringDecoder.endsWith("", 124);

        text67 = StringDecoder.endsWith("", 121);

        text68 = StringDecoder.endsWith("", 56);

        text69 = StringDecoder.endsWith("", 12);

        text77 = StringDecoder.endsWith("", 114);

        text78 = StringDecoder.endsWith("", 59);

        text79 = StringDecoder.endsWith("", 1);

        text80 = StringDecoder.endsWith("", 62);

        text81 = StringDecoder.endsWith("", 38);

        text82 = StringDecoder.endsWith("", 98);

        text83 = StringDecoder.endsWith("", 82);

        text84 = StringDecoder.endsWith("", 104);

        textArray16 = new String[]{
            StringDecoder.endsWith("", 60),
            StringDecoder.endsWith("", 101),
            StringDecoder.endsWith("", 123),
            StringDecoder.endsWith("", 11)
        };

        text85 = StringDecoder.endsWith("", 40);

        text88 = StringDecoder.endsWith("", 26);

        text89 = StringDecoder.endsWith("", 26);

        text90 = StringDecoder.endsWith("", 41);

        text91 = StringDecoder.endsWith("", 63);

        text92 = StringDecoder.endsWith("", 105);

        textArray15 = new String[]{
            StringDecoder.endsWith("", 49),
            StringDecoder.endsWith("", 99),
            StringDecoder.endsWith("", 119),
            StringDecoder.endsWith("", 111)
        };

        text93 = StringDecoder.endsWith("", 89);

        text94 = StringDecoder.endsWith("", 19);

        text95 = StringDecoder.endsWith("", 67);

        text96 = StringDecoder.endsWith("", 36);

        text97 = StringDecoder.endsWith("", 101);

        text98 = StringDecoder.endsWith("", 88);

        text99 = StringDecoder.endsWith("", 18);

        textTable02 = new String[][]{
            {StringDecoder.endsWith("", 103), StringDecoder.endsWith("", 67), StringDecoder.endsWith("", 39)},
            {StringDecoder.endsWith("", 110), StringDecoder.endsWith("", 104), StringDecoder.endsWith("", 39)},
            {"", "", StringDecoder.endsWith("", 24)},
            {StringDecoder.endsWith("", 21), StringDecoder.endsWith("", 105), StringDecoder.endsWith("", 8)},
            {StringDecoder.endsWith("", 100), StringDecoder.endsWith("", 62), StringDecoder.endsWith("", 116)}
        };

        text100 = StringDecoder.endsWith("", 11);

        text101 = StringDecoder.endsWith("", 6);

        text102 = StringDecoder.endsWith("", 33);

        text103 = StringDecoder.endsWith("", 19);

        text104 = StringDecoder.endsWith("", 68);

        text105 = StringDecoder.endsWith("", 32);

        text106 = StringDecoder.endsWith("", 1);

        textArray17 = new String[]{
            StringDecoder.endsWith("", 104),
            StringDecoder.endsWith("", 23),
            StringDecoder.endsWith("", 111),
            StringDecoder.endsWith("", 83),
            StringDecoder.endsWith("", 15),
            StringDecoder.endsWith("", 76),
            StringDecoder.endsWith("", 118),
            StringDecoder.endsWith("", 49)
        };

        text107 = StringDecoder.endsWith("", 125);

        text108 = StringDecoder.endsWith("", 82);

        text109 = StringDecoder.endsWith("", 109);

        text110 = StringDecoder.endsWith("", 70);

        text111 = StringDecoder.endsWith("", 121);

        text112 = StringDecoder.endsWith("", 71);

        text113 = StringDecoder.endsWith("", 93);

        text114 = StringDecoder.endsWith("", 37);

        text115 = StringDecoder.endsWith("", 57);

        text116 = StringDecoder.endsWith("", 38);

        text117 = StringDecoder.endsWith("", 92);

        text118 = StringDecoder.endsWith("", 63);

        text119 = StringDecoder.endsWith("", 23);

        text120 = StringDecoder.endsWith("", 45);

        text121 = StringDecoder.endsWith("", 115);

        text122 = StringDecoder.endsWith("", 8);

        text123 = StringDecoder.endsWith("", 85);

        text124 = StringDecoder.endsWith("", 110);

        text125 = StringDecoder.endsWith("", 45);

        text126 = StringDecoder.endsWith("", 124);

        text127 = StringDecoder.endsWith("", 30);

        text128 = StringDecoder.endsWith("", 115);

        text129 = StringDecoder.endsWith("", 81);

        text130 = StringDecoder.endsWith("", 49);

        text131 = StringDecoder.endsWith("", 48);

        text238 = StringDecoder.endsWith("", 93);

        text132 = StringDecoder.endsWith("", 20);

        text133 = StringDecoder.endsWith("", 46);

        text134 = StringDecoder.endsWith("", 41);

        text135 = StringDecoder.endsWith("", 81);

        text136 = StringDecoder.endsWith("", 40);

        text137 = StringDecoder.endsWith("", 37);

        text138 = StringDecoder.endsWith("", 32);

        text139 = StringDecoder.endsWith("", 82);

        text140 = StringDecoder.endsWith("", 123);

        text141 = StringDecoder.endsWith("", 68);

        text142 = StringDecoder.endsWith("", 126);

        text143 = StringDecoder.endsWith("", 77);

        text144 = StringDecoder.endsWith("", 2);

        text145 = StringDecoder.endsWith("", 125);

        text146 = StringDecoder.endsWith("", 85);

        text147 = StringDecoder.endsWith("", 102);

        text148 = StringDecoder.endsWith("", 106);

        text149 = StringDecoder.endsWith("", 84);

        text150 = StringDecoder.endsWith("", 68);

        text151 = StringDecoder.endsWith("", 41);

        text152 = StringDecoder.endsWith("", 76);

        text153 = StringDecoder.endsWith("", 90);

        text154 = StringDecoder.endsWith("", 85);

        text155 = StringDecoder.endsWith("", 59);

        text156 = StringDecoder.endsWith("", 63);

        text157 = StringDecoder.endsWith("", 72);

        text158 = StringDecoder.endsWith("", 97);

        text159 = StringDecoder.endsWith("", 44);

        textTable03 = new String[][]{
            {
                StringDecoder.endsWith("", 121),
                ""
            },
            {
                StringDecoder.endsWith("", 73),
                ""}
        };

        textArray12 = new String[]{
            StringDecoder.endsWith("", 35),
            StringDecoder.endsWith("", 60),
            StringDecoder.endsWith("", 46),
            StringDecoder.endsWith("", 74),
            StringDecoder.endsWith("", 22),
            StringDecoder.endsWith("", 113)
        };

        text160 = StringDecoder.endsWith("", 10);

        text161 = StringDecoder.endsWith("", 94);

        this.textArray13 = new String[]{StringDecoder.endsWith("", 65),
            StringDecoder.endsWith("", 16),
            StringDecoder.endsWith("", 107)};

        this.textArray14 = new String[]{StringDecoder.endsWith("", 31), StringDecoder.endsWith("", 20)};

        this.text162 = StringDecoder.endsWith("", 97);

        this.text163 = StringDecoder.endsWith("", 8);

        this.text164 = StringDecoder.endsWith("", 125);

        this.text165 = StringDecoder.endsWith("", 99);

        this.text166 = StringDecoder.endsWith("", 103);

        this.text167 = StringDecoder.endsWith("", 13);

        this.textArray11
                = new String[]{
                    StringDecoder.endsWith("", 84),
                    StringDecoder.endsWith("", 40)
                };

        this.text168 = StringDecoder.endsWith("", 7);

        this.text169 = StringDecoder.endsWith("", 74);

        this.text170 = StringDecoder.endsWith("", 26);

        this.text171 = StringDecoder.endsWith("", 62);

        this.text172 = StringDecoder.endsWith("", 18);

        this.textArray10 = new String[]{
            StringDecoder.endsWith("", 10),
            StringDecoder.endsWith("", 62),
            StringDecoder.endsWith("", 8),
            StringDecoder.endsWith("", 105)
        };

        this.text173 = StringDecoder.endsWith("", 43);

        this.text174 = StringDecoder.endsWith("", 126);

        text175 = StringDecoder.endsWith("", 8);

        text176 = StringDecoder.endsWith("", 27);

        text177 = StringDecoder.endsWith("", 122);

        text178 = StringDecoder.endsWith("", 98);

        textArray07 = new String[]{StringDecoder.endsWith("", 11),
            StringDecoder.endsWith("", 28),
            StringDecoder.endsWith("", 28)};

        textArray23 = new String[]{StringDecoder.endsWith("", 35),
            StringDecoder.endsWith("", 37),
            StringDecoder.endsWith("", 120),
            StringDecoder.endsWith("", 50),
            StringDecoder.endsWith("", 75),
            StringDecoder.endsWith("", 41),
            StringDecoder.endsWith("", 89)};

        textArray08 = new String[]{
            StringDecoder.endsWith("", 100),
            StringDecoder.endsWith("", 31),
            StringDecoder.endsWith("", 21),
            StringDecoder.endsWith("", 20),
            StringDecoder.endsWith("", 24),
            StringDecoder.endsWith("", 40),
            StringDecoder.endsWith("", 12),
            StringDecoder.endsWith("", 19)};

        this.text179 = StringDecoder.endsWith("", 122);

        this.text180 = StringDecoder.endsWith("", 16);

        this.textTable01 = new String[][]{
            {StringDecoder.endsWith("", 124), StringDecoder.endsWith("", 83)},
            {StringDecoder.endsWith("", 15), StringDecoder.endsWith("", 37)},
            {StringDecoder.endsWith("", 107), StringDecoder.endsWith("", 72)}};

        this.text181 = StringDecoder.endsWith("", 94);

        textArray09 = new String[]{
            StringDecoder.endsWith("", 67),
            StringDecoder.endsWith("", 48),
            StringDecoder.endsWith("", 99),
            StringDecoder.endsWith("", 96),
            StringDecoder.endsWith("", 102)
        };

        text182 = StringDecoder.endsWith("", 13);

        text183 = StringDecoder.endsWith("", 69);

        text184 = StringDecoder.endsWith("", 118);

        text185 = StringDecoder.endsWith("", 32);

        text186 = StringDecoder.endsWith("", 68);

        textArray06 = new String[]{
            StringDecoder.endsWith("", 66),
            StringDecoder.endsWith("", 101),
            StringDecoder.endsWith("", 10),
            StringDecoder.endsWith("", 74)
        };

        text187 = StringDecoder.endsWith("", 47);

        String[] extraB = {StringDecoder.endsWith("", 80), StringDecoder.endsWith("", 122)};

        text188 = StringDecoder.endsWith("", 80);

        text189 = StringDecoder.endsWith("", 42);

        text190 = StringDecoder.endsWith("", 69);

        text191 = StringDecoder.endsWith("", 109);

        text192 = StringDecoder.endsWith("", 52);

        text193 = StringDecoder.endsWith("", 37);

        text194 = StringDecoder.endsWith("", 95);

        textArray05 = new String[]{StringDecoder.endsWith("", 36),
            StringDecoder.endsWith("", 35)};

        text195 = StringDecoder.endsWith("", 115);

        text196 = StringDecoder.endsWith("", 53);

        text197 = StringDecoder.endsWith("", 105);

        text198 = StringDecoder.endsWith("", 91);

        text199 = StringDecoder.endsWith("", 45);

        text200 = StringDecoder.endsWith("", 27);

        text201 = StringDecoder.endsWith("", 67);

        text202 = StringDecoder.endsWith("", 75);

        text203 = StringDecoder.endsWith("", 48);

        text204 = StringDecoder.endsWith("", 18);

        text205 = StringDecoder.endsWith("", 80);

        text206 = StringDecoder.endsWith("", 47);

        text207 = StringDecoder.endsWith("", 101);

        text208 = StringDecoder.endsWith("", 21);

        text209 = StringDecoder.endsWith("", 123);

        text210 = StringDecoder.endsWith("", 114);

        text211 = StringDecoder.endsWith("", 25);

        text212 = StringDecoder.endsWith("", 101);

        text213 = StringDecoder.endsWith("", 47);

        text214 = StringDecoder.endsWith("", 15);

        text215 = StringDecoder.endsWith("", 77);

        text216 = StringDecoder.endsWith("", 121);

        text217 = StringDecoder.endsWith("", 35);

        text218 = StringDecoder.endsWith("", 3);

        text219 = StringDecoder.endsWith("", 44);

        text220 = StringDecoder.endsWith("", 118);

        text221 = StringDecoder.endsWith("", 27);

        this.text222 = "";

        text223 = StringDecoder.endsWith("", 56);

        text224 = StringDecoder.endsWith("", 72);

        text225 = StringDecoder.endsWith("", 3);

        text226 = StringDecoder.endsWith("", 55);

        text227 = StringDecoder.endsWith("", 112);

        text228 = StringDecoder.endsWith("", 73);

        text229 = StringDecoder.endsWith("", 92);

        textArray18 = new String[]{
            StringDecoder.endsWith("", 28),
            StringDecoder.endsWith("", 112),
            StringDecoder.endsWith("", 46),
            StringDecoder.endsWith("", 48),
            StringDecoder.endsWith("", 6)
        };

        text230 = StringDecoder.endsWith("", 32);

        text12 = StringDecoder.endsWith("", 105);

        text232 = StringDecoder.endsWith("", 100);

        text233 = StringDecoder.endsWith("", 17);

        text234 = StringDecoder.endsWith("", 52);

        text235 = StringDecoder.endsWith("", 112);

        text236 = StringDecoder.endsWith("", 20);

        text237 = StringDecoder.endsWith("", 12);

        this.text13 = StringDecoder.endsWith("", 25);

        text239 = StringDecoder.endsWith("", 35);

        text240 = StringDecoder.endsWith("", 2);

        text241 = StringDecoder.endsWith("", 110);

        text242 = StringDecoder.endsWith("", 64);

        text243 = StringDecoder.endsWith("", 95);

        text244 = StringDecoder.endsWith("", 52);

        text08 = StringDecoder.endsWith("", 46);

        this.text246 = StringDecoder.endsWith("", 119);

        this.text247 = StringDecoder.endsWith("", 83);

        this.text07 = StringDecoder.endsWith("", 85);

        this.text249 = StringDecoder.endsWith("", 42);

        this.text250 = StringDecoder.endsWith("", 91);
        this.text01 = StringDecoder.endsWith("", 38);

        this.text252 = StringDecoder.endsWith("", 75);

        this.text253 = StringDecoder.endsWith("", 84);

        this.text254 = StringDecoder.endsWith("", 44);

        this.text255 = StringDecoder.endsWith("", 30);

        this.text256 = StringDecoder.endsWith("", 91);

        this.text257 = StringDecoder.endsWith("", 25);

        this.text258 = StringDecoder.endsWith("", 110);

        this.text259 = StringDecoder.endsWith("", 125);

        this.text260 = StringDecoder.endsWith("", 12);

        this.text261 = StringDecoder.endsWith("", 14);

        this.text262 = StringDecoder.endsWith("", 70);

        this.text263 = StringDecoder.endsWith("", 68);

        this.text264 = StringDecoder.endsWith("", 110);

        this.text265 = StringDecoder.endsWith("", 54);

        this.text266 = StringDecoder.endsWith("", 12);

        this.text267 = StringDecoder.endsWith("", 48);

        text268 = StringDecoder.endsWith("", 83);

        text269 = StringDecoder.endsWith("", 25);

        text270 = StringDecoder.endsWith("", 104);

        text271 = StringDecoder.endsWith("", 52);

        text272 = StringDecoder.endsWith("", 79);

        text273 = StringDecoder.endsWith("", 120);

        text274 = StringDecoder.endsWith("", 45);

        textArray19 = new String[]{
            StringDecoder.endsWith("", 39),
            StringDecoder.endsWith("", 39),
            StringDecoder.endsWith("", 114)
        };

        textArray20 = new String[]{
            StringDecoder.endsWith("", 104),
            StringDecoder.endsWith("", 14),
            StringDecoder.endsWith("", 82),
            StringDecoder.endsWith("", 62)
        };

        text275 = StringDecoder.endsWith("", 105);

        text276 = StringDecoder.endsWith("", 86);

        text281 = StringDecoder.endsWith("", 38);

        text277 = StringDecoder.endsWith("", 21);

        text278 = StringDecoder.endsWith("", 112);

        textArray21 = new String[]{
            StringDecoder.endsWith("", 42),
            StringDecoder.endsWith("", 107),
            StringDecoder.endsWith("", 42)
        };

        text279 = StringDecoder.endsWith("", 72);

        text280 = StringDecoder.endsWith("", 22);

        text282 = StringDecoder.endsWith("", 30);

        okText = StringDecoder.endsWith("", 11);

        yesText = StringDecoder.endsWith("", 47);

        cancelText = StringDecoder.endsWith("", 96);

        continueText = StringDecoder.endsWith("", 58);

        waitText = StringDecoder.endsWith("", 3);

        leftSoftText = StringDecoder.endsWith("", 67);

        rightSoftText = StringDecoder.endsWith("", 24);

        firstUnitText = StringDecoder.endsWith("", 115);

        secondUnitText = StringDecoder.endsWith("", 76);

        thirdUnitText = StringDecoder.endsWith("", 27);

        firstUnitAltText = StringDecoder.endsWith("", 52);

        singleChoicePrompt = StringDecoder.endsWith("", 100);

        doubleChoicePrompt = StringDecoder.endsWith("", 65);

        touchPackName = StringDecoder.endsWith("", 118);

        soundExtraLabel = StringDecoder.endsWith("", 6);

        confirmText = StringDecoder.endsWith("", 41);

        timeLabel = StringDecoder.endsWith("", 90);

        levelLabel = StringDecoder.endsWith("", 34);

        softKeyHint = StringDecoder.endsWith("", 13);

        softKeyLabel = StringDecoder.endsWith("", 69);

        valueSuffix = StringDecoder.endsWith("", 99);

        updateLabel = StringDecoder.endsWith("", 87);

        soundOptionLabels = new String[]{
            StringDecoder.endsWith("", 15),
            StringDecoder.endsWith("", 60),
            StringDecoder.endsWith("", 110)
        };

        prefixLabels = new String[]{
            StringDecoder.endsWith("", 25)
        };
    }

    public static String getTag() {
        return textArray22[MainCanvas.gameMode];
    }

    public static String[][] getFilterTable() {
        return new String[][]{
            {
                StringDecoder.endsWith("", 50),
                StringDecoder.endsWith("", 81),
                StringDecoder.endsWith("", 50),
                StringDecoder.endsWith("", 81)},
            {
                StringDecoder.endsWith("", 7),
                StringDecoder.endsWith("", 71)},
            {
                StringDecoder.endsWith("", 33),
                StringDecoder.endsWith("", 10)},
            {
                StringDecoder.endsWith("", 108),
                StringDecoder.endsWith("", 64)},
            {
                StringDecoder.endsWith("", 35),
                StringDecoder.endsWith("", 102)},
            {
                StringDecoder.endsWith("", 28),
                StringDecoder.endsWith("", 61)}
        };
    }

    public static String[][] getMimeTable() {
        return new String[][]{
            {
                StringDecoder.endsWith("", 81),
                StringDecoder.endsWith("", 91)},
            {
                StringDecoder.endsWith("", 6),
                StringDecoder.endsWith("", 116)},
            {
                StringDecoder.endsWith("", 15),
                StringDecoder.endsWith("", 6)}
        };
    }

    public static String[][] getPairTable() {
        return new String[][]{
            {
                StringDecoder.endsWith("", 78),
                StringDecoder.endsWith("", 34)},
            {
                StringDecoder.endsWith("", 106),
                StringDecoder.endsWith("", 79)},
            {StringDecoder.endsWith("", 100),
                StringDecoder.endsWith("", 108)}
        };
    }

    public static String[][] getSingleTable() {
        return new String[][]{
            {
                StringDecoder.endsWith("", 82)
            }
        };
    }

    public static String[][] getGroupTable() {
        return new String[][]{
            {StringDecoder.endsWith("", 24),
                StringDecoder.endsWith("", 65),
                StringDecoder.endsWith("", 26)},
            {
                StringDecoder.endsWith("", 99),
                StringDecoder.endsWith("", 93)},
            {
                StringDecoder.endsWith("", 97),
                StringDecoder.endsWith("", 14)},
            {
                StringDecoder.endsWith("", 46),
                StringDecoder.endsWith("", 95)}
        };
    }

    public static String[][] getKeywordTable() {
        return new String[][]{
            {StringDecoder.endsWith("", 82),
                StringDecoder.endsWith("", 93),
                StringDecoder.endsWith("", 56),
                StringDecoder.endsWith("", 30),
                StringDecoder.endsWith("", 98),
                StringDecoder.endsWith("", 98)},
            {
                StringDecoder.endsWith("", 121),
                StringDecoder.endsWith("", 77)},
            {
                StringDecoder.endsWith("", 59),
                StringDecoder.endsWith("", 38)},
            {StringDecoder.endsWith("", 67),
                StringDecoder.endsWith("", 97),
                StringDecoder.endsWith("", 88)},
            {
                StringDecoder.endsWith("", 116)},
            {
                StringDecoder.endsWith("", 75),
                StringDecoder.endsWith("", 103)},
            {StringDecoder.endsWith("", 67),
                StringDecoder.endsWith("", 12),
                StringDecoder.endsWith("", 88)}
        };
    }

    public static String[][] getShortTable() {
        return new String[][]{
            {
                StringDecoder.endsWith("", 29),
                StringDecoder.endsWith("", 111)},
            {
                StringDecoder.endsWith("", 123),
                StringDecoder.endsWith("", 98)}
        };
    }

    public static String[][] getSymbolTable() {
        return new String[][]{
            {
                StringDecoder.endsWith("", 118),
                StringDecoder.endsWith("", 48)},
            {
                StringDecoder.endsWith("", 94)},
            {
                StringDecoder.endsWith("", 46)},
            {
                StringDecoder.endsWith("", 92)},
            {
                StringDecoder.endsWith("", 21)},
            {
                StringDecoder.endsWith("", 14)},
            {
                StringDecoder.endsWith("", 123)},
            {
                StringDecoder.endsWith("", 94)}
        };
    }

    public static String[] getSingleEntries() {
        return new String[]{
            StringDecoder.endsWith("", 86)
        };
    }

    public static String getFirstLabel() {
        if (DebugFlags.enabled == true) {
            return StringDecoder.endsWith("", 92);
        }
        return ConstantStrings.text29;
    }

    public static String getSecondLabel() {
        if (DebugFlags.enabled == true) {
            return StringDecoder.endsWith("", 26);
        }
        return ConstantStrings.text29;
    }

    public static String[][] getStageTable() {
        return new String[][]{
            {
                StringDecoder.endsWith("", 31),
                StringDecoder.endsWith("", 77)},
            {
                StringDecoder.endsWith("", 9),
                StringDecoder.endsWith("", 53)},
            {
                StringDecoder.endsWith("", 104)}
        };
    }

    public static String[][] getLevelTable() {
        return new String[][]{
            {
                StringDecoder.endsWith("", 19),
                StringDecoder.endsWith("", 68)},
            {
                StringDecoder.endsWith("", 45)}
        };
    }
}
