package com;

/**
 * The code hides its own strings behind decode(): this decodes nothing and hands back what it is given.
 */
public class Utils {

	public static String decode(String s) {
		return s;
	}
}
