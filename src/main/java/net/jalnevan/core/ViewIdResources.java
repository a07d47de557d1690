/*
 * Holds int constants keyed by view names. Values do not follow file order: action0 is 2131624094,
 * but the next field, action_bar, is 2131624010. Fields with related names often sit on
 * neighbouring numbers, but a new field's value can't be inferred from where it is declared. Most
 * fields are inline compile-time constants. The rest are blank finals assigned in static blocks,
 * one of which sets two fields at once, and other classes read those at run time instead of
 * inlining them.
 */
package net.jalnevan.core;

public final class ViewIdResources {
    /**
     * The values 2131624094 to 2131624106 go to action0, cancel_action,
     * status_bar_latest_event_content, media_actions, action_divider, line1, time, chronometer,
     * text2, line3, info, end_padder and item, which are spread through the file.
     */
    public static final int action0 = 2131624094;
    public static final int action_bar = 2131624010;
    /**
     * action_bar_activity_content holds 2131623936, the lowest value in the class.
     */
    public static final int action_bar_activity_content = 2131623936;
    public static final int action_bar_container = 2131624009;
    public static final int action_bar_root = 2131624005;
    public static final int action_bar_spinner = 2131623937;
    public static final int action_bar_subtitle = 2131623982;
    public static final int action_bar_title = 2131623981;
    public static final int action_context_bar = 2131624011;
    public static final int action_divider = 2131624098;
    public static final int action_findmylocation = 2131624116;
    public static final int action_menu_divider = 2131623938;
    public static final int action_menu_presenter = 2131623939;
    public static final int action_mode_bar = 2131624007;
    public static final int action_mode_bar_stub = 2131624006;
    public static final int action_mode_close_button = 2131623983;
    /**
     * action_showonmap, action_share, action_findmylocation, action_preferences, action_rateapp,
     * action_search and action_sendfeedback run from 2131624114 to 2131624120. The last of these
     * is the highest value here.
     */
    public static final int action_preferences = 2131624117;
    public static final int action_rateapp = 2131624118;
    public static final int action_sendfeedback = 2131624120;
    public static final int action_share = 2131624115;
    /**
     * action_search and action_showonmap are declared without values and assigned by one static
     * block. Each blank final must be assigned exactly once by the end of the static initializers,
     * or compilation fails.
     */
    public static final int action_search;
    public static final int action_showonmap;

    static {
        action_search = 2131624119;
        action_showonmap = 2131624114;
    }

    public static final int activity_chooser_view_content = 2131623984;
    public static final int adViewLayout;

    static {
        // adViewLayout (2131624089) sits in the run from infoButton at 2131624084 to
        // map_footer_attribution at 2131624093.
        adViewLayout = 2131624089;
    }

    public static final int adjust_height = 2131623959;
    public static final int adjust_width = 2131623960;
    public static final int alertTitle = 2131623994;
    public static final int always = 2131623964;
    public static final int beginning = 2131623956;
    public static final int bottom = 2131623974;
    public static final int buttonPanel = 2131624000;
    public static final int cancel_action = 2131624095;
    public static final int checkbox = 2131624002;
    public static final int chronometer = 2131624101;
    public static final int collapseActionView = 2131623965;
    public static final int contentPanel = 2131623995;
    public static final int custom = 2131623999;
    public static final int customPanel = 2131623998;
    public static final int decor_content_parent = 2131624008;
    public static final int default_activity_button = 2131623987;
    public static final int dialog = 2131623969;
    public static final int disableHome = 2131623949;
    public static final int dropdown = 2131623970;
    public static final int edit_query = 2131624012;
    public static final int end = 2131623957;
    public static final int end_padder = 2131624105;
    /**
     * The event_detail_* fields, with toolbar_eventdetail_top and eventdetail_scrollview, occupy
     * 2131624025 to 2131624042. Each layout, title and value trio takes three consecutive numbers;
     * for example, the datetimeend fields are 2131624035, 2131624036 and 2131624037.
     */
    public static final int event_detail_datetimeend;

    static {
        // Reading this blank final from another class triggers initialization of ViewIdResources,
        // and all its static blocks then run in textual order.
        event_detail_datetimeend = 2131624037;
    }

    public static final int event_detail_datetimeend_layout;

    static {
        event_detail_datetimeend_layout = 2131624035;
    }

    /**
     * event_detail_datetimeendtitle is inline while its layout and value neighbours are
     * static-assigned. Both kinds yield the same number at run time.
     */
    public static final int event_detail_datetimeendtitle = 2131624036;
    public static final int event_detail_datetimestart;

    static {
        event_detail_datetimestart = 2131624034;
    }

    public static final int event_detail_datetimestart_layout;

    static {
        event_detail_datetimestart_layout = 2131624032;
    }

    public static final int event_detail_datetimestarttitle = 2131624033;
    public static final int event_detail_desc;

    static {
        event_detail_desc = 2131624028;
    }

    public static final int event_detail_location;

    static {
        event_detail_location = 2131624031;
    }

    public static final int event_detail_location_layout;

    static {
        event_detail_location_layout = 2131624029;
    }

    public static final int event_detail_locationtitle = 2131624030;
    public static final int event_detail_name;

    static {
        event_detail_name = 2131624027;
    }

    /**
     * event_detail_timezone_note_layout (2131624038) pairs numerically with timezone_note
     * (2131624039), which is declared much further down.
     */
    public static final int event_detail_timezone_note_layout;

    static {
        event_detail_timezone_note_layout = 2131624038;
    }

    /**
     * The uri fields follow the same layout, title, value numbering: 2131624040, 2131624041,
     * 2131624042.
     */
    public static final int event_detail_uri;

    static {
        event_detail_uri = 2131624042;
    }

    public static final int event_detail_uri_layout;

    static {
        event_detail_uri_layout = 2131624040;
    }

    public static final int event_detail_urititle = 2131624041;
    public static final int eventdetail_scrollview = 2131624026;
    public static final int eventsCalendarButton = 2131624085;
    /**
     * toolbar_eventscalendar_top and eventsCalendarListView take 2131624047 and 2131624048;
     * toolbar_info_top and information_content follow at 2131624049 and 2131624050.
     */
    public static final int eventsCalendarListView;

    static {
        eventsCalendarListView = 2131624048;
    }

    public static final int expand_activities_button = 2131623985;
    public static final int expanded_menu = 2131624001;
    public static final int footer = 2131624046;
    public static final int home = 2131623940;
    public static final int homeAsUp = 2131623950;
    public static final int hybrid = 2131623961;
    /**
     * iab_button, indicator, pager and okbutton fall between 2131624107 and 2131624111 together
     * with toolbar_poitype_top, and all five are static-assigned.
     */
    public static final int iab_button;

    static {
        iab_button = 2131624109;
    }

    public static final int icon = 2131623989;
    public static final int ifRoom = 2131623966;
    public static final int image = 2131623986;
    public static final int imgSplashLogo = 2131624088;
    public static final int indicator;

    static {
        indicator = 2131624108;
    }

    public static final int info = 2131624104;
    public static final int infoButton = 2131624084;
    public static final int information_content;

    static {
        information_content = 2131624050;
    }

    public static final int item = 2131624106;
    public static final int itineraryButton = 2131624086;
    public static final int line1 = 2131624099;
    public static final int line3 = 2131624103;
    public static final int listMode = 2131623946;
    public static final int list_item = 2131623988;
    /**
     * mapView (2131624044) sits between toolbar_map_top (2131624043) and myLocationButton
     * (2131624045), with footer at 2131624046.
     */
    public static final int mapView;

    static {
        mapView = 2131624044;
    }

    public static final int map_footer_attribution = 2131624093;
    public static final int media_actions = 2131624097;
    public static final int middle = 2131623958;
    public static final int multiply = 2131623976;
    public static final int myLocationButton = 2131624045;
    public static final int never = 2131623967;
    public static final int none = 2131623951;
    public static final int normal = 2131623947;
    public static final int okbutton;

    static {
        okbutton = 2131624111;
    }

    public static final int pager;

    static {
        pager = 2131624110;
    }

    public static final int parentPanel = 2131623991;
    public static final int poiTypeButton = 2131624087;
    /**
     * The poi_detail_* fields run from toolbar_poidetail_top at 2131624051 to
     * poi_detail_facebook_image at 2131624083. Groups such as address take layout 2131624068,
     * title 2131624069 and value 2131624070.
     */
    public static final int poi_detail_address;

    static {
        poi_detail_address = 2131624070;
    }

    public static final int poi_detail_address_layout;

    static {
        poi_detail_address_layout = 2131624068;
    }

    public static final int poi_detail_address_title = 2131624069;
    public static final int poi_detail_desc;

    static {
        poi_detail_desc = 2131624058;
    }

    public static final int poi_detail_email;

    static {
        poi_detail_email = 2131624080;
    }

    public static final int poi_detail_email_layout;

    static {
        poi_detail_email_layout = 2131624078;
    }

    public static final int poi_detail_email_title = 2131624079;
    /**
     * Because this is not a constant expression, other code cannot use it as an annotation element
     * or a switch case; an inline field such as poi_detail_socialmedia_layout can be.
     */
    public static final int poi_detail_facebook_image;

    static {
        poi_detail_facebook_image = 2131624083;
    }

    public static final int poi_detail_founded;

    static {
        poi_detail_founded = 2131624064;
    }

    public static final int poi_detail_founded_layout;

    static {
        poi_detail_founded_layout = 2131624062;
    }

    public static final int poi_detail_founded_title = 2131624063;
    public static final int poi_detail_foursquare_image;

    static {
        poi_detail_foursquare_image = 2131624082;
    }

    public static final int poi_detail_history;

    static {
        poi_detail_history = 2131624061;
    }

    public static final int poi_detail_history_layout;

    static {
        poi_detail_history_layout = 2131624059;
    }

    public static final int poi_detail_history_title = 2131624060;
    public static final int poi_detail_imageview;

    static {
        poi_detail_imageview = 2131624056;
    }

    public static final int poi_detail_local_name;

    static {
        poi_detail_local_name = 2131624055;
    }

    public static final int poi_detail_name;

    static {
        poi_detail_name = 2131624054;
    }

    public static final int poi_detail_operating_time;

    static {
        poi_detail_operating_time = 2131624067;
    }

    public static final int poi_detail_operating_time_layout;

    static {
        poi_detail_operating_time_layout = 2131624065;
    }

    public static final int poi_detail_operating_time_title = 2131624066;
    /**
     * poi_detail_phone_layout (2131624071) is followed by poi_detail_telwork_title at 2131624072,
     * poi_detail_telwork at 2131624073 and poi_detail_telmobile at 2131624074.
     */
    public static final int poi_detail_phone_layout;

    static {
        poi_detail_phone_layout = 2131624071;
    }

    public static final int poi_detail_telmobile;

    static {
        poi_detail_telmobile = 2131624074;
    }

    public static final int poi_detail_telwork;

    static {
        poi_detail_telwork = 2131624073;
    }

    public static final int poi_detail_telwork_title = 2131624072;
    public static final int poi_detail_uri;

    static {
        poi_detail_uri = 2131624077;
    }

    public static final int poi_detail_uri_layout;

    static {
        poi_detail_uri_layout = 2131624075;
    }

    public static final int poi_detail_uri_title = 2131624076;
    public static final int poi_detail_socialmedia_layout = 2131624081;
    public static final int poidetail_outer_linearlayout = 2131624053;
    public static final int poidetail_scrollview = 2131624052;
    public static final int progress_circular = 2131623941;
    public static final int progress_horizontal = 2131623942;
    public static final int radio = 2131624004;

    /**
     * reserve_room_button (2131624057) falls inside the poi_detail_* range, between
     * poi_detail_imageview and poi_detail_desc.
     */
    public static final int reserve_room_button;

    static {
        reserve_room_button = 2131624057;
    }

    public static final int satellite = 2131623962;
    public static final int screen = 2131623977;
    public static final int scrollView = 2131623996;
    /**
     * search_bar through search_voice_btn span 2131624013 to 2131624023 out of file order, with
     * search_bar numbered just below search_badge.
     */
    public static final int search_badge = 2131624014;
    public static final int search_bar = 2131624013;
    public static final int search_button = 2131624015;
    public static final int search_close_btn = 2131624020;
    public static final int search_edit_frame = 2131624016;
    public static final int search_go_btn = 2131624022;
    public static final int search_mag_icon = 2131624017;
    public static final int search_plate = 2131624018;
    public static final int search_src_text = 2131624019;
    public static final int search_voice_btn = 2131624023;
    public static final int select_dialog_listview = 2131624024;
    public static final int shape_bg = 2131624113;
    public static final int shortcut = 2131624003;
    public static final int showCustom = 2131623952;
    public static final int showHome = 2131623953;
    public static final int showTitle = 2131623954;
    public static final int split_action_bar = 2131623943;
    public static final int src_atop = 2131623978;
    public static final int src_in = 2131623979;
    public static final int src_over = 2131623980;
    public static final int status_bar_latest_event_content = 2131624096;
    public static final int submit_area = 2131624021;
    public static final int tabMode = 2131623948;
    public static final int terrain = 2131623963;
    public static final int text = 2131623944;
    public static final int text2 = 2131624102;

    public static final int textSpacerNoButtons = 2131623997;
    public static final int time = 2131624100;

    public static final int timezone_note = 2131624039;
    public static final int title = 2131623990;
    public static final int title_template = 2131623993;
    public static final int toolbar = 2131624112;

    /**
     * The six toolbar_*_top fields are all static-assigned. Their values, 2131624025, 2131624043,
     * 2131624047, 2131624049, 2131624051 and 2131624107, are scattered rather than contiguous.
     */
    public static final int toolbar_eventdetail_top;

    static {
        toolbar_eventdetail_top = 2131624025;
    }

    public static final int toolbar_eventscalendar_top;

    static {
        toolbar_eventscalendar_top = 2131624047;
    }

    public static final int toolbar_info_top;

    static {
        toolbar_info_top = 2131624049;
    }

    public static final int toolbar_map_top;

    static {
        toolbar_map_top = 2131624043;
    }

    public static final int toolbar_poidetail_top;

    static {
        toolbar_poidetail_top = 2131624051;
    }

    public static final int toolbar_poitype_top;

    static {
        toolbar_poitype_top = 2131624107;
    }

    public static final int top = 2131623975;
    public static final int topPanel = 2131623992;
    public static final int triangle = 2131623972;
    /**
     * txtDate, txtDesc and txtTitle are declared in the reverse order of their values, 2131624092,
     * 2131624091 and 2131624090.
     */
    public static final int txtDate;

    static {
        txtDate = 2131624092;
    }

    public static final int txtDesc;

    static {
        txtDesc = 2131624091;
    }

    public static final int txtTitle;

    static {
        txtTitle = 2131624090;
    }

    public static final int underline = 2131623973;
    public static final int up = 2131623945;
    public static final int useLogo = 2131623955;
    public static final int withText = 2131623968;
    /**
     * wrap_content is an inline constant like its neighbours, so its value is copied into reading
     * classes, and changing it here needs them recompiled.
     */
    public static final int wrap_content = 2131623971;


}
