/*
 * Holds one resource ID, assigned in a static block; the private constructor blocks instances.
 */
package androidx.lifecycle.runtime;

@SuppressWarnings("unused")
public final class R$id {
    @SuppressWarnings("unused")
    public static final int view_tree_lifecycle_owner;

    static {
        view_tree_lifecycle_owner = 0x7f0906e3;
    }

    private R$id() { }
}
