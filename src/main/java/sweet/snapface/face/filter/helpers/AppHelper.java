package sweet.snapface.face.filter.helpers;

/**
 * The sticker chosen on the camera screen, which FaceGraphic draws. The empty type matches none of
 * FaceGraphic's cases, so nothing is drawn before a choice.
 */
public class AppHelper {
    public static String selected_sticker_name = "";
    public static int selected_sticker_drawable;
    public static String selected_sticker_type = "";
}
