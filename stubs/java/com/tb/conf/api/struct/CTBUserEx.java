package com.tb.conf.api.struct;

/**
 * Stand-in for the conferencing engine's user record (the engine is not served by any registry).
 */
public class CTBUserEx {
    public short uid;
    public String name;
    public boolean bAudioEnabled;
    public boolean bVideoEnabled;

    public CTBUserEx() {
    }

    public CTBUserEx(short uid, String name) {
        this.uid = uid;
        this.name = name;
    }

    public boolean IsVideoEnabled_USB() {
        return bVideoEnabled;
    }
}
