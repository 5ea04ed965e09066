// Stand-in for the Getui push SDK class Style6: look of an android notification.
package com.gexin.rp.sdk.template.style;

public class Style6 {

    private String bigStyle1;

    private String bigStyle2;

    private String title;

    private String text;

    private boolean ring;

    private boolean vibrate;

    private boolean clearable;

    public String getBigStyle1() {
        return bigStyle1;
    }

    public void setBigStyle1(String bigStyle1) {
        this.bigStyle1 = bigStyle1;
    }

    public String getBigStyle2() {
        return bigStyle2;
    }

    public void setBigStyle2(String bigStyle2) {
        this.bigStyle2 = bigStyle2;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isRing() {
        return ring;
    }

    public void setRing(boolean ring) {
        this.ring = ring;
    }

    public boolean isVibrate() {
        return vibrate;
    }

    public void setVibrate(boolean vibrate) {
        this.vibrate = vibrate;
    }

    public boolean isClearable() {
        return clearable;
    }

    public void setClearable(boolean clearable) {
        this.clearable = clearable;
    }
}
