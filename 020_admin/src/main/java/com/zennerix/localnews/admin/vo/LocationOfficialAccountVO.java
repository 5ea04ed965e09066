/*
 * An area code paired with its list of QR code entries, with accessors generated by Lombok.
 */
package com.zennerix.localnews.admin.vo;

import com.zennerix.localnews.admin.param.QrCodeInfoParam;

import java.util.List;

import lombok.Data;

@Data
public class LocationOfficialAccountVO {

    private String areaCode;

    private List<QrCodeInfoParam> qrCodeInfoList;
}
