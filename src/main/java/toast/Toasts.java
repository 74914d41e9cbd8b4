package toast;

/** Another name of toast.ToastHelper. */
public class Toasts extends toast.ToastHelper {
}
