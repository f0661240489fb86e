package com.talrera.bean.im;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

/**
 * A fans welfare benefit was granted: what it is called and its type.
 */
@NameSpace(desc = "jabber:iq:doll:receiveBenefits")
@Root(name = "iq", strict = false)
public class ReceiveBenefitsIq {
    @Path("query")
    @Element(required = false)
    public String coupon_name;
    @Path("query")
    @Element(required = false)
    public String coupon_type;
}
