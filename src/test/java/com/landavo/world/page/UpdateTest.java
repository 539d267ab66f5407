package com.landavo.world.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.landavo.world.AppTestCase;
import com.landavo.world.R;
import com.landavo.world.data.Response_updateversion;
import com.landavo.world.utils.AppUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

// A newer server version, its download, MD5 check and install
public class UpdateTest extends AppTestCase {

    @Override
    protected int latestVersion() {
        return 2;
    }

    @Test
    public void newerVersionDownloadsThenInstallsOnTheSecondClick() {
        AppUtils.setLocalStorage("person_tips_key", "1");
        Robolectric.buildActivity(PageLoadingActivity.class).setup();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof DialogUpdateVersion);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("版本号：2", ((TextView) dialog.findViewById(R.id.tv_version)).getText().toString());

        // 不能用返回键关闭；启动流程停在弹框
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());

        TextView btnDown = dialog.findViewById(R.id.btn_down);
        btnDown.performClick();
        waitFor(() -> "点击安装".equals(btnDown.getText().toString()));
        assertEquals(100, ((ProgressBar) dialog.findViewById(R.id.progress)).getProgress());
        assertNull(shadowOf(app()).getNextStartedActivity());

        btnDown.performClick();
        Intent install = waitForStarted();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.landavo.world.fileprovider", install.getData().getAuthority());
    }

    @Test
    public void wrongMd5ShowsRetry() {
        PageLoadingActivity activity = Robolectric.buildActivity(PageLoadingActivity.class).setup().get();
        Response_updateversion.Bag bag = new Response_updateversion.Bag();
        bag.version = 2;
        bag.bagUrl = app().getString(R.string.server_url) + "apk/2.apk";
        bag.apkMd5 = "00000000000000000000000000000000";
        DialogUpdateVersion dialog = new DialogUpdateVersion(activity, R.style.mydialog);
        dialog.setData(bag);
        dialog.show();
        TextView btnDown = dialog.findViewById(R.id.btn_down);
        btnDown.performClick();
        waitFor(() -> "点击重试".equals(btnDown.getText().toString()));
        assertNull(shadowOf(app()).getNextStartedActivity());
    }
}
