package com.talrera.bean;

import java.util.List;

/**
 * Doll categories of a home page, with the user's coins.
 */
public class DollTypeInfo {
    public List<DollTypeItemInfo> dollTypes;
    public String coin;
}
