package com.talrera.bean.main;

/**
 * Answer of the new-user sign-in query; nothing reads its content.
 */
public class LoginSignBaseInfo {
}
