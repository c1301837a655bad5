// Stand-in for the support library's fragment manager under its shortened name: hands on to the
// platform FragmentManager.
package a.b.f.a;

import android.app.FragmentManager;

public class u {
    private final FragmentManager manager;

    public u(FragmentManager manager) {
        this.manager = manager;
    }

    /** Begins a transaction. */
    public I a() {
        return new I(manager.beginTransaction());
    }
}
