package com.talrera.bean;

/**
 * Whether the user may still enter an invitation code.
 */
public class InvitationEntity {
    public Boolean invitation;
}
