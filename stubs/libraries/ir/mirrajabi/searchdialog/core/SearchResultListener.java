// Stand-in for the search dialog library's SearchResultListener: told which item the user tapped.
package ir.mirrajabi.searchdialog.core;

public interface SearchResultListener<T> {
    /** position is the row in the filtered list. */
    void onSelected(BaseSearchDialogCompat dialog, T item, int position);
}
