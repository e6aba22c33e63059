/*
 * Privacy policy screen that holds the policy as an HTML string and renders it in a WebView; its
 * back button goes through BackClickListener, which finishes this activity.
 */
package sweet.snapface.face.filter.activities;

import android.os.Bundle;
import android.util.Base64;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import sweet.snapface.face.filter.R;

public class Privacyctivity extends AppCompatActivity {
    /**
     * A bare HTML fragment with no head or body; the WebView resolves entities such as &ndash; and
     * &nbsp; when it renders.
     */
    public String policy = "<h1 data-adtags-visited=\"true\"><strong>Your Privacy is very important to us</strong></h1>\n" +
            "<p data-adtags-visited=\"true\"><br />This is the latest statement that will help you to understand how we deals with the&nbsp;<strong>personal information.</strong></p>\n" +
            "<p data-adtags-visited=\"true\">&ndash; We&nbsp;<strong>do not collect any Personal Information</strong>&nbsp;from you when you download our applications.</p>\n" +
            "<p data-adtags-visited=\"true\">&ndash; To be more precise,<strong>&nbsp;we do not require the users of our applications to get registered</strong>&nbsp;before downloading the application, nor do we keep track of the consumer&rsquo;s visits of our application.</p>\n" +
            "<p data-adtags-visited=\"true\">&ndash; No server we have that stores any of your personal information.</p>\n" +
            "<p data-adtags-visited=\"true\">&ndash;<strong>&nbsp;No personal information is stored or shared to a third party.</strong></p>\n" +
            "<p data-adtags-visited=\"true\">&ndash; It should be noted that whether or not to send us your feedback or bug report is a completely voluntary initiative upon your own decision.</p>\n" +
            "<p data-adtags-visited=\"true\">&ndash; The images you take using camera, or if you use any image from gallery, will remain inside the app only, we do not have access to any of your images.</p>\n" +
            "<p data-adtags-visited=\"true\">&ndash; Any audio or video you record inside the application will not be saved anywhere from our side.</p>\n" +
            "<p data-adtags-visited=\"true\">Your feedback matters to us, if you have any suggestions please email us.</p>";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacyctivity);
        RelativeLayout lout_back = findViewById(R.id.lout_back);
        lout_back.setOnClickListener(new BackClickListener(this));
        WebView webview = findViewById(R.id.webview);
        String text = policy;
        // Base64 lets the markup pass through loadData without percent-escaping characters such as
        // '#' or '%'. getBytes uses the platform default charset, UTF-8 on Android, and this
        // string is plain ASCII anyway; NO_PADDING drops trailing '=' characters.
        String base64 = Base64.encodeToString(text.getBytes(), Base64.NO_PADDING);
        // The encoding argument must be exactly "base64" for the WebView to decode the data
        // instead of reading it as URL-encoded text.
        webview.loadData(base64, "text/html", "base64");
    }
}
