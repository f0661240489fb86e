/*
 * Wraps one serializable list of jackpot preview entries; the list is null until it is assigned.
 */
package com.talrera.bean.live;

import com.talrera.bean.JackpotPreviewDetailBean;

import java.io.Serializable;
import java.util.List;

public class ShangChiGroupBean implements Serializable {
    public List<JackpotPreviewDetailBean> lotteryPoolVos;
}
