/*
 * Wraps a single public list of MainDolls entries.
 */
package com.talrera.bean;

import com.talrera.bean.main.MainDolls;

import java.util.List;

/**
 * @description 类描述 推荐页
 */
public class RecommendInfo {

    public List<MainDolls> list;
}
