/*
 * Holds 55 int constants for layout names, whose values rise by one in declaration order from
 * 2130968576 for abc_action_bar_title_item to 2130968630 for toolbar_top. Forty-two are
 * initialized inline, which makes them compile-time constants that javac copies into every class
 * that reads them, so changing one means recompiling those readers. The other thirteen are blank
 * finals assigned in static blocks. They are not constant expressions, so readers fetch them from
 * this class at run time, and the class is initialized first.
 */
package net.jalnevan.core;

public final class LayoutResources {
    public static final int abc_action_bar_title_item = 2130968576;
    public static final int abc_action_bar_up_container = 2130968577;
    public static final int abc_action_bar_view_list_nav_layout = 2130968578;
    public static final int abc_action_menu_item_layout = 2130968579;
    public static final int abc_action_menu_layout = 2130968580;
    public static final int abc_action_mode_bar = 2130968581;
    public static final int abc_action_mode_close_item_material = 2130968582;
    public static final int abc_activity_chooser_view = 2130968583;
    public static final int abc_activity_chooser_view_list_item = 2130968584;
    public static final int abc_alert_dialog_material = 2130968585;
    public static final int abc_dialog_title_material = 2130968586;
    public static final int abc_expanded_menu_layout = 2130968587;
    public static final int abc_list_menu_item_checkbox = 2130968588;
    public static final int abc_list_menu_item_icon = 2130968589;
    public static final int abc_list_menu_item_layout = 2130968590;
    public static final int abc_list_menu_item_radio = 2130968591;
    public static final int abc_popup_menu_item_layout = 2130968592;
    public static final int abc_screen_content_include = 2130968593;
    public static final int abc_screen_simple = 2130968594;
    public static final int abc_screen_simple_overlay_action_mode = 2130968595;
    public static final int abc_screen_toolbar = 2130968596;
    public static final int abc_search_dropdown_item_icons_2line = 2130968597;
    public static final int abc_search_view = 2130968598;
    public static final int abc_select_dialog_material = 2130968599;
    public static final int abc_simple_dropdown_hint = 2130968600;

    /**
     * A blank final has no initializer, so the static block that follows must assign it exactly
     * once or compilation fails.
     */
    public static final int activity_event_detail;

    static {
        // Continues right after abc_simple_dropdown_hint's 2130968600; the activity_* fields take
        // 2130968601 through 2130968609 in file order.
        activity_event_detail = 2130968601;
    }

    public static final int activity_eventlocation_map;

    static {
        activity_eventlocation_map = 2130968602;
    }

    public static final int activity_events_calendar;

    static {
        activity_events_calendar = 2130968603;
    }

    public static final int activity_info;

    static {
        activity_info = 2130968604;
    }

    public static final int activity_poi_detail;

    static {
        activity_poi_detail = 2130968605;
    }

    public static final int activity_poi_type;

    static {
        activity_poi_type = 2130968606;
    }

    public static final int activity_primarymap;

    static {
        activity_primarymap = 2130968607;
    }

    public static final int activity_search;

    static {
        activity_search = 2130968608;
    }

    public static final int activity_splash;

    static {
        activity_splash = 2130968609;
    }

    /**
     * ad_view is inline, so unlike the static-assigned fields around it, it is a constant
     * expression that readers inline at compile time.
     */
    public static final int ad_view = 2130968610;

    public static final int listview_item_row;

    static {
        // listview_item_row and listview_item_row_title are set in separate static blocks. Static
        // initializers run in textual order, but each one only stores a literal, so reordering
        // them changes no value.
        listview_item_row = 2130968611;
    }

    public static final int listview_item_row_title;

    static {
        listview_item_row_title = 2130968612;
    }

    /**
     * From map_footer through select_dialog_singlechoice_material every field is inline and steps
     * by one, from 2130968613 to 2130968625.
     */
    public static final int map_footer = 2130968613;
    public static final int notification_media_action = 2130968614;
    public static final int notification_media_cancel_action = 2130968615;
    public static final int notification_template_big_media = 2130968616;
    public static final int notification_template_big_media_narrow = 2130968617;
    public static final int notification_template_lines = 2130968618;
    public static final int notification_template_media = 2130968619;
    public static final int notification_template_part_chronometer = 2130968620;
    public static final int notification_template_part_time = 2130968621;
    public static final int search_item = 2130968622;
    public static final int select_dialog_item_material = 2130968623;
    public static final int select_dialog_multichoice_material = 2130968624;
    public static final int select_dialog_singlechoice_material = 2130968625;

    /**
     * As a blank final, this field can't serve as a switch case label in other code, while an
     * inline neighbour such as search_item can.
     */
    public static final int simple_list_item_multiple_choice_custom;

    static {
        simple_list_item_multiple_choice_custom = 2130968626;
    }

    public static final int simple_tabs;

    static {
        simple_tabs = 2130968627;
    }

    public static final int support_simple_spinner_dropdown_item = 2130968628;
    public static final int text_bubble = 2130968629;
    /**
     * Last and highest value in the sequence.
     */
    public static final int toolbar_top = 2130968630;

}
