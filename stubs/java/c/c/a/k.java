// Stand-in for the image loader's request under its shortened name: sets the drawable of the
// requested resource on the view.
package c.c.a;

import android.content.Context;
import android.widget.ImageView;

public class k<T> {
    private final Context context;
    private Object model;

    k(Context context) {
        this.context = context;
    }

    /** The resource id, an Integer, to load. */
    public k<T> a(Object model) {
        this.model = model;
        return this;
    }

    /** Loads the resource into the view. */
    public void a(ImageView view) {
        view.setImageDrawable(context.getDrawable((Integer) model));
    }
}
