/*
 * Carries three untyped references for the horoscope adapter to read. The class only stores them,
 * so each use must cast them to the expected types.
 */
package listener;

import com.nornenia.app.adapter.HoroscopeAdapter;

/**
 * The horoscope picker's item listener: the adapter reads the HomeToolsFragment that opened the
 * picker, the picker dialog and the list it shows from it.
 */
public class HoroscopeItemClickListener implements HoroscopeAdapter.OnItemClickListener {
    public final Object callback;
    public final Object dialog;
    public final Object list;

    public HoroscopeItemClickListener(Object callback, Object dialog, Object list) {
        this.callback = callback;
        this.dialog = dialog;
        this.list = list;
    }
}
