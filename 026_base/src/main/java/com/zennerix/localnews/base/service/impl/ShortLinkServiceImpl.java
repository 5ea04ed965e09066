/*
 * Builds short urls for register, download, friend-sweep and privilege-share links. Each first
 * composes a long url from BaseUrlFacadeService and SpecialUrlConfig, then hands it to
 * generateShortUrl. That method reuses the code already stored for the same long url and type, or
 * inserts a row, derives the code from the generated id and writes it back in one transaction.
 * Machine links take a separate path: an MD5-derived key is written to redis and appended to the
 * server host base url.
 */
package com.zennerix.localnews.base.service.impl;

import com.zennerix.localnews.base.config.SpecialUrlConfig;
import com.zennerix.localnews.base.domain.BaseShortLinkMapper;
import com.zennerix.localnews.base.service.BaseUrlFacadeService;
import com.zennerix.localnews.base.service.ShortLinkService;
import com.zennerix.localnews.common.constant.DomainScene;
import com.zennerix.localnews.common.constant.RedisConfig;
import com.zennerix.localnews.common.constant.ShortLinkTypeEnum;
import com.zennerix.localnews.common.dto.PrivilegeShareShortLinkDTO;
import com.zennerix.localnews.common.param.GetAvailableDomainInfoParam;
import com.zennerix.localnews.common.vo.ShortLinkReq;
import com.zennerix.newidea.component.redis.RedisStringAdapter;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Short links: each long url gets a code (base 36 of its row id) stored in base_short_link; the
 * short url is the short domain's base url + type + "/" + code.
 */
@Service
public class ShortLinkServiceImpl implements ShortLinkService {

    /**
     * Keeps codes at least five characters long.
     */
    private static final long CODE_OFFSET = 1_679_616L;

    /**
     * Path segment placed between the server host base url and a machine link key.
     */
    private static final String MACHINE_PATH = "m/";

    private final BaseShortLinkMapper baseShortLinkMapper;

    private final BaseUrlFacadeService baseUrlFacadeService;

    private final SpecialUrlConfig specialUrlConfig;

    private final RedisStringAdapter redisStringAdapter;

    public ShortLinkServiceImpl(BaseShortLinkMapper baseShortLinkMapper, BaseUrlFacadeService baseUrlFacadeService,
                                SpecialUrlConfig specialUrlConfig, RedisStringAdapter redisStringAdapter) {
        this.baseShortLinkMapper = baseShortLinkMapper;
        this.baseUrlFacadeService = baseUrlFacadeService;
        this.specialUrlConfig = specialUrlConfig;
        this.redisStringAdapter = redisStringAdapter;
    }

    @Override
    public String getRegisterShortUrl(ShortLinkReq shortLinkReq) {
        return generateShortUrl(StringUtils.join(baseUrlFacadeService.getContentViewSceneBaseUrl(),
                specialUrlConfig.getChannel(), shortLinkReq.getUserId()));
    }

    @Override
    public String getDownloadShortUrl() {
        return generateShortUrl(baseUrlFacadeService.getDownloadUrl());
    }

    @Override
    public String getFriendSweepShortUrl(ShortLinkReq shortLinkReq) {
        return generateShortUrl(StringUtils.join(baseUrlFacadeService.getContentViewSceneBaseUrl(),
                specialUrlConfig.getFriendSweepUrl(), shortLinkReq.getUserId()));
    }

    /**
     * The machine's link key is kept in redis (read back by the machine short link redirect).
     */
    @Override
    public String getMachineShortLink(String machineCode) {
        // Uses the first 10 hex characters of the MD5 of the machine code, so the same machine
        // code always yields the same key and link.
        String key = DigestUtils.md5Hex(machineCode).substring(0, 10);
        // Written before the link is returned, so the key can be looked up as soon as the link is
        // handed out; a repeat call for the same code stores the same value again.
        redisStringAdapter.set(RedisConfig.MACHINE_SHORT_URL_KEY.copy().setKey(key), machineCode);
        return StringUtils.join(baseUrlFacadeService.getServerHostBaseUrl(), MACHINE_PATH, key);
    }

    @Override
    @Deprecated
    public String getPrivilegeShareShortLink(PrivilegeShareShortLinkDTO req) {
        return generateShortUrl(StringUtils.join(baseUrlFacadeService.getContentViewSceneBaseUrl(),
                specialUrlConfig.getShareDrawActivity(), "?userId=", req.getUserId(), "&privilegeId=", req.getPrivilegeId()));
    }

    @Override
    public String generateShortUrl(String longUrl) {
        // Links without an explicit type use ShortLinkTypeEnum.T.
        return generateShortUrl(longUrl, ShortLinkTypeEnum.T);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public String generateShortUrl(String longUrl, ShortLinkTypeEnum shortLinkTypeEnum) {
        if (StringUtils.isBlank(longUrl)) {
            return null;
        }
        String type = shortLinkTypeEnum.getType();
        // An existing code for the same long url and type is reused, so repeated calls add no
        // rows.
        String code = baseShortLinkMapper.selectCode(longUrl, type);
        if (code == null) {
            Map<String, Object> row = new HashMap<>(4);
            row.put("longUrl", longUrl);
            row.put("type", type);
            row.put("createTime", new Date());
            // The insert must fill the row's "id" entry with the generated key, because the code
            // is derived from it in the next lines.
            baseShortLinkMapper.insert(row);
            Long id = ((Number) row.get("id")).longValue();
            // The offset is 36^4, which is "10000" in base 36. Id 1 gives 1,679,617 = "10001" and
            // id 35 gives "1000z". Codes stay five characters long until the id reaches
            // 58,786,560.
            code = Long.toString(id + CODE_OFFSET, Character.MAX_RADIX);
            baseShortLinkMapper.updateCode(id, code);
        }
        // Base url, type text, a slash and the code are joined with nothing else between them.
        return StringUtils.join(getBaseUrl(shortLinkTypeEnum), type, "/", code);
    }

    private String getBaseUrl(ShortLinkTypeEnum type) {
        // WX links take the base url of the WECHAT_SHORT scene; every other type uses the facade's
        // short-link base url.
        if (type == ShortLinkTypeEnum.WX) {
            GetAvailableDomainInfoParam param = new GetAvailableDomainInfoParam();
            param.setScene(DomainScene.WECHAT_SHORT.name());
            return baseUrlFacadeService.getBaseUrlInfo(param).getBaseUrl();
        }
        return baseUrlFacadeService.getShortLinkBaseUrl();
    }
}
