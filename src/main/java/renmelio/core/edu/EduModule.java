/*
 * Reports the user's online time in a class to the site's server while the meeting status is 2,
 * and issues a GET for a room URL. The reports run as a chain on one Handler. sendClassDuration
 * posts a message after a random delay, and the callback reports that delay as online time, then
 * posts the next one. Status events from the conference manager start the chain or cancel it. They
 * reach this object only between initModule and unInitModule. destroyRes drops any pending report
 * and clears every reference.
 */
package renmelio.core.edu;

import android.os.Handler;
import android.os.Message;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.tb.conf.api.TBConfMgr;

import cz.msebera.android.httpclient.Header;

import java.util.Locale;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import renmelio.core.confcontrol.ConfApi;
import renmelio.core.listener.ITBEDUModuleListener;
import renmelio.struct.confcontrl.TbJoinConfInfo;

public class EduModule implements ITBEDUModuleListener
{
    
    private static final int HANDLER_EDU_SEND_CLASS_STATISTICS       = 0x01;

    private ConfApi          mconfApi                                = null;

    /**
     * Handler(Callback) binds to the Looper of the thread that builds this object. The reports,
     * and the scheduling of the next one, therefore run on that thread.
     */
    private Handler          mhandler                                = new Handler(new Handler.Callback()
                                                                                {

                                                                                    @Override
                                                                                    public boolean handleMessage(
                                                                                            Message msg)
                                                                                    {
                                                                                        if (HANDLER_EDU_SEND_CLASS_STATISTICS == msg.what)
                                                                                        {
                                                                                            // arg1 holds the delay that has just passed, in
                                                                                            // seconds, so the reported values add up to the time
                                                                                            // the chain has run. Example: a 37 s delay reports
                                                                                            // onlineTime 37 and then schedules a new random
                                                                                            // delay.
                                                                                            _reportClassDuration(msg.arg1);
                                                                                            sendClassDuration();
                                                                                        }
                                                                                        // Returning false lets Handler.handleMessage run as
                                                                                        // well; the handler is not subclassed, so that step
                                                                                        // does nothing.
                                                                                        return false;
                                                                                    }
                                                                                });
    private TbJoinConfInfo   mTbJoinInfo                             = null;

    private Logger           LOG                                     = LoggerFactory.getLogger(EduModule.class);
    
    private TBConfMgr mTbConfMgr = null;
    
    // MARK: --- 生命周期
    public EduModule(ConfApi confApi, TBConfMgr tbConfMgr)
    {
        mconfApi = confApi;
        // The join info is read once, here. Every later report uses this snapshot's meetingId,
        // userName and siteName.
        mTbJoinInfo = confApi.getConfJoinEvent().getJoinConfInfo();
        mTbConfMgr = tbConfMgr;
    }
    
    public void initModule()
    {
        mTbConfMgr.setEDUSinkListener(this);
    }
    
    public void unInitModule()
    {
        mTbConfMgr.setEDUSinkListener(null);
    }
    
    public void destroyRes()
    {
        // The null check lets destroyRes run more than once without failing.
        if (null != mhandler)
        {
            mhandler.removeMessages(HANDLER_EDU_SEND_CLASS_STATISTICS);
            mhandler = null;
        }
        mconfApi = null;
        mTbJoinInfo = null;
        mTbConfMgr = null;
    }

    public void parseInviteStudent(String getRoomUrl)
    {
        _getMeetingInfoXMLByUrl(getRoomUrl);
    }

    public void sendClassDuration()
    {
        // nextInt(120) yields 0..119, so the delay is 1..120 seconds and never zero. Example: a
        // draw of 0 gives a 1 s delay with arg1 = 1.
        int randNum = new Random().nextInt(120) + 1;
        Message msg = Message.obtain();
        msg.what = HANDLER_EDU_SEND_CLASS_STATISTICS;
        msg.arg1 = randNum;
        // The delay is in milliseconds. Its largest value is 120 × 1000 = 120000, well inside int
        // range.
        mhandler.sendMessageDelayed(msg, randNum * 1000);
    }
    
    // MARK: --- Edu事件处理
    @Override
    public boolean TbConfEduEv_OnRecvModifyMtgStatus(int ecs_old, int ecs_new, long nTimestampStart)
    {
        // A status-2 event starts a chain unless one is running. Any other status cancels every
        // pending report.
        if (2 == ecs_new)
        {
            if (!mhandler.hasMessages(HANDLER_EDU_SEND_CLASS_STATISTICS))
            {
                sendClassDuration();
            }
        }
        else 
        {
            if (null != mhandler)
            {
                mhandler.removeMessages(HANDLER_EDU_SEND_CLASS_STATISTICS);
            }
        }
        return false;
    }
    
    @Override
    public boolean TbConfEduEv_OnRecvCallRollStart(short uidInitiator, int nDuration)
    {
        return false;
    }
    
    @Override
    public boolean TbConfEduEv_OnRecvCallRollStop(short uidInitiator)
    {
        return false;
    }
    
    // MARK: --- 用户信令交互
    private void _reportClassDuration(long duration)
    {
        String cmdLine = null;
        try
        {
            // The report is one JSON object: a fixed type, meeting id, user name, duration in
            // seconds and a constant client type.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("type", "updateOnlineTime");
            jsonObject.put("meetingId", mTbJoinInfo.meetingId);
            jsonObject.put("userName", mTbJoinInfo.userName);
            jsonObject.put("onlineTime", duration);
            jsonObject.put("clientType", 2);
            cmdLine = jsonObject.toString();
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            // When the JSON build fails, nothing is posted for this interval. The handler callback
            // still calls sendClassDuration afterwards, so the chain goes on.
            return;
        }

        // 调用接口
        String url = String.format(Locale.getDefault(), "http://%s/Shell/execute.php", mTbJoinInfo.siteName);

        // The whole JSON text is sent as the single form field "data" to execute.php on the site
        // host taken from the join info.
        RequestParams params = new RequestParams();
        params.put("data", cmdLine);

        // The post is asynchronous, and its result is only logged. A failed or slow request has no
        // effect on the timing of the next report.
        XMLRestClient.post(url, params, new AsyncHttpResponseHandler()
        {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody)
            {
                // new String(byte[]) decodes with the platform default charset.
                String xmlDoc = new String(responseBody);
                LOG.error("onlineTime,xmlDoc" + xmlDoc);
            }
            
            
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error)
            {
                LOG.error("onlineTime,get xml fail result key = " + error);
            }
        });

    }

    private void _getMeetingInfoXMLByUrl(String url)
    {
        XMLRestClient.get(url, new AsyncHttpResponseHandler()
        {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody)
            {
                String xmlDoc = new String(responseBody);
                // The request finishes asynchronously, possibly after destroyRes has cleared
                // mconfApi. In that case the method only logs and returns.
                if (null == mconfApi)
                {
                    LOG.error("_getMeetingInfoXMLByUrl,null == mconfApi");
                    return;
                }
            }
                        
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error)
            {
                // Only the HTTP status code is logged on failure, not the error itself.
                LOG.error("_getMeetingInfoXMLByUrl,get xml fail result key = " + statusCode);
            }
        });
    }
}
