/*
 * Resolves a usable base URL for a domain scene by picking one domain at random from the available
 * domains that DomainExtendMapper returns. Those lists are held in a Guava LoadingCache keyed by
 * the query parameters. Both the scene path (getBaseUrlByScene) and the landing-view path
 * (getBaseUrlByViewScene) run the cached lookup, then getRandomInfo, then sceneBaseUrlJoiner on
 * protocol plus domain. On no result or any exception, they send an alert tagged with an event id
 * from sequenceCreater and return empty values instead of throwing. The short-link, inner-H5 and
 * server-host getters go through getByScene, which falls back to the configured default URL.
 */
package com.zennerix.localnews.base.service.impl;

import com.zennerix.localnews.base.config.DomainConfig;
import com.zennerix.localnews.base.config.SpecialUrlConfig;
import com.zennerix.localnews.base.domain.DomainExtendMapper;
import com.zennerix.localnews.base.service.BaseUrlFacadeService;
import com.zennerix.localnews.base.service.domain.SceneBaseUrlJoiner;
import com.zennerix.localnews.common.constant.DomainScene;
import com.zennerix.localnews.common.entity.DomainInfo;
import com.zennerix.localnews.common.param.GetAvailableDomainInfoParam;
import com.zennerix.localnews.common.param.GetViewSceneDomainInfoParam;
import com.zennerix.localnews.common.param.SelectAvailableDomainBySceneParam;
import com.zennerix.localnews.common.vo.BaseUrlInfo;
import com.zennerix.localnews.common.vo.ViewSceneBaseUrl;
import com.zennerix.localnews.common.vo.ViewSceneInfo;
import com.zennerix.localnews.mq.common.param.DingtalkMessage;
import com.zennerix.localnews.msg.sender.MessageSender;
import com.zennerix.newidea.component.uuid.SequenceCreater;
import com.gexin.fastjson.JSON;
import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.LoadingCache;

import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.apache.commons.lang3.RandomUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Service
public class BaseUrlServiceImpl implements BaseUrlService, BaseUrlFacadeService {

    private static final Logger log = LoggerFactory.getLogger(BaseUrlServiceImpl.class);

    private final DomainExtendMapper baseDomainPublishExtendMapper;
    private final SceneBaseUrlJoiner sceneBaseUrlJoiner;
    private final DomainConfig domainConfig;
    private final SpecialUrlConfig specialUrlConfig;
    private final MessageSender messageSender;
    private final SequenceCreater sequenceCreater;


    /**
     * Built lazily on the first cached lookup rather than in the constructor. Lookup depends on
     * SelectAvailableDomainBySceneParam's equals and hashCode, since instances of it are the keys.
     */
    private LoadingCache<SelectAvailableDomainBySceneParam, List<DomainInfo>> CACHE;

    public BaseUrlServiceImpl(DomainExtendMapper baseDomainPublishExtendMapper,
                              SceneBaseUrlJoiner sceneBaseUrlJoiner,
                              DomainConfig domainConfig, SpecialUrlConfig specialUrlConfig,
                              MessageSender messageSender,
                              SequenceCreater sequenceCreater) {
        this.baseDomainPublishExtendMapper = baseDomainPublishExtendMapper;
        this.sceneBaseUrlJoiner = sceneBaseUrlJoiner;
        this.domainConfig = domainConfig;
        this.specialUrlConfig = specialUrlConfig;
        this.messageSender = messageSender;
        this.sequenceCreater = sequenceCreater;
    }

    /**
     * 获取一个有效的域名
     */
    @Override
    public BaseUrlInfo getBaseUrlInfo(GetAvailableDomainInfoParam param) {
        // 存在有效的域名
        return getBaseUrlByScene(param)
                .orElse(BaseUrlInfo.builder().baseUrl(domainConfig.getDefaultBaseUrl().get(param.getScene())).build());
    }


    /**
     * 获取一个有效的落地页域名
     */
    public ViewSceneBaseUrl getBaseUrlByViewScene(GetViewSceneDomainInfoParam param) {
        // Maps the view-scene name to a DomainViewScene and loads OUTSIDE_SHARE_VIEW domains for
        // that view scene and appId. It optionally drops excluded domains, then picks one at
        // random. An unknown name, an empty list or an exception each yield a freshly constructed
        // ViewSceneBaseUrl, never null.
        try {
            Optional<DomainScene.DomainViewScene> domainScene = DomainScene.DomainViewScene.forName(param.getViewScene());
            if (!domainScene.isPresent()) {
                // 无论是没找到还是别的问题 直接返回无string类型
                return new ViewSceneBaseUrl();
            }
            // The view scene's byte code and the appId are both part of the cache key, so each
            // combination keeps its own list.
            List<DomainInfo> domainInfos = selectAvailableDomainBySceneByCache(DomainScene.OUTSIDE_SHARE_VIEW.getScene(), domainScene.get().getScene(), param.getAppId());
            // Exclusion runs only on request. A null or empty exclusion config keeps every domain,
            // because CollectionUtils.isEmpty treats null as empty.
            if (param.isExclusionViewScene()) {
                // Drops configured excluded domains into a new list; the list held in the cache
                // is left as loaded.
                domainInfos = domainInfos.stream().filter(p -> !(!CollectionUtils.isEmpty(domainConfig.getExclusionViewSceneDomains()) && domainConfig.getExclusionViewSceneDomains().contains(p.getDomain()))).collect(Collectors.toList());
            }
            Optional<DomainInfo> domainInfoOpt = getRandomInfo(domainInfos);
            if (!domainInfoOpt.isPresent()) {
                //没有获取到可用的域名
                String msg = String.format("【紧急】类型: %s" + "获取不到可用的落地页域名 事件id: %s ", param.getViewScene(), sequenceCreater.nextStringId());
                // The same event id appears in the alert and in the warn log, so the two can be
                // matched.
                messageSender.sendDingtalk(DingtalkMessage.builder().content(msg).build());
                log.warn(msg + "param: {}", JSON.toJSONString(param));
                return new ViewSceneBaseUrl();
            }
            DomainInfo domainInfo = domainInfoOpt.get();
            ViewSceneBaseUrl domain = new ViewSceneBaseUrl();
            domain.setDomain(domainInfo.getDomain());
            domain.setBaseUrl(sceneBaseUrlJoiner.joinByScene(DomainScene.OUTSIDE_SHARE_VIEW, null, StringUtils.join(domainInfo.getProtocol(), domainInfo.getDomain())));
            // Stores the enum's string form, not the raw input name.
            domain.setViewScene(Objects.toString(domainScene.get()));
            return domain;
        } catch (Exception e) {
            // Covers failures from the cache loader and the joiner alike; each ends in an alert
            // plus error log.
            String msg = String.format("【紧急】类型: %s" + "获取可用的落地页域名出错误了 事件id: %s ", param.getViewScene(), sequenceCreater.nextStringId());
            messageSender.sendDingtalk(DingtalkMessage.builder().content(msg).build());
            log.error(msg + "param: {}", JSON.toJSONString(param), e);
            return new ViewSceneBaseUrl();
        }
    }

    /**
     * Reads the mapper directly, with no caching, and converts each row.
     */
    public List<ViewSceneInfo> getViewSceneByDomain(String domain) {
        List<DomainInfo> domainInfos = baseDomainPublishExtendMapper.getViewSceneByDomain(domain);
        return domainInfos.stream().map(this::convert).collect(Collectors.toList());
    }

    @Override
    public String getShortLinkBaseUrl() {
        // Goes through getBaseUrlInfo via getByScene, so the configured default applies when no
        // domain resolves.
        return getByScene(DomainScene.SHORT);
    }

    @Override
    public String getInnerH5BaseUrl() {
        return getByScene(DomainScene.INNER_H5);
    }

    /**
     * Bypasses getBaseUrlInfo, so no configured default applies, and an empty string is returned
     * when no domain resolves.
     */
    public String getOutSideShareBaseUrl(DomainScene.DomainViewScene viewScene) {
        GetAvailableDomainInfoParam param = new GetAvailableDomainInfoParam();
        param.setScene(Objects.toString(DomainScene.OUTSIDE_SHARE));
        param.setViewScene(Objects.toString(viewScene));
        Optional<BaseUrlInfo> baseUrlByScene = getBaseUrlByScene(param);
        return baseUrlByScene.isPresent() ? baseUrlByScene.get().getBaseUrl() : "";
    }

    public String getDownloadYYBUrl() {
        return specialUrlConfig.getDownloadYYBUrl();
    }

    public String getAppIconUrl() {
        return specialUrlConfig.getAppIconUrl();
    }

    /**
     * Uses the view-scene path, so on failure it returns the base URL of an empty ViewSceneBaseUrl
     * rather than a configured default.
     */
    @Override
    public String getContentViewSceneBaseUrl() {
        GetViewSceneDomainInfoParam param = new GetViewSceneDomainInfoParam();
        param.setViewScene(Objects.toString(DomainScene.DomainViewScene.CONTENT_VIEW));
        return getBaseUrlByViewScene(param).getBaseUrl();
    }

    public String getDownloadUrl() {
        // StringUtils.join turns a null element into an empty string, so a null base URL leaves
        // just the download path.
        return StringUtils.join(getContentViewSceneBaseUrl(), specialUrlConfig.getDownload());
    }

    public String getServerHostBaseUrl() {
        return getByScene(DomainScene.SERVER_HOST);
    }

    /**
     * 获取一个有效的域名
     */
    private Optional<BaseUrlInfo> getBaseUrlByScene(GetAvailableDomainInfoParam param) {
        // Rejects unknown scene names and requires a valid view scene for OUTSIDE_SHARE_VIEW. It
        // queries the cache with a null view scene, so the view scene only reaches the joiner. It
        // then picks at random and joins the URL. Every failure returns Optional.empty, which lets
        // getBaseUrlInfo substitute the default.
        try {
            Optional<DomainScene> domainScene = DomainScene.forName(param.getScene());
            if (!domainScene.isPresent()) {
                log.warn("请求参数: {} 的场景值不存在 无法获取域名信息", JSON.toJSONString(param));
                return Optional.empty();
            }
            Optional<DomainScene.DomainViewScene> domainViewScene = DomainScene.DomainViewScene.forName(param.getViewScene());
            // The view scene is optional for other scenes, where an absent value becomes null for
            // the joiner.
            if (Objects.equals(domainScene.get(), DomainScene.OUTSIDE_SHARE_VIEW) && !domainViewScene.isPresent()) {
                log.warn("请求参数: {} 的落地页场景值不存在 无法获取域名信息", JSON.toJSONString(param));
                return Optional.empty();
            }
            List<DomainInfo> domainInfos = selectAvailableDomainBySceneByCache(domainScene.get().getScene(), null, param.getAppId());
            Optional<DomainInfo> domainInfoOpt = getRandomInfo(domainInfos);
            if (!domainInfoOpt.isPresent()) {
                //没有获取到可用的域名
                String msg = String.format("【紧急】类型: %s" + "获取不到可用的域名 事件id: %s ", param.getScene(), sequenceCreater.nextStringId());
                messageSender.sendDingtalk(DingtalkMessage.builder().content(msg).build());
                log.warn(msg + "param: {}", JSON.toJSONString(param));
                return Optional.empty();
            }
            DomainInfo domainInfo = domainInfoOpt.get();
            BaseUrlInfo info = new BaseUrlInfo();
            info.setDomain(domainInfo.getDomain());
            info.setBaseUrl(sceneBaseUrlJoiner.joinByScene(domainScene.get(), domainViewScene.orElse(null), StringUtils.join(domainInfo.getProtocol(), domainInfo.getDomain())));
            // The guard skips two JSON serializations when debug logging is off.
            if (log.isDebugEnabled()) {
                log.debug("param: {} 最终获取到的base url信息: {}", JSON.toJSONString(param), JSON.toJSONString(info));
            }
            return Optional.of(info);
        } catch (Exception e) {
            String msg = String.format("【紧急】类型: %s" + "获取可用的域名出错误了 事件id: %s ", param.getScene(), sequenceCreater.nextStringId());
            messageSender.sendDingtalk(DingtalkMessage.builder().content(msg).build());
            log.error(msg + "param: {}", JSON.toJSONString(param), e);
            return Optional.empty();
        }

    }

    /**
     * 从列表中随机选择一个
     *
     * @param domainInfos 域名信息
     * @return
     */
    private Optional<DomainInfo> getRandomInfo(List<DomainInfo> domainInfos) {
        // The list must be non-null. The upper bound of nextInt is exclusive, so size 3 gives
        // index 0, 1 or 2, each equally likely.
        if (domainInfos.isEmpty()) {
            return Optional.empty();
        }
        return Optional.of(domainInfos.get(RandomUtils.nextInt(0, domainInfos.size())));
    }

    /**
     * 转化
     *
     * @param domainInfo 域名信息
     * @return
     */
    private ViewSceneInfo convert(DomainInfo domainInfo) {
        ViewSceneInfo info = new ViewSceneInfo();
        // A view-scene code with no matching enum becomes an empty string instead of null.
        Optional<DomainScene.DomainViewScene> domainViewScene = DomainScene.DomainViewScene.forViewScene(domainInfo.getViewScene());
        info.setDomain(domainInfo.getDomain());
        info.setProtocol(domainInfo.getProtocol());
        info.setViewScene(domainViewScene.isPresent() ? Objects.toString(domainViewScene.get()) : "");
        info.setAppId(domainInfo.getAppId());
        return info;
    }

    /**
     * 获取域名
     *
     * @param scene 场景值
     * @return
     */
    private String getByScene(DomainScene scene) {
        // Only the scene is set, so the cache key carries a null appId and a null view scene, and
        // the getBaseUrlInfo fallback applies.
        GetAvailableDomainInfoParam param = new GetAvailableDomainInfoParam();
        param.setScene(Objects.toString(scene));
        BaseUrlInfo domainInfo = getBaseUrlInfo(param);
        return domainInfo.getBaseUrl();
    }

    /**
     * 获取可用域名
     *
     * @param scene     场景值
     * @param viewScene 落地页场景值
     * @return {@link DomainInfo} 可用的域名信息
     */
    private List<DomainInfo> selectAvailableDomainBySceneByCache(byte scene, Byte viewScene, String appId) {
        // The parameter object built here is the cache key as well as the mapper query.
        SelectAvailableDomainBySceneParam param = new SelectAvailableDomainBySceneParam();
        param.setScene(scene);
        param.setViewScene(viewScene);
        param.setAppId(appId);
        return selectAvailableDomainBySceneByCache(param);
    }

    /**
     * 带缓存的获取可用域名
     *
     * @param param 查询参数
     * @return
     */
    private List<DomainInfo> selectAvailableDomainBySceneByCache(SelectAvailableDomainBySceneParam param) {
        if (Objects.isNull(CACHE)) {
            // Holds at most 100 keys, and each entry expires one hour after it was loaded or
            // refreshed.
            CACHE = CacheBuilder.newBuilder().maximumSize(100).expireAfterWrite(1, TimeUnit.HOURS).build(
                    new CacheLoader<SelectAvailableDomainBySceneParam, List<DomainInfo>>() {
                        @Override
                        public List<DomainInfo> load(SelectAvailableDomainBySceneParam param) throws Exception {
                            // Guava rejects a null result from the loader with an exception, which
                            // the callers' catch blocks turn into an alert.
                            return baseDomainPublishExtendMapper.selectAvailableDomainByScene(param.getScene(), param.getViewScene(), param.getAppId());
                        }
                    }
            );
        }
        // 缓存开关未开启时每次都重新加载
        if (!Objects.equals(domainConfig.getCacheSwitch(), Boolean.TRUE)) {
            // When the switch is null or false, refresh reloads through the mapper (synchronously
            // with the default reload), so each lookup sees current rows. A failed refresh keeps
            // any earlier value.
            CACHE.refresh(param);
        }
        // Loads on a miss, wrapping checked loader exceptions in unchecked ones.
        return CACHE.getUnchecked(param);
    }
}
