package androidx.lifecycle.viewmodel.savedstate;

public final class R {
    private R() {
        // private constructor since this class only contains ids.
    }

    public static final class id {
        // class for ids
        private id() {  }

        public static final int view_tree_saved_state_registry_owner = 2131367610;
        public static final int view_tree_view_model_store_owner = 2131367611;
    }
}
