/*
 * Holds int constants keyed by string names. Declaration order does not follow value order:
 * abc_action_bar_home_description is 2131230720, but the next field is 2131230852, and the values
 * in between are scattered through the file, so a new entry's value can't be placed by its
 * position. Most fields are inline compile-time constants that javac copies into reading classes,
 * so changing one needs those readers recompiled. Twenty-five are blank finals assigned in static
 * blocks, which readers fetch at run time after this class initializes.
 */
package net.jalnevan.core;

public final class StringResources {
    /**
     * The low abc_* values run from 2131230720 to 2131230732. Two _format fields and
     * abc_search_hint take 2131230852 to 2131230854, and abc_toolbar_collapse_description takes
     * 2131230855.
     */
    public static final int abc_action_bar_home_description = 2131230720;
    public static final int abc_action_bar_home_description_format = 2131230852;
    public static final int abc_action_bar_home_subtitle_description_format = 2131230853;
    public static final int abc_action_bar_up_description = 2131230721;
    public static final int abc_action_menu_overflow_description = 2131230722;
    public static final int abc_action_mode_done = 2131230723;
    public static final int abc_activity_chooser_view_see_all = 2131230724;
    public static final int abc_activitychooserview_choose_application = 2131230725;
    public static final int abc_search_hint = 2131230854;
    public static final int abc_searchview_description_clear = 2131230726;
    public static final int abc_searchview_description_query = 2131230727;
    public static final int abc_searchview_description_search = 2131230728;
    public static final int abc_searchview_description_submit = 2131230729;
    public static final int abc_searchview_description_voice = 2131230730;
    public static final int abc_shareactionprovider_share_with = 2131230731;
    public static final int abc_shareactionprovider_share_with_application = 2131230732;
    public static final int abc_toolbar_collapse_description = 2131230855;
    /**
     * accept (2131230856) and decline (2131230861) lie well above their neighbours, in the range
     * 2131230852 to 2131230864, which holds values assigned out of file order.
     */
    public static final int accept = 2131230856;
    /**
     * From here the values mostly count up by one in file order, from 2131230765 to
     * unit_symbol_meter at 2131230851. The common_* block and a few fields from the high range
     * interrupt the run.
     */
    public static final int action_preferences = 2131230765;
    public static final int action_rateapp = 2131230766;
    public static final int action_sendfeedback = 2131230767;
    public static final int action_settings = 2131230768;
    public static final int action_showonmap = 2131230769;
    /**
     * First blank final in the class: the static block after it is the only place it is assigned,
     * and it must be assigned there exactly once.
     */
    public static final int actionbar_search_result;

    static {
        actionbar_search_result = 2131230770;
    }

    public static final int actionbar_subtitle_categories;

    static {
        // Like every static block here, this one only stores an int literal, so it cannot make
        // class initialization fail.
        actionbar_subtitle_categories = 2131230771;
    }

    public static final int actionbar_subtitle_prefix;

    static {
        actionbar_subtitle_prefix = 2131230772;
    }

    public static final int app_name_launcher = 2131230773;
    /**
     * The two auth_* fields take 2131230857 and 2131230858 instead of continuing after
     * app_name_launcher's 2131230773.
     */
    public static final int auth_google_play_services_client_facebook_display_name = 2131230857;
    public static final int auth_google_play_services_client_google_display_name = 2131230858;
    public static final int cannot_open_google_play_store;

    static {
        // cannot_open_google_play_store and cannot_open_link resume the count at 2131230774 and
        // 2131230775.
        cannot_open_google_play_store = 2131230774;
    }

    public static final int cannot_open_link;

    static {
        cannot_open_link = 2131230775;
    }

    /**
     * The common_* fields fill 2131230733 to 2131230764 in file order, right after the last low
     * abc_* value, 2131230732.
     */
    public static final int common_android_wear_notification_needs_update_text = 2131230733;
    public static final int common_android_wear_update_text = 2131230734;
    public static final int common_android_wear_update_title = 2131230735;
    public static final int common_google_play_services_api_unavailable_text = 2131230736;
    public static final int common_google_play_services_enable_button = 2131230737;
    public static final int common_google_play_services_enable_text = 2131230738;
    public static final int common_google_play_services_enable_title = 2131230739;
    public static final int common_google_play_services_error_notification_requested_by_msg = 2131230740;
    public static final int common_google_play_services_install_button = 2131230741;
    public static final int common_google_play_services_install_text_phone = 2131230742;
    public static final int common_google_play_services_install_text_tablet = 2131230743;
    public static final int common_google_play_services_install_title = 2131230744;
    public static final int common_google_play_services_invalid_account_text = 2131230745;
    public static final int common_google_play_services_invalid_account_title = 2131230746;
    public static final int common_google_play_services_needs_enabling_title = 2131230747;
    public static final int common_google_play_services_network_error_text = 2131230748;
    public static final int common_google_play_services_network_error_title = 2131230749;
    public static final int common_google_play_services_notification_needs_update_title = 2131230750;
    public static final int common_google_play_services_notification_ticker = 2131230751;
    public static final int common_google_play_services_sign_in_failed_text = 2131230752;
    public static final int common_google_play_services_sign_in_failed_title = 2131230753;
    public static final int common_google_play_services_unknown_issue = 2131230754;
    public static final int common_google_play_services_unsupported_text = 2131230755;
    public static final int common_google_play_services_unsupported_title = 2131230756;
    public static final int common_google_play_services_update_button = 2131230757;
    public static final int common_google_play_services_update_text = 2131230758;
    public static final int common_google_play_services_update_title = 2131230759;
    public static final int common_google_play_services_updating_text = 2131230760;
    public static final int common_google_play_services_updating_title = 2131230761;
    public static final int common_open_on_phone = 2131230762;
    public static final int common_signin_button_text = 2131230763;
    public static final int common_signin_button_text_long = 2131230764;

    public static final int copyright_osm = 2131230776;
    /**
     * create_calendar_message, create_calendar_title and decline take 2131230859 to 2131230861,
     * while enable_gps_message drops back to 2131230777.
     */
    public static final int create_calendar_message = 2131230859;

    public static final int create_calendar_title = 2131230860;

    public static final int decline = 2131230861;
    public static final int enable_gps_message = 2131230777;

    public static final int event_detail_datetimeend_title = 2131230778;

    public static final int event_detail_datetimestart_title = 2131230779;

    public static final int event_detail_location_title = 2131230780;

    public static final int event_detail_timezone_note = 2131230781;

    public static final int event_detail_uri_title = 2131230782;

    public static final int eventscalendar_hour_prefix;

    static {
        // Static blocks run in textual order when StringResources initializes. Each stores a
        // literal, so moving them changes no value.
        eventscalendar_hour_prefix = 2131230783;
    }

    public static final int eventscalendar_no_events;

    static {
        eventscalendar_no_events = 2131230784;
    }

    public static final int eventscalendarbutton_contentdescription = 2131230785;

    public static final int facebook_icon_description = 2131230786;
    public static final int finding_your_location;

    static {
        // Another class reading finding_your_location gets the value from this class at run time,
        // not as an inlined constant.
        finding_your_location = 2131230787;
    }

    public static final int foursquare_icon_description = 2131230788;
    public static final int hello;

    static {
        // hello cannot be used as a switch case label, because a blank final assigned in a static
        // block is not a constant expression.
        hello = 2131230789;
    }

    public static final int iab_failed_to_query;

    static {
        iab_failed_to_query = 2131230790;
    }

    public static final int info;

    static {
        info = 2131230791;
    }

    public static final int information_contentdescription = 2131230792;
    public static final int itinerarybutton_contentdescription = 2131230793;
    public static final int license_retry_failed_message = 2131230794;
    public static final int license_unsuccessful_message = 2131230795;
    public static final int logo_contentdescription = 2131230796;
    public static final int mylocation_contentdescription = 2131230797;
    /**
     * mylocation_contentdescription, mylocation_enable_gps and mylocation_outsidemap take
     * 2131230797 to 2131230799, whether inline or static-assigned.
     */
    public static final int mylocation_enable_gps;

    static {
        mylocation_enable_gps = 2131230798;
    }

    public static final int mylocation_outsidemap;

    static {
        mylocation_outsidemap = 2131230799;
    }

    public static final int no_places_found;

    static {
        no_places_found = 2131230800;
    }

    /**
     * The poi_detail_* fields run from 2131230801 to 2131230821 in file order. Pairs such as
     * poi_detail_email (2131230805) and poi_detail_email_title (2131230806) sit on adjacent
     * numbers.
     */
    public static final int poi_detail_address = 2131230801;

    public static final int poi_detail_address_title = 2131230802;

    public static final int poi_detail_button_title = 2131230803;

    public static final int poi_detail_desc = 2131230804;

    public static final int poi_detail_email = 2131230805;

    public static final int poi_detail_email_title = 2131230806;

    public static final int poi_detail_founded = 2131230807;

    public static final int poi_detail_founded_title = 2131230808;

    public static final int poi_detail_history = 2131230809;

    public static final int poi_detail_history_title = 2131230810;

    public static final int poi_detail_imagetext = 2131230811;

    public static final int poi_detail_operating_time = 2131230812;

    public static final int poi_detail_operating_time_title = 2131230813;

    public static final int poi_detail_telmobile = 2131230814;

    public static final int poi_detail_telmobile_title = 2131230815;

    public static final int poi_detail_telwork = 2131230816;

    public static final int poi_detail_telwork_title = 2131230817;

    public static final int poi_detail_title = 2131230818;

    public static final int poi_detail_title_locallang = 2131230819;

    public static final int poi_detail_uri = 2131230820;

    public static final int poi_detail_uri_title = 2131230821;
    /**
     * The poitype_* and pref_lang_* fields continue the run from 2131230822 to 2131230827.
     */
    public static final int poitype_button_title = 2131230822;
    public static final int poitype_contentdescription = 2131230823;
    public static final int poitype_iab_button_title = 2131230824;
    public static final int pref_lang_dialog_title = 2131230825;
    public static final int pref_lang_summary = 2131230826;
    public static final int pref_lang_title = 2131230827;

    public static final int reserve_room_button_text = 2131230828;
    public static final int search_hint = 2131230829;
    public static final int search_menu_title = 2131230830;
    public static final int sendfeedback_emailaddress;

    static {
        sendfeedback_emailaddress = 2131230831;
    }

    public static final int share_event = 2131230832;

    /**
     * share_event through share_poi_via cover 2131230832 to 2131230838. The textmessage and via
     * fields among them are static-assigned; the rest are inline.
     */
    public static final int share_event_textmessage;

    static {
        share_event_textmessage = 2131230833;
    }

    public static final int share_event_time = 2131230834;
    public static final int share_event_via;

    static {
        share_event_via = 2131230835;
    }

    public static final int share_poi = 2131230836;

    public static final int share_poi_textmessage;

    static {
        share_poi_textmessage = 2131230837;
    }

    public static final int share_poi_via;

    static {
        share_poi_via = 2131230838;
    }

    public static final int splashactivity_copyright = 2131230839;
    public static final int system_info;

    static {
        system_info = 2131230840;
    }

    public static final int tab_page_num = 2131230841;
    /**
     * The title_activity_* fields take 2131230842 to 2131230848 in file order, and four of the
     * seven are static-assigned.
     */
    public static final int title_activity_eventdetail;

    static {
        title_activity_eventdetail = 2131230842;
    }

    public static final int title_activity_eventlocation = 2131230843;
    public static final int title_activity_eventscalendar;

    static {
        title_activity_eventscalendar = 2131230844;
    }

    public static final int title_activity_info;

    static {
        title_activity_info = 2131230845;
    }

    public static final int title_activity_poi_detail = 2131230846;
    public static final int title_activity_poitype;

    static {
        title_activity_poitype = 2131230847;
    }

    public static final int title_activity_preferences = 2131230848;
    public static final int toolbar_title;

    static {
        toolbar_title = 2131230849;
    }

    /**
     * unit_symbol_kilometer and unit_symbol_meter end the upward run at 2131230850 and 2131230851.
     */
    public static final int unit_symbol_kilometer = 2131230850;
    public static final int unit_symbol_meter = 2131230851;


    /**
     * These three hold the top of the high range, 2131230862 to 2131230864, the largest values in
     * the class.
     */
    public static final int status_bar_notification_info_overflow = 2131230862;
    public static final int store_picture_message = 2131230863;
    public static final int store_picture_title = 2131230864;

}
