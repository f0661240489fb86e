/*
 * Holds server settings: an Info object of connection endpoints and a Version object, each in a
 * public field that callers fill in and read directly. toString joins both nested objects into one
 * text line.
 */
package com.talrera.bean.xml;

public class Distributor {
    public Info infoMap;
    public Version versionInfo;

    @Override
    public String toString() {
        // String concatenation calls toString on infoMap and versionInfo, so the output nests
        // their own formats; a null field prints as the text null, not an exception.
        return "Distributor{" +
                "infoMap=" + infoMap +
                ", versionInfo=" + versionInfo +
                '}';
    }

    /**
     * A plain holder with public fields and no checks. A fresh instance has null in every String
     * field and 0 in imPort until something assigns them.
     */
    public static class Info {
        public String imIp;//im域名
        public String phpApi;//php接口地址
        /**
         * An int defaults to 0, so an unset port cannot be told apart from an explicit 0.
         */
        public int imPort;//im端口号
        public String java;
        public String downloadUrl;//下载地址
        public String uploadUrl;//上传地址
        public String webWxApiUrl;//wx地址
        public String logs;//日志上传地址
        public String maintain;//是否停服
        public String expressUrl;
        public String rtmpDomain;//视频和直播  CDN域名
        public String newWebDomain;//新网页地址

        @Override
        public String toString() {
            // imIp is printed under the label imHost, so anyone searching this output must look
            // for that label, not the field name.
            return "Info{" +
                    "imHost='" + imIp + '\'' +
                    ", phpApi='" + phpApi + '\'' +
                    ", imPort=" + imPort +
                    ", java='" + java + '\'' +
                    ", downloadUrl='" + downloadUrl + '\'' +
                    ", uploadUrl='" + uploadUrl + '\'' +
                    ", webWxApiUrl='" + webWxApiUrl + '\'' +
                    ", logs='" + logs + '\'' +
                    ", maintain='" + maintain + '\'' +
                    ", expressUrl='" + expressUrl + '\'' +
                    '}';
        }
    }
}
