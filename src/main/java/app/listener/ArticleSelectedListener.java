/*
 * Marks a host activity that can show the singers fragment; FragmentLoadSingers checks for it when
 * it is attached.
 */
package app.listener;

public interface ArticleSelectedListener {
}
