// Stand-in for the support library's base activity under its shortened name: the platform
// Activity does the work, and its fragment manager is handed out wrapped.
package android.support.v7.app;

import a.b.f.a.u;

public class n extends android.app.Activity {
    public u getSupportFragmentManager() {
        return new u(getFragmentManager());
    }
}
