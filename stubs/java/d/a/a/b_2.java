// Stand-in for Kotlin's null and equality checks under their shortened name: hands on to
// kotlin.jvm.internal.Intrinsics.
package d.a.a;

import kotlin.jvm.internal.Intrinsics;

public final class b_2 {
    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /** The value of the expression must not be null. */
    public static void a(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /** The parameter must not be null. */
    public static void b(Object value, String parameter) {
        Intrinsics.checkNotNullParameter(value, parameter);
    }

    /** The property is not set yet: always throws. */
    public static void b(String property) {
        Intrinsics.throwUninitializedPropertyAccessException(property);
    }
}
