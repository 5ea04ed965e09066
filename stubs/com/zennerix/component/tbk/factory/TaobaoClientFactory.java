// Stand-in for the maker's component class TaobaoClientFactory: hands out the Taobao open-platform client of an app.
// No Taobao open platform is reachable from this program, so the client answers every request with a failed
// response (error code "isv.service-unavailable") instead of calling out.
package com.zennerix.component.tbk.factory;

import com.taobao.api.ApiException;
import com.taobao.api.TaobaoClient;
import com.taobao.api.TaobaoRequest;
import com.taobao.api.TaobaoResponse;

import org.springframework.stereotype.Component;

@Component
public class TaobaoClientFactory {

    public TaobaoClient getClient(String appName) {
        return new UnavailableClient();
    }

    private static class UnavailableClient implements TaobaoClient {

        @Override
        public <T extends TaobaoResponse> T execute(TaobaoRequest<T> request) throws ApiException {
            return execute(request, null);
        }

        @Override
        public <T extends TaobaoResponse> T execute(TaobaoRequest<T> request, String session) throws ApiException {
            try {
                T response = request.getResponseClass().getDeclaredConstructor().newInstance();
                response.setErrorCode("isv.service-unavailable");
                response.setSubCode("isv.service-unavailable");
                response.setSubMsg("淘宝开放平台不可用：" + request.getApiMethodName());
                return response;
            } catch (ReflectiveOperationException e) {
                throw new ApiException(e.getMessage());
            }
        }
    }
}
