package androidx.core.app;

import androidx.fragment.app.DialogFragment;

/**
 * The app's own dialog base in an androidx package: the dialog bases (common.base and
 * match.base BaseDialogFragment) build on it and override only DialogFragment's members.
 */
public class CustomDialogFragment extends DialogFragment {
}
