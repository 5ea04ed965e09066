// Stand-in for the Getui push SDK class NotificationTemplate: a notification-bar push.
package com.gexin.rp.sdk.template;

import com.gexin.rp.sdk.template.style.Style6;

public class NotificationTemplate extends TransmissionTemplate {

    private Style6 style;

    public Style6 getStyle() {
        return style;
    }

    public void setStyle(Style6 style) {
        this.style = style;
    }
}
