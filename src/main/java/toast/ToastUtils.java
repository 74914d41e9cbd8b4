package toast;

/** Another name of toast.ToastHelper. */
public class ToastUtils extends toast.ToastHelper {
}
