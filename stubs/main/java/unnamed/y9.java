/* Stand-in for SmartRefreshLayout's load-more listener, under the name the app calls. */
package unnamed;

public interface y9 {
    void g(l9 refreshLayout);
}
