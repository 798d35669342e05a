package com.tb.webservice.base;

/**
 * Stand-in for the conference site's web-service client: a result, 0 on success.
 */
public class BaseResultDTO {
    protected int result;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
