/*
 * Collects application-wide constants in two nested holders: strings for API paths, preference
 * names, media file paths, screen titles and dialog texts, and int codes naming request kinds and
 * the GET and POST methods. None of them carries behavior; being final, they can only be read.
 */
package com.cyvevel.Tvider.Utils;

/**    This class holds all Application Constant values which are Generally used Throughout the Application
 * 
 */
public final class General 
{
	/**
	 * Every field here is a static final String set from a literal, so it is a compile-time
	 * constant copied into the code that reads it; changing one means recompiling those readers.
	 */
	public static final class stringValues
	{
		/* Main Urls For Api Calls  & their Request Parameters */
		public static final String BASEURL					= "http://media.example/twiteract/api";
		/**
		 * Each timeline path starts with "/" to follow BASEURL, which has no trailing slash, and
		 * ends in "page=" for a page number: BASEURL + FRIENDS_TIMELINE_URL + 2 ends in
		 * .../friends_timeline.json?profile=iphone&page=2 with a single slash at the join.
		 */
		public static final String FRIENDS_TIMELINE_URL 	= "/statuses/friends_timeline.json?profile=iphone&page=";
		public static final String PUBLIC_TIMELINE_URL 	= "/statuses/public_timeline.json?profile=iphone&page=";
		public static final String USER_TIMELINE_URL 		= "/statuses/user_timeline.json?profile=iphone&page=";
		/**
		 * Ends with "/fileName/", so an appended file name becomes the last path segment, e.g.
		 * "/initChunkUpload/fileName/clip.mp4".
		 */
		public static final String INIT_CHUNK_URL 		= "/initChunkUpload/fileName/";												
		public static final String AUTHENTICATE_URL 		= "/authenticate.json";
		/**
		 * Ends with "richMediaTweetId=", so the tweet id is appended as that query value, e.g.
		 * "...retweet.json?richMediaTweetId=42".
		 */
		public static final String RETWEET_UPDATE_URL 		= "/statuses/retweet.json?richMediaTweetId=";
		
		
		/* Preference Details Holders */
		public static final String PREFS_NAME 					= "MyPrefsFile"; 
		public static final String authentication_details		= "AuthenticationDetails";
		public static final String screen_name_details 			= "ScreenNameDetails";
		
		public static final String no_tweets_available			= "Timeline Loading Success";
		
		public static final String no_details 					= "NoDetails";
		
		public static final String SDCard_Mount_Error 		= "Please insert SD Card before capturing media.";
		
		// Files Url Constants.
		public static final String videoFileUrl 				= "/Tvider/videoPublish.mp4";
		/**
		 * Each media kind has one fixed file name, and FileHandler.WriteToFile truncates an
		 * existing file, so a new write to one of these paths replaces the earlier content. Audio
		 * uses the .mp4 extension like video.
		 */
		public static final String audioFileURL 				= "/Tvider/audioPublish.mp4";
		public static final String imageFileURL 				= "/Tvider/imagePublish.jpg";
		
		// General Titles.
		public static final String tvider_splash_screen 		= "Tvider - Way for Expression";
		public static final String tvider_image_preview 		= "Image Preview";
		public static final String tvider_image_picker 		= "Select Image For Tweeting";
		public static final String tvider_image_tweet_display = "Image Tweet Preview";
		public static final String tvider_audio_recorder 		= "Audio Recorder";
		public static final String tvider_video_preview 		= "Video Preview";
		public static final String tvider_tweet_handler 		= "What are you doing ?";
		public static final String tvider_main_menu 			= "Tvider - Main Menu";
		public static final String tvider_timeline_screen 	= "Tvider - Timelines";
		public static final String tvider_memory_picker 		= "Memory Wizard";
		
		//Informative Message Strings.
		public static final String timeline_loading_failure_titlte = "Timeline Loading Failed";
		public static final String loading_image_title = "Loading Image...";
		public static final String loading_tweets_title = "Loading Tweets...";
		public static final String updating_tweet_title= "Updating...";
		/**
		 * Several messages carry leading and trailing spaces as part of their text, so trimming
		 * them changes the stored wording.
		 */
		public static final String no_tweets_msg = " No tweets available , Please start tweeting. ";
		
		public static final String login_validation_title = "Validation Error";
		public static final String authentication_fail_title = "Authenticating Failed";
		public static final String waiting_while_logging_title = "Authenticating, Please Wait...";
		public static final String Authentication_check_msg = "Authentication failed. Your Twitter username/password are incorrect ";
		public static final String login_validation_msg = " Twitter Username/Email or Password are not proper or empty ";
		
		public static final String login_failure_title = "Login Failed";
		public static final String unknown_error_title = "Service Error";
		public static final String network_failure_title = "Network Failure";
		public static final String networlk_failure_msg = " Network Error. Please try after sometime.";
		public static final String unknownError_message = " Services are Unavailable. Please Try After Sometime. ";
		
		public static final String retweet_success_title = "Re-Tweeted Successfully";
		public static final String retweet_fail_title = "Re-Tweeting Failed";
		public static final String retweet_success_msg = " Media retweeted successfully ";
		
		public static final String tweet_discarding_title = "Discarding Tweet";
		public static final String tweet_discarding_msg = " Are you sure you want to discard this Tweet ? ";
		
		public static final String tweeting_failure_title = "Tweeting Failed";
		public static final String tweet_upload_success_title = "Tweet updated successfully";
		public static final String tweet_upload_success_msg = " You may check your media in Timeline or Checkout media.example to enhance your Rich Media Tweeting Experience. ";
	}
	
	/**
	 * The eight codes are distinct, 0 through 7: 0 to 5 name the API request kinds and 6 and 7 the
	 * GET and POST types, so a single int can carry either without collision.
	 */
	public static final class integerValues
	{
		//LoginIn ApiCalls
		public static final int Conn_AuthenticateUser = 0;
		
		//TimeLine ApiCalls
		public static final int Conn_RequestTimeline 	= 1;
		
		//RichMediaTweet Common
		public static final int Conn_RequestMediaID 	= 2;
		
		//ReTweet Api Call
		public static final int Conn_RequestRMReTweet = 3;
		
		//RichMediaTweet Log Update Api Call
		public static final int Conn_RequestLogUrl = 4;
		
		//RichMedia Text Tweet Post Api Call
		public static final int Conn_RequestTextTweet = 5;
		
		//Connection Request Type : G E T
		public static final int Conn_Type_Get = 6;
		
		//Connection Request Type : P O S T
		public static final int Conn_Type_Post = 7;
	}
}
