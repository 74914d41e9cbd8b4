package callback;

import com.lzf.easyfloat.interfaces.OnFloatCallbacks;

/** EasyFloat's window callbacks under the name TestActivity uses. */
public interface FloatCallbacks extends OnFloatCallbacks {
}
