/*
 * Serializable wrapper around a public, uninitialized list of District entries.
 */
package com.talrera.bean;

import java.io.Serializable;
import java.util.List;

public class TownEntity implements Serializable {
    public List<District> list;
}
