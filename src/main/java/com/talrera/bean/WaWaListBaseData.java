/*
 * Pairs one DollInfo summary with the WaWaListInfo rooms for it. DollInfo keeps price and amount
 * as strings.
 */
package com.talrera.bean;

import java.io.Serializable;
import java.util.List;

public class WaWaListBaseData {
    public DollInfo doll;
    public List<WaWaListInfo> rooms;
    private boolean more;

    public static class DollInfo implements Serializable{
        public String dollId;
        public String icon;
        public String name;
        public String price;
        public String amount;
        public int catchType;
    }
}
