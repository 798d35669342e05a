package com.dorraria.api;

import renmelio.core.confcontrol.confcotrlmacro.ITBConfMarcs;

/**
 * What the conference screen has to show: the shared data (4 whiteboard, 8 document, 16 share;
 * 0 none) and whether the local and a remote video are open. It gives the split mode
 * (ITBConfMarcs.TB_SPLIT_SCREEN_*).
 */
public class ConfSplitScreenEvent {

	private int mnConferenceData = 0;
	private boolean mbLocalVideo = false;
	private boolean mbRemoteVideo = false;

	public void modifyConferenceData(int nConferenceData) {
		mnConferenceData = nConferenceData;
	}

	public void modifyVideoData(boolean bLocalVideo, boolean bRemoteVideo) {
		mbLocalVideo = bLocalVideo;
		mbRemoteVideo = bRemoteVideo;
	}

	public int hasConferenceData() {
		return mnConferenceData;
	}

	public boolean hasLocalOrRemoteVideoData() {
		return mbLocalVideo || mbRemoteVideo;
	}

	public boolean hasRemoteAndLocalVideoData() {
		return mbLocalVideo && mbRemoteVideo;
	}

	public int showsplit() {
		if (mnConferenceData != 0) {
			if (mbLocalVideo && mbRemoteVideo) {
				return ITBConfMarcs.TB_SPLIT_SCREEN_THREE;
			}
			if (mbRemoteVideo) {
				return ITBConfMarcs.TB_SPLIT_SCREEN_TWO_REMOTE_VIDEO_AND_DATA;
			}
			if (mbLocalVideo) {
				return ITBConfMarcs.TB_SPLIT_SCREEN_TWO_LOCAL_VIDEO_AND_DATA;
			}
			return ITBConfMarcs.TB_SPLIT_SCREEN_ONE_SHARE_DATA;
		}
		if (mbLocalVideo && mbRemoteVideo) {
			return ITBConfMarcs.TB_SPLIT_SCREEN_IN_SCREEN;
		}
		if (mbRemoteVideo) {
			return ITBConfMarcs.TB_SPLIT_SCREEN_ONE_REMOTE_VIDEO;
		}
		if (mbLocalVideo) {
			return ITBConfMarcs.TB_SPLIT_SCREEN_ONE_LOCAL_VIDEO;
		}
		return ITBConfMarcs.TB_SPLIT_SCREEN_CONF_INFO;
	}
}
