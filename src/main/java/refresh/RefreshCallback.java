package refresh;

/** Another name of refresh.RefreshListener. */
public interface RefreshCallback extends refresh.RefreshListener {
}
