/*
 * Runs one HTTP request on its own thread and delivers the body text, or an error, through a
 * NetworkDownloadHandler. run first builds a GET or POST according to connectionSettings. The
 * builder it calls also sets connectionType, which the next switch uses to choose which request to
 * execute. The body is read into response and sent as finished, tagged with forNetworkHandling.
 * stopConnection, called from another thread, sets mStopped and aborts the request, and lock keeps
 * that abort from overlapping run's creation or clearing of the request.
 */
package com.cyvevel.Tvider.NetworkCall;

import android.app.Activity;
import android.content.SharedPreferences;
import android.util.Log;

import com.cyvevel.Tvider.Activities.TweetHandlerActivity;
import com.cyvevel.Tvider.Utils.General;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.SingleClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class NetworkDataCommunicator extends Thread {
	public static final String TAG 				= "NetworkDataCommunicator";
	/**
	 * The caller's tag, passed back as arg1 of finished and error messages; it stays 0 when the
	 * second constructor is used.
	 */
	private int forNetworkHandling 					= 0;
	private NetworkDownloadHandler mHandler;
	private HttpGet mGetMethod 						= null;
	private HttpPost mPostMethod 					= null;
	
	
	private int current 							= 0; //Current byte pointer
	private String response;

	private int connectionType;						//Post / Get request
	private int connectionSettings;					//Specifying the actual connection request like authenticate, retreive timeline etc...
	private String requestURL;						//GET or POST request URL
	protected volatile boolean mStopped 			= false;
	private Activity activity;
	private String userInfo;
	private Object lock = new Object();
	/**
	 * Takes the Activity whose preferences supply the Authorization header through getUserInfo.
	 */
	public NetworkDataCommunicator(Activity activity,String requestURL, int connectionSettings,NetworkDownloadHandler handler,int forNetwrokHandling) {
	  this.requestURL = requestURL;
	  this.connectionSettings = connectionSettings;
	  this.forNetworkHandling = forNetwrokHandling;
	  this.activity = activity;
	  mHandler = handler;

	} 
	/**
	 * Has no Activity, so it suits only requests that never call getUserInfo, such as the
	 * authentication request, which sends the given userInfo.
	 */
	public NetworkDataCommunicator(String requestURL, int connectionSettings,String userInfo,NetworkDownloadHandler handler) {
		
		this.requestURL = requestURL;
		this.connectionSettings = connectionSettings;
		this.userInfo = userInfo;
		mHandler = handler;
		
	
	}
	
	/**
	 * Each run gets its own client, with a 10-second connect timeout and a single-connection
	 * manager for http on port 80 and https on port 443; run shuts that manager down when it is
	 * done.
	 */
	private HttpClient getClient() {
		
		HttpParams params = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(params, 10000);
		SchemeRegistry schemeRegistry = new SchemeRegistry();
        schemeRegistry.register(
                new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
        schemeRegistry.register(
                new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));

        final SingleClientConnManager cm = new SingleClientConnManager(params, schemeRegistry);
		
		return new DefaultHttpClient(cm, params);
	}

	public void run(){
		Log.d(TAG,"Connecting...");
		HttpClient cli = getClient();
		HttpResponse resp = null;
		
		InputStream in = null;
		
		// If stopConnection has already run, nothing is built or sent.
		if(!mStopped){
			
			synchronized (lock) {
				
				// A connectionSettings value that matches no case builds no request and leaves
				// connectionType at its default.
				switch (connectionSettings) {
				case General.integerValues.Conn_AuthenticateUser:
					mGetMethod = createAndSendAuthenticateUser();
					break;
				case General.integerValues.Conn_RequestTimeline:
					mGetMethod = createAndSendRequestToGetTimeline();
					break;
				case General.integerValues.Conn_RequestMediaID:
					mPostMethod = createAndSendMediaIDRequest();
					break;
				case General.integerValues.Conn_RequestRMReTweet:
					mPostMethod = createAndSendPostRichMediaReTweet();
					break;
				case General.integerValues.Conn_RequestLogUrl:
					mGetMethod = createAndSendLogUrlRequest();
					break;
				case General.integerValues.Conn_RequestTextTweet:
					mPostMethod = createAndSendTextTweetRequestTo();
					break;

				}
			}
			try{
				
				
				switch(connectionType){
				case General.integerValues.Conn_Type_Get: 
					resp = cli.execute(mGetMethod);

					break;
				case General.integerValues.Conn_Type_Post: 
					resp = cli.execute(mPostMethod);

					break;
				}
				
			
				// A non-200 status is only logged; its body is still read and delivered as a
				// finished reply.
				if(!mStopped){
					StatusLine status = resp.getStatusLine();
					if(status.getStatusCode() != HttpStatus.SC_OK){
						Log.d(TAG,"GET not OK: "+status);
					}
					HttpEntity ent = resp.getEntity();
					if(ent != null){
						in = ent.getContent();
						parseNetworkResponse(in);
					}
				}
			}catch(Exception e){
				
				// Errors that follow a stop are dropped, because the code that stopped the request
				// has already sent the aborted message.
				if(!mStopped) {
					mHandler.sendError(e.toString(),forNetworkHandling);
					// Marked stopped so that no finished reply follows, and no abort either: the
					// caller was not the one to stop it.
					mStopped = true;
				}
			}finally{
				if (in != null) {
					try {
						in.close();
					} catch (IOException e) {
					}
				}
				synchronized (lock) {
					mGetMethod = null;

				}
				cli.getConnectionManager().shutdown();
				// Skipped after an error or a stop. When the entity is null, response stays null
				// and null is sent as the reply.
				if(!mStopped) {
					mHandler.sendFinished(response,forNetworkHandling);
				}
				Log.d(TAG,"Exiting!");
			}
		}
	}
	/**
	 * Acts only once, and only while the thread is alive. mStopped is set before the abort so that
	 * the exception the abort causes in run is not reported as an error.
	 */
	public void stopConnection(){
		if(!mStopped && this.isAlive()){

			Log.d(TAG,"Stopping download...");
			mStopped = true;
			interrupt();
			synchronized (lock) {
				switch(connectionType){
				case General.integerValues.Conn_Type_Get: 
					if(mGetMethod != null) {
						mGetMethod.abort();
					}
					break;
				case General.integerValues.Conn_Type_Post: 
					if(mPostMethod != null) {
						mPostMethod.abort();
					}
					break;

				}

			}
			mHandler.sendAborted();
			Log.d(TAG,"Download stopped.");
		}	
	}
	//Reads the whole response body, UTF-8 text, into a string. A body cut off by a failed read
	//is an error, not a reply.
	public void parseNetworkResponse(InputStream inputStream) throws IOException{

		
		final StringBuffer sb = new StringBuffer();
		Reader reader = new InputStreamReader(inputStream, "UTF-8");
		try {
			for(;;){
				int ch = reader.read();
				if(ch == -1){
					break;
				}
				sb.append((char)ch);
				current++;
			}
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		}
		response = sb.toString();
		
	}
	/**
	 * Returns the stored "AuthenticationDetails" value, or "NoDetails" when none is saved; it
	 * needs the Activity passed to the first constructor.
	 */
	public String getUserInfo(){
		// Restore preferences

		SharedPreferences settings = activity.getSharedPreferences("MyPrefsFile",Activity.MODE_PRIVATE);
		return settings.getString("AuthenticationDetails", "NoDetails");
	}
	/**
	 * Each builder here and below sets connectionType as a side effect, and run's execute switch
	 * depends on it.
	 */
	public HttpGet createAndSendRequestToGetTimeline(){
		Log.v(TAG, "createAndSendRequestToGetTimeline");
		connectionType = General.integerValues.Conn_Type_Get;
		HttpGet req = new HttpGet(requestURL);
        req.addHeader("Authorization", getUserInfo());
		req.addHeader("twiteract-api-access-token","YOUR_API_ACCESS_TOKEN");
		return req;
		
	}
	public HttpPost  createAndSendMediaIDRequest(){
		Log.v(TAG, "createAndSendMediaIDRequest");
	
		connectionType = General.integerValues.Conn_Type_Post;
		HttpPost req = new HttpPost(requestURL);
		req.setHeader("Authorization", getUserInfo());
		req.setHeader("twiteract-api-access-token", "YOUR_API_ACCESS_TOKEN");
		// The content type comes from TweetHandlerActivity's current MIME type.
		req.setHeader("content-type", TweetHandlerActivity.getMimeType());
		
		
			
		
		return req;
		
	}
	public HttpPost  createAndSendTextTweetRequestTo(){
		Log.v(TAG, "createAndSendTextTweetRequestTo");

		connectionType = General.integerValues.Conn_Type_Post;
		HttpPost req = new HttpPost(requestURL);
		req.setHeader("Authorization", getUserInfo());
        req.setHeader("twiteract-api-access-token","YOUR_API_ACCESS_TOKEN");		
	   return req;
		
	}
	/**
	 * Uses the userInfo given to the constructor, not the value stored in preferences.
	 */
	public HttpGet createAndSendAuthenticateUser(){
		Log.v(TAG, "createAndSendAuthenticateUser");
		
		connectionType = General.integerValues.Conn_Type_Get;
		HttpGet req = new HttpGet(requestURL);
		req.setHeader("authorization", userInfo);
	    return req;
		
	}
	public HttpPost createAndSendPostRichMediaReTweet(){
		Log.v(TAG, "createAndSendPostRichMediaReTweet");
		
		connectionType = General.integerValues.Conn_Type_Post;
		
		HttpPost req = new HttpPost(requestURL);
        req.setHeader("Authorization", getUserInfo());
		req.setHeader("twiteract-api-access-token","YOUR_API_ACCESS_TOKEN");
	   return req;
		
	}

	/**
	 * Sends the URL exactly as given, with no authorization or token header.
	 */
	public HttpGet createAndSendLogUrlRequest() {
		Log.v(TAG, "createAndSendLogUrlRequest\t");
		connectionType = General.integerValues.Conn_Type_Get;
		HttpGet req = new HttpGet(requestURL);
		return req;												
	}
	
}
