package com.tb.conf.api.struct.video;

/**
 * Stand-in for the conferencing engine's video capture and encoder parameters.
 */
public class CapVideoConfigure {
    public int nWidth = 640;
    public int nHeight = 480;
    public int nBitRate = 512;
    public int nFPS = 15;
    public int nSpinDegree;
    public int StreamType;
    public int CodecType;
}
