package com.cyvevel.Tvider.JSON;

import java.io.StringWriter;

/**
 * JSONStringer provides a quick and convenient way of producing JSON text. The 
 * texts produced strictly conform to JSON syntax rules. No whitespace is added, 
 * so the results are ready for transmission or storage. Each instance of 
 * JSONStringer can produce one JSON text.
 * <p>
 * A JSONStringer instance provides a <code>value</code> method for appending 
 * values to the text, and a <code>key</code> method for adding keys before 
 * values in objects. There are <code>array</code> and <code>endArray</code> 
 * methods that make and bound array values, and <code>object</code> and 
 * <code>endObject</code> methods which make and bound object values.
 * <p>
 * All of the methods <code>object</code>, <code>endObject</code>, 
 * <code>array</code>, <code>endArray</code>, <code>key</code>, and 
 * <code>value</code> return the <code>JSONWriter</code> instance, permitting 
 * cascading style. For example,
 * <pre>
 * new JSONStringer().object().key("answer").value(42).endObject().toString()</pre>
 * produces the text <code>{"answer": 42}</code>. 
 * <p>
 * The first method called must be <code>array</code> or <code>object</code>.
 * There are no methods for adding commas or colons.
 */
public class JSONStringer extends JSONWriter {
    
	public JSONStringer() {
        super(new StringWriter());
    }

    /**
     * Return the JSON text. This method is used to obtain the product of the 
     * JSONStringer instance. It will return <code>null</code> if the JSON text 
     * is incomplete.
     *
     * @return a JSON text
     */
    public String toString() {
        return mode == 'd' ? writer.toString() : null;
    }
}
