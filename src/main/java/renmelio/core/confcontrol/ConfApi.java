package renmelio.core.confcontrol;

import com.tb.conf.api.TBConfMgr;
import com.tb.webservice.api.ConfWebService;

/**
 * Holds what one conference runs on: the engine, the join flow, the site's web service and the
 * bitrate report.
 */
public class ConfApi
{
    private final TBConfMgr mTbConfMgr = TBConfMgr.getInstance();
    private final ConfWebService mWebServiceEvent = new ConfWebService();
    private final ConfBitrateReportModule mConfBitrateReportModule = new ConfBitrateReportModule();
    private final ConfJoinEvent mConfJoinEvent = new ConfJoinEvent(this);

    public TBConfMgr getTbConfMgr()
    {
        return mTbConfMgr;
    }

    public ConfWebService getWebServiceEvent()
    {
        return mWebServiceEvent;
    }

    public ConfBitrateReportModule getConfBitrateReportModule()
    {
        return mConfBitrateReportModule;
    }

    public ConfJoinEvent getConfJoinEvent()
    {
        return mConfJoinEvent;
    }
}
