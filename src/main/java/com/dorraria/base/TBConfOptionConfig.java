/*
 * Holds one process-wide set of conference display options in public fields; the set is created
 * when the class loads and is read or written through getInstance.
 */
package com.dorraria.base;

/**
 * The conference options that TBConfUISDK.setOption stores for the screens.
 */
public class TBConfOptionConfig {

	private static final TBConfOptionConfig sInstance = new TBConfOptionConfig();

	public boolean mbShowInviteView = true;
	public String mStrMeetingStarttime = "";
	public String mStrMeetingDuration = "";
	public String mStrMeetingHostDisplayname = "";
	public String mStrMeetingPwd = "";

	public static TBConfOptionConfig getInstance() {
		return sInstance;
	}
}
