/*
 * Keeps the last string passed to update; initCheckClass only parses a fixed timeline address into
 * a URL and prints any failure.
 */
package com.cyvevel.Tvider.Testing;

import java.io.IOException;
import java.net.URL;

public class CheckClass 
{
	private String response;
	
	public void update(String response)
	{
		this.response = response;
	}
	
	
	public void initCheckClass()
	{
		 String urlString = "http://media.example/twiteract/api/statuses/public_timeline.json?profile=mobile&page=0";

		 try
		 {
			 // Parsing opens no connection; a malformed address throws MalformedURLException, an
			 // IOException subclass, so the catch below covers it.
			 new URL(urlString);
		 }
		 catch(IOException e)
		 {e.printStackTrace();}
	}
	
}
