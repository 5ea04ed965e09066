/*
 * Stores Baidu and Aiqiyi ad-click data in Redis keyed by Android ID, then on activation looks it
 * up, reports to the platform's callback URL and deletes it. Each click method converts its
 * platform parameters into one AdvertCallbackCommonParam, whose type field later picks the
 * reporting branch. A click must be stored before triggerCallback can succeed for that ID, and a
 * later click for the same ID overwrites the earlier one.
 */
package com.zennerix.localnews.thirdparty.advert.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zennerix.component.httpclient.service.OKHttpService;
import com.zennerix.localnews.common.constant.RedisConfig;
import com.zennerix.localnews.thirdparty.advert.AdvertCallbackService;
import com.zennerix.localnews.thirdparty.config.ThirdPartyProperties;
import com.zennerix.localnews.thirdparty.param.AdvertCallbackCommonParam;
import com.zennerix.localnews.thirdparty.param.AiqiyiAdvertCallbackParam;
import com.zennerix.localnews.thirdparty.param.BaiduAdvertCallbackParam;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.RedisStringAdapter;
import com.zennerix.newidea.component.tools.DateUtils;
import com.zennerix.newidea.component.tools.MD5Util;
import com.zennerix.newidea.component.tools.NumberUtils;
import com.zennerix.newidea.component.tools.StringUtils;
import com.google.common.collect.Maps;

import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 广告回调服务
 */
@Service
public class AdvertCallbackServiceImpl implements AdvertCallbackService {

    private static final Logger log = LoggerFactory.getLogger(AdvertCallbackServiceImpl.class);
    private final OKHttpService okHttpService;
    private final RedisStringAdapter redisStringAdapter;
    private final ThirdPartyProperties thirdPartyProperties;
    /**
     * Expiry passed to every Redis write of click data, so an entry that no activation consumes in
     * time disappears.
     */
    private static final long EXPIRE_TIME = 18000L;

    private enum AdType {
        BAIDU,
        AIQIYI
    }

    @Autowired
    public AdvertCallbackServiceImpl(OKHttpService okHttpService, RedisStringAdapter redisStringAdapter, ThirdPartyProperties thirdPartyProperties) {
        this.okHttpService = okHttpService;
        this.redisStringAdapter = redisStringAdapter;
        this.thirdPartyProperties = thirdPartyProperties;
    }

    @Override
    public void baiduCallback(BaiduAdvertCallbackParam baiduAdvertCallbackParam) {
        log.debug("百度广告请求点击：{}", baiduAdvertCallbackParam);
        String androidId = baiduAdvertCallbackParam.getAndroid_id();
        // The key is AD_CALLBACK extended with the raw android_id value, which is the first key
        // triggerCallback tries.
        redisStringAdapter.set(RedisConfig.AD_CALLBACK.copy().appendKey(androidId), convert(baiduAdvertCallbackParam), EXPIRE_TIME);
    }

    /**
     * Baidu supplies a ready timestamp and an imei_md5 value, which goes into the imei field
     * unchanged.
     */
    private AdvertCallbackCommonParam convert(BaiduAdvertCallbackParam baiduAdvertCallbackParam) {
        return AdvertCallbackCommonParam.builder()
                .callback(baiduAdvertCallbackParam.getCallback_url())
                .imei(baiduAdvertCallbackParam.getImei_md5())
                .timestamp(baiduAdvertCallbackParam.getTs())
                .type(AdType.BAIDU.name()).build();
    }

    @Override
    public void aiqiyiCallback(AiqiyiAdvertCallbackParam aiqiyiAdvertCallbackParam) {
        log.debug("爱奇艺广告回调参数：{}", aiqiyiAdvertCallbackParam);
        String androidId = aiqiyiAdvertCallbackParam.getAndroidid();
        redisStringAdapter.set(RedisConfig.AD_CALLBACK.copy().appendKey(androidId), convert(aiqiyiAdvertCallbackParam), EXPIRE_TIME);
    }

    /**
     * Aiqiyi's timestamp arrives as text and is parsed to a long.
     */
    private AdvertCallbackCommonParam convert(AiqiyiAdvertCallbackParam aiqiyiAdvertCallbackParam) {
        return AdvertCallbackCommonParam.builder()
                .callback(aiqiyiAdvertCallbackParam.getCallback_url())
                .imei(aiqiyiAdvertCallbackParam.getImei())
                .timestamp(NumberUtils.parseToLong(aiqiyiAdvertCallbackParam.getTimestamp()))
                .type(AdType.AIQIYI.name()).build();
    }

    @Override
    public boolean triggerCallback(String androidId) {
        KeyGenerator key = RedisConfig.AD_CALLBACK.copy().appendKey(androidId);
        AdvertCallbackCommonParam param = redisStringAdapter.get(key, AdvertCallbackCommonParam.class);
        if (param == null) {
            //未找到时按MD5后的安卓ID再次查找
            String md5AndrondId = MD5Util.md5(androidId).toLowerCase();
            // Reassigning key makes every later removal delete the entry found under the MD5 form.
            key = RedisConfig.AD_CALLBACK.copy().appendKey(md5AndrondId);
            param = redisStringAdapter.get(key, AdvertCallbackCommonParam.class);
            log.debug("尝试使用MD5获取：{},param:{}", md5AndrondId, param);
            if (param == null) {
                log.debug("请求的安卓ID不存在：{}", androidId);
                // If neither key matches, the call returns false and nothing is removed.
                return false;
            }
        }
        if (param.getTimestamp() > 0) {
            Date regDate = new Date();
            Date requestDate = new Date(param.getTimestamp());
            if (log.isDebugEnabled()) {
                log.debug("request timestamp:{},date:{}", param.getTimestamp(), DateUtils.formatDateTime(requestDate));
            }
            // A stored click time later than the current time counts as expired; for example, a
            // future timestamp discards the entry and returns false. A timestamp of zero or below
            // skips this check.
            if (DateUtils.after(requestDate, regDate)) {
                log.error("{} 设备注册时，广告回调信息已过期。广告请求时间：{}", androidId, requestDate);
                redisStringAdapter.remove(key);
                return false;
            }
        }
        // A type matching neither constant sends nothing, but still falls through to removal and
        // returns true.
        if (AdType.BAIDU.name().equals(param.getType())) {
            String callbackUrl = buildBaiduCallbackUrl(param.getCallback());
            String response = okHttpService.get(callbackUrl, Maps.newHashMap());
            log.debug("response:{}", response);
            JSONObject json = JSON.parseObject(response);
            // fastjson's getIntValue gives 0 for a missing error_code, so only a present non-zero
            // code fails; the entry is then kept and a later call can retry.
            if (json.getIntValue("error_code") != 0) {
                log.error("baidu advert callback error,response:{},request:{}", response, param);
                return false;
            }
        } else if (AdType.AIQIYI.name().equals(param.getType())) {
            String callbackUrl = buildAiqiyiCallback(param.getCallback());
            // The Aiqiyi response is ignored, so this branch always counts as success.
            okHttpService.get(callbackUrl, Maps.newHashMap());
        }
        // Removal consumes the click, so a repeat call for the same ID finds nothing.
        redisStringAdapter.remove(key);
        log.info("用户激活成功,请求参数：{}", param);
        return true;
    }

    /**
     * 百度广告回调地址
     *
     * @param callback 回调URL
     * @return 请求地址信息
     */
    private String buildBaiduCallbackUrl(String callback) {
        // Example: ...?t={{ATYPE}}&v={{AVALUE}} becomes ...?t=activate&v=0&akey=K, and sign is
        // MD5Util.encode of exactly that string, so akey must be appended before signing and sign
        // last.
        String callBack = StringUtils.replace(callback, "{{ATYPE}}", "activate");
        callBack = StringUtils.replace(callBack, "{{AVALUE}}", "0");
        callBack += "&akey=" + thirdPartyProperties.getBaiduAndroidKey();
        String sign = MD5Util.encode(callBack);
        callBack += "&sign=" + sign;
        return callBack;
    }

    /**
     * 爱奇艺广告回调
     *
     * @param url 回调URL
     * @return URL信息
     */
    private String buildAiqiyiCallback(String url) {
        url += "&event_type=0";
        // Unlike Baidu, the key is hashed but never sent: for a callback U, the signature covers
        // U&event_type=0 followed directly by the key.
        String signature = MD5Util.encode(url + thirdPartyProperties.getAiqiyiAndroidKey());
        url += "&signature=" + signature;
        log.debug("爱奇艺回调地址：{}", url);
        return url;
    }

}
