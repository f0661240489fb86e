package com.talrera.compose.im;

import com.talrera.compose.util.LogUtil;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;
import org.simpleframework.xml.stream.Format;

import java.io.StringWriter;

/**
 * XML <-> stanza bean conversion with Simple-XML (non-strict reading: unknown elements and
 * attributes are skipped).
 */
public class IMUtils {

    /**
     * The bean of type cls read from xml, or null when xml is not a stanza of that shape.
     */
    public static <T> T parseXml(String xml, Class<T> cls) {
        if (xml == null) return null;
        try {
            return new Persister().read(cls, xml, false);
        } catch (Exception e) {
            LogUtil.d("IM parse failed " + cls.getSimpleName() + ": " + e.getMessage());
            return null;
        }
    }

    /**
     * bean as one line of XML (raw line breaks removed), the form stanzas travel in.
     */
    static String toXml(Object bean) throws Exception {
        Serializer serializer = new Persister(new Format(0));
        StringWriter writer = new StringWriter();
        serializer.write(bean, writer);
        return oneLine(writer.toString());
    }

    static String oneLine(String xml) {
        return xml.replace("\r", "").replace("\n", "");
    }
}
