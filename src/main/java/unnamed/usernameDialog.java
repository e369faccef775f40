/*
 * A white modal notice that tells the user where to enter a username, with one Click to Close
 * button. A Yes action would dispose the dialog and call remove_current_category(true) on the
 * parent. Closing the window disposes it.
 */
package unnamed;

import java.awt.Button;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;

class usernameDialog extends Dialog {

    private TextField nameField;
    private TextField spareField;
    private Label label;

    public usernameDialog(store parent) {
        super(parent, "Online Store", true);
        Panel top = new Panel();
         
        Label heading;
        top.add(heading = new Label("Please enter your username in the bottom right hand corner of the screen."));
        // AWT removes a component from its old container when it is added to another. So the
        // heading ends up only in the North region, not in top.
        add("North", heading);
        heading.setBackground(Color.white);
        
        
        top.add(label = new Label("This is normally the email address that you purchased the store with."));
        add("Center", top);
	top.setBackground(Color.white);
        
        Panel p = new Panel();
        p.setBackground(Color.white);
        p.add(new Button("Click to Close"));
     
        add("South", p);
        pack();
    }

    public boolean action(Event evt, Object whatAction) {
     
        if (whatAction.equals("Yes")) {
            dispose();
            ((store)getParent()).remove_current_category(true);
            return true;
        } else if (whatAction.equals("Click to Close")) {
            dispose();
            return true;
        } else {
            return super.action(evt, whatAction);
        }
    }
    /**
     * The window's close box disposes the dialog, just like the button.
     */
    public boolean handleEvent(Event evt){
	if(evt.id==evt.WINDOW_DESTROY){
		dispose();
		return true;
	}
	else return super.handleEvent(evt);
    }
}
