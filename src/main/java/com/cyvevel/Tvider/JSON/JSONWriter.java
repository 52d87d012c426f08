package com.cyvevel.Tvider.JSON;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.Writer;

/**
 * Writes JSON text to a Writer, one call at a time: object and endObject, array and endArray,
 * key before each value in an object, and value. Each returns this writer, so the calls cascade.
 * <p>
 * mode tells what may come next: 'i' nothing yet, 'k' a key (or the end) in an object, 'o' the
 * value of a key, 'a' a value in an array, 'd' done, once the outermost value is closed.
 */
public class JSONWriter {
	private static final int MAX_DEPTH = 200;

	/** Whether the next value or key needs a comma before it. */
	private boolean comma;

	/** 'i', 'k', 'o', 'a' or 'd'. */
	protected char mode;

	/** 'k' or 'a' for each object or array that is open. */
	private final char[] stack = new char[MAX_DEPTH];
	private int top;

	protected Writer writer;

	public JSONWriter(Writer w) {
		comma = false;
		mode = 'i';
		top = 0;
		writer = w;
	}

	private JSONWriter append(String s) throws JSONException {
		if (s == null) {
			throw new JSONException("Null pointer");
		}
		if (mode == 'o' || mode == 'a') {
			write(comma && mode == 'a' ? "," : "");
			write(s);
			if (mode == 'o') {
				mode = 'k';
			}
			comma = true;
			return this;
		}
		throw new JSONException("Value out of sequence.");
	}

	public JSONWriter array() throws JSONException {
		if (mode == 'i' || mode == 'o' || mode == 'a') {
			push('a');
			append("[");
			comma = false;
			return this;
		}
		throw new JSONException("Misplaced array.");
	}

	public JSONWriter endArray() throws JSONException {
		return end('a', ']');
	}

	public JSONWriter object() throws JSONException {
		if (mode == 'i') {
			mode = 'o';
		}
		if (mode == 'o' || mode == 'a') {
			append("{");
			push('k');
			comma = false;
			return this;
		}
		throw new JSONException("Misplaced object.");
	}

	public JSONWriter endObject() throws JSONException {
		return end('k', '}');
	}

	public JSONWriter key(String s) throws JSONException {
		if (s == null) {
			throw new JSONException("Null key.");
		}
		if (mode == 'k') {
			write(comma ? "," : "");
			write(JSONObject.quote(s));
			write(":");
			comma = false;
			mode = 'o';
			return this;
		}
		throw new JSONException("Misplaced key.");
	}

	public JSONWriter value(boolean b) throws JSONException {
		return append(b ? "true" : "false");
	}

	public JSONWriter value(long l) throws JSONException {
		return append(Long.toString(l));
	}

	/**
	 * A JSONString writes its own text, a number or boolean as it is, null as null, any other
	 * object as its quoted toString().
	 */
	public JSONWriter value(Object o) throws JSONException {
		if (o == null || o == JSONObject.NULL) {
			return append("null");
		}
		if (o instanceof JSONString) {
			return append(((JSONString) o).toJSONString());
		}
		if (o instanceof Number) {
			return append(JSONObject.numberToString((Number) o));
		}
		if (o instanceof Boolean) {
			return append(o.toString());
		}
		return append(JSONObject.quote(o.toString()));
	}

	private JSONWriter end(char m, char c) throws JSONException {
		if (mode != m) {
			throw new JSONException(m == 'a' ? "Misplaced endArray." : "Misplaced endObject.");
		}
		pop(m);
		write(String.valueOf(c));
		comma = true;
		return this;
	}

	private void push(char c) throws JSONException {
		if (top >= MAX_DEPTH) {
			throw new JSONException("Nesting too deep.");
		}
		stack[top] = c;
		mode = c;
		top += 1;
	}

	private void pop(char c) throws JSONException {
		if (top <= 0 || stack[top - 1] != c) {
			throw new JSONException("Nesting error.");
		}
		top -= 1;
		mode = top == 0 ? 'd' : stack[top - 1];
	}

	private void write(String s) throws JSONException {
		try {
			writer.write(s);
		} catch (IOException e) {
			throw new JSONException(e.toString());
		}
	}
}
