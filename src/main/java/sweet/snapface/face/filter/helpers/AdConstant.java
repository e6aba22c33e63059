package sweet.snapface.face.filter.helpers;

/**
 * Ad switches and ad unit ids. The ids are the ad network's public test units.
 */
public class AdConstant {
    public static boolean BANNER_ACTIVE = true;
    public static boolean INTER_ACTIVE = true;
    public static String BANNER_AD_ID = "ca-app-pub-3940256099942544/6300978111";
    public static String INTER_AD_ID = "ca-app-pub-3940256099942544/1033173712";
    public static String APP_OPEN_AD_ID = "ca-app-pub-3940256099942544/9257395921";
}
