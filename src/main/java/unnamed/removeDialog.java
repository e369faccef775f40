/*
 * Asks the user to confirm removing a category. Yes disposes the dialog and calls
 * remove_current_category(true) on the parent store. No, or closing the window, only disposes it.
 */
package unnamed;

import java.awt.Button;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;

class removeDialog extends Dialog {

    private TextField nameField;
    private TextField spareField;
    private Label label;

    public removeDialog(store parent) {
        super(parent, "Online Store", true);
        Panel top = new Panel();
         
        top.add(label = new Label("This will remove the category. Are you sure?"));
        add("Center", top);
        
        Panel p = new Panel();
        p.add(new Button("Yes"));
        p.add(new Button("No"));
     
        add("South", p);
        pack();
    }

    public boolean action(Event evt, Object whatAction) {
     
        if (whatAction.equals("Yes")) {
            // The confirmation is closed before the removal runs on the parent.
            dispose();
            ((store)getParent()).remove_current_category(true);
            return true;
        } else if (whatAction.equals("No")) {
            dispose();
            return true;
        } else {
            return super.action(evt, whatAction);
        }
    }
    /**
     * Closing the window acts like No: the category is not removed.
     */
    public boolean handleEvent(Event evt){
	if(evt.id==evt.WINDOW_DESTROY){
		dispose();
		return true;
	}
	else return super.handleEvent(evt);
    }
}
