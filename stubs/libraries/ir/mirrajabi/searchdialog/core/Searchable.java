// Stand-in for the search dialog library's Searchable: an item the search dialog lists by title.
package ir.mirrajabi.searchdialog.core;

public interface Searchable {
    String getTitle();
}
