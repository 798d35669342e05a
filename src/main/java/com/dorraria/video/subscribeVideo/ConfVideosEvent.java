package com.dorraria.video.subscribeVideo;

/**
 * The remote videos that can be watched.
 */
public class ConfVideosEvent {

	/** One remote video: its user, channel and whether it is shown. */
	public static class CVideoInfoItem {
		public short uid;
		public int channelID;
		public String name;
		public boolean isSelected;

		public CVideoInfoItem(short uid, int channelID, String name) {
			this.uid = uid;
			this.channelID = channelID;
			this.name = name;
		}
	}
}
