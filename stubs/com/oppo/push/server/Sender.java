// Stand-in for the OPPO push SDK's Sender. The push service is an outside server: this stand-in sends
// nothing; it logs each push and answers as the service does (code 0 and a message id for each device
// that has a registration id, error code -2 for one without).
package com.oppo.push.server;

import java.util.Map;
import java.util.UUID;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Sender {

    private static final Logger log = LoggerFactory.getLogger(Sender.class);

    public Sender(String appKey, String masterSecret) throws Exception {
        if (StringUtils.isAnyBlank(appKey, masterSecret)) {
            throw new IllegalArgumentException("appKey and masterSecret are required");
        }
    }

    public Result unicastNotification(Notification notification, Target target) throws Exception {
        Result result = new Result();
        if (StringUtils.isBlank(target.getTargetValue())) {
            result.setReturnCode(new Result.ReturnCode(-2, "Invalid RegistrationId"));
            return result;
        }
        // Only logs the push, where the OPPO SDK posts it to the push service over HTTP.
        log.info("[oppo stand-in] push to {}: {} / {}", target.getTargetValue(), notification.getTitle(), notification.getContent());
        result.setReturnCode(new Result.ReturnCode(0, "Success"));
        result.setMessageId(UUID.randomUUID().toString());
        return result;
    }

    public Result unicastBatchNotification(Map<Target, Notification> batch) throws Exception {
        Result result = new Result();
        for (Map.Entry<Target, Notification> entry : batch.entrySet()) {
            Result single = unicastNotification(entry.getValue(), entry.getKey());
            Result.UnicastBatchResult item = new Result.UnicastBatchResult();
            item.setTargetValue(entry.getKey().getTargetValue());
            item.setMessageId(single.getMessageId());
            item.setErrorCode(single.getReturnCode().getCode());
            item.setErrorMessage(single.getReturnCode().getMessage());
            result.getUnicastBatchResults().add(item);
        }
        result.setReturnCode(new Result.ReturnCode(0, "Success"));
        return result;
    }
}
