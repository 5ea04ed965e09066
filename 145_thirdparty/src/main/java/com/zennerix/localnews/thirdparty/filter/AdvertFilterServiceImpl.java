/*
 * Runs each injected filter handler, in the order Spring supplies the list, over the same mutable
 * advert list for one request.
 */
package com.zennerix.localnews.thirdparty.filter;

import com.zennerix.localnews.thirdparty.advert.annotation.AdverFilter;
import com.zennerix.localnews.thirdparty.constant.AdvertTypeEnum;
import com.zennerix.localnews.thirdparty.param.AdvertisementParam;
import com.zennerix.localnews.thirdparty.vo.AdvertVO;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.springframework.core.annotation.AnnotationUtils;
import org.springframework.stereotype.Service;

/**
 * 依次执行适用于请求广告位的过滤器; 某个过滤器返回 false 时停止
 */
@Service
public class AdvertFilterServiceImpl implements AdvertFilterService {

    private final List<AbstractAdvertFilterHandler> handlers;

    public AdvertFilterServiceImpl(List<AbstractAdvertFilterHandler> handlers) {
        this.handlers = handlers;
    }

    @Override
    public void filter(List<AdvertVO> advertVOS, AdvertisementParam param) {
        for (AbstractAdvertFilterHandler handler : handlers) {
            // A handler that does not apply is skipped and cannot stop the chain; an applicable
            // one returning false ends the run.
            if (supports(handler, param.getType()) && !handler.filter(advertVOS, param)) {
                return;
            }
        }
    }

    private boolean supports(AbstractAdvertFilterHandler handler, Byte type) {
        AdverFilter annotation = AnnotationUtils.findAnnotation(handler.getClass(), AdverFilter.class);
        if (annotation == null || annotation.value().length == 0) {
            return true;
        }
        // Example: annotation values with types 1 and 3 and a request type (byte) 3 match through
        // intValue(); a null type matches only handlers with no annotation or an empty one.
        return type != null && Arrays.stream(annotation.value())
                .anyMatch(p -> Objects.equals(p.getType(), type.intValue()));
    }
}
