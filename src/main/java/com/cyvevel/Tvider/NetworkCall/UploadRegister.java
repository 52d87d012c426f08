/*
 * Declares a subject that registers an UploadObserver and signals notify, error and finish events.
 */
package com.cyvevel.Tvider.NetworkCall;

public interface UploadRegister 
{
	public void registerObserver(UploadObserver observer);
	public void notifyObserver();
	public void sendError(String error);
	public void uploadFinish();
}
