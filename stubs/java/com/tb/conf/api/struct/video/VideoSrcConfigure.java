package com.tb.conf.api.struct.video;

/**
 * Stand-in for the conferencing engine's video source size.
 */
public class VideoSrcConfigure {
    public int nWidth = 640;
    public int nHeight = 480;
}
