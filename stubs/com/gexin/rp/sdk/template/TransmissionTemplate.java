// Stand-in for the Getui push SDK class TransmissionTemplate: a pass-through (data) push.
package com.gexin.rp.sdk.template;

import com.gexin.rp.sdk.base.ITemplate;
import com.gexin.rp.sdk.base.payload.APNPayload;

public class TransmissionTemplate implements ITemplate {

    private String appId;

    private String appkey;

    private int transmissionType;

    private String transmissionContent;

    private APNPayload apnInfo;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppkey() {
        return appkey;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public int getTransmissionType() {
        return transmissionType;
    }

    public void setTransmissionType(int transmissionType) {
        this.transmissionType = transmissionType;
    }

    public String getTransmissionContent() {
        return transmissionContent;
    }

    public void setTransmissionContent(String transmissionContent) {
        this.transmissionContent = transmissionContent;
    }

    public APNPayload getAPNInfo() {
        return apnInfo;
    }

    public void setAPNInfo(APNPayload apnInfo) {
        this.apnInfo = apnInfo;
    }
}
