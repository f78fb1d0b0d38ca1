/*
 * Groups named int constants and has no behaviour of its own; the values appear in ascending
 * order, with gaps between some neighbours. Because each field is static, final, primitive and
 * initialised with a literal, it is a compile-time constant that javac copies into every class
 * reading it, so a changed value only reaches those callers once they are recompiled.
 */
package app.rating;

public final class RatingResourceIds {
    public static final int abc_action_bar_home_description = 2131558428;
    public static final int abc_action_bar_up_description = 2131558429;
    public static final int abc_action_menu_overflow_description = 2131558430;
    public static final int abc_action_mode_done = 2131558431;
    public static final int abc_activity_chooser_view_see_all = 2131558432;
    public static final int abc_activitychooserview_choose_application = 2131558433;
    public static final int abc_capital_off = 2131558434;
    public static final int abc_capital_on = 2131558435;
    public static final int abc_search_hint = 2131558446;
    public static final int abc_searchview_description_clear = 2131558447;
    public static final int abc_searchview_description_query = 2131558448;
    public static final int abc_searchview_description_search = 2131558449;
    public static final int abc_searchview_description_submit = 2131558450;
    public static final int abc_searchview_description_voice = 2131558451;
    public static final int abc_shareactionprovider_share_with = 2131558452;
    public static final int abc_shareactionprovider_share_with_application = 2131558453;
    public static final int abc_toolbar_collapse_description = 2131558454;
    /**
     * The rta_dialog_ entries follow the abc_ block; every value in the class is distinct, and
     * nothing here checks that a new one stays so.
     */
    public static final int rta_dialog_cancel = 2131558586;
    public static final int rta_dialog_message = 2131558587;
    public static final int rta_dialog_no = 2131558588;
    public static final int rta_dialog_ok = 2131558589;
    public static final int rta_dialog_title = 2131558590;
    public static final int search_menu_title = 2131558591;
    public static final int status_bar_notification_info_overflow = 2131558595;
}
