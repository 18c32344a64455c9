// Stand-in for androidx.viewbinding (Google's Maven only, not served here): the members the
// project's hand-written bindings call.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
