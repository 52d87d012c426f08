package com.cyvevel.Tvider.NetworkCall;

/**
 * Receives progress, completion and error callbacks from an upload.
 *
 */
public interface UploadObserver {

	public void uploadedContent(int uploadedContent);

	public void uploadFinish();
	public void errorOccured(String error);
}
