// Stand-in for the search dialog library's BaseSearchDialogCompat: a Dialog with a title, a filter
// field (android.R.id.edit) and a list (android.R.id.list) of the titles that contain the typed
// text, ignoring case. Tapping a row hands its item and filtered position to the listener.
package ir.mirrajabi.searchdialog.core;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class BaseSearchDialogCompat<T extends Searchable> extends Dialog {

    private final List<T> items;
    private final List<T> shown = new ArrayList<>();
    private final ArrayAdapter<String> adapter;

    /** searchKey, when not null, is the filter text the dialog opens with. */
    public BaseSearchDialogCompat(Context context, String title, String searchHint, String searchKey,
                                  ArrayList<T> items, final SearchResultListener<T> listener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.items = items == null ? new ArrayList<T>() : items;
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(pad, pad, pad, pad);
        TextView titleView = new TextView(context);
        titleView.setId(android.R.id.title);
        titleView.setTextSize(18);
        titleView.setText(title);
        EditText edit = new EditText(context);
        edit.setId(android.R.id.edit);
        edit.setSingleLine(true);
        edit.setHint(searchHint);
        ListView list = new ListView(context);
        list.setId(android.R.id.list);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null) {
                listener.onSelected(this, shown.get(position), position);
            }
        });
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filter(s.toString());
            }
        });
        layout.addView(titleView);
        layout.addView(edit);
        layout.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(layout);
        if (searchKey != null) {
            edit.setText(searchKey);
        }
        filter(edit.getText().toString());
    }

    private void filter(String text) {
        String key = text.toLowerCase(Locale.ROOT);
        shown.clear();
        adapter.clear();
        for (T item : items) {
            String title = item.getTitle() == null ? "" : item.getTitle();
            if (title.toLowerCase(Locale.ROOT).contains(key)) {
                shown.add(item);
                adapter.add(title);
            }
        }
    }
}
