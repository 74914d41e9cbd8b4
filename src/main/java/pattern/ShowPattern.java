package pattern;

/** EasyFloat's ShowPattern values under the name TestActivity uses. */
public final class ShowPattern {
    public static final com.lzf.easyfloat.enums.ShowPattern ALL_TIME = com.lzf.easyfloat.enums.ShowPattern.ALL_TIME;
    public static final com.lzf.easyfloat.enums.ShowPattern CURRENT_ACTIVITY = com.lzf.easyfloat.enums.ShowPattern.CURRENT_ACTIVITY;
}
