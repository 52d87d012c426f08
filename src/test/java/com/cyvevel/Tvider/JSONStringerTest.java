/*
 * Checks the text JSONStringer builds: compact output with no spaces, commas only between members
 * and elements, escaped quotes, null while a value is still open, and an exception for a value
 * where a key is due.
 */
package com.cyvevel.Tvider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.cyvevel.Tvider.JSON.JSONStringer;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JSONStringerTest
{
	@Test
	public void writesAnObject() throws JSONException
	{
		assertEquals("{\"answer\":42}", new JSONStringer().object().key("answer").value(42).endObject().toString());
	}

	@Test
	public void nestsArraysAndObjectsWithCommas() throws JSONException
	{
		// Covers each nesting case at once: an empty array as the last value in an object, then
		// null after that object in the outer array.
		String text = new JSONStringer().array().value("a\"b").object().key("x").value(true).key("y").array().endArray()
				.endObject().value(null).endArray().toString();
		assertEquals("[\"a\\\"b\",{\"x\":true,\"y\":[]},null]", text);
	}

	@Test
	public void incompleteTextIsNull() throws JSONException
	{
		assertNull(new JSONStringer().object().key("open").value(1).toString());
	}

	@Test(expected = JSONException.class)
	public void valueWithoutKeyIsRefused() throws JSONException
	{
		new JSONStringer().object().value(1);
	}
}
