/*
 * Opens the service dialog through DialogConnectUs.showSrevice and inspects its email, qq and wx
 * rows. In the first test the rows are filled once the dialog's request answers. In the second,
 * values preset in Consant are shown directly, and the qq row, which is not preset there, is
 * hidden. Tapping a copy button puts the value on the clipboard, shows a toast and closes the
 * dialog. Tapping the email starts an ACTION_SENDTO mail intent only when an app resolves it, and
 * just closes the dialog when none does.
 */
package com.landavo.world.page;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.landavo.world.AppTestCase;
import com.landavo.world.R;
import com.landavo.world.data.Consant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

// The service dialog DialogConnectUs
public class DialogConnectUsTest extends AppTestCase {

    private final Activity activity = Robolectric.buildActivity(PagePhoneLoginActivity.class).setup().get();

    /**
     * The dialog is taken from Robolectric's record of the latest shown dialog rather than from
     * the call itself.
     */
    private Dialog show() {
        DialogConnectUs.showSrevice(activity);
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // real text widths
    public void fetchesAndShowsTheContactsAndCopiesOneToTheClipboard() {
        Dialog dialog = show();
        // The rows start empty and are filled when the answer comes back, so the test waits on the
        // email text.
        waitFor(() -> !text(dialog, R.id.tv_email).isEmpty());
        assertEquals("service@landavo.example", text(dialog, R.id.tv_email));
        assertEquals("800800800", text(dialog, R.id.tv_qq));
        assertEquals("landavo_service", text(dialog, R.id.tv_wx));
        // Width is only meaningful after layout, so the test waits until no layout is pending on
        // the qq value.
        waitFor(() -> !dialog.findViewById(R.id.tv_qq).isLayoutRequested());
        assertTrue(dialog.findViewById(R.id.tv_qq).getWidth() > 0);   // the value shows beside its 复制
        for (int row : new int[]{R.id.ll_email, R.id.ll_qq, R.id.ll_wx}) {
            assertEquals(View.VISIBLE, dialog.findViewById(row).getVisibility());
        }

        dialog.findViewById(R.id.tv_qqcopy).performClick();
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("800800800", cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制到粘贴板", toast());
        // Copying also closes the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void cachedContactsSkipTheFetchHideEmptyRowsAndMailOnlyWhereAnAppExists() {
        Consant.KEFU_EMAIL = "me@mail.example";
        Consant.KEFU_WX = "wx1";
        Dialog dialog = show();
        long end = System.currentTimeMillis() + 1000;
        // The test waits a full second on purpose, so that any request made despite the preset
        // values would have time to change the rows.
        waitFor(() -> System.currentTimeMillis() > end);   // room for a fetch that must not happen
        assertEquals("me@mail.example", text(dialog, R.id.tv_email));
        // The qq row, whose value is not preset here, is hidden while the preset rows stay
        // visible.
        assertEquals(View.GONE, dialog.findViewById(R.id.ll_qq).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll_wx).getVisibility());

        // no mail app: the tap only closes the dialog
        dialog.findViewById(R.id.tv_email).performClick();
        assertFalse(dialog.isShowing());
        // No activity was started because nothing resolved the mailto: intent.
        assertNull(shadowOf(activity).getNextStartedActivity());

        ResolveInfo mailApp = new ResolveInfo();
        mailApp.activityInfo = new ActivityInfo();
        mailApp.activityInfo.packageName = "com.example.mail";
        mailApp.activityInfo.name = "com.example.mail.Compose";
        mailApp.activityInfo.applicationInfo = new ApplicationInfo();
        mailApp.activityInfo.applicationInfo.packageName = "com.example.mail";
        // Registers an activity in Robolectric's package manager that resolves an ACTION_SENDTO
        // mailto: intent, so the email tap now finds an app.
        shadowOf(activity.getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")), mailApp);
        // A new dialog is needed because the previous tap closed the old one.
        show().findViewById(R.id.tv_email).performClick();
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        // The address goes into EXTRA_EMAIL as a one-element array, while the intent data stays
        // the bare mailto: scheme.
        assertArrayEquals(new String[]{"me@mail.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }
}
