/*
 * Declares an empty Log class with no fields or methods.
 */
package com.cyvevel.Tvider.Utils;

public class Log {

}
