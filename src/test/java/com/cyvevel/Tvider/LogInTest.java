package com.cyvevel.Tvider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvevel.Tvider.Activities.LogInActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LogInTest
{
	static List<String> texts(View view)
	{
		List<String> texts = new ArrayList<String>();
		if (view instanceof TextView)
			texts.add(((TextView) view).getText().toString());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
		return texts;
	}

	private void assertValidationError(String user, String password)
	{
		LogInActivity login = Robolectric.buildActivity(LogInActivity.class).setup().get();
		((EditText) login.findViewById(0)).setText(user);
		((EditText) login.findViewById(1)).setText(password);
		login.findViewById(2).performClick();

		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertTrue(texts(dialog.getWindow().getDecorView()).contains("Validation Error"));
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void emptyUserNameShowsValidationError()
	{
		assertValidationError("", "secret");
	}

	@Test
	public void blankPasswordShowsValidationError()
	{
		assertValidationError("alice", " ");
	}
}
