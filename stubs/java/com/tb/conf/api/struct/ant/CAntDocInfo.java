package com.tb.conf.api.struct.ant;

/**
 * Stand-in for the conferencing engine's annotation document record. byteShareType 0 is a desktop
 * share, otherwise an application share (module 3).
 */
public class CAntDocInfo {
    public byte byteShareType;
    public String szName;
    public int nCurPageId;
}
