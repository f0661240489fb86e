/*
 * An address book in BaseEntity's envelope: DataBean.list holds entries with the recipient, the
 * region parts, the street and two settable flags, defaultSelection and selected.
 */
package com.talrera.bean.dolls;

import com.talrera.compose.bean.BaseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * The user's address book.
 */
public class AddressEntity extends BaseEntity<AddressEntity.DataBean> {

    public static class DataBean {
        private List<AddrsBean> list;

        public List<AddrsBean> getList() {
            return list;
        }

        /**
         * One address; it is Serializable, as are its String and primitive fields, so an entry
         * serializes on its own.
         */
        public static class AddrsBean implements Serializable {
            /**
             * The numeric key of the entry, unlike areaId, which is text.
             */
            private int addressId;
            private String toName;
            private String phone;
            /** Street and number. */
            private String addr;
            private String province;
            private String city;
            private String area;
            private String areaId;
            private String town;
            /**
             * A single-line address kept apart from the parts; nothing in this class keeps it in
             * step with them.
             */
            private String fullAddress;
            /**
             * Settable, so the client can move the default mark between entries; the class itself
             * does not limit it to one entry.
             */
            private boolean defaultSelection;
            /**
             * Client-side pick state, separate from the default mark and false by default.
             */
            private boolean selected;
            /** Comma-separated ids of dolls that cannot be shipped to this address. */
            public String addressStatus;
            /** Why shipping here is restricted; empty when it is not. */
            public String controlled;

            public int getAddressId() {
                return addressId;
            }

            public String getToName() {
                return toName;
            }

            public String getPhone() {
                return phone;
            }

            public String getAddr() {
                return addr;
            }

            public String getProvince() {
                return province;
            }

            public String getCity() {
                return city;
            }

            public String getArea() {
                return area;
            }

            public String getAreaId() {
                return areaId;
            }

            public String getTown() {
                return town;
            }

            public String getFullAddress() {
                return fullAddress;
            }

            public boolean getDefaultSelection() {
                return defaultSelection;
            }

            public void setDefaultSelection(boolean defaultSelection) {
                this.defaultSelection = defaultSelection;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}
