// Stand-in for the Taobao open-platform SDK interface TaobaoRequest: one API request and its response type.
package com.taobao.api;

public interface TaobaoRequest<T extends TaobaoResponse> {

    String getApiMethodName();

    Class<T> getResponseClass();
}
