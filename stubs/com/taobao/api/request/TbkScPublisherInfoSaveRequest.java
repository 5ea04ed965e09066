// Stand-in for the Taobao open-platform SDK request taobao.tbk.sc.publisher.info.save (publisher relation/special id binding).
package com.taobao.api.request;

import com.taobao.api.TaobaoRequest;
import com.taobao.api.response.TbkScPublisherInfoSaveResponse;

public class TbkScPublisherInfoSaveRequest implements TaobaoRequest<TbkScPublisherInfoSaveResponse> {

    private String offlineScene;

    private String onlineScene;

    private String inviterCode;

    private Long infoType;

    private String note;

    public void setOfflineScene(String offlineScene) {
        this.offlineScene = offlineScene;
    }

    public String getOfflineScene() {
        return offlineScene;
    }

    public void setOnlineScene(String onlineScene) {
        this.onlineScene = onlineScene;
    }

    public String getOnlineScene() {
        return onlineScene;
    }

    public void setInviterCode(String inviterCode) {
        this.inviterCode = inviterCode;
    }

    public String getInviterCode() {
        return inviterCode;
    }

    public void setInfoType(Long infoType) {
        this.infoType = infoType;
    }

    public Long getInfoType() {
        return infoType;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getNote() {
        return note;
    }

    @Override
    public String getApiMethodName() {
        return "taobao.tbk.sc.publisher.info.save";
    }

    @Override
    public Class<TbkScPublisherInfoSaveResponse> getResponseClass() {
        return TbkScPublisherInfoSaveResponse.class;
    }
}
