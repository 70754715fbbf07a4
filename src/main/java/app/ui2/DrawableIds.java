/*
 * Holds three resource identifiers as static ints set in a static block, so they are read from
 * this class and not inlined as constants.
 */
package app.ui2;

public final class DrawableIds {
    public static final int imageHolderId;
    public static final int secondDrawableId;
    public static final int thirdDrawableId;

    static {
        imageHolderId = 2131230855;
        secondDrawableId = 2131231051;
        thirdDrawableId = 2131231074;
    }
}
