/*
 * Tests the gallery, image preview, settings and privacy screens. The gallery test writes PNGs
 * into the folder from Screens.galleryFolder, checks the grid after setup and again after a pause
 * and resume, then taps a tile and follows the preview intent. The settings tests read the intents
 * each row starts. The privacy test decodes what the WebView was given.
 */
package sweet.snapface.face.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.util.Base64;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import sweet.snapface.face.filter.activities.ImagePreviewActivity;
import sweet.snapface.face.filter.activities.MyGalleryActivity;
import sweet.snapface.face.filter.activities.Privacyctivity;
import sweet.snapface.face.filter.activities.SettingsActivity;

/** The gallery, the image preview, settings and the privacy policy. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * Creates the folder if needed and writes an 8 by 8 PNG into it. The file is returned so tests
     * can compare absolute paths.
     */
    private static File saveImage(File folder, String name) throws IOException {
        folder.mkdirs();
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void galleryListsItsFolderOnEachResumeAndOpensThePreview() throws IOException {
        File folder = Screens.galleryFolder();
        saveImage(folder, "a.png");
        // The controller is kept so the test can drive pause and resume later.
        ActivityController<MyGalleryActivity> controller = Robolectric.buildActivity(MyGalleryActivity.class).setup();
        MyGalleryActivity gallery = controller.get();
        RecyclerView grid = gallery.findViewById(R.id.recycler_gallery);
        assertEquals(1, grid.getAdapter().getItemCount());
        // The grid has three columns.
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // The banner frame holds an AdView as its first child.
        assertTrue(((FrameLayout) gallery.findViewById(R.id.adView)).getChildAt(0) instanceof AdView);

        File second = saveImage(folder, "b.png");
        // A pause and resume makes the gallery read the folder again, so the count rises from 1 to
        // 2 with b.png.
        controller.pause().resume();
        grid = gallery.findViewById(R.id.recycler_gallery);
        assertEquals(2, grid.getAdapter().getItemCount());

        // RecyclerView creates no child views until it is measured and laid out, and a child view
        // is needed to click.
        grid.measure(0, 0);
        grid.layout(0, 0, 320, 480);
        // The test does not fix the gallery's file order, so it clicks the tile for b.png. If
        // entry 0 is b.png the index is 0, otherwise it is 1.
        int index = gallery.FilePathStrings[0].equals(second.getAbsolutePath()) ? 0 : 1;
        grid.getChildAt(index).performClick();
        ImagePreviewActivity preview = Screens.next(gallery, ImagePreviewActivity.class);
        assertEquals(second.getAbsolutePath(), preview.getIntent().getStringExtra("path"));
        ImageView image = preview.findViewById(R.id.img_preview);
        // The shadow bitmap records the path it was decoded from, which shows the preview loaded
        // the file named by the "path" extra.
        assertEquals(second.getAbsolutePath(), shadowOf(((BitmapDrawable) image.getDrawable()).getBitmap()).getCreatedFromPath());

        preview.findViewById(R.id.lout_back).performClick();
        assertTrue(preview.isFinishing());
        gallery.findViewById(R.id.lout_back).performClick();
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void settingsRowsOpenGalleryShareRatePrivacyAndBack() {
        SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
        // The settings banner frame holds an AdView.
        assertTrue(((FrameLayout) settings.findViewById(R.id.ad_layout_banner)).getChildAt(0) instanceof AdView);

        settings.lout_my_creation.performClick();
        assertEquals(MyGalleryActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        settings.lout_share.performClick();
        Intent share = shadowOf(settings).getNextStartedActivity();
        // Share sends the app's store web link as plain text.
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=sweet.snapface.face.filter", share.getStringExtra(Intent.EXTRA_TEXT));
        settings.lout_rate.performClick();
        // Rate opens the market URI for the app's package.
        assertEquals("market://details?id=sweet.snapface.face.filter", shadowOf(settings).getNextStartedActivity().getData().toString());
        settings.lout_privacy_policy.performClick();
        Screens.next(settings, Privacyctivity.class);

        settings.findViewById(R.id.lout_back).performClick();
        assertTrue(settings.isFinishing());
    }

    @Test
    public void rateWithoutAStoreAppSaysSo() {
        SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
        // With activity checking on, startActivity throws when no activity resolves the intent, so
        // the rate click takes its no-store branch.
        shadowOf(settings.getApplication()).checkActivities(true);
        settings.lout_rate.performClick();
        // The text is matched exactly, including the leading space.
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void privacyShowsThePolicyAndGoesBack() {
        Privacyctivity privacy = Robolectric.setupActivity(Privacyctivity.class);
        WebView web = privacy.findViewById(R.id.webview);
        // Robolectric records the loadData content Base64-encoded, so it is decoded before
        // searching it for the policy text.
        String html = new String(Base64.decode(shadowOf(web).getLastLoadData().data, Base64.DEFAULT));
        assertTrue(html.contains("Your Privacy is very important to us"));
        assertEquals("text/html", shadowOf(web).getLastLoadData().mimeType);

        privacy.findViewById(R.id.lout_back).performClick();
        assertTrue(privacy.isFinishing());
    }
}
