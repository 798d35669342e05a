package com.tb.webservice.api;

import android.os.Handler;
import android.os.Looper;

import com.tb.webservice.base.BaseResultDTO;

/**
 * Stand-in for the conference site's web-service client: one call in flight. Its result reaches
 * the listener on the main looper, after onWSPreExecute, unless the call is cancelled first.
 */
public class AsyncBaseCallWS<T> {

    public interface Call<T> {
        BaseResultDTO execute(T request);
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mCancelled;

    AsyncBaseCallWS(final ITbWebListener listener, final T request, final Call<T> call) {
        mHandler.post(new Runnable() {
            public void run() {
                if (mCancelled) {
                    return;
                }
                listener.onWSPreExecute();
                BaseResultDTO result = call.execute(request);
                if (mCancelled) {
                    return;
                }
                if (result.getResult() == 0) {
                    listener.onWSPostExecuteSuc(result);
                } else {
                    listener.onWSPostExecuteFail(result);
                }
            }
        });
    }

    public boolean isCancelled() {
        return mCancelled;
    }

    public boolean cancel(boolean mayInterruptIfRunning) {
        mCancelled = true;
        return true;
    }
}
