// Stand-in for the Getui push SDK class Target: the app and client id a push goes to.
package com.gexin.rp.sdk.base.impl;

public class Target {

    private String appId;

    private String clientId;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    @Override
    public String toString() {
        return "Target{appId='" + appId + "', clientId='" + clientId + "'}";
    }
}
