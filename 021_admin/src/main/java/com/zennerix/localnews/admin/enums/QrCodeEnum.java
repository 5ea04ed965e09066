/*
 * Lists QR code types as Integer codes 1 to 3 with titles, offering the full code list and a title
 * lookup by code.
 */
package com.zennerix.localnews.admin.enums;

import java.util.ArrayList;
import java.util.List;

public enum QrCodeEnum {

    /**
     * 二维码类型
     */
    TYPE_1(1, "夺宝"),
    TYPE_2(2, "达人"),
    TYPE_3(3, "订单");

    private Integer type;
    private String title;

    QrCodeEnum(Integer type, String title) {
        this.type = type;
        this.title = title;
    }

    public static List<Integer> getTypeList() {
        // A new list is built on each call, in declaration order: [1, 2, 3].
        List<Integer> qrCodeTypeList = new ArrayList<>();
        for(QrCodeEnum qrCodeEnum : QrCodeEnum.values()) {
            qrCodeTypeList.add(qrCodeEnum.getType());
        }
        return qrCodeTypeList;
    }


    public static String getTitleByType(Integer type) {
        for(QrCodeEnum qrCodeEnum : QrCodeEnum.values()) {
            if(qrCodeEnum.type.equals(type)) {
                return qrCodeEnum.getTitle();
            }
        }
        // An unmatched or null type yields an empty string, since equals on a null argument is
        // false.
        return "";
    }

    public Integer getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }
}
