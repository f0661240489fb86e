package com.talrera.bean.xml;

import java.io.Serializable;

/**
 * The newest app version, where to download it and what it brings.
 */
public class Version implements Serializable {
    public String newestVersion;
    public String downloadAddr;
    public String verIntro;
}
