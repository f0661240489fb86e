/*
 * Holds one resource ID constant; the private constructor prevents instantiation.
 */
package androidx.lifecycle.ktx;

public final class R$id {
    public static final int view_tree_lifecycle_owner = 0x7f0906e3;
    private R$id() { }
}
