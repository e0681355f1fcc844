// Stand-in for the QQ open SDK's login channel settings (short name oc.a_2).
package oc;

public final class a_2 {
    public static boolean e;
    public static String b;
    public static String c;
    public static String d_3;
}
