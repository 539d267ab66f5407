/*
 * Checks the two clickable agreement links on the login page and in the consent dialog. Each link
 * must start PageWebviewActivity with a Bundle extra "data" holding that link's title and address.
 * PageWebviewActivity must show that title and load that address. The two surfaces point at
 * different hosts. PageWebviewActivity also reads title and url as plain extras when no "data"
 * Bundle is present.
 */
package com.landavo.world.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.landavo.world.AppTestCase;
import com.landavo.world.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

// The agreement and privacy links open PageWebviewActivity with that title and address
public class AgreementLinksTest extends AppTestCase {

    /** Clicks each link of the text and checks the page it opens; the link's own text names the title. */
    private void checkLinks(TextView text, String... urls) {
        // The cast requires the view's text to be a Spanned; plain text would throw here.
        Spanned spanned = (Spanned) text.getText();
        ClickableSpan[] spans = spanned.getSpans(0, spanned.length(), ClickableSpan.class);
        // Exactly two links are expected. The loop pairs spans with titles by index, so getSpans
        // must return the agreement link first and the privacy link second.
        assertEquals(2, spans.length);
        String[] titles = {"用户协议", "隐私政策"};
        for (int i = 0; i < 2; i++) {
            String linkText = spanned.subSequence(spanned.getSpanStart(spans[i]), spanned.getSpanEnd(spans[i])).toString();
            // The link text must start with 《 and end with the title followed by 》.
            assertTrue(linkText, linkText.startsWith("《") && linkText.endsWith(titles[i] + "》"));
            spans[i].onClick(text);
            // Robolectric queues startActivity calls made on the application; this reads the
            // click's intent and removes it, so the next iteration sees only its own.
            Intent intent = shadowOf(app()).getNextStartedActivity();
            assertEquals(PageWebviewActivity.class.getName(), intent.getComponent().getClassName());
            Bundle data = intent.getBundleExtra("data");
            assertEquals(titles[i], data.getString("title"));
            assertEquals(urls[i], data.getString("url"));
        }
    }

    @Test
    public void loginPageLinksOpenTheWebPage() {
        PagePhoneLoginActivity page = Robolectric.buildActivity(PagePhoneLoginActivity.class).setup().get();
        checkLinks(page.findViewById(R.id.tv_proto),
                "http://portal-host.example/yonghu_xkmt.html", "http://portal-host.example/yinsi_xkmt.html");
    }

    @Test
    public void consentDialogLinksOpenTheWebPage() {
        Robolectric.buildActivity(PageLoadingActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A fresh PageLoadingActivity shows the consent dialog on its own.
        assertTrue(dialog instanceof DialogPersonInfoTips);
        checkLinks(dialog.findViewById(R.id.personinfo_dia_tvcontent),
                "http://app-site.example/yonghu_xkmt.html", "http://app-site.example/yinsi_xkmt.html");
        // Clicking the links leaves the consent dialog open.
        assertTrue(dialog.isShowing());
    }

    @Test
    public void webPageShowsTheTitleAndLoadsTheAddress() {
        Bundle data = new Bundle();
        data.putString("title", "用户协议");
        data.putString("url", "http://app-site.example/yonghu_xkmt.html");
        Intent intent = new Intent(app(), PageWebviewActivity.class).putExtra("data", data);
        PageWebviewActivity page = Robolectric.buildActivity(PageWebviewActivity.class, intent).setup().get();
        assertEquals("用户协议", ((TextView) page.findViewById(R.id.page_title)).getText().toString());
        WebView web = page.findViewById(R.id.webview);
        assertEquals("http://app-site.example/yonghu_xkmt.html", shadowOf(web).getLastLoadedUrl());
        // JavaScript is enabled for the loaded page.
        assertTrue(web.getSettings().getJavaScriptEnabled());

        // without "data" the plain extras are read
        intent = new Intent(app(), PageWebviewActivity.class)
                .putExtra("title", "隐私政策").putExtra("url", "http://app-site.example/yinsi_xkmt.html");
        page = Robolectric.buildActivity(PageWebviewActivity.class, intent).setup().get();
        assertEquals("隐私政策", ((TextView) page.findViewById(R.id.page_title)).getText().toString());
        assertEquals("http://app-site.example/yinsi_xkmt.html", shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
