// Stand-in for the Taobao open-platform SDK response of taobao.top.auth.token.create.
package com.taobao.api.response;

import com.taobao.api.TaobaoResponse;

public class TopAuthTokenCreateResponse extends TaobaoResponse {

    private String tokenResult;

    public String getTokenResult() {
        return tokenResult;
    }

    public void setTokenResult(String tokenResult) {
        this.tokenResult = tokenResult;
    }
}
