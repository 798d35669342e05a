package com.dorraria.base.enumeration;

/**
 * EventBus event: a remote video was subscribed or unsubscribed.
 */
public class EBVideoSubscribe {
	public short uid;
	public int channelID;
	public boolean bSubscribe;

	public EBVideoSubscribe(short uid, int channelID, boolean bSubscribe) {
		this.uid = uid;
		this.channelID = channelID;
		this.bSubscribe = bSubscribe;
	}
}
