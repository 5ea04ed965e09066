/*
 * Maps each domain scene, and each nested landing-page view scene, to the byte code stored with a
 * publish record and a display description. Lookups go by constant name through forName, or by
 * stored byte through forViewScene. Codes are given explicitly, so reordering the constants does
 * not change stored values.
 */
package com.zennerix.localnews.common.constant;

import java.util.Arrays;
import java.util.Objects;
import java.util.Optional;

/**
 * Scenes a published domain serves; the byte is the value stored in base_domain_publish.scene.
 * Scenes travel in requests by their name (e.g. "SHORT").
 */
public enum DomainScene {

    /**
     * Codes must stay unique, because lookups by byte, such as the heartbeat check, take the first
     * match.
     */
    SERVER_HOST((byte) 1, "后台服务"),
    INNER_H5((byte) 2, "内部H5"),
    OUTSIDE_SHARE((byte) 3, "站外分享"),
    OUTSIDE_SHARE_VIEW((byte) 4, "站外分享落地页"),
    SHORT((byte) 5, "短链"),
    WECHAT_SHORT((byte) 6, "微信短链"),
    WECHAT_AUTH((byte) 7, "微信授权"),
    WECHAT_PAY((byte) 8, "微信支付"),
    AUTH_TAOBAO((byte) 9, "淘宝授权H5");

    private final byte scene;

    private final String desc;

    DomainScene(byte scene, String desc) {
        this.scene = scene;
        this.desc = desc;
    }

    public byte getScene() {
        return scene;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * The scene with this name, empty for a null or unknown name.
     */
    public static Optional<DomainScene> forName(String name) {
        // A null name yields empty, because name().equals(null) is false.
        return Arrays.stream(values()).filter(s -> s.name().equals(name)).findFirst();
    }

    /**
     * Landing-page scenes of the outside-share domains; the byte is base_domain_publish.view_scene.
     */
    public enum DomainViewScene {

        CONTENT_VIEW((byte) 1, "内容落地页"),
        PROMOTION_VIEW((byte) 2, "推广落地页"),
        WX_JS_VIEW((byte) 3, "微信JS落地页");

        private final byte scene;

        private final String desc;

        DomainViewScene(byte scene, String desc) {
            this.scene = scene;
            this.desc = desc;
        }

        public byte getScene() {
            return scene;
        }

        public String getDesc() {
            return desc;
        }

        public static Optional<DomainViewScene> forName(String name) {
            return Arrays.stream(values()).filter(s -> s.name().equals(name)).findFirst();
        }

        public static Optional<DomainViewScene> forViewScene(Byte viewScene) {
            // s.scene is boxed before the comparison, so a null view scene yields empty rather
            // than throwing.
            return Arrays.stream(values()).filter(s -> Objects.equals(s.scene, viewScene)).findFirst();
        }
    }
}
