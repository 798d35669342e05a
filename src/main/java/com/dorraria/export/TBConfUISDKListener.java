/*
 * Callback contract that an app implements and registers through TBConfUISDK.setConfUISDKListener;
 * getConfKitListener hands it back. Its methods report meetings being created, joined and left,
 * attendees joining, updating and leaving as CTBUserEx, and the display of a third-party invite
 * view.
 */
package com.dorraria.export;

import android.content.Context;
import android.view.ViewGroup;

import com.tb.conf.api.struct.CTBUserEx;

/**
 * Each callback receives a Context first and returns a boolean.
 */
public interface TBConfUISDKListener {
	/**
	 * Meeting Created
	 */
	public boolean TbConfKit_OnMeetingCreated(Context context,long confID, String meetingID,
			String hostKey);

	/**
	 * Meeting Joined
	 */
	public boolean TbConfKit_OnMeetingJoined(Context context,long confID, String meetingID,
			boolean bVideoConf);

	/**
	 * Meeting left
	 */
	public boolean TbConfKit_OnMeetingLeft(Context context,long confID, String meetingID,
			boolean bVideoConf);

	/**
	 * user join
	 */
	public boolean TbConfKit_OnUserJoined(Context context, CTBUserEx userInfo);

	/**
	 * user update
	 */
	public boolean TbConfKit_OnUserUpdate(Context context, CTBUserEx userInfo);

	/**
	 * user left
	 */
	public boolean TbConfKit_OnUserLeft(Context context, CTBUserEx userInfo);

	/**
	 * 3rd invited view showed.
	 */
	public boolean TbConfKit_On3rdInvitedViewShowed(Context context,ViewGroup view);
}
