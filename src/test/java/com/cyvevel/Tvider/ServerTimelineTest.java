/*
 * Each test relaunches the server, posts the tweets in a fixed order, signs in and opens
 * TimelineActivity, then settles so the first friends page is loaded. Newest come first, so the
 * friends list runs bob 14 down to bob 1, the video at position 14, then alice 6 down to alice 2,
 * and position 20 is a "more" row with an empty sender; alice 1 is on page two. Every tap and
 * click settles the app's network calls before the checks run.
 */
package com.cyvevel.Tvider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.cyvevel.Tvider.Activities.CameraActivity;
import com.cyvevel.Tvider.Activities.ImageTweetDisplayActivity;
import com.cyvevel.Tvider.Activities.TimelineActivity;
import com.cyvevel.Tvider.Activities.TweetHandlerActivity;
import com.cyvevel.Tvider.Data.TweetDetails;
import com.cyvevel.Tvider.ImageButton.TviderImageButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Timelines and tweet options against the stand-in, which holds 22 tweets: carol's one, alice's
 * six, then bob's video and 14 pictures. Alice follows bob, so her friends timeline has 21.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerTimelineTest
{
	/**
	 * Tab buttons and their lists share an id, so 2 is both the My Tweets button and its list;
	 * REFRESH is a button only.
	 */
	private static final int FRIENDS = 0, PUBLIC = 1, MY_TWEETS = 2, REFRESH = 4;
	/**
	 * Button ids in the tweet's option dialog; PICTURE is in the dialog that REPLY opens next, so
	 * 0 is used in both dialogs.
	 */
	private static final int PLAY = 0, SHOW = 1, REPLY = 2, RETWEET = 3, PICTURE = 0;
	private TimelineActivity timeline;

	@Before
	public void openFriendsTimeline() throws Exception
	{
		TweetHandlerActivity.replyToStatusId = "0";
		TweetHandlerActivity.replyToUser = "";
		// A static that keeps its value across tests in the same sandbox.
		TimelineActivity._isRefreshRequired = false;
		ServerJobs.restart();
		fill();
		ServerJobs.signIn("alice");
		// The timeline opens only after every tweet exists, so its first load sees them all.
		timeline = Robolectric.buildActivity(TimelineActivity.class).setup().get();
		ServerJobs.settle();
	}

	private static void fill() throws Exception
	{
		// One picture serves every tweet; the video tweet sends the same bytes under a video type.
		byte[] picture = ServerJobs.memWizImage();
		ServerJobs.post("carol", "image/*", "file_android.jpg", picture, "carol 1");
		for (int i = 1; i <= 6; i++)
			ServerJobs.post("alice", "image/*", "file_android.jpg", picture, "alice " + i);
		ServerJobs.post("bob", "video/*", "file_android.3gp", picture, "bob video");
		for (int i = 1; i <= 14; i++)
			ServerJobs.post("bob", "image/*", "file_android.jpg", picture, "bob " + i);
	}

	private ListAdapter tweets(int list)
	{
		return ServerJobs.find(timeline, ListView.class, view -> view.getId() == list).getAdapter();
	}

	private TweetDetails tweet(int list, int position)
	{
		return (TweetDetails) tweets(list).getItem(position);
	}

	private void tap(int list, int position) throws Exception
	{
		// A position-only click, with no row view and an id of 0.
		ServerJobs.find(timeline, ListView.class, view -> view.getId() == list).performItemClick(null, position, 0);
		ServerJobs.settle();
	}

	private void click(int buttonId) throws Exception
	{
		ServerJobs.find(timeline, TviderImageButton.class, button -> button.getID() == buttonId).performClick();
		ServerJobs.settle();
	}

	private void clickInDialog(int buttonId) throws Exception
	{
		// Searches the latest dialog, where the option buttons are, not the activity.
		ServerJobs.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TviderImageButton.class,
				button -> button.getID() == buttonId).performClick();
		ServerJobs.settle();
	}

	@Test
	public void friendsTimelineShowsTwentyThenMoreRowLoadsPageTwo() throws Exception
	{
		// 21 rows are a page of 20 plus the more row, which the empty sender marks.
		assertEquals(21, tweets(FRIENDS).getCount());
		assertEquals("bob 14", tweet(FRIENDS, 0).getTextTweet().trim());
		assertEquals("alice 2", tweet(FRIENDS, 19).getTextTweet().trim());
		assertEquals("", tweet(FRIENDS, 20).getFromUser());

		tap(FRIENDS, 20);

		// Page two adds only alice 1, which takes the more row's place, so the count stays 21.
		assertEquals(21, tweets(FRIENDS).getCount());
		assertEquals("alice 1", tweet(FRIENDS, 20).getTextTweet().trim());
	}

	@Test
	public void failedMoreBringsMoreRowBack() throws Exception
	{
		ServerJobs.stop();
		// With the server down the failed page must leave the more row in place.
		tap(FRIENDS, 20);
		assertTrue(ServerJobs.showing("Network Failure"));
		assertEquals(21, tweets(FRIENDS).getCount());
		assertEquals("", tweet(FRIENDS, 20).getFromUser());

		ServerJobs.start();
		// The tweets are posted again so that page two has something to return.
		fill();
		// The stale password makes the server refuse the page instead of failing to connect.
		ServerJobs.staleLogin();
		tap(FRIENDS, 20);
		assertTrue(ServerJobs.showing("Timeline Loading Failed"));
		assertEquals(21, tweets(FRIENDS).getCount());
		assertEquals("", tweet(FRIENDS, 20).getFromUser());

		ServerJobs.signIn("alice");
		tap(FRIENDS, 20);
		assertEquals("alice 1", tweet(FRIENDS, 20).getTextTweet().trim());
	}

	@Test
	public void refreshShowsNewTweets() throws Exception
	{
		ServerJobs.post("bob", "image/*", "file_android.jpg", ServerJobs.memWizImage(), "bob 15");
		click(REFRESH);

		// Still 20 plus the more row: bob 15 now leads and alice 2 moves to page two.
		assertEquals(21, tweets(FRIENDS).getCount());
		assertEquals("bob 15", tweet(FRIENDS, 0).getTextTweet().trim());
	}

	@Test
	public void publicAndMyTweetsTabs() throws Exception
	{
		click(PUBLIC);
		// The public list holds all 22 tweets, so it also shows 20 and the more row.
		assertEquals(21, tweets(PUBLIC).getCount());
		assertEquals("bob 14", tweet(PUBLIC, 0).getTextTweet().trim());

		click(MY_TWEETS);
		// Six tweets are fewer than a page, so no more row follows them.
		assertEquals(6, tweets(MY_TWEETS).getCount());
		for (int i = 0; i < 6; i++)
			assertEquals("alice " + (6 - i), tweet(MY_TWEETS, i).getTextTweet().trim());
	}

	@Test
	public void showOpensTheImage() throws Exception
	{
		tap(FRIENDS, 0);
		clickInDialog(SHOW);

		Intent shown = shadowOf(timeline).getNextStartedActivity();
		assertEquals(ImageTweetDisplayActivity.class.getName(), shown.getComponent().getClassName());
		assertEquals(tweet(FRIENDS, 0).getFileUrl(), shown.getStringExtra("FILE URL"));
	}

	@Test
	public void playOpensTheVideoAndCountsAView() throws Exception
	{
		// Position 14 is the video, since bob's 14 pictures come before it.
		TweetDetails video = tweet(FRIENDS, 14);
		assertEquals("VIDEO", video.getSourceMediaType());
		tap(FRIENDS, 14);
		clickInDialog(PLAY);

		Intent played = shadowOf(timeline).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, played.getAction());
		assertEquals(video.getFileUrl(), played.getDataString());
		assertEquals("video/*", played.getType());
		// Refreshing reloads the row, whose media status shows the server counted the play.
		click(REFRESH);
		assertEquals("Views: 1", tweet(FRIENDS, 14).getMediaStatus());
	}

	@Test
	public void retweetShowsSuccessAndTheRetweet() throws Exception
	{
		TweetDetails original = tweet(FRIENDS, 0);
		tap(FRIENDS, 0);
		clickInDialog(RETWEET);
		assertTrue(ServerJobs.showing("Re-Tweeted Successfully"));

		// The first Button in the success dialog closes it; after settling, the retweet heads the
		// list.
		ServerJobs.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), Button.class, button -> true).performClick();
		ServerJobs.settle();
		assertEquals("alice", tweet(FRIENDS, 0).getFromUser());
		assertEquals("RT @bob: bob 14", tweet(FRIENDS, 0).getTextTweet().trim());
		assertEquals(original.getFileUrl(), tweet(FRIENDS, 0).getFileUrl());
	}

	@Test
	public void retweetOfATweetTheServerLostShowsItsMessage() throws Exception
	{
		// The restart drops the tweets the list was loaded from, so the retweet names a tweet the
		// server no longer holds.
		ServerJobs.restart();
		tap(FRIENDS, 0);
		clickInDialog(RETWEET);

		assertTrue(ServerJobs.showing("Re-Tweeting Failed"));
		// The message quotes the row's retweet id.
		assertTrue(ServerJobs.dialogTexts().contains("No tweet " + tweet(FRIENDS, 0).getRetweetId()));
	}

	@Test
	public void replyOpensTheChosenCaptureScreenWithTheTarget() throws Exception
	{
		tap(FRIENDS, 0);
		clickInDialog(REPLY);
		// PICTURE in the second dialog starts CameraActivity and leaves the reply target in
		// TweetHandlerActivity's statics.
		clickInDialog(PICTURE);

		assertEquals(CameraActivity.class.getName(), shadowOf(timeline).getNextStartedActivity().getComponent().getClassName());
		assertEquals(tweet(FRIENDS, 0).getStatusId(), TweetHandlerActivity.replyToStatusId);
		assertEquals("bob", TweetHandlerActivity.replyToUser);
	}
}
