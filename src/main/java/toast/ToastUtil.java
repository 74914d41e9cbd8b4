package toast;

/** Another name of toast.ToastHelper. */
public class ToastUtil extends toast.ToastHelper {
}
