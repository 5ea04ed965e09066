// Stand-in for the maker's framework enum FileTypeEnum: file extension to HTTP content type.
package com.zennerix.newidea.component.enums;

public enum FileTypeEnum {
    JPG("jpg", "image/jpeg"),
    JPEG("jpeg", "image/jpeg"),
    PNG("png", "image/png"),
    GIF("gif", "image/gif"),
    BMP("bmp", "image/bmp"),
    WEBP("webp", "image/webp"),
    MP4("mp4", "video/mp4"),
    MP3("mp3", "audio/mpeg"),
    PDF("pdf", "application/pdf"),
    TXT("txt", "text/plain"),
    HTML("html", "text/html"),
    XLS("xls", "application/vnd.ms-excel"),
    XLSX("xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"),
    ZIP("zip", "application/zip"),
    APK("apk", "application/vnd.android.package-archive");

    private final String extension;
    private final String contentType;

    FileTypeEnum(String extension, String contentType) {
        this.extension = extension;
        this.contentType = contentType;
    }

    /** Content type for the extension (case ignored); application/octet-stream when unknown. */
    public static String getContentType(String extension) {
        for (FileTypeEnum type : values()) {
            if (type.extension.equalsIgnoreCase(extension == null ? "" : extension.trim())) {
                return type.contentType;
            }
        }
        return "application/octet-stream";
    }
}
