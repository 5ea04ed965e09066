/*
 * Serves the points-mall entries shown in the app and handles the signed requests the external
 * store sends back. Entries come from a Redis cache filled from the on-shelf rows in the database,
 * and lookups build jump links into the store whose query carries appUid, appKey, appType,
 * timestamp, an optional redirect and an MD5 sign made with the app secret. The balance query,
 * deduct, deduct-confirm and add handlers each rebuild the parameter map the store signed,
 * recompute the MD5 sign with the same secret and reject any mismatch before touching the account
 * services. Deduct and add answer with an order number generated here.
 */
package com.zennerix.localnews.thirdparty.service.impl;

import com.zennerix.localnews.common.constant.RedisConfig;
import com.zennerix.localnews.common.util.MD5Sign;
import com.zennerix.localnews.common.util.NidGeneratorUtil;
import com.zennerix.localnews.integration.AccountIntegrationService;
import com.zennerix.localnews.integration.UserAccountIntegrationService;
import com.zennerix.localnews.param.DeductPointParam;
import com.zennerix.localnews.param.StoreNeceParam;
import com.zennerix.localnews.thirdparty.config.PointMallConfigProperties;
import com.zennerix.localnews.thirdparty.constant.PointsMallStatusEnum;
import com.zennerix.localnews.thirdparty.constant.PointsMallTypeEnum;
import com.zennerix.localnews.thirdparty.domain.PointMallMapper;
import com.zennerix.localnews.thirdparty.dto.OperateUserPointDTO;
import com.zennerix.localnews.thirdparty.dto.PointMallDTO;
import com.zennerix.localnews.thirdparty.dto.PointStoreBaseDTO;
import com.zennerix.localnews.thirdparty.dto.UserPointDTO;
import com.zennerix.localnews.thirdparty.service.PointMallService;
import com.zennerix.localnews.thirdparty.vo.PointMall;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.RedisStringAdapter;
import com.zennerix.newidea.component.service.BaseService;
import com.fasterxml.jackson.core.type.TypeReference;
import com.google.common.base.Joiner;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("pointMallSerivce")
public class PointMallServiceImpl extends BaseService implements PointMallService {

    private PointMallConfigProperties pointMallConfigProperties;

    private PointMallMapper pointMallMapper;

    private RedisStringAdapter redisStringAdapter;

    @Autowired
    private UserAccountIntegrationService userAccountIntegrationService;

    @Autowired
    private AccountIntegrationService accountIntegrationService;

    @Autowired
    public PointMallServiceImpl(PointMallConfigProperties pointMallConfigProperties, PointMallMapper pointMallMapper, RedisStringAdapter redisStringAdapter) {
        this.pointMallConfigProperties = pointMallConfigProperties;
        this.pointMallMapper = pointMallMapper;
        this.redisStringAdapter = redisStringAdapter;
    }

    /**
     * Key under which the whole on-shelf list is cached, POINTS_MALL_KEY extended with "list".
     */
    private KeyGenerator getPointsMallListKey() {
        return RedisConfig.POINTS_MALL_KEY.copy().appendKey("list");
    }

    private List<PointMall> getAllPointMall() {
        TypeReference<List<PointMall>> typeReference = new TypeReference<List<PointMall>>() {
        };
        // An empty or missing cache entry falls through to the database; an empty database result
        // is not cached, so every later call queries the database again.
        List<PointMall> pointMalls = redisStringAdapter.get(getPointsMallListKey(), typeReference);
        if (CollectionUtils.isEmpty(pointMalls)) {
            pointMalls = pointMallMapper.selectAllByStatus(PointsMallStatusEnum.ON_SHELF.getStatus());
            if (CollectionUtils.isNotEmpty(pointMalls)) {
                redisStringAdapter.set(getPointsMallListKey(), pointMalls);
            }
        }
        return pointMalls;
    }

    @Override
    public List<PointMallDTO> getPointsMallByType(Long userId, String type) {
        List<PointMall> pointMalls = getAllPointMall();
        List<PointMallDTO> pointMallDTOS = Lists.newArrayList();
        pointMalls.forEach(pointMall -> {
            // type is parsed as a byte for every entry, so a non-numeric type throws
            // NumberFormatException; e.g. "2" keeps only entries whose type equals Byte 2.
            if (Byte.valueOf(type).equals(pointMall.getType())) {
                PointMallDTO pointMallDTO = getPointMallDTOByPointMall(pointMall);
                pointMallDTOS.add(pointMallDTO);
            }
        });
        return pointMallDTOS;
    }

    @Override
    public String getPointMallById(Long id, Long userId) {
        List<PointMall> pointMalls = getAllPointMall();
        // Searches only the cached on-shelf list, so an unknown or off-shelf id returns null.
        Optional<PointMall> optional = pointMalls.stream().filter(p -> p.getId().equals(id)).findFirst();
        if (!optional.isPresent()) {
            return null;
        }
        // STORE entries pass an empty redirect, so the link carries no redirect parameter and
        // opens the store's base URL.
        if (PointsMallTypeEnum.STORE.getType().equals(optional.get().getType())) {
            return generateJumpUrl(userId, "");
        }
        return generateJumpUrl(userId, optional.get().getUrl());
    }

    @Override
    public String redirectToActive(Long userId, Long activeId) {
        if (Objects.isNull(userId) || Objects.isNull(activeId)) {
            return null;
        }
        List<PointMall> pointMalls = getAllPointMall();
        if (CollectionUtils.isEmpty(pointMalls)) {
            // With nothing on shelf the default template is used; e.g. activeId 42 turns the
            // {activeId} placeholder into a path ending in 42.html.
            return generateJumpUrl(userId, defaultActiveUrl().replace("{activeId}", activeId.toString()));
        }
        // Only the first LUCKDRAW_ACTIVE entry is used; if its url lacks the {activeId}
        // placeholder, replace leaves it unchanged.
        Optional<PointMall> optional = pointMalls.stream().filter(p -> p.getType().equals(PointsMallTypeEnum.LUCKDRAW_ACTIVE.getType())).findFirst();
        return optional.isPresent() ? generateJumpUrl(userId, optional.get().getUrl().replace("{activeId}", activeId.toString()))
                : generateJumpUrl(userId, defaultActiveUrl().replace("{activeId}", activeId.toString()));
    }

    private String defaultActiveUrl() {
        return "https://points-mall.example/product/mall/0/activity/0/{activeId}.html";
    }

    @Override
    public UserPointDTO selectJbBalanceByUserId(StoreNeceParam storeNeceParam) {
        HashMap<String, String> map = addCommonParams(storeNeceParam);
        String md5Str = MD5Sign.sign(map, pointMallConfigProperties.getAppSecret());
        // The sign is recomputed over appUid, appKey from our config and the request's timestamp,
        // so a wrong appKey fails just like a tampered value.
        if (!md5Str.equals(storeNeceParam.getSign())) {
            return UserPointDTO.fail("签名验证失败");
        }
        // appUid must be numeric; Long.valueOf throws on anything else even after the sign has
        // matched.
        String point = userAccountIntegrationService.getUserUsableGold(Long.valueOf(storeNeceParam.getAppUid())).toString();
        return UserPointDTO.success(point);
    }

    @Override
    public OperateUserPointDTO deductUserBalance(DeductPointParam deductPointParam) {
        HashMap<String, String> map = addCommonParams(deductPointParam);
        map.put("point", deductPointParam.getPoint().toString());
        map.put("orderNum", deductPointParam.getOrderNum());
        // The description is URL-decoded before signing, so the incoming sign must cover the
        // decoded text; the decoded text is also what is written back onto the param.
        String description = decode(deductPointParam.getDescription());
        map.put("description", description);
        String md5Str = MD5Sign.sign(map, pointMallConfigProperties.getAppSecret());
        if (!md5Str.equals(deductPointParam.getSign())) {
            return OperateUserPointDTO.fail("签名验证失败");
        }
        String appOrderNum = generateOrderNo();
        deductPointParam.setDescription(description);
        deductPointParam.setAppOrderNum(appOrderNum);
        Boolean isDeduct = accountIntegrationService.deductUserBalance(deductPointParam);
        // A false result is reported to the store as insufficient balance.
        if (!isDeduct) {
            return OperateUserPointDTO.fail("金币不足");
        }
        // Returns the order number generated here, not the store's orderNum.
        return OperateUserPointDTO.success(appOrderNum);
    }

    @Override
    public PointStoreBaseDTO deductConfirmUserBalance(DeductPointParam deductPointParam) {
        // Confirmation signs orderNum, status and the decoded description, but not point.
        HashMap<String, String> map = addCommonParams(deductPointParam);
        map.put("orderNum", deductPointParam.getOrderNum());
        map.put("status", deductPointParam.getStatus());
        String description = decode(deductPointParam.getDescription());
        map.put("description", description);
        String md5Str = MD5Sign.sign(map, pointMallConfigProperties.getAppSecret());
        if (!md5Str.equals(deductPointParam.getSign())) {
            return PointStoreBaseDTO.fail("签名验证失败");
        }
        deductPointParam.setDescription(description);
        // The confirm call's outcome is not inspected; once the sign matches the store always gets
        // success.
        accountIntegrationService.deductConfirmUserBalance(deductPointParam);
        return PointStoreBaseDTO.success();
    }

    @Override
    public OperateUserPointDTO addUserBalance(DeductPointParam deductPointParam) {
        HashMap<String, String> map = addCommonParams(deductPointParam);
        map.put("point", deductPointParam.getPoint().toString());
        map.put("orderNum", deductPointParam.getOrderNum());
        // Beyond the common fields only point and orderNum are signed; description and status are
        // then fixed constants set here rather than taken from the request.
        String md5Str = MD5Sign.sign(map, pointMallConfigProperties.getAppSecret());
        if (!md5Str.equals(deductPointParam.getSign())) {
            return OperateUserPointDTO.fail("签名验证失败");
        }
        String appOrderNum = generateOrderNo();
        String description = "添加金币";
        String status = "ok";
        deductPointParam.setAppOrderNum(appOrderNum);
        deductPointParam.setDescription(description);
        deductPointParam.setStatus(status);
        accountIntegrationService.addUserBalance(deductPointParam);
        return OperateUserPointDTO.success(appOrderNum);
    }

    private String generateOrderNo(){
        String orderPrefix = "Balance";
        // Deduct and add both draw their order numbers from NidGeneratorUtil with the prefix
        // Balance.
        return NidGeneratorUtil.getOrderNo(orderPrefix);
    }

    /**
     * Copies only image, title, id and description; type and url are left out of the list
     * response.
     */
    private PointMallDTO getPointMallDTOByPointMall(PointMall pointMall) {
        PointMallDTO pointMallDTO = new PointMallDTO();
        pointMallDTO.setImg(pointMall.getImg());
        pointMallDTO.setTitle(pointMall.getTitle());
        pointMallDTO.setId(pointMall.getId());
        pointMallDTO.setDesc(pointMall.getDesc());
        return pointMallDTO;
    }

    /**
     * 生成跳转地址
     */
    private String generateJumpUrl(Long userId, String sorceUrl) {
        //生成跳转地址
        String url = StringUtils.isBlank(sorceUrl) ? sorceUrl : sorceUrl + (sorceUrl.contains("?") ? "&" : "?") + "moreBtnType=3&btnTitle=明细";
        // url above gets the moreBtnType and btnTitle parameters appended with "?" or "&"
        // depending on whether a query already exists, e.g. /a becomes /a?moreBtnType=3... and
        // /a?id=1 becomes /a?id=1&moreBtnType=3...; a blank source stays blank and is left out of
        // the map.
        HashMap<String, String> map = Maps.newHashMap();
        addCommonParams(map, userId);
        if (StringUtils.isNotBlank(url)) {
            map.put("redirect", url);
        }
        // The sign covers the raw redirect and is computed before "sign" is put, so it never signs
        // itself; only afterward is redirect URL-encoded for the query string, and swapping these
        // steps would change the signed value.
        String sign = MD5Sign.sign(map, pointMallConfigProperties.getAppSecret());
        map.put("sign", sign);
        if (StringUtils.isNotBlank(url)) {
            url = encode(url);
            map.put("redirect", url);
        }
        return getFullLink(map);
    }

    /**
     * 获取金币商城初始地址加参数
     */
    private String getFullLink(Map<String, String> map) {
        // Entries join in HashMap order without encoding, except the redirect encoded above;
        // Guava's Joiner throws on a null value, e.g. when appKey or appType is not configured.
        String params = Joiner.on("&").withKeyValueSeparator("=").join(map);
        return pointMallConfigProperties.getStoreUrl() + "?" + params;
    }

    /**
     * Rebuilds the common part of an inbound store request for verification, taking appUid and
     * timestamp from the request and appKey from config; unlike the outbound variant it has no
     * appType.
     */
    private HashMap<String, String> addCommonParams(StoreNeceParam storeNeceParam) {
        HashMap<String, String> map = Maps.newHashMap();
        map.put("appUid", storeNeceParam.getAppUid());
        map.put("appKey", pointMallConfigProperties.getAppKey());
        map.put("timestamp", storeNeceParam.getTimestamp());
        return map;
    }

    /**
     * Outbound variant for links built here: stamps the current time in milliseconds and adds
     * appType.
     */
    private void addCommonParams(Map<String, String> map, Long userId) {
        String timestamp = String.valueOf(System.currentTimeMillis());
        map.put("appUid", String.valueOf(userId));
        map.put("appKey", pointMallConfigProperties.getAppKey());
        map.put("appType", pointMallConfigProperties.getAppType());
        map.put("timestamp", timestamp);
    }

    /**
     * Blank input is returned as is; a decoding failure, such as a trailing lone "%", is logged
     * and the original string returned, so signing continues on the raw text.
     */
    private String decode(String str) {
        if (StringUtils.isNotBlank(str)) {
            try {
                str = decode(str, "utf-8");
            } catch (Exception e) {
                logger.error("解码失败" + e.getMessage(), e);
            }
        }
        return str;
    }

    private String decode(String str, String enc) throws Exception {
        return URLDecoder.decode(str, enc);
    }

    /**
     * Mirrors decode: blank input and encoding failures leave the string unchanged.
     */
    private String encode(String str) {
        if (StringUtils.isNotBlank(str)) {
            try {
                str = encode(str, "utf-8");
            } catch (Exception e) {
                logger.error("编码失败" + e.getMessage(), e);
            }
        }
        return str;
    }

    private String encode(String str, String enc) throws Exception {
        return URLEncoder.encode(str, enc);
    }

}
