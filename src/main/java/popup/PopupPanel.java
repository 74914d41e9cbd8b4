/*
 * One-method contract for closing a panel.
 */
package popup;

/** What ButtonClickListener's default kind closes. */
public interface PopupPanel {
    void dismiss();
}
