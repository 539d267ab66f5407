/*
 * Puts text on the system clipboard as a plain-text clip labelled "text", replacing whatever the
 * primary clip held.
 */
package com.landavo.world.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class CopyUtil {
    // 复制到粘贴板
    public static void copy(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
