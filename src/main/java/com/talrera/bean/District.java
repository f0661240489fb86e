/*
 * Region that holds only a name, with its id stored through the inherited setId. getRegionName
 * returns divisionName and getSubRegion returns null, so a District reports no child regions.
 */
package com.talrera.bean;

import java.util.List;

public class District extends BaseRegion {

    private String divisionName;

    public District(String divisionId, String divisionName) {
        setId(divisionId);
        this.divisionName = divisionName;
    }

    public District() {
    }

    @Override
    public String getRegionName() {
        return divisionName;
    }


    @Override
    public List<? extends BaseRegion> getSubRegion() {
        return null;
    }

    public String getDivisionName() {
        return divisionName;
    }

    public void setDivisionName(String divisionName) {
        this.divisionName = divisionName;
    }
}
