// Stand-in for the Taobao open-platform SDK request taobao.top.auth.token.create (exchange an auth code for a token).
package com.taobao.api.request;

import com.taobao.api.TaobaoRequest;
import com.taobao.api.response.TopAuthTokenCreateResponse;

public class TopAuthTokenCreateRequest implements TaobaoRequest<TopAuthTokenCreateResponse> {

    private String code;

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    @Override
    public String getApiMethodName() {
        return "taobao.top.auth.token.create";
    }

    @Override
    public Class<TopAuthTokenCreateResponse> getResponseClass() {
        return TopAuthTokenCreateResponse.class;
    }
}
