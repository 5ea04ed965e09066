/*
 * Wraps the commodity Feign client for three lookups: a union redirect link, a share phrase, and
 * one page of a commodity pool for a user. Each method catches every exception, logs its inputs
 * and returns a fallback instead of throwing: null for the link, an empty string for the phrase
 * and an empty list for the pool. The app name LOCAL_NEWS is added to the link and pool requests
 * but not to the phrase request.
 */
package com.zennerix.localnews.integration;

import com.zennerix.localnews.dto.PoolCommodityListItem;
import com.zennerix.localnews.facade.CommodityInfoFeignService;
import com.zennerix.newidea.component.enums.AppNameEnum;
import com.zennerix.newidea.component.vo.BasicParam;
import com.zennerix.newidea.component.vo.PageParam;
import com.zennerix.newidea.component.vo.ResponseJson;
import com.gexin.fastjson.JSON;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;

@Service
public class CommodityInfoFacadeService {

    private static final Logger log = LoggerFactory.getLogger(CommodityInfoFacadeService.class);

    @Autowired
    private CommodityInfoFeignService commodityInfoFeignService;

    /**
     * 获取淘宝联盟跳转地址，转链
     * @param adzoneId
     * @param relationId
     * @param promotionSceneId
     * @return
     */
    public String getTaoBaoUnion(Long adzoneId, String relationId, Long promotionSceneId) {
        try {
            ResponseJson<String> responseJson = commodityInfoFeignService.getTaoBaoUnionStr(
                    adzoneId, relationId, promotionSceneId, AppNameEnum.LOCAL_NEWS.name());
            // Three cases share the null fallback: no response, a response whose success flag is
            // false, or a successful response with a null result.
            if(!Objects.nonNull(responseJson) || !responseJson.success() || !Objects.nonNull(responseJson.getResult())) {
                return null;
            }
            return responseJson.getResult();
        } catch (Exception e) {
            log.error("获取淘宝联盟跳转地址 请求失败, adzoneId: {}, relationId: {} promotionSceneId: {} ",
                    adzoneId, relationId, promotionSceneId, e);
        }
        return null;
    }

    /**
     * 获取淘口令 .获取淘宝商品链接
     * @param url
     * @param logUrl
     * @param text
     * @return
     */
    public String createTaoWord(String url, String logUrl, String text) {
        try {
            ResponseJson<String> responseJson = commodityInfoFeignService.createTaoWord(url, logUrl, text);
            // Unlike getTaoBaoUnion, this does not filter a successful response with a null
            // result, so it can return null as well as the empty-string fallback.
            if(!Objects.nonNull(responseJson) || !responseJson.success()) {
                return "";
            }
            return responseJson.getResult();
        } catch (Exception e) {
            log.error("创建淘口令 请求失败, url: {}, logUrl: {}, text: {}",
                    url, logUrl, text, e);
        }
        return "";
    }

    /**
     * 获取某商品池下，某用户的，某页某数的，商品列表
     * @param param
     * @param pageParam
     * @param poolId
     * @param userId
     * @return
     */
    public List<PoolCommodityListItem> getCommodityPoolCommodities(BasicParam param, PageParam pageParam,
            Long poolId, Long userId) {
        try {
            // pageParam and param are read inside the try, so a null for either raises a
            // NullPointerException that the catch turns into an empty list; for example, a null
            // pageParam gives [] after the error is logged.
            ResponseEntity<List<PoolCommodityListItem>> commodityPoolCommodities = commodityInfoFeignService.getCommodityPoolCommodities(poolId, userId,
                    pageParam.getPageNum(), pageParam.getPageSize(),
                    param.getPlatform(), param.getCurVer(), param.getChnl(),
                    param.getDevcId(), param.getCliTime(), param.getVersion(), AppNameEnum.LOCAL_NEWS.name());
            // hasBody is false for a null body, so a response without a list yields
            // Collections.emptyList(), which is immutable; callers must not add to it.
            if (Objects.isNull(commodityPoolCommodities) || !commodityPoolCommodities.hasBody()) {
                return Collections.emptyList();
            }
            return commodityPoolCommodities.getBody();
        } catch (Exception e) {
            log.error("请求商品服务失败 param: {} poolId: {} userId: {}", JSON.toJSONString(param), poolId, userId, e);
        }
        return Collections.emptyList();
    }
}
