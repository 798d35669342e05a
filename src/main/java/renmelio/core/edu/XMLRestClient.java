package renmelio.core.edu;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

/**
 * HTTP GET and form POST to the site, answered on the caller's looper.
 */
public class XMLRestClient
{
    private static final AsyncHttpClient sClient = new AsyncHttpClient();

    public static void get(String url, AsyncHttpResponseHandler responseHandler)
    {
        sClient.get(url, responseHandler);
    }

    public static void post(String url, RequestParams params, AsyncHttpResponseHandler responseHandler)
    {
        sClient.post(url, params, responseHandler);
    }
}
