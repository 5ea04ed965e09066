/*
 * Builds signed login links into a point store and serves the store's signed callbacks that read,
 * deduct, confirm or add a user's coin balance. Outbound links fill a map with appUid, appKey,
 * appType and timestamp, sign it with the configured app secret, add the sign, and join it all
 * onto the store URL. Each callback rebuilds a map from appUid, appKey and timestamp plus its own
 * fields and recomputes the sign. On a mismatch it returns a fail DTO before UserAmountService is
 * called. Only after a match does it create an app order number and change the balance.
 */
package com.zennerix.localnews.thirdparty.service.impl;

import com.zennerix.localnews.common.util.MD5Sign;
import com.zennerix.localnews.common.util.NidGeneratorUtil;
import com.zennerix.localnews.common.util.ResultUtil;
import com.zennerix.localnews.common.vo.Json;
import com.zennerix.localnews.thirdparty.config.PointStoreConfigProperties;
import com.zennerix.localnews.thirdparty.dto.OperateUserPointDTO;
import com.zennerix.localnews.thirdparty.dto.PointStoreBaseDTO;
import com.zennerix.localnews.thirdparty.dto.UserPointDTO;
import com.zennerix.localnews.thirdparty.service.PointStoreService;
import com.zennerix.localnews.user.param.DeductPointParam;
import com.zennerix.localnews.user.param.StoreNeceParam;
import com.zennerix.localnews.user.service.UserAmountService;
import com.zennerix.newidea.component.service.BaseService;
import com.zennerix.newidea.component.tools.StringUtils;
import com.google.common.base.Joiner;
import com.google.common.collect.Maps;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @Description: 积分商城接口服务类
 **/
@Service("pointStoreSerivce")
public class PointStoreServiceImpl extends BaseService implements PointStoreService {
    private final UserAmountService userAmountService;
    /**
     * Supplies the app key, app type, app secret, store URL and the map of redirect addresses.
     */
    private final PointStoreConfigProperties pointStoreConfigProperties;

    @Autowired
    public PointStoreServiceImpl(UserAmountService userAmountService,
                                 PointStoreConfigProperties pointStoreConfigProperties) {
        this.userAmountService = userAmountService;
        this.pointStoreConfigProperties = pointStoreConfigProperties;
    }

    @Override
    public Json<String> exemptLogin(Long userId) {
        HashMap<String, String> map = Maps.newHashMap();
        addCommonParams(map, userId);
        String sign = MD5Sign.sign(map, pointStoreConfigProperties.getAppSecret());
        map.put("sign", sign);
        // HashMap iteration order decides the order of parameters in the URL, and values are
        // joined as they are, without URL encoding.
        String params = Joiner.on("&").withKeyValueSeparator("=").join(map);
        String url = pointStoreConfigProperties.getStoreUrl() + "?" + params;
        return ResultUtil.genSuccessResult(url);
    }

    @Override
    public Json<String> exemptGoodsLogin(Long userId, String orderNo) {
        HashMap<String, String> map = Maps.newHashMap();
        addCommonParams(map, userId);
        Map<String, String> storeMap = pointStoreConfigProperties.getStore();
        // orderNo is used only as a key into the configured store map to pick a redirect address.
        String redirect = storeMap.get(orderNo);
        map.put("redirect", redirect);
        // The sign covers the raw redirect and the URL carries the encoded one, so the two differ
        // by URL encoding.
        String sign = MD5Sign.sign(map, pointStoreConfigProperties.getAppSecret());
        map.put("sign", sign);
        // 签名后跳转地址进行urlencode转码
        redirect = URLEncoder.encode(redirect);
        map.put("redirect", redirect);
        String params = Joiner.on("&").withKeyValueSeparator("=").join(map);
        String url = pointStoreConfigProperties.getStoreUrl() + "?" + params;
        return ResultUtil.genSuccessResult(url);
    }

    @Override
    public UserPointDTO selectJbBalanceByUserId(StoreNeceParam storeNeceParam) {
        // The inbound sign covers only appUid, appKey and timestamp; appType, which outbound links
        // sign, is not included here.
        HashMap<String, String> map = addCommonParams(storeNeceParam);
        String md5Str = MD5Sign.sign(map, pointStoreConfigProperties.getAppSecret());
        if (!md5Str.equals(storeNeceParam.getSign())) {
            return UserPointDTO.fail("签名验证失败");
        }
        // The balance goes back as its toString text inside the success DTO.
        String point = userAmountService.selectJbBalanceByUserId(storeNeceParam).toString();
        return UserPointDTO.success(point);
    }

    @Override
    public OperateUserPointDTO deductUserBalance(DeductPointParam deductPointParam) {
        HashMap<String, String> map = addCommonParams(deductPointParam);
        // point and orderNum join the signed fields, and description is signed in its decoded
        // form. For example, "a%20b" is signed as "a b".
        map.put("point", deductPointParam.getPoint().toString());
        map.put("orderNum", deductPointParam.getOrderNum());
        // 进行urldecode转码
        String description = decode(deductPointParam.getDescription());
        map.put("description", description);
        String md5Str = MD5Sign.sign(map, pointStoreConfigProperties.getAppSecret());
        if (!md5Str.equals(deductPointParam.getSign())) {
            return OperateUserPointDTO.fail("签名验证失败");
        }
        // The order number is created only after the sign matches. It is set on the param together
        // with the decoded description, so the deduction receives both.
        String appOrderNum = generateOrderNo();
        deductPointParam.setAppOrderNum(appOrderNum);
        deductPointParam.setDescription(description);
        Boolean isDeduct = userAmountService.deductUserBalance(deductPointParam);
        // A false result is reported as insufficient coins, and no order number is returned.
        if (!isDeduct) {
            return OperateUserPointDTO.fail("金币不足");
        }
        return OperateUserPointDTO.success(appOrderNum);
    }

    @Override
    public PointStoreBaseDTO deductConfirmUserBalance(DeductPointParam deductPointParam) {
        HashMap<String, String> map = addCommonParams(deductPointParam);
        // The confirm sign covers orderNum, status and the decoded description, but not point.
        map.put("orderNum", deductPointParam.getOrderNum());
        map.put("status", deductPointParam.getStatus());
        // 进行urldecode转码
        String description = decode(deductPointParam.getDescription());
        map.put("description", description);
        String md5Str = MD5Sign.sign(map, pointStoreConfigProperties.getAppSecret());
        if (!md5Str.equals(deductPointParam.getSign())) {
            return PointStoreBaseDTO.fail("签名验证失败");
        }
        deductPointParam.setDescription(description);
        // 无需返回结果
        userAmountService.deductConfirmUserBalance(deductPointParam);
        return PointStoreBaseDTO.success();
    }

    @Override
    public OperateUserPointDTO addUserBalance(DeductPointParam deductPointParam) {
        HashMap<String, String> map = addCommonParams(deductPointParam);
        // description is not signed here. After verification it is replaced with fixed text, and
        // status is forced to ok.
        map.put("point", deductPointParam.getPoint().toString());
        map.put("orderNum", deductPointParam.getOrderNum());
        String md5Str = MD5Sign.sign(map, pointStoreConfigProperties.getAppSecret());
        if (!md5Str.equals(deductPointParam.getSign())) {
            return OperateUserPointDTO.fail("签名验证失败");
        }
        String appOrderNum = generateOrderNo();
        String description = "添加金币";
        String status = "ok";
        deductPointParam.setAppOrderNum(appOrderNum);
        deductPointParam.setDescription(description);
        deductPointParam.setStatus(status);
        // The add result is ignored, and the new order number is returned as success.
        userAmountService.addUserBalance(deductPointParam);
        return OperateUserPointDTO.success(appOrderNum);
    }

    /**
     * Every app order number is built from the Balance prefix by NidGeneratorUtil.
     */
    private String generateOrderNo(){
        String orderPrefix = "Balance";
        return NidGeneratorUtil.getOrderNo(orderPrefix);
    }

    /**
     * Starts the inbound check map from the request's own values. Callers add their operation
     * fields before signing.
     */
    private HashMap<String, String> addCommonParams(StoreNeceParam storeNeceParam){
        HashMap<String, String> map = Maps.newHashMap();
        map.put("appUid", storeNeceParam.getAppUid());
        map.put("appKey", storeNeceParam.getAppKey());
        map.put("timestamp", storeNeceParam.getTimestamp());
        return map;
    }

    /**
     * The timestamp is the current time in milliseconds, so each link gets a fresh sign. appUid is
     * the user id as decimal text, for example 42 becomes "42".
     */
    private void addCommonParams(Map<String, String> map, Long userId) {
        String timestamp = String.valueOf(System.currentTimeMillis());
        map.put("appUid", String.valueOf(userId));
        map.put("appKey", pointStoreConfigProperties.getAppKey());
        map.put("appType", pointStoreConfigProperties.getAppType());
        map.put("timestamp", timestamp);
    }

    /**
     * 解码
     */
    private String decode(String str) {
        // Null or blank input comes back unchanged. A decoding error is logged and the original
        // string is returned, so signing then uses the undecoded text.
        if (StringUtils.isNotBlank(str)) {
            try {
                str = decode(str, "utf-8");
            } catch (Exception e) {
                logger.error("解码失败" + e.getMessage(), e);
            }
        }
        return str;
    }
    /**
     * 解码
     */
    private String decode(String str, String enc) throws Exception {
        // Throws if the charset name is unsupported or the input has malformed percent escapes,
        // and decode above catches both.
        return URLDecoder.decode(str, enc);
    }

    /**
     * 编码
     */
    private String encode(String str) {
        // Follows decode above: blank input is returned as it is, and on an error the original
        // string is returned after logging.
        if (StringUtils.isNotBlank(str)) {
            try {
                str = encode(str, "utf-8");
            } catch (Exception e) {
                logger.error("编码失败"+ e.getMessage(), e);
            }
        }
        return str;
    }
    /**
     * 编码
     */
    private String encode(String str, String enc) throws Exception {
        return URLEncoder.encode(str, enc);
    }
}
