package com.tb.conf.api.struct.ant;

/**
 * Stand-in for the conferencing engine's background picture record of an annotation page.
 */
public class CAntBgPicInfo {
    public int nModule;
    public int nDocId;
    public int nPageId;
    public int nASType;
    public byte byteStepId;
}
