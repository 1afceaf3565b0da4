/*
 * Asks the user to confirm deleting an element and reports the answer to the activity that shows
 * it. onAttach keeps that activity as the listener. Each button of the alert built in
 * onCreateDialog then calls back into the listener, passing this dialog.
 */
package com.app.shopitlistfree;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

public class ConfirmacionBorrado_Elemento extends DialogFragment {

    /**
     * The callbacks take the framework DialogFragment type, so an activity that also listens to
     * support-library dialogs, like ActivityListaConcreta, needs a separate overload of each
     * method.
     */
    public interface DialogListener {
        public void onDialogPositiveClick(DialogFragment dialog);
        public void onDialogNegativeClick(DialogFragment dialog);
    };
    private DialogListener listener;

    @Override
    public void onAttach(Activity activity) {   //recibe la actividad donde es mostrado
        super.onAttach(activity);

        try {
            // Casting here makes a host that lacks the interface fail as soon as the dialog
            // attaches, not later when a button is pressed.
            listener = (DialogListener) activity;
        }
        catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " debe implementar el DialogListener");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());   //Builder para construir el cuadro de dilago

        builder
                .setMessage(R.string.eliminarElem)
                .setTitle(R.string.confelimi)
                .setPositiveButton(R.string.respSi, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        listener.onDialogPositiveClick(ConfirmacionBorrado_Elemento.this);  //llamada al listener
                    }
                })
                .setNegativeButton(R.string.respNo, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        listener.onDialogNegativeClick(ConfirmacionBorrado_Elemento.this);
                    }
                });

        return builder.create();    //creo el showDialog
    }

    public static ConfirmacionBorrado_Elemento newInstance() { //creo la instancia
        return new ConfirmacionBorrado_Elemento();
    }
}
