// Stand-in for the support library's animation curve under its shortened name: a platform
// interpolator that eases in and out.
package android.support.v4.view.b;

import android.view.animation.AccelerateDecelerateInterpolator;

public class b_2 extends AccelerateDecelerateInterpolator {
}
