/*
 * Maps a legacy OldNews record to a local News. Same-named properties are copied first. The JSON
 * area list is then flattened to a comma-joined string of area codes. Review status and kindTop
 * are fixed, top and hot news get an expiry 24 hours ahead, and the counters are seeded, several
 * of them with random values.
 */
package com.zennerix.localnews.convert.impl;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zennerix.localnews.sync.vo.business.OldNews;
import com.zennerix.localnews.sync.vo.local.News;
import com.zennerix.newidea.component.tools.RandomUtils;
import com.github.pagehelper.util.StringUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Component;

@Component
public class OldNewsConverter extends AbstractConverter<OldNews, News> {


    @Override
    public News convert(OldNews news) {
        News newNews = new News();
        BeanUtils.copyProperties(news, newNews);
        if (StringUtil.isNotEmpty(news.getAreaDetail())) {
            // areaDetail is read as a JSON array of objects, and each areaCode is kept in order,
            // so [{"areaCode":"A"},{"areaCode":"B"}] becomes "A,B". An element without areaCode
            // adds null, which String.join writes as the text null.
            JSONArray jsonArray = JSONObject.parseArray(news.getAreaDetail());
            List<String> areaStr = new ArrayList<>();
            for (int i = 0; i < jsonArray.size(); i++) {
                JSONObject insertObj = jsonArray.getJSONObject(i);
                String areaCode = insertObj.getString("areaCode");
                areaStr.add(areaCode);
            }
            String[] areaCodeArray = areaStr.toArray(new String[0]);
            String areaCodes = String.join(",", areaCodeArray);
            newNews.setAreaDetail(areaCodes);
        }
        newNews.setReviewStatus((byte) 2);
        newNews.setKindTop((byte) 1);
        // One calendar serves both expiries, so topExpireTime and hotExpireTime are the same
        // instant, 24 hours after conversion.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.HOUR, 24);
        // top and hot must be non-null here, or byteValue throws.
        if (news.getTop().byteValue() == 2) {
            newNews.setTopExpireTime(calendar.getTime());
        }
        if (news.getHot().byteValue() == 2) {
            newNews.setHotExpireTime(calendar.getTime());
        }
        // These counts are drawn afresh on every conversion. A re-import through modify therefore
        // stores new clicks, views, active views and new clicks instead of keeping the earlier
        // ones.
        newNews.setClicks(RandomUtils.nextInt(2000, 9000));
        newNews.setViews(RandomUtils.nextInt(1000, 5000));
        newNews.setCollects(0);
        newNews.setComments(0);
        newNews.setRecommends(100);
        newNews.setActiveViews(RandomUtils.nextInt(500, 2000));
        newNews.setShares(0);
        newNews.setNewClicks(RandomUtils.nextInt(1000, 5000));
        return newNews;
    }
}
