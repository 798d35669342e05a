package com.tb.webservice.api;

import com.tb.webservice.base.BaseResultDTO;

/**
 * Stand-in for the conference site's web-service client: the listener of one call.
 */
public interface ITbWebListener {
    void onWSPreExecute();

    void onWSPostExecuteSuc(BaseResultDTO result);

    void onWSPostExecuteFail(BaseResultDTO result);
}
