package com.dorraria.video.subscribeVideo.struct;

import com.dorraria.video.subscribeVideo.ConfVideosEvent;

import java.util.List;

/**
 * EventBus event: the list of remote videos changed.
 */
public class EBConfVideoCollectionItemChanged {
	public List<ConfVideosEvent.CVideoInfoItem> mlistVideoCollectionInfo;

	public EBConfVideoCollectionItemChanged(List<ConfVideosEvent.CVideoInfoItem> list) {
		mlistVideoCollectionInfo = list;
	}
}
