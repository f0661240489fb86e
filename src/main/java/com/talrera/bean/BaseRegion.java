package com.talrera.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A region of an address (province, city, district, town) with its id, name and sub-regions.
 */
public abstract class BaseRegion implements Serializable {
    private String id;

    public void setId(String id) {
        this.id = id;
    }

    public abstract String getRegionName();

    public abstract List<? extends BaseRegion> getSubRegion();
}
