// Stand-in for the Getui push SDK class SingleMessage: a push to one client.
package com.gexin.rp.sdk.base.impl;

import com.gexin.rp.sdk.base.ITemplate;

public class SingleMessage {

    private boolean offline;

    private long offlineExpireTime;

    private ITemplate data;

    private int pushNetWorkType;

    public boolean isOffline() {
        return offline;
    }

    public void setOffline(boolean offline) {
        this.offline = offline;
    }

    public long getOfflineExpireTime() {
        return offlineExpireTime;
    }

    public void setOfflineExpireTime(long offlineExpireTime) {
        this.offlineExpireTime = offlineExpireTime;
    }

    public ITemplate getData() {
        return data;
    }

    public void setData(ITemplate data) {
        this.data = data;
    }

    public int getPushNetWorkType() {
        return pushNetWorkType;
    }

    public void setPushNetWorkType(int pushNetWorkType) {
        this.pushNetWorkType = pushNetWorkType;
    }
}
