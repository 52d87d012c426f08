/*
 * Holds one tweet's fields as strings and derives two display values when built: a relative age
 * text from a creation time in milliseconds, and the tweet text with its line breaks flattened to
 * spaces. The constructor passes createdId to setTimeString and the raw text to
 * removeNewLineCharacters, which set timeString and textTweet. The other arguments are stored as
 * given and read back through getters.
 */
package com.cyvevel.Tvider.Data;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TweetDetails
{
	private int MILLI_SECONDS = 1000;
	private String textTweet,fileUrl,sourceMediaType,mobThumbUrl,fromUser,mediaStatus,logUrl,statusId,retweetId,timeString;
	
	public TweetDetails(String createdId,String fileUrl,String sourceMediaType,String mobThumbUrl,String textTweet,
			String fromUser,String mediaStatus,String logUrl,String statusId,String retweetId)
	{
	    // If createdId is not a number, timeString stays null, because setTimeString only prints
	    // the exception.
	    setTimeString(createdId);
	    removeNewLineCharacters(textTweet);
		this.fileUrl = fileUrl;
		this.sourceMediaType = sourceMediaType;
		this.mobThumbUrl = mobThumbUrl;
		this.fromUser = fromUser;
		this.mediaStatus = mediaStatus;
		this.logUrl = logUrl;
		this.statusId = statusId;
		this.retweetId = retweetId;
		
	}
	
	public String getTimeString()
	{
		return timeString;
	}
	
	public String getFileUrl()
	{
		return fileUrl;
	}

	public String getSourceMediaType()
	{
		return sourceMediaType;
	}
	
	public String getMobThumbUrl()
	{
		return mobThumbUrl;
	}
	
	public String getTextTweet()
	{
		return textTweet;
	}
	
	public String getFromUser()
	{
		return fromUser;
	}
	
	public String getMediaStatus()
	{
		return mediaStatus;
	}
	public String getStatusId()
	{
		return statusId;
	}
	public String getRetweetId()
	{
		return retweetId;
	}
	public String getLogUrl()
	{
		return logUrl;
	}

	
	
	/**
	 * Truncates both the creation time and the clock to whole seconds and picks a bucket by age.
	 * For example, 3000 seconds gives minutes 50, which is past the 45-minute case, so the text is
	 * "an hour ago". 7200 seconds gives hours 2, so the text is "2 hours ago".
	 */
	public void setTimeString(String createdId)
	{
		try
		{
				Calendar systemTimeCal = Calendar.getInstance();
				long systemTime = systemTimeCal.getTimeInMillis();			
				long serverTime = Long.parseLong(createdId);
				serverTime = serverTime/MILLI_SECONDS;
				long seconds  = (systemTime/MILLI_SECONDS) - serverTime;
				long minutes = (seconds /60);
				long hours = (minutes/60);
								
				// A creation time in the future gives negative seconds, which also lands here as
				// recent.
				if (seconds  <= 1) 
				{
					timeString = "recent";
				}
				
				else if (seconds  < 60) 
			    {
					timeString = String.valueOf(seconds) + " seconds ago";
			    }
				
				else if (seconds  < 120)     
			    {
					timeString = "a minute ago";
			    }
				else if (minutes  < 45) 
			    {
					timeString = String.valueOf(minutes) + " minutes ago";
			    }
				else if (minutes  < 120) 
			    {
					timeString = "an hour ago";
			    }
				else if (hours <= 24) 
			    {
					timeString = String.valueOf(hours) + " hours ago";
			    }
				else 
			    {
					Date date = new Date(serverTime * MILLI_SECONDS);
					SimpleDateFormat formatter = new SimpleDateFormat("h:mm a dd-MMM-yyyy");
					timeString = formatter.format(date); 
			    }
			}
			catch(NumberFormatException e)
			{
				e.printStackTrace();
			}
	}

	/**
	 * Drops every carriage return, then turns each newline-separated piece into that piece plus
	 * one space. For example, "a\r\nb" becomes "a b ", with a trailing space.
	 */
	public void removeNewLineCharacters(String tweetMessage) 
	{
		
		TextUtils.SimpleStringSplitter splitterR = new TextUtils.SimpleStringSplitter('\r');
		splitterR.setString(tweetMessage);
		String s1= "";
		for (String s : splitterR)
	    {
	        s1 += s;
	    }
		
		
		TextUtils.SimpleStringSplitter splitterN = new TextUtils.SimpleStringSplitter('\n');
		splitterN.setString(s1);
		String s2= "";
		for (String s : splitterN)
		{
	        s2 += s +" ";	        
	    }
		
		textTweet = s2;

	}

}
