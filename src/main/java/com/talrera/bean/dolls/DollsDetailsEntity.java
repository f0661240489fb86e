package com.talrera.bean.dolls;

/**
 * Details of a doll: name, points it is worth, description and detail images.
 */
public class DollsDetailsEntity {
    public String name;
    public String score;
    public String goodsDesc;
    /** Comma-separated image urls. */
    public String image2;
}
