/*
 * Static string keys for Intent extras shared across components, plus one mutable static boolean
 * flag.
 */
package app.storage;

public class IntentExtras {
    public static String newLinkExtra = "newlink_KmD";
    public static String videoActivityExtra = "VideoAct_KmD";
    public static String settingActivityExtra = "SettingAct_KmD";
    public static String pathExtra = "path_KmD";
    public static String prmUrlExtra = "PRM_Url_KmD";
    public static boolean flag;
}
