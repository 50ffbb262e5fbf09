/*
 * Holds the texts and progress value for a progress dialog and turns them into a non-cancelable
 * AlertDialog built from an inflated layout. The setters only change fields. Values reach the
 * screen only when build() or show() runs, so they must be set before show(), and changing them
 * afterwards does not update a dialog already open. show() keeps the dialog it creates so that
 * dismiss() can close it. Calling dismiss() before any show() does nothing.
 */
package sas.sipremcol.co.conpesm.complements;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import sas.sipremcol.co.conpesm.R;

public class ProgressDialogBarHelper {

    private String title, msg, percentage, actualItem, items;
    private int progress;
    private Context context;
    private LayoutInflater layoutInflater;
    private AlertDialog dialog;

    public ProgressDialogBarHelper(Context context, LayoutInflater layoutInflater) {
        this.title = "Title of Progress dialog";
        this.msg = "Message of Progress Dialog";
        // The default progress 12 and the percentage text "12" are separate fields, and the
        // displayed percentage is never derived from progress.
        this.progress = 12;
        this.percentage = "12";
        this.actualItem = "item";
        this.items = "items";

        this.context = context;
        this.layoutInflater = layoutInflater;
    }

    public AlertDialog build() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // The view is inflated with a null parent because the dialog, not a container, hosts it.
        View contenido = layoutInflater.inflate(R.layout.complement_progress_dialog_bar, null);

        ((TextView) contenido.findViewById(R.id.title)).setText(title);
        ((TextView) contenido.findViewById(R.id.message)).setText(msg);
        ((ProgressBar) contenido.findViewById(R.id.progressbar)).setProgress(progress, true);
        ((TextView) contenido.findViewById(R.id.percentage)).setText(percentage);
        ((TextView) contenido.findViewById(R.id.actual_item)).setText(actualItem);
        ((TextView) contenido.findViewById(R.id.items)).setText(items);

        builder.setView(contenido);
        // Back press and outside touches cannot close the dialog, so dismiss() is the only way it
        // goes away.
        builder.setCancelable(false);

        return builder.create();
    }

    public void show() {
        // Each call builds a fresh dialog and replaces the stored reference, so dismiss() only
        // reaches the most recently shown one.
        dialog = build();
        dialog.show();
    }

    public void dismiss() {
        // Dismisses the dialog opened by show()
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getPercentage() {
        return percentage;
    }

    /**
     * The percentage is shown as given, so callers must format it (for example "45%") themselves.
     */
    public void setPercentage(String percentage) {
        this.percentage = percentage;
    }

    public String getActualItem() {
        return actualItem;
    }

    public void setActualItem(String actualItem) {
        this.actualItem = actualItem;
    }

    public String getItems() {
        return items;
    }

    public void setItems(String items) {
        this.items = items;
    }
}
