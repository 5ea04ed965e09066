/*
 * Dispatches protocol strings uploaded from the clipboard to type-specific strategies. The
 * constructor indexes every AbstractProtocalStrategy bean by getType. execProtocal then walks
 * storeProtocals in order: doInit parses each entry into parameters and a numeric type, and the
 * matching strategy, or InviteProtocalMethod as the default, handles it. Entries that fail parsing
 * are skipped silently, and results are only logged.
 */
package com.zennerix.localnews.user.login.protocal;

import com.alibaba.fastjson.JSONObject;
import com.zennerix.localnews.user.dto.ProtocalInfoStrategyDTO;
import com.zennerix.localnews.user.param.UserClipboardParam;
import com.zennerix.localnews.user.utils.ProtocalUtils;
import com.zennerix.newidea.component.vo.Message;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;

@Component
public class ProtocalProcesser {

    private static final Logger log = LoggerFactory.getLogger(ProtocalProcesser.class);

    /**
     * Filled only in the constructor. If two beans report the same type, the one later in the list
     * replaces the earlier.
     */
    private final Map<Integer, AbstractProtocalStrategy> map = new HashMap<>();
    @Autowired
    public ProtocalProcesser(List<AbstractProtocalStrategy> list,InviteProtocalMethod inviteProtocalMethod) {
        if (!CollectionUtils.isEmpty(list)) {
            list.forEach(abstractProtocalStrategy -> map.put(abstractProtocalStrategy.getType(), abstractProtocalStrategy));
        }
        // Used by execProtocal when no strategy is registered for a type.
        this.defaultProtocal = inviteProtocalMethod;
    }

    public void execProtocal(UserClipboardParam userClipboardParam){
        log.debug("粘贴板上传内容：{}", JSONObject.toJSONString(userClipboardParam));
        if(CollectionUtils.isEmpty(userClipboardParam.getStoreProtocals())){
            return;
        }
        for (int i = 0; i < userClipboardParam.getStoreProtocals().size(); i++) {
            // A fresh DTO per entry keeps one entry's params and type from leaking into the next.
            ProtocalInfoStrategyDTO param = new ProtocalInfoStrategyDTO();
            param.setUserClipboardParam(userClipboardParam);
            boolean success = doInit(param, userClipboardParam.getStoreProtocals().get(i));
            if(success){
                // A numeric type with no registered strategy falls back to the default strategy.
                Message message = map.getOrDefault(param.getType(), defaultProtocal).doInvokeProtocal(param);
                log.info("处理粘贴板内容结果[{}]，处理结果[{}]",userClipboardParam.getStoreProtocals().get(i),
                        JSONObject.toJSONString(message));
            }
        }
        return;
    }

    private final AbstractProtocalStrategy defaultProtocal;

    /**
     * Accepts only strings with the "wst:" prefix for which ProtocalUtils.dealWithPosters returns
     * a map whose "type" value is numeric. isNumeric accepts digits only, so a missing key or a
     * signed value such as "-1" returns false and leaves param unset.
     */
    private boolean doInit(ProtocalInfoStrategyDTO param,String protocal){
        if(!protocal.startsWith("wst:")){
            return false;
        }
        Map<String, String> stringStringMap = ProtocalUtils.dealWithPosters(protocal);
        if(null == stringStringMap){
            return false;
        }
        if(!StringUtils.isNumeric(stringStringMap.get("type"))){
            return false;
        }
        param.setParams(stringStringMap);
        param.setType(Integer.parseInt(stringStringMap.get("type")));
        return true;
    }
}
