/*
 * Builds a chain of ticket handlers once, at construction, and runs each advert request through
 * it. All handler beans are sorted by handler level, lowest first, and each is linked to the one
 * after it. For example, levels 3, 1, 2 give the order 1, 2, 3, and requests enter at level 1.
 */
package com.zennerix.localnews.merchant.service.activity.ticket;

import com.zennerix.localnews.merchant.dto.activity.ActivityAdvertInfoDTO;
import com.zennerix.localnews.merchant.param.activity.ActivityAdvertParam;
import com.zennerix.localnews.merchant.service.activity.ActivityService;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.ObjectProvider;
import org.springframework.stereotype.Service;

import java.util.Comparator;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

/**
 * 活动广告：按处理等级把各核校Handler串成职责链，由链给出广告信息
 */
@Service
public class ActivityServiceImpl implements ActivityService {

    private final AbstractTicketHandler firstHandler;

    public ActivityServiceImpl(ObjectProvider<AbstractTicketHandler> handlers) {
        List<AbstractTicketHandler> sorted = handlers.stream()
                .sorted(Comparator.comparingInt(AbstractTicketHandler::getHandlerLevel)).collect(Collectors.toList());
        // The loop stops one short of the end, so the last handler gets no next handler from here.
        for (int i = 0; i < sorted.size() - 1; i++) {
            sorted.get(i).setNextHandler(sorted.get(i + 1));
        }
        this.firstHandler = sorted.isEmpty() ? null : sorted.get(0);
    }

    @Override
    public ActivityAdvertInfoDTO activityAdvertUp(final ActivityAdvertParam param) {
        // With no handler beans the chain is empty and every request returns null.
        if (null == firstHandler) {
            return null;
        }
        // Each request gets a fresh random trace id, set before the request's properties are
        // copied onto the context.
        TicketContext context = TicketContext.builder().traceId(UUID.randomUUID().toString()).build();
        BeanUtils.copyProperties(param, context);
        return firstHandler.handlerMessage(context);
    }
}
