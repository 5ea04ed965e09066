/*
 * Generates batches of offline push codes, lists the code templates from configuration and binds a
 * code to a user. A generate request makes a fresh folder under the temp dir named by a new id,
 * inserts one area_push_code row per code and writes a QR PNG named by that row's id, then zips
 * the folder and returns the archive's bytes. Templates are built by pairing the configured code,
 * name and image lists by index.
 */
package com.zennerix.localnews.admin.service.activity.impl;

import com.zennerix.localnews.admin.common.BizConfigProperties;
import com.zennerix.localnews.admin.common.OfflinePushCodeProperties;
import com.zennerix.localnews.admin.domain.AreaPushCodeMapper;
import com.zennerix.localnews.admin.dto.CodeTemplate;
import com.zennerix.localnews.admin.param.PushCodeParam;
import com.zennerix.localnews.admin.service.activity.OfflinePushCodeService;
import com.zennerix.localnews.admin.vo.AreaPushCode;
import com.zennerix.localnews.user.domain.UserMapper;
import com.zennerix.localnews.user.vo.User;
import com.zennerix.newidea.component.service.BaseService;
import com.zennerix.newidea.component.vo.Message;

import cn.hutool.core.io.FileUtil;
import cn.hutool.core.util.ZipUtil;
import cn.hutool.extra.qrcode.QrCodeUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 线下地推码: each code made for an area is stored (area_push_code) and drawn as a QR image of the code; the images
 * of one request are zipped in the temp folder, which the controller deletes after sending. Binding gives a code
 * to a user.
 */
@Service
public class OfflinePushCodeServiceImpl extends BaseService implements OfflinePushCodeService {

    /**
     * Width and height in pixels of every QR image.
     */
    private static final int QR_CODE_SIZE = 300;

    @Autowired
    private OfflinePushCodeProperties offlinePushCodeProperties;

    @Autowired
    private BizConfigProperties bizConfigProperties;

    @Autowired
    private AreaPushCodeMapper areaPushCodeMapper;

    @Autowired
    private UserMapper userMapper;

    @Override
    public byte[] generatePushCode(PushCodeParam pushCodeParam) {
        // A new id per request keeps two batches from writing into the same folder.
        File dir = FileUtil.mkdir(new File(bizConfigProperties.getTempDir(), "pushCode" + File.separator + nextId()));
        // A missing count is treated as zero, so no rows are inserted and no images drawn.
        int num = null == pushCodeParam.getGenerateNum() ? 0 : pushCodeParam.getGenerateNum();
        for (int i = 0; i < num; i++) {
            AreaPushCode pushCode = new AreaPushCode();
            pushCode.setId(nextId());
            pushCode.setAreaCode(pushCodeParam.getAreaCode());
            pushCode.setAreaName(pushCodeParam.getAreaName());
            pushCode.setTemplateCode(pushCodeParam.getTemplateCode());
            pushCode.setCreateTime(new Date());
            // The row is stored before its image is drawn, so every image names a code that is in
            // the table.
            areaPushCodeMapper.insert(pushCode);
            // The QR content is only the decimal code id, e.g. code 123 encodes "123".
            QrCodeUtil.generate(String.valueOf(pushCode.getId()), QR_CODE_SIZE, QR_CODE_SIZE,
                    new File(dir, pushCode.getId() + ".png"));
        }
        // Zips the whole folder and reads the archive into memory in one piece.
        return FileUtil.readBytes(ZipUtil.zip(dir));
    }

    @Override
    public List<CodeTemplate> getCodeTemplates() {
        List<String> codes = offlinePushCodeProperties.getTemplateCode();
        List<String> names = offlinePushCodeProperties.getTemplateName();
        List<String> imgs = offlinePushCodeProperties.getTemplateImg();
        List<CodeTemplate> templates = new ArrayList<>();
        // The code list sets the count; a shorter name or image list gives null for the missing
        // entries and extra names or images are ignored, e.g. three codes and two names leave the
        // third template without a name.
        for (int i = 0; i < codes.size(); i++) {
            CodeTemplate template = new CodeTemplate();
            template.setCode(codes.get(i));
            template.setName(i < names.size() ? names.get(i) : null);
            template.setImg(i < imgs.size() ? imgs.get(i) : null);
            templates.add(template);
        }
        return templates;
    }

    @Override
    public Message bindPushCode(Long userId, Byte association, String remark, Long code) {
        // Only the bind fields and the id are set, so the update targets the row whose id is the
        // bound code; its row count is what Message.build receives.
        AreaPushCode pushCode = new AreaPushCode();
        pushCode.setId(code);
        pushCode.setUserId(userId);
        pushCode.setAssociation(association);
        pushCode.setRemark(remark);
        pushCode.setBindTime(new Date());
        return Message.build(areaPushCodeMapper.update(pushCode));
    }

    @Override
    public String getUserNickname(Long userId) {
        User user = userMapper.selectByPrimaryKey(userId);
        return null == user ? null : user.getNickname();
    }

    @Override
    public Boolean userIsExist(Long userId) {
        // Same primary key lookup as getUserNickname, reduced to whether a row came back.
        return null != userMapper.selectByPrimaryKey(userId);
    }
}
