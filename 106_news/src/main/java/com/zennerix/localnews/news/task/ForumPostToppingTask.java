/*
 * A one-off scheduled job for post topping. It clears the topping cache of the areas named in its
 * parameter. When the parameter's type equals the name of PostToppingEnum.END, it also sets that
 * post's topping status to 0. paramClass reports ForumPostToppingOnceJobParam as the parameter
 * type to the base class.
 */
package com.zennerix.localnews.news.task;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.news.enums.PostToppingEnum;
import com.zennerix.localnews.news.service.ToppingPostService;
import com.zennerix.localnews.news.task.param.ForumPostToppingOnceJobParam;
import com.zennerix.newidea.component.schedule.AbstractOnceXxlJob;

import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class ForumPostToppingTask extends AbstractOnceXxlJob<ForumPostToppingOnceJobParam> {

    private static final Logger log = LoggerFactory.getLogger(ForumPostToppingTask.class);

    @Resource
    private ToppingPostService toppingPostService;

    @Override
    protected void executeLogic(ForumPostToppingOnceJobParam param) {
        log.info("执行置顶消息一次性定时任务:{}", JSON.toJSONString(param));
        List<String> areaCodeList = param.getAreaCode();
        // The area codes are copied into a String array for cleanToppingCashByAreas; an empty list
        // gives an empty array.
        String[] areaCode = areaCodeList.toArray(new String[areaCodeList.size()]);
        toppingPostService.cleanToppingCashByAreas(areaCode);
        // equals is called on param.getType(), so the type must be present; any value other than
        // END only clears the cache.
        if (param.getType().equals(PostToppingEnum.END.getName())) {
            toppingPostService.updateToppingStatusByPostId(param.getPostId(), 0);
        }
    }

    @Override
    protected Class<?> paramClass() {
        return ForumPostToppingOnceJobParam.class;
    }

    @Override
    protected String description() {
        return "帖子置顶一次性定时任务";
    }

    @Override
    public String author() {
        return "王强";
    }
}
