/*
 * Holds four standalone integer constants, ascending from 2132083007 to 2132084035, with no
 * superclass.
 */
package app.resources;

public final class ResourceIdsThird {

    public static final int resIdFirst = 2132083007;
    public static final int resIdSecond = 2132084015;
    public static final int resIdThird = 2132084021;
    public static final int resIdFourth = 2132084035;

}
