package com.talrera.compose.bean;

import java.util.Objects;

/**
 * App-wide EventBus message: what names the event, arg and obj carry its value.
 * Equal by value, so a sticky event can be removed with a fresh MsgEvent.obtain(what).
 */
public class MsgEvent {
    public int what;
    public int arg;
    public Object obj;

    public static MsgEvent obtain(int what) {
        MsgEvent event = new MsgEvent();
        event.what = what;
        return event;
    }

    public static MsgEvent obtain(int what, Object obj) {
        MsgEvent event = obtain(what);
        event.obj = obj;
        return event;
    }

    public static MsgEvent obtainInt(int what, int arg) {
        MsgEvent event = obtain(what);
        event.arg = arg;
        return event;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MsgEvent)) return false;
        MsgEvent that = (MsgEvent) o;
        return what == that.what && arg == that.arg && Objects.equals(obj, that.obj);
    }

    @Override
    public int hashCode() {
        return Objects.hash(what, arg, obj);
    }
}
