/*
 * Image strategy that accepts requests whose content is a URL containing ".jpg". It downloads the
 * image with a style query appended and builds an image message carrying the Base64 bytes and the
 * original URL. Before the download, a host check resolves the name and refuses non-HTTP(S)
 * schemes and non-public addresses; redirects are off and both timeouts are 5 seconds. Any failure
 * along the way is logged and becomes a null value instead of an exception.
 */
package com.zennerix.localnews.im.batchmessage.strategy;

import com.zennerix.localnews.im.enums.ObjectNameEnum;
import com.zennerix.localnews.im.param.BatchMessageParam;
import com.zennerix.newidea.component.vo.Message;

import io.rong.messages.BaseMessage;
import io.rong.messages.ImgMessage;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.URL;
import java.net.UnknownHostException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;


/**
 * 图片消息发送策略
 **/
@Component
public class ImgMessageStrategy extends AbstractBaseParamStrategy {
    private static final Logger log = LoggerFactory.getLogger(ImgMessageStrategy.class);
    // 最小压缩规格
    private static final String MIN = "?x-oss-process=style/immincompress";
    // 最大压缩规格
    private static final String MAX = "?x-oss-process=style/immaxcompress";

    @Override
    public Message checkParam(BatchMessageParam batchMessageParam) {
        Message message = super.checkParam(batchMessageParam);
        if (message.isSuccess()) {
            boolean flag = batchMessageParam.getContent().contains(".jpg");
            if (flag) {
                return Message.build(Boolean.TRUE);
            }
            return Message.build(Boolean.FALSE, "发送的图片的类型不支持!");
        }
        return message;
    }

    @Override
    public BaseMessage assemblyParam(BatchMessageParam param) {
        String base64 = null;
        try {
            base64 = encodeImgUrlToBase64(param.getContent() + MIN);
            return new ImgMessage(base64, "", param.getContent());
        } catch (Exception e) {
            log.error("url转字符串异常", e);
        }
        // Reached only if building the message itself throws, because the helper catches its own
        // errors.
        return null;
    }

    @Override
    public ObjectNameEnum support() {
        return ObjectNameEnum.IMG_MESSAGE;
    }

    /**
     * 将URL地址转成BASE64的照片
     *
     * @param path URL的地址
     * @return 返回图片的BASE64的编码
     */
    private String encodeImgUrlToBase64(String path) throws Exception {
        try {
            URL url = new URL(path);
            // A rejected host throws here, but the outer catch below handles it, so the caller
            // gets null rather than an exception.
            if (!isPublicHttpUrl(url)) {
                throw new IllegalArgumentException("不支持的图片地址: " + path);
            }
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            // 设置通用的请求属性
            conn.setInstanceFollowRedirects(false);
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            // Both streams close when the block ends. The body is copied in 1024-byte chunks until
            // read returns -1.
            try (InputStream inStream = conn.getInputStream(); ByteArrayOutputStream outStream = new ByteArrayOutputStream()) {
                byte[] buffer = new byte[1024];
                int len;
                while ((len = inStream.read(buffer)) != -1) {
                    outStream.write(buffer, 0, len);
                }
                byte[] data = outStream.toByteArray();
                java.util.Base64.Encoder encoder = java.util.Base64.getEncoder();
                String base64 = encoder.encodeToString(data);
                // 去掉base64的转义序列
                base64 = base64.replace("\r", "");
                base64 = base64.replace("\n", "");
                base64 = base64.replace("\r\n", "");
                return base64;
            } catch (Exception e) {
                log.error("图片转字符串异常", e);
            }
        } catch (Exception e) {
            log.error("图片转字符串异常", e);
        }
        return null;
    }

    /**
     * 判断图片地址是否为可访问的公网http(s)地址
     */
    private static boolean isPublicHttpUrl(URL url) throws UnknownHostException {
        // Returns false, without throwing, for a bad scheme or an empty host. Only a failure to
        // resolve the name escapes, as UnknownHostException.
        String protocol = url.getProtocol();
        if (!"http".equalsIgnoreCase(protocol) && !"https".equalsIgnoreCase(protocol)) {
            return false;
        }
        String host = url.getHost();
        if (host == null || host.isEmpty()) {
            return false;
        }
        // Every resolved address must pass, so a single private or local address rejects the whole
        // host.
        for (InetAddress address : InetAddress.getAllByName(host)) {
            if (address.isAnyLocalAddress() || address.isLoopbackAddress() || address.isSiteLocalAddress()
                    || address.isLinkLocalAddress() || address.isMulticastAddress()
                    || (address instanceof Inet6Address && (address.getAddress()[0] & 0xfe) == 0xfc)) {
                return false;
            }
        }
        return true;
    }
}
