/*
 * Declares no fields or methods, so its instances carry no data.
 */
package com.talrera.bean;

public class NewYearDialogInfo {
}
