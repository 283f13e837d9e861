package com.selvavel.model.smartrest;

import org.svenson.JSONProperty;

/**
 * Fields common to request and response templates: the message id that names the template in a
 * CSV line.
 */
public class BaseTemplate {

    private String msgId;

    @JSONProperty("msgId")
    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }
}
