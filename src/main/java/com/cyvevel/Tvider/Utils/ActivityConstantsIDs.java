package com.cyvevel.Tvider.Utils;

/**
 *A class specifying all the Activity Ints IDs references for all Activities in the application.
 */
public final class ActivityConstantsIDs 
{
	/**
	 * Activity Constants for the splash screen
	 */
	 public static final class SplashActIDs
	 {
	 }
	
	/**
	 * Activity Constants for the login screen
	 */
	 public static final class LoginInActIDs
	 {
	 }
	 
	 /**
	  * Activity Constants for the memory wizard screen
	  */
	 public static final class MemoryWizardActIDs
	 {
	 }
	 
	 /**
	  * Activity Constants for the main menu screen
	  */
	 public static final class TviderMainMenuActIDs
	 {
	 }
	 
	 
	 /**
	  * Index values for the Audio Recorder screen, grouped by kind. Numbering restarts at 0 in
	  * each nested class, so an index has meaning only together with its group.
	  */
	 public static final class AudioRecorderActIDs
	 {
		 /**
		  * Indexes 0 to 5, as a width and height pair for each of the title, grid cell and
		  * progress bar.
		  */
		 public static final class Width_Height
		 {
		 		/** Title Width **/
				public static final int title_width 					= 0;
				/** Header Height **/
				public static final int header_height 				= 1;
				
				/** Grid Cell Width **/
				public static final int gridCell_width 				= 2;
				/** Grid Cell Height **/
				public static final int gridCell_heigth 				= 3;
				
				/** Progress Bar Width **/
				public static final int progress_width 				= 4;
				/** Progress Bar Height **/
				public static final int progress_height 				= 5;
			 
		 }
		 
		 /**
		  * Single entry. Its 0 coincides with the first index of every sibling group.
		  */
		 public static final class TextSize
		 {
			 /** Text Size for Audio Recorder Title**/
			 public static final int title_size 				= 0;
		 }
		 
		 /**
		  * Assigned values are 0 to 2 and 4 to 18, covering the title text, header, grid cell,
		  * progress bar and title layout.
		  */
		 public static final class Paddings
		 {
				/** Padding for Audio ScreenTitle Left **/
				public static final int titleText_Left 					= 0;
				/** Padding for Audio Screen Title Top **/
				public static final int titleText_Top 					= 1;
				/** Padding for Audio Screen Title Right**/
				public static final int titleText_Right 				= 2;
				/** Padding for Audio Screen Title Bottom **/
				public static final int titleText_Bottom 				= 4;
				
				/** Padding for Audio Screen Header Left **/
				public static final int header_Left 					= 5;
				/** Padding for Audio Screen Header Top **/
				public static final int header_Top 					= 6;
				/** Padding for Audio Screen Header Right**/
				public static final int header_Right 				= 7;
				/** Padding for Audio Screen Header Bottom **/
				public static final int header_Bottom 				= 8;
				
				/** Padding for Audio Screen Grid Left **/
				public static final int gridCell_Left 					= 9;
				/** Padding for Audio Screen Grid Top **/
				public static final int girdCell_Top 					= 10;
				
				/** Padding for Audio Screen Progressbar Left **/
				public static final int progress_Left 					= 11;
				/** Padding for Audio Screen Progressbar Top **/
				public static final int progress_Top 				= 12;
				/** Padding for Audio Screen Progressbar Right **/
				public static final int progress_Right 					= 13;
				/** Padding for Audio Screen Progressbar Bottom **/
				public static final int progress_Bottom 				= 14;
				
				/** Padding for Audio Screen Title Lay Left **/
				public static final int titleLay_Left 					= 15;
				/** Padding for Audio Screen Title Lay Top **/
				public static final int titleLay_Top 				= 16;
				/** Padding for Audio Screen Title Lay Right **/
				public static final int titleLay_Right 					= 17;
				/** Padding for Audio Screen Title Lay Bottom **/
				public static final int titleLay_Bottom 				= 18;
		 
		 }
		 
		 /**
		  * This nested class is named String, so inside AudioRecorderActIDs a bare String means
		  * this class, not java.lang.String. Use the full name there for text.
		  */
		 public static final class String 
		 {
				/** Screen Title Text **/
				public static final int titleText 						= 0;	
		 }  
		 
		 /**
		  * Index 0 within this group only.
		  */
		 public static final class drawable
		 {
			 public static final int R_audioScreen 					= 0;
		 }
			 
		
	 }
	 
	
	 
	 /**
	  * Activity Constants for the camera screen
	  */
	 public static final class CameraActIDs
	 {

	 }
	 
	 /**
	  * Activity Constants for the camcorder screen
	  */
	 public static final class CamCorderActIDs
	 {

	 }
	 
	 /**
	  * Activity Constants for the image preview screen
	  */
	 public static final class ImagePreviewActIDs
	 {
		 
	 }
	 
	 /**
	  * Activity Constants for the video preview screen
	  */
	 public static final class VideoPreviewActIDs
	 {

	 }
	 
	 /**
	  * Activity Constants for the song picker screen
	  */
	 public static final class SongPickerActIDs
	 {

	 }
	 
	 /**
	  * Activity Constants for the image tweet display screen
	  */
	 public static final class ImageTweetDisplayActIDs
	 {
		
	 }
	 
	/**
	 * Activity Constants for the timeline screen
	 */
	 public static final class TimelineActIDs
	{
		 
	 }
   
}
