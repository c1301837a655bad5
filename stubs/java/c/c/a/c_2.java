// Stand-in for the image loader's entry point under its shortened name: makes requests that load
// a resource into an ImageView.
package c.c.a;

import android.content.Context;

public final class c_2 {
    private final Context context;

    private c_2(Context context) {
        this.context = context;
    }

    public static c_2 a(Context context) {
        return new c_2(context);
    }

    /** A request for an animated (GIF) image. */
    public k<c.c.a.c.d.e.c_2> e() {
        return new k<>(context);
    }
}
