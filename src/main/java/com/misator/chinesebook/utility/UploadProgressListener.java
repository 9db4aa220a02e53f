package com.misator.chinesebook.utility;

/**
 * UploadProgressListener : Listener used to check for change in Upload Status
 */
public interface UploadProgressListener {

    void transferred(long num);

}
