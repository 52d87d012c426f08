package com.cyvevel.Tvider.ImageButton;

/**
 * Interface for implementing button clicked activity
 *
 */
public interface ClickListener
{
	/**
	 * This method used for implement button clicked activity
	 * @param newImageButton The button which clicked the dialog or else any other activity
	 */
	public void onClick(TviderImageButton newImageButton);
}
