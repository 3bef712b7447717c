// Stand-in for the colour dialog library's PromptDialog: a plain Dialog with a title, a content
// line and one positive button. Views: title android.R.id.title, content android.R.id.message,
// button android.R.id.button1.
package cn.refactor.lib.colordialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PromptDialog extends Dialog {

    public static final int DIALOG_TYPE_WARNING = 4;

    public interface OnPositiveListener {
        void onClick(PromptDialog dialog);
    }

    private final TextView title;
    private final TextView content;
    private final Button button;
    private int dialogType;

    public PromptDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(pad, pad, pad, pad);
        title = new TextView(context);
        title.setId(android.R.id.title);
        title.setTextSize(18);
        content = new TextView(context);
        content.setId(android.R.id.message);
        button = new Button(context);
        button.setId(android.R.id.button1);
        button.setOnClickListener(v -> dismiss());
        layout.addView(title);
        layout.addView(content);
        layout.addView(button);
        setContentView(layout);
    }

    /** The type only picks the title colour: warnings are orange, anything else black. */
    public PromptDialog setDialogType(int type) {
        dialogType = type;
        title.setTextColor(type == DIALOG_TYPE_WARNING ? Color.rgb(230, 120, 0) : Color.BLACK);
        return this;
    }

    /** Accepted and ignored: the stand-in shows without animation. */
    public PromptDialog setAnimationEnable(boolean enable) {
        return this;
    }

    public PromptDialog setTitleText(CharSequence text) {
        title.setText(text);
        return this;
    }

    public PromptDialog setContentText(CharSequence text) {
        content.setText(text);
        return this;
    }

    public PromptDialog setPositiveListener(CharSequence text, final OnPositiveListener listener) {
        button.setText(text);
        button.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(this);
            } else {
                dismiss();
            }
        });
        return this;
    }
}
