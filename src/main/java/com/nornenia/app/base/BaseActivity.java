/*
 * Gives every screen its view binding and night mode: attachBaseContext picks the night mode from
 * the stored preference, and onCreate inflates the binding found by inflateBinding and sets its
 * root as the content. Only then does it call initActivity, so subclasses can already use binding
 * and context there. BaseFragment uses inflateBinding too and relies on the same generic lookup.
 */
package com.nornenia.app.base;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.viewbinding.ViewBinding;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Base of every screen: inflates the binding named by the type argument, sets it as the content
 * and hands over to initActivity.
 */
public abstract class BaseActivity<VB extends ViewBinding> extends AppCompatActivity {
    public VB binding;
    public Context context;

    @Override
    protected void attachBaseContext(Context newBase) {
        // 设置 → 跟随系统深色模式 (sp "theme", on unless set): follow the system's night mode, or stay light.
        getDelegate().setLocalNightMode(newBase.getSharedPreferences("sp", MODE_PRIVATE).getBoolean("theme", true)
                ? AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM : AppCompatDelegate.MODE_NIGHT_NO);
        // The night mode is set on the delegate before super attaches the context, so the first
        // configuration the screen gets already carries it.
        super.attachBaseContext(newBase);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        binding = inflateBinding(getClass(), getLayoutInflater());
        setContentView(binding.getRoot());
        initActivity(savedInstanceState);
    }

    public abstract void initActivity(Bundle savedInstanceState);

    /** Finds the binding class in the generic superclass chain and calls its static inflate. */
    @SuppressWarnings("unchecked")
    static <B> B inflateBinding(Class<?> cls, android.view.LayoutInflater inflater) {
        // Walks up from the runtime class. For a screen declared as extends
        // BaseActivity<FooBinding>, the first pass reads BaseActivity<FooBinding> and finds
        // FooBinding. A type variable in place of a class is skipped and the search goes on
        // upward; once it passes Object it throws.
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            Type t = c.getGenericSuperclass();
            if (t instanceof ParameterizedType) {
                for (Type arg : ((ParameterizedType) t).getActualTypeArguments()) {
                    if (arg instanceof Class && ViewBinding.class.isAssignableFrom((Class<?>) arg)) {
                        try {
                            return (B) ((Class<?>) arg).getMethod("inflate", android.view.LayoutInflater.class).invoke(null, inflater);
                        } catch (ReflectiveOperationException e) {
                            throw new IllegalStateException(e);
                        }
                    }
                }
            }
        }
        throw new IllegalStateException("no ViewBinding type argument on " + cls);
    }
}
