/*
 * Holds eight int constants whose values rise by one in declaration order, from 2131689472 to
 * 2131689479. Six are blank finals set in static blocks and read at run time;
 * map_toolbar_bottom_menu and preferences_menu are inline compile-time constants.
 */
package net.jalnevan.core;

public final class MenuResources {
    /**
     * Reading this from another class forces MenuResources to initialize, unlike reading
     * map_toolbar_bottom_menu.
     */
    public static final int eventdetail_menu;

    static {
        eventdetail_menu = 2131689472;
    }

    public static final int itinerary_popup_menu;

    static {
        itinerary_popup_menu = 2131689473;
    }

    public static final int map_toolbar_bottom_menu = 2131689474;
    public static final int poidetail_menu;

    static {
        poidetail_menu = 2131689475;
    }

    public static final int preferences_menu = 2131689476;

    public static final int rateapp_menu;

    static {
        rateapp_menu = 2131689477;
    }

    public static final int searchview_menu;

    static {
        searchview_menu = 2131689478;
    }

    public static final int sendfeedback_menu;

    static {
        sendfeedback_menu = 2131689479;
    }


}
