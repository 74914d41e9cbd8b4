package callback;

/** Another name of refresh.RefreshListener. */
public interface RefreshListener extends refresh.RefreshListener {
}
