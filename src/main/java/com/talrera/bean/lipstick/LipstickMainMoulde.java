package com.talrera.bean.lipstick;

import java.util.List;

/**
 * The modules of the lipstick home page.
 */
public class LipstickMainMoulde {
    private List<LipstickMainModuleInfo> moduleList;

    public List<LipstickMainModuleInfo> getModuleList() {
        return moduleList;
    }
}
