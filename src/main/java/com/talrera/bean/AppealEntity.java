/*
 * Pairs one appeal game record with the list of selectable appeal reasons.
 */
package com.talrera.bean;

import java.util.List;

public class AppealEntity {
    public AppealGameRecord appealInfoInfoVo;
    public List<AppealListInfo> appealCatalog;

}
