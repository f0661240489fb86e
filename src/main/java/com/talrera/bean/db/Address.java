package com.talrera.bean.db;

/**
 * A saved address; EditAddrActivity creates one and reads nothing from it.
 */
public class Address {
}
