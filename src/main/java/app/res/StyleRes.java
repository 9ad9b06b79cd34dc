/*
 * Holds four style resource IDs as blank finals, each assigned once in a static initializer that
 * runs on first use.
 */
package app.res;

public abstract class StyleRes {
    public static final int styleIdA;
    public static final int styleIdB;
    public static final int styleIdC;
    public static final int styleIdD;

    static {
        styleIdA = 2131886087;
        styleIdB = 2131886095;
        styleIdC = 2131886105;
        styleIdD = 2131886111;
    }
}
