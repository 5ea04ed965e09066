// Stand-in for the OPPO push SDK's Notification: the fields of a notification message.
package com.oppo.push.server;

import lombok.Data;

@Data
public class Notification {

    private String title;

    private String content;

    private Integer style;

    private String appMessageId;

    private Integer clickActionType;

    private String clickActionActivity;

    private String actionParameters;

    private Integer networkType;
}
