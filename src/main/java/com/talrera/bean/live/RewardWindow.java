/*
 * Flat Simple XML binding of a pushed iq. Each field is a child of the query element, reached
 * through @Path, and non-strict parsing lets unknown children pass. Missing elements leave numbers
 * at 0 and strings null.
 */
package com.talrera.bean.live;

import com.talrera.bean.im.NameSpace;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

/**
 * A reward popup (a coupon, or coins for an invitation) pushed to the user.
 */
@NameSpace(desc = "jabber:iq:doll:rewardWindow")
@Root(name = "iq", strict = false)
public class RewardWindow {
    /**
     * The field name is the element name, so keep its spelling as is.
     */
    @Path("query")
    @Element(required = false)
    public long wondow_id;
    @Path("query")
    @Element(required = false)
    public int coupon_id;
    @Path("query")
    @Element(required = false)
    public int coupon_condition;
    @Path("query")
    @Element(required = false)
    public long coupon_end;
    @Path("query")
    @Element(required = false)
    public String coupon_name;
    @Path("query")
    @Element(required = false)
    public String coupon_type;
    @Path("query")
    @Element(required = false)
    public int coupon_extra;
    @Path("query")
    @Element(required = false)
    public String invite_coin;
}
