// Stand-in for the support library's locale list under its shortened name: hands on to the
// platform Configuration.getLocales().
package a.b.f.e;

import android.content.res.Configuration;
import android.os.LocaleList;

import java.util.Locale;

public final class b_2 {
    private final LocaleList locales;

    private b_2(LocaleList locales) {
        this.locales = locales;
    }

    /** The locales of the configuration. */
    public static b_2 a(Configuration configuration) {
        return new b_2(configuration.getLocales());
    }

    /** The locale at the index. */
    public Locale a(int index) {
        return locales.get(index);
    }
}
