package sweet.snapface.face.filter.helpers;

/**
 * Ad switches and ad unit ids. The ids are the ad network's public test units.
 */
public class AdConstant {
    public static final boolean BANNER_ACTIVE = true;
    public static final boolean INTER_ACTIVE = true;
    public static final String BANNER_AD_ID = "ca-app-pub-3940256099942544/6300978111";
    public static final String INTER_AD_ID = "ca-app-pub-3940256099942544/1033173712";
    public static final String APP_OPEN_AD_ID = "ca-app-pub-3940256099942544/9257395921";
}
