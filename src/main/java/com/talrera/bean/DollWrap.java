/*
 * Serializable holder of a count and three lists of UserDollsEntity.Dolls, all public and unset by
 * default.
 */
package com.talrera.bean;

import java.io.Serializable;
import java.util.List;

public class DollWrap implements Serializable {
    public int count;
    public List<UserDollsEntity.Dolls> list;
    public List<UserDollsEntity.Dolls> dollList;
    public List<UserDollsEntity.Dolls> chooseDollList;
}
