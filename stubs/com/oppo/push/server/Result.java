// Stand-in for the OPPO push SDK's Result: the return code of a send, and per-device results of a batch send.
package com.oppo.push.server;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class Result {

    private ReturnCode returnCode;

    private String messageId;

    private List<UnicastBatchResult> unicastBatchResults = new ArrayList<>();

    @Data
    public static class ReturnCode {

        private final int code;

        private final String message;
    }

    @Data
    public static class UnicastBatchResult {

        private String messageId;

        private String targetValue;

        private int errorCode;

        private String errorMessage;
    }
}
