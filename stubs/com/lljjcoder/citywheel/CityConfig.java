// Stand-in for the city picker library com.lljjcoder (citypickerview, not served by any Maven registry).
// Look of the picker: title, colours, number of visible rows, wheel wrap-around and row padding.
package com.lljjcoder.citywheel;

import android.content.Context;
import android.graphics.Color;

public class CityConfig {

    final Context context;
    final String title;
    final int confirmTextColor;
    final int cancelTextColor;
    final int textColor;
    final int visibleItemsCount;
    final boolean provinceCyclic;
    final boolean cityCyclic;
    final boolean districtCyclic;
    final int itemPadding;

    private CityConfig(Builder builder) {
        context = builder.context;
        title = builder.title;
        confirmTextColor = builder.confirmTextColor;
        cancelTextColor = builder.cancelTextColor;
        textColor = builder.textColor;
        visibleItemsCount = builder.visibleItemsCount;
        provinceCyclic = builder.provinceCyclic;
        cityCyclic = builder.cityCyclic;
        districtCyclic = builder.districtCyclic;
        itemPadding = builder.itemPadding;
    }

    public static class Builder {
        private final Context context;
        private String title = "";
        private int confirmTextColor = Color.BLACK;
        private int cancelTextColor = Color.BLACK;
        private int textColor = Color.BLACK;
        private int visibleItemsCount = 5;
        private boolean provinceCyclic = true;
        private boolean cityCyclic = true;
        private boolean districtCyclic = true;
        private int itemPadding = 5;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        /** Colour of the confirm button, as "#RRGGBB". */
        public Builder confirTextColor(String color) {
            this.confirmTextColor = Color.parseColor(color);
            return this;
        }

        public Builder cancelTextColor(String color) {
            this.cancelTextColor = Color.parseColor(color);
            return this;
        }

        public Builder textColor(String color) {
            this.textColor = Color.parseColor(color);
            return this;
        }

        public Builder visibleItemsCount(int count) {
            this.visibleItemsCount = count;
            return this;
        }

        public Builder provinceCyclic(boolean cyclic) {
            this.provinceCyclic = cyclic;
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            this.cityCyclic = cyclic;
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            this.districtCyclic = cyclic;
            return this;
        }

        /** Space around each row's text, in dp. */
        public Builder itemPadding(int padding) {
            this.itemPadding = padding;
            return this;
        }

        public CityConfig build() {
            return new CityConfig(this);
        }
    }
}
