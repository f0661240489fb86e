/*
 * A list of style choices for a caught doll, each Bean holding display data, stock and a flag the
 * client flips; the wrapper and its Beans are Serializable, so they travel as one object.
 */
package com.talrera.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The styles a caught doll may be taken in.
 */
public class StyleDollWrap implements Serializable {
    public List<Bean> list;

    public static class Bean implements Serializable {
        /** "0" = a random style. */
        private String dollId;
        private String catchId;
        private String icon;
        private String name;
        private String originalName;
        /**
         * A plain int, so a missing value reads as 0.
         */
        private int stock;
        private String price;
        /**
         * Client-side pick state with a setter, false by default.
         */
        private boolean selected;

        public String getDollId() {
            return dollId;
        }

        public void setDollId(String dollId) {
            this.dollId = dollId;
        }

        public String getCatchId() {
            return catchId;
        }

        public void setCatchId(String catchId) {
            this.catchId = catchId;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getOriginalName() {
            return originalName;
        }

        public void setOriginalName(String originalName) {
            this.originalName = originalName;
        }

        public int getStock() {
            return stock;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }

        /**
         * Price stays text, and having no setter, only deserialization fills it.
         */
        public String getPrice() {
            return price;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
