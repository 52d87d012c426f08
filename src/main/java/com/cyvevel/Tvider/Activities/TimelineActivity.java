/*
 * Shows three tweet timelines (friends, public, and the signed-in user's own) as ListViews stacked
 * in one RelativeLayout, with three image tabs in a grid switching which list is on screen. Each
 * load starts a NetworkDataCommunicator thread. Its reply comes back through connectionHandler
 * into parseNetworkData, which fills one of the ArrayAdapter inner classes or posts a code to
 * dialogMsgHandler to show a dialog. Lists page in steps of MaxTweetsPerPage. A full page leaves a
 * shared placeholder item at the end that renders as a "more" row; tapping it turns that row into
 * a progress row and fetches the next page. The static ForNetworkData names the kind of reply
 * being handled, and _operationCanceled lets a cancel from the loading dialog drop the next reply.
 * Refresh, retweet and log requests share the same thread field and both handlers.
 */
package com.cyvevel.Tvider.Activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvevel.Tvider.R;
import com.cyvevel.Tvider.Data.TweetDetails;
import com.cyvevel.Tvider.Dialogs.CancelOperationListener;
import com.cyvevel.Tvider.Dialogs.CustomBackgroundDialog;
import com.cyvevel.Tvider.Dialogs.MessageDisplayDialog;
import com.cyvevel.Tvider.Dialogs.TweetOptionsDialog;
import com.cyvevel.Tvider.Dialogs.TweetOptionsLogUrlListener;
import com.cyvevel.Tvider.Dialogs.TweetOptionsRetweetListener;
import com.cyvevel.Tvider.ImageButton.ClickListener;
import com.cyvevel.Tvider.ImageButton.TviderImageButton;
import com.cyvevel.Tvider.ImageButton.onFocusChange;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.cyvevel.Tvider.NetworkCall.NetworkDataCommunicator;
import com.cyvevel.Tvider.NetworkCall.NetworkDownloadHandler;
import com.cyvevel.Tvider.NetworkCall.ThumbnailManager;
import com.cyvevel.Tvider.NetworkCall.TviderURLCreator;
import com.cyvevel.Tvider.Utils.General;
import com.cyvevel.Tvider.Utils.GridLayout;
import com.cyvevel.Tvider.Views.TweetCellView;

import java.util.ArrayList;

public class TimelineActivity extends Activity implements onFocusChange,ClickListener, DialogInterface.OnDismissListener,TweetOptionsRetweetListener,TweetOptionsLogUrlListener,CancelOperationListener
{
	//Objects for different ListView List's
	private ListView friendsTimelineList;
	private ListView publicTimelineList;
	private ListView myTimelineList;
	
	//Using CustomAdapter of List View
	private friendsListAdapter objListAdapterFriends;
	private publicListAdapter objListAdapterPublic;
	private myTweetsListAdapter objListAdapterMy;
	/**
	 * Holds exactly one placeholder item, so a list using it draws one message row. setTimelines
	 * swaps it in when a friends or own timeline comes back empty, and performRefresh swaps the
	 * real adapter back.
	 */
	private noTweetsListAdapter objNoTweetsListAdapter;
	
	//Dialogs
	private MessageDisplayDialog objMessageDisplayDialog = null;
	/**
	 * Used only for the retweet success message. onDismiss is registered on it, which starts a
	 * refresh after the message is closed.
	 */
	private MessageDisplayDialog objReplyMessageDisplayDialog = null;
	private TweetOptionsDialog objTweetOptionsDialog = null;
	/**
	 * Loading dialog. A new instance is made before each request that shows one, and
	 * REMOVE_CUSTOM_DIALOG dismisses whichever instance is current. moreClickHandle and
	 * performLogging do not create one.
	 */
	private CustomBackgroundDialog objCustomDialog = null;
	
	//Timeline Buttons
	private TviderImageButton friendsButton=null;
	private TviderImageButton publicButton=null;
	private TviderImageButton mytweetsButton=null;
	
	//Normal Buttons
	private TviderImageButton backImageButton = null;
	private TviderImageButton refreshImageButton = null;
	
	private GridLayout objGridLayout = null;
	/**
	 * Order matters: onClick marks the selected tab by fixed index, 0 friends, 1 public, 2 own
	 * tweets.
	 */
	private ArrayList<TviderImageButton> buttonObjs;
	/**
	 * Each first-load flag stays true until setTimelines handles a load for that list. While true,
	 * pressing the tab starts a fetch; once false, the tab only shows the list already loaded.
	 */
	private boolean _isFirstForFriendsTimeline = true;
	private boolean _isFirstForPublicTimeline = true;
	private boolean _isFirstForMyTimeline = true;
	/**
	 * Set only through changeVisiblity. At most one is true, and it picks the list that
	 * performRefresh, moreClickHandle and the item click listener operate on.
	 */
	private boolean _isFriendsTimelineVisible = false;
	private boolean _isPublicTimelineVisible = false;
	private boolean _isMyTimelineVisible = false;
	/**
	 * True while a next-page request is pending. During that time the placeholder sits at the
	 * index equal to the received count and renders as a progress row. moreClickOperations clears
	 * it on success; moreOperationsAfterFailure clears it on failure.
	 */
	private boolean _isFriendsMoreIsClicked = false;
	private boolean _isPublicMoreIsClicked = false;
	private boolean _isMyMoreIsClicked = false;
	/**
	 * Read by onDismiss. When true, closing the reply dialog triggers a refresh of the visible
	 * list.
	 */
	private boolean _isRetweetSuccessfulMsg = false;
	/**
	 * Set by performRefresh just before it stops a pending next-page request. MSG_ABORTED then
	 * sees that the stop came from a refresh and does not mark the operation as cancelled.
	 */
	private boolean _isFriendsMoreNRefreshCalled = false; 
	private boolean _isPublicMoreNRefreshCalled = false; 
	private boolean _isMyMoreNRefreshCalled = false; 
	/**
	 * Set by MSG_ABORTED after a user stop. The next timeline or retweet reply is then dropped,
	 * and the flag is cleared. Every user-started request clears it first through
	 * restoreOperationCancelled.
	 */
	private boolean _operationCanceled = false; 
	/**
	 * Tells parseNetworkData to empty the adapter and zero the received count before it appends
	 * page 1 of a refresh.
	 */
	private boolean _refreshFriendsTimeline = false;
	private boolean _refreshPublicTimeline = false;
	private boolean _refreshMyTimeline = false;
	/**
	 * Static so it can be set outside this instance; onResume checks it, and refreshRequired
	 * consumes it.
	 */
	public static boolean _isRefreshRequired = false;
	/**
	 * Passed to TviderImageButton as buttonID, set as the view id in setButtonDetails, and
	 * switched on in onClick.
	 */
	private final int BACK_BUT_ID = 3;
	private final int REFRESH_BUT_ID = 4;
	private final int FRIENDS_BUT_ID = 0;
	private final int PUBLIC_BUT_ID = 1;
	private final int MYTWEETS_BUT_ID = 2;
	private final int MORE_TWEETS_ID = 5;
	/**
	 * Request kinds: stored in ForNetworkData, handed to each NetworkDataCommunicator, and
	 * returned in arg1 of the reply message.
	 */
	private final int FOR_FRIENDS_TIMELINE = 0;
	private final int FOR_PUBLIC_TIMELINE = 1;
	private final int FOR_MY_TWEET_TIMELINE = 2;
	private final int FOR_RE_TWEET = 3;
	private final int FOR_LOGGING = 4;
	/**
	 * Message codes for dialogMsgHandler.
	 */
	private final int REMOVE_CUSTOM_DIALOG = 0;
	private final int SERVER_ERR = 1;
	private final int NETWORK_ERR = 2;
	private final int RE_TWEET_SUCCESS = 3;
	private final int NO_TWEETS_AVAIL = 4;
	private final int SERVICES_FAIL = 5;
	/**
	 * One shared instance serves as the paging placeholder in every timeline adapter and as the
	 * single item of the no-tweets adapter. The getView methods ignore its fields and draw it by
	 * position.
	 */
	private TweetDetails emptyTweetDetails = new TweetDetails("","","","","","","","","","");
	/**
	 * Built from the app assets and used for every integer size and padding read in this activity.
	 */
	private Resources res;
	/**
	 * One-based page numbers. Each is also the page requested next, and 20 times it is the
	 * position where a "more" row is expected. For example, page 2 puts the row at 40.
	 */
	private int friendsTimelineCount = 1;
	private int publicTimelineCount = 1;
	private int myTimelineCount = 1;
	/**
	 * Page size. A reply is treated as a full page, and a "more" row is added, when the received
	 * count reaches this times the page number.
	 */
	private int MaxTweetsPerPage = 20;
	/**
	 * Count of real tweets in each adapter. Because tweets come first, it is also the index of any
	 * placeholder row after them.
	 */
	private int friendsTweetsRecieved = 0;
	private int publicTweetsRecieved = 0;
	private int myTweetsRecieved = 0;
	/**
	 * Kind of the request being handled. A request start sets it, and connectionHandler overwrites
	 * it with the reply's arg1 before parsing or reporting an error.
	 */
	public static int ForNetworkData = 0;
	private String userName;
	private String errorMessage;
	public static String retweet_Id =null;
	private String logUrl;
	/**
	 * The most recent request thread. A new request replaces this reference; only performRefresh
	 * stops the old one first, and cancelOperationListener stops whatever it holds.
	 */
	private NetworkDataCommunicator mNetworkThread = null;
	@Override
	public void onCreate(Bundle savedInstance)
	{
		super.onCreate(savedInstance);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// The window feature must be requested before content is set, which happens inside
		// initTimelineActivity, so these calls come first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setTitle("Tvider - Timelines");
	
		// The thumbnail loader reads this static context. It is set before initTimelineActivity
		// creates the adapters that fetch thumbnails.
		ThumbnailManager.context = this;
		this._isRetweetSuccessfulMsg = false;
		this.initTimelineActivity();
	}
	
	@Override
	protected void onResume() 
	{
		super.onResume();
		// Lets a refresh requested while the activity was paused run once it is back in front.
		if(_isRefreshRequired == true)
		{
			this.refreshRequired();
		}
	}

	/**
	 * Reloads page 1 of the visible list only, with its refresh flag set so the reply replaces the
	 * old rows instead of appending. If a next-page request is pending, its flag is cleared and
	 * the MoreNRefresh flag is set before the stop, so the abort is not read as a user cancel.
	 */
	private void performRefresh()
	{
		if(_isFriendsTimelineVisible)
		{
			_refreshFriendsTimeline = true;
			if(_isFriendsMoreIsClicked)
			{
				_isFriendsMoreIsClicked = false;
				_isFriendsMoreNRefreshCalled = true; 
				// Stopping the pending more request prevents its page from arriving and being
				// appended after the refreshed page 1.
				mNetworkThread.stopConnection();
			}
			ForNetworkData = FOR_FRIENDS_TIMELINE;
			System.gc();
			// An empty earlier load left the message adapter in place; the real adapter must be
			// back before the reply fills it.
			if(friendsTimelineList.getAdapter() ==  objNoTweetsListAdapter)
			{
				friendsTimelineList.setAdapter(objListAdapterFriends);
			}
			friendsTimelineCount = 1;
			mNetworkThread = new NetworkDataCommunicator(TimelineActivity.this,TviderURLCreator.getInstance().friendsTimelineURL(friendsTimelineCount) ,General.integerValues.Conn_RequestTimeline,connectionHandler,ForNetworkData);
			mNetworkThread.start();
		}
		else if(_isPublicTimelineVisible)
		{
			_refreshPublicTimeline = true;
			if(_isPublicMoreIsClicked)
			{
				_isPublicMoreIsClicked = false;
				_isPublicMoreNRefreshCalled = true;
				mNetworkThread.stopConnection();
			}
			ForNetworkData = FOR_PUBLIC_TIMELINE;
			publicTimelineCount = 1;
			mNetworkThread = new NetworkDataCommunicator(TimelineActivity.this,TviderURLCreator.getInstance().publicTimelineURL(publicTimelineCount) ,General.integerValues.Conn_RequestTimeline,connectionHandler,ForNetworkData);
			mNetworkThread.start();
		}
		else if(_isMyTimelineVisible)
		{
			_refreshMyTimeline = true;
			if(_isMyMoreIsClicked)
			{
				_isMyMoreIsClicked = false;
				_isMyMoreNRefreshCalled = true;
				mNetworkThread.stopConnection();
			}
			ForNetworkData = FOR_MY_TWEET_TIMELINE;
			System.gc();
			if(myTimelineList.getAdapter() ==  objNoTweetsListAdapter)
			{
				myTimelineList.setAdapter(objListAdapterMy);
			}
			myTimelineCount = 1;
			mNetworkThread = new NetworkDataCommunicator(TimelineActivity.this,TviderURLCreator.getInstance().myTimelineURL(myTimelineCount) ,General.integerValues.Conn_RequestTimeline,connectionHandler,ForNetworkData);
			mNetworkThread.start();
		}
	}
	
	/**
	 * Clears the static flag first so a later onResume or dismiss does not repeat the refresh. It
	 * clears any stale cancel, shows the loading dialog that parseNetworkData later removes, and
	 * then refreshes.
	 */
	private void refreshRequired()
	{
		if(_isRefreshRequired == true)
		{	
			_isRefreshRequired = false;
			this.restoreOperationCancelled();
			objCustomDialog = new CustomBackgroundDialog(TimelineActivity.this,"Loading Tweets...",TimelineActivity.this);
			objCustomDialog.show();
			this.performRefresh();
		}
	}
	/**
	 * Builds the whole screen in code: a header with back, title and refresh, the three stacked
	 * lists, and a grid of three tabs. It then wires focus through setButtonDetails, which also
	 * starts the first friends load.
	 */
	public void initTimelineActivity()
	{
		// One params object is reused: its height is set for the header, then its width and height
		// are set for the lists and their container.
		final ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		res = new Resources(this.getAssets(),null,null);
		this.objListAdapterFriends = new friendsListAdapter(this);
		this.objListAdapterPublic = new publicListAdapter(this);
		this.objListAdapterMy = new myTweetsListAdapter(this);
		this.objNoTweetsListAdapter = new noTweetsListAdapter(this);
		// Gives the message adapter its one item, so a list using it shows exactly one row.
		this.objNoTweetsListAdapter.add(emptyTweetDetails);
		final LinearLayout mainLayout = new LinearLayout(this);
		mainLayout.setOrientation(LinearLayout.VERTICAL);
		mainLayout.setBackgroundResource(R.drawable.screen_timeline_bg_image);
		final LinearLayout header = new LinearLayout(this);
		header.setBackgroundResource(R.drawable.header);
		header.setOrientation(LinearLayout.HORIZONTAL);

		this.backImageButton = new TviderImageButton(this,R.drawable.button_back,R.drawable.button_back_hover,false,BACK_BUT_ID,null,false);
		this.refreshImageButton = new TviderImageButton(this,R.drawable.button_refresh,R.drawable.button_refresh_hover,false,REFRESH_BUT_ID,null,false);
		backImageButton.setOnClickListener(this);
		refreshImageButton.setOnClickListener(this);

		TextView titleText = new TextView(this);
		SharedPreferences  sharedData = getSharedPreferences("MyPrefsFile",MODE_PRIVATE);
		// Falls back to "NoDetails" when no screen name is stored. The value is shown as the title
		// and compared with each tweet's sender to decide whether a reply option is offered.
		this.userName = sharedData.getString("ScreenNameDetails","NoDetails");
		titleText.setText(this.userName);
		titleText.setTextColor(Color.WHITE);
		titleText.setTextSize(res.getInteger(R.General.HEADER_TITLE_SIZE));
		titleText.setPadding(res.getInteger(R.TimelineActivity.titleText_left), res.getInteger(R.TimelineActivity.titleText_top), res.getInteger(R.TimelineActivity.titleText_right), res.getInteger(R.TimelineActivity.titleText_bottom));
		titleText.setWidth(res.getInteger(R.TimelineActivity.titleText_width));
		titleText.setGravity(Gravity.CENTER);

		header.setPadding(res.getInteger(R.TimelineActivity.header_left), res.getInteger(R.TimelineActivity.header_top), res.getInteger(R.TimelineActivity.header_right), res.getInteger(R.TimelineActivity.header_bottom));

		header.addView(backImageButton);
		header.addView(titleText);
		header.addView(refreshImageButton);
		param.height = res.getInteger(R.TimelineActivity.param_width_header);
		mainLayout.addView(header,param);

		//Create And Add ListView TO Main Layout
		final RelativeLayout objTimelineLayout = new RelativeLayout(this);

		this.friendsTimelineList = new ListView(this);
		this.friendsTimelineList.setId(0);
		this.friendsTimelineList.setCacheColorHint(Color.TRANSPARENT);
		this.friendsTimelineList.setOnItemClickListener(listViewClickListener);
		this.friendsTimelineList.setDividerHeight(res.getInteger(R.TimelineActivity.divider_height));
		// Lists start hidden; the friends tab click made from setButtonDetails shows the first
		// one.
		this.friendsTimelineList.setVisibility(View.GONE);
		this.friendsTimelineList.setAdapter(objListAdapterFriends);

		this.publicTimelineList = new ListView(this);
		this.publicTimelineList.setId(1);
		this.publicTimelineList.setCacheColorHint(Color.TRANSPARENT);
		this.publicTimelineList.setOnItemClickListener(listViewClickListener);
		this.publicTimelineList.setDividerHeight(res.getInteger(R.TimelineActivity.divider_height));
		this.publicTimelineList.setVisibility(View.GONE);
		this.publicTimelineList.setAdapter(objListAdapterPublic);


		this.myTimelineList = new ListView(this);
		this.myTimelineList.setId(2);
		this.myTimelineList.setCacheColorHint(Color.TRANSPARENT);
		this.myTimelineList.setOnItemClickListener(listViewClickListener);
		this.myTimelineList.setDividerHeight(res.getInteger(R.TimelineActivity.divider_height));
		this.myTimelineList.setVisibility(View.GONE);
		this.myTimelineList.setAdapter(objListAdapterMy);


		param.width = res.getInteger(R.TimelineActivity.param_width_listView);
		param.height = res.getInteger(R.TimelineActivity.param_height_listView);
		// Each list is inserted at child index 0, ahead of those added before it. Only visibility,
		// set by changeVisiblity, decides which one is seen.
		objTimelineLayout.addView(friendsTimelineList,0, param);
		objTimelineLayout.addView(publicTimelineList,0, param);
		objTimelineLayout.addView(myTimelineList,0, param);
		mainLayout.addView(objTimelineLayout,param);

		//Buttons Initialized.
		friendsButton = new TviderImageButton(this,R.drawable.timeline_friends_timeline,R.drawable.timeline_friends_timeline_hover,false,FRIENDS_BUT_ID,null,true);
		publicButton = new TviderImageButton(this,R.drawable.timeline_public_timeline,R.drawable.timeline_public_timeline_hover,false,PUBLIC_BUT_ID,null,true);
		mytweetsButton = new TviderImageButton(this,R.drawable.timeline_mytweets,R.drawable.timeline_mytweets_hover,false,MYTWEETS_BUT_ID,null,true);
		friendsButton.setOnClickListener(this);
		publicButton.setOnClickListener(this);
		mytweetsButton.setOnClickListener(this);
		friendsButton.setOnFocusChangeListener(this);
		publicButton.setOnFocusChangeListener(this);
		mytweetsButton.setOnFocusChangeListener(this);
		this.objMessageDisplayDialog = new MessageDisplayDialog(this);
		this.objReplyMessageDisplayDialog = new MessageDisplayDialog(this);

		// Each list fetches from the network the first time its tab is pressed.
		_isFirstForFriendsTimeline = true;
		_isFirstForPublicTimeline = true;
		_isFirstForMyTimeline = true;
		this.buttonObjs = new ArrayList<TviderImageButton>();
		buttonObjs.add(friendsButton);
		buttonObjs.add(publicButton);
		buttonObjs.add(mytweetsButton);
		this.objGridLayout = new GridLayout(this, res.getInteger(R.TimelineActivity.gridLayout_rows), res.getInteger(R.TimelineActivity.gridLayout_columns));
		this.objGridLayout.setCellWidth(res.getInteger(R.TimelineActivity.gridLayout_cell_width));
		this.objGridLayout.setCellHeight(res.getInteger(R.TimelineActivity.gridLayout_cell_height));
		this.objGridLayout.setLeftPadding(res.getInteger(R.TimelineActivity.gridLayout_left));
		this.objGridLayout.setTopPadding(res.getInteger(R.TimelineActivity.gridLayout_top));
		this.objGridLayout.addView(friendsButton);
		this.objGridLayout.addView(publicButton);
		this.objGridLayout.addView(mytweetsButton);

		mainLayout.addView(objGridLayout);

		// Must run after all buttons exist. Its closing onClick call selects the friends tab and
		// starts the first load.
		this.setButtonDetails();
		this.setContentView(mainLayout);
	
	}

	/**
	 * Assigns view ids equal to the button ids and builds the left/right focus chain between
	 * header buttons and tabs. It then marks the friends tab as clicked and focused and runs its
	 * click to start loading.
	 */
	private void setButtonDetails()
	{
		this.backImageButton.setId(BACK_BUT_ID);
		this.refreshImageButton.setId(REFRESH_BUT_ID);
		this.friendsButton.setId(FRIENDS_BUT_ID);
		this.publicButton.setId(PUBLIC_BUT_ID);
		this.mytweetsButton.setId(MYTWEETS_BUT_ID);

		this.mytweetsButton.setNextFocusLeftId(this.publicButton.getId());
		this.publicButton.setNextFocusLeftId(this.friendsButton.getId());
		this.friendsButton.setNextFocusLeftId(this.backImageButton.getId());
		this.backImageButton.setNextFocusRightId(this.friendsButton.getId());
		this.friendsButton.setNextFocusRightId(this.publicButton.getId());
		this.publicButton.setNextFocusRightId(this.mytweetsButton.getId());
		this.mytweetsButton.setNextFocusRightId(this.refreshImageButton.getId());

		// These calls replace earlier targets for the same buttons. The final values are back
		// right to refresh, back left to friends, refresh left to back, and refresh right to own
		// tweets.
		this.refreshImageButton.setNextFocusLeftId(this.mytweetsButton.getId());
		this.backImageButton.setNextFocusRightId(this.refreshImageButton.getId());
		this.refreshImageButton.setNextFocusRightId(this.mytweetsButton.getId());
		this.refreshImageButton.setNextFocusLeftId(this.backImageButton.getId());
		this.backImageButton.setNextFocusLeftId(this.friendsButton.getId());

		// The button draws its selected look from these flags; postInvalidate schedules the
		// redraw.
		this.friendsButton.onClick = true;
		this.friendsButton.onFocusChange = true;
		this.friendsButton.postInvalidate();
		friendsButton.requestFocusFromTouch();

		this.onClick(friendsButton);
	}
	
	/**
	 * Handles every successful network reply. The reply is a JSON object whose "error" is the
	 * string "null" on success; a JSONObject stores JSON null that way through getString. On
	 * success, the case for ForNetworkData appends the "result" array as TweetDetails, each built
	 * from ten string fields. Otherwise "error" is parsed as JSON and its errorMessage is shown.
	 * Any JSONException, including a missing field, shows the service error dialog.
	 */
	public void parseNetworkData(final String response)
	{
		// The dismiss is queued, not immediate. It closes the loading dialog for every reply,
		// including errors and dropped replies.
		dialogMsgHandler.sendEmptyMessage(REMOVE_CUSTOM_DIALOG);
		JSONObject parseObject = null;
		try
		{
			parseObject = new JSONObject(response);
			final String error = parseObject.getString("error");
			if(error.compareTo("null") == 0)
			{
				switch(ForNetworkData)
				{
				case FOR_FRIENDS_TIMELINE:
					// A cancel from the loading dialog drops this reply and clears the flag, so
					// the next request is processed normally.
					if(_operationCanceled == false)
					{
						final String result = parseObject.getString("result");
						final JSONArray tweets = new JSONArray(result);
						// The placeholder of a pending more request is removed only once the page has
						// parsed, so the new tweets follow the existing ones directly and the received
						// count again equals the index where the next placeholder goes. On an error or
						// malformed reply the more flag stays set, and the failure handler puts the
						// more row back.
						moreClickOperations();
						// A refresh replaces the list: rows and the received count are reset
						// before page 1 is appended. The adapter is set again in case the message
						// adapter was showing.
						if(_refreshFriendsTimeline == true)
						{
							_refreshFriendsTimeline = false;
							objListAdapterFriends.clear();
							friendsTweetsRecieved = 0;
							friendsTimelineList.setAdapter(objListAdapterFriends);
						}
						JSONObject parseArrayObject = null;		
						// Worked numbers: page 1 with 20 tweets makes the count 20, which equals
						// 20 times 1, so a placeholder is added at index 20 and drawn as "more".
						// Page 2 with 13 tweets makes it 33, not 40, so no placeholder is added
						// and the list ends.
						friendsTweetsRecieved += tweets.length();
						for(int i=0;i<tweets.length();i++)
						{					
							parseArrayObject = tweets.getJSONObject(i);
							final TweetDetails tempDetails = new TweetDetails(parseArrayObject.getString("createdAt"),parseArrayObject.getString("fileUrl"),
									parseArrayObject.getString("sourceMediaType"),parseArrayObject.getString("mobThumbUrl"),parseArrayObject.getString("textTweet"),
									parseArrayObject.getString("fromUser"),parseArrayObject.getString("mediaStatus"),parseArrayObject.getString("logUrl"),
									parseArrayObject.getString("statusId"),parseArrayObject.getString("id"));

							objListAdapterFriends.add(tempDetails);
						}
						if(friendsTweetsRecieved == MaxTweetsPerPage*friendsTimelineCount)
						{
							objListAdapterFriends.add(emptyTweetDetails);
						}
						// When the user has switched tabs, the list is not on screen and
						// setTimelines is skipped, so that list's first-load flag stays set.
						if(friendsTimelineList.getVisibility() == View.VISIBLE)
						{
							this.setTimelines(FOR_FRIENDS_TIMELINE);
						}
					}
					else
					{
						restoreOperationCancelled();
					}
					break;
				case FOR_PUBLIC_TIMELINE:
					if(_operationCanceled == false)
					{
						final String result = parseObject.getString("result");
						final JSONArray tweets = new JSONArray(result);
						// As for friends: the pending progress placeholder leaves before the page
						// is appended, so the received count again marks where the new placeholder
						// goes.
						moreClickOperations();
						if(_refreshPublicTimeline == true)
						{
							_refreshPublicTimeline = false;
							objListAdapterPublic.clear();
							publicTweetsRecieved = 0;
						}
						JSONObject parseArrayObject = null;	
						publicTweetsRecieved += tweets.length();
						for(int i=0;i<tweets.length();i++)
						{
							parseArrayObject = tweets.getJSONObject(i);
							final TweetDetails tempDetails = new TweetDetails(parseArrayObject.getString("createdAt"),parseArrayObject.getString("fileUrl"),
									parseArrayObject.getString("sourceMediaType"),parseArrayObject.getString("mobThumbUrl"),parseArrayObject.getString("textTweet"),
									parseArrayObject.getString("fromUser"),parseArrayObject.getString("mediaStatus"),parseArrayObject.getString("logUrl"),
									parseArrayObject.getString("statusId"),parseArrayObject.getString("id"));
							objListAdapterPublic.add(tempDetails);
						}
						// Same rule as friends: a placeholder is added only when the total equals
						// page size times page number.
						if(publicTweetsRecieved == MaxTweetsPerPage*publicTimelineCount)
						{
							objListAdapterPublic.add(emptyTweetDetails);
						}
						if(publicTimelineList.getVisibility() == View.VISIBLE)
						{
							this.setTimelines(FOR_PUBLIC_TIMELINE);
						}
					}
					else
					{
						restoreOperationCancelled();
					}
					break;
				case FOR_MY_TWEET_TIMELINE:
					if(_operationCanceled == false)
					{
						final String result = parseObject.getString("result");
						final JSONArray tweets = new JSONArray(result);
						// As for friends: the pending progress placeholder leaves before the page
						// is appended, so the received count again marks where the new placeholder
						// goes.
						moreClickOperations();
						if(_refreshMyTimeline == true)
						{
							_refreshMyTimeline = false;
							objListAdapterMy.clear();
							myTweetsRecieved = 0;
							myTimelineList.setAdapter(objListAdapterMy);
						}
						JSONObject parseArrayObject = null;	
						myTweetsRecieved += tweets.length();
						for(int i=0;i<tweets.length();i++)
						{
							parseArrayObject = tweets.getJSONObject(i);
							final TweetDetails tempDetails = new TweetDetails(parseArrayObject.getString("createdAt"),parseArrayObject.getString("fileUrl"),
									parseArrayObject.getString("sourceMediaType"),parseArrayObject.getString("mobThumbUrl"),parseArrayObject.getString("textTweet"),
									parseArrayObject.getString("fromUser"),parseArrayObject.getString("mediaStatus"),parseArrayObject.getString("logUrl"),
									parseArrayObject.getString("statusId"),parseArrayObject.getString("id"));
							objListAdapterMy.add(tempDetails);
						}
						// Same rule as friends: a placeholder is added only when the total equals
						// page size times page number.
						if(myTweetsRecieved == MaxTweetsPerPage*myTimelineCount)
						{
							objListAdapterMy.add(emptyTweetDetails);
						}
						if(myTimelineList.getVisibility() == View.VISIBLE)
						{
							this.setTimelines(FOR_MY_TWEET_TIMELINE);
						}
					}
					else
					{
						restoreOperationCancelled();
					}
					break;
				// A retweet success shows a dialog whose dismissal refreshes the visible list. A
				// cancelled retweet only clears the cancel flag.
				case FOR_RE_TWEET:
					if(_operationCanceled == false)
					{
						dialogMsgHandler.sendEmptyMessage(RE_TWEET_SUCCESS);
					}
					else
					{
						_operationCanceled =false;
					}
					break;
				case FOR_LOGGING:
					// The value is discarded. Reading it makes a reply with no "result" field
					// raise JSONException, which leads to the service error dialog.
					parseObject.getString("result");
					break;
				}
			}
			else
			{
				// On failure the "error" value is itself JSON text carrying an errorMessage, which
				// SERVER_ERR displays.
				final JSONObject parseError = new JSONObject(error);
				this.errorMessage = parseError.getString("errorMessage");
				dialogMsgHandler.sendEmptyMessage(SERVER_ERR);
			}
		}
		catch (JSONException e) 
		{
			e.printStackTrace();
			dialogMsgHandler.sendEmptyMessage(SERVICES_FAIL);
		}
	}

	/**
	 * Runs after a page was added to a visible list. It marks that list's first load as done and
	 * either shows it or, for an empty friends or own list, swaps in the message adapter and shows
	 * the no-tweets dialog. If a cancel is pending, it clears the flag and hides the list instead.
	 */
	private void setTimelines(final int FOR_TIMELINE)
	{
		switch(FOR_TIMELINE)
		{
		case FOR_FRIENDS_TIMELINE:
			if(_operationCanceled == false)
			{
				this._isFirstForFriendsTimeline = false;
				// Zero here means the whole reply was empty, because a placeholder is only added
				// after at least a full page.
				if(objListAdapterFriends.getCount() == 0)
				{
					dialogMsgHandler.sendEmptyMessage(NO_TWEETS_AVAIL);
					friendsTimelineList.setAdapter(objNoTweetsListAdapter);
				}
				else
				{
					this.changeVisiblity(true,false, false,false);
				}
			}
			else
			{
				_operationCanceled = false;
				this.setVisiblityAfterCancel(friendsTimelineList, View.GONE);
			}
			break;

		case FOR_PUBLIC_TIMELINE:
			// The REMOVE_CUSTOM_DIALOG message sent at the start of parsing is still queued, so
			// the loading dialog can still be showing here.
			if(objCustomDialog.isShowing())
			{
				objCustomDialog.dismiss();
			}
			if(_operationCanceled == false)
			{
				this._isFirstForPublicTimeline = false;
				this.changeVisiblity(false,true,false,false);
			}
			else
			{
				_operationCanceled = false;
				this.setVisiblityAfterCancel(publicTimelineList, View.INVISIBLE);
			}
			break;

		case FOR_MY_TWEET_TIMELINE:
			if(objCustomDialog.isShowing())
			{
				objCustomDialog.dismiss();
			}
			if(_operationCanceled == false)
			{
				this._isFirstForMyTimeline = false;
				if(objListAdapterMy.getCount() == 0)
				{
					dialogMsgHandler.sendEmptyMessage(NO_TWEETS_AVAIL);
					myTimelineList.setAdapter(objNoTweetsListAdapter);
				}
				else
				{
					this.changeVisiblity(false,false,true,false);		
				}
			}
			else
			{
				_operationCanceled = false;
				this.setVisiblityAfterCancel(myTimelineList, View.INVISIBLE);
			}
			break;
		}
	}

	/**
	 * Created in a field initializer, so it is bound to the looper of the thread building the
	 * activity; dialog work posted here runs there after the current message finishes. Each
	 * failure code first undoes a pending next-page request, then closes the loading dialog and
	 * shows a titled message.
	 */
	Handler dialogMsgHandler = new Handler()
	{
		public void handleMessage(Message msg) 
		{
			switch (msg.what)
			{
			case REMOVE_CUSTOM_DIALOG:
				// Sent at the start of every parse, so the loading dialog closes whatever the
				// reply holds.
				objCustomDialog.dismiss();
				break;
			case SERVER_ERR:
				// Restores the "more" row and the page number before the dialog appears, so the
				// user can retry the page.
				moreOperationsAfterFailure();
				if(objCustomDialog.isShowing())
				{
					objCustomDialog.dismiss();
				}
				// The title follows the kind of request that failed: any timeline, retweet, or
				// anything else.
				if(ForNetworkData == FOR_FRIENDS_TIMELINE ||ForNetworkData == FOR_PUBLIC_TIMELINE || ForNetworkData == FOR_MY_TWEET_TIMELINE)
				{
					objMessageDisplayDialog.setDialogTitle("Timeline Loading Failed");
				}
				else if(ForNetworkData == FOR_RE_TWEET)
				{
					objMessageDisplayDialog.setDialogTitle("Re-Tweeting Failed");
				}
				else
				{
					objMessageDisplayDialog.setDialogTitle("Unknown Error");
				}
				objMessageDisplayDialog.setMessage(errorMessage);
				objMessageDisplayDialog.displayDialog();
				break;
			case NETWORK_ERR:
				moreOperationsAfterFailure();
				if(objCustomDialog.isShowing())
				{
					objCustomDialog.dismiss();
				}
				objMessageDisplayDialog.setDialogTitle("Network Failure");
				objMessageDisplayDialog.setMessage(" Network Error. Please try after sometime.");
				objMessageDisplayDialog.displayDialog();
				break;
			case RE_TWEET_SUCCESS:
				if(objCustomDialog.isShowing())
				{
					objCustomDialog.dismiss();
				}
				objReplyMessageDisplayDialog.setDialogTitle("Re-Tweeted Successfully");
				// Registering this activity here is what lets closing the success message trigger
				// a refresh through onDismiss.
				objReplyMessageDisplayDialog.setOnDismissListener(TimelineActivity.this);
				objReplyMessageDisplayDialog.setMessage(" Media retweeted successfully ");
				objReplyMessageDisplayDialog.displayDialog();
				_isRetweetSuccessfulMsg = true;
				break;
			case NO_TWEETS_AVAIL:
				if(objCustomDialog.isShowing())
				{
					objCustomDialog.dismiss();
				}
				objMessageDisplayDialog.setDialogTitle("Timeline Loading Success");
				objMessageDisplayDialog.setMessage(" No tweets available , Please start tweeting. ");
				objMessageDisplayDialog.displayDialog();
				// Sets the same flag that onDismiss reads.
				_isRetweetSuccessfulMsg = true;
				break;
			case SERVICES_FAIL:
				moreOperationsAfterFailure();
				if(objCustomDialog.isShowing())
				{
					objCustomDialog.dismiss();
				}
				objMessageDisplayDialog.setDialogTitle("Service Error");
				objMessageDisplayDialog.setMessage(" Services are Unavailable. Please Try After Sometime. ");
				objMessageDisplayDialog.displayDialog();
				break;
			}
		}
	};

	/**
	 * Routes a tap by position in the visible list. Checks run in this order: the progress row of
	 * a pending request is ignored, an empty adapter is ignored, the "more" row fetches the next
	 * page, and any other row opens the tweet options dialog. Own tweet rows open no dialog.
	 */
	private AdapterView.OnItemClickListener listViewClickListener = new AdapterView.OnItemClickListener()
	{
		public void onItemClick(AdapterView<?> parent,View v,int position,long id) 
		{
			if(_isFriendsTimelineVisible == true)
			{
				// The page number was already incremented when the request began, so the progress
				// row sits one page back. For example, with page 2 pending it is at 20.
				if((_isFriendsMoreIsClicked == true && position == (friendsTimelineCount-1)*MaxTweetsPerPage))
				{
					return;
				}
				else if(objListAdapterFriends.getCount() == 0)
				{
					return;
				}
				else if(position == friendsTimelineCount*MaxTweetsPerPage)
				{
					moreClickHandle();
				}
				else
				{
					boolean replyRequired = true;
					// No reply option is offered for a tweet sent by the signed-in user.
					if(userName.compareTo(objListAdapterFriends.getItem(position).getFromUser()) == 0)
					{
						replyRequired = false;
					}
					objTweetOptionsDialog = new TweetOptionsDialog(TimelineActivity.this, objListAdapterFriends.getItem(position),replyRequired,TimelineActivity.this,TimelineActivity.this);
					objTweetOptionsDialog.displayDialog();
				}
			}
			else if(_isPublicTimelineVisible == true)
			{
				if((_isPublicMoreIsClicked == true && position == (publicTimelineCount-1)*MaxTweetsPerPage) )
				{
					return;
				}
				else if(objListAdapterPublic.getCount() == 0)
				{
					return;
				}
				else if(position == publicTimelineCount*MaxTweetsPerPage)
				{
					moreClickHandle();
				}
				else
				{
					boolean replyRequired = true;
					if(userName.compareTo(objListAdapterPublic.getItem(position).getFromUser()) == 0)
					{
						replyRequired = false;
					}
					objTweetOptionsDialog = new TweetOptionsDialog(TimelineActivity.this, objListAdapterPublic.getItem(position),replyRequired,TimelineActivity.this,TimelineActivity.this);
					objTweetOptionsDialog.displayDialog();
				}
			}
			else if(_isMyTimelineVisible == true)
			{
				if((_isMyMoreIsClicked == true && position == (myTimelineCount-1)*MaxTweetsPerPage))
				{
					return;
				}
				else if(objListAdapterMy.getCount() == 0)
				{
					return;
				}
				else if(position == myTimelineCount*MaxTweetsPerPage)
				{
					moreClickHandle();
				}
			}
		}
	};

	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		// Back closes the activity; false is returned for every key.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			finish();
		}
		return false;
	}

	/**
	 * Requests the next page of the visible list. The page number rises first so the URL asks for
	 * it. The placeholder at the received-count index is removed and appended again, so it stays
	 * at the same index and the change notification redraws it as a progress row. No loading
	 * dialog is shown; the progress row takes its place.
	 */
	public void moreClickHandle()
	{
		this.restoreOperationCancelled();
		TweetDetails tempObj =null;
		if(_isFriendsTimelineVisible == true)
		{
			// Worked numbers: with 20 received and page 1, the page becomes 2 and the placeholder
			// stays at index 20. Because the more flag is set and 20 equals the received count,
			// getView draws it as progress.
			friendsTimelineCount++;
			_isFriendsMoreIsClicked = true;
			tempObj = objListAdapterFriends.getItem(friendsTweetsRecieved);
			objListAdapterFriends.remove(tempObj);
			objListAdapterFriends.add(emptyTweetDetails);
			ForNetworkData = FOR_FRIENDS_TIMELINE;
			mNetworkThread = new NetworkDataCommunicator(TimelineActivity.this,TviderURLCreator.getInstance().friendsTimelineURL(friendsTimelineCount) ,General.integerValues.Conn_RequestTimeline,connectionHandler,ForNetworkData);
			mNetworkThread.start();
		}
		else if(_isPublicTimelineVisible == true)
		{
			publicTimelineCount++;
			_isPublicMoreIsClicked = true;
			tempObj = objListAdapterPublic.getItem(publicTweetsRecieved);
			objListAdapterPublic.remove(tempObj);
			objListAdapterPublic.add(emptyTweetDetails);
			ForNetworkData = FOR_PUBLIC_TIMELINE;
			mNetworkThread = new NetworkDataCommunicator(TimelineActivity.this,TviderURLCreator.getInstance().publicTimelineURL(publicTimelineCount) ,General.integerValues.Conn_RequestTimeline,connectionHandler,ForNetworkData);
			mNetworkThread.start();
		}
		else if(_isMyTimelineVisible == true)
		{
			myTimelineCount++;
			_isMyMoreIsClicked = true;
			tempObj = objListAdapterMy.getItem(myTweetsRecieved);
			objListAdapterMy.remove(tempObj);
			objListAdapterMy.add(emptyTweetDetails);
			ForNetworkData = FOR_MY_TWEET_TIMELINE;
			mNetworkThread = new NetworkDataCommunicator(TimelineActivity.this,TviderURLCreator.getInstance().myTimelineURL(myTimelineCount) ,General.integerValues.Conn_RequestTimeline,connectionHandler,ForNetworkData);
			mNetworkThread.start();
		}
	}

	/**
	 * Only one tab shows focus: every tab's flag is cleared and redrawn, then the given tab is
	 * flagged.
	 */
	public void onChangedFocus(TviderImageButton clickedButton) 
	{
		for(int i=0;i<buttonObjs.size();i++)
		{
			buttonObjs.get(i).onFocusChange = false;
			buttonObjs.get(i).postInvalidate();
		}
		clickedButton.onFocusChange = true;
	}

	/**
	 * Always stores the three flags from its arguments. When allTimelinesInvisble is true, all
	 * lists become GONE. Otherwise the first true flag, in friends, public, own order, picks the
	 * VISIBLE list, and the others become INVISIBLE so they keep their layout space.
	 */
	private void changeVisiblity(final boolean friendsTimeline, final boolean publicTimeline,final boolean myTimeline,final boolean allTimelinesInvisble)
	{
		this._isFriendsTimelineVisible = friendsTimeline;
		this._isPublicTimelineVisible = publicTimeline;
		this._isMyTimelineVisible = myTimeline;

		if(allTimelinesInvisble == true)
		{
			this.friendsTimelineList.setVisibility(View.GONE);
			this.publicTimelineList.setVisibility(View.GONE);
			this.myTimelineList.setVisibility(View.GONE);
		}
		else if(friendsTimeline == true)
		{
			this.friendsTimelineList.setVisibility(View.VISIBLE);
			this.publicTimelineList.setVisibility(View.INVISIBLE);
			this.myTimelineList.setVisibility(View.INVISIBLE);
		}
		else if(publicTimeline == true)
		{
			this.friendsTimelineList.setVisibility(View.INVISIBLE);
			this.publicTimelineList.setVisibility(View.VISIBLE);
			this.myTimelineList.setVisibility(View.INVISIBLE);
		}
		else if(myTimeline == true)
		{
			this.friendsTimelineList.setVisibility(View.INVISIBLE);
			this.publicTimelineList.setVisibility(View.INVISIBLE);
			this.myTimelineList.setVisibility(View.VISIBLE);
		}
	}
	
	private void setVisiblityAfterCancel(final ListView refrenceList,final int visibility)
	{
		refrenceList.setVisibility(visibility);
	}
	/**
	 * Handles the tabs, back, refresh and the "more" id. A tab click clears every tab's look,
	 * marks its own by fixed index and shows its list. Only on a tab's first visit does it clear
	 * any cancel, show the loading dialog and start a fetch. The friends fetch resets the page to
	 * 1; the other two use their current page number.
	 */
	public void onClick(TviderImageButton clickedButton) 
	{
		switch(clickedButton.buttonID)
		{
		case FRIENDS_BUT_ID:
			for(int i=0;i<buttonObjs.size();i++)
			{
				buttonObjs.get(i).onClick = false;
				buttonObjs.get(i).onFocusChange = false;
				buttonObjs.get(i).postInvalidate();
			}
			buttonObjs.get(0).onClick = true;
			buttonObjs.get(0).onFocusChange = true;

			this.changeVisiblity(true,false,false,false);
			if(_isFirstForFriendsTimeline)
			{
				ForNetworkData = FOR_FRIENDS_TIMELINE;
				restoreOperationCancelled();
				friendsTimelineCount = 1;
				objCustomDialog = new CustomBackgroundDialog(TimelineActivity.this,"Loading Tweets...",TimelineActivity.this);
				objCustomDialog.show();
				mNetworkThread = new NetworkDataCommunicator(TimelineActivity.this,TviderURLCreator.getInstance().friendsTimelineURL(friendsTimelineCount) ,General.integerValues.Conn_RequestTimeline,connectionHandler,ForNetworkData);
				mNetworkThread.start();
			}
			break;

		case PUBLIC_BUT_ID:
			for(int i=0;i<buttonObjs.size();i++)
			{
				buttonObjs.get(i).onClick = false;
				buttonObjs.get(i).onFocusChange = false;
				buttonObjs.get(i).postInvalidate();
			}
			buttonObjs.get(1).onClick = true;
			buttonObjs.get(1).onFocusChange = true;
			this.changeVisiblity(false,true,false,false);
			if(_isFirstForPublicTimeline)
			{
				ForNetworkData = FOR_PUBLIC_TIMELINE;
				restoreOperationCancelled();
				objCustomDialog = new CustomBackgroundDialog(TimelineActivity.this,"Loading Tweets...",TimelineActivity.this);
				objCustomDialog.show();
				mNetworkThread = new NetworkDataCommunicator(TimelineActivity.this,TviderURLCreator.getInstance().publicTimelineURL(publicTimelineCount) ,General.integerValues.Conn_RequestTimeline,connectionHandler,ForNetworkData);
				mNetworkThread.start();
			}
			break;


		case MYTWEETS_BUT_ID:
			for(int i=0;i<buttonObjs.size();i++)
			{
				buttonObjs.get(i).onClick = false;
				buttonObjs.get(i).onFocusChange = false;
				buttonObjs.get(i).postInvalidate();
			}
			buttonObjs.get(2).onClick = true;
			buttonObjs.get(2).onFocusChange = true;
			this.changeVisiblity(false,false,true,false);
			if(_isFirstForMyTimeline)
			{
				ForNetworkData = FOR_MY_TWEET_TIMELINE;
				restoreOperationCancelled();
				objCustomDialog = new CustomBackgroundDialog(TimelineActivity.this,"Loading Tweets...",TimelineActivity.this);
				objCustomDialog.show();
				mNetworkThread = new NetworkDataCommunicator(TimelineActivity.this,TviderURLCreator.getInstance().myTimelineURL(myTimelineCount) ,General.integerValues.Conn_RequestTimeline,connectionHandler,ForNetworkData);
				mNetworkThread.start();
			}
			break;

		case BACK_BUT_ID:
			this.finish();
			break;

		// Same steps as refreshRequired, without the static flag.
		case REFRESH_BUT_ID:
			this.restoreOperationCancelled();
			objCustomDialog = new CustomBackgroundDialog(TimelineActivity.this,"Loading Tweets...",TimelineActivity.this);
			objCustomDialog.show();
			this.performRefresh();
			break;
			
		// Same steps as moreClickHandle.
		case MORE_TWEETS_ID:
			this.restoreOperationCancelled();
			TweetDetails tempObj =null;
			if(_isFriendsTimelineVisible == true)
			{
				friendsTimelineCount++;
				_isFriendsMoreIsClicked = true;
				tempObj = objListAdapterFriends.getItem(friendsTweetsRecieved);
				objListAdapterFriends.remove(tempObj);
				objListAdapterFriends.add(emptyTweetDetails);
				ForNetworkData = FOR_FRIENDS_TIMELINE;
				mNetworkThread = new NetworkDataCommunicator(TimelineActivity.this,TviderURLCreator.getInstance().friendsTimelineURL(friendsTimelineCount) ,General.integerValues.Conn_RequestTimeline,connectionHandler,ForNetworkData);
				mNetworkThread.start();
			}
			else if(_isPublicTimelineVisible == true)
			{
				publicTimelineCount++;
				_isPublicMoreIsClicked = true;
				tempObj = objListAdapterPublic.getItem(publicTweetsRecieved);
				objListAdapterPublic.remove(tempObj);
				objListAdapterPublic.add(emptyTweetDetails);
				ForNetworkData = FOR_PUBLIC_TIMELINE;
				mNetworkThread = new NetworkDataCommunicator(TimelineActivity.this,TviderURLCreator.getInstance().publicTimelineURL(publicTimelineCount) ,General.integerValues.Conn_RequestTimeline,connectionHandler,ForNetworkData);
				mNetworkThread.start();
			}
			else if(_isMyTimelineVisible == true)
			{
				myTimelineCount++;
				_isMyMoreIsClicked = true;
				tempObj = objListAdapterMy.getItem(myTweetsRecieved);
				objListAdapterMy.remove(tempObj);
				objListAdapterMy.add(emptyTweetDetails);
				ForNetworkData = FOR_MY_TWEET_TIMELINE;
				mNetworkThread = new NetworkDataCommunicator(TimelineActivity.this,TviderURLCreator.getInstance().myTimelineURL(myTimelineCount) ,General.integerValues.Conn_RequestTimeline,connectionHandler,ForNetworkData);
				mNetworkThread.start();
			}
			break;
		}
	}
	
	/**
	 * Builds a fresh row view on every call and does not reuse convertView. The view fields only
	 * hold the most recently built row. Row kind depends on position: a progress row at the
	 * received count while a next page is pending, a "more" row at page size times page number,
	 * and otherwise a tweet row.
	 */
	class friendsListAdapter extends ArrayAdapter<TweetDetails>
	{
		/**
		 * Fetches each row's thumbnail off the UI thread into the row's image view.
		 */
		private ThumbnailManager objThumbnailManager = new ThumbnailManager();	
		private LinearLayout mainLayout = null;
		private LinearLayout objRow1LinearLayout = null;
		private RelativeLayout objThumbnailView = null;
		private TextView text_tweet = null;
		private ImageView backThumbnail = null;
		private ImageView urlThumbnail = null;
		private Bitmap back = null;
		private Bitmap type = null;
		private TweetCellView objTweetCellView = null;
		/**
		 * One LayoutParams object is shared by the text view of every row this adapter builds.
		 */
		private ViewGroup.LayoutParams text_tweet_param = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		private Activity context = null;

		public friendsListAdapter(final Activity context) 
		{
			super(context,0);
			this.context = context;
		}

		public View getView(final int position, View convertView, final ViewGroup parent) 
		{
			// This check comes first because, while a request is pending, the page number is
			// already one ahead, so the "more" position lies past the end of the list.
			if(_isFriendsMoreIsClicked == true && position == friendsTweetsRecieved)
			{
				mainLayout = new LinearLayout(context);
				mainLayout.setOrientation(LinearLayout.VERTICAL);
				final ImageView divider = new ImageView(context);
				divider.setImageResource(R.drawable.timeline_separator);
				divider.setPadding(res.getInteger(R.TimelineAdapterView.divider_left), res.getInteger(R.TimelineAdapterView.divider_top), res.getInteger(R.TimelineAdapterView.divider_right), res.getInteger(R.TimelineAdapterView.divider_bottom));
				mainLayout.addView(divider,0);
				ProgressBar objProgressBar = new ProgressBar(context);
				mainLayout.setGravity(Gravity.CENTER);
				final ViewGroup.LayoutParams progressParam = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				progressParam.width = res.getInteger(R.TimelineAdapterView.param_width_progress);
				progressParam.height = res.getInteger(R.TimelineAdapterView.param_height_progress);
				mainLayout.addView(objProgressBar,progressParam);
				return mainLayout;
			}
			else if(position == MaxTweetsPerPage*friendsTimelineCount)
			{
				mainLayout = new LinearLayout(context);
				mainLayout.setOrientation(LinearLayout.VERTICAL);
				final ImageView divider = new ImageView(context);
				divider.setImageResource(R.drawable.timeline_separator);
				divider.setPadding(res.getInteger(R.TimelineAdapterView.divider_left), res.getInteger(R.TimelineAdapterView.divider_top), res.getInteger(R.TimelineAdapterView.divider_right), res.getInteger(R.TimelineAdapterView.divider_bottom));
				mainLayout.addView(divider,0);
				mainLayout.setGravity(Gravity.CENTER);
				ImageView moreImage = new ImageView(context);
				moreImage.setImageResource(R.drawable.button_more_normal);
				moreImage.setPadding(res.getInteger(R.TimelineAdapterView.moreImage_left), res.getInteger(R.TimelineAdapterView.moreImage_top), res.getInteger(R.TimelineAdapterView.moreImage_right), res.getInteger(R.TimelineAdapterView.moreImage_bottom));
				mainLayout.addView(moreImage);
				return mainLayout;
			}
			mainLayout = new LinearLayout(context);
			mainLayout.setTag("mainLayout:"+position);
			mainLayout.setOrientation(LinearLayout.VERTICAL);
			ImageView divider = new ImageView(context);
			divider.setImageResource(R.drawable.timeline_separator);
			divider.setPadding(res.getInteger(R.TimelineAdapterView.divider_left), res.getInteger(R.TimelineAdapterView.divider_top), res.getInteger(R.TimelineAdapterView.divider_right), res.getInteger(R.TimelineAdapterView.divider_bottom));
			mainLayout.addView(divider,0);

			text_tweet = new TextView(context);
			text_tweet.setTag("text_tweet:"+position);
			text_tweet.setPadding(res.getInteger(R.TimelineAdapterView.textTweet_left), res.getInteger(R.TimelineAdapterView.textTweet_top), res.getInteger(R.TimelineAdapterView.textTweet_right), res.getInteger(R.TimelineAdapterView.textTweet_bottom));
			text_tweet.setTextColor(Color.BLUE);
			text_tweet.setText(getItem(position).getTextTweet());
			text_tweet.setTextSize(res.getInteger(R.TimelineAdapterView.textTweet_textSize));
			text_tweet_param.width = res.getInteger(R.TimelineAdapterView.param_width_textTweet);
			text_tweet.setLayoutParams(text_tweet_param);

			objThumbnailView = new RelativeLayout(context);
			objThumbnailView.setTag("objThumbnailView");
			backThumbnail = new ImageView(context);
			backThumbnail.setTag("backThumbnail:"+position);
			back = BitmapFactory.decodeResource(context.getResources(),R.drawable.timeline_userthumbnail_frame);
			backThumbnail.setImageBitmap(back);
			backThumbnail.setPadding(res.getInteger(R.TimelineAdapterView.backThumbnail_left), res.getInteger(R.TimelineAdapterView.backThumbnail_top), res.getInteger(R.TimelineAdapterView.backThumbnail_right), res.getInteger(R.TimelineAdapterView.backThumbnail_bottom));
			urlThumbnail = new ImageView(context);
			urlThumbnail.setTag("urlThumbnail:"+position);
			urlThumbnail.setPadding(res.getInteger(R.TimelineAdapterView.urlThumbnail_left), res.getInteger(R.TimelineAdapterView.urlThumbnail_top), res.getInteger(R.TimelineAdapterView.urlThumbnail_right), res.getInteger(R.TimelineAdapterView.urlThumbnail_bottom));
			// Audio tweets pass the literal "AUDIO" instead of a URL; other types pass the tweet's
			// mobile thumbnail URL.
			if(getItem(position).getSourceMediaType().compareTo("AUDIO") == 0)
			{
				objThumbnailManager.fetchBitmapOnThread("AUDIO",urlThumbnail);
			}
			else
			{
				objThumbnailManager.fetchBitmapOnThread(getItem(position).getMobThumbUrl(),urlThumbnail);
			}

			objThumbnailView.addView(backThumbnail,0);
			objThumbnailView.addView(urlThumbnail,1);

			objRow1LinearLayout = new LinearLayout(context);
			objRow1LinearLayout.setTag("objRow1LinearLayout:"+position);
			objRow1LinearLayout.addView(objThumbnailView);
			objRow1LinearLayout.addView(text_tweet);

			// Second line of the cell: sender and time joined by " / ".
			final String userName_info = new StringBuilder(String.valueOf(getItem(position).getFromUser())).append(" / ").append(getItem(position).getTimeString()).toString();
			// The media-type icon comes from the sourceMediaType string.
			if(getItem(position).getSourceMediaType().compareTo("VIDEO") == 0)
			{
				type = BitmapFactory.decodeResource(context.getResources(),R.drawable.timeline_video_icon);
			}
			if(getItem(position).getSourceMediaType().compareTo("AUDIO") == 0)
			{
				type = BitmapFactory.decodeResource(context.getResources(),R.drawable.timeline_audio_icon);
			}
			else if(getItem(position).getSourceMediaType().compareTo("IMAGE") == 0)
			{
				type = BitmapFactory.decodeResource(context.getResources(),R.drawable.timeline_image_icon);
			}
			objTweetCellView = new TweetCellView(context,userName_info,type);
			objTweetCellView.setTag("objTweetCelllView:"+position);
			mainLayout.addView(objRow1LinearLayout);
			mainLayout.addView(objTweetCellView);

			return mainLayout;
		}
	}

	/**
	 * Same row building as friendsListAdapter, using the public timeline's counters and more flag,
	 * and tags without positions.
	 */
	class publicListAdapter extends ArrayAdapter<TweetDetails>
	{
		private ThumbnailManager objThumbnailManager = new ThumbnailManager();	
		private LinearLayout mainLayout = null;
		private LinearLayout objRow1LinearLayout = null;
		private RelativeLayout objThumbnailView = null;
		private TextView text_tweet = null;
		private ImageView backThumbnail = null;
		private ImageView urlThumbnail = null;
		private Bitmap back = null;
		private Bitmap type = null;
		private TweetCellView objTweetCellView = null;
		private ViewGroup.LayoutParams text_tweet_param = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		private Activity context = null;
		
		public publicListAdapter(final Activity context) 
		{
			super(context,0);
			this.context = context;
		}

		public View getView(final int position, View convertView, final ViewGroup parent) 
		{

			// This check comes first because the page number is already one ahead while a request
			// is pending.
			if(_isPublicMoreIsClicked == true && position == publicTweetsRecieved)
			{
				mainLayout = new LinearLayout(context);
				mainLayout.setOrientation(LinearLayout.VERTICAL);
				ImageView divider = new ImageView(context);
				divider.setImageResource(R.drawable.timeline_separator);
				divider.setPadding(res.getInteger(R.TimelineAdapterView.divider_left), res.getInteger(R.TimelineAdapterView.divider_top), res.getInteger(R.TimelineAdapterView.divider_right), res.getInteger(R.TimelineAdapterView.divider_bottom));
				mainLayout.addView(divider,0);
				ProgressBar objProgressBar = new ProgressBar(context);
				mainLayout.setGravity(Gravity.CENTER);
				final ViewGroup.LayoutParams progressParam = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				progressParam.width = res.getInteger(R.TimelineAdapterView.param_width_progress);
				progressParam.height = res.getInteger(R.TimelineAdapterView.param_height_progress);
				mainLayout.addView(objProgressBar,progressParam);
				return mainLayout;
			}
			else if(position == MaxTweetsPerPage*publicTimelineCount)
			{
				mainLayout = new LinearLayout(context);
				mainLayout.setOrientation(LinearLayout.VERTICAL);
				final ImageView divider = new ImageView(context);
				divider.setImageResource(R.drawable.timeline_separator);
				divider.setPadding(res.getInteger(R.TimelineAdapterView.divider_left), res.getInteger(R.TimelineAdapterView.divider_top), res.getInteger(R.TimelineAdapterView.divider_right), res.getInteger(R.TimelineAdapterView.divider_bottom));
				mainLayout.addView(divider,0);
				mainLayout.setGravity(Gravity.CENTER);
				ImageView moreImage = new ImageView(context);
				moreImage.setImageResource(R.drawable.button_more_normal);
				moreImage.setPadding(res.getInteger(R.TimelineAdapterView.moreImage_left), res.getInteger(R.TimelineAdapterView.moreImage_top), res.getInteger(R.TimelineAdapterView.moreImage_right), res.getInteger(R.TimelineAdapterView.moreImage_bottom));
				mainLayout.addView(moreImage);
				return mainLayout;
			}
			mainLayout = new LinearLayout(context);
			mainLayout.setTag("mainLayout");
			mainLayout.setOrientation(LinearLayout.VERTICAL);
			ImageView divider = new ImageView(context);
			divider.setImageResource(R.drawable.timeline_separator);
			divider.setPadding(res.getInteger(R.TimelineAdapterView.divider_left), res.getInteger(R.TimelineAdapterView.divider_top), res.getInteger(R.TimelineAdapterView.divider_right), res.getInteger(R.TimelineAdapterView.divider_bottom));
			mainLayout.addView(divider,0);

			text_tweet = new TextView(context);
			text_tweet.setTag("text_tweet");
			text_tweet.setPadding(res.getInteger(R.TimelineAdapterView.textTweet_left), res.getInteger(R.TimelineAdapterView.textTweet_top), res.getInteger(R.TimelineAdapterView.textTweet_right), res.getInteger(R.TimelineAdapterView.textTweet_bottom));
			text_tweet.setTextColor(Color.BLUE);
			text_tweet.setText(getItem(position).getTextTweet());
			text_tweet.setTextSize(res.getInteger(R.TimelineAdapterView.textTweet_textSize));
			text_tweet_param.width = res.getInteger(R.TimelineAdapterView.param_width_textTweet);
			text_tweet.setLayoutParams(text_tweet_param);

			objThumbnailView = new RelativeLayout(context);
			objThumbnailView.setTag("objThumbnailView");
			backThumbnail = new ImageView(context);
			backThumbnail.setTag("backThumbnail");
			back = BitmapFactory.decodeResource(context.getResources(),R.drawable.timeline_userthumbnail_frame);
			backThumbnail.setImageBitmap(back);
			backThumbnail.setPadding(res.getInteger(R.TimelineAdapterView.backThumbnail_left), res.getInteger(R.TimelineAdapterView.backThumbnail_top), res.getInteger(R.TimelineAdapterView.backThumbnail_right), res.getInteger(R.TimelineAdapterView.backThumbnail_bottom));
			urlThumbnail = new ImageView(context);
			urlThumbnail.setTag("urlThumbnail");
			urlThumbnail.setPadding(res.getInteger(R.TimelineAdapterView.urlThumbnail_left), res.getInteger(R.TimelineAdapterView.urlThumbnail_top), res.getInteger(R.TimelineAdapterView.urlThumbnail_right), res.getInteger(R.TimelineAdapterView.urlThumbnail_bottom));
			// Audio tweets pass the literal "AUDIO" instead of a URL; other types pass the tweet's
			// mobile thumbnail URL.
			if(getItem(position).getSourceMediaType().compareTo("AUDIO") == 0)
			{
				objThumbnailManager.fetchBitmapOnThread("AUDIO",urlThumbnail);
			}
			else
			{
				objThumbnailManager.fetchBitmapOnThread(getItem(position).getMobThumbUrl(),urlThumbnail);
			}

			objThumbnailView.addView(backThumbnail,0);
			objThumbnailView.addView(urlThumbnail,1);

			objRow1LinearLayout = new LinearLayout(context);
			objRow1LinearLayout.setTag("objRow1LinearLayout");
			objRow1LinearLayout.addView(objThumbnailView);
			objRow1LinearLayout.addView(text_tweet);

			final String userName_info = new StringBuilder(String.valueOf(getItem(position).getFromUser())).append(" / ").append(getItem(position).getTimeString()).toString();
			if(getItem(position).getSourceMediaType().compareTo("VIDEO") == 0)
			{
				type = BitmapFactory.decodeResource(context.getResources(),R.drawable.timeline_video_icon);
			}
			if(getItem(position).getSourceMediaType().compareTo("AUDIO") == 0)
			{
				type = BitmapFactory.decodeResource(context.getResources(),R.drawable.timeline_audio_icon);
			}
			else if(getItem(position).getSourceMediaType().compareTo("IMAGE") == 0)
			{
				type = BitmapFactory.decodeResource(context.getResources(),R.drawable.timeline_image_icon);
			}
			objTweetCellView = new TweetCellView(context,userName_info,type);
			objTweetCellView.setTag("objTweetCelllView");
			mainLayout.addView(objRow1LinearLayout);
			mainLayout.addView(objTweetCellView);

			return mainLayout;
		}
	}

	/**
	 * Same row building as the other timeline adapters, using the own timeline's counters and more
	 * flag. The second line shows media status in place of the sender.
	 */
	class myTweetsListAdapter extends ArrayAdapter<TweetDetails>
	{
		private ThumbnailManager objThumbnailManager = new ThumbnailManager();	
		private LinearLayout mainLayout = null;
		private LinearLayout objRow1LinearLayout = null;
		private RelativeLayout objThumbnailView = null;
		private TextView text_tweet = null;
		private ImageView backThumbnail = null;
		private ImageView urlThumbnail = null;
		private Bitmap back = null;
		private Bitmap type = null;
		private TweetCellView objTweetCellView = null;
		private ViewGroup.LayoutParams text_tweet_param = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		private Activity context = null;

		public myTweetsListAdapter(final Activity context) 
		{
			super(context,0);
			this.context = context;
		}

		public View getView(int position, View convertView, ViewGroup parent) 
		{
			// This check comes first because the page number is already one ahead while a request
			// is pending.
			if(_isMyMoreIsClicked == true && position == myTweetsRecieved)
			{
				mainLayout = new LinearLayout(context);
				mainLayout.setOrientation(LinearLayout.VERTICAL);
				ImageView divider = new ImageView(context);
				divider.setImageResource(R.drawable.timeline_separator);
				divider.setPadding(res.getInteger(R.TimelineAdapterView.divider_left), res.getInteger(R.TimelineAdapterView.divider_top), res.getInteger(R.TimelineAdapterView.divider_right), res.getInteger(R.TimelineAdapterView.divider_bottom));
				mainLayout.addView(divider,0);
				ProgressBar objProgressBar = new ProgressBar(context);
				mainLayout.setGravity(Gravity.CENTER);
				final ViewGroup.LayoutParams progressParam = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				progressParam.width = res.getInteger(R.TimelineAdapterView.param_width_progress);
				progressParam.height = res.getInteger(R.TimelineAdapterView.param_height_progress);
				mainLayout.addView(objProgressBar,progressParam);
				return mainLayout;
			}
			else if(position == MaxTweetsPerPage*myTimelineCount)
			{
				mainLayout = new LinearLayout(context);
				mainLayout.setOrientation(LinearLayout.VERTICAL);
				final ImageView divider = new ImageView(context);
				divider.setImageResource(R.drawable.timeline_separator);
				divider.setPadding(res.getInteger(R.TimelineAdapterView.divider_left), res.getInteger(R.TimelineAdapterView.divider_top), res.getInteger(R.TimelineAdapterView.divider_right), res.getInteger(R.TimelineAdapterView.divider_bottom));
				mainLayout.addView(divider,0);
				mainLayout.setGravity(Gravity.CENTER);
				ImageView moreImage = new ImageView(context);
				moreImage.setImageResource(R.drawable.button_more_normal);
				moreImage.setPadding(res.getInteger(R.TimelineAdapterView.moreImage_left), res.getInteger(R.TimelineAdapterView.moreImage_top), res.getInteger(R.TimelineAdapterView.moreImage_right), res.getInteger(R.TimelineAdapterView.moreImage_bottom));
				mainLayout.addView(moreImage);
				return mainLayout;
			}
			mainLayout = new LinearLayout(context);
			mainLayout.setTag("mainLayout");
			mainLayout.setOrientation(LinearLayout.VERTICAL);
			ImageView divider = new ImageView(context);
			divider.setImageResource(R.drawable.timeline_separator);
			divider.setPadding(res.getInteger(R.TimelineAdapterView.divider_left), res.getInteger(R.TimelineAdapterView.divider_top), res.getInteger(R.TimelineAdapterView.divider_right), res.getInteger(R.TimelineAdapterView.divider_bottom));
			mainLayout.addView(divider,0);

			text_tweet = new TextView(context);
			text_tweet.setTag("text_tweet");
			text_tweet.setPadding(res.getInteger(R.TimelineAdapterView.textTweet_left), res.getInteger(R.TimelineAdapterView.textTweet_top), res.getInteger(R.TimelineAdapterView.textTweet_right), res.getInteger(R.TimelineAdapterView.textTweet_bottom));
			text_tweet.setTextColor(Color.BLUE);
			text_tweet.setText(objListAdapterMy.getItem(position).getTextTweet());
			text_tweet.setTextSize(res.getInteger(R.TimelineAdapterView.textTweet_textSize));
			text_tweet_param.width = res.getInteger(R.TimelineAdapterView.param_width_textTweet);
			text_tweet.setLayoutParams(text_tweet_param);

			objThumbnailView = new RelativeLayout(context);
			objThumbnailView.setTag("objThumbnailView");
			backThumbnail = new ImageView(context);
			backThumbnail.setTag("backThumbnail");
			back = BitmapFactory.decodeResource(context.getResources(),R.drawable.timeline_userthumbnail_frame);
			backThumbnail.setImageBitmap(back);
			backThumbnail.setPadding(res.getInteger(R.TimelineAdapterView.backThumbnail_left), res.getInteger(R.TimelineAdapterView.backThumbnail_top), res.getInteger(R.TimelineAdapterView.backThumbnail_right), res.getInteger(R.TimelineAdapterView.backThumbnail_bottom));
			urlThumbnail = new ImageView(context);
			urlThumbnail.setTag("urlThumbnail");
			urlThumbnail.setPadding(res.getInteger(R.TimelineAdapterView.urlThumbnail_left), res.getInteger(R.TimelineAdapterView.urlThumbnail_top), res.getInteger(R.TimelineAdapterView.urlThumbnail_right), res.getInteger(R.TimelineAdapterView.urlThumbnail_bottom));
			if(objListAdapterMy.getItem(position).getSourceMediaType().compareTo("AUDIO") == 0)
			{
				objThumbnailManager.fetchBitmapOnThread("AUDIO",urlThumbnail);
			}
			else
			{
				objThumbnailManager.fetchBitmapOnThread(objListAdapterMy.getItem(position).getMobThumbUrl(),urlThumbnail);
			}

			objThumbnailView.addView(backThumbnail,0);
			objThumbnailView.addView(urlThumbnail,1);

			objRow1LinearLayout = new LinearLayout(context);
			objRow1LinearLayout.setTag("objRow1LinearLayout");
			objRow1LinearLayout.addView(objThumbnailView);
			objRow1LinearLayout.addView(text_tweet);

			// Own tweets show media status and time instead of sender and time.
			final String hosted_info = new StringBuilder(String.valueOf(objListAdapterMy.getItem(position).getMediaStatus())).append(" / ").append(objListAdapterMy.getItem(position).getTimeString()).toString();
			if(objListAdapterMy.getItem(position).getSourceMediaType().compareTo("VIDEO") == 0)
			{
				Log.v("VIDEO", "VIDEO");
				type = BitmapFactory.decodeResource(context.getResources(),R.drawable.timeline_video_icon);
			}
			if(objListAdapterMy.getItem(position).getSourceMediaType().compareTo("AUDIO") == 0)
			{
				Log.v("AUDIO", "AUDIO");
				type = BitmapFactory.decodeResource(context.getResources(),R.drawable.timeline_audio_icon);
			}
			else if(objListAdapterMy.getItem(position).getSourceMediaType().compareTo("IMAGE") == 0)
			{
				Log.v("IMAGE", "IMAGE");
				type = BitmapFactory.decodeResource(context.getResources(),R.drawable.timeline_image_icon);
			}
			objTweetCellView = new TweetCellView(context,hosted_info,type);
			objTweetCellView.setTag("objTweetCelllView");
			mainLayout.addView(objRow1LinearLayout);
			mainLayout.addView(objTweetCellView);

			return mainLayout;
		}
	}

	/**
	 * Every position renders the same red "no tweets" text; the item itself is never read.
	 */
	class noTweetsListAdapter extends ArrayAdapter<TweetDetails>
	{
		private LinearLayout mainLayout = null;
		private TextView text_tweet = null;
		private Activity context = null;

		public noTweetsListAdapter(final Activity context) 
		{
			super(context,0);
			this.context = context;
		}

		public View getView(int position, View convertView, ViewGroup parent) 
		{
			mainLayout = new LinearLayout(context);
			mainLayout.setTag("mainLayout");
			mainLayout.setOrientation(LinearLayout.VERTICAL);

			text_tweet = new TextView(context);
			text_tweet.setTag("text_tweet");
			text_tweet.setPadding(res.getInteger(R.TimelineAdapterView.textTweet_left), res.getInteger(R.TimelineAdapterView.textTweet_top), res.getInteger(R.TimelineAdapterView.textTweet_right), res.getInteger(R.TimelineAdapterView.textTweet_bottom));
			text_tweet.setTextColor(Color.RED);
			text_tweet.setText(" No tweets available , Please start tweeting. ");
			text_tweet.setTextSize(res.getInteger(R.TimelineAdapterView.noTweet_textSize));
			mainLayout.addView(text_tweet);
			return mainLayout;
		}
	}

	/**
	 * Called when the reply dialog closes. Only after a retweet success, or after the flag was set
	 * by the no-tweets notice, does it set the static flag and refresh immediately;
	 * refreshRequired clears the flag again.
	 */
	public void onDismiss(DialogInterface dialog)
	{
		if(_isRetweetSuccessfulMsg == true)
		{
			_isRetweetSuccessfulMsg = false;
			_isRefreshRequired = true;
			this.refreshRequired();
		}
	}
	/**
	 * Shows the loading dialog, clears any stale cancel and stores the id in the static
	 * retweet_Id. It then sends a retweet request, whose reply reaches the FOR_RE_TWEET case of
	 * parseNetworkData.
	 */
	public void performRetweet(String retweetUrl)
	{
		objCustomDialog = new CustomBackgroundDialog(TimelineActivity.this,"Re-Tweeting Tweet...",TimelineActivity.this);
		objCustomDialog.show();
		this.restoreOperationCancelled();
		ForNetworkData = FOR_RE_TWEET;
		retweet_Id = retweetUrl;
		mNetworkThread = new NetworkDataCommunicator(TimelineActivity.this,TviderURLCreator.getInstance().RMRetweetURL(retweet_Id) ,General.integerValues.Conn_RequestRMReTweet,connectionHandler,ForNetworkData);
		mNetworkThread.start();
	}

	/**
	 * Sends a log request without a loading dialog and without clearing a pending cancel. It
	 * overwrites ForNetworkData and mNetworkThread; the reply's arg1 later restores the kind, so
	 * each reply is still parsed by its own case.
	 */
	public void performLogging(final String logUrl)
	{
		this.logUrl = logUrl;
		ForNetworkData = FOR_LOGGING;
		mNetworkThread = new NetworkDataCommunicator(TimelineActivity.this,TviderURLCreator.getInstance().logURL(this.logUrl) ,General.integerValues.Conn_RequestLogUrl,connectionHandler,ForNetworkData);
		mNetworkThread.start();
	}
	/**
	 * This stops the current request. The MSG_ABORTED case of connectionHandler decides whether a
	 * stop counts as a user cancel.
	 */
	public void cancelOperationListener()
	{
		mNetworkThread.stopConnection();
	}
	//NETWORK CALLBACK HANDLER
	private final NetworkDownloadHandler connectionHandler = new NetworkDownloadHandler()
	{
		public void handleMessage(Message msg) 
		{
			switch(msg.what)
			{
			// MSG_FINISHED carries a response string in obj, for the request kind given in arg1.
			case MSG_FINISHED:
				final String responseMsg = (String)msg.obj;
				// Taking the kind from the message means parsing follows the request that produced
				// this reply, not whatever request started later.
				ForNetworkData = msg.arg1;
				parseNetworkData(responseMsg);
				break;

			// MSG_ERROR is a network failure. The thread reference is cleared, and the failure dialog
			// undoes any pending more request.
			case MSG_ERROR:
				ForNetworkData = msg.arg1;
				// The failed thread is released. cancelOperationListener and performRefresh call
				// stopConnection on this field, so a new request must be started before either is
				// used again.
				mNetworkThread = null;
				dialogMsgHandler.sendEmptyMessage(NETWORK_ERR);
				break;

			case MSG_ABORTED:
				// MSG_ABORTED is a stopped connection. If a refresh stopped a pending more
				// request, the stop does not count as a user cancel, so the refresh reply is still
				// parsed. Any other stop sets _operationCanceled, and parseNetworkData then drops
				// the next reply.
				if(_isFriendsMoreNRefreshCalled == true)
				{
					_isFriendsMoreNRefreshCalled = false;
					_operationCanceled = false;
				}
				else if(_isPublicMoreNRefreshCalled == true)
				{
					_isPublicMoreNRefreshCalled = false;
					_operationCanceled = false;
				}
				else if(_isMyMoreNRefreshCalled == true)
				{
					_isMyMoreNRefreshCalled = false;
					_operationCanceled = false;
				}
				else
				{
					_operationCanceled = true;
				}
				break;
			}
		}
	};

	/**
	 * Removes the progress placeholder of the pending next-page request whose list matches the
	 * reply kind and clears its more flag. It runs before the new page is added, so the received
	 * count still gives the placeholder's index; for example, with 20 received it removes item 20,
	 * and the new tweets then fill 20 to 39. With no matching pending request it does nothing.
	 */
	private void moreClickOperations()
	{
		TweetDetails tempObj =null;
		if(_isFriendsMoreIsClicked == true && ForNetworkData == FOR_FRIENDS_TIMELINE)
		{
			_isFriendsMoreIsClicked = false;
			tempObj = objListAdapterFriends.getItem(friendsTweetsRecieved);
			objListAdapterFriends.remove(tempObj);
		}
		else if(_isPublicMoreIsClicked == true && ForNetworkData == FOR_PUBLIC_TIMELINE)
		{
			_isPublicMoreIsClicked = false;
			tempObj = objListAdapterPublic.getItem(publicTweetsRecieved);
			objListAdapterPublic.remove(tempObj);
		}
		else if(_isMyMoreIsClicked == true && ForNetworkData == FOR_MY_TWEET_TIMELINE)
		{
			_isMyMoreIsClicked = false;
			tempObj = objListAdapterMy.getItem(myTweetsRecieved);
			objListAdapterMy.remove(tempObj);
		}
	}
	/**
	 * Called before each user-started request so that an earlier cancel does not drop its reply.
	 */
	private void restoreOperationCancelled()
	{
		_operationCanceled = false;
	}
	
	/**
	 * Undoes a failed next-page request for the list matching the reply kind. The progress
	 * placeholder is removed, which also clears the more flag, a placeholder is appended again,
	 * and the page number drops back. For example, with 20 received and page 2, the placeholder
	 * returns at 20 and the page becomes 1, so getView draws it as "more" again. The page number
	 * is held at a minimum of 1.
	 */
	private void moreOperationsAfterFailure()
	{
		if(_isFriendsMoreIsClicked == true && ForNetworkData == FOR_FRIENDS_TIMELINE)
		{
			// This must run while the more flag is still set: it acts only then, and it clears the
			// flag so the placeholder added next renders as "more" instead of progress.
			moreClickOperations();
			objListAdapterFriends.add(emptyTweetDetails);
			friendsTimelineCount--;
			if(friendsTimelineCount < 1)
			{
				friendsTimelineCount = 1;
			}
		}
		else if(_isPublicMoreIsClicked == true && ForNetworkData == FOR_PUBLIC_TIMELINE)
		{
			moreClickOperations();
			objListAdapterPublic.add(emptyTweetDetails);
			publicTimelineCount--;
			if(publicTimelineCount < 1)
			{
				publicTimelineCount = 1;
			}
		}
		else if(_isMyMoreIsClicked == true && ForNetworkData == FOR_MY_TWEET_TIMELINE)
		{
			moreClickOperations();
			objListAdapterMy.add(emptyTweetDetails);
			myTimelineCount--;
			if(myTimelineCount <= 1)
			{
				myTimelineCount = 1;
			}
		}
	}
}
