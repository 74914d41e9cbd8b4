package refresh;

/** Another name of refresh.RefreshListener. */
public interface RefreshHandler extends refresh.RefreshListener {
}
