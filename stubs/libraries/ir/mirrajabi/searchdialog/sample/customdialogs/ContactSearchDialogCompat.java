// Stand-in for the search dialog sample's ContactSearchDialogCompat: the base search dialog as is.
package ir.mirrajabi.searchdialog.sample.customdialogs;

import android.content.Context;

import ir.mirrajabi.searchdialog.core.BaseSearchDialogCompat;
import ir.mirrajabi.searchdialog.core.SearchResultListener;
import ir.mirrajabi.searchdialog.core.Searchable;

import java.util.ArrayList;

public class ContactSearchDialogCompat<T extends Searchable> extends BaseSearchDialogCompat<T> {

    public ContactSearchDialogCompat(Context context, String title, String searchHint, String searchKey,
                                     ArrayList<T> items, SearchResultListener<T> listener) {
        super(context, title, searchHint, searchKey, items, listener);
    }
}
