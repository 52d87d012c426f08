/*
 * Callback the dialogs invoke after dismissing themselves when the user cancels.
 */
package com.cyvevel.Tvider.Dialogs;

public interface CancelOperationListener {
	public void cancelOperationListener();
}
