/*
 * Groups five nested final classes, one per view name, none of which declares any field or method.
 */
package com.cyvevel.Tvider.Utils;

public final class ViewConstantsIDs 
{
	 
	public static final class SplashViewID
	 {
		 
		
	 }
	 
	public static final class LogInViewID
	 {
		
		
	 }
	
	public static final class TviderMainMenuViewID
	 {
		  

	 }
	 
	public static final class MemoryWizardViewID
	 {
		 
		
		 
	 }
	
	public static final class TweetHandlerViewID
	 {
			 
	 }
	 
}
