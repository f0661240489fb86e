// Stand-in for LitePal (org.litepal), an ORM over Android SQLite that no Maven registry serves.
// The library's R class; the app reads its app_name, which here is the app's own.
package org.litepal;

public final class R {
    public static final class string {
        public static final int app_name = com.leeyee.cwbl.R.string.app_name;
    }
}
