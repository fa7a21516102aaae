// Stand-in for the app protector's string helper (ijiami_1011.s.s.s): it hides strings; it decodes nothing and returns "".
package ijiami_1011.s.s;

/** 隐藏字符串：不解码，返回空串。 */
public class s {
    public static String d(byte[] key, String encoded) {
        return "";
    }
}
