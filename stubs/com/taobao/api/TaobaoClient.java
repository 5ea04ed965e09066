// Stand-in for the Taobao open-platform SDK interface TaobaoClient: executes API requests.
package com.taobao.api;

public interface TaobaoClient {

    <T extends TaobaoResponse> T execute(TaobaoRequest<T> request) throws ApiException;

    <T extends TaobaoResponse> T execute(TaobaoRequest<T> request, String session) throws ApiException;
}
