/*
 * Declares the same four URL-keyed start, progress, complete and failure callbacks as
 * DownLoadBackInterface.
 */
package com.landavo.world.inter;

public interface DownLoadListener {
    void onStart(String _url);

    void onProgress(String _url, String _per);

    void onComplete(String _url);

    void onFailed(String _url);
}
