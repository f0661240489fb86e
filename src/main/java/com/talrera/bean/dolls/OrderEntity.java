package com.talrera.bean.dolls;

import java.util.List;

/**
 * A submitted shipping order: the balance after it and the order ids.
 */
public class OrderEntity {
    public String amount;
    public List<String> submitIds;
}
