/*
 * Gathers integer constants beside the inherited fields of R.string, adding literal values in
 * letter-named families and two upper-snake-case aliases of generated string names. Upper-case
 * letters have base, 0 and 1 entries, with a 2 entry only for A, B and C; every lower-case letter
 * has base, 0, 1 and 2 entries, for 81 upper-case and 104 lower-case literals. Callers read the
 * static final ints directly; the class holds no behaviour or mutable state.
 */
package app.resources;

/**
 * Subclassing R.string makes every generated string name readable through ResourceIdsSecond too; a
 * literal field below hides any inherited field of the same name, while the two aliases at the end
 * read inherited fields through their fully qualified path.
 */
public final class ResourceIdsSecond extends com.velvevex.mobile.app.R.string {

    /**
     * Each value rises with its suffix, for example resIdUpperA 2132017303, resIdUpperA0
     * 2132017440, resIdUpperA1 2132017886, resIdUpperA2 2132018110; as literal constants they are
     * copied into readers at compile time, so a changed value needs every reader recompiled.
     */
    public static final int resIdUpperA = 2132017303;
    public static final int resIdUpperA0 = 2132017440;
    public static final int resIdUpperA1 = 2132017886;
    /**
     * The 2 entries form the highest series in the class, 2132018110 to 2132018114, above every
     * lower-case 2 value, which top out at 2132018083.
     */
    public static final int resIdUpperA2 = 2132018110;
    public static final int resIdUpperB = 2132017304;
    public static final int resIdUpperB0 = 2132017441;
    public static final int resIdUpperB1 = 2132017887;
    public static final int resIdUpperB2 = 2132018111;
    public static final int resIdUpperC = 2132017316;
    public static final int resIdUpperC0 = 2132017442;
    public static final int resIdUpperC1 = 2132017888;
    /**
     * resIdUpperC2 is 2132018114 while resIdUpperB2 is 2132018111, so even within the three-member
     * 2 series the values skip numbers.
     */
    public static final int resIdUpperC2 = 2132018114;
    public static final int resIdUpperD = 2132017318;
    public static final int resIdUpperD0 = 2132017443;
    public static final int resIdUpperD1 = 2132017889;
    public static final int resIdUpperE = 2132017319;
    public static final int resIdUpperE0 = 2132017444;
    public static final int resIdUpperE1 = 2132017890;
    public static final int resIdUpperF = 2132017320;
    public static final int resIdUpperF0 = 2132017445;
    public static final int resIdUpperF1 = 2132017891;
    public static final int resIdUpperG = 2132017321;
    public static final int resIdUpperG0 = 2132017451;
    public static final int resIdUpperG1 = 2132017892;
    public static final int resIdUpperH = 2132017322;
    public static final int resIdUpperH0 = 2132017452;
    public static final int resIdUpperH1 = 2132017893;
    public static final int resIdUpperI = 2132017323;
    public static final int resIdUpperI0 = 2132017458;
    public static final int resIdUpperI1 = 2132017894;
    public static final int resIdUpperJ = 2132017324;
    public static final int resIdUpperJ0 = 2132017469;
    public static final int resIdUpperJ1 = 2132017895;
    public static final int resIdUpperK = 2132017325;
    public static final int resIdUpperK0 = 2132017478;
    public static final int resIdUpperK1 = 2132017896;
    public static final int resIdUpperL = 2132017326;
    public static final int resIdUpperL0 = 2132017492;
    public static final int resIdUpperL1 = 2132017897;
    public static final int resIdUpperM = 2132017327;
    public static final int resIdUpperM0 = 2132017509;
    public static final int resIdUpperM1 = 2132017902;
    public static final int resIdUpperN = 2132017328;
    /**
     * The 0 series jumps from 2132017509 at M to 2132017599 at N, so neighbouring letters cannot
     * be assumed to hold adjacent numbers or be computed from a letter offset.
     */
    public static final int resIdUpperN0 = 2132017599;
    public static final int resIdUpperN1 = 2132017905;
    public static final int resIdUpperO = 2132017333;
    public static final int resIdUpperO0 = 2132017600;
    public static final int resIdUpperO1 = 2132017943;
    public static final int resIdUpperP = 2132017334;
    public static final int resIdUpperP0 = 2132017631;
    public static final int resIdUpperP1 = 2132017948;
    public static final int resIdUpperQ = 2132017335;
    public static final int resIdUpperQ0 = 2132017644;
    public static final int resIdUpperQ1 = 2132017961;
    public static final int resIdUpperR = 2132017336;
    public static final int resIdUpperR0 = 2132017650;
    public static final int resIdUpperR1 = 2132017962;
    public static final int resIdUpperS = 2132017337;
    public static final int resIdUpperS0 = 2132017651;
    public static final int resIdUpperS1 = 2132017963;
    public static final int resIdUpperT = 2132017338;
    public static final int resIdUpperT0 = 2132017652;
    public static final int resIdUpperT1 = 2132017964;
    public static final int resIdUpperU = 2132017339;
    public static final int resIdUpperU0 = 2132017653;
    public static final int resIdUpperU1 = 2132017965;
    public static final int resIdUpperV = 2132017340;
    public static final int resIdUpperV0 = 2132017654;
    public static final int resIdUpperV1 = 2132017966;
    public static final int resIdUpperW = 2132017341;
    public static final int resIdUpperW0 = 2132017658;
    public static final int resIdUpperW1 = 2132017967;
    public static final int resIdUpperX = 2132017343;
    public static final int resIdUpperX0 = 2132017659;
    public static final int resIdUpperX1 = 2132017970;
    public static final int resIdUpperY = 2132017345;
    public static final int resIdUpperY0 = 2132017660;
    public static final int resIdUpperY1 = 2132017976;
    /**
     * The upper-case base series ends at 2132017346, just below the lower-case 0 series start of
     * 2132017347, and begins at 2132017303, just above the lower-case base end of 2132017301.
     */
    public static final int resIdUpperZ = 2132017346;
    public static final int resIdUpperZ0 = 2132017662;
    public static final int resIdUpperZ1 = 2132017982;

    /**
     * The eight series interleave in ascending order without overlap: lower base 2132017167 to
     * 2132017301, upper base 2132017303 to 2132017346, lower 0 2132017347 to 2132017439, upper 0
     * 2132017440 to 2132017662, lower 1 2132017663 to 2132017883, upper 1 2132017886 to
     * 2132017982, lower 2 2132018015 to 2132018083, upper 2 2132018110 to 2132018114. Each series
     * also rises from A to Z, so every literal here is distinct.
     */
    public static final int resIdLowerA = 2132017167;
    public static final int resIdLowerA0 = 2132017347;
    public static final int resIdLowerA1 = 2132017663;
    /**
     * Unlike the upper-case family, every lower-case letter has a 2 entry, running from 2132018015
     * at A to 2132018083 at Z.
     */
    public static final int resIdLowerA2 = 2132018015;
    public static final int resIdLowerB = 2132017168;
    public static final int resIdLowerB0 = 2132017348;
    public static final int resIdLowerB1 = 2132017664;
    public static final int resIdLowerB2 = 2132018017;
    public static final int resIdLowerC = 2132017169;
    public static final int resIdLowerC0 = 2132017354;
    public static final int resIdLowerC1 = 2132017665;
    public static final int resIdLowerC2 = 2132018019;
    public static final int resIdLowerD = 2132017172;
    public static final int resIdLowerD0 = 2132017355;
    public static final int resIdLowerD1 = 2132017666;
    public static final int resIdLowerD2 = 2132018022;
    public static final int resIdLowerE = 2132017173;
    public static final int resIdLowerE0 = 2132017356;
    /**
     * The 1 series jumps from 2132017666 at D to 2132017717 at E and again to 2132017805 at F,
     * while the neighbouring 0 and 2 entries for E stay close to their predecessors.
     */
    public static final int resIdLowerE1 = 2132017717;
    public static final int resIdLowerE2 = 2132018024;
    public static final int resIdLowerF = 2132017174;
    public static final int resIdLowerF0 = 2132017361;
    public static final int resIdLowerF1 = 2132017805;
    public static final int resIdLowerF2 = 2132018025;
    public static final int resIdLowerG = 2132017175;
    public static final int resIdLowerG0 = 2132017380;
    public static final int resIdLowerG1 = 2132017825;
    public static final int resIdLowerG2 = 2132018026;
    public static final int resIdLowerH = 2132017176;
    public static final int resIdLowerH0 = 2132017381;
    public static final int resIdLowerH1 = 2132017840;
    public static final int resIdLowerH2 = 2132018031;
    /**
     * The base series also leaps here, from 2132017176 at H to 2132017209 at I, another case where
     * a letter's number follows from nothing but its own literal.
     */
    public static final int resIdLowerI = 2132017209;
    public static final int resIdLowerI0 = 2132017406;
    public static final int resIdLowerI1 = 2132017842;
    public static final int resIdLowerI2 = 2132018033;
    public static final int resIdLowerJ = 2132017229;
    public static final int resIdLowerJ0 = 2132017407;
    public static final int resIdLowerJ1 = 2132017848;
    public static final int resIdLowerJ2 = 2132018040;
    public static final int resIdLowerK = 2132017230;
    public static final int resIdLowerK0 = 2132017408;
    public static final int resIdLowerK1 = 2132017856;
    public static final int resIdLowerK2 = 2132018041;
    public static final int resIdLowerL = 2132017236;
    public static final int resIdLowerL0 = 2132017409;
    public static final int resIdLowerL1 = 2132017865;
    public static final int resIdLowerL2 = 2132018042;
    public static final int resIdLowerM = 2132017271;
    public static final int resIdLowerM0 = 2132017412;
    public static final int resIdLowerM1 = 2132017866;
    public static final int resIdLowerM2 = 2132018043;
    public static final int resIdLowerN = 2132017280;
    public static final int resIdLowerN0 = 2132017413;
    public static final int resIdLowerN1 = 2132017867;
    public static final int resIdLowerN2 = 2132018044;
    public static final int resIdLowerO = 2132017282;
    public static final int resIdLowerO0 = 2132017414;
    public static final int resIdLowerO1 = 2132017868;
    public static final int resIdLowerO2 = 2132018045;
    public static final int resIdLowerP = 2132017283;
    public static final int resIdLowerP0 = 2132017415;
    public static final int resIdLowerP1 = 2132017869;
    public static final int resIdLowerP2 = 2132018046;
    public static final int resIdLowerQ = 2132017284;
    public static final int resIdLowerQ0 = 2132017416;
    public static final int resIdLowerQ1 = 2132017870;
    public static final int resIdLowerQ2 = 2132018047;
    public static final int resIdLowerR = 2132017285;
    public static final int resIdLowerR0 = 2132017417;
    public static final int resIdLowerR1 = 2132017872;
    public static final int resIdLowerR2 = 2132018049;
    public static final int resIdLowerS = 2132017286;
    public static final int resIdLowerS0 = 2132017418;
    public static final int resIdLowerS1 = 2132017873;
    public static final int resIdLowerS2 = 2132018052;
    public static final int resIdLowerT = 2132017289;
    public static final int resIdLowerT0 = 2132017419;
    public static final int resIdLowerT1 = 2132017875;
    public static final int resIdLowerT2 = 2132018061;
    public static final int resIdLowerU = 2132017290;
    public static final int resIdLowerU0 = 2132017420;
    public static final int resIdLowerU1 = 2132017876;
    public static final int resIdLowerU2 = 2132018062;
    public static final int resIdLowerV = 2132017291;
    public static final int resIdLowerV0 = 2132017422;
    public static final int resIdLowerV1 = 2132017878;
    public static final int resIdLowerV2 = 2132018063;
    public static final int resIdLowerW = 2132017292;
    public static final int resIdLowerW0 = 2132017423;
    public static final int resIdLowerW1 = 2132017879;
    public static final int resIdLowerW2 = 2132018064;
    public static final int resIdLowerX = 2132017293;
    public static final int resIdLowerX0 = 2132017436;
    public static final int resIdLowerX1 = 2132017880;
    public static final int resIdLowerX2 = 2132018066;
    public static final int resIdLowerY = 2132017300;
    public static final int resIdLowerY0 = 2132017438;
    public static final int resIdLowerY1 = 2132017881;
    public static final int resIdLowerY2 = 2132018073;
    public static final int resIdLowerZ = 2132017301;
    public static final int resIdLowerZ0 = 2132017439;
    public static final int resIdLowerZ1 = 2132017883;
    public static final int resIdLowerZ2 = 2132018083;

    /**
     * Aliases an inherited generated string under an upper-snake-case name; because the class
     * extends R.string, the fully qualified path names the same field a bare
     * shopping_list_label_plain_first would, so both spellings give the same int.
     */
    public static final int PLAIN_LABEL_FIRST = com.velvevex.mobile.app.R.string.shopping_list_label_plain_first;
    /**
     * Built like the alias above, this value comes from R.string instead of a literal, so it
     * tracks whatever number that table assigns to the second label.
     */
    public static final int PLAIN_LABEL_SECOND = com.velvevex.mobile.app.R.string.shopping_list_label_plain_second;
}
