/*
 * A modal notice with a single Order Form button. In action, a Yes action disposes the dialog and
 * calls registration on the parent store, No only disposes, and anything else goes to Dialog.
 * Closing the window disposes it.
 */
package unnamed;

import java.awt.Button;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;

class regDialog extends Dialog {

    private TextField nameField;
    private TextField spareField;
    private Label label;

    public regDialog(store parent) {
        super(parent, "Online Store", true);
        Panel top = new Panel();
         
        top.add(label = new Label("The demonstration period of the shopping cart has expired"));
        add("Center", top);
        
        Panel p = new Panel();
        p.add(new Button("Order Form"));
     
        add("South", p);
        pack();
    }

    public boolean action(Event evt, Object whatAction) {
     
        if (whatAction.equals("Yes")) {
            // The dialog is disposed before the parent's registration runs.
            dispose();
            ((store)getParent()).registration();
            return true;
        } else if (whatAction.equals("No")) {
            dispose();
            return true;
        } else {
            return super.action(evt, whatAction);
        }
    }
    /**
     * Closing the window disposes the dialog without calling registration.
     */
    public boolean handleEvent(Event evt){
	if(evt.id==evt.WINDOW_DESTROY){
		dispose();
		return true;
	}
	else return super.handleEvent(evt);
    }
}
