/*
 * Serializable pair of one MainDolls entry and a list of MainDolls goods.
 */
package com.talrera.bean;

import com.talrera.bean.main.MainDolls;

import java.io.Serializable;
import java.util.List;

public class DollToDollVo implements Serializable {

    public MainDolls doll;
    public List<MainDolls> goodsList;

}
