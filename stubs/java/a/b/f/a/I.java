// Stand-in for the support library's fragment transaction under its shortened name: hands on to
// the platform FragmentTransaction.
package a.b.f.a;

import android.app.FragmentTransaction;

public class I {
    private final FragmentTransaction transaction;

    I(FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    /** Puts the fragment into the container, replacing the one there. */
    public I a(int containerId, n fragment) {
        transaction.replace(containerId, fragment);
        return this;
    }

    /** Custom animations for the operations that follow. */
    public I a(int enter, int exit, int popEnter, int popExit) {
        transaction.setCustomAnimations(enter, exit, popEnter, popExit);
        return this;
    }

    /** Commits the transaction. */
    public int b() {
        return transaction.commit();
    }

    /** Commits the transaction even after the activity's state is saved. */
    public int c() {
        return transaction.commitAllowingStateLoss();
    }
}
