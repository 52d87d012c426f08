/*
 * Posts request results to the handler's thread. Finished carries the response text in obj and
 * error carries the message there, both with the caller's tag in arg1; aborted carries neither.
 */
package com.cyvevel.Tvider.NetworkCall;

import android.os.Handler;

public abstract class NetworkDownloadHandler extends Handler{
	public static final int MSG_FINISHED 	= 2;
	public static final int MSG_ERROR 		= 3;
	public static final int MSG_ABORTED 	= 4;

	public void sendFinished(String response,int forNetworkHandling){
		sendMessage(obtainMessage(MSG_FINISHED, forNetworkHandling ,0, response));
	}
	
	public void sendError(String errmsg,int forNetworkHandling){
		sendMessage(obtainMessage(MSG_ERROR, forNetworkHandling,0, errmsg));
	}
	
	public void sendAborted(){
		sendMessage(obtainMessage(MSG_ABORTED));
	}
}
