/*
 * Downloads a package into a file named after its expected MD5, checks the digest, then hands the
 * file to the system installer through a FileProvider URI. init must run first because the path
 * and the install both use the stored context. All work runs on ThreadUtils' pool, so listener
 * callbacks arrive on a background thread. A file already present with the right digest is
 * installed without downloading.
 */
package com.landavo.world.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.landavo.world.inter.DownLoadListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// apk 下载（files/apk/<md5>.apk），校验 md5 后安装
public class DownLoadApkUtils {
    private static final String TAG = "DownLoadApkUtils";
    private static DownLoadApkUtils instance;
    /**
     * Application context set by init; null before that, which makes downloadApk throw
     * NullPointerException on the pool thread.
     */
    private Context mContext;
    /**
     * Concurrent because pool threads read it while setOneDownLoadListener may write from another
     * thread. There is one listener per URL: a later registration replaces the earlier one, and
     * entries are never removed.
     */
    private final Map<String, DownLoadListener> listeners = new ConcurrentHashMap<>();

    public static DownLoadApkUtils getInstance() {
        if (instance == null) {
            instance = new DownLoadApkUtils();
        }
        return instance;
    }

    public void init(Context context) {
        mContext = context.getApplicationContext();
    }

    public void setOneDownLoadListener(String url, DownLoadListener listener) {
        listeners.put(url, listener);
    }

    // 已有同 md5 的文件就直接安装，否则下载；autoInstall 为下载完成后是否立即安装
    public void downloadApk(String url, String md5, boolean autoInstall) {
        ThreadUtils.runOnThreadPool(() -> {
            // Two URLs with the same md5 share this file.
            File file = new File(new File(mContext.getFilesDir(), "apk"), md5 + ".apk");
            // A digest mismatch, or a read error that gives "", falls through to a fresh download
            // over the old file.
            if (file.exists() && fileMd5(file).equalsIgnoreCase(md5)) {
                install(file);
                // The cached path fires no listener callbacks and installs even when autoInstall
                // is false.
                return;
            }
            DownLoadListener listener = listeners.get(url);
            if (listener != null) {
                listener.onStart(url);
            }
            // A finished download still fails if its digest does not match. onComplete fires
            // before install.
            if (download(url, file, listener) && fileMd5(file).equalsIgnoreCase(md5)) {
                if (listener != null) {
                    listener.onComplete(url);
                }
                if (autoInstall) {
                    install(file);
                }
            } else {
                // Deleting the file means a partial or wrong file is never picked up by the cached
                // check next time.
                file.delete();
                if (listener != null) {
                    listener.onFailed(url);
                }
            }
        });
    }

    private boolean download(String url, File file, DownLoadListener listener) {
        HttpURLConnection conn = null;
        try {
            // Creates files/apk on first use; if that fails, opening the FileOutputStream throws
            // and the method returns false.
            file.getParentFile().mkdirs();
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            // Any status other than 200 fails before any byte is written.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            // This is -1 when the server sends no length, and then progress is never reported.
            long total = conn.getContentLengthLong();
            long done = 0;
            float reported = 0f;
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                    done += n;
                    // 每 5% 报一次进度
                    if (total > 0 && listener != null) {
                        float p = (float) done / total;
                        // Reports when progress has grown by at least 0.05 since the last report,
                        // and once more at the end when done equals total. Example: total
                        // 1,000,000 with full 8192-byte reads first reports after the 7th read
                        // (57344 bytes, p ≈ 0.057), then next at 14 reads (114688, p ≈ 0.115). p
                        // is a fraction from 0 to 1, sent as a string.
                        if (p - reported >= 0.05f || done == total) {
                            reported = p;
                            listener.onProgress(url, String.valueOf(p));
                        }
                    }
                }
            }
            // Returns true even if fewer than total bytes arrived; the MD5 check in downloadApk
            // rejects a short file.
            return true;
        } catch (IOException e) {
            LogUtil.e(TAG, "download fail: " + e);
            return false;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Returns "" on any error, so an unreadable file fails the comparison against a non-empty md5.
     */
    private static String fileMd5(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                md.update(buf, 0, n);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : md.digest()) {
                // Two lowercase hex digits per byte give a 32-character digest; equalsIgnoreCase
                // in the caller also accepts an uppercase md5.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    private void install(File file) {
        // FileProvider throws IllegalArgumentException unless this authority is registered with a
        // path covering files/apk.
        Uri uri = FileProvider.getUriForFile(mContext, "com.landavo.world.fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK is needed because mContext is the application context, not an activity; the
        // read grant lets the installer open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }
}
