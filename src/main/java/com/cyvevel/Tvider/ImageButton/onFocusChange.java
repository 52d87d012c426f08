/*
 * Callback that TviderImageButton runs after its focus changes either way.
 */
package com.cyvevel.Tvider.ImageButton;

public interface onFocusChange
{
	public void onChangedFocus(TviderImageButton focusedButton);
}
