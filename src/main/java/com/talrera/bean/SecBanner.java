/*
 * Holds a list of banner entries, each with an int id, a file id and a url. Entries are Parcelable
 * so Android can pass them inside a Parcel, while SecBanner itself is not.
 */
package com.talrera.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SecBanner {

    private List<Bean> secKillBanner;

    public List<Bean> getSecKillBanner() { return secKillBanner; }

    public void setSecKillBanner(List<Bean> secKillBanner) { this.secKillBanner = secKillBanner; }

    public static class Bean implements Parcelable {

        private int    banner_id;
        private String file_id;
        private String url;

        /**
         * Reads in the same order writeToParcel writes: int, string, string. Changing one order
         * without the other mixes up the fields.
         */
        protected Bean(Parcel in) {
            banner_id = in.readInt();
            file_id = in.readString();
            url = in.readString();
        }

        /**
         * Builds an empty entry whose fields stay 0 and null until the setters run.
         */
        public Bean() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(banner_id);
            dest.writeString(file_id);
            dest.writeString(url);
        }

        /**
         * Returns 0 because no file descriptors are written.
         */
        @Override
        public int describeContents() { return 0; }

        /**
         * Android looks up this static CREATOR by name to rebuild Bean objects and arrays from a
         * Parcel.
         */
        public static final Creator<Bean> CREATOR = new Creator<Bean>() {
            @Override
            public Bean createFromParcel(Parcel in) {
                return new Bean(in);
            }

            @Override
            public Bean[] newArray(int size) {
                return new Bean[size];
            }
        };

        public int getBanner_id() { return banner_id; }

        public String getFile_id() { return file_id; }

        public String getUrl() { return url; }

        public void setBanner_id(int banner_id) { this.banner_id = banner_id; }

        public void setFile_id(String file_id) { this.file_id = file_id; }

        public void setUrl(String url) { this.url = url; }
    }
}
