// Stand-in for androidx.viewbinding (viewbinding runtime): a generated binding holds its root view.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
    @NonNull
    View getRoot();
}
