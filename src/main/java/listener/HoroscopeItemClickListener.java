package listener;

/** Another name of HoroscopeClickState. */
public class HoroscopeItemClickListener extends HoroscopeClickState {
    public HoroscopeItemClickListener(Object callback, Object dialog, Object list) {
        super(callback, dialog, list);
    }
}
