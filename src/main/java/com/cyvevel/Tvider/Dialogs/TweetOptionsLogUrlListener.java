package com.cyvevel.Tvider.Dialogs;

/**
 * Interface for logging activity
 *
 */
public interface TweetOptionsLogUrlListener
{
	/**
	 * This method used for perform logging
	 * @param logUrl The http access url to call for logging activity
	 */
	public void performLogging(String logUrl);
}
