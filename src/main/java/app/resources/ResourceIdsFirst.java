/*
 * Gathers integer constants beside the inherited fields of R.layout, so callers reach both the
 * literal values declared here and the generated layout names through one class. The literal
 * fields form letter-named families: an upper-case series with base and 0 entries, and a
 * lower-case series with base, 0 and, for A through W, 1 entries. There are no methods and no
 * mutable state; callers simply read the static final ints.
 */
package app.resources;

/**
 * Extending R.layout is what lets a generated name such as fragment_product_content be read as a
 * member of this class; a field declared here with the same name as an inherited one hides it
 * rather than replacing it. Because the class is final, nothing can extend this table further.
 */
public final class ResourceIdsFirst extends com.velvevex.mobile.app.R.layout {

    /**
     * A literal initializer makes each of these fields a compile-time constant, so javac copies
     * the number into every class that reads it; after changing a value here, every reader must be
     * recompiled or it keeps the old number.
     */
    public static final int resIdUpperA = 2131558519;
    /**
     * Within each upper-case letter the 0 entry is the larger value, for example resIdUpperA
     * 2131558519 against resIdUpperA0 2131558606, and both series rise from A to Z.
     */
    public static final int resIdUpperA0 = 2131558606;
    public static final int resIdUpperB = 2131558520;
    public static final int resIdUpperB0 = 2131558607;
    public static final int resIdUpperC = 2131558522;
    public static final int resIdUpperC0 = 2131558608;
    public static final int resIdUpperD = 2131558523;
    public static final int resIdUpperD0 = 2131558609;
    public static final int resIdUpperE = 2131558529;
    public static final int resIdUpperE0 = 2131558610;
    public static final int resIdUpperF = 2131558534;
    public static final int resIdUpperF0 = 2131558611;
    public static final int resIdUpperG = 2131558539;
    public static final int resIdUpperG0 = 2131558612;
    public static final int resIdUpperH = 2131558540;
    public static final int resIdUpperH0 = 2131558613;
    public static final int resIdUpperI = 2131558542;
    public static final int resIdUpperI0 = 2131558615;
    public static final int resIdUpperJ = 2131558543;
    public static final int resIdUpperJ0 = 2131558616;
    public static final int resIdUpperK = 2131558544;
    public static final int resIdUpperK0 = 2131558623;
    public static final int resIdUpperL = 2131558545;
    public static final int resIdUpperL0 = 2131558627;
    public static final int resIdUpperM = 2131558546;
    public static final int resIdUpperM0 = 2131558640;
    public static final int resIdUpperN = 2131558547;
    public static final int resIdUpperN0 = 2131558646;
    public static final int resIdUpperO = 2131558548;
    public static final int resIdUpperO0 = 2131558651;
    public static final int resIdUpperP = 2131558549;
    public static final int resIdUpperP0 = 2131558656;
    public static final int resIdUpperQ = 2131558550;
    public static final int resIdUpperQ0 = 2131558657;
    public static final int resIdUpperR = 2131558551;
    public static final int resIdUpperR0 = 2131558659;
    public static final int resIdUpperS = 2131558557;
    public static final int resIdUpperS0 = 2131558662;
    public static final int resIdUpperT = 2131558558;
    public static final int resIdUpperT0 = 2131558664;
    public static final int resIdUpperU = 2131558560;
    /**
     * The 0 series jumps from 2131558664 at T to 2131558784 at U, so values are fixed per entry
     * and cannot be computed from a letter offset.
     */
    public static final int resIdUpperU0 = 2131558784;
    public static final int resIdUpperV = 2131558561;
    public static final int resIdUpperV0 = 2131558785;
    public static final int resIdUpperW = 2131558562;
    public static final int resIdUpperW0 = 2131558786;
    public static final int resIdUpperX = 2131558566;
    public static final int resIdUpperX0 = 2131558787;
    public static final int resIdUpperY = 2131558569;
    public static final int resIdUpperY0 = 2131558788;
    /**
     * The upper-case base series ends here at 2131558573, below the first lower-case 0 value
     * 2131558577, just as it starts at 2131558519 right above the last lower-case base value
     * 2131558518.
     */
    public static final int resIdUpperZ = 2131558573;
    public static final int resIdUpperZ0 = 2131558790;

    /**
     * The five series interleave in ascending order without overlap: lower base 2131558430 to
     * 2131558518, upper base 2131558519 to 2131558573, lower 0 2131558577 to 2131558605, upper 0
     * 2131558606 to 2131558790, lower 1 2131558792 to 2131558823. Since each series also rises
     * from A to Z, every literal in this class is distinct.
     */
    public static final int resIdLowerA = 2131558430;
    public static final int resIdLowerA0 = 2131558577;
    /**
     * Lower-case letters carry up to three entries, rising with the suffix: resIdLowerA
     * 2131558430, resIdLowerA0 2131558577, resIdLowerA1 2131558792.
     */
    public static final int resIdLowerA1 = 2131558792;
    public static final int resIdLowerB = 2131558456;
    public static final int resIdLowerB0 = 2131558578;
    public static final int resIdLowerB1 = 2131558794;
    public static final int resIdLowerC = 2131558460;
    public static final int resIdLowerC0 = 2131558580;
    public static final int resIdLowerC1 = 2131558795;
    public static final int resIdLowerD = 2131558473;
    public static final int resIdLowerD0 = 2131558581;
    public static final int resIdLowerD1 = 2131558797;
    public static final int resIdLowerE = 2131558474;
    public static final int resIdLowerE0 = 2131558582;
    public static final int resIdLowerE1 = 2131558799;
    public static final int resIdLowerF = 2131558475;
    public static final int resIdLowerF0 = 2131558583;
    public static final int resIdLowerF1 = 2131558800;
    public static final int resIdLowerG = 2131558477;
    public static final int resIdLowerG0 = 2131558584;
    public static final int resIdLowerG1 = 2131558801;
    public static final int resIdLowerH = 2131558481;
    public static final int resIdLowerH0 = 2131558585;
    public static final int resIdLowerH1 = 2131558802;
    public static final int resIdLowerI = 2131558484;
    public static final int resIdLowerI0 = 2131558586;
    public static final int resIdLowerI1 = 2131558803;
    public static final int resIdLowerJ = 2131558485;
    public static final int resIdLowerJ0 = 2131558587;
    public static final int resIdLowerJ1 = 2131558804;
    public static final int resIdLowerK = 2131558493;
    public static final int resIdLowerK0 = 2131558588;
    public static final int resIdLowerK1 = 2131558805;
    public static final int resIdLowerL = 2131558496;
    public static final int resIdLowerL0 = 2131558589;
    public static final int resIdLowerL1 = 2131558806;
    public static final int resIdLowerM = 2131558498;
    public static final int resIdLowerM0 = 2131558590;
    public static final int resIdLowerM1 = 2131558807;
    public static final int resIdLowerN = 2131558501;
    public static final int resIdLowerN0 = 2131558591;
    public static final int resIdLowerN1 = 2131558808;
    public static final int resIdLowerO = 2131558503;
    public static final int resIdLowerO0 = 2131558592;
    public static final int resIdLowerO1 = 2131558809;
    public static final int resIdLowerP = 2131558504;
    public static final int resIdLowerP0 = 2131558593;
    public static final int resIdLowerP1 = 2131558810;
    public static final int resIdLowerQ = 2131558505;
    public static final int resIdLowerQ0 = 2131558594;
    public static final int resIdLowerQ1 = 2131558811;
    public static final int resIdLowerR = 2131558506;
    public static final int resIdLowerR0 = 2131558595;
    public static final int resIdLowerR1 = 2131558812;
    public static final int resIdLowerS = 2131558508;
    public static final int resIdLowerS0 = 2131558596;
    public static final int resIdLowerS1 = 2131558813;
    public static final int resIdLowerT = 2131558511;
    public static final int resIdLowerT0 = 2131558597;
    public static final int resIdLowerT1 = 2131558814;
    public static final int resIdLowerU = 2131558513;
    public static final int resIdLowerU0 = 2131558598;
    public static final int resIdLowerU1 = 2131558816;
    public static final int resIdLowerV = 2131558514;
    public static final int resIdLowerV0 = 2131558599;
    public static final int resIdLowerV1 = 2131558817;
    public static final int resIdLowerW = 2131558515;
    public static final int resIdLowerW0 = 2131558601;
    public static final int resIdLowerW1 = 2131558823;
    /**
     * From resIdLowerX on only the base and 0 entries exist, so the lower-case family has 23
     * members with a 1 suffix rather than 26.
     */
    public static final int resIdLowerX = 2131558516;
    public static final int resIdLowerX0 = 2131558603;
    public static final int resIdLowerY = 2131558517;
    public static final int resIdLowerY0 = 2131558604;
    public static final int resIdLowerZ = 2131558518;
    public static final int resIdLowerZ0 = 2131558605;

    /** The product contents page (RecyclerListBinding3). */
    public static final int recyclerListLayout = com.velvevex.mobile.app.R.layout.fragment_product_content;

}
