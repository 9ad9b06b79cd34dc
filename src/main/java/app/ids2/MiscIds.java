package app.ids2;

public abstract class MiscIds {

    /**
     * Each name spells its value; 2131689477 has no field here.
     */
    public static final int res_2131689475 = 2131689475;
    public static final int res_2131689476 = 2131689476;
    public static final int res_2131689478 = 2131689478;
}
