package com.dorraria.base.enumeration;

/**
 * EventBus event: the local video was opened or closed.
 */
public class EBLocalVideoOpened {
	public boolean mbOpened;

	public EBLocalVideoOpened(boolean bOpened) {
		mbOpened = bOpened;
	}
}
