/*
 * Calls the commodity info service for Taobao union links and Taobao passwords, unwrapping each
 * ResponseJson. The two methods signal failure differently. getTaoBaoUnionStr returns null, while
 * createTaoWord returns an empty string after a null response, an unsuccessful flag or an
 * exception.
 */
package com.zennerix.localnews.market.integration;

import com.zennerix.localnews.market.facade.CommodityInfoFeignService;
import com.zennerix.newidea.component.enums.AppNameEnum;
import com.zennerix.newidea.component.vo.ResponseJson;

import java.util.Objects;

import lombok.extern.slf4j.Slf4j;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("marketCommodityInfoFacadeService")
@Slf4j
public class CommodityInfoFacadeService {

    @Autowired
    private CommodityInfoFeignService commodityInfoFeignService;

    /**
     * 获取淘宝联盟跳转地址
     *
     * @param adzoneId         推广位ID
     * @param relationId       关系ID
     * @param promotionSceneId 推广场景ID
     * @return String
     */
    public String getTaoBaoUnionStr(Long adzoneId, String relationId, Long promotionSceneId) {
        try {
            // Objects.toString on the enum constant sends its toString value, which is the
            // constant name unless the enum overrides toString.
            ResponseJson<String> responseJson =
                    commodityInfoFeignService.getTaoBaoUnionStr(adzoneId, relationId
                            , promotionSceneId, Objects.toString(AppNameEnum.LOCAL_NEWS));
            // A successful envelope is not enough here; a null result also yields null.
            if (!Objects.nonNull(responseJson) || !responseJson.success() || !Objects.nonNull(responseJson.getResult())) {
                return null;
            }
            return responseJson.getResult();
        } catch (Exception e) {
            log.error("获取淘宝联盟跳转地址 请求失败, adzoneId: {}, relationId: {} promotionSceneId: {} "
                    , adzoneId, relationId, promotionSceneId, e);
        }
        return null;
    }

    /**
     * 创建淘口令
     *
     * @param url     需要生成淘口令的URL地址
     * @param logoUrl 弹出框的logo图片地址
     * @param text    弹出框的文案
     * @return 返回淘口令String，失败时返回空串
     */
    public String createTaoWord(String url, String logoUrl, String text) {
        try {
            ResponseJson<String> responseJson = commodityInfoFeignService.createTaoWord(url, logoUrl, text);
            if (!Objects.nonNull(responseJson) || !responseJson.success()) {
                return "";
            }
            // Unlike getTaoBaoUnionStr, a successful response with a null result is returned as
            // null, not turned into the empty string.
            return responseJson.getResult();
        } catch (Exception e) {
            log.error("创建淘口令 请求失败, url: {}, logUrl: {}, text: {}", url, logoUrl, text, e);
        }
        return "";
    }
}
