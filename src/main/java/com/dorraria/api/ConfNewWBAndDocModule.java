package com.dorraria.api;

/**
 * The conference screen's new whiteboard and document state. It holds nothing to release yet.
 */
public class ConfNewWBAndDocModule {

	public void clear() {
	}
}
