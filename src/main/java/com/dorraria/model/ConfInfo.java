/*
 * Plain holder for one meeting's id, password, host name, times, topic and uid.
 */
package com.dorraria.model;

public class ConfInfo {

	public String meetingId;
	public String meetingPwd;
	public String meetingHostDisplayname;
	public String meetingStartTime;
	public String meetingTopic;
	public String meetingDuration;
	public short uid;
}
