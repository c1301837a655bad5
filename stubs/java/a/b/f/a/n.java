// Stand-in for the support library's base fragment under its shortened name: the platform
// Fragment does the work.
package a.b.f.a;

public class n extends android.app.Fragment {
}
