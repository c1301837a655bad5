// Stand-in for the image loader's animated image type under its shortened name: a type argument
// only.
package c.c.a.c.d.e;

public class c_2 {
}
