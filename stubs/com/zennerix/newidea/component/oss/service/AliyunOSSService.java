// Stand-in for the maker's framework class AliyunOSSService: object storage (Aliyun OSS can't be reached) kept under a local folder.
package com.zennerix.newidea.component.oss.service;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/** Setting newidea.oss.local-dir: the folder that stands for the bucket (default ${java.io.tmpdir}/newidea-oss). */
@Component
public class AliyunOSSService {

    private static final Logger log = LoggerFactory.getLogger(AliyunOSSService.class);

    private final Path root;

    public AliyunOSSService(@Value("${newidea.oss.local-dir:${java.io.tmpdir}/newidea-oss}") String localDir) {
        this.root = Paths.get(localDir).toAbsolutePath().normalize();
    }

    /** The UTF-8 text of the object at the path; null when there is no such object. */
    public String getOssContentByPath(String path) {
        Path file = root.resolve(path.startsWith("/") ? path.substring(1) : path).normalize();
        if (!file.startsWith(root) || !Files.isRegularFile(file)) {
            log.warn("no object at oss path {}", path);
            return null;
        }
        try {
            return new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
        } catch (IOException e) {
            log.warn("cannot read oss object {}: {}", path, e.getMessage());
            return null;
        }
    }
}
