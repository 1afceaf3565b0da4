/*
 * Builds a two-button AlertDialog whose buttons only forward the answer to the host activity; the
 * dialog itself changes no data. The listener is taken in onAttach by casting the activity. A host
 * that does not implement DialogListener fails there with ClassCastException, and the reference is
 * in place before onCreateDialog builds the buttons that use it.
 */
package com.app.shopitlistfree;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * Tras borrar un artículo de la vista pregunta si se deshace: sí lo recupera, no lo borra de la
 * base de datos. La respuesta llega a la actividad por DialogListener.
 */
public class undoMessageDialog extends DialogFragment {

    public interface DialogListener {
        public void onDialogPositiveClick(DialogFragment dialog);
        public void onDialogNegativeClick(DialogFragment dialog);
    };
    private DialogListener listener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        listener = (DialogListener) activity;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder
                .setMessage(R.string.deshacerBorrado)
                .setPositiveButton(R.string.respSi, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Passes this fragment rather than the DialogInterface, so the activity
                        // learns which dialog answered.
                        listener.onDialogPositiveClick(undoMessageDialog.this);
                    }
                })
                .setNegativeButton(R.string.respNo, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        listener.onDialogNegativeClick(undoMessageDialog.this);
                    }
                });

        return builder.create();
    }
}
