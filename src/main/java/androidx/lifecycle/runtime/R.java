package androidx.lifecycle.runtime;

public final class R {
    private R() {
        // private constructor since this class only contains ids.
    }

    public static final class id {
        // class for ids
        private id() {  }

        public static final int view_tree_lifecycle_owner = 2131367609;
    }
}
