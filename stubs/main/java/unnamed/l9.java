/* Stand-in for SmartRefreshLayout's refresh layout, under the name the app calls. */
package unnamed;

public interface l9 {
    void d(); // no more data: load-more is never asked for again

    void n(); // the load asked for has finished
}
