package com.cyvevel.Tvider.Activities;

public final class R {
	public static final class CamCorderActivity { 	
        // The layout for the buttons
        public final static int LinearLayout_button_top = 2131296257;
        public final static int LinearLayout_button_bottom = 2131296259;
        public final static int LinearLayout_button_right = 2131296258;
        public final static int LinearLayout_button_left = 2131296256;
        
        public final static int param_width_mVideoPreview = 2131296260;
        public final static int param_height_mVideoPreview = 2131296261;
        public final static int param_width_LinearLayout_button = 2131296262;
	}
	
	public static final class CameraActivity {
        // The layout for the buttons
        public final static int LinearLayout_button_top = 2131361793;
        public final static int LinearLayout_button_bottom = 2131361795;
        public final static int LinearLayout_button_right = 2131361794;
        public final static int LinearLayout_button_left = 2131361792;
        
        public final static int param_width_mVideoPreview = 2131361796;
        public final static int param_height_mVideoPreview = 2131361797;
        public final static int param_width_LinearLayout_button = 2131361798;
	}
	
	public static final class ReplyOptionsDialog{
        // The layout for the icon
        public static final int icon_top 	= 2132410369;
        public static final int icon_bottom = 2132410371;
        public static final int icon_right 	= 2132410370;
        public static final int icon_left 	= 2132410368;
        
        public final static int titleView_textSize 	= 2132410372;

        public final static int titleView_top 		= 2132410374;
        public final static int titleView_bottom 	= 2132410376;
        public final static int titleView_right 	= 2132410375;
        public final static int titleView_left 		= 2132410373;
        
        public final static int param_width_titleLayout = 2132410377;
        public final static int param_height_titleLayout = 2132410378;
        
        public final static int buttonLayout_top 	= 2132410380;
        public final static int buttonLayout_bottom	= 2132410382;
        public final static int buttonLayout_right 	= 2132410381;
        public final static int buttonLayout_left 	= 2132410379;
        
        public final static int cancelLayout_top 	= 2132410384;
        public final static int cancelLayout_bottom = 2132410386;
        public final static int cancelLayout_right 	= 2132410385;
        public final static int cancelLayout_left 	= 2132410383;
	}
	
	public static final class TweetOptionsDialog{
        // The layout for the icon
        public static final int icon_top 	= 2132475905;
        public static final int icon_bottom = 2132475907;
        public static final int icon_right 	= 2132475906;
        public static final int icon_left 	= 2132475904;
        
        public final static int titleView_textSize 	= 2132475908;

        public final static int titleView_top 		= 2132475910;
        public final static int titleView_bottom 	= 2132475912;
        public final static int titleView_right 	= 2132475911;
        public final static int titleView_left 		= 2132475909;
        
        public final static int param_width_titleLayout = 2132475913;
        public final static int param_height_titleLayout = 2132475914;
        
        public final static int buttonLayout_top 	= 2132475916;
        public final static int buttonLayout_bottom	= 2132475918;
        public final static int buttonLayout_right 	= 2132475917;
        public final static int buttonLayout_left 	= 2132475915;
        
        public final static int cancelLayout_top 	= 2132475920;
        public final static int cancelLayout_bottom = 2132475922;
        public final static int cancelLayout_right 	= 2132475921;
        public final static int cancelLayout_left 	= 2132475919;
        
	}
	
	public static final class CustomAuthenticateUserDialog{
        // The basic layout for the text messages
        public final static int textView_textSize 	= 2132082689;
        public final static int textView_width 		= 2132082688;

        public final static int textView_top 		= 2132082691;
        public final static int textView_bottom 	= 2132082693;
        public final static int textView_right 		= 2132082692;
        public final static int textView_left 		= 2132082690;
        
        public final static int param_width_textView = 2132082694;

        public final static int cancelButtonLayout_top 		= 2132082696;
        public final static int cancelButtonLayout_bottom 	= 2132082698;
        public final static int cancelButtonLayout_right 	= 2132082697;
        public final static int cancelButtonLayout_left  	= 2132082695;
        
        public final static int imageView_left = 2132082699;
        public final static int imageView_top = 2132082700;
        public final static int imageView_right = 2132082701;
        public final static int imageView_bottom = 2132082702;
        
        public final static int param_width_mainLayout = 2132082703;
        public final static int param_height_mainLayout = 2132082704;
	}
	
	public static final class CustomBackgroundDialog{ 	
        // The basic layout for the text messages
        public final static int textView_textSize 	= 2132148224;

        public final static int textView_top 		= 2132148226;
        public final static int textView_bottom 	= 2132148228;
        public final static int textView_right 		= 2132148227;
        public final static int textView_left 		= 2132148225;
        
        public final static int param_width_textView = 2132148229;

        public final static int cancelButtonLayout_top 		= 2132148231;
        public final static int cancelButtonLayout_bottom 	= 2132148233;
        public final static int cancelButtonLayout_right 	= 2132148232;
        public final static int cancelButtonLayout_left 	= 2132148230;
        
        public final static int imageView_left = 2132148234;
        public final static int imageView_top = 2132148235;
        public final static int imageView_right = 2132148236;
        public final static int imageView_bottom = 2132148237;
        
        public final static int param_width_mainLayout = 2132148238;
        public final static int param_height_mainLayout = 2132148239;
	}
	
	public static final class CustomBackgroundWithProgressDialog{ 	
        // The basic layout for the text messages
        public final static int textView_textSize 	= 2132213760;

        public final static int textView_top 		= 2132213762;
        public final static int textView_bottom 	= 2132213764;
        public final static int textView_right 		= 2132213763;
        public final static int textView_left 		= 2132213761;
        
        public final static int param_width_textView = 2132213765;

        public final static int cancelButtonLayout_top 		= 2132213767;
        public final static int cancelButtonLayout_bottom 	= 2132213769;
        public final static int cancelButtonLayout_right 	= 2132213768;
        public final static int cancelButtonLayout_left 	= 2132213766;
        
        public final static int imageView_left = 2132213770;
        public final static int imageView_top = 2132213771;
        public final static int imageView_right = 2132213772;
        public final static int imageView_bottom = 2132213773;
        
        public final static int param_width_progressBar = 2132213774;
        public final static int param_height_progressBar = 2132213775;
        
        public final static int progressBar_left = 2132213776;
        public final static int progressBar_top = 2132213777;
        public final static int progressBar_right = 2132213778;
        public final static int progressBar_bottom = 2132213779;
        
        public final static int param_width_mainLayout = 2132213780;
        public final static int param_height_mainLayout = 2132213781;
	}
	
	public static final class MessageDisplayDialog{
        // The basic layout for the text messages
        public final static int titleView_textSize 	= 2132279296;

        public final static int titleLayout_top = 2132279298;
        public final static int titleLayout_bottom = 2132279300;
        public final static int titleLayout_right = 2132279299;
        public final static int titleLayout_left = 2132279297;

        public final static int messageView_top = 2132279302;
        public final static int messageView_bottom = 2132279304;
        public final static int messageView_right = 2132279303;
        public final static int messageView_left = 2132279301;

        public final static int buttonLayout_top = 2132279307;
        public final static int buttonLayout_bottom = 2132279309;
        public final static int buttonLayout_right = 2132279308;
        public final static int buttonLayout_left = 2132279306;

        public final static int okButton_width = 2132279305;
	}
	
	public static final class MessageForDismissal{
        // The basic layout for the text messages
        public final static int titleView_textSize 	= 2132344846;

        public final static int titleLayout_top = 2132344833;
        public final static int titleLayout_bottom = 2132344835;
        public final static int titleLayout_right = 2132344834;
        public final static int titleLayout_left = 2132344832;

        public final static int messageView_top = 2132344837;
        public final static int messageView_bottom = 2132344839;
        public final static int messageView_right = 2132344838;
        public final static int messageView_left = 2132344836;

        public final static int buttonLayout_top = 2132344843;
        public final static int buttonLayout_bottom = 2132344845;
        public final static int buttonLayout_right = 2132344844;
        public final static int buttonLayout_left = 2132344842;

        public final static int discardButton_width = 2132344840;
        public final static int continueButton_width = 2132344841;
	}

	public static final class ThumbnailManager{
        // The size of the thumbnails
        public final static int THUMBNAIL_SIZE	= 2132934656;
	}
	
	public static final class General{
        // General screen and image sizes
        public final static int MAX_SCREEN_X 	= 2132869120;
        public final static int MAX_SCREEN_Y 	= 2132869121;

        public final static int BACKGROUND_IMAGE_X 	= 2132869122;
        public final static int BACKGROUND_IMAGE_Y 	= 2132869123;

        public final static int GRID_IMAGE_X 		= 2132869124;
        public final static int GRID_IMAGE_Y 		= 2132869125;

        public final static int TVIDER_TITLE_IMAGE_X = 2132869126;
        public final static int TVIDER_BIRD_IMAGE_X = 2132869127;
        public final static int TVIDER_BIRD_IMAGE_Y = 2132869128;
        public final static int HEADER_TITLE_SIZE 	= 2132869129;
        public final static int BIRD_SIZE 	= 2132869130;
        public final static int VIEW_BIRD_SIZE 	= 2132869131;
        
	}
	
	public static final class ImagePreviewActivity{
	        // The layout for the header
	        public final static int header_top 		= 2131427334;
	        public final static int header_bottom 	= 2131427336;
	        public final static int header_right 	= 2131427335;
	        public final static int header_left 	= 2131427333;
	        
	        public final static int param_width_header = 2131427337;
	        public final static int param_height_header = 2131427338;

	        // The layout for the title text
	        public final static int titleText_top 		= 2131427329;
	        public final static int titleText_bottom 	= 2131427331;
	        public final static int titleText_right 	= 2131427330;
	        public final static int titleText_left 		= 2131427328;
	        
	        public final static int titleText_width = 2131427332;

	        // The layout for the tweet button
	        public final static int tweetButton_top 	= 2131427344;
	        public final static int tweetButton_bottom 	= 2131427346;
	        public final static int tweetButton_right 	= 2131427345;
	        public final static int tweetButton_left 	= 2131427343;
	        
	        public final static int imageView_left = 2131427339;
	        public final static int imageView_top = 2131427340;
	        public final static int imageView_right = 2131427341;
	        public final static int imageView_bottom = 2131427342;
	}
	
	public static final class ImageTweetDisplayActivity{
	        // The layout for the title text
	        public final static int titleText_top 		= 2131492865;
	        public final static int titleText_bottom 	= 2131492867;
	        public final static int titleText_right 	= 2131492866;
	        public final static int titleText_left 		= 2131492864;
	        
	        public final static int titleText_width = 2131492868;

	        // The layout for the header
	        public final static int header_top 		= 2131492870;
	        public final static int header_bottom 	= 2131492872;
	        public final static int header_right 	= 2131492871;
	        public final static int header_left 	= 2131492869;
	        
	        public final static int param_width_header = 2131492873;
	}
	
	public static final class TweetCellView{
	        // The layout for the tweet text
	        public final static int mPaint_textSize 	= 2132738048;

	        public final static int userInfo_offset_x 	= 2132738049;
	        public final static int userInfo_offset_y 	= 2132738050;

	        // The layout for the user icon
	        public final static int icon_offset_x 		= 2132738051;
	        public final static int icon_offset_y 		= 2132738052;
	}
	
	public static final class TviderMainMenuView{
	        // The layout for the background image
	        public final static int backgroundImage_offset_x 	= 2132672512;
	        public final static int backgroundImage_offset_y 	= 2132672513;

	        public final static int gridImage_offset_x 	= 2132672514;
	        public final static int gridImage_offset_y 	= 2132672515;

	        // The layout for the bird image
	        public final static int tviderBirdImageCompressed_offset_x 	= 2132672516;
	        public final static int tviderBirdImageCompressed_offset_y 	= 2132672517;
	}
	
	public static final class TviderMainMenuActivity{
	        public final static int gridLayout_rows 	= 2131886081;
	        public final static int gridLayout_columns 	= 2131886082;

	        public final static int param_width_header = 2131886080;

	        public final static int gridLayout_cell_width 	= 2131886083;
	        public final static int gridLayout_cell_height 	= 2131886084;
            public final static int gridLayout_left = 2131886085;
            public final static int gridLayout_top = 2131886086;
	}
	
	
	public static final class MemoryWizardActivity{
	        /** The BasicLayout (titleText) layout **/ 
	        public static final int titleText_top 	= 2131623937;
	        public static final int titleText_bottom = 2131623939;
	        public static final int titleText_right 	= 2131623938;
	        public static final int titleText_left 	= 2131623936;
	        
	        public final static int titleText_width = 2131623940;

	        // The layout for the header
	        public final static int header_top 		= 2131623942;
	        public final static int header_bottom 	= 2131623944;
	        public final static int header_right 	= 2131623943;
	        public final static int header_left 	= 2131623941;
	        
	        public final static int param_width_header = 2131623945;


	        // The layout for the buttons
	        public final static int buttonLayout_top 	= 2131623947;
	        public final static int buttonLayout_bottom = 2131623949;
	        public final static int buttonLayout_right 	= 2131623948;
	        public final static int buttonLayout_left 	= 2131623946;
	}
	
	
	public static final class MemoryWizardView{
	        // The layout for the background image
	        public final static int backgroundImage_offset_x 	= 2132606976;
	        public final static int backgroundImage_offset_y 	= 2132606977;

	        // The layout for the title image
	        public final static int tviderTitleImage_offset_x 	= 2132606978;
	        public final static int tviderTitleImage_offset_y 	= 2132606979;

	        // The layout for the bird image
	        public final static int tviderBirdImageCompressed_offset_x 	= 2132606980;
	        public final static int tviderBirdImageCompressed_offset_y 	= 2132606981;
	}
	
	public static final class TimelineAdapterView{
	        public static final int moreImage_top 		= 2131820547;
	        public static final int moreImage_bottom 	= 2131820549;
	        public static final int moreImage_right 	= 2131820548;
	        public static final int moreImage_left 		= 2131820546;
	        
	        public final static int param_width_progress 	= 2131820544;
	        public final static int param_height_progress 	= 2131820545;

	        public static final int divider_top 		= 2131820551;
	        public static final int divider_bottom 		= 2131820553;
	        public static final int divider_right 		= 2131820552;
	        public static final int divider_left 		= 2131820550;

	        public static final int textTweet_top 		= 2131820555;
	        public static final int textTweet_bottom 	= 2131820557;
	        public static final int textTweet_right 	= 2131820556;
	        public static final int textTweet_left 		= 2131820554;
	        
	        public final static int textTweet_textSize 	= 2131820558;
	        public final static int noTweet_textSize 	= 2131820559;
	        
	        public final static int param_width_textTweet 	= 2131820560;
	        
	        public final static int backThumbnail_left 	= 2131820561;
	        public final static int backThumbnail_top 	= 2131820562;
	        public final static int backThumbnail_right 	= 2131820563;
	        public final static int backThumbnail_bottom 	= 2131820564;
	        
	        public final static int urlThumbnail_left 	= 2131820565;
	        public final static int urlThumbnail_top 	= 2131820566;
	        public final static int urlThumbnail_right 	= 2131820567;
	        public final static int urlThumbnail_bottom 	= 2131820568;
	}
	
	
	public static final class TimelineActivity{
	        /** The BasicLayout (titleText) layout **/ 
	        public static final int titleText_top 		= 2131755009;
	        public static final int titleText_bottom 	= 2131755011;
	        public static final int titleText_right 	= 2131755010;
	        public static final int titleText_left 		= 2131755008;
	        
	        public final static int titleText_width 	= 2131755012;

	        // The layout for the header
	        public final static int header_top 		= 2131755014;
	        public final static int header_bottom 	= 2131755016;
	        public final static int header_right 	= 2131755015;
	        public final static int header_left 	= 2131755013;
	        
	        public final static int param_width_header 	= 2131755017;

	        // The layout for the list view
	        public final static int param_width_listView 	= 2131755019;
	        public final static int param_height_listView 	= 2131755020;
	        
	        // The height of the divider
	        public final static int divider_height 	= 2131755018;
	        
	        // The layout for the grid
	        public final static int gridLayout_rows = 2131755021;
	        public final static int gridLayout_columns = 2131755022;

	        public final static int gridLayout_cell_width = 2131755023;
	        public final static int gridLayout_cell_height = 2131755024;

	        public final static int gridLayout_left = 2131755025;
	        public final static int gridLayout_top = 2131755026;
	}
	

	public static final class AudioRecorderActivity{
    	/** The BasicLayout (titleText) layout **/ 
        public static final int titleText_top 		= 2131230721;
        public static final int titleText_bottom 	= 2131230723;
        public static final int titleText_right 	= 2131230722;
        public static final int titleText_left 		= 2131230720;
        
        public final static int titleText_width 	= 2131230724;
        
        // The layout for the header
        public final static int header_top 		= 2131230726;
        public final static int header_bottom 	= 2131230728;
        public final static int header_right 	= 2131230727;
        public final static int header_left 	= 2131230725;
        
        public final static int param_height_header 	= 2131230729;

        // The layout for the button layout
        public final static int gridLayout_rows 		= 2131230730;
        public final static int gridLayout_columns 		= 2131230731;
        public final static int gridLayout_cell_width 	= 2131230732;
        public final static int gridLayout_cell_height 	= 2131230733;
        public final static int gridLayout_left 		= 2131230734;
        public final static int gridLayout_top 			= 2131230735;
        
        // The layout for the progress txt
        public final static int param_width_progressLayout 		= 2131230736;
        public final static int param_height_progressLayout 	= 2131230737;

        public final static int progressLayout_left 	= 2131230738;
        public final static int progressLayout_top 		= 2131230739;
        public final static int progressLayout_right 	= 2131230740;
        public final static int progressLayout_bottom 	= 2131230741;
        
        // The layout for the title text while recording
        public final static int titleLayout_left 	= 2131230742;
        public final static int titleLayout_top 	= 2131230743;
        public final static int titleLayout_right 	= 2131230744;
        public final static int titleLayout_bottom 	= 2131230745;
	}
	
	public static final class LogInView{
	        // The layout for the user login icon
	        public final static int userLogin_offset_x 	= 2132541442;
	        public final static int userLogin_offset_y 	= 2132541443;

	        // The layout for the background bird and TEXT
	        public final static int backgroundImage_offset_x 	= 2132541440;
	        public final static int backgroundImage_offset_y 	= 2132541441;

	        // The layout for the title image
	        public final static int tviderTitleImage_offset_x 	= 2132541444;
	        public final static int tviderTitleImage_offset_y 	= 2132541445;

	        // The layout for the bird image
	        public final static int tviderBirdImageCompressed_offset_x 	= 2132541446;
	        public final static int tviderBirdImageCompressed_offset_y 	= 2132541447;
	}
	
	public static final class LogInActivity{
	        // The layout for the header
	        public final static int header_top 		= 2131558405;
	        public final static int header_bottom 	= 2131558407;
	        public final static int header_right 	= 2131558406;
	        public final static int header_left 	= 2131558404;
	        
	        public final static int param_width_header = 2131558408;

	        public final static int userName_textSize = 2131558409;
	        public final static int password_textSize = 2131558410;
	        
	        public final static int userNameEntryLayout_width 	= 2131558411;
	        public final static int userNameEntryLayout_height 	= 2131558412;
	        public final static int passwordEntryLayout_width 	= 2131558413;
	        public final static int passwordEntryLayout_height 	= 2131558414;

	        public final static int group_X = 2131558415;
	        public final static int group_Y = 2131558416;
	        
	        public final static int userName_offset_x 		= 2131558417;
	        public final static int userName_offset_y 		= 2131558418;
	        public final static int userNameEntry_offset_x 	= 2131558419;
	        public final static int userNameEntry_offset_y 	= 2131558420;

	        public final static int password_offset_x 		= 2131558421;
	        public final static int password_offset_y 		= 2131558422;
	        public final static int passwordEntry_offset_x 	= 2131558423;
	        public final static int passwordEntry_offset_y 	= 2131558424;
	        
	        // The layout for the button layout
	        public final static int loginButtonLayout_top 		= 2131558401;
	        public final static int loginButtonLayout_bottom 	= 2131558403;
	        public final static int loginButtonLayout_right 	= 2131558402;
	        public final static int loginButtonLayout_left 		= 2131558400;
	        
	        public final static int loggingMessage_left = 2131558425;
	        public final static int loggingMessage_offset_x = 2131558426;
	        public final static int loggingMessage_offset_y = 2131558427;
	}
	
	public static final class VideoPreviewActivity{
	        public final static int titleText_top 		= 2132017153;
	        public final static int titleText_bottom 	= 2132017155;
	        public final static int titleText_right 	= 2132017154;
	        public final static int titleText_left 		= 2132017152;
	        
	        public final static int titleText_width = 2132017156;

	        // The layout for the header
	        public final static int header_top 		= 2132017158;
	        public final static int header_bottom 	= 2132017160;
	        public final static int header_right 	= 2132017159;
	        public final static int header_left 	= 2132017157;
	        
	        public final static int param_width_header 		= 2132017161;
	        public final static int param_height_header 	= 2132017162;

	        public final static int imageView_top 		= 2132017164;
	        public final static int imageView_bottom 	= 2132017166;
	        public final static int imageView_right 	= 2132017165;
	        public final static int imageView_left 		= 2132017163;
	        
	        // The layout for the button panel
	        public final static int buttonPanel_top 		= 2132017168;
	        public final static int buttonPanel_bottom 		= 2132017170;
	        public final static int buttonPanel_right 		= 2132017169;
	        public final static int buttonPanel_left 		= 2132017167;
	}
	
	public static final class TweetHandlerActivity{
	        // The layout for the title text
	        public final static int titleText_top 		= 2131951617;
	        public final static int titleText_bottom 	= 2131951619;
	        public final static int titleText_right 	= 2131951618;
	        public final static int titleText_left 		= 2131951616;
	        
	        public final static int titleText_width = 2131951624;

	        // The layout for the title text in landscape
	        public final static int land_titleText_top 		= 2131951621;
	        public final static int land_titleText_bottom 	= 2131951623;
	        public final static int land_titleText_right 	= 2131951622;
	        public final static int land_titleText_left 	= 2131951620;
	        
	        public final static int land_titleText_width = 2131951625;

	        // The layout for the header
	        public final static int header_top 		= 2131951627;
	        public final static int header_bottom 	= 2131951629;
	        public final static int header_right 	= 2131951628;
	        public final static int header_left 	= 2131951626;
	        
	        public final static int param_width_header 		= 2131951634;
	        public final static int param_height_header 	= 2131951635;

	        // The layout for the header in landscape
	        public final static int land_header_top 		= 2131951631;
	        public final static int land_header_bottom 	= 2131951633;
	        public final static int land_header_right 	= 2131951632;
	        public final static int land_header_left 	= 2131951630;
	        
	        public final static int land_param_width_header 		= 2131951636;
	        public final static int land_param_height_header 	= 2131951637;

	        // The layout for the tweet text area
	        public final static int param_width_tweetTextArea 	= 2131951638;
	        public final static int param_height_tweetTextArea 	= 2131951639;

	        // The layout for the character counter
	        public final static int counterText_textSize 	= 2131951640;

	        public final static int counterText_top 		= 2131951642;
	        public final static int counterText_bottom 	= 2131951644;
	        public final static int counterText_right 	= 2131951643;
	        public final static int counterText_left 	= 2131951641;

	        // The layout for the contents
	        public final static int contents_top 		= 2131951646;
	        public final static int contents_bottom 	= 2131951648;
	        public final static int contents_right 	= 2131951647;
	        public final static int contents_left 	= 2131951645;
	}
	
	public static final class TweetHandlerView{
	        // The layout for the background image
	        public final static int backgroundImage_offset_x 	= 2132803584;
	        public final static int backgroundImage_offset_y 	= 2132803585;

	        // The layout for the title image
	        public final static int tviderTitleImage_offset_x 	= 2132803586;
	        public final static int tviderTitleImage_offset_y 	= 2132803587;

	        // The layout for the bird image
	        public final static int tviderBirdImageCompressed_offset_x 	= 2132803588;
	        public final static int tviderBirdImageCompressed_offset_y 	= 2132803589;
	}
	
	
	
	
	
	public static final class drawable {
		public static final int audio_recorder_play_off = 2130837504;
		public static final int audio_recorder_play_on = 2130837505;
		public static final int audio_recorder_record_off = 2130837506;
		public static final int audio_recorder_record_on = 2130837507;
		public static final int audio_recorder_tweet_off = 2130837508;
		public static final int audio_recorder_tweet_on = 2130837509;
		public static final int bird_sequence_01 = 2130837510;
		public static final int bird_sequence_02 = 2130837511;
		public static final int bird_sequence_03 = 2130837512;
		public static final int bird_sequence_04 = 2130837513;
		public static final int bird_sequence_05 = 2130837514;
		public static final int bird_sequence_06 = 2130837515;
		public static final int button_audio = 2130837516;
		public static final int button_audio_hover = 2130837517;
		public static final int button_back = 2130837518;
		public static final int button_back_hover = 2130837519;
		public static final int button_dialog_cancel_btn = 2130837520;
		public static final int button_dialog_cancel_btn_hover = 2130837521;
		public static final int button_goback_button = 2130837522;
		public static final int button_goback_hover = 2130837523;
		public static final int button_login = 2130837524;
		public static final int button_login_hover = 2130837525;
		public static final int button_memory = 2130837526;
		public static final int button_memory_hover = 2130837527;
		public static final int button_more_hover = 2130837528;
		public static final int button_more_normal = 2130837529;
		public static final int button_picture = 2130837530;
		public static final int button_picture_hover = 2130837531;
		public static final int button_play = 2130837532;
		public static final int button_play_hover = 2130837533;
		public static final int button_refresh = 2130837534;
		public static final int button_refresh_hover = 2130837535;
		public static final int button_reply = 2130837536;
		public static final int button_reply_hover = 2130837537;
		public static final int button_retake = 2130837538;
		public static final int button_retake_hover = 2130837539;
		public static final int button_retweet = 2130837540;
		public static final int button_retweet_hover = 2130837541;
		public static final int button_select_border = 2130837542;
		public static final int button_show = 2130837543;
		public static final int button_show_hover = 2130837544;
		public static final int button_tweet = 2130837545;
		public static final int button_tweet_hover = 2130837546;
		public static final int button_update = 2130837547;
		public static final int button_update_hover = 2130837548;
		public static final int button_video = 2130837549;
		public static final int button_video_hover = 2130837550;
		public static final int button_video_play = 2130837551;
		public static final int button_video_play_hover = 2130837552;
		public static final int camera_picture_icon = 2130837553;
		public static final int camera_recording_icon = 2130837554;
		public static final int camera_video_icon = 2130837555;
		public static final int default_bird = 2130837556;
		public static final int default_button = 2130837557;
		public static final int default_button_hover = 2130837558;
		public static final int default_icon = 2130837559;
		public static final int default_twiteract = 2130837560;
		public static final int header = 2130837561;
		public static final int header_title = 2130837562;
		public static final int memwiz_audio = 2130837563;
		public static final int memwiz_audio_sel = 2130837564;
		public static final int memwiz_picture = 2130837565;
		public static final int memwiz_picture_sel = 2130837566;
		public static final int memwiz_video = 2130837567;
		public static final int memwiz_video_sel = 2130837568;
		public static final int messaging_bg = 2130837569;
		public static final int options_down_arrow = 2130837570;
		public static final int preview_video_bg = 2130837571;
		public static final int screen_audio_recorder = 2130837572;
		public static final int screen_default_back = 2130837573;
		public static final int screen_default_splash = 2130837574;
		public static final int screen_timeline_bg_image = 2130837575;
		public static final int timeline_audio_icon = 2130837576;
		public static final int timeline_audio_thumb = 2130837577;
		public static final int timeline_bg1 = 2130837578;
		public static final int timeline_friends_timeline = 2130837579;
		public static final int timeline_friends_timeline_hover = 2130837580;
		public static final int timeline_image_icon = 2130837581;
		public static final int timeline_mytweets = 2130837582;
		public static final int timeline_mytweets_hover = 2130837583;
		public static final int timeline_public_timeline = 2130837584;
		public static final int timeline_public_timeline_hover = 2130837585;
		public static final int timeline_separator = 2130837586;
		public static final int timeline_userthumbnail_frame = 2130837587;
		public static final int timeline_video_icon = 2130837588;
		public static final int tvider_main_menu_grid_bg = 2130837589;
		public static final int tvider_main_menu_insta_audio = 2130837590;
		public static final int tvider_main_menu_insta_audio_down = 2130837591;
		public static final int tvider_main_menu_instapix = 2130837592;
		public static final int tvider_main_menu_instapix_down = 2130837593;
		public static final int tvider_main_menu_instavid = 2130837594;
		public static final int tvider_main_menu_instavid_down = 2130837595;
		public static final int tvider_main_menu_logout = 2130837596;
		public static final int tvider_main_menu_logout_down = 2130837597;
		public static final int tvider_main_menu_mem_wiz = 2130837598;
		public static final int tvider_main_menu_mem_wiz_down = 2130837599;
		public static final int tvider_main_menu_timeline = 2130837600;
		public static final int tvider_main_menu_timeline_down = 2130837601;
		public static final int tvidermainmenu_msg01 = 2130837602;
		public static final int tvidermainmenu_msg02 = 2130837603;
		public static final int tvidermainmenu_msg03 = 2130837604;
		public static final int tvidermainmenu_msg04 = 2130837605;
		public static final int user_login = 2130837606;
	}
	
	
	public static final class anim {
		public static final int bird_animation = 2130968576;
		public static final int magnify = 2130968577;
	}
	public static final class attr {
	}
	public static final class color {
		public static final int default_text_color=0x7f060000;
	}
	public static final class layout {
		public static final int main = 2130903040;
	}
	public static final class string {
		public static final int app_name = 2133000193;
		public static final int hello = 2133000192;
	}
	
	public static final class style {
		public static final int CustomDialog = 2131034112;
		public static final int NormalDialog = 2131034113;
	}
	public static final class SongPickerActivity{
	        public final static int titleView_textSize = 2131689472;
	        public final static int albumView_textSize = 2131689473;
	}

    public static final class SDKDetails{
    	public static final int sdk_version = 2131165184;
    }
}
