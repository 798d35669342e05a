package com.tb.webservice.struct.conf;

import com.tb.webservice.base.BaseResultDTO;

/**
 * Stand-in for the conference site's web-service client: the answer to a create request.
 */
public class CreateConfReturnDTO extends BaseResultDTO {
    public String meetingId;
}
