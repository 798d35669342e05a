/*
 * Posts one JSON report per bitrate event to webUrl as the form field data. Each report carries
 * the type, the identity fields assigned directly on the public fields, the bitrate and the frame
 * size. Upload changes send upBitrate with width and height, download checks send downBitrate with
 * a zero size, and closing the camera sends an upBitrate of zero. Nothing is sent while webUrl is
 * null or empty, so the fields need filling before bitrate events arrive.
 */
package renmelio.core.confcontrol;

import android.text.TextUtils;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import renmelio.core.edu.XMLRestClient;

/**
 * Reports the video bitrates to the site's log address (webUrl, which the engine gives on join),
 * tagged with the app, the meeting and the user.
 */
public class ConfBitrateReportModule
{
    public String displayName;
    public String meetingId;
    public String userName;
    public String appId;
    public String webUrl;
    public short sequenceId;

    private Logger LOG = LoggerFactory.getLogger(ConfBitrateReportModule.class);

    /** The local camera was closed: nothing is sent any more. */
    public void reportBitrateToServerChangeByLocalVideoOpenEnabled()
    {
        _report("upBitrate", 0, 0, 0);
    }

    public void UIVideoBitrate_OnCheckDownBitrateCurrentBitrate(int bitrate, String physicName, int screenMode)
    {
        // physicName and screenMode are not included; only the bitrate is sent, with width and
        // height as 0.
        _report("downBitrate", bitrate, 0, 0);
    }

    public void UIVideoBitrate_OnCheckUpBitrateChangeBitrate(int bitrate, int width, int height)
    {
        _report("upBitrate", bitrate, width, height);
    }

    private void _report(String type, int bitrate, int width, int height)
    {
        // TextUtils.isEmpty covers both null and "", so every report type returns here until
        // webUrl is set.
        if (TextUtils.isEmpty(webUrl))
        {
            return;
        }
        try
        {
            JSONObject data = new JSONObject();
            data.put("type", type);
            data.put("appId", appId);
            data.put("meetingId", meetingId);
            data.put("userName", userName);
            data.put("displayName", displayName);
            data.put("sequenceId", sequenceId);
            data.put("bitrate", bitrate);
            data.put("width", width);
            data.put("height", height);
            RequestParams params = new RequestParams();
            params.put("data", data.toString());
            // The response is only logged, and a failed post is not retried.
            XMLRestClient.post(webUrl, params, new AsyncHttpResponseHandler()
            {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody)
                {
                    LOG.debug("bitrate report sent," + statusCode);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error)
                {
                    LOG.error("bitrate report failed," + statusCode);
                }
            });
        }
        catch (JSONException e)
        {
            // JSONObject.put throws only for a null key or a non-finite number, and neither occurs
            // with these fixed keys and int or string values.
            LOG.error("bitrate report, " + e.getMessage());
        }
    }
}
