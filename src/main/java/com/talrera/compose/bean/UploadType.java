package com.talrera.compose.bean;

/**
 * A file upload: where to (url, servlet, bucket) and what (filePath with its suffix).
 */
public class UploadType {
    public String url;
    /** e.g. "PhotoServlet". */
    public String servlet;
    /** e.g. "jpeg", "png", "mp4". */
    public String suffix;
    /** e.g. "imeach". */
    public String bucket;
    public String filePath;

    public UploadType(String url, String servlet, String suffix, String bucket, String filePath) {
        this.url = url;
        this.servlet = servlet;
        this.suffix = suffix;
        this.bucket = bucket;
        this.filePath = filePath;
    }
}
