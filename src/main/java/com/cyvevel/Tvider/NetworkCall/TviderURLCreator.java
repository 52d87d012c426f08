/*
 * Builds the request URLs for the server's timeline, upload, tweet, retweet and authentication
 * calls, all under one API base, and a single lazily created instance serves every caller.
 * Arguments are appended as given, except the tweet text, which is URL-encoded.
 */
package com.cyvevel.Tvider.NetworkCall;

import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * This is a singleton class used for creating each type of Media URL that can be consumed by 
 * Tvider server via HTTP GET or HTTP POST Method
 *
 */

public class TviderURLCreator {
	private static TviderURLCreator INSTANCE = null;

	private static synchronized void createInstance() {
		if (INSTANCE == null) {
			INSTANCE = new TviderURLCreator();
		}
	}

	/**
	 * The null test is repeated inside the synchronized createInstance, so two first callers
	 * racing here still create only one instance.
	 */
	public static TviderURLCreator getInstance() {
		if (INSTANCE == null) {
			createInstance();
		}
		return INSTANCE;
	}

	private final String TAG = "TviderURLCreator";

	private TviderURLCreator() {
	}

	public String friendsTimelineURL(int pageCount) {
		String requestURL = "http://api.media-host.example/twiteract/api/statuses/friends_timeline.json?profile=iphone&page="+pageCount;
		Log.v(TAG, "REQUEST URL :: " + requestURL);
		return requestURL;
	}
	public String publicTimelineURL(int pageCount) {
		String requestURL = "http://api.media-host.example/twiteract/api/statuses/public_timeline.json?profile=iphone&page="+pageCount;
		Log.v(TAG, "REQUEST URL :: " + requestURL);
		return requestURL;
	}
	public String myTimelineURL(int pageCount) {
		return "http://api.media-host.example/twiteract/api/statuses/user_timeline.json?profile=iphone&page="+pageCount;
	}
	
	public String mediaIDURL(String filename){
		return "http://api.media-host.example/twiteract/api/initChunkUpload/fileName/"+filename;
	}
	/**
	 * For example, mediaId 5, reply id 12 and the text "hi there" give
	 * .../statuses/update.json?mediaId=5&text=hi+there&in_reply_to_status_id=12, because form
	 * encoding turns spaces into plus signs. If encoding throws, the text parameter reads null.
	 */
	public String textTweetURL(int mediaId,String in_reply_status_id, String textTweet){
		String encodedStr = null;
		try {
			encodedStr = URLEncoder.encode(textTweet,"UTF-8");
		} catch (UnsupportedEncodingException e) {
			
			e.printStackTrace();
		}
		String requestUrl = "/statuses/update.json?mediaId="+mediaId+"&text="+encodedStr+"&in_reply_to_status_id="+in_reply_status_id;
		return "http://api.media-host.example/twiteract/api"+requestUrl;
	}
	public String aunthenticationURL(){
		   
		return "http://api.media-host.example/twiteract/api/authenticate.json";
    }
	/**
	 * The retweet id goes into the query unencoded.
	 */
	public String RMRetweetURL(String retweet_id) {
		return "http://api.media-host.example/twiteract/api/statuses/retweet.json?richMediaTweetId="+retweet_id;
	}
	
	/**
	  * 
	  * @param 	logUrl the URL to log
	  * @return 	the given URL unchanged
	*/ 
	public String logURL(String logUrl) {
		
		return logUrl;
	}

}
