package pattern;

/** EasyFloat's SidePattern values under the name TestActivity uses. */
public final class SidePattern {
    public static final com.lzf.easyfloat.enums.SidePattern RESULT_HORIZONTAL = com.lzf.easyfloat.enums.SidePattern.RESULT_HORIZONTAL;
}
