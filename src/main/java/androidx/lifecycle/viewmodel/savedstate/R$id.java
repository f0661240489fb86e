/*
 * Holds two view-tree owner resource IDs as constants; the private constructor blocks instances.
 */
package androidx.lifecycle.viewmodel.savedstate;

public final class R$id {
    public static final int view_tree_saved_state_registry_owner = 0x7f0906e4;
    public static final int view_tree_view_model_store_owner = 0x7f0906e5;
    private R$id() { }
}
