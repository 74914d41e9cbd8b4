package toastutil;

/** Another name of toast.ToastHelper. */
public class ToastHelper extends toast.ToastHelper {
}
