// Stand-in for Kotlin's constructor marker under its shortened name: only ever passed as null.
package d.a.a;

public final class a_2 {
}
