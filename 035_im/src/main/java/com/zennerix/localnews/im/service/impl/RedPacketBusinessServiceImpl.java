/*
 * Routes red-packet requests either to a RedPacketService chosen by packet type or to
 * RedPacketCacheProxyService. At startup, run fills a static type-to-service map from every
 * RedPacketService bean's support() value, using the ApplicationContext that Spring hands to
 * setApplicationContext before runners execute. Requests handled before run has finished find an
 * empty map and get the failure results. Create resolves the handler from the request's type byte,
 * while open loads the cached packet by id and takes the type from that record. The three query
 * methods pass their param straight to the cache proxy, which picks a cache by the param's class.
 */
package com.zennerix.localnews.im.service.impl;

import com.zennerix.localnews.im.bo.OpenRedPackageActionParam;
import com.zennerix.localnews.im.dto.ImRedPacketInfo;
import com.zennerix.localnews.im.dto.RedPackageDetailDto;
import com.zennerix.localnews.im.dto.RedPackageDto;
import com.zennerix.localnews.im.dto.RedPackageStatusDto;
import com.zennerix.localnews.im.en.RedPacketTypeEn;
import com.zennerix.localnews.im.param.ChatRoomNearestTimingRedPacketPlanInfoParam;
import com.zennerix.localnews.im.param.ImRedPacketCreateParam;
import com.zennerix.localnews.im.param.ImRedPacketInfoParam;
import com.zennerix.localnews.im.param.OpenRedPackageParam;
import com.zennerix.localnews.im.param.RedPackageDetailParam;
import com.zennerix.localnews.im.param.RedPackageStatusParam;
import com.zennerix.localnews.im.service.RedPacketBusinessService;
import com.zennerix.localnews.im.service.RedPacketInfoService;
import com.zennerix.localnews.im.service.impl.redpacket.RedPacketService;
import com.zennerix.newidea.component.vo.Message;
import com.google.common.collect.Maps;

import java.util.Collection;
import java.util.Map;
import java.util.Objects;

import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.ApplicationArguments;
import org.springframework.boot.ApplicationRunner;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Service;

@Slf4j
@Service
public class RedPacketBusinessServiceImpl implements RedPacketBusinessService, ApplicationContextAware, ApplicationRunner {

    private ApplicationContext applicationContext;

    /**
     * Static, so every instance of this class shares it; keyed by the support() value, so if two
     * services report the same type, the one registered last in run wins.
     */
    private static final Map<RedPacketTypeEn, RedPacketService> RED_PACKET_ACTION_SERVICE_MAP = Maps.newHashMap();

    @Autowired
    private RedPacketInfoService redPacketInfoService;
    @Autowired
    private RedPacketCacheProxyService redPacketCacheProxyService;

    @Override
    public Message createAndSent(ImRedPacketInfoParam param) {
        if (Objects.isNull(param)) {
            log.warn("请求参数为空: [{}]", param);
            return Message.build(false).setMessage("创建红包失败");
        }

        // A type with no registered handler yields null here, is logged by getByType and falls
        // through to the same failure message as a null param.
        RedPacketService redPacketActionService = getByType(param.getType());
        if (Objects.nonNull(redPacketActionService)) {
            // sentImmediately is forced to true, so this entry point always asks the handler to
            // send the packet right after creating it.
            return redPacketActionService.create(ImRedPacketCreateParam.builder()
                    .redPacketInfoParam(param)
                    .sentImmediately(Boolean.TRUE)
                    .build());
        }

        return Message.build(false).setMessage("创建红包失败");
    }

    @Override
    public RedPackageDetailDto openAndGetInfoIfSuccess(OpenRedPackageParam param) {
        // Missing input returns an empty DTO, not null, so callers get the same empty shape for
        // bad input, an unknown packet id or an unhandled type.
        if (Objects.isNull(param)
                || Objects.isNull(param.getUserId())
                || Objects.isNull(param.getRedPackageId())) {
            log.warn("请求参数为空: [{}]", param);
            return RedPackageDetailDto.builder().build();
        }

        // The packet type is not in the request; it is read from the cached packet record, so an
        // id with no cached record ends in the empty DTO below.
        ImRedPacketInfo redPacketInfo = redPacketInfoService.loadCache(param.getRedPackageId());
        if (Objects.nonNull(redPacketInfo)) {
            RedPacketService redPacketActionService = getByType(redPacketInfo.getType());
            if (Objects.nonNull(redPacketActionService)) {
                // The handler receives both the resolved packet record and the original request,
                // so it need not reload the record.
                return redPacketActionService.openAndGetInfoIfSuccess(OpenRedPackageActionParam.builder()
                        .userId(param.getUserId())
                        .redPacketInfo(redPacketInfo)
                        .basicParam(param)
                        .areaCode(param.getAreaCode())
                        .build());
            }
        }

        return RedPackageDetailDto.builder().build();
    }

    @Override
    public RedPackageDto chatRoomNearestTimingRedPacketPlanInfo(ChatRoomNearestTimingRedPacketPlanInfoParam param) {
        // The proxy chooses a cache by the param's exact runtime class and returns null for a null
        // param or an unregistered class; the result is cast without a check to this method's
        // return type.
        return redPacketCacheProxyService.loadCache(param);
    }

    @Override
    public RedPackageStatusDto redPackageStatus(RedPackageStatusParam param) {
        return redPacketCacheProxyService.loadCache(param);
    }

    @Override
    public RedPackageDetailDto redPackageDetail(RedPackageDetailParam param) {
        return redPacketCacheProxyService.loadCache(param);
    }


    private RedPacketService getByType(Byte type) {
        // run never stores a null key, so if the byte maps to no enum value or to a value with no
        // service, the lookup finds nothing and the warning below is logged.
        RedPacketTypeEn redPacketTypeEn = RedPacketTypeEn.getByType(type);
        RedPacketService redPacketActionService = RED_PACKET_ACTION_SERVICE_MAP.get(redPacketTypeEn);

        if (Objects.isNull(redPacketActionService)) {
            log.warn("类型: [{}] 没有处理类", type);
        }

        return redPacketActionService;
    }

    @Override
    public void run(ApplicationArguments args) throws Exception {
        // Services whose support() returns null are skipped, so they can never be reached through
        // getByType.
        Collection<RedPacketService> redPacketServices = applicationContext.getBeansOfType(RedPacketService.class).values();
        redPacketServices.forEach(service -> {
            if (Objects.nonNull(service.support())) {
                RED_PACKET_ACTION_SERVICE_MAP.put(service.support(), service);
            }
        });
    }

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        this.applicationContext = applicationContext;
    }
}
