/*
 * AppHarness calls reset after every test to clear the Parse queue and plugin singletons, so the
 * next test's application can set Parse up again.
 */
package com.parse;

/**
 * Parse keeps static state; each test's application initialises it anew.
 */
public class ParseReset {

	public static void reset() {
		Parse.eventuallyQueue = null;
		ParseCorePlugins.getInstance().reset();
		ParsePlugins.reset();
	}

}
