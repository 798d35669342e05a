package com.tb.conf.api.struct;

/**
 * Stand-in for the conferencing engine's synchronised display record.
 */
public class TBSyncInfo {
    public int nModuleType;
}
