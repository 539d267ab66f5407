/*
 * Shows DialogCommonMsg over a PagePhoneLoginActivity. It checks that the setters' texts reach the
 * dialog's views, that the sure and cancel buttons each dismiss it, and that each click makes
 * exactly one call to onSure or onCncel. Without setters the buttons keep their default labels and
 * only close the dialog.
 */
package com.landavo.world.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.landavo.world.AppTestCase;
import com.landavo.world.R;
import com.landavo.world.inter.DialogListener;

import org.junit.Test;
import org.robolectric.Robolectric;

// DialogCommonMsg texts, buttons and listener
public class DialogCommonMsgTest extends AppTestCase {

    /**
     * The dialog needs an activity context; JUnit creates a new test instance for each test, so
     * each test gets its own activity.
     */
    private final Activity activity = Robolectric.buildActivity(PagePhoneLoginActivity.class).setup().get();

    private static String text(DialogCommonMsg dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void textsShowAndEachButtonClosesAndCallsItsListener() {
        StringBuilder calls = new StringBuilder();
        // Each setter returns the dialog, so the calls chain.
        DialogCommonMsg dialog = new DialogCommonMsg(activity).setContent("要退出吗")
                .setConfirmBtnText("退出").setCancelBtnText("留下");
        dialog.setOnDialogListener(new DialogListener() {
            public void onCncel() {
                calls.append("cancel;");
            }

            public void onSure() {
                // The dialog is already dismissed by the time onSure runs.
                assertFalse(dialog.isShowing());
                calls.append("sure;");
            }
        });
        dialog.show();
        assertEquals("要退出吗", text(dialog, R.id.diag_common_msg_content));
        assertEquals("退出", text(dialog, R.id.diag_common_msg_btnsure));
        assertEquals("留下", text(dialog, R.id.diag_common_msg_btncancel));

        dialog.findViewById(R.id.diag_common_msg_btnsure).performClick();
        assertFalse(dialog.isShowing());
        // The StringBuilder records the order and count of listener calls, so one click must give
        // exactly one entry.
        assertEquals("sure;", calls.toString());

        dialog.show();
        dialog.findViewById(R.id.diag_common_msg_btncancel).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("sure;cancel;", calls.toString());
    }

    @Test
    public void withoutListenerTheDefaultButtonsOnlyClose() {
        DialogCommonMsg dialog = new DialogCommonMsg(activity);
        dialog.show();
        assertEquals("确定", text(dialog, R.id.diag_common_msg_btnsure));
        assertEquals("取消", text(dialog, R.id.diag_common_msg_btncancel));
        dialog.findViewById(R.id.diag_common_msg_btnsure).performClick();
        assertFalse(dialog.isShowing());

        // A dismissed dialog can be shown again with its state intact.
        dialog.show();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.diag_common_msg_btncancel).performClick();
        assertFalse(dialog.isShowing());
    }
}
