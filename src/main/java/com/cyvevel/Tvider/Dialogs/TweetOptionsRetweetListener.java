package com.cyvevel.Tvider.Dialogs;

/**
 * Interface for retweeting activity
 *
 */
public interface TweetOptionsRetweetListener
{
	/**
	 * This method used for perform retweeting
	 * @param retweetId the tweet id of the retweeting starting point
	 */
	public void performRetweet(String retweetId);
}
