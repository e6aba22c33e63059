package sweet.snapface.face.filter;

/**
 * The app's Application, named in the manifest. MainActivity hands it to AppOpenManager.
 */
public class Application extends android.app.Application {
}
