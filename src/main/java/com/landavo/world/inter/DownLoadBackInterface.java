/*
 * Four URL-keyed callbacks for a transfer's start, progress (as a string), completion and failure.
 */
package com.landavo.world.inter;

public interface DownLoadBackInterface {
    void onStart(String _url);

    void onProgress(String _url, String _per);

    void onComplete(String _url);

    void onFailed(String _url);
}
